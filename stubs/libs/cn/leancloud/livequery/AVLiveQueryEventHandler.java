/* Stand-in for LeanCloud's AVLiveQueryEventHandler (not served): receives live-query events. */
package cn.leancloud.livequery;

import cn.leancloud.AVObject;

public abstract class AVLiveQueryEventHandler {
    public void onObjectCreated(AVObject avObject) {
    }
}
