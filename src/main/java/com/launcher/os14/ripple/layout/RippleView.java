/*
 * A FrameLayout that draws an expanding translucent circle from the last touch point. A touch
 * resets the radius to 1 and posts the frame runnable. Each onDraw paints the circle, grows it by
 * 40 px and posts another frame, until the radius passes width plus height and is reset to 0.
 */
package com.launcher.os14.ripple.layout;

import android.content.Context;
import android.graphics.*;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixlevia.widget.DispatchRunnable;

public class RippleView extends FrameLayout {
    public float x;
    public float y;
    /**
     * A radius of 0 means no ripple is drawn.
     */
    public float radius;
    final Paint paint = new Paint();
    // Made once, so drawing a frame allocates nothing.
    final Runnable frame = nextFrame();

    public RippleView(Context context) {
        super(context);
        // Without this, a FrameLayout would skip onDraw.
        setWillNotDraw(false);
        this.paint.setColor(0x40FFFFFF);
    }

    /**
     * Called from the field initializer during construction, before any subclass constructor body
     * runs.
     */
    protected Runnable nextFrame() {
        return new DispatchRunnable(this, 8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.x = event.getX();
        this.y = event.getY();
        this.radius = 1.0f;
        post(this.frame);
        // Returning false leaves the touch unclaimed by this view.
        return false;
    }

    // Grows the circle each frame until it covers the view, then clears it.
    @Override
    protected void onDraw(Canvas canvas) {
        if (this.radius > 0.0f) {
            canvas.drawCircle(this.x, this.y, this.radius, this.paint);
            // Example: with width plus height 400, ten draws take the radius from 1 to 401, and
            // the eleventh draw sees 401 > 400 and sets it to 0.
            this.radius = this.radius > getWidth() + getHeight() ? 0.0f : this.radius + 40.0f;
            post(this.frame);
        }
    }
}
