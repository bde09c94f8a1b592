// Stand-in for com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener (not served).
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Called with the dialog, the tapped button and the text typed so far. Returning true keeps the
 * dialog open; false lets it close.
 */
public interface OnInputDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v, String inputStr);
}
