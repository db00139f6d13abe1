package com.launcher.os14;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.*;
import android.widget.*;

import anim.AnimatingDrawable;
import asset.*;
import clock.WorldClockView;

import com.android.wallpaper.asset.WallpaperGlideModule;
import com.bumptech.glide.Glide;
import com.gallery.imageselector.*;
import com.ixlevia.widget.*;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.os14.notificationtoolbar.OverlayService;
import com.launcher.os14.switchwidget.util.DraggableGridView;
import com.launcher.os14.widget.SamsungWeatherClockView;
import com.launcher.theme.store.ThemeEachCategoryActivity;

import decor.IconDecoratorSync;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import prefs.SharedPrefsBatch;
import provider.RowsProvider;
import state.StateEvent;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    final Context app = RuntimeEnvironment.getApplication();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Lets background threads finish, running what they post to the main looper.
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int tries = 0; tries < 300 && !done.getAsBoolean(); tries++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    <T extends View> T show(T view) {
        this.activity.setContentView(view);
        idle(0);
        return view;
    }

    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void crossfadeEndsWithCurrentDrawableOpaque() {
        FloatingActionButton button = show(new FloatingActionButton(this.activity));
        button.setImageDrawable(new ColorDrawable(Color.RED));
        button.setImageDrawable(new ColorDrawable(Color.BLUE));
        assertEquals(0, button.currentDrawable.getAlpha());
        idle(300);
        assertNull(button.previousDrawable);
        assertEquals(255, button.currentDrawable.getAlpha());
    }

    @Test
    public void hideAskedBeforeLayoutPlaysAfterIt() {
        FloatingActionButton button = new FloatingActionButton(this.activity);
        button.hide();
        assertEquals(1, button.getScaleX(), 0);
        assertEquals(0, show(button).getScaleX(), 0);
    }

    @Test
    public void refreshStateTellsEnabledFromDisabled() {
        FloatingActionButton button = show(new FloatingActionButton(this.activity));
        button.setEnabled(false);
        idle(0);
        assertTrue(button.getAlpha() < 1);
    }

    FloatingActionMenu menu() {
        FloatingActionMenu menu = new FloatingActionMenu(this.activity);
        menu.setId(1);
        menu.addView(new FloatingActionButton(this.activity));
        menu.addView(new Button(this.activity));
        return menu;
    }

    @Test
    public void collapseHidesItemsAfterTheirAnimation() {
        FloatingActionMenu menu = show(menu());
        menu.onClick(null);
        menu.onClick(null);
        assertEquals(View.VISIBLE, menu.getChildAt(1).getVisibility());
        idle(0);
        assertEquals(View.INVISIBLE, menu.getChildAt(1).getVisibility());
    }

    @Test
    public void expandedStateSurvivesParcel() {
        FloatingActionMenu menu = menu();
        menu.onClick(null);
        SparseArray<Parcelable> states = new SparseArray<>();
        menu.saveHierarchyState(states);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(states.get(1), 0);
        parcel.setDataPosition(0);
        states.put(1, parcel.readParcelable(getClass().getClassLoader()));
        menu = menu();
        menu.restoreHierarchyState(states);
        assertTrue(menu.expanded);
    }

    @Test
    public void glideModuleSetsCachesOptionsAndLoaders() throws IOException {
        Glide glide = Glide.init(this.app, new WallpaperGlideModule());
        assertEquals(104857600L, glide.builder.i.size);
        assertEquals(2.0f, glide.builder.j.memory.e, 0);
        assertEquals(1.2f, glide.builder.j.memory.d, 0);
        assertEquals(g1.a_2.PREFER_ARGB_8888, glide.builder.m.get().options.get(p1.t_2.f_4));
        assertEquals(g1.a_2.PREFER_ARGB_8888, glide.builder.m.get().options.get(t1.j_2.a));
        File file = File.createTempFile("model", null);
        Files.write(file.toPath(), new byte[]{1});
        assertEquals(1, ((InputStream) glide.registry.load(new StreamModel(file), InputStream.class)).read());
        Uri uri = Uri.parse("content://media/1");
        shadowOf(this.app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{2}));
        assertEquals(2, ((InputStream) glide.registry.load(new StreamSource(uri), InputStream.class)).read());
        assertEquals(0x89, ((InputStream) glide.registry.load(new StreamAsset(R.drawable.fab), InputStream.class)).read());
        assertTrue(glide.registry.load(new DrawableAsset(R.drawable.fab), Drawable.class) instanceof BitmapDrawable);
        assertThrows(IOException.class, () -> glide.registry.load(new StreamModel(new File("missing")), InputStream.class));
    }

    static OverlayService overlays() {
        OverlayService service = Robolectric.setupService(OverlayService.class);
        idle(0);
        return service;
    }

    @Test
    public void serviceAddsOverlaysAgainAfterConfigurationChange() {
        OverlayService service = overlays();
        List<View> added = ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
        List<View> overlays = List.of(service.floatView, service.controlCenterPanel, service.notificationCenterView);
        assertEquals(overlays, added.subList(1, 4));
        service.onConfigurationChanged(null);
        idle(0);
        assertEquals(overlays, added.subList(1, 4));
        assertEquals(View.VISIBLE, service.notificationCenterView.getVisibility());
    }

    @Test
    public void panelTitleTakesGridWidth() {
        ControlCenterPanel panel = overlays().controlCenterPanel;
        panel.referenceView.measure(0, 0);
        assertEquals(panel.referenceView.getMeasuredWidth(), panel.resizedView.getLayoutParams().width);
    }

    @Test
    public void longPressWigglesSwitchesAndNextTapStopsThem() {
        DraggableGridView grid = overlays().controlCenterPanel.referenceView;
        grid.getChildAt(0).performLongClick();
        idle(0);
        assertNotNull(grid.getChildAt(3).getAnimation());
        grid.getChildAt(3).performClick();
        assertNull(grid.getChildAt(0).getAnimation());
        assertFalse(((AnimatingDrawable) grid.getChildAt(3).getBackground()).targetState);
    }

    @Test
    public void tappedSwitchReachesOnColour() {
        View button = overlays().controlCenterPanel.referenceView.getChildAt(0);
        button.performClick();
        idle(300);
        assertFalse(((AnimatingDrawable) button.getBackground()).running);
        assertEquals(AnimatingDrawable.ON, ((AnimatingDrawable) button.getBackground()).getColor());
    }

    @Test
    public void touchRipplesUntilFull() {
        ViewGroup searchBar = (ViewGroup) Robolectric.setupActivity(Launcher.class).findViewById(android.R.id.content);
        com.example.search.view.RippleView ripple = (com.example.search.view.RippleView) ((ViewGroup) searchBar.getChildAt(0)).getChildAt(0);
        touch(ripple, MotionEvent.ACTION_DOWN);
        for (int frame = 0; frame < 12 && ripple.radius > 0; frame++) {
            ripple.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        assertEquals(0, ripple.radius, 0);
    }

    @Test
    public void worldClockTurnsHandsForItsZones() {
        WorldClockView clock = new WorldClockView(this.app);
        long second;
        do {
            second = System.currentTimeMillis() / 1000;
            new DispatchRunnable(clock, 17).run();
        } while (second != System.currentTimeMillis() / 1000);
        ImageView[] hands = {clock.binding.clockHour1, clock.binding.clockMinute2, clock.binding.clockSecond3, clock.binding.clockHour4};
        String[] zones = {"GMT-7", "GMT+9", "GMT+10", "GMT+2"};
        for (int face = 0; face < 4; face++) {
            Calendar time = Calendar.getInstance(TimeZone.getTimeZone(zones[face]));
            time.setTimeInMillis(second * 1000);
            float[] angles = {time.get(Calendar.HOUR) * 30 + time.get(Calendar.MINUTE) / 2f + time.get(Calendar.SECOND) / 120f,
                    time.get(Calendar.MINUTE) * 6 + time.get(Calendar.SECOND) / 10f, time.get(Calendar.SECOND) * 6};
            assertEquals(angles[face % 3], hands[face].getRotation(), 0.001);
        }
        // Offsets a zone so that it reads 3:30 now.
        int minutes = 210 - (int) (second / 60 % 720);
        new DispatchRunnable(clock, 17).rotateClockHands(String.format("GMT%+d:%02d", minutes / 60, Math.abs(minutes % 60)), hands[0], hands[1], hands[2]);
        assertEquals(105, hands[0].getRotation(), 0.5);
    }

    @Test
    public void weatherClockAnimatorEndsWhenDetached() {
        // Frames then wait for the clock, so a 100 ms step can't end the 600 ms fade by itself.
        ShadowChoreographer.setPaused(true);
        SamsungWeatherClockView clock = show(new SamsungWeatherClockView(this.activity));
        show(new View(this.activity));
        idle(100);
        assertFalse(clock.animator.isStarted());
    }

    @Test
    public void pressHeldPastTimeoutLongClicksOnce() {
        SamsungWeatherClockView clock = show(new SamsungWeatherClockView(this.activity));
        int[] longClicks = {0};
        clock.setOnLongClickListener(view -> ++longClicks[0] > 0);
        touch(clock, MotionEvent.ACTION_DOWN);
        touch(clock, MotionEvent.ACTION_UP);
        idle(1000);
        touch(clock, MotionEvent.ACTION_DOWN);
        idle(1000);
        assertEquals(1, longClicks[0]);
    }

    void selectorShowsFirstFolderAndReturnsTappedPath(Class<? extends ImageSelectorActivity> type, Uri media) throws Exception {
        Robolectric.setupContentProvider(RowsProvider.class, MediaStore.AUTHORITY);
        for (String path : new String[]{"/A/1", "/B/2", "/A/3"}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, path);
            this.app.getContentResolver().insert(media, row);
        }
        ImageSelectorActivity selector = Robolectric.setupActivity(type);
        await(() -> selector.folders != null);
        assertEquals(2, selector.folderList.getCount());
        selector.grid.performItemClick(null, 1, 1);
        assertEquals("/A/3", shadowOf(selector).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void imageSelectorShowsFoldersAndReturnsPath() throws Exception {
        selectorShowsFirstFolderAndReturnsTappedPath(ImageSelectorActivity.class, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Test
    public void videoSelectorShowsFoldersAndReturnsPath() throws Exception {
        selectorShowsFirstFolderAndReturnsTappedPath(VideoSelectorActivity.class, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    @Test
    public void folderNameFadesOnceAfterScrollingStops() {
        ImageSelectorActivity selector = Robolectric.setupActivity(ImageSelectorActivity.class);
        selector.onScrollStateChanged(selector.grid, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        selector.onScrollStateChanged(selector.grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle(1400);
        assertTrue(selector.fadeViewShown);
        idle(500);
        assertEquals(0, selector.fadeView.getAlpha(), 0);
    }

    ThemeEachCategoryActivity themes(String category) throws Exception {
        File store = Files.createTempDirectory("store").toFile();
        Files.writeString(new File(store, category).toPath(), category.equals("popular") ? "[\"Blue\"]" : "[]");
        PreferenceManager.getDefaultSharedPreferences(this.app).edit().putString("theme_store_url", store.toURI().toString()).commit();
        ThemeEachCategoryActivity activity = Robolectric.buildActivity(ThemeEachCategoryActivity.class, new Intent().putExtra("category", category)).setup().get();
        await(() -> activity.themes != null);
        return activity;
    }

    @Test
    public void categoryListsThemesAndDismissesDialog() throws Exception {
        assertFalse(themes("popular").loadingDialog.isShowing());
    }

    @Test
    public void emptyCategoryToastsAtTimeout() throws Exception {
        themes("empty");
        assertNull(ShadowToast.getTextOfLatestToast());
        idle(10000);
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launcherRequestsAnAdAndPostsItsTracker() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        idle(0);
        assertEquals(1, launcher.adMobBean.adRequests);
        assertEquals(StateEvent.POSTED_EVENT, launcher.stateTracker.state);
    }

    @Test
    public void batchCommitsEveryFile() throws Exception {
        SharedPrefsBatch batch = new SharedPrefsBatch(this.app);
        batch.editor("one").putInt("key", 1);
        batch.editor("two").putInt("key", 2);
        batch.apply();
        await(() -> this.app.getSharedPreferences("one", 0).getInt("key", 0) + this.app.getSharedPreferences("two", 0).getInt("key", 0) == 3);
    }

    @Test
    public void syncCopiesDecoratorName() throws Exception {
        Robolectric.setupContentProvider(RowsProvider.class, IconDecoratorSync.UriFactory.AUTHORITY);
        IconDecoratorSync sync = new IconDecoratorSync(this.app);
        ContentValues values = new ContentValues();
        values.put("name", "Round");
        this.app.getContentResolver().update(sync.config.uriFactory.uriFor("icon_decorator_name"), values, null, null);
        sync.sync();
        await(() -> {
            try (Cursor cursor = this.app.getContentResolver().query(sync.config.uriFactory.uriFor("icon_decorator_name_preview"), null, null, null, null)) {
                return cursor.moveToFirst() && "Round".equals(cursor.getString(0));
            }
        });
    }

    @Test
    public void cleanupReturnsOnceLastIdleConnectionIsEvicted() {
        boolean[] closed = {false};
        gb.r pool = new gb.r(20_000_000L);
        pool.put(() -> closed[0] = true);
        new DispatchRunnable(pool, 6).run();
        assertTrue(closed[0]);
    }

    @Test
    public void cleanupTrimsCacheAndRebuildsJournal() throws Exception {
        File directory = Files.createTempDirectory("cache").toFile();
        ib.g cache = new ib.g(directory, 10);
        cache.put("a", new byte[6]);
        cache.put("b", new byte[6]);
        synchronized (cache) {
            cache.l = 2000;
        }
        new DispatchRunnable(cache, 7).run();
        assertFalse(new File(directory, "a").exists());
        assertEquals("CLEAN b 6\n", Files.readString(new File(directory, "journal").toPath()));
        directory.listFiles()[0].delete();
        directory.listFiles()[0].delete();
        directory.delete();
        cache.l = 2000;
        new DispatchRunnable(cache, 7).run();
        assertTrue(cache.q);
    }
}
