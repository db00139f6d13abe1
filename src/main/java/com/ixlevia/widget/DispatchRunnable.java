/*
 * Runs one of many unrelated deferred tasks, chosen by the integer mode fixed at construction.
 * run() casts the stored target to the type that mode expects, so a mismatched pair fails with
 * ClassCastException. The tasks include re-attaching overlay windows, firing a pending long click,
 * running a wait loop driven by the target, trimming a cache, committing batched preferences,
 * turning world-clock hands and stepping a drawable animation. The modes share nothing beyond the
 * two final fields. Any mode above 18 or below 0 falls to the default branch.
 */
package com.ixlevia.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.wallpaper.module.BillingHelper;
import com.da.config.AdMobBean;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.launcher.controlcenter.ControlCenterPanel;
import com.launcher.os14.notificationtoolbar.NotificationCenterView;
import com.launcher.os14.notificationtoolbar.OverlayService;
import com.launcher.os14.ripple.layout.RippleView;
import com.launcher.os14.switchwidget.util.DraggableGridView;
import com.launcher.os14.widget.SamsungWeatherClockView;
import com.launcher.theme.store.ThemeEachCategoryActivity;

import j$.util.DesugarTimeZone;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import rb.r;
import rb.u_2;

import state.StateEvent;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DispatchRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // Trims the cache and rebuilds its journal when needed.
    private final void cleanupJournal() {
        // Locking on the cache object keeps this work from interleaving with other code that
        // synchronizes on the same instance.
        synchronized ((ib.g) this.target) {
            ib.g cache = (ib.g) this.target;
            // The negated OR reduces to n && !o, so the work runs only when n is true and o is
            // false.
            if (!(!cache.n | cache.o)) {
                try {
                    // A failure here only sets p instead of propagating, so the second step below
                    // still runs.
                    cache.I();
                } catch (IOException e) {
                    cache.p = true;
                }
                try {
                    // G() runs, and l is reset to 0, only when B() reports true. A failure in
                    // either call sets q and replaces j with a fresh u_2.
                    if (cache.B()) {
                        cache.G();
                        cache.l = 0;
                    }
                } catch (IOException e) {
                    cache.q = true;
                    cache.j = new u_2(new r());
                }
            }
        }
    }

    /**
     * Converts a wall-clock time into hand angles in degrees. The hour hand moves 30 per hour, 0.5
     * per minute and 1/120 per second; the minute hand moves 6 per minute and 0.1 per second; the
     * second hand moves 6 per second. For example, 3:30:00 gives hour 90 + 15 = 105, minute 180
     * and second 0.
     */
    public void rotateClockHands(String timeZoneId, ImageView hours, ImageView minutes, ImageView seconds) {
        int second;
        int minute;
        int hour;
        // A null or empty zone id falls back to the device's default time zone.
        if (TextUtils.isEmpty(timeZoneId)) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.HOUR runs 0 to 11, so the hour angle stays below 360 degrees.
            hour = calendar.get(Calendar.HOUR);
            Calendar calendar2 = Calendar.getInstance();
            minute = calendar2.get(Calendar.MINUTE);
            Calendar calendar3 = Calendar.getInstance();
            second = calendar3.get(Calendar.SECOND);
        } else {
            Calendar calendar4 = Calendar.getInstance(DesugarTimeZone.getTimeZone(timeZoneId));
            hour = calendar4.get(Calendar.HOUR);
            minute = calendar4.get(Calendar.MINUTE);
            second = calendar4.get(Calendar.SECOND);
        }
        hours.setRotation(hour * 30 + minute / 2.0f + second / 120.0f);
        minutes.setRotation(minute * 6.0f + second / 10.0f);
        seconds.setRotation(second * 6.0f);
    }

    @Override
    public final void run() {
        // Used only as the child index in mode 15.
        int i = 0;
        switch (this.mode) {
            case 0:
                ((FloatingActionButton) this.target).playPendingAnimation();
                return;
            case 1:
                com.weather.widget.LongPressHelper longPressHelper = (com.weather.widget.LongPressHelper) this.target;
                // The long click fires only if the view is long-clickable, attached, focused and
                // not already handled. Setting the flag after success stops a repeated post from
                // firing it twice.
                if (longPressHelper.view.isLongClickable() && longPressHelper.view.getParent() != null && longPressHelper.view.hasWindowFocus() && !longPressHelper.longPressPerformed) {
                    if (longPressHelper.view.performLongClick()) {
                        longPressHelper.view.setPressed(false);
                        longPressHelper.longPressPerformed = true;
                    }
                    return;
                }
                return;
            case 2:
                OverlayService overlayService = (OverlayService) this.target;
                if (overlayService.windowManager == null) {
                    // The WindowManager is fetched lazily and cached on the service for later
                    // runs.
                    overlayService.windowManager = (WindowManager) overlayService.getSystemService(Context.WINDOW_SERVICE);
                }
                View view = overlayService.floatView;
                if (view != null) {
                    // Each remove and add catches and prints its own exception, so a float view
                    // that is not currently attached still gets added with its existing layout
                    // params.
                    try {
                        overlayService.windowManager.removeView(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        WindowManager windowManager = overlayService.windowManager;
                        View floatView = overlayService.floatView;
                        windowManager.addView(floatView, floatView.getLayoutParams());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ControlCenterPanel controlCenterPanel = overlayService.controlCenterPanel;
                if (controlCenterPanel != null) {
                    try {
                        controlCenterPanel.windowManager.removeView(controlCenterPanel);
                    } catch (Exception ignored) {
                    }
                    // The panel is set INVISIBLE before it is re-added; the posted ViewRunnable
                    // (mode 10) then runs after re-attachment. The notification view below follows
                    // the same steps with mode 8.
                    controlCenterPanel.setVisibility(View.INVISIBLE);
                    try {
                        controlCenterPanel.windowManager.addView(controlCenterPanel, controlCenterPanel.getLayoutParams());
                    } catch (Exception ignored) {
                    }
                    controlCenterPanel.post(new ui.ViewRunnable(controlCenterPanel, 10));
                }
                NotificationCenterView notificationCenterView = overlayService.notificationCenterView;
                if (notificationCenterView != null) {
                    try {
                        notificationCenterView.windowManager.removeView(notificationCenterView);
                    } catch (Exception ignored) {
                    }
                    notificationCenterView.setVisibility(View.INVISIBLE);
                    try {
                        notificationCenterView.windowManager.addView(notificationCenterView, notificationCenterView.getLayoutParams());
                    } catch (Exception ignored) {
                    }
                    notificationCenterView.post(new ui.ViewRunnable(notificationCenterView, 8));
                    return;
                }
                return;
            case 3:
                ((state.StateTracker) this.target).moveTo(StateEvent.POSTED_EVENT);
                return;
            case 4:
                ((AdMobBean) this.target).loadAd();
                return;
            case 5:
                ControlCenterPanel resizedPanel = (ControlCenterPanel) this.target;
                // Passing UNSPECIFIED as the whole spec equals makeMeasureSpec(0, UNSPECIFIED), so
                // the reference view measures at its natural width, which is then copied onto the
                // resized view.
                resizedPanel.referenceView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int measuredWidth = resizedPanel.referenceView.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = resizedPanel.resizedView.getLayoutParams();
                layoutParams.width = measuredWidth;
                resizedPanel.resizedView.setLayoutParams(layoutParams);
                return;
            case 6:
                // Repeats until -1 is returned, waiting out any positive delay given in nanoseconds.
                while (true) {
                    long waitNanos = ((gb.r) this.target).a(System.nanoTime());
                    if (waitNanos != -1) {
                        if (waitNanos > 0) {
                            // The wait is split into milliseconds and leftover nanoseconds for
                            // Object.wait. For example, 2,500,000 ns becomes wait(2, 500000). A
                            // result of 0 loops again at once.
                            long waitMillis = waitNanos / 1000000;
                            long extraNanos = waitNanos - (1000000 * waitMillis);
                            // Object.wait needs the target's monitor. A notify on the target ends
                            // the wait early, and an interrupt is ignored, so the loop keeps
                            // going.
                            synchronized (this.target) {
                                try {
                                    this.target.wait(waitMillis, (int) extraNanos);
                                } catch (InterruptedException ignored) {
                                }
                            }
                        }
                    } else {
                        return;
                    }
                }
            case 7:
                cleanupJournal();
                return;
            case 8:
                ((RippleView) this.target).invalidate();
                return;
            case 9:
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) this.target;
                // The flag is cleared as soon as the 300 ms fade from alpha 1 to 0 starts, so a
                // second post does not restart it.
                if (imageSelectorActivity.fadeViewShown) {
                    ObjectAnimator.ofFloat(imageSelectorActivity.fadeView, "alpha", new float[]{1.0f, 0.0f}).setDuration(300L).start();
                    imageSelectorActivity.fadeViewShown = false;
                    return;
                }
                return;
            case 10:
                gallery.FolderLoadCallback folderLoadCallback = (gallery.FolderLoadCallback) this.target;
                ArrayList imageFolders = folderLoadCallback.activity.folders;
                // The null and empty checks guard the get(0) below, which selects the first folder
                // after the folder list is shown.
                if (imageFolders != null && !imageFolders.isEmpty()) {
                    ImageSelectorActivity.showFolders(folderLoadCallback.activity);
                    ImageSelectorActivity selectorActivity = folderLoadCallback.activity;
                    selectorActivity.selectFolder((media.MediaFolder) selectorActivity.folders.get(0));
                    return;
                }
                return;
            case 11:
                callback.DispatchCallback dispatchCallback = (callback.DispatchCallback) this.target;
                ArrayList videoFolders = ((VideoSelectorActivity) dispatchCallback.target).folders;
                // Same as mode 10, but the video activity is reached through the callback's target
                // and still passed to ImageSelectorActivity.showFolders.
                if (!(videoFolders == null || videoFolders.isEmpty())) {
                    VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity) dispatchCallback.target;
                    ArrayList currentFolders = videoSelectorActivity.folders;
                    ImageSelectorActivity.showFolders(videoSelectorActivity);
                    videoSelectorActivity.selectFolder((media.MediaFolder) currentFolders.get(0));
                }
                return;
            case 12:
                decor.IconDecoratorSync decoratorSync = (decor.IconDecoratorSync) this.target;
                // Nothing is read unless BillingHelper has a billing client. The query then copies
                // the first column of the first row of "icon_decorator_name" into
                // "icon_decorator_name_preview" under the "name" key.
                if (BillingHelper.getInstance(decoratorSync.context).billingClient != null) {
                    Cursor cursor = decoratorSync.resolver.query(decoratorSync.config.uriFactory.uriFor("icon_decorator_name"), null, null, null, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            String string = cursor.getString(0);
                            // An empty value skips the update, but the cursor is still closed
                            // below.
                            if (!TextUtils.isEmpty(string)) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("name", string);
                                decoratorSync.resolver.update(decoratorSync.config.uriFactory.uriFor("icon_decorator_name_preview"), contentValues, null, null);
                            }
                        }
                        cursor.close();
                        return;
                    }
                    return;
                }
                return;
            case 13:
                ThemeEachCategoryActivity themeEachCategoryActivity = (ThemeEachCategoryActivity) this.target;
                Dialog dialog = themeEachCategoryActivity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ArrayList themes = themeEachCategoryActivity.themes;
                // The toast appears only when the list exists and is empty; a null list shows
                // nothing, though the dialog is still dismissed.
                if (themes != null && themes.size() <= 0) {
                    Toast.makeText(themeEachCategoryActivity, "Time out, please check later", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 14:
                for (SharedPreferences.Editor editor : ((prefs.SharedPrefsBatch) this.target).editors.values()) {
                    // commit() writes each editor synchronously on whichever thread runs this.
                    editor.commit();
                }
                return;
            case 15:
                grid.GridEditCallback gridEditCallback = (grid.GridEditCallback) this.target;
                DraggableGridView draggableGridView = gridEditCallback.gridView;
                // Clears animations on all children except the last two, then starts one shared
                // rotation on every child. With 6 items, children 0 to 3 are cleared and 0 to 5
                // animated. With fewer than 3 items, the first loop does nothing.
                for (int index = 0; index < draggableGridView.items.size() - 2; index++) {
                    draggableGridView.getChildAt(index).clearAnimation();
                }
                DraggableGridView animatedGridView = gridEditCallback.gridView;
                RotateAnimation animation = DraggableGridView.createRotateAnimation();
                while (i < animatedGridView.items.size()) {
                    animatedGridView.getChildAt(i).startAnimation(animation);
                    i++;
                }
                animatedGridView.onAnimationStarted();
                return;
            case 16:
                ((SamsungWeatherClockView) this.target).animator.end();
                return;
            case 17:
                clock.WorldClockView worldClockView = (clock.WorldClockView) this.target;
                // Each of the four clocks is fixed to its own GMT offset, and all are set in one
                // pass.
                rotateClockHands("GMT-7:00", worldClockView.binding.clockHour1, worldClockView.binding.clockMinute1, worldClockView.binding.clockSecond1);
                rotateClockHands("GMT+9:00", worldClockView.binding.clockHour2, worldClockView.binding.clockMinute2, worldClockView.binding.clockSecond2);
                rotateClockHands("GMT+10:00", worldClockView.binding.clockHour3, worldClockView.binding.clockMinute3, worldClockView.binding.clockSecond3);
                rotateClockHands("GMT+2:00", worldClockView.binding.clockHour4, worldClockView.binding.clockMinute4, worldClockView.binding.clockSecond4);
                return;
            case 18:
                ((com.example.search.view.RippleView) this.target).invalidate();
                return;
            default:
                anim.AnimatingDrawable animatingDrawable = (anim.AnimatingDrawable) this.target;
                // Progress is elapsed time over duration, capped at 1. For example, a duration of
                // 200 and 50 ms elapsed gives 0.25, which goes through the interpolator. At 200 ms
                // or later, exactly 1.0 is applied without interpolation and running is cleared.
                float min = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - animatingDrawable.startTime)) / animatingDrawable.duration);
                if (min == 1.0f) {
                    animatingDrawable.applyProgress(1.0f, animatingDrawable.targetState);
                    animatingDrawable.running = false;
                } else {
                    animatingDrawable.applyProgress(animatingDrawable.interpolator.getInterpolation(min), animatingDrawable.targetState);
                }
                if (animatingDrawable.running) {
                    // While running, the updater is scheduled again 16 ms later, so frames
                    // continue until the cap is reached.
                    animatingDrawable.scheduleSelf(animatingDrawable.updater, SystemClock.uptimeMillis() + 16);
                    return;
                }
                return;
        }
    }
}
