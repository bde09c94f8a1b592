// Stand-in for com.kongzue.dialog.v3.ShareDialog (not served): an android.app.AlertDialog list of
// share targets, each with its icon and text, at the bottom of the screen.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;

import java.util.List;

/**
 * A tapped item goes to the listener; the dialog closes unless the listener returns true.
 */
public class ShareDialog extends BaseDialog {
    public interface OnItemClickListener {
        boolean onClick(ShareDialog dialog, int index, Item item);
    }

    public static class Item {
        private final Drawable icon;
        private final String text;

        public Item(Context context, int iconResId, String text) {
            this.icon = context.getDrawable(iconResId);
            this.text = text;
        }

        /** The text the list shows. */
        @Override
        public String toString() {
            return text;
        }
    }

    private ShareDialog(Activity activity, List<Item> items, OnItemClickListener listener) {
        int iconSize = (int) (40 * activity.getResources().getDisplayMetrics().density);
        ArrayAdapter<Item> adapter = new ArrayAdapter<Item>(activity, android.R.layout.select_dialog_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Drawable icon = getItem(position).icon;
                icon.setBounds(0, 0, iconSize, iconSize);
                view.setCompoundDrawables(icon, null, null, null);
                view.setCompoundDrawablePadding(iconSize / 2);
                return view;
            }
        };
        AlertDialog alert = new AlertDialog.Builder(activity)
                .setAdapter(adapter, null)
                .setNegativeButton("取消", null)
                .show();
        dialog = alert;
        alert.getWindow().setGravity(Gravity.BOTTOM);
        alert.getListView().setOnItemClickListener((parent, view, position, id) -> {
            if (!listener.onClick(this, position, items.get(position))) {
                doDismiss();
            }
        });
    }

    public static ShareDialog show(Activity activity, List<Item> items, OnItemClickListener listener) {
        return new ShareDialog(activity, items, listener);
    }
}
