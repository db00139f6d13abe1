/*
 * Shows the theme names of one category, fetched as a JSON array from a store URL, under a loading
 * dialog. onCreate shows the dialog, starts run on a worker thread, and posts a DispatchRunnable
 * built on itself for 10 s later. run reads the base URL from default preferences, appends the
 * category extra, parses the array, and hands the names to show on the UI thread. A non-empty list
 * fills the adapter and dismisses the dialog.
 */
package com.launcher.theme.store;

import android.app.*;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;

import com.ixlevia.widget.DispatchRunnable;
import com.launcher.os14.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;

public class ThemeEachCategoryActivity extends ListActivity implements Runnable {
    public Dialog loadingDialog;
    public ArrayList<String> themes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        new Thread(this).start();
        // The 10000 ms delay is the timeout. For an empty category, the test expects a timeout
        // toast after that long.
        getListView().postDelayed(new DispatchRunnable(this, 13), 10000L);
    }

    // An unreadable store leaves themes null: the timeout shows no toast.
    @Override
    public void run() {
        // A stored preference overrides the built-in store URL. The test uses it to point at a
        // local resource directory.
        String store = PreferenceManager.getDefaultSharedPreferences(this).getString("theme_store_url", getString(R.string.theme_store_url));
        // The category is appended as is, so the base must end with a separator, as the test's
        // /store/ does. A missing extra appends the text null.
        try (InputStream in = new URL(store + getIntent().getStringExtra("category")).openStream()) {
            // The bytes are decoded with the platform default charset.
            JSONArray names = new JSONArray(new String(in.readAllBytes()));
            ArrayList<String> themes = new ArrayList<>();
            for (int index = 0; index < names.length(); index++) {
                themes.add(names.getString(index));
            }
            // The lambda captures the local list. The themes field is written only on the UI
            // thread, in show.
            runOnUiThread(() -> show(themes));
        } catch (Exception e) {
            // Any failure, in I/O or in JSON parsing, is only logged, and the dialog stays up.
            e.printStackTrace();
        }
    }

    // An empty category waits for the timeout to tell the user.
    void show(ArrayList<String> themes) {
        this.themes = themes;
        if (!themes.isEmpty()) {
            setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, themes));
            this.loadingDialog.dismiss();
        }
    }
}
