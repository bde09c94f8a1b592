package com.evnevia.liangcaico.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener telling taps apart: every tap that is not the second of a double tap is a click,
 * and a second tap within 300 ms of the first is a double click.
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    private static final long INTERVAL = 300;

    public interface DoubleClickCallback {
        void onDoubleClick();

        void onClick();
    }

    private final DoubleClickCallback callback;
    private long lastTap;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long time = event.getEventTime();
            if (lastTap != 0 && time - lastTap <= INTERVAL) {
                lastTap = 0;
                callback.onDoubleClick();
            } else {
                lastTap = time;
                callback.onClick();
            }
        }
        return true;
    }
}
