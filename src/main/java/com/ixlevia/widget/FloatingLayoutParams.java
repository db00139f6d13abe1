/*
 * Margin layout params that carry an expanded flag, false by default. The no-argument form wraps
 * content in both directions, and the copy form takes only the base width and height.
 */
package com.ixlevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FloatingLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean expanded = false;

    public FloatingLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    public FloatingLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FloatingLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
