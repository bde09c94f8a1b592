/*
 * Keeps one LeanCloud IM client for the current user and passes incoming text, image, video and
 * file messages to a single callback as MessageBean. talk opens a conversation with another user
 * and caches it by ID, both in memory and in Hawk under a per-user key. That cache is reloaded
 * when the instance is built. talk uses the client that a successful init stores. logOut closes
 * that client and clears the instance so that the next getInstance builds a fresh one.
 */
package com.evnevia.liangcaico.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.leancloud.AVUser;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessage;
import cn.leancloud.im.v2.AVIMMessageHandler;
import cn.leancloud.im.v2.AVIMMessageManager;
import cn.leancloud.im.v2.callback.AVIMClientCallback;
import cn.leancloud.im.v2.callback.AVIMConversationCreatedCallback;
import cn.leancloud.im.v2.messages.AVIMFileMessage;
import cn.leancloud.im.v2.messages.AVIMImageMessage;
import cn.leancloud.im.v2.messages.AVIMTextMessage;
import cn.leancloud.im.v2.messages.AVIMVideoMessage;

import com.evnevia.liangcaico.bean.MessageBean;
import com.evnevia.liangcaico.view.message.TalkActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMHandler extends AVIMMessageHandler {
    public AVIMClient client;
    private static IMHandler imHandler;
    /**
     * Computed once when the instance is built, from whichever user key UserHandler gives at that
     * moment.
     */
    private final String KEY = UserHandler.getInstance().getKey() + "IM";
    Callback callback;
    Map<String, AVIMConversation> cmap = new HashMap<>();

    private IMHandler() {
        // Replaces the empty map with the cache stored under KEY, or keeps an empty map when
        // nothing is stored.
        cmap = Hawk.get(KEY, new HashMap<>());
    }

    public static IMHandler getInstance() {
        if (imHandler == null) {
            imHandler = new IMHandler();
        }
        return imHandler;
    }

    /**
     * Returns early once a client is stored. The field is set only in the open callback below, so
     * isInit stays false until the open succeeds.
     */
    public void init() {
        if (client != null) {
            return;
        }
        // The local client shadows the field. Nothing is opened when LeanCloud returns no client
        // for the current user.
        AVIMClient client = AVIMClient.getInstance(AVUser.currentUser());
        if (client == null) {
            return;
        }
        client.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    // Only on success is the client stored and this instance registered as the
                    // default message handler, which is what routes messages to onMessage.
                    IMHandler.this.client = avimClient;
                    //注册消息监听
                    AVIMMessageManager.registerDefaultMessageHandler(IMHandler.this);
                }
            }
        });

    }

    @Override
    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        // Without a callback, or for any type other than the four checked, the message is dropped.
        if (callback != null) {
            if (message instanceof AVIMTextMessage) {
                callback.msg(MessageBean.create((AVIMTextMessage) message));
            } else if (message instanceof AVIMImageMessage) {
                callback.msg(MessageBean.create((AVIMImageMessage) message));
            } else if (message instanceof AVIMVideoMessage) {
                callback.msg(MessageBean.create((AVIMVideoMessage) message));
            } else if (message instanceof AVIMFileMessage) {
                callback.msg(MessageBean.create((AVIMFileMessage) message));
            }
        }
    }

    public void talk(Activity activity, String user, String name, String icon, String job) {
        // A null or empty user ID shows a toast and creates no conversation.
        if (TextUtils.isEmpty(user)) {
            Toast.makeText(activity, "该用户暂未开通在线聊天功能", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stores the other party's name, icon and job on the conversation under o_ keys.
        Map<String, Object> attr = new HashMap<>();
        attr.put("o_name", name);
        attr.put("o_icon", icon);
        attr.put("o_job", job);
        // The member list holds only the given user.
        client.createConversation(Arrays.asList(user), "职位沟通", attr, false, true, new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation avimConversation, AVIMException e) {
                if (e == null) {
                    // Cached by conversation ID, so a repeated ID overwrites the earlier entry.
                    // The whole map is written to Hawk after each success, so the cache outlives
                    // the process.
                    cmap.put(avimConversation.getConversationId(), avimConversation);
                    Hawk.put(KEY, cmap);
                    Intent intent = new Intent(activity, TalkActivity.class);
                    // The chat screen receives only the ID and can fetch the conversation through
                    // getConversation.
                    intent.putExtra("ID", avimConversation.getConversationId());
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "初始化聊天服务器失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * At sign-out the client closes and the instance goes, so the next user gets their own key
     * and conversations.
     */
    public static void logOut() {
        if (imHandler != null && imHandler.client != null) {
            imHandler.client.close(null);
        }
        imHandler = null;
    }

    public boolean isInit() {
        return client != null;
    }

    /**
     * Returns null for an ID that is not in the cache.
     */
    public AVIMConversation getConversation(String id) {
        return cmap.get(id);
    }

    /**
     * Holds one callback at a time, so a later call replaces the earlier one.
     */
    public void addCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Drops the callback if it is still the one given, as a closed chat's is.
     */
    public static void removeCallback(Callback callback) {
        if (imHandler != null && imHandler.callback == callback) {
            imHandler.callback = null;
        }
    }

    public List<AVIMConversation> getConversations() {
        // Returns a new list, so editing it leaves the cache untouched. The order follows HashMap
        // iteration and is unspecified.
        return new ArrayList<>(cmap.values());
    }

    public void init(AVIMClientCallback callback) {}

    public interface Callback {
        void msg(MessageBean bean);
    }

}
