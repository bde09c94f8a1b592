/* Stand-in for LeanCloud realtime's AVIMTextMessage (not served): a text message. */
package cn.leancloud.im.v2.messages;

import cn.leancloud.im.v2.AVIMMessage;

public class AVIMTextMessage extends AVIMMessage {
    public AVIMTextMessage() {
        type = "text";
    }
}
