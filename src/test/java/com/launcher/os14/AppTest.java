package com.launcher.os14;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.res.Configuration;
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
import com.launcher.controlcenter.ControlCenterPanel;
import com.ixlevia.widget.*;
import com.launcher.os14.notificationtoolbar.OverlayService;
import com.launcher.os14.ripple.layout.RippleView;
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
        show(button);
        assertEquals(0, button.getScaleX(), 0);
    }

    @Test
    public void refreshStateTellsEnabledFromDisabled() {
        FloatingActionButton button = show(new FloatingActionButton(this.activity));
        button.setEnabled(false);
        idle(0);
        assertTrue(button.getAlpha() < 1);
        button.setEnabled(true);
        idle(0);
        assertEquals(1, button.getAlpha(), 0);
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
        View item = show(menu()).getChildAt(1);
        ((View) item.getParent()).performClick();
        assertEquals(View.INVISIBLE, item.getVisibility());
        ((ViewGroup) item.getParent()).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, item.getVisibility());
        ((ViewGroup) item.getParent()).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, item.getVisibility());
        idle(0);
        assertEquals(View.INVISIBLE, item.getVisibility());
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
        Files.write(file.toPath(), new byte[]{1, 2});
        assertArrayEquals(new byte[]{1, 2}, ((InputStream) glide.registry.load(new StreamModel(file), InputStream.class)).readAllBytes());
        Uri uri = Uri.parse("content://media/1");
        shadowOf(this.app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{3}));
        assertArrayEquals(new byte[]{3}, ((InputStream) glide.registry.load(new StreamSource(uri), InputStream.class)).readAllBytes());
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
        assertTrue(((AnimatingDrawable) button.getBackground()).running);
        idle(300);
        assertFalse(((AnimatingDrawable) button.getBackground()).running);
        assertEquals(AnimatingDrawable.ON, ((AnimatingDrawable) button.getBackground()).getColor());
    }

    @Test
    public void touchRipplesUntilFull() {
        RippleView ripple = (RippleView) overlays().floatView;
        touch(ripple, MotionEvent.ACTION_DOWN);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 12 && ripple.radius > 0; frame++) {
            ripple.draw(canvas);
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
                    time.get(Calendar.MINUTE) * 6 + time.get(Calendar.SECOND) / 10f, time.get(Calendar.SECOND) * 6, 0};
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
        assertTrue(clock.animator.isStarted());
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
        idle(100);
        touch(clock, MotionEvent.ACTION_UP);
        idle(1000);
        assertEquals(0, longClicks[0]);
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
    public void noMediaLeavesListsEmpty() throws Exception {
        for (Class<? extends ImageSelectorActivity> type : List.of(ImageSelectorActivity.class, VideoSelectorActivity.class)) {
            ImageSelectorActivity selector = Robolectric.setupActivity(type);
            await(() -> selector.folders != null);
            assertEquals(0, selector.folderList.getCount());
        }
    }

    @Test
    public void folderNameFadesOnceAfterScrollingStops() {
        ImageSelectorActivity selector = Robolectric.setupActivity(ImageSelectorActivity.class);
        selector.onScrollStateChanged(selector.grid, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        selector.onScrollStateChanged(selector.grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle(1400);
        assertTrue(selector.fadeViewShown);
        idle(500);
        assertFalse(selector.fadeViewShown);
        assertEquals(0, selector.fadeView.getAlpha(), 0);
    }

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
        assertEquals(List.of("Blue", "Red"), activity.themes);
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
        assertFalse(activity.loadingDialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launcherRequestsAnAd() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        idle(0);
        assertEquals(1, launcher.adMobBean.adRequests);
    }

    @Test
    public void postedTrackerReachesPostedEvent() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        idle(0);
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

    String setDecoratorName(String name) throws Exception {
        IconDecoratorSync sync = new IconDecoratorSync(this.app);
        ContentValues values = new ContentValues();
        values.put("name", name);
        this.app.getContentResolver().update(sync.config.uriFactory.uriFor("icon_decorator_name"), values, null, null);
        sync.sync();
        Thread.sleep(200);
        try (Cursor cursor = this.app.getContentResolver().query(sync.config.uriFactory.uriFor("icon_decorator_name_preview"), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void syncCopiesDecoratorNameUnlessEmpty() throws Exception {
        Robolectric.setupContentProvider(RowsProvider.class, IconDecoratorSync.UriFactory.AUTHORITY);
        assertNull(setDecoratorName(""));
        assertEquals("Round", setDecoratorName("Round"));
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
    }

    @Test
    public void failedRebuildSetsFlagWithoutThrowing() throws Exception {
        File directory = Files.createTempDirectory("cache").toFile();
        ib.g cache = new ib.g(directory, 10);
        cache.l = 2000;
        new File(directory, "journal").delete();
        directory.delete();
        new DispatchRunnable(cache, 7).run();
        assertTrue(cache.q);
    }
}
