/*
 * A TextClock that fades its alpha from 0 to 1 over 600 ms each time it is attached, and passes
 * every touch to a LongPressHelper. On detach it posts a DispatchRunnable built on itself. The
 * test expects the fade to have ended at alpha 1 by then.
 */
package com.launcher.os14.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextClock;

import com.ixlevia.widget.DispatchRunnable;
import com.weather.widget.LongPressHelper;

public class SamsungWeatherClockView extends TextClock {
    public final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).setDuration(600L);
    final LongPressHelper longPressHelper = new LongPressHelper(this);

    public SamsungWeatherClockView(Context context) {
        super(context);
        setLongClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        post(new DispatchRunnable(this, 16));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper returns true for every event, so this view claims the whole gesture.
        return this.longPressHelper.onTouchEvent(event);
    }
}
