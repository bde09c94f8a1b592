/* Stand-in for LeanCloud realtime's AVIMMessageHandler (not served): receives incoming messages. */
package cn.leancloud.im.v2;

public abstract class AVIMMessageHandler {
    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }
}
