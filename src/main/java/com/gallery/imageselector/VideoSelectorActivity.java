package com.gallery.imageselector;

import android.net.Uri;
import android.provider.MediaStore;

import callback.DispatchCallback;

import java.util.ArrayList;
import java.util.function.Consumer;

import media.MediaFolder;

public class VideoSelectorActivity extends ImageSelectorActivity {
    @Override
    protected Uri mediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected Consumer<ArrayList<MediaFolder>> loadCallback() {
        return new DispatchCallback(this, 1);
    }
}
