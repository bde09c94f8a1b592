/* Stand-in for LeanCloud realtime's AVIMConversationCreatedCallback (not served): the answer to creating a conversation. */
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;

public abstract class AVIMConversationCreatedCallback {
    public abstract void done(AVIMConversation conversation, AVIMException e);
}
