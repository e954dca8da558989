package com.selveza.app.selveza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kiryuu.KiryuuServer;

// The Kiryuu API stand-in, started once for the run, and the app pointed at it.
class Kiryuu {
    /**
     * Shared by every test in the run. It is started once and never stopped.
     */
    static KiryuuServer server;

    static String start() throws Exception {
        if (server == null) {
            // Port 0 takes a free port. The data file path is relative to the working directory.
            server = new KiryuuServer("stubs/kiryuu.json", 0);
        }
        // Set on every call, so it undoes an earlier down() or hold().
        System.setProperty("kiryuu.api", server.base);
        return server.base;
    }

    // nothing listens on this port, so every request fails
    static void down() {
        System.setProperty("kiryuu.api", "http://127.0.0.1:1");
    }

    // a server that takes the app's requests and holds them: answer sends one back, close fails them
    static ServerSocket hold() throws Exception {
        // Nothing accepts on this socket until answer, so the app's request waits.
        ServerSocket held = new ServerSocket(0);
        System.setProperty("kiryuu.api", "http://127.0.0.1:" + held.getLocalPort());
        return held;
    }

    static void answer(ServerSocket held, String body) throws Exception {
        try (Socket request = held.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(request.getInputStream(), StandardCharsets.UTF_8));
            // Reads headers up to the blank line, so the reply follows the whole request.
            while (!in.readLine().isEmpty()) {
            }
            // HTTP/1.0 with no Content-Length, so the body ends when the socket closes at the end
            // of the try.
            request.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
        }
        // After one answer the port is closed, so any further request to it fails.
        held.close();
    }

    // Volley and Glide answer on the main looper: run it until done holds, 10 s at most
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Idles in 50 ms steps with short sleeps so background threads can deliver. The final
        // assert turns a 10 s timeout into a failure.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
