/*
 * Stand-in for LeanCloud's PushService (not served): subscribing or unsubscribing a channel
 * changes the current installation's channels and saves it in the background, as the library
 * does. (storage-core 6.0.5 keeps an installation as a whole, applying field changes at once and
 * recording no operations, so the saveEventually callers make afterwards finds nothing to send.)
 * No push is delivered here, so the activity a notification would open is not kept.
 */
package cn.leancloud.push;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

import cn.leancloud.AVInstallation;

public class PushService {
    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        AVInstallation installation = AVInstallation.getCurrentInstallation();
        installation.addUnique("channels", channel);
        save(installation);
    }

    public static void unsubscribe(Context context, String channel) {
        AVInstallation installation = AVInstallation.getCurrentInstallation();
        installation.removeAll("channels", Collections.singletonList(channel));
        save(installation);
    }

    private static void save(AVInstallation installation) {
        installation.saveInBackground().subscribe(saved -> {
        }, Throwable::printStackTrace);
    }
}
