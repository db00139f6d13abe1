package com.launcher.os14;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.gallery.imageselector.*;
import com.ixlevia.widget.*;
import com.launcher.os14.notificationtoolbar.OverlayService;

import decor.IconDecoratorSync;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

/**
 * Robolectric tests that drive the launcher, the overlay service and the screens they start
 * through their real entry points, advancing the main looper's clock by hand. Each test gets a
 * launcher set up with window focus, a created overlay service, and the application context. The
 * helpers idle the looper for a given time, poll worker-thread results with a bounded wait, send a
 * bare touch-down, and build the activity a menu item launched.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    final Context app = RuntimeEnvironment.getApplication();
    final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().windowFocusChanged(true).get();
    final OverlayService service = Robolectric.setupService(OverlayService.class);

    static void idle(long millis) {
        // Runs every main-looper task due within millis, moving the fake clock forward that far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 tries of 10 ms, about 3 s in all. The looper is idled between tries so UI work
        // posted by worker threads can run.
        for (int tries = 0; tries < 300 && !done.getAsBoolean(); tries++) {
            Thread.sleep(10);
            idle(0);
        }
        // Fails the test if the condition never became true within the tries.
        assertTrue(done.getAsBoolean());
    }

    static void press(View view) {
        // A single down at (1, 1) with no up: the ripple and the long-press helper both act on
        // down.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    <T extends Activity> T started(Class<? extends T> type, int item) {
        // Clicking a menu child records its Intent. Index 1 is the theme screen, 2 the image
        // selector and 3 the video selector.
        this.launcher.menu.getChildAt(item).performClick();
        return Robolectric.buildActivity(type, shadowOf(this.launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void launcherAsksForAdPostsTrackerAndRipplesSearchBar() {
        // Both posted startup runnables are expected to have run by the time the launcher is set
        // up and focused.
        assertEquals(1, this.launcher.adMobBean.adRequests);
        assertEquals(state.StateEvent.POSTED_EVENT, this.launcher.stateTracker.state);
        press(this.launcher.searchBar);
        assertEquals(1, this.launcher.searchBar.radius, 0);
        // The twelve direct draws must carry the radius past width plus height, in 40 px steps, so
        // it is cleared to 0.
        for (int frame = 0; frame < 12; frame++) {
            this.launcher.searchBar.draw(new Canvas());
        }
        assertEquals(0, this.launcher.searchBar.radius, 0);
    }

    @Test
    public void hideAskedBeforeLayoutPlaysAfterIt() {
        // Created unattached and not laid out, so hide has to defer its animation.
        FloatingActionButton button = new FloatingActionButton(this.app);
        button.hide();
        this.launcher.setContentView(button);
        // Idling lets layout happen and runs the deferred play. The button is then expected at
        // scale 0.
        idle(0);
        assertEquals(0, button.getScaleX(), 0);
    }

    @Test
    public void menuButtonCrossfadesDimsAndCollapsesItemsAndStateSurvivesParcel() {
        FloatingActionButton button = (FloatingActionButton) this.launcher.menu.getChildAt(0);
        // The menu is attached, so this change starts a crossfade. The idle(300) below outlasts
        // the 200 ms crossfadeDuration, after which the new drawable is back at alpha 255.
        button.setImageDrawable(new ColorDrawable(Color.BLUE));
        button.setEnabled(false);
        // performClick calls the listener even on a disabled view, so these two clicks expand and
        // then collapse the menu.
        button.performClick();
        button.performClick();
        idle(300);
        assertEquals(255, button.currentDrawable.getAlpha());
        assertTrue(button.getAlpha() < 1);
        // After the collapse's fade-out ends, the last item is expected to be invisible.
        assertEquals(View.INVISIBLE, this.launcher.menu.getChildAt(3).getVisibility());
        FloatingActionMenu.SavedState state = new FloatingActionMenu.SavedState(View.BaseSavedState.EMPTY_STATE);
        state.expanded = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewind so the creator reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        assertTrue(((FloatingActionMenu.SavedState) FloatingActionMenu.SavedState.CREATOR.createFromParcel(parcel)).expanded);
    }

    @Test
    public void glideModuleSetsDefaultOptions() {
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.init(this.app, new com.android.wallpaper.asset.WallpaperGlideModule());
        // Checks that the default request options hold PREFER_ARGB_8888 under the key t1.j_2.a.
        assertEquals(g1.a_2.PREFER_ARGB_8888, glide.builder.m.get().options.get(t1.j_2.a));
    }

    @Test
    public void overlaysShowTitleTakesGridWidthAndSwitchesToggleAndWiggle() {
        // Runs the service's posted startup, after which the notification center is expected to be
        // shown.
        idle(0);
        assertTrue(this.service.notificationCenterView.isShown());
        ViewGroup grid = this.service.controlCenterPanel.referenceView;
        // The title is expected to take the grid's width.
        assertEquals(grid.getWidth(), this.service.controlCenterPanel.resizedView.getWidth());
        grid.getChildAt(0).performClick();
        // 300 ms outlasts the drawable's 250 ms duration, so the toggled switch is expected to sit
        // at ON.
        idle(300);
        assertEquals(anim.AnimatingDrawable.ON, ((ColorDrawable) grid.getChildAt(0).getBackground()).getColor());
        grid.getChildAt(0).performLongClick();
        // The long click's posted work runs here, and the last switch is expected to get an
        // animation.
        idle(0);
        assertNotNull(grid.getChildAt(3).getAnimation());
        grid.getChildAt(3).performClick();
        // Tapping the last switch while editing ends the first switch's animation too, so they
        // share one animation.
        assertTrue(grid.getChildAt(0).getAnimation().hasEnded());
    }

    @Test
    public void worldClockTurnsHandsForItsZones() {
        clock.WorldClockView clock = (clock.WorldClockView) this.service.notificationCenterView.getChildAt(1);
        long second = System.currentTimeMillis() / 1000;
        new DispatchRunnable(clock, 17).run();
        // Expected hour angle: seconds shifted back 7 h, taken modulo 12 h (43200 s), at 120 s per
        // degree. Example: 1000000 s gives 974800 % 43200 = 24400, which is 203.33 degrees. A
        // second ticking over between the read and the run moves the angle by 1/120 degree, about
        // 0.0083, which fits inside the 0.01 tolerance.
        assertEquals((second - 7 * 3600) % 43200 / 120f, clock.binding.clockHour1.getRotation(), 0.01);
    }

    @Test
    public void weatherClockLongClicksAndEndsFadeWhenDetached() {
        // Frames then wait for the clock, so a 100 ms step can't end the 600 ms fade by itself.
        ShadowChoreographer.setPaused(true);
        TextClock clock = (TextClock) this.service.notificationCenterView.getChildAt(0);
        // The clock is moved into the launcher's window so it is attached and receives touches.
        this.service.notificationCenterView.removeView(clock);
        this.launcher.setContentView(clock);
        int[] longClicks = {0};
        // The listener counts calls and returns true to consume each long click.
        clock.setOnLongClickListener(view -> ++longClicks[0] > 0);
        press(clock);
        // 1000 ms lets the helper's long-press delay pass. The test expects exactly one long click
        // from one held down.
        idle(1000);
        assertEquals(1, longClicks[0]);
        // Replacing the content detaches the clock, which posts its detach work.
        this.launcher.setContentView(new View(this.app));
        idle(100);
        // Alpha must read 1 after only 100 ms, so the detach work has to end the fade rather than
        // let it run on.
        assertEquals(1, clock.getAlpha(), 0);
    }

    @Test
    public void selectorsShowFirstFolderAndFadeItsName() throws Exception {
        // Robolectric's media store answers every kind from one table.
        for (String folder : new String[]{"A", "B", "A"}) {
            ContentValues row = new ContentValues();
            // The rows go in folders A, B and A, giving two folders, with A holding two files.
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + folder);
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, "1.jpg");
            this.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // Items 2 and 3 start the image and video selectors, and both see the same rows.
        for (int item = 2; item < 4; item++) {
            ImageSelectorActivity selector = started(item == 2 ? ImageSelectorActivity.class : VideoSelectorActivity.class, item);
            // A grid of 2 means folder A, the first one found, is the one shown.
            await(() -> selector.grid.getCount() == 2);
            assertEquals(2, selector.folderList.getCount());
            // A fling makes the label opaque. Going idle then schedules the fade 1500 ms later,
            // which idle(2000) passes.
            selector.onScrollStateChanged(selector.grid, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
            selector.onScrollStateChanged(selector.grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            idle(2000);
            assertEquals(0, selector.fadeView.getAlpha(), 0);
        }
    }

    @Test
    public void emptyCategoryToastsAtTimeout() throws Exception {
        // commit writes the preference synchronously, before the screen reads it on its worker
        // thread.
        PreferenceManager.getDefaultSharedPreferences(this.app).edit().putString("theme_store_url", getClass().getResource("/store/").toString()).commit();
        com.launcher.theme.store.ThemeEachCategoryActivity activity = started(com.launcher.theme.store.ThemeEachCategoryActivity.class, 1);
        // Waits until show has stored the empty list. The list is empty, so the dialog stays and
        // no adapter is set.
        await(() -> activity.themes != null);
        // The 10 s timeout then fires and is expected to show the timeout toast.
        idle(10000);
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundJobsCommitPrefsSyncDecoratorEvictConnectionsAndRebuildJournal() throws Exception {
        prefs.SharedPrefsBatch batch = new prefs.SharedPrefsBatch(this.app);
        batch.editor("one").putInt("key", 1);
        batch.editor("two").putInt("key", 2);
        // The two editors were filled on this thread, and the batch's thread is expected to apply
        // both edits, so the values 1 and 2 sum to 3.
        batch.apply();
        await(() -> this.app.getSharedPreferences("one", 0).getInt("key", 0) + this.app.getSharedPreferences("two", 0).getInt("key", 0) == 3);
        IconDecoratorSync sync = new IconDecoratorSync(this.app);
        RoboCursor names = new RoboCursor();
        names.setResults(new Object[][]{{"Round"}});
        // The resolver answers the decorator name URI with a one-row cursor holding Round.
        shadowOf(this.app.getContentResolver()).setCursor(sync.config.uriFactory.uriFor("icon_decorator_name"), names);
        sync.sync();
        await(() -> !shadowOf(this.app.getContentResolver()).getUpdateStatements().isEmpty());
        // The sync is expected to write that same name back through an update.
        assertEquals("Round", shadowOf(this.app.getContentResolver()).getUpdateStatements().get(0).getContentValues().get("name"));
        gb.r pool = new gb.r(1000L);
        pool.put(System.nanoTime());
        File journal = File.createTempFile("journal", null);
        ib.g cache = new ib.g(journal, 10);
        cache.sizes.put("a", 6L);
        cache.sizes.put("b", 6L);
        cache.l = 2000;
        // With two entries of 6 and l set to 2000, running this runnable is expected to leave only
        // b in the journal.
        new DispatchRunnable(cache, 7).run();
        assertEquals("{b=6}", Files.readString(journal.toPath()));
        // Waits until the idleSince map of the pool, which holds one put, has been emptied.
        await(pool.idleSince::isEmpty);
    }
}
