/*
 * A runnable that sets its view to VISIBLE each time it runs.
 */
package ui;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final View view;

    public ViewRunnable(View view, int mode) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}
