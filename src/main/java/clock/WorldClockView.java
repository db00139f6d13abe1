/*
 * Holds the inflated world clock views and repeats a once-per-second tick while attached to a
 * window. Attaching runs the first tick. Each tick runs a DispatchRunnable built on this view and
 * reposts itself after 1000 ms, and detaching removes the pending repost.
 */
package clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixlevia.widget.DispatchRunnable;
import com.launcher.os14.databinding.WorldClockViewBinding;

public class WorldClockView extends FrameLayout implements Runnable {
    public final WorldClockViewBinding binding;

    public WorldClockView(Context context) {
        super(context);
        // With attachToParent true, the inflated layout becomes a child of this view.
        this.binding = WorldClockViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void run() {
        new DispatchRunnable(this, 17).run();
        // Reposting from inside run keeps one pending tick per second. Without the removeCallbacks
        // on detach, the chain would keep running.
        postDelayed(this, 1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ticks at once instead of waiting a second, which also starts the repost chain.
        run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }
}
