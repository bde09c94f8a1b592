/*
 * Drives chat, notices and push settings through the app's screens, with data seeded and checked
 * through rest. chatWithJobSeeker follows messages from a resume into a chat and out to an open
 * client mailbox, then a reply back into the chat and the conversation list. noticesAndBadge
 * follows unread notice counts between the home tab, the notice screens and a notice added live.
 * Two tests cover the push switches and the notification permission, while chatRules and
 * customerQuestionReplies call IMHandler and CustomerQuestionHandler directly. Every test signs
 * in, and four of the six reach home through openHome, which keeps its controller in home.
 */
package com.evnevia.liangcaico.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVInstallation;
import cn.leancloud.AVUser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnevia.liangcaico.AppTest;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.bean.MessageBean;
import com.evnevia.liangcaico.handler.CustomerQuestionHandler;
import com.evnevia.liangcaico.handler.IMHandler;
import com.evnevia.liangcaico.handler.UserHandler;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.LoginActivity;
import com.evnevia.liangcaico.view.me.PushMessageActivity;
import com.evnevia.liangcaico.view.message.NoticeContentActivity;
import com.evnevia.liangcaico.view.message.NoticeMessageActivity;
import com.evnevia.liangcaico.view.message.TalkActivity;
import com.evnevia.liangcaico.view.message.TalkMessageAdapter;
import com.evnevia.liangcaico.view.rencai.RencaiContentActivity;
import com.evnevia.liangcaico.view.web.WebActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * Jobs 16 (chat), 17 (notices) and 22 (push channels), from sign-in on, against the stand-ins.
 */
public class MessageTest extends AppTest {
    /**
     * Set by openHome; tests that tap home tabs or pause and resume the home screen go through it.
     */
    private ActivityController<HomeActivity> home;

    @Test
    public void chatWithJobSeeker() throws Exception {
        // A visible resume owned by user id seeker01, so it is listed and its chat goes to that
        // id; age is sent as a typed Date.
        row("Resume", Map.of("name", "李四", "isHide", false, "wantJob", "厨师",
                "sex", "男", "user", pointer("_User", "seeker01"),
                "age", Map.of("__type", "Date", "iso", "1996-05-01T00:00:00.000Z")));
        // Opens a mailbox for the seeker01 client and keeps its box id for polling what reaches
        // it.
        String seekerBox = rest("POST", "/im/open", Map.of("client", "seeker01")).getString("box");
        signIn();
        openHome();
        // The chat client must be ready before a chat is started from the resume.
        waitFor(() -> IMHandler.getInstance().isInit());

        // The resume list, the resume, then 立即沟通.
        home.get().findViewById(R.id.home_rencai).performClick();
        idle();
        RecyclerView resumes = fragment().getView().findViewById(R.id.list);
        waitFor(() -> resumes.getAdapter().getItemCount() > 0 && resumes.getAdapter().getItemViewType(0) == 0);
        // The list is laid out first, since its rows have no holders before layout.
        tapRow(resumes, 0);
        RencaiContentActivity content = open(RencaiContentActivity.class);
        content.findViewById(R.id.message).performClick();
        // The chat screen's controller is kept so that it can be destroyed later in the test.
        ActivityController<TalkActivity> talkScreen = Robolectric.buildActivity(TalkActivity.class,
                started(TalkActivity.class)).setup();
        idle();
        TalkActivity talk = talkScreen.get();

        EditText input = talk.findViewById(R.id.content);
        input.setText("你好，看了你的简历");
        // Sends through the keyboard's send action.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The common button is expected to send a stock phrase, which arrives as the seeker's
        // second text.
        talk.findViewById(R.id.common).performClick();
        talk.findViewById(R.id.more).performClick();
        // The picker result goes straight to PictureSelectionConfig.listener, with a file that
        // holds only a PNG signature.
        talk.findViewById(R.id.image).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The resume card stays local, so three events reach the seeker, not four.
        talk.findViewById(R.id.resume).performClick();

        // Shown at once: the time divider, two texts, the image and the resume card (kept local).
        List<MessageBean> shown = adapter(talk).getData();
        // A LINE item comes first, then the items in the order they were sent.
        assertEquals(List.of(MessageBean.LINE, MessageBean.TEXT_MINE, MessageBean.TEXT_MINE, MessageBean.IMG_MINE,
                MessageBean.RESUME_MINE), shown.stream().map(MessageBean::getItemType).toList());
        // Delivered to the seeker's open client, the image as an uploaded file.
        JSONArray events = new JSONArray();
        // Each poll's events are added to one array until three have come, so the check holds
        // whether they arrive together or over several polls.
        waitFor(() -> {
            events.addAll(rest("GET", "/im/poll?box=" + seekerBox, null).getJSONArray("events"));
            return events.size() == 3;
        });
        // The first event carries the conversation, whose attributes name the resume's owner.
        JSONObject conversation = events.getJSONObject(0).getJSONObject("conversation");
        assertEquals("李四", conversation.getJSONObject("attributes").getString("o_name"));
        assertEquals("你好，看了你的简历", events.getJSONObject(0).getJSONObject("message").getString("text"));
        assertEquals("你好，请问贵公司还招人吗？", events.getJSONObject(1).getJSONObject("message").getString("text"));
        JSONObject image = events.getJSONObject(2).getJSONObject("message");
        assertEquals("image", image.getString("type"));
        // The image reaches the seeker as a url on the server, which shows the file was uploaded.
        assertTrue(image.getString("url").startsWith(StandInServer.URL));
        // The server holds the same three messages for the conversation.
        assertEquals(3, rest("GET", "/im/messages?conversation=" + conversation.getString("id"), null)
                .getJSONArray("results").size());

        // The image opens full screen: a long press offers to send or save it, a tap closes it.
        RecyclerView chat = talk.findViewById(R.id.list_view);
        // Laying out the list gives the image row, at adapter position 3, a holder to click.
        layout(chat);
        chat.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image).performClick();
        ViewGroup screen = talk.findViewById(android.R.id.content);
        // The full-screen viewer is added to the content view, so that view is laid out before the
        // viewer is looked for.
        layout(screen);
        View photo = screen.findViewById(R.id.mIv);
        photo.performLongClick();
        idle();
        // The second item of the long-press menu is the save option.
        assertEquals("保存图片", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(1));
        photo.performClick();
        // A tap on the photo removes the viewer from the screen.
        assertEquals(null, screen.findViewById(R.id.mIv));

