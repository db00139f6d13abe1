/*
 * Home activity that starts the overlay service and builds a search bar with a ripple and a
 * floating menu whose items launch screens. Each item carries its Intent as a view tag, and
 * onClick starts whatever Intent the clicked view holds. After setting the content, it shows the
 * menu button, posts DispatchRunnables built on the ad bean and the state tracker, and starts the
 * icon decorator sync.
 */
package com.launcher.os14;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.da.config.AdMobBean;
import com.gallery.imageselector.*;
import com.ixlevia.widget.*;
import com.launcher.os14.notificationtoolbar.OverlayService;
import com.launcher.theme.store.ThemeEachCategoryActivity;

import decor.IconDecoratorSync;

import state.StateTracker;

public class Launcher extends Activity implements View.OnClickListener {
    public final AdMobBean adMobBean = new AdMobBean();
    public final StateTracker stateTracker = new StateTracker();
    public com.example.search.view.RippleView searchBar;
    public FloatingActionMenu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, OverlayService.class));
        FrameLayout root = new FrameLayout(this);
        this.searchBar = new com.example.search.view.RippleView(this);
        TextView word = new TextView(this);
        word.setText(R.string.search);
        this.searchBar.addView(word);
        root.addView(this.searchBar, ViewGroup.LayoutParams.MATCH_PARENT, 120);
        this.menu = new FloatingActionMenu(this);
        // The framework saves and restores a view's state only when it has an id, so the menu's
        // expanded flag depends on this.
        this.menu.setId(1);
        FloatingActionButton menuButton = new FloatingActionButton(this);
        menuButton.setImageResource(R.drawable.fab);
        // Added first, so it becomes the menu's toggle button.
        this.menu.addView(menuButton);
        // The array needs at least three entries, one per screen, or names[index] throws.
        String[] names = getResources().getStringArray(R.array.menu);
        Class[] screens = {ThemeEachCategoryActivity.class, ImageSelectorActivity.class, VideoSelectorActivity.class};
        for (int index = 0; index < screens.length; index++) {
            Button item = new Button(this);
            item.setText(names[index]);
            // Menu children 1, 2 and 3 open the theme, image and video screens in that order. Of
            // these, only the theme screen reads the category extra.
            item.setTag(new Intent(this, screens[index]).putExtra("category", "popular"));
            item.setOnClickListener(this);
            this.menu.addView(item);
        }
        root.addView(this.menu);
        setContentView(root);
        // show scales from 0 to 1 and waits for layout if the view is not yet laid out.
        menuButton.show();
        root.post(new DispatchRunnable(this.adMobBean, 4));
        root.post(new DispatchRunnable(this.stateTracker, 3));
        new IconDecoratorSync(this).sync();
    }

    @Override
    public void onClick(View view) {
        // Every view given this listener in onCreate carries an Intent tag, so the cast holds.
        startActivity((Intent) view.getTag());
    }
}
