// Stand-in for com.kongzue.dialog.interfaces.OnDialogButtonClickListener (not served).
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Called with the dialog and the tapped button. Returning true keeps the dialog open; false lets
 * it close.
 */
public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
