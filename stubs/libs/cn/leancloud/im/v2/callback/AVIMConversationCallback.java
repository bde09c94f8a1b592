/* Stand-in for LeanCloud realtime's AVIMConversationCallback (not served): the answer to sending a message. */
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {
    public abstract void done(AVIMException e);
}
