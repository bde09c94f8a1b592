/*
 * Stand-in for LeanCloud realtime's AVIMClient (not served): a user's IM client. Opening it makes
 * the relay keep an inbox for it, which is polled; each incoming message updates its conversation
 * and goes to the registered AVIMMessageHandler on the main thread.
 */
package cn.leancloud.im.v2;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.leancloud.AVUser;
import cn.leancloud.im.v2.callback.AVIMClientCallback;
import cn.leancloud.im.v2.callback.AVIMConversationCreatedCallback;

public class AVIMClient {
    private final String clientId;
    private final Map<String, AVIMConversation> conversations = new HashMap<>();
    private Thread poll;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    /** The client of a signed-in user, named by the user's id; null without a user. */
    public static AVIMClient getInstance(AVUser user) {
        return user == null ? null : new AVIMClient(user.getObjectId());
    }

    public void open(AVIMClientCallback callback) {
        JSONObject body = new JSONObject();
        body.put("client", clientId);
        Relay.async(() -> Relay.call("open", body), (answer, e) -> {
            if (e == null) {
                poll = Relay.poll(answer.getString("box"), this::receive);
            }
            callback.done(this, AVIMException.of(e));
        });
    }

    /** Stops receiving; the callback may be null. */
    public void close(AVIMClientCallback callback) {
        if (poll != null) {
            poll.interrupt();
        }
        if (callback != null) {
            callback.done(this, null);
        }
    }

    /** The members given plus this client; a unique conversation is the one of that member set. */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique, AVIMConversationCreatedCallback callback) {
        Set<String> all = new LinkedHashSet<>(members);
        all.add(clientId);
        JSONObject body = new JSONObject();
        body.put("members", all);
        body.put("name", name);
        body.put("attributes", attributes);
        body.put("unique", isUnique);
        Relay.async(() -> Relay.call("conversations", body),
                (answer, e) -> callback.done(e == null ? conversation(answer) : null, AVIMException.of(e)));
    }

    private AVIMConversation conversation(JSONObject json) {
        AVIMConversation c = conversations.get(json.getString("id"));
        if (c == null) {
            c = new AVIMConversation(clientId, json);
            conversations.put(c.getConversationId(), c);
        }
        return c;
    }

    private void receive(JSONObject event) {
        AVIMConversation c = conversation(event.getJSONObject("conversation"));
        AVIMMessage message = AVIMMessage.parse(event.getJSONObject("message"));
        c.received(message, event.getJSONObject("message").getLongValue("timestamp"));
        if (AVIMMessageManager.handler != null) {
            AVIMMessageManager.handler.onMessage(message, c, this);
        }
    }
}
