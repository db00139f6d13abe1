package com.launcher.theme.store;

import android.app.*;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.*;

import com.ixlevia.widget.DispatchRunnable;
import com.launcher.os14.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;

public class ThemeEachCategoryActivity extends Activity implements Runnable {
    public static int sLoadCount;
    public Dialog loadingDialog;
    public ArrayList<String> themes;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.list = new ListView(this);
        setContentView(this.list);
        this.loadingDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        sLoadCount++;
        new Thread(this).start();
        this.list.postDelayed(new DispatchRunnable(this, 13), 10000L);
    }

    // Loads off the UI thread. A store that can't be read leaves themes null, so the timeout shows no toast.
    @Override
    public void run() {
        String store = PreferenceManager.getDefaultSharedPreferences(this).getString("theme_store_url", getString(R.string.theme_store_url));
        try (InputStream in = new URL(store + getIntent().getStringExtra("category")).openStream()) {
            JSONArray names = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
            ArrayList<String> themes = new ArrayList<>();
            for (int index = 0; index < names.length(); index++) {
                themes.add(names.getString(index));
            }
            runOnUiThread(() -> show(themes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // An empty category keeps the dialog until the timeout tells the user.
    void show(ArrayList<String> themes) {
        this.themes = themes;
        if (!themes.isEmpty()) {
            this.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, themes));
            this.loadingDialog.dismiss();
        }
    }
}
