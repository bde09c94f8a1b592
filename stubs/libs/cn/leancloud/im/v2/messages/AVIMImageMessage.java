/* Stand-in for LeanCloud realtime's AVIMImageMessage (not served): a message carrying an image. */
package cn.leancloud.im.v2.messages;

import cn.leancloud.AVFile;

public class AVIMImageMessage extends AVIMFileMessage {
    public AVIMImageMessage(AVFile file) {
        super("image", file);
    }
}
