/*
 * Stand-in for LeanCloud's PushService (not served): subscribing or unsubscribing a channel
 * changes the current installation's channels, which the caller then saves. No push is delivered
 * here, so the activity a notification would open is not kept.
 */
package cn.leancloud.push;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

import cn.leancloud.AVInstallation;

public class PushService {
    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        AVInstallation.getCurrentInstallation().addUnique("channels", channel);
    }

    public static void unsubscribe(Context context, String channel) {
        AVInstallation.getCurrentInstallation().removeAll("channels", Collections.singletonList(channel));
    }
}
