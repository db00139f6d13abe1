/*
 * Reuses the image selector but queries video media and delivers folders through a
 * DispatchCallback.
 */
package com.gallery.imageselector;

import android.provider.MediaStore;

public class VideoSelectorActivity extends ImageSelectorActivity {
    @Override
    public void run() {
        load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new callback.DispatchCallback(this, 1));
    }
}
