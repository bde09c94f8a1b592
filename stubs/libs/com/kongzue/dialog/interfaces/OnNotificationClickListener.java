// Stand-in for com.kongzue.dialog.interfaces.OnNotificationClickListener (not served).
package com.kongzue.dialog.interfaces;

/**
 * Called when the notification banner is tapped.
 */
public interface OnNotificationClickListener {
    void onClick();
}
