/*
 * Drives the app's sharing paths under Robolectric. Each test signs a company in through start(),
 * calls a ShareHandler method on the home screen and taps an entry of the list dialog it shows. It
 * then checks what reached WeChat by rebuilding the SDK request from the next activity the
 * application started. Posters are dialogs whose long-press opens a further sheet, so pressPoster
 * sits between the share call and the tapItem that picks send, save, call or chat. Records are
 * written over REST and read back through the LeanCloud SDK by fetch, so the beans see their
 * company filled in.
 */
package com.evnevia.liangcaico.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.bean.JobBean;
import com.evnevia.liangcaico.bean.ResumeBean;
import com.evnevia.liangcaico.handler.IMHandler;
import com.evnevia.liangcaico.handler.MediaHandler;
import com.evnevia.liangcaico.handler.QRHandler;
import com.evnevia.liangcaico.handler.ShareHandler;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.message.TalkActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

/**
 * Job 24: sharing jobs, resumes and pages to WeChat, posters with QR codes, images and QR codes
 * saved. (Saving to the gallery, MediaHandler.saveBitmap, decodes the saved file: that test runs with
 * Robolectric's native graphics.)
 */
public class ShareTest extends TalentBase {
    /**
     * Reached through getInstance, so all three tests drive the same handler object.
     */
    private final ShareHandler share = ShareHandler.getInstance();
    private HomeActivity home;

    /** The app signed in, with WeChat installed (signed with the certificate the SDK checks for). */
    private void start() throws ReflectiveOperationException {
        // home(true) signs the company user in, with a company icon, and leaves the home screen;
        // the company's name, city and scale set there are what the card and poster texts below
        // are checked against.
        home = home(true);
        installWeChat();
        // Both permissions are granted before any share, so the call and save entries the tests
        // tap later run with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
    }

    /** What the WeChat SDK handed to WeChat. */
    private static SendMessageToWX.Req toWeChat() {
        // getNextStartedActivity removes the intent it returns, so each toWeChat call checks
        // exactly the next send; the request is rebuilt from the intent's extras, which checks
        // what the SDK serialized rather than the object the handler built.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return new SendMessageToWX.Req(intent.getExtras());
    }

    private static String url(SendMessageToWX.Req req) {
        // Only fits card shares: image shares carry a WXImageObject, and this cast would throw for
        // them.
        return ((WXWebpageObject) req.message.mediaObject).webpageUrl;
    }

    /** Long-presses the poster shown, which opens its share sheet. */
    private static void pressPoster(Dialog poster) {
        // idle() lets the sheet show, so a following dialog() returns the sheet rather than the
        // poster.
        poster.findViewById(R.id.view).performLongClick();
        idle();
    }

