/*
 * Static helpers that start activities from a given activity: by class, by a prepared intent, to
 * the web view for http or https URLs, to login, and to the QR scanner for a result.
 */
package com.evnevia.liangcaico.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evnevia.liangcaico.view.LoginActivity;
import com.evnevia.liangcaico.view.home.HomeActivity;
import com.evnevia.liangcaico.view.web.WebActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class JumpHandler {
    public static void jump(Activity activity, Class<?> tClass) {
        Intent intent = new Intent(activity, tClass);
        activity.startActivity(intent);
    }

    public static void jump(Activity activity, String url) {
        if (activity == null || url == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = null;
        if (url.contains("http://") || url.contains("https://")) {
            intent = new Intent(activity, WebActivity.class);
            intent.putExtra("WEB_URL", url);
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void jumpQR(Activity activity) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // Results arrive in the activity's onActivityResult with request code REQUEST_CODE_SCAN.
        activity.startActivityForResult(intent, HomeActivity.REQUEST_CODE_SCAN);
    }

    public static void login(Activity activity) {
        JumpHandler.jump(activity, LoginActivity.class);
    }

    /**
     * Starts the intent as given; the caller sets its target and extras.
     */
    public static void jump(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
