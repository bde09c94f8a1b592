/* Stand-in for LeanCloud realtime's AVIMVideoMessage (not served): a message carrying a video. */
package cn.leancloud.im.v2.messages;

public class AVIMVideoMessage extends AVIMFileMessage {
    public AVIMVideoMessage() {
        super("video", null);
    }
}