        // The seeker's reply shows in the chat, then in the conversation list.
        rest("POST", "/im/messages", Map.of("conversation", conversation.getString("id"), "from", "seeker01",
                "type", "text", "text", "在的，什么时候面试？", "attrs", Map.of()));
        // The reply is appended as a sixth item, shown as from the other side.
        waitFor(() -> shown.size() == 6);
        assertEquals(MessageBean.TEXT_OTHER, shown.get(5).getItemType());
        assertEquals("在的，什么时候面试？", shown.get(5).getContent());
        home.get().findViewById(R.id.home_message).performClick();
        idle();
        RecyclerView conversations = fragment().getView().findViewById(R.id.message_list);
        // Laying out binds the first conversation row: its title and subtitle are the resume's
        // name and wanted job, and its last line is the latest message.
        layout(conversations);
        View row = conversations.getChildAt(0);
        assertEquals("李四", text(row, R.id.message_title));
        assertEquals("厨师", text(row, R.id.message_sub));
        assertEquals("在的，什么时候面试？", text(row, R.id.message_notice_content));

        // The chat closed, a later message reaches the conversation and not the closed screen.
        talkScreen.pause().stop().destroy();
        rest("POST", "/im/messages", Map.of("conversation", conversation.getString("id"), "from", "seeker01",
                "type", "text", "text", "明天上午可以吗？", "attrs", Map.of()));
        waitFor(() -> IMHandler.getInstance().getConversation(conversation.getString("id"))
                .getLastMessage().getContent().contains("明天上午可以吗？"));
        assertEquals(6, shown.size());
    }

    @Test
    public void noticesAndBadge() {
        signIn();
        // Notices are addressed by a pointer to the signed-in user.
        JSONObject me = pointer("_User", AVUser.currentUser().getObjectId());
        notice(me, "职位", "职位「厨师」已通过审核", "https://www.jobsite.example/job/1");
        notice(me, "职位", "职位「服务员」已通过审核", "https://www.jobsite.example/job/2");
        notice(me, "系统", "系统维护通知", "https://www.jobsite.example/sys/1");
        openHome();
        TextView homeBadge = home.get().findViewById(R.id.message_notice_num);
        // Three unread notices give a badge of 3 on the home screen.
        waitFor(() -> "3".equals(homeBadge.getText().toString()));
        assertEquals(View.VISIBLE, homeBadge.getVisibility());

        home.get().findViewById(R.id.home_message).performClick();
        idle();
        View tab = fragment().getView();
        TextView badge = tab.findViewById(R.id.message_notice_num);
        waitFor(() -> "3".equals(badge.getText().toString()));
        tab.findViewById(R.id.message_notice_view).performClick();
        // The home screen is paused and stopped, as when the notice screen covers it; it resumes
        // later to show the new count.
        home.pause().stop();
        NoticeMessageActivity notices = open(NoticeMessageActivity.class);
        // The job notice shown is the later of the two.
        waitFor(() -> "职位「服务员」已通过审核".equals(text(notices.getWindow().getDecorView(), R.id.notice_job_content)));
        View jobDot = notices.findViewById(R.id.notice_job_num);
        waitFor(() -> jobDot.getVisibility() == View.VISIBLE
                && notices.findViewById(R.id.notice_sys_num).getVisibility() == View.VISIBLE);
        // No notice was added for the friend row, so its dot stays hidden.
        assertEquals(View.GONE, notices.findViewById(R.id.notice_friend_num).getVisibility());

        // Reading 职位 clears its dot and lists its two notices; a tap opens the notice's page.
        notices.findViewById(R.id.notice_job).performClick();
        // The job dot clears on the tap itself, before the list opens.
        assertEquals(View.GONE, jobDot.getVisibility());
        NoticeContentActivity list = open(NoticeContentActivity.class);
        RecyclerView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Rows are newest first, so row 1 is the first job notice added.
        tapRow(rows, 1);
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.jobsite.example/job/1", web.getStringExtra("WEB_URL"));

        // Back on the message tab one is unread; a notice created now raises the badge live.
        home.start().resume();
        // With both job notices read and the system notice left unread, both badges drop to 1.
        waitFor(() -> "1".equals(badge.getText().toString()) && "1".equals(homeBadge.getText().toString()));
        // A notice added while the tab is shown raises both badges to 2, and its text becomes the
        // tab's latest content.
        notice(me, "活动", "招聘会报名开始", "https://www.jobsite.example/party/1");
        waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals("2", homeBadge.getText().toString());
        assertEquals("招聘会报名开始", text(tab, R.id.message_notice_content));
    }

    @Test
    public void pushChannelSwitches() {
        signIn();
        openHome();
        home.get().findViewById(R.id.me_push_message).performClick();
        PushMessageActivity push = open(PushMessageActivity.class);
        SwitchCompat jobState = push.findViewById(R.id.job_state);
        assertTrue(jobState.isChecked());
        // The first tap turns the switch off and saves the installation; channels is null until
        // that save lands.
        jobState.performClick();
        waitFor(() -> channels() != null);
        jobState.performClick();
        // Back on, the channel is in the installation's list; off again, it is gone.
        waitFor(() -> channels().contains("channel_job_state"));
        jobState.performClick();
        waitFor(() -> !channels().contains("channel_job_state"));

        // The state is remembered for the next visit.
        push.findViewById(R.id.rencai_rec).performClick();
        // A new screen built afterwards shows the switch state the last one left.
        assertEquals(false, Robolectric.buildActivity(PushMessageActivity.class).setup().get()
                .<SwitchCompat>findViewById(R.id.rencai_rec).isChecked());
    }

    /** Without notification permission a switch turns itself off and offers the settings page. */
    @Test
    public void pushNeedsNotificationPermission() {
        signIn();
        // Notifications are turned off for the app before the screen opens.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        PushMessageActivity push = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        idle();
        // The new-message switch starts off, and a dialog offers the settings page; OK opens the
        // app's notification settings.
        assertEquals(false, push.<SwitchCompat>findViewById(R.id.new_message).isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(push).getNextStartedActivity().getAction());
    }

    /**
     * Chat rules: no chat without a user id, a second chat with a member goes on in the same
     * conversation, a message that can't go is told, an unknown conversation closes the chat, and
     * the next user to sign in has none of the last one's chats.
     */
    @Test
    public void chatRules() {
        signIn();
        openHome();
        waitFor(() -> IMHandler.getInstance().isInit());
        // An empty user id is refused with a toast, and no chat opens.
        IMHandler.getInstance().talk(home.get(), "", "李四", null, "厨师");
        assertEquals("该用户暂未开通在线聊天功能", ShadowToast.getTextOfLatestToast());
        IMHandler.getInstance().talk(home.get(), "seeker01", "李四", null, "厨师");
        // The conversation id is the ID extra of the chat screen that was started.
        String first = started(TalkActivity.class).getStringExtra("ID");
        IMHandler.getInstance().talk(home.get(), "seeker01", "李四", null, "厨师");
        // A second chat with the same member reuses the conversation, so there is one in all.
        assertEquals(first, started(TalkActivity.class).getStringExtra("ID"));
        assertEquals(1, IMHandler.getInstance().getConversations().size());
        // The chat screen is built from the ID extra alone.
        TalkActivity chat = Robolectric.buildActivity(TalkActivity.class, new Intent().putExtra("ID", first)).setup().get();
        server.down = true;
        EditText input = chat.findViewById(R.id.content);
        input.setText("在吗");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // With the server down, the send fails and a toast asks the user to check the network.
        waitFor(() -> "发送失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        server.down = false;
        // No conversation has this id, so the screen shows a dialog, and OK closes the screen.
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class,
                new Intent().putExtra("ID", "gone")).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(talk.isFinishing());

        // After signing out and in as another company's user and the client starting again, the
        // conversation list is empty.
        UserHandler.getInstance().logOut(home.get());
        addCompany(signIn("13900002222"), Map.of("name", "南岸木器厂"));
        openHome();
        waitFor(() -> IMHandler.getInstance().isInit());
        assertEquals(List.of(), IMHandler.getInstance().getConversations());
    }

    /** Customer questions: a record matches a message sharing at least two characters with it. */
    @Test
    public void customerQuestionReplies() {
        // Two questions are seeded; a message matches a record that shares two or more characters
        // with it.
        row("Customer", Map.of("q", "怎么发布职位"));
        row("Customer", Map.of("q", "如何修改密码"));
        signIn();
        List<?>[] loaded = new List<?>[1];
        // init loads the questions asynchronously, and the one-slot array lets the lambda hand the
        // list out.
        CustomerQuestionHandler.getInstance().init().subscribe(l -> loaded[0] = l);
        waitFor(() -> loaded[0] != null);
        // 发布职位要钱吗 shares 发, 布, 职 and 位 with 怎么发布职位 and nothing with 如何修改密码, so one record comes
        // back as a LIST item.
        MessageBean reply = CustomerQuestionHandler.getInstance().reply(MessageBean.create("发布职位要钱吗"));
        assertEquals(MessageBean.LIST, reply.getItemType());
        assertEquals(1, reply.getAvObjects().size());
        assertEquals("怎么发布职位", reply.getAvObjects().get(0).getString("q"));
        // No match falls back to the loaded questions.
        assertEquals(2, CustomerQuestionHandler.getInstance().reply(MessageBean.create("你好")).getAvObjects().size());
    }

    // --- steps ---

    /** An employer of a registered company signs in. */
    private static void signIn() {
        addCompany(signIn("13900001111"), Map.of("name", "重庆良才有限公司"));
    }

    /** As after sign-in: the company is looked up and the home screen opens. */
    private void openHome() {
        // checkCompany needs an activity, so a LoginActivity is built for it; the home screen it
        // starts is opened and kept in home.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserHandler.getInstance().checkCompany(login);
        home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup();
        idle();
    }

    /**
     * Only the current tab is not hidden, so the first fragment that isn't hidden is returned;
     * none fails the test.
     */
    private Fragment fragment() {
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Opens the screen of that class the app starts. */
    private static <T extends Activity> T open(Class<T> cls) {
        // Unlike ScreenTest.open, this returns the activity, not its controller.
        T activity = Robolectric.buildActivity(cls, started(cls)).setup().get();
        idle();
        return activity;
    }

    private static TalkMessageAdapter adapter(TalkActivity talk) {
        return (TalkMessageAdapter) talk.<RecyclerView>findViewById(R.id.list_view).getAdapter();
    }

    /** Lays the view out at the screen's size (rows of a list are bound then). */
    private static void layout(View view) {
        // Uses the display's size, so every row that fits is bound.
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Lays the list out on every call, even if the row already has a holder.
     */
    private static void tapRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Creates a row of that class on the server and returns the reply.
     */
    private static JSONObject row(String className, Map<String, Object> fields) {
        return rest("POST", "/1.1/classes/" + className, fields);
    }

    private static void notice(JSONObject user, String type, String content, String url) {
        row("Notice", Map.of("user", user, "type", type, "content", content, "url", url));
    }

    /** The channels of this device's installation as the stand-in holds them; null before it is saved. */
    private static List<Object> channels() {
        // Queries _Installation by this device's installation id, sent as a url-encoded where
        // clause.
        String id = AVInstallation.getCurrentInstallation().getInstallationId();
        JSONArray found = rest("GET", "/1.1/classes/_Installation?where="
                + URLEncoder.encode("{\"installationId\":\"" + id + "\"}", StandardCharsets.UTF_8),
                null).getJSONArray("results");
        // No row gives null, since the installation is not saved yet; a row without channels gives
        // an empty list, so contains checks still work.
        return found.isEmpty() ? null : found.getJSONObject(0).getJSONArray("channels") == null ? List.of()
                : found.getJSONObject(0).getJSONArray("channels");
    }
}
