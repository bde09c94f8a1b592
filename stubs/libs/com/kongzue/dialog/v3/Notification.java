// Stand-in for com.kongzue.dialog.v3.Notification (not served): an in-app banner (a dialog at the
// top of the screen that leaves the screen below usable) with icon, title and text; a tap closes
// it and calls the click listener, and it closes by itself after its duration.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnNotificationClickListener;

public class Notification {
    public enum DURATION_TIME {SHORT, LONG}

    private final Activity activity;
    private final String message;
    private String title;
    private int iconResId;
    private OnNotificationClickListener listener;
    private DURATION_TIME durationTime = DURATION_TIME.SHORT;

    private Notification(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public static Notification build(Activity activity, String message) {
        return new Notification(activity, message);
    }

    public Notification setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public Notification setTitle(String title) {
        this.title = title;
        return this;
    }

    public Notification setOnNotificationClickListener(OnNotificationClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Notification setDurationTime(DURATION_TIME durationTime) {
        this.durationTime = durationTime;
        return this;
    }

    /**
     * Shows the banner on the activity's main thread, from whichever thread calls it.
     */
    public void showNotification() {
        activity.runOnUiThread(() -> {
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(activity);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconResId);
            root.addView(icon, new LinearLayout.LayoutParams(pad * 2, pad * 2));
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, 0, 0);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            texts.addView(titleView);
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            texts.addView(messageView);
            root.addView(texts);

            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            root.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onClick();
            });
            dialog.show();
            root.postDelayed(dialog::dismiss, durationTime == DURATION_TIME.LONG ? 3500 : 2000);
        });
    }
}
