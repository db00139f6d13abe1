package com.launcher.os14.ripple.layout;

import android.content.Context;
import android.graphics.*;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixlevia.widget.DispatchRunnable;

public class RippleView extends FrameLayout {
    public float centerX;
    public float centerY;
    public float radius;
    final Paint paint = new Paint();

    public RippleView(Context context) {
        super(context);
        setWillNotDraw(false);
        this.paint.setColor(0x40FFFFFF);
    }

    protected Runnable nextFrame() {
        return new DispatchRunnable(this, 8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.centerX = event.getX();
            this.centerY = event.getY();
            this.radius = 1.0f;
            post(nextFrame());
        }
        return true;
    }

    // Grows the circle a tenth of the diagonal a frame; the frame after the full circle clears it.
    @Override
    protected void onDraw(Canvas canvas) {
        if (this.radius > 0.0f) {
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
            float full = (float) Math.hypot(getWidth(), getHeight());
            this.radius = this.radius >= full ? 0.0f : Math.min(full, this.radius + full / 10.0f);
            post(nextFrame());
        }
    }
}
