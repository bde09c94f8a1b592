/* Stand-in for LeanCloud's AVLiveQuerySubscribeCallback (not served): the answer to subscribing. */
package cn.leancloud.livequery;

import cn.leancloud.AVException;

public abstract class AVLiveQuerySubscribeCallback {
    public abstract void done(AVException e);
}
