package com.launcher.os14;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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

import com.android.wallpaper.asset.WallpaperGlideModule;
import com.bumptech.glide.Glide;
import com.gallery.imageselector.*;
import com.ixlevia.widget.*;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.os14.notificationtoolbar.OverlayService;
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
    final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().windowFocusChanged(true).get();
    final OverlayService service = Robolectric.setupService(OverlayService.class);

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

    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    FloatingActionButton button() {
        return (FloatingActionButton) this.launcher.menu.getChildAt(0);
    }

    @Test
    public void hideAskedBeforeLayoutPlaysAfterIt() {
        FloatingActionButton button = new FloatingActionButton(this.app);
        button.hide();
        this.launcher.setContentView(button);
        idle(0);
        assertEquals(0, button.getScaleX(), 0);
    }

    @Test
    public void launcherStartAsksForAdAndPostsTracker() {
        assertEquals(1, this.launcher.adMobBean.adRequests);
        assertEquals(StateEvent.POSTED_EVENT, this.launcher.stateTracker.state);
    }

    @Test
    public void crossfadeEndsWithCurrentDrawableOpaque() {
        button().setImageDrawable(new ColorDrawable(Color.BLUE));
        assertNotNull(button().previousDrawable);
        idle(300);
        assertNull(button().previousDrawable);
        assertEquals(255, button().currentDrawable.getAlpha());
    }

    @Test
    public void refreshStateTellsEnabledFromDisabled() {
        button().setEnabled(false);
        idle(0);
        assertTrue(button().getAlpha() < 1);
    }

    @Test
    public void collapseHidesItemsAfterTheirAnimation() {
        button().performClick();
        button().performClick();
        assertEquals(View.VISIBLE, this.launcher.menu.getChildAt(3).getVisibility());
        idle(0);
        assertEquals(View.INVISIBLE, this.launcher.menu.getChildAt(3).getVisibility());
    }

    @Test
    public void expandedStateSurvivesParcel() {
        button().performClick();
        this.launcher.menu.setId(1);
        SparseArray<Parcelable> states = new SparseArray<>();
        this.launcher.menu.saveHierarchyState(states);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(states.get(1), 0);
        parcel.setDataPosition(0);
        states.put(1, parcel.readParcelable(getClass().getClassLoader()));
        FloatingActionMenu menu = new FloatingActionMenu(this.app);
        menu.setId(1);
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

    @Test
    public void serviceAddsOverlaysAgainAfterConfigurationChange() {
        List<View> overlays = List.of(this.service.floatView, this.service.controlCenterPanel, this.service.notificationCenterView);
        for (int change = 0; change < 2; change++) {
            this.service.onConfigurationChanged(null);
            idle(0);
            assertEquals(overlays, ((ShadowWindowManagerImpl) Shadow.extract(this.service.windowManager)).getViews().subList(1, 4));
            assertEquals(View.VISIBLE, this.service.controlCenterPanel.getVisibility());
        }
    }

    @Test
    public void panelTitleTakesGridWidth() {
        idle(0);
        ControlCenterPanel panel = this.service.controlCenterPanel;
        panel.referenceView.measure(0, 0);
        assertEquals(panel.referenceView.getMeasuredWidth(), panel.resizedView.getLayoutParams().width);
    }

    @Test
    public void longPressWigglesSwitchesAndNextTapStopsThem() {
        idle(0);
        ViewGroup grid = this.service.controlCenterPanel.referenceView;
        grid.getChildAt(0).performLongClick();
        idle(0);
        assertNotNull(grid.getChildAt(3).getAnimation());
        grid.getChildAt(3).performClick();
        assertNull(grid.getChildAt(0).getAnimation());
        assertFalse(((AnimatingDrawable) grid.getChildAt(3).getBackground()).targetState);
    }

    @Test
    public void tappedSwitchReachesOnColour() {
        idle(0);
        View button = this.service.controlCenterPanel.referenceView.getChildAt(0);
        button.performClick();
        idle(300);
        assertFalse(((AnimatingDrawable) button.getBackground()).running);
        assertEquals(AnimatingDrawable.ON, ((AnimatingDrawable) button.getBackground()).getColor());
    }

    @Test
    public void touchRipplesUntilFull() {
        touch(this.launcher.searchBar, MotionEvent.ACTION_DOWN);
        for (int frame = 0; frame < 12 && this.launcher.searchBar.radius > 0; frame++) {
            this.launcher.searchBar.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        assertEquals(0, this.launcher.searchBar.radius, 0);
    }

    @Test
    public void worldClockTurnsHandsForItsZones() {
        clock.WorldClockView clock = (clock.WorldClockView) this.service.notificationCenterView.getChildAt(1);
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

    TextClock weatherClock() {
        TextClock clock = (TextClock) this.service.notificationCenterView.getChildAt(0);
        this.service.notificationCenterView.removeView(clock);
        this.launcher.setContentView(clock);
        idle(0);
        return clock;
    }

    @Test
    public void weatherClockAnimatorEndsWhenDetached() {
        // Frames then wait for the clock, so a 100 ms step can't end the 600 ms fade by itself.
        ShadowChoreographer.setPaused(true);
        TextClock clock = weatherClock();
        this.launcher.setContentView(new View(this.app));
        idle(100);
        assertEquals(1, clock.getAlpha(), 0);
    }

    @Test
    public void pressHeldPastTimeoutLongClicksOnce() {
        TextClock clock = weatherClock();
        int[] longClicks = {0};
        clock.setOnLongClickListener(view -> ++longClicks[0] > 0);
        touch(clock, MotionEvent.ACTION_DOWN);
        touch(clock, MotionEvent.ACTION_UP);
        idle(1000);
        touch(clock, MotionEvent.ACTION_DOWN);
        idle(1000);
        assertEquals(1, longClicks[0]);
    }

    void selectorShowsFirstFolderAndReturnsTappedPath(int item, Class<? extends ImageSelectorActivity> type, Uri media) throws Exception {
        Robolectric.setupContentProvider(RowsProvider.class, MediaStore.AUTHORITY);
        for (String path : new String[]{"/A/1", "/B/2", "/A/3"}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, path);
            this.app.getContentResolver().insert(media, row);
        }
        this.launcher.menu.getChildAt(item).performClick();
        ImageSelectorActivity selector = Robolectric.buildActivity(type, shadowOf(this.launcher).getNextStartedActivity()).setup().get();
        await(() -> selector.folders != null);
        assertEquals(2, selector.folderList.getCount());
        selector.grid.performItemClick(null, 1, 1);
        assertEquals("/A/3", shadowOf(selector).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void imageSelectorShowsFoldersAndReturnsPath() throws Exception {
        selectorShowsFirstFolderAndReturnsTappedPath(2, ImageSelectorActivity.class, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Test
    public void videoSelectorShowsFoldersAndReturnsPath() throws Exception {
        selectorShowsFirstFolderAndReturnsTappedPath(3, VideoSelectorActivity.class, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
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

    ThemeEachCategoryActivity themes(String json) throws Exception {
        File store = Files.createTempDirectory("store").toFile();
        Files.writeString(new File(store, "popular").toPath(), json);
        PreferenceManager.getDefaultSharedPreferences(this.app).edit().putString("theme_store_url", store.toURI().toString()).commit();
        this.launcher.menu.getChildAt(1).performClick();
        ThemeEachCategoryActivity activity = Robolectric.buildActivity(ThemeEachCategoryActivity.class, shadowOf(this.launcher).getNextStartedActivity()).setup().get();
        await(() -> activity.themes != null);
        return activity;
    }

    @Test
    public void categoryListsThemesAndDismissesDialog() throws Exception {
        assertFalse(themes("[\"Blue\"]").loadingDialog.isShowing());
    }

    @Test
    public void emptyCategoryToastsAtTimeout() throws Exception {
        themes("[]");
        assertNull(ShadowToast.getTextOfLatestToast());
        idle(10000);
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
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
        for (File file : directory.listFiles()) {
            file.delete();
        }
        directory.delete();
        cache.l = 2000;
        new DispatchRunnable(cache, 7).run();
        assertTrue(cache.q);
    }
}
