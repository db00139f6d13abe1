// Stand-in for okhttp's disk cache under its shrunk name: a file for each entry, dropped least recently used first, and a journal.
package ib;

import com.ixlevia.widget.DispatchRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import rb.u_2;

public final class g {
    // n initialized, o closed, p a trim failed, q a rebuild failed; l counts redundant journal lines.
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public int l;
    public u_2 j;
    final File directory;
    final long maxSize;
    long size;
    final LinkedHashMap<String, Integer> entries = new LinkedHashMap<>(16, 0.75f, true);

    public g(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        directory.mkdirs();
        this.j = new u_2(new FileOutputStream(new File(directory, "journal"), true));
        this.n = true;
    }

    public synchronized void put(String key, byte[] value) throws IOException {
        Files.write(new File(this.directory, key).toPath(), value);
        Integer old = this.entries.put(key, value.length);
        if (old != null) {
            this.size -= old;
            this.l++;
        }
        this.size += value.length;
        write(this.j, "CLEAN " + key + " " + value.length);
        if (this.size > this.maxSize || B()) {
            new Thread(new DispatchRunnable(this, 7)).start();
        }
    }

    static void write(u_2 journal, String line) throws IOException {
        journal.write((line + "\n").getBytes());
        journal.flush();
    }

    public void I() throws IOException {
        while (this.size > this.maxSize) {
            Map.Entry<String, Integer> eldest = this.entries.entrySet().iterator().next();
            this.entries.remove(eldest.getKey());
            this.size -= eldest.getValue();
            new File(this.directory, eldest.getKey()).delete();
            this.l++;
            write(this.j, "REMOVE " + eldest.getKey());
        }
    }

    public boolean B() {
        return this.l >= 2000 && this.l >= this.entries.size();
    }

    // Writes the live entries to a new journal that then takes the old one's place.
    public void G() throws IOException {
        this.j.close();
        File journal = new File(this.directory, "journal");
        File rebuilt = new File(this.directory, "journal.tmp");
        try (u_2 writer = new u_2(new FileOutputStream(rebuilt))) {
            for (Map.Entry<String, Integer> entry : this.entries.entrySet()) {
                write(writer, "CLEAN " + entry.getKey() + " " + entry.getValue());
            }
        }
        if (!rebuilt.renameTo(journal)) {
            throw new IOException("Can't replace " + journal);
        }
        this.j = new u_2(new FileOutputStream(journal, true));
    }
}
