/*
 * Serves one target object through two interfaces. get returns the target cast to x1.g, and accept
 * treats the target as a VideoSelectorActivity, stores the folders on it and queues a
 * DispatchRunnable built from this callback on that activity's UI thread.
 */
package callback;

import com.gallery.imageselector.VideoSelectorActivity;
import com.ixlevia.widget.DispatchRunnable;

import java.util.ArrayList;
import java.util.function.*;

import media.MediaFolder;

// Mode 2 supplies the default request options, its target; the video selector's mode takes its folders.
public final class DispatchCallback implements Supplier<x1.g>, Consumer<ArrayList<MediaFolder>> {
    /**
     * The target is cast on each call to the type that method expects, so a target of the wrong
     * type fails with ClassCastException only when used.
     */
    public final Object target;

    public DispatchCallback(Object target, int mode) {
        this.target = target;
    }

    @Override
    public x1.g get() {
        return (x1.g) this.target;
    }

    @Override
    public void accept(ArrayList<MediaFolder> folders) {
        VideoSelectorActivity activity = (VideoSelectorActivity) this.target;
        activity.folders = folders;
        // The folders are assigned before the runnable is queued, so the UI-thread work can read
        // them. accept is reached from the selector's loading thread, not the main thread.
        activity.runOnUiThread(new DispatchRunnable(this, 11));
    }
}
