// Stand-in for com.kongzue.dialog.v3.CustomDialog (not served): an android.app.Dialog showing the
// caller's view or layout.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private CustomDialog(Activity activity, View view) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
    }

    public static CustomDialog show(Activity activity, View view) {
        return new CustomDialog(activity, view);
    }

    /**
     * Inflates the layout, shows it and hands it to onBind.
     */
    public static CustomDialog show(Activity activity, int layoutId, OnBindView onBindView) {
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        CustomDialog customDialog = new CustomDialog(activity, view);
        onBindView.onBind(customDialog, view);
        return customDialog;
    }

    /**
     * Full screen fills the whole window; otherwise the dialog wraps its view.
     */
    public CustomDialog setFullScreen(boolean fullScreen) {
        int size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(size, size);
        return this;
    }
}
