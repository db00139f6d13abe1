package ui;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final View view;
    public final int mode;

    public ViewRunnable(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}
