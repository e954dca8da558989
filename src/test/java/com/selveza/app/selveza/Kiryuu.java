package com.selveza.app.selveza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kiryuu.KiryuuServer;

// The Kiryuu API stand-in, started once for the run, and the app pointed at it.
class Kiryuu {
    static KiryuuServer server;

    static String start() throws Exception {
        if (server == null) {
            server = new KiryuuServer("stubs/kiryuu.json", 0);
        }
        System.setProperty("kiryuu.api", server.base);
        return server.base;
    }

    // nothing listens on this port, so every request fails
    static void down() {
        System.setProperty("kiryuu.api", "http://127.0.0.1:1");
    }

    // Volley and Glide answer on the main looper: run it until done holds, 10 s at most
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
