// Stand-in for com.kongzue.dialog.v3.InputDialog (not served): a MessageDialog with a text field
// whose text goes to the OK listener.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;

public class InputDialog extends MessageDialog {
    private final EditText input;
    private OnInputDialogButtonClickListener inputListener;

    private InputDialog(Activity activity, String title, String message, String okText, String cancelText) {
        super(activity, title, message, okText, cancelText);
        input = new EditText(activity);
        custom.addView(input);
    }

    public static InputDialog show(Activity activity, String title, String message, String okText, String cancelText) {
        return new InputDialog(activity, title, message, okText, cancelText);
    }

    /**
     * Fills the field, with the cursor at its end.
     */
    public InputDialog setInputText(String text) {
        input.setText(text);
        input.setSelection(input.length());
        return this;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        inputListener = listener;
        return this;
    }

    @Override
    protected boolean onOk(View v) {
        return inputListener != null ? inputListener.onClick(this, v, input.getText().toString()) : super.onOk(v);
    }
}
