/*
 * Posted runnable that either refreshes a FloatingActionButton's state (mode 0) or, for any other
 * mode, makes the target INVISIBLE, which keeps its layout space.
 */
package com.ixlevia.widget;

import android.view.View;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final View target;

    public ActionRunnable(int mode, View target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Mode 0 needs the target to be a FloatingActionButton, or the cast throws
                // ClassCastException.
                View view = this.target;
                ((FloatingActionButton) view).refreshState();
                return;
            default:
                this.target.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
