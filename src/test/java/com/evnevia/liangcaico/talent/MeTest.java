/*
 * Checks the Me tab of HomeActivity and the screens it opens, for the user that TalentBase
 * prepares. Each test calls home first, then moves on with tap, which clicks a view. started takes
 * the next started intent of a class, and open builds that screen. Results are checked in the
 * views, in toasts and dialogs, in Hawk, and in server rows read through rest and all.
 * homeController drives the home screen's lifecycle for the resume and destroy steps.
 */
package com.evnevia.liangcaico.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSONObject;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.view.LoginActivity;
import com.evnevia.liangcaico.view.home.CustomActivity;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.me.BiActivity;
import com.evnevia.liangcaico.view.me.CollectActivity;
import com.evnevia.liangcaico.view.me.CompanyActivity;
import com.evnevia.liangcaico.view.me.CompanyHomeActivity;
import com.evnevia.liangcaico.view.me.GouTongActivity;
import com.evnevia.liangcaico.view.me.JobTdActivity;
import com.evnevia.liangcaico.view.me.KillActivity;
import com.evnevia.liangcaico.view.me.MianShiActivity;
import com.evnevia.liangcaico.view.me.PrivacyActivity;
import com.evnevia.liangcaico.view.me.PushMessageActivity;
import com.evnevia.liangcaico.view.me.QuanActivity;
import com.evnevia.liangcaico.view.me.ServiceActivity;
import com.evnevia.liangcaico.view.me.SetActivity;
import com.evnevia.liangcaico.view.me.ShenQiActivity;
import com.evnevia.liangcaico.view.me.UserInfoActivity;
import com.evnevia.liangcaico.view.rencai.RencaiActivity;
import com.evnevia.liangcaico.view.web.WebActivity;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.beta.Beta;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.leancloud.AVUser;

/** Jobs 18 to 21, 23 and 25: the Me tab and the screens it opens. */
public class MeTest extends TalentBase {
    /**
     * Every site URL in these tests is built on this prefix.
     */
    private static final String SITE = "https://www.jobsite.example/";

    /**
     * Consumes the next started WebActivity intent and returns the URL it carries.
     */
    private static String webUrl() {
        return started(WebActivity.class).getStringExtra("WEB_URL");
    }

    @Test
    public void meTabShowsUserAndCompanyAndEachLinkOpensItsScreen() {
        HomeActivity home = home(true);
        assertEquals("陈经理", text(home, R.id.me_name));
        assertEquals("良才家具厂", text(home, R.id.me_company));
        // The avatar, loaded to the view's size (the default picture is smaller).
        ImageView icon = home.findViewById(R.id.me_icon);
        // Polls until the drawable is a bitmap exactly as wide as the view's layout width; only
        // then is the loaded avatar in place.
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == icon.getLayoutParams().width);
        assertEquals("3", text(home, R.id.me_gou_tong_num));
        assertEquals("2", text(home, R.id.me_mian_shi_num));
        assertEquals("4", text(home, R.id.me_collect_num));
        assertEquals("5", text(home, R.id.me_bi_num));
        assertEquals(View.GONE, home.findViewById(R.id.job_have).getVisibility());

