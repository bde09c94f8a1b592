// Stand-in for com.kongzue.dialog.v3.MessageDialog (not served): an android.app.AlertDialog with
// title, message, an optional custom view and OK / cancel buttons.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Shown at once by show. A button closes the dialog unless its listener returns true.
 */
public class MessageDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(MessageDialog dialog, View v);
    }

    /** Holds the custom view or the input field, below the message. */
    protected final FrameLayout custom;
    private View customView;
    private OnDialogButtonClickListener okListener;
    private OnDialogButtonClickListener cancelListener;

    protected MessageDialog(Activity activity, String title, String message, String okText, String cancelText) {
        custom = new FrameLayout(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title).setMessage(message).setView(custom).setPositiveButton(okText, null);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        AlertDialog alert = builder.show();
        dialog = alert;
        // Replaces the builder's auto-closing click handling, so a listener can keep it open.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!onOk(v)) {
                doDismiss();
            }
        });
        if (cancelText != null) {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (cancelListener == null || !cancelListener.onClick(this, v)) {
                    doDismiss();
                }
            });
        }
    }

    public static MessageDialog show(Activity activity, String title, String message, String okText) {
        return new MessageDialog(activity, title, message, okText, null);
    }

    public static MessageDialog show(Activity activity, String title, String message, String okText, String cancelText) {
        return new MessageDialog(activity, title, message, okText, cancelText);
    }

    /**
     * Whether the OK listener asks to keep the dialog open.
     */
    protected boolean onOk(View v) {
        return okListener != null && okListener.onClick(this, v);
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * Inflates the layout below the message and hands it to onBind, when getCustomView already
     * returns it.
     */
    public MessageDialog setCustomView(int layoutId, OnBindView onBindView) {
        customView = LayoutInflater.from(custom.getContext()).inflate(layoutId, custom, false);
        custom.addView(customView);
        onBindView.onBind(this, customView);
        return this;
    }

    public View getCustomView() {
        return customView;
    }
}
