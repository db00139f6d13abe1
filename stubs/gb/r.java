// Stand-in for okhttp's connection pool: closes connections idle past the keep-alive.
package gb;

import com.ixlevia.widget.DispatchRunnable;

import java.io.Closeable;
import java.util.*;

public final class r {
    final long keepAliveNanos;
    final HashMap<Closeable, Long> idleSince = new HashMap<>();

    public r(long keepAliveNanos) {
        this.keepAliveNanos = keepAliveNanos;
    }

    public synchronized void put(Closeable connection) {
        if (this.idleSince.isEmpty()) {
            new Thread(new DispatchRunnable(this, 6)).start();
        }
        this.idleSince.put(connection, System.nanoTime());
    }

    // Closes those due; returns the nanoseconds until the next is, or -1 when none is left.
    public synchronized long a(long now) {
        long next = -1;
        for (Closeable connection : new ArrayList<>(this.idleSince.keySet())) {
            long due = this.idleSince.get(connection) + this.keepAliveNanos - now;
            if (due > 0) {
                next = next < 0 ? due : Math.min(next, due);
            } else {
                this.idleSince.remove(connection);
                try {
                    connection.close();
                } catch (Exception ignored) {
                }
            }
        }
        return next;
    }
}
