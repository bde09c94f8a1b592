// Stand-in for com.kongzue.dialog.interfaces.OnMenuItemClickListener (not served).
package com.kongzue.dialog.interfaces;

/**
 * Called with the text and the position of the tapped menu entry.
 */
public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
