// Stand-in for com.kongzue.dialog.util.BaseDialog (not served): the common part of the v3
// dialogs, each wrapping one shown android.app.Dialog.
package com.kongzue.dialog.util;

import android.app.Dialog;

public abstract class BaseDialog {
    protected Dialog dialog;

    /**
     * Closes the dialog. Safe from any thread and when already closed.
     */
    public void doDismiss() {
        dialog.dismiss();
    }

    /**
     * Whether back and a tap outside close the dialog.
     */
    public BaseDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
