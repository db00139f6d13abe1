// Stand-in for okhttp's connection pool: when each connection fell idle, evicted past the keep-alive.
package gb;

import com.ixlevia.widget.DispatchRunnable;

import java.util.ArrayList;

public final class r {
    public final ArrayList<Long> idleSince = new ArrayList<>();
    final long keepAliveNanos;

    public r(long keepAliveNanos) {
        this.keepAliveNanos = keepAliveNanos;
    }

    public synchronized void put(long now) {
        if (this.idleSince.isEmpty()) {
            new Thread(new DispatchRunnable(this, 6)).start();
        }
        this.idleSince.add(now);
    }

    // Returns the nanoseconds until the next eviction, or -1 when none is left.
    public synchronized long a(long now) {
        this.idleSince.removeIf(since -> now - since >= this.keepAliveNanos);
        return this.idleSince.isEmpty() ? -1 : this.idleSince.get(0) + this.keepAliveNanos - now;
    }
}
