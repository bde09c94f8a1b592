/* Stand-in for LeanCloud realtime's AVIMMessageManager (not served): holds the message handler. */
package cn.leancloud.im.v2;

public class AVIMMessageManager {
    static AVIMMessageHandler handler;

    public static void registerDefaultMessageHandler(AVIMMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
