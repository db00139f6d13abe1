/*
 * A ViewGroup whose first child is a toggle button and whose later children are menu items stacked
 * above it. The first child added gets this group as its click listener; later children start
 * invisible. Each click flips expanded, marks each item's FloatingLayoutParams, and fades the
 * items in, or fades them out with an ActionRunnable as the end action. onLayout stacks the
 * children bottom-up at the right edge. The expanded flag survives through SavedState.
 */
package com.ixlevia.widget;

import android.content.Context;
import android.os.*;
import android.view.*;

public class FloatingActionMenu extends ViewGroup implements View.OnClickListener {
    public boolean expanded;

    public FloatingActionMenu(Context context) {
        super(context);
    }

    @Override
    public void onViewAdded(View child) {
        // getChildCount already counts the new child here, so 1 means it is the first.
        if (getChildCount() == 1) {
            child.setOnClickListener(this);
        } else {
            child.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        this.expanded = !this.expanded;
        // Index 0 is the toggle button, so the loop starts at 1.
        for (int index = 1; index < getChildCount(); index++) {
            View item = getChildAt(index);
            ((FloatingLayoutParams) item.getLayoutParams()).expanded = this.expanded;
            if (this.expanded) {
                // The item is made visible before the fade-in starts, so the fade can be seen.
                item.setVisibility(VISIBLE);
                item.animate().alpha(1.0f);
            } else {
                item.animate().alpha(0.0f).withEndAction(new ActionRunnable(1, item));
            }
        }
    }

    // Stacks the children up from the bottom right, the menu button lowest.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Children must be measured here because onLayout reads their measured sizes.
        measureChildren(widthSpec, heightSpec);
        // View's default onMeasure takes the size the parent's specs offer, not the children's.
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: height 1000 and a first child 100 high with bottom margin 16 give edge 884, so
        // that child sits at 884..984. A top margin of 8 then leaves 876 for the next child.
        int edge = bottom - top;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            // Each child's right side is inset from the group's right edge by its right margin.
            int end = right - left - params.rightMargin;
            edge -= params.bottomMargin + child.getMeasuredHeight();
            child.layout(end - child.getMeasuredWidth(), edge, end, edge + child.getMeasuredHeight());
            edge -= params.topMargin;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FloatingLayoutParams();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.expanded = this.expanded;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        SavedState state = (SavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        // A click is replayed only when the saved flag differs, so restoring takes the same path
        // as a tap and items get matching visibility.
        if (state.expanded != this.expanded) {
            onClick(this);
        }
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        public boolean expanded;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel parcel) {
            super(parcel);
            // Read after the superclass state, in the same order writeToParcel writes it. Any
            // nonzero int reads back as true.
            this.expanded = parcel.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.expanded ? 1 : 0);
        }
    }
}
