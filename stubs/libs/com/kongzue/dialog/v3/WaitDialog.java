// Stand-in for com.kongzue.dialog.v3.WaitDialog (not served): a non-cancelable dialog with a
// spinner and a message. One is open at a time; the static dismiss closes it.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog extends TipDialog {
    private static WaitDialog current;

    private WaitDialog(Activity activity, String message) {
        LinearLayout root = new LinearLayout(activity);
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        root.addView(text);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            if (current == this) {
                current = null;
            }
        });
    }

    /**
     * Closes any open wait dialog and shows a new one with this message.
     */
    public static WaitDialog show(Activity activity, String message) {
        dismiss();
        current = new WaitDialog(activity, message);
        current.dialog.show();
        return current;
    }

    public static TipDialog showWait(Activity activity, String message) {
        return show(activity, message);
    }

    /**
     * Closes the open wait dialog, if any.
     */
    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
        }
    }
}
