/*
 * A started service that builds three overlay views: a small half-transparent strip with a ripple,
 * the control center panel and the notification center. Each view carries its own window params
 * from overlayParams. After creating them, onCreate posts a DispatchRunnable built on the service
 * to the main looper. onBind returns null, so clients cannot bind.
 */
package com.launcher.os14.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.*;
import android.view.*;

import com.ixlevia.widget.DispatchRunnable;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.os14.ripple.layout.RippleView;

public class OverlayService extends Service {
    public WindowManager windowManager;
    public View floatView;
    public ControlCenterPanel controlCenterPanel;
    public NotificationCenterView notificationCenterView;

    // Not touch modal, so the clock takes long presses.
    public static WindowManager.LayoutParams overlayParams(int width, int height, int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    @Override
    public void onCreate() {
        this.floatView = new RippleView(this);
        // The alpha byte 0x80 is about half of 0xFF, so the black is half transparent.
        this.floatView.setBackgroundColor(0x80000000);
        // A 120 by 24 pixel strip at the top.
        this.floatView.setLayoutParams(overlayParams(120, 24, Gravity.TOP));
        this.controlCenterPanel = new ControlCenterPanel(this);
        this.notificationCenterView = new NotificationCenterView(this);
        // This runs on the main looper after onCreate returns.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 2));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
