package com.launcher.os14.switchwidget.util;

import android.content.Context;
import android.view.View;
import android.view.animation.*;
import android.widget.*;

import anim.AnimatingDrawable;

import com.launcher.os14.R;

import grid.GridEditCallback;

import java.util.*;

public class DraggableGridView extends GridLayout implements View.OnClickListener {
    public final ArrayList<String> items;
    public boolean editing;

    public DraggableGridView(Context context) {
        super(context);
        setColumnCount(2);
        this.items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.switches)));
        for (String item : this.items) {
            TextView button = new TextView(context);
            button.setText(item);
            button.setTextColor(-1);
            button.setBackground(new AnimatingDrawable());
            button.setOnClickListener(this);
            button.setOnLongClickListener(new GridEditCallback(this));
            addView(button);
        }
    }

    public static RotateAnimation createRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(-3.0f, 3.0f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(100L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    public void onAnimationStarted() {
        this.editing = true;
    }

    // In edit mode a tap stops the wiggle instead of toggling.
    @Override
    public void onClick(View view) {
        if (!this.editing) {
            ((AnimatingDrawable) view.getBackground()).toggle();
            return;
        }
        this.editing = false;
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).clearAnimation();
        }
    }
}
