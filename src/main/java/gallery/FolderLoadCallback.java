/*
 * Gets the grouped folders on the loading thread, stores them on the activity, then queues a
 * DispatchRunnable built on itself to the activity's UI thread.
 */
package gallery;

import com.gallery.imageselector.ImageSelectorActivity;
import com.ixlevia.widget.DispatchRunnable;

import java.util.ArrayList;
import java.util.function.Consumer;

import media.MediaFolder;

public final class FolderLoadCallback implements Consumer<ArrayList<MediaFolder>> {
    public final ImageSelectorActivity activity;

    public FolderLoadCallback(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ArrayList<MediaFolder> folders) {
        // The folders are stored before the runnable is queued, so the UI-thread work can read
        // them.
        this.activity.folders = folders;
        this.activity.runOnUiThread(new DispatchRunnable(this, 10));
    }
}