    private static AVObject fetch(String cls, String id) {
        // A one-slot array lets the subscribe lambda hand its result back, since a lambda can only
        // capture effectively final locals; waitFor polls until it is set.
        AVObject[] o = {null};
        AVQuery<AVObject> query = new AVQuery<>(cls);
        // include resolves the company pointer into a full object, which the card description and
        // the poster's company lines need.
        query.include("company");
        query.whereEqualTo("objectId", id);
        query.getFirstInBackground().subscribe(x -> o[0] = x);
        waitFor(() -> o[0] != null);
        return o[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void jobGoesToWeChatAsCardOrPosterAndItsPhoneIsCopied() throws Exception {
        start();
        String id = create("Jobs", Map.of("name", "油磨师傅", "type", "油磨", "payFrom", 5000, "payTo", 8000,
                "payType", "月薪", "location", "重庆市南岸区", "phone", "02388888888", "tips", List.of("包吃", "包住"),
                "company", pointer("Company", companyId)));
        JobBean job = new JobBean(fetch("Jobs", id));
        // Each share shows a fresh sheet, so the share is repeated before every tapItem below.
        share.shareJob(home, job, null);
        tapItem(0);
        SendMessageToWX.Req req = toWeChat();
        // On the job sheet entry 0 sends to a chat (session), 1 to the timeline, 2 only toasts, 3
        // opens the poster and 4 copies the job's phone.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(ShareHandler.BASE_URL + "job.html?id=" + id, url(req));
        assertEquals("油磨师傅", req.message.title);
        // Worked example: payFrom 5000 and payTo 8000 show as 5k - 8k, followed by the pay type,
        // then the location and the company name on their own lines.
        assertEquals("5k - 8k·月薪\n重庆市南岸区\n良才家具厂", req.message.description);
        assertTrue(req.message.thumbData.length > 0);
        share.shareJob(home, job, null);
        tapItem(1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toWeChat().scene);
        share.shareJob(home, job, null);
        tapItem(2);
        assertEquals("暂时无法调用QQ分享", ShadowToast.getTextOfLatestToast());
        share.shareJob(home, job, null);
        tapItem(4);
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("02388888888", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The poster: the job, its QR code; long-pressed, it goes to WeChat as an image or is saved.
        share.shareJob(home, job, null);
        tapItem(3);
        Dialog poster = dialog();
        assertEquals("良才家具厂", text(poster.getWindow().getDecorView(), R.id.share_company_name));
        // Unlike the card, the poster shows the raw figures, 5000 - 8000.
        assertEquals("5000 - 8000", text(poster.getWindow().getDecorView(), R.id.share_job_pay));
        // The company city, stored in home() as two parts joined by a middle dot, shows split on
        // that dot and followed by the company's scale.
        assertEquals("重庆市｜南岸区｜100-499人", text(poster.getWindow().getDecorView(), R.id.share_job_dec));
        assertEquals("良才家具厂 期待您的加入", text(poster.getWindow().getDecorView(), R.id.share_job_tips));
        ImageView qr = poster.findViewById(R.id.share_job_qr);
        // The QR code is set into its ImageView asynchronously, so the test waits for it before
        // the long-press.
        waitFor(() -> qr.getDrawable() != null);
        pressPoster(poster);
        tapItem(0);
        assertNotNull(((WXImageObject) toWeChat().message.mediaObject).imageData);
        // Saved to the gallery: a JPEG where MediaHandler writes it, added to the MediaStore.
        pressPoster(poster);
        // Entry 3 of the job poster's sheet saves the image.
        tapItem(3);
        assertEquals("图片已保存至系统相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getPath() + "LS").listFiles();
        // Exactly one file shows that a single tap saved once.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".JPEG") && saved[0].length() > 0);
        // The first MediaStore insert must carry the saved file's name, tying the gallery row to
        // the file written.
        ContentValues row = shadowOf(home.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved[0].getName(), row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void resumeGoesToWeChatAsCardOrPosterWithContact() throws Exception {
        start();
        // resume() also creates the seeker's account and sets seekerId; false, false gives a
        // visible resume without an icon.
        String id = resume("王芳", "13900000003", false, false);
        ResumeBean resume = new ResumeBean(fetch("Resume", id));
        share.shareResume(home, resume, null);
        tapItem(0);
        SendMessageToWX.Req req = toWeChat();
        assertEquals(ShareHandler.BASE_URL + "resume.html?id=" + id, url(req));
        // The title is the resume's name with a fixed suffix.
        assertEquals("王芳的公开简历", req.message.title);
        // Only the first 20 characters of the self-introduction are kept, so longer text is cut.
        assertEquals("做过五年家具油漆，吃苦耐劳，会开叉车，能加班".substring(0, 20), req.message.description);

        share.shareResume(home, resume, null);
        tapItem(3);
        Dialog poster = dialog();
        // The poster joins the name and phone with a middle dot.
        assertEquals("王芳·13900000003", text(poster.getWindow().getDecorView(), R.id.share_name));
        // wantFull and wantLocation, joined by a bar.
        assertEquals("全职|重庆市", text(poster.getWindow().getDecorView(), R.id.share_want_dec));
        pressPoster(poster);
        tapItem(0);
        assertTrue(toWeChat().message.mediaObject instanceof WXImageObject);
        pressPoster(poster);
        // On a resume poster entry 3 opens a contact menu instead of saving: its entry 1 dials the
        // resume's phone and its entry 0 opens a chat.
        tapItem(3);
        tapItem(1);
        assertEquals("tel:13900000003", shadowOf(home).getNextStartedActivity().getDataString());
        // Online chat with the owner of this resume, which has no icon.
        waitFor(() -> IMHandler.getInstance().isInit());
        pressPoster(poster);
        tapItem(3);
        tapItem(0);
        started(TalkActivity.class);
    }

    @Test
    public void pageGoesToWeChatAndImagesAndQrCodesAreSaved() throws Exception {
        start();
        // Entry 1 of the web sheet sends to the timeline.
        share.shareWeb(home, "https://www.jobsite.example/about.html");
        tapItem(1);
        SendMessageToWX.Req req = toWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The title is the signed-in user's nickname from home() with a fixed suffix, and the
        // description is the URL itself.
        assertEquals("陈经理分享的网页", req.message.title);
        assertEquals("https://www.jobsite.example/about.html", req.message.description);
        // With empty title and description the request carries a fixed default title.
        share.shareWebToWx(home, "https://www.jobsite.example/", "", "", true);
        assertEquals("发现一条有意思的动态", toWeChat().message.title);

        // The image menu: sent on to WeChat.
        MediaHandler.showImageMenu(home, QRHandler.showResumeQR(home, "1"));
        tapItem(0);
        tapItem(0);
        assertTrue(toWeChat().message.mediaObject instanceof WXImageObject);
        // A QR code saved once as a JPEG file, and shown in the gallery.
        Bitmap code = QRHandler.showJobQR(home, "7");
        // Job QR codes come out 300 px wide.
        assertEquals(300, code.getWidth());
        QRHandler.saveBitmap(home, code);
        idle();
        // QRHandler saves under a qr folder of external storage as .jpg, unlike MediaHandler's
        // .JPEG in the downloads path.
        File[] files = new File(Environment.getExternalStorageDirectory(), "qr").listFiles();
        assertTrue(files.length > 0);
        assertTrue(files[0].getName().endsWith(".jpg") && files[0].length() > 0);
        // Broadcasts are filtered by action, so any other broadcast the app sends does not change
        // the count.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).count());
    }
}
