package com.launcher.os14.switchwidget.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.GridLayout;
import android.widget.TextView;

import com.launcher.os14.R;

import java.util.ArrayList;
import java.util.Arrays;

import anim.AnimatingDrawable;
import grid.GridEditCallback;
import prefs.SharedPrefsBatch;

public class DraggableGridView extends GridLayout implements View.OnClickListener {
    public final ArrayList<String> items;
    public boolean editing;
    final SharedPrefsBatch batch;

    public DraggableGridView(Context context) {
        super(context);
        setColumnCount(2);
        this.items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.switches)));
        this.batch = new SharedPrefsBatch(context);
        for (String item : this.items) {
            TextView button = new TextView(context);
            button.setText(item);
            button.setTextColor(-1);
            button.setPadding(40, 40, 40, 40);
            button.setBackground(new AnimatingDrawable(context.getSharedPreferences("switches", 0).getBoolean(item, false)));
            button.setOnClickListener(this);
            button.setOnLongClickListener(new GridEditCallback(this));
            addView(button);
        }
    }

    public static RotateAnimation createRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(-3.0f, 3.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    public void onAnimationStarted() {
        this.editing = true;
    }

    @Override
    public void onClick(View view) {
        if (this.editing) {
            this.editing = false;
            for (int index = 0; index < getChildCount(); index++) {
                getChildAt(index).clearAnimation();
            }
            return;
        }
        AnimatingDrawable drawable = (AnimatingDrawable) view.getBackground();
        drawable.toggle();
        this.batch.editor("switches").putBoolean(this.items.get(indexOfChild(view)), drawable.targetState);
        this.batch.apply();
    }
}
