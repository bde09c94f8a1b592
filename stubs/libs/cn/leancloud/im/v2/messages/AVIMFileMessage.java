/* Stand-in for LeanCloud realtime's AVIMFileMessage (not served): a message carrying a file's URL. */
package cn.leancloud.im.v2.messages;

import cn.leancloud.AVFile;
import cn.leancloud.im.v2.AVIMMessage;

public class AVIMFileMessage extends AVIMMessage {
    public AVIMFileMessage() {
        type = "file";
    }

    /** The file is uploaded when the message is sent, and its URL goes with the message. */
    protected AVIMFileMessage(String type, AVFile file) {
        this.type = type;
        this.file = file;
    }

    public String getFileUrl() {
        return url;
    }
}
