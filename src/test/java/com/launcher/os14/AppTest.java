package com.launcher.os14;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;

import com.android.wallpaper.asset.WallpaperGlideModule;
import com.bumptech.glide.Glide;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.ixlevia.widget.DispatchRunnable;
import com.ixlevia.widget.FloatingActionButton;
import com.ixlevia.widget.FloatingActionMenu;
import com.launcher.os14.notificationtoolbar.OverlayService;
import com.launcher.os14.ripple.layout.RippleView;
import com.launcher.os14.switchwidget.util.DraggableGridView;
import com.launcher.os14.widget.SamsungWeatherClockView;
import com.launcher.theme.store.ThemeEachCategoryActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import anim.AnimatingDrawable;
import asset.DrawableAsset;
import asset.StreamAsset;
import asset.StreamModel;
import asset.StreamSource;
import clock.WorldClockView;
import decor.IconDecoratorSync;
import prefs.SharedPrefsBatch;
import provider.RowsProvider;
import state.StateEvent;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    final Application app = RuntimeEnvironment.getApplication();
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

    // Widget

    @Test
    public void crossfadeEndsWithCurrentDrawableOpaque() {
        FloatingActionButton button = show(new FloatingActionButton(this.activity));
        button.setImageDrawable(new ColorDrawable(0xFFFF0000));
        button.setImageDrawable(new ColorDrawable(0xFF0000FF));
        assertNotNull(button.previousDrawable);
        idle(300);
        assertNull(button.previousDrawable);
        assertEquals(255, button.currentDrawable.getAlpha());
    }

    @Test
    public void hideAskedBeforeLayoutPlaysAfterIt() {
        FloatingActionButton button = new FloatingActionButton(this.activity);
        button.hide();
        assertEquals(1.0f, button.getScaleX(), 0.0f);
        show(button);
        idle(300);
        assertEquals(0.0f, button.getScaleX(), 0.0f);
    }

    @Test
    public void refreshStateTellsEnabledFromDisabled() {
        FloatingActionButton button = show(new FloatingActionButton(this.activity));
        button.setEnabled(false);
        idle(0);
        float disabled = button.getAlpha();
        button.setEnabled(true);
        idle(0);
        assertNotEquals(disabled, button.getAlpha(), 0.0f);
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
        menu.getChildAt(0).performClick();
        idle(300);
        assertEquals(View.VISIBLE, menu.getChildAt(1).getVisibility());
        menu.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, menu.getChildAt(1).getVisibility());
        idle(300);
        assertEquals(View.INVISIBLE, menu.getChildAt(1).getVisibility());
    }

    @Test
    public void expandedStateSurvivesParcel() {
        FloatingActionMenu menu = menu();
        menu.getChildAt(0).performClick();
        SparseArray<Parcelable> states = new SparseArray<>();
        menu.saveHierarchyState(states);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(states.get(1), 0);
        parcel.setDataPosition(0);
        states.put(1, parcel.readParcelable(getClass().getClassLoader()));
        FloatingActionMenu restored = menu();
        restored.restoreHierarchyState(states);
        assertTrue(restored.expanded);
        assertEquals(View.VISIBLE, restored.getChildAt(1).getVisibility());
    }

    // Glide module

    @Test
    public void glideModuleSetsCachesOptionsAndLoaders() throws IOException {
        Glide glide = Glide.init(this.app, new WallpaperGlideModule());
        assertEquals(104857600L, glide.builder.i.size);
        int screen = this.app.getResources().getDisplayMetrics().widthPixels * this.app.getResources().getDisplayMetrics().heightPixels * 4;
        assertEquals(Math.round(screen * 2.0f), glide.builder.j.memoryCacheSize);
        assertEquals(Math.round(screen * 1.2f), glide.builder.j.bitmapPoolSize);
        x1.g options = glide.builder.m.get();
        assertEquals(g1.a_2.PREFER_ARGB_8888, options.options.get(p1.t_2.f_4));
        assertEquals(g1.a_2.PREFER_ARGB_8888, options.options.get(t1.j_2.a));
        File file = File.createTempFile("model", null);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, ((InputStream) glide.registry.load(new StreamModel(file), InputStream.class)).readAllBytes());
        Uri uri = Uri.parse("content://media/external/images/media/1");
        shadowOf(this.app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{4, 5}));
        assertArrayEquals(new byte[]{4, 5}, ((InputStream) glide.registry.load(new StreamSource(uri), InputStream.class)).readAllBytes());
        byte[] png = ((InputStream) glide.registry.load(new StreamAsset(R.drawable.fab), InputStream.class)).readAllBytes();
        assertEquals("PNG", new String(png, 1, 3));
        Object drawable = glide.registry.load(new DrawableAsset(R.drawable.fab), Drawable.class);
        assertSame(drawable, glide.registry.decode(drawable, Drawable.class));
    }

    @Test
    public void missingFileFailsToLoad() {
        Glide glide = Glide.init(this.app, new WallpaperGlideModule());
        assertThrows(IOException.class, () -> glide.registry.load(new StreamModel(new File("missing")), InputStream.class));
    }

    // Overlays

    OverlayService overlays() {
        OverlayService service = Robolectric.setupService(OverlayService.class);
        idle(0);
        return service;
    }

    @Test
    public void serviceAddsOverlaysAgainAfterConfigurationChange() {
        OverlayService service = overlays();
        List<View> added = ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
        List<View> overlays = List.of(service.floatView, service.controlCenterPanel, service.notificationCenterView);
        assertEquals(overlays, added.subList(1, added.size()));
        service.onConfigurationChanged(new Configuration());
        assertEquals(View.VISIBLE, service.controlCenterPanel.getVisibility());
        idle(0);
        assertEquals(overlays, added.subList(1, added.size()));
        for (View view : overlays) {
            assertTrue(view.isAttachedToWindow());
            assertEquals(View.VISIBLE, view.getVisibility());
        }
    }

    @Test
    public void panelTitleTakesGridWidth() {
        OverlayService service = overlays();
        service.controlCenterPanel.referenceView.measure(0, 0);
        assertEquals(service.controlCenterPanel.referenceView.getMeasuredWidth(), service.controlCenterPanel.resizedView.getLayoutParams().width);
    }

    @Test
    public void longPressWigglesSwitchesAndNextTapStopsThem() {
        DraggableGridView grid = overlays().controlCenterPanel.referenceView;
        grid.getChildAt(0).performLongClick();
        idle(0);
        for (int index = 0; index < grid.getChildCount(); index++) {
            assertNotNull(grid.getChildAt(index).getAnimation());
        }
        grid.getChildAt(1).performClick();
        for (int index = 0; index < grid.getChildCount(); index++) {
            assertNull(grid.getChildAt(index).getAnimation());
        }
        assertFalse(((AnimatingDrawable) grid.getChildAt(1).getBackground()).targetState);
    }

    @Test
    public void tappedSwitchReachesOnColour() throws InterruptedException {
        View button = overlays().controlCenterPanel.referenceView.getChildAt(0);
        AnimatingDrawable drawable = (AnimatingDrawable) button.getBackground();
        button.performClick();
        assertTrue(drawable.running);
        idle(400);
        assertFalse(drawable.running);
        assertEquals(AnimatingDrawable.ON, drawable.getColor());
        await(() -> this.app.getSharedPreferences("switches", 0).getBoolean("Wi-Fi", false));
    }

    @Test
    public void touchRipplesUntilFull() {
        RippleView ripple = (RippleView) overlays().floatView;
        ripple.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(ripple.radius > 0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 12 && ripple.radius > 0; frame++) {
            ripple.draw(canvas);
            idle(0);
        }
        assertEquals(0.0f, ripple.radius, 0.0f);
    }

    // Clocks

    @Test
    public void worldClockTurnsHandsForItsZones() {
        WorldClockView clock = new WorldClockView(this.app);
        long second;
        do {
            second = System.currentTimeMillis() / 1000;
            new DispatchRunnable(clock, 17).run();
        } while (second != System.currentTimeMillis() / 1000);
        String[] zones = {"GMT-7:00", "GMT+9:00", "GMT+10:00", "GMT+2:00"};
        ImageView[][] hands = {{clock.binding.clockHour1, clock.binding.clockMinute1, clock.binding.clockSecond1},
                {clock.binding.clockHour2, clock.binding.clockMinute2, clock.binding.clockSecond2},
                {clock.binding.clockHour3, clock.binding.clockMinute3, clock.binding.clockSecond3},
                {clock.binding.clockHour4, clock.binding.clockMinute4, clock.binding.clockSecond4}};
        for (int face = 0; face < 4; face++) {
            Calendar time = Calendar.getInstance(TimeZone.getTimeZone(zones[face]));
            time.setTimeInMillis(second * 1000);
            int s = time.get(Calendar.SECOND);
            assertEquals(time.get(Calendar.HOUR) * 30 + time.get(Calendar.MINUTE) / 2.0f + s / 120.0f, hands[face][0].getRotation(), 0.001f);
            assertEquals(time.get(Calendar.MINUTE) * 6 + s / 10.0f, hands[face][1].getRotation(), 0.001f);
            assertEquals(s * 6, hands[face][2].getRotation(), 0.001f);
        }
        // Offsets the zone so that it reads 3:30 now.
        int offset = 210 - (int) (second / 60 % 720);
        new DispatchRunnable(clock, 17).rotateClockHands(String.format("GMT%+d:%02d", offset / 60, Math.abs(offset % 60)), hands[0][0], hands[0][1], hands[0][2]);
        assertEquals(105.0f, hands[0][0].getRotation(), 0.5f);
    }

    @Test
    public void weatherClockAnimatorEndsWhenDetached() {
        // Frames then wait for the clock, so a 100 ms step can't end the 600 ms fade by itself.
        ShadowChoreographer.setPaused(true);
        SamsungWeatherClockView clock = show(new SamsungWeatherClockView(this.activity));
        assertTrue(clock.animator.isStarted());
        show(new View(this.activity));
        idle(100);
        assertFalse(clock.animator.isStarted());
        assertEquals(1.0f, clock.getAlpha(), 0.0f);
    }

    @Test
    public void pressHeldPastTimeoutLongClicksOnce() {
        SamsungWeatherClockView clock = show(new SamsungWeatherClockView(this.activity));
        int[] longClicks = {0};
        clock.setOnLongClickListener(view -> ++longClicks[0] > 0);
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(100);
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(1000);
        assertEquals(0, longClicks[0]);
        clock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 1000);
        assertEquals(1, longClicks[0]);
    }

    // Gallery

    void selectsFirstFolderAndReturnsTappedPath(Class<? extends ImageSelectorActivity> type, Uri media) throws InterruptedException {
        Robolectric.setupContentProvider(RowsProvider.class, MediaStore.AUTHORITY);
        for (String path : new String[]{"/sdcard/A/1", "/sdcard/B/2", "/sdcard/A/3"}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, path);
            this.app.getContentResolver().insert(media, row);
        }
        ImageSelectorActivity selector = Robolectric.setupActivity(type);
        await(() -> selector.folders != null);
        assertEquals(2, selector.folderList.getAdapter().getCount());
        assertEquals(2, selector.grid.getAdapter().getCount());
        selector.grid.performItemClick(null, 1, 1);
        assertEquals("/sdcard/A/3", shadowOf(selector).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void imageSelectorShowsFoldersAndReturnsPath() throws InterruptedException {
        selectsFirstFolderAndReturnsTappedPath(ImageSelectorActivity.class, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Test
    public void videoSelectorShowsFoldersAndReturnsPath() throws InterruptedException {
        selectsFirstFolderAndReturnsTappedPath(VideoSelectorActivity.class, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    @Test
    public void noMediaLeavesListsEmpty() throws InterruptedException {
        for (Class<? extends ImageSelectorActivity> type : new Class[]{ImageSelectorActivity.class, VideoSelectorActivity.class}) {
            ImageSelectorActivity selector = Robolectric.setupActivity(type);
            await(() -> selector.folders != null);
            assertTrue(selector.folders.isEmpty());
            assertNull(selector.folderList.getAdapter());
        }
    }

    @Test
    public void folderNameFadesOnceAfterScrollingStops() {
        ImageSelectorActivity selector = Robolectric.setupActivity(ImageSelectorActivity.class);
        selector.onScrollStateChanged(selector.grid, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        selector.onScrollStateChanged(selector.grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle(1400);
        assertEquals(1.0f, selector.fadeView.getAlpha(), 0.0f);
        idle(500);
        assertFalse(selector.fadeViewShown);
        assertEquals(0.0f, selector.fadeView.getAlpha(), 0.0f);
    }

    // Theme store

    ThemeEachCategoryActivity themes(String category) throws IOException {
        File store = Files.createTempDirectory("store").toFile();
        Files.writeString(new File(store, "popular").toPath(), "[\"Blue\", \"Red\"]");
        Files.writeString(new File(store, "empty").toPath(), "[]");
        PreferenceManager.getDefaultSharedPreferences(this.app).edit().putString("theme_store_url", store.toURI().toString()).commit();
        return Robolectric.buildActivity(ThemeEachCategoryActivity.class, new Intent().putExtra("category", category)).setup().get();
    }

    @Test
    public void categoryListsThemesAndDismissesDialog() throws Exception {
        ThemeEachCategoryActivity activity = themes("popular");
        await(() -> activity.themes != null);
        assertEquals("Red", activity.themes.get(1));
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void emptyCategoryToastsAtTimeout() throws Exception {
        ThemeEachCategoryActivity activity = themes("empty");
        await(() -> activity.themes != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        idle(10000);
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableStoreShowsNoToast() throws Exception {
        ThemeEachCategoryActivity activity = themes("missing");
        Thread.sleep(200);
        idle(10000);
        assertNull(activity.themes);
        assertFalse(activity.loadingDialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // Launcher start, state, prefs, icon decorator

    @Test
    public void launcherRequestsAnAd() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        idle(0);
        assertEquals(1, launcher.adMobBean.adRequests);
    }

    @Test
    public void launcherTrackerReachesPostedEvent() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        idle(0);
        assertEquals(StateEvent.POSTED_EVENT, launcher.stateTracker.state);
    }

    @Test
    public void batchCommitsEveryFile() throws InterruptedException {
        SharedPrefsBatch batch = new SharedPrefsBatch(this.app);
        batch.editor("one").putInt("key", 1);
        batch.editor("two").putInt("key", 2);
        batch.apply();
        await(() -> this.app.getSharedPreferences("one", 0).getInt("key", 0) == 1 && this.app.getSharedPreferences("two", 0).getInt("key", 0) == 2);
    }

    String preview(IconDecoratorSync sync) {
        try (Cursor cursor = this.app.getContentResolver().query(sync.config.uriFactory.uriFor("icon_decorator_name_preview"), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void syncCopiesDecoratorNameUnlessEmpty() throws InterruptedException {
        Robolectric.setupContentProvider(RowsProvider.class, IconDecoratorSync.UriFactory.AUTHORITY);
        IconDecoratorSync sync = new IconDecoratorSync(this.app);
        ContentValues name = new ContentValues();
        name.put("name", "");
        this.app.getContentResolver().update(sync.config.uriFactory.uriFor("icon_decorator_name"), name, null, null);
        sync.sync();
        Thread.sleep(200);
        assertNull(preview(sync));
        name.put("name", "Round");
        this.app.getContentResolver().update(sync.config.uriFactory.uriFor("icon_decorator_name"), name, null, null);
        sync.sync();
        await(() -> "Round".equals(preview(sync)));
    }
}
