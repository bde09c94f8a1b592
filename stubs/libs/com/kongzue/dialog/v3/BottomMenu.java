// Stand-in for com.kongzue.dialog.v3.BottomMenu (not served): an android.app.AlertDialog list at
// the bottom of the screen with a cancel button; a tapped entry closes it and goes to the listener.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.List;

public class BottomMenu extends BaseDialog {
    private BottomMenu(Activity activity, List<? extends CharSequence> menus, OnMenuItemClickListener listener) {
        CharSequence[] texts = menus.toArray(new CharSequence[0]);
        dialog = new AlertDialog.Builder(activity)
                .setItems(texts, (d, which) -> listener.onClick(texts[which].toString(), which))
                .setNegativeButton("取消", null)
                .show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public static BottomMenu show(Activity activity, List<? extends CharSequence> menus, OnMenuItemClickListener listener) {
        return new BottomMenu(activity, menus, listener);
    }
}
