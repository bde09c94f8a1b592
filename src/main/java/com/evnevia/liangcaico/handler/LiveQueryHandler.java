/*
 * Lazily created singleton that builds LeanCloud live queries matching one field to one value and
 * starts each subscription in the background.
 */
package com.evnevia.liangcaico.handler;

import cn.leancloud.AVException;
import cn.leancloud.AVQuery;
import cn.leancloud.livequery.AVLiveQuery;
import cn.leancloud.livequery.AVLiveQuerySubscribeCallback;

public class LiveQueryHandler {
    private static LiveQueryHandler liveQueryHandler;

    public static LiveQueryHandler getInstance() {
        if (liveQueryHandler == null) {
            liveQueryHandler = new LiveQueryHandler();
        }
        return liveQueryHandler;
    }

    /**
     * Returns the live query straight away; callers attach their event handler to it, as the
     * notice handler does.
     */
    public AVLiveQuery buildLiveQuery(String className, String key, Object value) {
        AVQuery query = new AVQuery(className);
        query.whereEqualTo(key, value);
        AVLiveQuery liveQuery = AVLiveQuery.initWithQuery(query);
        liveQuery.subscribeInBackground(new AVLiveQuerySubscribeCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        return liveQuery;
    }

    public void init() {
    }
}
