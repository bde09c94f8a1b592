/*
 * Drives the sign-in flows in Robolectric, from launching MainActivity to the first screen shown
 * after sign-in, by following each screen the app starts. The helpers work as a chain. launchApp
 * marks the agreement as accepted in Hawk, grants storage permissions and taps skip. nextStarted
 * waits for the next started intent, removes it from the queue and checks its class, and open
 * builds the activity that intent names. Server data such as SMS codes, users and class rows is
 * read and written through rest and server, inherited from AppTest, and waitFor polls until
 * asynchronous work shows. Because nextStarted consumes intents in order, each test must take the
 * started screens in the order the app starts them.
 */
package com.evnevia.liangcaico.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evnevia.liangcaico.AppTest;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.view.LoginActivity;
import com.evnevia.liangcaico.view.PostSmsCodeActivity;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.home.MainActivity;
import com.evnevia.liangcaico.view.main.CreateActivity;
import com.evnevia.liangcaico.view.web.WebActivity;
import com.evnevia.liangcaico.wxapi.AccessToken;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import cn.leancloud.AVUser;
import standin.StandInServer;

/**
 * Jobs 1-4: the launch screen, sign-in by phone and SMS code, WeChat sign-in, help call and the
 * agreement links.
 */
public class SignInTest extends AppTest {
    /**
     * The agreement dialog's link and the login screen's link must both lead here, so one constant
     * keeps the two checks in step.
     */
    private static final String XIEYI = "https://www.jobsite.example/app/xieyi.html";
    /**
     * An 11-digit number starting with 1; the refused cases below are made from it by dropping the
     * last digit or changing the first.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void launchShowsAgreementAdAndCountdown() {
        // The image is stored as a file row first, so that its objectId can be linked from the AD
        // row as a File pointer.
        String img = rest("POST", "/1.1/classes/_File", Map.of("name", "ad.png",
                "url", StandInServer.URL + "/files/ad.png")).getString("objectId");
        rest("POST", "/1.1/classes/AD", Map.of("point", "企业启动页", "url", "https://www.jobsite.example/ad.html",
                "img", Map.of("__type", "File", "id", img)));
        // Refusing the agreement closes the app; it is asked again on the next launch.
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the negative button refuses; the activity must then be finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(refused.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        TextView text = agreement.findViewById(R.id.text);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals(XIEYI, nextStarted(WebActivity.class).getStringExtra("WEB_URL"));
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting stores this flag, which later launches read; launchApp sets the same flag
        // directly to skip the dialog.
        assertTrue(Hawk.get("IS_SHOW_AGREEMENT", false));
        // The class is null because the permission request is an action intent, not one of the
        // app's activities.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(null).getAction());
        // The image gets its click listener only once the ad is shown, so the countdown text is
        // checked after this wait.
        waitFor(() -> main.findViewById(R.id.image).hasOnClickListeners());
        assertTrue(((TextView) main.findViewById(R.id.skip_tip)).getText().toString().startsWith("跳过  0"));
        main.findViewById(R.id.image).performClick();
        assertEquals("https://www.jobsite.example/ad.html", nextStarted(WebActivity.class).getStringExtra("WEB_URL"));
        main.findViewById(R.id.skip_tip).performClick();
        nextStarted(LoginActivity.class);
        // A second launch asks nothing and goes on when the countdown ends.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Seven seconds of main-looper time let the countdown run out without a tap on skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        nextStarted(LoginActivity.class);
    }

    @Test
    public void phoneAndSmsCodeSignIn() {
        LoginActivity login = open(launchApp(LoginActivity.class));
        EditText phone = login.findViewById(R.id.login_phone);
        // Each pair is an input and the toast it must raise. The first case fails only because the
        // box is unticked. The box is ticked after every case, so the later cases are refused by
        // the phone checks alone.
        String[][] refused = {{PHONE, "请先阅读并同意良才《用户协议》以及《隐私政策》"}, {"", "手机号不能为空"},
                {"1380013800", "手机号长度不是11位"}, {"23800138000", "请输入正确的手机号码"}};
        for (String[] c : refused) {
            phone.setText(c[0]);
            login.findViewById(R.id.login_send).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        }
        // None of the refused attempts may have started a screen.
        assertNull(app().peekNextStartedActivity());
        phone.setText(PHONE);
        login.findViewById(R.id.login_send).performClick();
        PostSmsCodeActivity sms = open(nextStarted(PostSmsCodeActivity.class));
        // Sending is asynchronous, so the test polls until the server holds a code for the number.
        waitFor(() -> server.smsCode(PHONE) != null);
        // A voice code, once; it locks the resend link for a minute and replaces the text code.
        String textCode = server.smsCode(PHONE);
        TextView voice = sms.findViewById(R.id.voice_code);
        voice.performClick();
        assertFalse(voice.isEnabled());
        // The voice request replaces the code, so a change from the text code shows that the
        // request arrived.
        waitFor(() -> !textCode.equals(server.smsCode(PHONE)));
        TextView resend = sms.findViewById(R.id.resend_smsCode);
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("秒后重发"));
        String code = server.smsCode(PHONE);
        // Picks a wrong code that can never match: when the real code is 000000 it types 111111,
        // and otherwise 000000.
        typeCode(sms, code.equals("000000") ? "111111" : "000000");
        // A rejected code raises no toast or screen that the test checks, so the refusal is read
        // from the log.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Invalid SMS code")));
        assertNull(AVUser.currentUser());
        typeCode(sms, code);
        // A new user with no company is sent to CreateActivity.
        nextStarted(CreateActivity.class);
        assertEquals(PHONE, AVUser.currentUser().getMobilePhoneNumber());
        // With a company, the next launch (no agreement asked) opens the home screen.
        addCompany(AVUser.currentUser(), Map.of("name", "重庆良才有限公司"));
        launchApp(HomeActivity.class);
    }

    @Test
    public void weChatSignInBindsPhone() throws Exception {
        LoginActivity login = open(launchApp(LoginActivity.class));
        login.findViewById(R.id.login_wx).performClick();
        // Without WeChat installed, the tap only raises a toast and starts nothing.
        assertEquals("您还未安装微信！", ShadowToast.getTextOfLatestToast());
        installWeChat();
        login.findViewById(R.id.login_wx).performClick();
        // WeChat: the request reaches it, its user agrees, its server gives the app a code.
        Intent request = app().getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        String app = request.getStringExtra("_mmessage_appPackage");
        String appId = Uri.parse(request.getStringExtra("_mmessage_content")).getQueryParameter("appid");
        SendAuth.Resp resp = new SendAuth.Resp();
        // The server's authorize endpoint issues the code for that appid and scope, with the
        // profile fields given in the query.
        resp.code = rest("GET", "/wx/app/authorize?appid=" + appId + "&nickname=" + URLEncoder.encode("王经理",
                StandardCharsets.UTF_8) + "&sex=1&city=Chongqing&scope="
                + request.getStringExtra("_wxapi_sendauth_req_scope"), null).getString("code");
        // The state is echoed back unchanged, so the app can match the reply to its request.
        resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The reply is built as the WeChat app sends it: content names the appid, and the checksum
        // comes from a.a over content, SDK version and the WeChat package.
        String content = "weixin://sendresp?appid=" + appId;
        int version = request.getIntExtra("_mmessage_sdkVersion", 0);
        // The entry activity is resolved under the app's own package, which is read from the
        // request.
        open(new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, version, "com.tencent.mm")));
        // After the WeChat sign-in, LoginActivity opens again to bind a phone; the button text and
        // the greeting with the nickname show that mode.
        LoginActivity bind = open(nextStarted(LoginActivity.class));
        assertEquals("绑定手机", ((TextView) bind.findViewById(R.id.login_send)).getText().toString());
        assertEquals("您好，王经理", ((TextView) bind.findViewById(R.id.login_title)).getText().toString());
        ((EditText) bind.findViewById(R.id.login_phone)).setText(PHONE);
        ((CheckBox) bind.findViewById(R.id.checkbox)).setChecked(true);
        bind.findViewById(R.id.login_send).performClick();
        PostSmsCodeActivity sms = open(nextStarted(PostSmsCodeActivity.class));
        waitFor(() -> server.smsCode(PHONE) != null);
        typeCode(sms, server.smsCode(PHONE));
        nextStarted(CreateActivity.class);
        // The nickname reaches the user row only after the sign-in completes, so the test polls
        // before reading the row once.
        waitFor(() -> "王经理".equals(user().getString("nickname")));
        JSONObject user = user();
        // The openid passed to the bind screen must be the one stored under authData.weixin.
        assertEquals(bind.getIntent().<AccessToken>getParcelableExtra("accessToken").getOpenid(),
                user.getJSONObject("authData").getJSONObject("weixin").getString("openid"));
        assertEquals("Chongqing", user.getString("location"));
    }

    @Test
    public void helpCallAndAgreementLinks() {
        LoginActivity login = open(launchApp(LoginActivity.class));
        // The permission is granted before the tap, so the call intent is the next one started.
        app().grantPermissions(Manifest.permission.CALL_PHONE);
        login.findViewById(R.id.login_help).performClick();
        Intent call = nextStarted(null);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02300000000", call.getDataString());
        login.findViewById(R.id.login_tips).performClick();
        assertEquals("https://www.jobsite.example/app/agreement.html", nextStarted(WebActivity.class).getStringExtra("WEB_URL"));
        login.findViewById(R.id.login_xieyi).performClick();
        WebActivity web = open(nextStarted(WebActivity.class));
        assertEquals(XIEYI, web.<com.tencent.smtt.sdk.WebView>findViewById(R.id.web).getUrl());
        web.findViewById(R.id.close).performClick();
        // The close button must finish the web screen.
        assertTrue(web.isFinishing());
    }

    // --- steps ---

    private static ShadowApplication app() {
        // Every step reads started intents from this shadow of the running application.
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Launches the app as a returning user and skips the countdown; answers the screen it opens. */
    private static Intent launchApp(Class<? extends Activity> expected) {
        // With the flag set, MainActivity shows no agreement dialog; with the storage permissions
        // granted, no permission request is started ahead of the expected screen.
        Hawk.put("IS_SHOW_AGREEMENT", true);
        app().grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.skip_tip).performClick();
        return nextStarted(expected);
    }

    /** Waits for the next screen the app starts, of that class (any with null). */
    private static Intent nextStarted(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so the following call sees the
        // next screen the app starts.
        waitFor(() -> app().peekNextStartedActivity() != null);
        Intent intent = app().getNextStartedActivity();
        if (expected != null) {
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The class is loaded from the intent's component name; the unchecked cast holds only
            // when the caller's T matches that class.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class turns into a test failure.
            throw new AssertionError(e);
        }
    }

    private static void typeCode(PostSmsCodeActivity sms, String code) {
        ((EditText) sms.findViewById(R.id.edit_text_view)).setText(code);
    }

    private static JSONObject user() {
        // Fetches the signed-in user's row anew on each call; it needs a current user, or the call
        // fails on null.
        return rest("GET", "/1.1/users/" + AVUser.currentUser().getObjectId(), null);
    }
}
