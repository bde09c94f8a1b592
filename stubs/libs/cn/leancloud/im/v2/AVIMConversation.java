/*
 * Stand-in for LeanCloud realtime's AVIMConversation (not served): a conversation held by the
 * relay, with its custom attributes and last message. Kept as plain fields, so the app
 * can store it.
 */
package cn.leancloud.im.v2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.Map;

import cn.leancloud.im.v2.callback.AVIMConversationCallback;

public class AVIMConversation {
    private String conversationId;
    private String clientId;
    private Map<String, Object> attributes;
    private AVIMMessage lastMessage;
    private Date lastMessageAt;

    AVIMConversation(String clientId, JSONObject json) {
        this.clientId = clientId;
        conversationId = json.getString("id");
        attributes = json.getJSONObject("attributes").getInnerMap();
    }

    public String getConversationId() {
        return conversationId;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public AVIMMessage getLastMessage() {
        return lastMessage;
    }

    public Date getLastMessageAt() {
        return lastMessageAt;
    }

    /** Uploads the message's file first when it has one not yet saved, then sends it. */
    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        if (message.file != null && TextUtils.isEmpty(message.file.getObjectId())) {
            message.file.saveInBackground().subscribe(file -> send(message, callback),
                    error -> callback.done(new AVIMException(error)));
        } else {
            send(message, callback);
        }
    }

    private void send(AVIMMessage message, AVIMConversationCallback callback) {
        if (message.file != null) {
            message.url = message.file.getUrl();
        }
        JSONObject body = message.toJson();
        body.put("conversation", conversationId);
        body.put("from", clientId);
        Relay.async(() -> Relay.call("messages", body), (answer, e) -> {
            if (e == null) {
                received(message, answer.getLongValue("timestamp"));
            }
            callback.done(AVIMException.of(e));
        });
    }

    void received(AVIMMessage message, long timestamp) {
        lastMessage = message;
        lastMessageAt = new Date(timestamp);
    }
}
