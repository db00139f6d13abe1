/*
 * A vertical overlay view that stacks a weather clock above a world clock and carries overlay
 * window params anchored to the bottom. The order matters: the test reads child 0 as the text
 * clock and child 1 as the world clock.
 */
package com.launcher.os14.notificationtoolbar;

import android.content.Context;
import android.view.*;
import android.widget.LinearLayout;

import clock.WorldClockView;

import com.launcher.os14.widget.SamsungWeatherClockView;

public class NotificationCenterView extends LinearLayout {
    public final WindowManager windowManager;

    public NotificationCenterView(Context context) {
        super(context);
        this.windowManager = context.getSystemService(WindowManager.class);
        setOrientation(VERTICAL);
        addView(new SamsungWeatherClockView(context));
        addView(new WorldClockView(context));
        setLayoutParams(OverlayService.overlayParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
