/*
 * Exercises the company side of the talent screens under Robolectric: the resume tab, a resume's
 * detail screen with call and chat, the contacted list, the resume preview and the applications
 * list. Each test writes job seekers' data over REST, then signs in through home(), so the lists
 * load what was written. Screens the app starts are built by open(), which passes the started
 * intent through a Parcel. Server side effects are checked by re-reading classes with all() inside
 * waitFor, because saves land asynchronously; nextPageAfterFailure toggles server.down so one page
 * request fails and the next succeeds.
 */
package com.evnevia.liangcaico.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.job.ResumePreviewActivity;
import com.evnevia.liangcaico.view.me.JobTdActivity;
import com.evnevia.liangcaico.view.message.TalkActivity;
import com.evnevia.liangcaico.view.rencai.RencaiActivity;
import com.evnevia.liangcaico.view.rencai.RencaiContentActivity;
import com.evnevia.liangcaico.view.rencai.RencaiFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 12 to 15: resumes, a resume's owner called or chatted with, contacted talent, applications. */
public class TalentTest extends TalentBase {
    /**
     * The toast text expected when the call permission is refused.
     */
    private static final String NO_CALL = "没有拨打电话权限，请到设置手动打开APP相关权限";

    /** The resume tab, opened from the bottom menu. */
    private static View rencaiTab(HomeActivity home) {
        // get() throws if no RencaiFragment was added, failing the test at this point rather than
        // later.
        tap(home, R.id.home_rencai);
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RencaiFragment).findFirst().get().getView();
    }

    @Test
    public void resumeListShowsVisibleResumesNewestFirstWithJobTypeDialog() {
        // Three resumes, the second hidden and the third with an avatar; data(list, 2) then shows
        // the hidden one is left out.
        resume("张三", "13900000001", false, false);
        resume("李四", "13900000002", true, false);
        resume("王芳", "13900000003", false, true);
        View tab = rencaiTab(home(true));
        RecyclerView list = tab.findViewById(R.id.list);
        data(list, 2);
        // Newest first: the third resume written is in row 0, the first one in row 1.
        View first = row(list, 0);
        assertEquals("王芳", text(first, R.id.rencai_name));
        assertEquals("张三", text(row(list, 1), R.id.rencai_name));
        // Age is derived from the stored birth date, so only its digits are matched; pay shows as
        // payForm-payTo, here 5000-8000.
        assertTrue(text(first, R.id.rencai_sub).matches("女·\\d+岁·大专·5000-8000"));
        // wantJob and status, joined by a full-width bar.
        assertEquals("油磨｜离职", text(first, R.id.rencai_want_jobs));
        // The avatar shows blurred, scaled down by the sampling of 3 from the view's size.
        ImageView icon = first.findViewById(R.id.rencai_icon);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        // Worked example: an icon view 90 px wide would hold a 30 px wide bitmap.
        assertEquals(icon.getLayoutParams().width / 3, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        // The job-type dialog: a category, then one of its types, which the label shows.
        tab.findViewById(R.id.job_type).performClick();
        idle();
        Dialog dialog = dialog();
        // Position 1 of the categories, then position 2 of its types, picks the type the label
        // must show; choosing a type also dismisses the dialog.
        tapRow(dialog.findViewById(R.id.job_type), 1);
        tapRow(dialog.findViewById(R.id.job_type_sub), 2);
        assertEquals("油磨", text(tab, R.id.job_type_text));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resumeOwnerIsCalledOrChattedWithAndShowsAsContacted() {
        String id = resume("王芳", "13900000003", false, false);
        HomeActivity home = home(true);
        RecyclerView list = rencaiTab(home).findViewById(R.id.list);
        data(list, 1);
        // The tap only starts the detail screen; open() then builds it from that started intent.
        tapRow(list, 0);
        RencaiContentActivity content = open(RencaiContentActivity.class);
        assertEquals("王芳", text(content, R.id.share_name));
        assertEquals("全职|重庆市", text(content, R.id.share_want_dec));

        // Refused: the code's message. Granted: the call starts.
        tap(content, R.id.call);
        // The first tap requests CALL_PHONE, which this test has not granted yet.
        ShadowActivity.PermissionsRequest asked = shadowOf(content).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Denial is simulated by answering the request with PERMISSION_DENIED, after which the
        // activity must show NO_CALL.
        content.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(NO_CALL, ShadowToast.getTextOfLatestToast());
        // Recorded at this first tap; the later taps find the record (addRencai looks it up
        // before saving, so an add made before the save lands would make a second one).
        waitFor(() -> all("Rencai").size() == 1);
        // Granted at the application level, the second tap calls at once, with ACTION_CALL on the
        // resume's phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(content, R.id.call);
        Intent call = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
        // Chat: the conversation screen opens.
        tap(content, R.id.message);
        started(TalkActivity.class);

        // Recorded once for the company; the contacted list (Me tab) shows it and opens it.
        waitFor(() -> all("Rencai").size() == 1);
        JSONObject rencai = all("Rencai").get(0);
        assertEquals(id, rencai.getJSONObject("resume").getString("objectId"));
        assertEquals(companyId, rencai.getJSONObject("company").getString("objectId"));
        // me_rencai sits on the Me tab, so that tab is tapped first.
        tap(home, R.id.home_me);
        tap(home, R.id.me_rencai);
        RecyclerView mine = open(RencaiActivity.class).findViewById(R.id.list);
        data(mine, 1);
        assertEquals("王芳", text(row(mine, 0), R.id.rencai_name));
        tapRow(mine, 0);
        assertEquals("王芳", text(open(RencaiContentActivity.class), R.id.share_name));
    }

    @Test
    public void resumePreviewShowsOneResumeUnderItsTopBar() {
        String id = resume("王芳", "13900000003", false, false);
        // No sex given: education and status still show.
        rest("PUT", "/1.1/classes/Resume/" + id, Map.of("sex", ""));
        home(true);
        ResumePreviewActivity preview = Robolectric.buildActivity(ResumePreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResumePreviewActivity.class).putExtra("RESUME_ID", id))
                .setup().get();
        // The resume loads asynchronously, so the test waits until the name shows before reading
        // the other fields.
        waitFor(() -> text(preview, R.id.resume_name).equals("王芳"));
        assertEquals("13900000003", text(preview, R.id.resume_phone));
        // The label is padded with a full-width space to line up with the four-character labels.
        assertEquals("学　　历：大专", text(preview, R.id.resume_education));
        assertEquals("在职状态：离职", text(preview, R.id.resume_work_status));
        NestedScrollView info = preview.findViewById(R.id.resume_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        // Scrolled down, the bar turns white with the name; back at the top, clear again.
        info.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        info.layout(0, 0, 1080, 10);
        info.scrollTo(0, 600);
        assertEquals("王芳", text(preview, R.id.title));
        info.scrollTo(0, 0);
        // Back at 0 the title text is cleared to an empty string.
        assertEquals("", text(preview, R.id.title));

        // Started without a RESUME_ID extra, the screen shows its empty view.
        ResumePreviewActivity none = Robolectric.buildActivity(ResumePreviewActivity.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.resume_empty).getVisibility());
    }

    @Test
    public void applicationsAreListedAndATapMarksOneSeen() {
        HomeActivity home = home(true);
        // One job gets two unchecked applications; only the second applicant has an avatar.
        String job = create("Jobs", Map.of("name", "油磨师傅", "company", pointer("Company", companyId)));
        for (String[] who : new String[][]{{"张三", "13900000001"}, {"王芳", "13900000003"}}) {
            String resume = resume(who[0], who[1], false, who[0].equals("王芳"));
            create("Post", Map.of("company", pointer("Company", companyId), "job", pointer("Jobs", job),
                    "resume", pointer("Resume", resume), "user", pointer("_User", seekerId),
                    "state", "投递成功", "checked", false));
        }
        // me_job is on the Me tab, where home() leaves the app.
        tap(home, R.id.me_job);
        JobTdActivity td = open(JobTdActivity.class);
        RecyclerView list = td.findViewById(R.id.list);
        data(list, 2);
        // Written second, the application with the avatar is newest and sits in row 0, so the
        // other is in row 1.
        assertEquals("张三", text(row(list, 1), R.id.rencai_name));
        // Tapping row 0 marks it seen: its name takes the text_sub_title colour and exactly one
        // Post turns checked on the server.
        tapRow(list, 0);
        View seen = row(list, 0);
        assertEquals("王芳", text(seen, R.id.rencai_name));
        assertEquals("油磨师傅", text(seen, R.id.post_job));
        assertEquals(td.getResources().getColor(R.color.text_sub_title),
                ((TextView) seen.findViewById(R.id.rencai_name)).getCurrentTextColor());
        waitFor(() -> all("Post").stream().filter(p -> p.getBooleanValue("checked")).count() == 1);

        // The bottom menu calls the applicant on the account's phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Entry 1 of the menu the row tap left open; the number matches because resume() gives the
        // account and the resume the same phone.
        tapItem(1);
        assertEquals("tel:13900000003", shadowOf(td).getNextStartedActivity().getDataString());

        // 王芳's row, recycled for 张三, who has no avatar, shows the default one.
        ImageView icon = row(list, 0).findViewById(R.id.rencai_icon);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        assertEquals(R.drawable.ic_icon_women, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** A next page that fails is asked for again, when the footer is tapped, in both lists of resumes. */
    @Test
    public void failedNextPageOfResumesIsRetried() {
        HomeActivity home = home(true);
        // 21 records against a first page of 20 leave exactly one for the next page; phones run
        // from 13900000010 to 13900000030, so each account gets its own username.
        for (int i = 0; i < 21; i++) {
            create("Rencai", Map.of("company", pointer("Company", companyId),
                    "resume", pointer("Resume", resume("求职者" + i, "139000000" + (10 + i), false, false))));
        }
        // The same retry is checked on the resume tab and then on the contacted list.
        nextPageAfterFailure(rencaiTab(home).findViewById(R.id.list));
        tap(home, R.id.home_me);
        tap(home, R.id.me_rencai);
        nextPageAfterFailure(open(RencaiActivity.class).findViewById(R.id.list));
    }

    private static void nextPageAfterFailure(RecyclerView list) {
        // The first page of 20 must be in before load-more is forced.
        data(list, 20);
        BaseLoadMoreModule more = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule();
        // With server.down set the forced load-more fails, and waitFor holds until the footer
        // reports Fail.
        server.down = true;
        more.loadMoreToLoading();
        waitFor(() -> more.getLoadMoreStatus() == LoadMoreStatus.Fail);
        server.down = false;
        // A second load-more, with the server up again, brings in the 21st item.
        more.loadMoreToLoading();
        data(list, 21);
    }
}
