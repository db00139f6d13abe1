/*
 * Runs a crossfade on a FloatingActionButton using the button's duration, interpolator and its
 * previous and current drawables. startTime and running must be set before the first run. It then
 * reposts itself on the button's Handler until progress reaches 1, and cancelAnimation drops the
 * old drawable and restores full opacity.
 */
package com.ixlevia.widget;

import android.os.Handler;
import android.os.SystemClock;

// Fades the button's previous drawable out and its current one in, stepping about every 16 ms.
public final class FabCrossfader implements Runnable {
    public boolean running;
    public long startTime;
    public final FloatingActionButton button;

    public FabCrossfader(FloatingActionButton button) {
        this.button = button;
        this.running = false;
    }

    @Override
    public final void run() {
        // For example, a duration of 300 and 150 ms elapsed gives 0.5, and Math.round gives each
        // drawable an alpha of 128.
        float clamp = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - this.startTime)) / this.button.crossfadeDuration);
        float interpolation = this.button.crossfadeInterpolator.getInterpolation(clamp);
        this.button.currentDrawable.setAlpha(Math.round(interpolation * 255.0f));
        this.button.previousDrawable.setAlpha(Math.round((1.0f - interpolation) * 255.0f));
        if (clamp == 1.0f) {
            // At full progress cancelAnimation clears running, so the check below does not repost,
            // while invalidate still draws the final frame.
            cancelAnimation();
        }
        Handler handler = this.button.getHandler();
        if (this.running) {
            if (handler != null) {
                handler.postAtTime(this, SystemClock.uptimeMillis() + 16L);
            } else {
                // A button with no Handler cannot take a repost, so the fade stops rather than
                // leaving the old drawable half visible.
                cancelAnimation();
            }
        }
        this.button.invalidate();
    }

    /**
     * This dereferences previousDrawable, so it must only be called while a crossfade is set up.
     * It also removes any pending post of this runnable, so it can stop a fade partway through.
     */
    public final void cancelAnimation() {
        this.running = false;
        FloatingActionButton floatingActionButton = this.button;
        floatingActionButton.previousDrawable.setCallback(null);
        floatingActionButton.unscheduleDrawable(floatingActionButton.previousDrawable);
        floatingActionButton.previousDrawable = null;
        floatingActionButton.currentDrawable.setAlpha(255);
        Handler handler = floatingActionButton.getHandler();
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        floatingActionButton.invalidate();
    }
}
