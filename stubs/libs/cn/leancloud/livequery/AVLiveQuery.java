/*
 * Stand-in for LeanCloud's AVLiveQuery (not served): subscribes a query's class and equality
 * conditions at the relay, which raises an event for each matching object created on the server;
 * each reaches the event handler on the main thread.
 */
package cn.leancloud.livequery;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.leancloud.AVException;
import cn.leancloud.AVQuery;
import cn.leancloud.im.v2.Relay;
import cn.leancloud.ops.Utils;

public class AVLiveQuery {
    private final AVQuery<?> query;
    private AVLiveQueryEventHandler eventHandler;

    private AVLiveQuery(AVQuery<?> query) {
        this.query = query;
    }

    public static AVLiveQuery initWithQuery(AVQuery<?> query) {
        return new AVLiveQuery(query);
    }

    public void setEventHandler(AVLiveQueryEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void subscribeInBackground(AVLiveQuerySubscribeCallback callback) {
        JSONObject body = new JSONObject();
        body.put("className", query.getClassName());
        body.put("where", JSON.parseObject(query.assembleParameters().get("where")));
        Relay.async(() -> Relay.call("live", body), (answer, e) -> {
            if (e == null) {
                Relay.poll(answer.getString("box"), event -> {
                    if (eventHandler != null) {
                        eventHandler.onObjectCreated(Utils.parseObjectFromMap(event.getJSONObject("object")));
                    }
                });
            }
            callback.done(e == null ? null : new AVException(e));
        });
    }
}
