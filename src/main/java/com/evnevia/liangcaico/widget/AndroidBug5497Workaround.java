package com.evnevia.liangcaico.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-screen window is not resized for the soft keyboard (Android issue 5497), so the keyboard
 * would cover the lower part of the screen. This shrinks the content to the part left visible
 * while the keyboard shows, and gives it back its full height when the keyboard hides.
 */
public class AndroidBug5497Workaround {
    private final View content;
    private int visibleHeight;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::fit);
    }

    private void fit() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        if (visible.height() == visibleHeight) {
            return;
        }
        visibleHeight = visible.height();
        int fullHeight = content.getRootView().getHeight();
        // A difference of more than a quarter of the screen is the keyboard, not a system bar.
        content.getLayoutParams().height = fullHeight - visibleHeight > fullHeight / 4
                ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
    }
}
