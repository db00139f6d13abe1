/*
 * Blends a ColorDrawable between the OFF and ON colors. toggle flips the target state, stamps the
 * start time, marks the animation running, unschedules the updater and then runs it at once.
 * applyProgress maps a 0..1 progress onto the color, reversed when the target is off.
 */
package anim;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.animation.*;

import com.ixlevia.widget.DispatchRunnable;

public class AnimatingDrawable extends ColorDrawable {
    public static final int OFF = 0xFFBDBDBD;
    public static final int ON = 0xFF64B5F6;
    static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    public boolean targetState;
    public boolean running;
    public long startTime;
    public float duration = 250.0f;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Runnable updater = new DispatchRunnable(this, 19);

    public AnimatingDrawable() {
        super(OFF);
    }

    public void toggle() {
        this.targetState = !this.targetState;
        this.startTime = SystemClock.uptimeMillis();
        this.running = true;
        unscheduleSelf(this.updater);
        this.updater.run();
    }

    public void applyProgress(float progress, boolean targetState) {
        // Progress is mirrored when heading off. Example: progress 0.25 toward off evaluates at
        // 0.75, three quarters of the way from OFF to ON.
        setColor((Integer) EVALUATOR.evaluate(targetState ? progress : 1.0f - progress, OFF, ON));
    }
}
