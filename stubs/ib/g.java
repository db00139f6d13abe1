// Stand-in for okhttp's disk cache: entry sizes, least recently used trimmed first, and a journal.
package ib;

import java.io.*;
import java.util.LinkedHashMap;

import rb.u_2;

public final class g {
    // n initialized, o closed, p a trim failed, q a rebuild failed; l counts redundant journal lines.
    public boolean n = true;
    public boolean o;
    public boolean p;
    public boolean q;
    public int l;
    public u_2 j;
    public final LinkedHashMap<String, Long> sizes = new LinkedHashMap<>(8, 1, true);
    final File journal;
    final long maxSize;

    public g(File journal, long maxSize) {
        this.journal = journal;
        this.maxSize = maxSize;
    }

    public void I() throws IOException {
        long total = this.sizes.values().stream().mapToLong(size -> size).sum();
        while (total > this.maxSize) {
            total -= this.sizes.remove(this.sizes.keySet().iterator().next());
            this.l++;
        }
    }

    public boolean B() {
        return this.l >= 2000 && this.l >= this.sizes.size();
    }

    public void G() throws IOException {
        if (this.j != null) {
            this.j.close();
        }
        this.j = new u_2(new FileOutputStream(this.journal));
        this.j.write(this.sizes.toString().getBytes());
        this.j.flush();
    }
}
