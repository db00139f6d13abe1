/*
 * Ripple layout whose frame runnable is a DispatchRunnable with code 18.
 */
package com.example.search.view;

import android.content.Context;

import com.ixlevia.widget.DispatchRunnable;

public class RippleView extends com.launcher.os14.ripple.layout.RippleView {
    public RippleView(Context context) {
        super(context);
    }

    /**
     * The superclass calls this from its field initializer, before this constructor's body runs.
     */
    @Override
    protected Runnable nextFrame() {
        return new DispatchRunnable(this, 18);
    }
}
