package com.launcher.os14;

import static org.junit.Assert.*;

import com.ixlevia.widget.DispatchRunnable;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CacheTest {
    @Test
    public void cleanupReturnsOnceLastIdleConnectionIsEvicted() {
        boolean[] closed = {false};
        gb.r pool = new gb.r(20_000_000L);
        pool.put(() -> closed[0] = true);
        new DispatchRunnable(pool, 6).run();
        assertTrue(closed[0]);
        assertEquals(-1, pool.a(System.nanoTime()));
    }

    @Test
    public void cleanupTrimsAndRebuildsJournal() throws Exception {
        File directory = Files.createTempDirectory("cache").toFile();
        ib.g cache = new ib.g(directory, 10);
        cache.put("a", new byte[6]);
        cache.put("b", new byte[6]);
        synchronized (cache) {
            cache.l = 2000;
        }
        new DispatchRunnable(cache, 7).run();
        assertFalse(new File(directory, "a").exists());
        assertEquals(0, cache.l);
        assertEquals("CLEAN b 6\n", Files.readString(new File(directory, "journal").toPath()));
    }

    @Test
    public void failedRebuildSetsFlagWithoutThrowing() throws Exception {
        File directory = Files.createTempDirectory("cache").toFile();
        ib.g cache = new ib.g(directory, 10);
        cache.l = 2000;
        new File(directory, "journal").delete();
        directory.delete();
        new DispatchRunnable(cache, 7).run();
        assertTrue(cache.q);
        assertFalse(cache.p);
    }
}
