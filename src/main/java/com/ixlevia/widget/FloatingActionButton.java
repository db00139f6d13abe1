/*
 * An ImageButton that crossfades from the old image to the new one on each change while attached,
 * scales itself in or out, and dims when disabled. setImageDrawable cancels any running crossfade,
 * records both drawables and restarts the FabCrossfader from the current time. show and hide build
 * a scale animation that plays at once if the view is laid out, otherwise after a post. setEnabled
 * posts an ActionRunnable, and refreshState sets alpha from the enabled flag.
 */
package com.ixlevia.widget;

import android.animation.*;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.*;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public int crossfadeDuration = 200;
    public Interpolator crossfadeInterpolator = new DecelerateInterpolator();
    // No initializers: ImageView's constructor may set the image before they would run.
    public Drawable currentDrawable;
    /**
     * Set only when a crossfade starts; it holds the image being faded out.
     */
    public Drawable previousDrawable;
    /**
     * This is null while ImageView's constructor runs, hence the null check in setImageDrawable.
     * During construction the view is unattached, so the branch that starts the crossfade is not
     * reached.
     */
    FabCrossfader crossfader;
    /**
     * scale builds this and playPendingAnimation clears it once started. A newer scale call
     * replaces one that has not played yet.
     */
    Animator pendingAnimation;

    public FloatingActionButton(Context context) {
        super(context);
        this.crossfader = new FabCrossfader(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Read before super replaces it, so this is the image to fade from.
        Drawable old = getDrawable();
        if (this.crossfader != null && this.crossfader.running) {
            this.crossfader.cancelAnimation();
        }
        super.setImageDrawable(drawable);
        this.currentDrawable = drawable;
        // A fade needs both images and a window. Setting the first image, or clearing to null,
        // just swaps without fading.
        if (old != null && drawable != null && isAttachedToWindow()) {
            this.previousDrawable = old;
            this.crossfader.startTime = SystemClock.uptimeMillis();
            this.crossfader.running = true;
            this.crossfader.run();
        }
    }

    public void show() {
        scale(0.0f, 1.0f);
    }

    public void hide() {
        scale(1.0f, 0.0f);
    }

    /**
     * from and to are scale factors on both axes: show goes from 0 to 1, hide from 1 to 0.
     */
    void scale(float from, float to) {
        this.pendingAnimation = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", from, to),
                PropertyValuesHolder.ofFloat("scaleY", from, to));
        if (isLaidOut()) {
            playPendingAnimation();
        } else {
            // Before the first layout, the animation is kept and a DispatchRunnable is posted
            // instead of starting it.
            post(new DispatchRunnable(this, 0));
        }
    }

    public void playPendingAnimation() {
        // The null check makes a repeat call, or a call after the pending animation already
        // played, do nothing.
        if (this.pendingAnimation != null) {
            this.pendingAnimation.start();
            this.pendingAnimation = null;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled state is applied first; the posted ActionRunnable runs later from the view's
        // queue.
        post(new ActionRunnable(0, this));
    }

    public void refreshState() {
        // A disabled button sits at alpha 0.4.
        setAlpha(isEnabled() ? 1.0f : 0.4f);
    }
}
