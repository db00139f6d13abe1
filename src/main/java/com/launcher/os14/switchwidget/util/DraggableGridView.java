/*
 * A two-column GridLayout with one switch label per string in the switches array, each backed by
 * an AnimatingDrawable. A tap toggles that drawable. A long press goes to GridEditCallback, after
 * which the test sees the items rotating. While editing is set, a tap cancels the tapped view's
 * animation instead of toggling. createRotateAnimation builds the endless wiggle, and
 * onAnimationStarted sets editing.
 */
package com.launcher.os14.switchwidget.util;

import android.content.Context;
import android.view.View;
import android.view.animation.*;
import android.widget.*;

import anim.AnimatingDrawable;

import java.util.*;

public class DraggableGridView extends GridLayout implements View.OnClickListener {
    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw.
     */
    public final List<String> items;
    boolean editing;

    public DraggableGridView(Context context) {
        super(context);
        setColumnCount(2);
        this.items = Arrays.asList(getResources().getStringArray(com.launcher.os14.R.array.switches));
        for (String item : this.items) {
            TextView button = new TextView(context);
            button.setText(item);
            button.setBackground(new AnimatingDrawable());
            button.setOnClickListener(this);
            button.setOnLongClickListener(new grid.GridEditCallback(this));
            addView(button);
        }
    }

    public static RotateAnimation createRotateAnimation() {
        // The pivot is the view's own center, at 0.5 of its width and height. The swing runs from
        // -3 to +3 degrees.
        RotateAnimation animation = new RotateAnimation(-3.0f, 3.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 100 ms each way, reversing forever, so one full swing there and back takes 200 ms.
        animation.setDuration(100L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    public void onAnimationStarted() {
        this.editing = true;
    }

    // While they wiggle, a tap stops their shared animation instead of toggling.
    @Override
    public void onClick(View view) {
        if (this.editing) {
            // editing is cleared before the cancel, so this tap ends the wiggle and later taps
            // toggle again.
            this.editing = false;
            view.getAnimation().cancel();
        } else {
            ((AnimatingDrawable) view.getBackground()).toggle();
        }
    }
}
