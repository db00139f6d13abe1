/*
 * Lists media folders and the files of one folder, loading the folder list off the main thread.
 * onCreate builds a vertical layout with a folder list, a fade label and a grid, then starts a
 * thread whose run calls load. load groups file paths by parent directory and passes the folders
 * to a callback, which stores them and posts back to the UI thread. Scrolling the grid shows the
 * label at full alpha, and settling schedules a delayed fade-out.
 */
package com.gallery.imageselector;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.*;

import com.ixlevia.widget.DispatchRunnable;

import java.io.File;
import java.util.*;
import java.util.function.Consumer;

import media.MediaFolder;

public class ImageSelectorActivity extends Activity implements Runnable, AbsListView.OnScrollListener {
    public ArrayList<MediaFolder> folders;
    public TextView fadeView;
    public boolean fadeViewShown;
    public ListView folderList;
    public GridView grid;
    /**
     * This is one shared instance, so removeCallbacks in onScrollStateChanged can cancel the fade
     * that was posted earlier.
     */
    final DispatchRunnable fadeOut = new DispatchRunnable(this, 9);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        this.folderList = new ListView(this);
        this.fadeView = new TextView(this);
        // The label starts transparent and turns opaque only while the grid scrolls.
        this.fadeView.setAlpha(0.0f);
        this.grid = new GridView(this);
        this.grid.setOnScrollListener(this);
        // The folder list is fixed at 300 px high. The label and grid get LinearLayout's default
        // params.
        root.addView(this.folderList, LinearLayout.LayoutParams.MATCH_PARENT, 300);
        root.addView(this.fadeView);
        root.addView(this.grid);
        setContentView(root);
        // run executes on the new thread, so the query and the callback's accept both happen off
        // the main thread.
        new Thread(this).start();
    }

    @Override
    public void run() {
        load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new gallery.FolderLoadCallback(this));
    }

    protected void load(Uri media, Consumer<ArrayList<MediaFolder>> callback) {
        // Insertion order keeps folders in the order their first file appears. Example: rows in A,
        // B, A give two folders, A with two paths and then B with one.
        LinkedHashMap<String, MediaFolder> byPath = new LinkedHashMap<>();
        // try-with-resources skips close for a null cursor, and the loop condition skips reading
        // it.
        try (Cursor cursor = getContentResolver().query(media, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                // The key is the full parent path, but the name is only its last segment, so two
                // directories with the same last segment give two entries with equal names.
                byPath.computeIfAbsent(file.getParent(), path -> new MediaFolder(file.getParentFile().getName())).files.add(file.getPath());
            }
        }
        // The callback runs even when nothing matched, and then gets an empty list.
        callback.accept(new ArrayList<>(byPath.values()));
    }

    public static void showFolders(ImageSelectorActivity activity) {
        // ArrayAdapter shows each folder through MediaFolder.toString, which returns its name.
        // Call this on the UI thread after folders is set.
        activity.folderList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, activity.folders));
    }

    public void selectFolder(MediaFolder folder) {
        this.fadeView.setText(folder.name);
        this.grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folder.files));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The pending fade is cancelled on every state change, so only the latest idle state
        // schedules one, 1500 ms after it.
        view.removeCallbacks(this.fadeOut);
        if (scrollState == SCROLL_STATE_IDLE) {
            view.postDelayed(this.fadeOut, 1500L);
        } else {
            this.fadeView.setAlpha(1.0f);
            this.fadeViewShown = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
    }
}
