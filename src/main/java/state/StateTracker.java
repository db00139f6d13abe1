package state;

import android.os.Handler;

import com.ixlevia.widget.DispatchRunnable;

public final class StateTracker {
    public StateEvent state;

    public void moveTo(StateEvent event) {
        this.state = event;
    }

    public void post(Handler handler) {
        handler.post(new DispatchRunnable(this, 3));
    }
}
