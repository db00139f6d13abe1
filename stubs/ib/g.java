// Stand-in for okhttp's disk cache: a file an entry, least recently used first out, and a journal.
package ib;

import com.ixlevia.widget.DispatchRunnable;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import rb.u_2;

public final class g {
    // n initialized, o closed, p a trim failed, q a rebuild failed; l counts redundant journal lines.
    public boolean n = true;
    public boolean o;
    public boolean p;
    public boolean q;
    public int l;
    public u_2 j;
    final File directory;
    final long maxSize;
    final LinkedHashMap<String, Integer> sizes = new LinkedHashMap<>(8, 1, true);

    public g(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        this.j = new u_2(new FileOutputStream(new File(directory, "journal")));
    }

    public synchronized void put(String key, byte[] value) throws IOException {
        Files.write(new File(this.directory, key).toPath(), value);
        this.l += this.sizes.put(key, value.length) == null ? 0 : 1;
        write("CLEAN " + key + " " + value.length);
        new Thread(new DispatchRunnable(this, 7)).start();
    }

    void write(String line) throws IOException {
        this.j.write((line + "\n").getBytes());
        this.j.flush();
    }

    public void I() throws IOException {
        while (this.sizes.values().stream().mapToLong(size -> size).sum() > this.maxSize) {
            String eldest = this.sizes.keySet().iterator().next();
            this.sizes.remove(eldest);
            new File(this.directory, eldest).delete();
            this.l++;
            write("REMOVE " + eldest);
        }
    }

    public boolean B() {
        return this.l >= 2000 && this.l >= this.sizes.size();
    }

    // Writes a journal of the live entries alone.
    public void G() throws IOException {
        this.j.close();
        this.j = new u_2(new FileOutputStream(new File(this.directory, "journal")));
        for (Map.Entry<String, Integer> entry : this.sizes.entrySet()) {
            write("CLEAN " + entry.getKey() + " " + entry.getValue());
        }
    }
}
