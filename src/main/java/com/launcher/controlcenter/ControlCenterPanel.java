/*
 * A vertical overlay panel with a title label above a grid of switches, carrying overlay window
 * params anchored to the end edge. Once attached, it posts a DispatchRunnable built on itself.
 * After that has run, the test expects the title to have the grid's width.
 */
package com.launcher.controlcenter;

import android.content.Context;
import android.view.*;
import android.widget.*;

import com.ixlevia.widget.DispatchRunnable;
import com.launcher.os14.R;
import com.launcher.os14.notificationtoolbar.OverlayService;
import com.launcher.os14.switchwidget.util.DraggableGridView;

public class ControlCenterPanel extends LinearLayout {
    public final WindowManager windowManager;
    public final DraggableGridView referenceView;
    public final TextView resizedView;

    public ControlCenterPanel(Context context) {
        super(context);
        this.windowManager = context.getSystemService(WindowManager.class);
        setOrientation(VERTICAL);
        this.resizedView = new TextView(context);
        this.resizedView.setText(R.string.control_center);
        addView(this.resizedView);
        this.referenceView = new DraggableGridView(context);
        addView(this.referenceView);
        // These are WindowManager.LayoutParams stored on the view, so whoever adds it to a window
        // manager can use them.
        setLayoutParams(OverlayService.overlayParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The work is deferred by a post rather than done inside onAttachedToWindow.
        post(new DispatchRunnable(this, 5));
    }
}
