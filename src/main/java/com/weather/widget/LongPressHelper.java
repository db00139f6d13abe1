/*
 * Turns a held touch into a delayed DispatchRunnable. Down posts it after the system long-press
 * timeout, and up or cancel removes it, so only a press held that long lets it run.
 */
package com.weather.widget;

import android.view.*;

import com.ixlevia.widget.DispatchRunnable;

public final class LongPressHelper {
    public final View view;
    public boolean longPressPerformed;
    /**
     * This is one instance, so removeCallbacks matches exactly what down posted.
     */
    final DispatchRunnable pending = new DispatchRunnable(this, 1);

    public LongPressHelper(View view) {
        this.view = view;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.longPressPerformed = false;
            this.view.postDelayed(this.pending, ViewConfiguration.getLongPressTimeout());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.view.removeCallbacks(this.pending);
        }
        return true;
    }
}