        // Screens of the app; the plain pages among them open without error.
        Map<Integer, Class<? extends Activity>> screens = Map.ofEntries(Map.entry(R.id.me_gou_tong_view, GouTongActivity.class),
                Map.entry(R.id.me_mian_shi_view, MianShiActivity.class), Map.entry(R.id.me_collect_view, CollectActivity.class),
                Map.entry(R.id.me_bi_view, BiActivity.class), Map.entry(R.id.me_shen_qi, ShenQiActivity.class),
                Map.entry(R.id.me_job, JobTdActivity.class), Map.entry(R.id.me_rencai, RencaiActivity.class),
                Map.entry(R.id.me_push_message, PushMessageActivity.class), Map.entry(R.id.me_user_info, UserInfoActivity.class),
                Map.entry(R.id.me_set, SetActivity.class));
        // Each tap must start its own class, which must stay open once built. Map order is not
        // fixed, so no entry may depend on another being visited first.
        screens.forEach((id, cls) -> {
            tap(home, id);
            assertFalse(open(cls).isFinishing());
        });
        // These pages are built directly, with no tap, only to show that they set up without
        // finishing.
        for (Class<? extends Activity> page : List.of(CompanyHomeActivity.class, QuanActivity.class,
                ServiceActivity.class, CustomActivity.class)) {
            assertFalse(Robolectric.buildActivity(page).setup().get().isFinishing());
        }
        tap(home, R.id.me_service);
        // The extra defaults to true when absent, so the check passes only if Flag is sent as
        // false.
        assertFalse(started(CompanyActivity.class).getBooleanExtra("Flag", true));
        // Company pages of the site, with the company's id.
        Map<Integer, String> pages = Map.of(R.id.me_quan, "quan", R.id.me_home, "home", R.id.me_vip, "vip",
                R.id.me_data, "data");
        pages.forEach((id, page) -> {
            tap(home, id);
            // For me_quan the expected URL is SITE + "app_co/quan/index.html?id=" + companyId.
            assertEquals(SITE + "app_co/" + page + "/index.html?id=" + companyId, webUrl());
        });
        // Customer service: the call; clearing the cache.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(home, R.id.me_customer);
        // Index 1 picks the call entry of the customer dialog.
        tapItem(1);
        // The call is started from the home screen, so its shadow holds the intent.
        assertEquals("tel:01000000000", shadowOf(home).getNextStartedActivity().getDataString());
        // A baseline, so that exactly the two cache toasts can be counted later.
        int toasts = ShadowToast.shownToastCount();
        tap(home, R.id.me_cache);
        // 1400 ms of looper time is enough for the delayed cache toast to be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // Cleared again, and the screen left before the wait ends: the toast still comes.
        tap(home, R.id.me_cache);
        // The home screen is destroyed while the second toast is still pending, and the toast must
        // still appear.
        homeController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(2, ShadowToast.shownToastCount() - toasts);
    }

    @Test
    public void companyWithoutIconIsSentToItsProfileFirst() {
        home(false);
        open(CompanyActivity.class);
    }

    @Test
    public void userInfoEditsPositionDepartmentAndName() {
        HomeActivity home = home(true);
        tap(home, R.id.me_user_info);
        UserInfoActivity info = open(UserInfoActivity.class);
        assertEquals(PHONE, text(info, R.id.phone));
        // Each row pairs the view to tap with the text view showing its value.
        int[][] rows = {{R.id.zhi_wei_view, R.id.zhi_wei}, {R.id.bu_men_view, R.id.bu_men}, {R.id.name_view, R.id.name}};
        String[] before = {"人事", "行政部", "陈经理"};
        String[] after = {"厂长", "生产部", "陈华"};
        for (int i = 0; i < 3; i++) {
            tap(info, rows[i][0]);
            AlertDialog dialog = (AlertDialog) dialog();
            // The input is found by searching the dialog's view tree for an EditText.
            EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
            assertEquals(before[i], input.getText().toString());
            // An empty answer is refused and the dialog stays.
            input.setText("");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the main looper so the click's toast and dialog state settle before the checks.
            idle();
            assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            input.setText(after[i]);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(after[i], text(info, rows[i][1]));
        }
        // The name is the last field edited, so once it reaches the server the test reads the row
        // once for all three fields.
        waitFor(() -> "陈华".equals(rest("GET", "/1.1/users/" + userId, null).getString("nickname")));
        JSONObject user = rest("GET", "/1.1/users/" + userId, null);
        assertEquals("厂长", user.getString("zhiwei"));
        assertEquals("生产部", user.getString("bumen"));
        // Back on the Me tab, the new name shows.
        homeController.pause().resume();
        assertEquals("陈华", text(home, R.id.me_name));
    }

    @Test
    public void settingsShowAccountAndPagesAndClosingTheAccountLogsOut() {
        HomeActivity home = home(true);
        tap(home, R.id.me_set);
        SetActivity set = open(SetActivity.class);
        // The version shown is the app's version name.
        assertEquals("0.0.3", text(set, R.id.version_code));
        assertEquals(PHONE, text(set, R.id.phone));
        // Paths relative to SITE; for example, R.id.about must open SITE + "about.html".
        Map<Integer, String> pages = Map.of(R.id.privacy, "app/agreement.html", R.id.agreement, "app/xieyi.html",
                R.id.show_license, "license.html", R.id.about, "about.html");
        pages.forEach((id, page) -> {
            tap(set, id);
            assertEquals(SITE + page, webUrl());
        });
        tap(set, R.id.set_privacy);
        started(PrivacyActivity.class);
        // The upgrade check, a silent one: Bugly tells it is checking, and shows nothing more when its
        // server has no answer for it.
        tap(set, R.id.version);
        // Compared with Bugly's own string rather than fixed text.
        assertEquals(Beta.strToastCheckingUpgrade, ShadowToast.getTextOfLatestToast());

        tap(set, R.id.set_kill);
        // Confirming on the close-account screen signs the user out and returns to login.
        tap(open(KillActivity.class), R.id.ok);
        started(LoginActivity.class);
        assertNull(AVUser.currentUser());
        // Exactly one Kill row must be written, pointing at this user.
        waitFor(() -> all("Kill").size() == 1);
        assertEquals(userId, all("Kill").get(0).getJSONObject("user").getString("objectId"));
    }

    @Test
    public void privacySwitchesAreRememberedForTheUser() {
        HomeActivity home = home(true);
        tap(home, R.id.me_set);
        tap(open(SetActivity.class), R.id.set_privacy);
        PrivacyActivity privacy = open(PrivacyActivity.class);
        int[] ids = {R.id.hide_info, R.id.get_push, R.id.push_data};
        // Each switch starts at its default and is clicked once, so the new screen must show every
        // value inverted.
        boolean[] defaults = {false, true, true};
        for (int i = 0; i < 3; i++) {
            SwitchCompat s = privacy.findViewById(ids[i]);
            assertEquals(defaults[i], s.isChecked());
            s.performClick();
        }
        // A fresh instance reads the values stored by the clicks above.
        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            assertEquals(!defaults[i], ((SwitchCompat) again.findViewById(ids[i])).isChecked());
        }
        // Kept under the user's own key.
        assertEquals(true, Hawk.get(PHONE + "isHideInfo"));
        assertEquals(false, Hawk.get(PHONE + "isPushDate"));
        // The bar's back arrow goes back.
        tap(again, R.id.back);
        assertTrue(again.isFinishing());
    }

    @Test
    public void scannedCodeOpensItsPage() {
        HomeActivity home = home(true);
        tap(home, R.id.me_qr_top);
        Intent scan = started(CaptureActivity.class);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The form is the first child of the content view: child 0 is the text field, and child 1
        // submits it.
        LinearLayout form = (LinearLayout) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("https://www.jobsite.example/job.html?id=7");
        form.getChildAt(1).performClick();
        assertTrue(capture.isFinishing());
        // Hands the capture screen's result back to home by hand, as the answer to the scan
        // request.
        shadowOf(home).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
        assertEquals("https://www.jobsite.example/job.html?id=7", webUrl());
    }
}
