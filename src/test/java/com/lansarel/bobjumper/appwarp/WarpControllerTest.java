/*
 * Plays one cloud match through WarpController against a CloudServerStub running on a daemon
 * thread, with a raw socket taking the second player's side. A headless libGDX application
 * supplies a render thread. Every listener callback is queued, with a tag if it arrives on any
 * other thread, so the ordered assertions also check which thread delivered it.
 */
package com.lansarel.bobjumper.appwarp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.lansarel.bobjumper.stubs.CloudServerStub;

import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class WarpControllerTest {
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private volatile Thread renderThread;

    private void event(String e) {
        // Tagging here instead of failing lets the mismatch surface in the test thread's
        // assertEquals, where it shows the event text.
        events.add(Thread.currentThread() == renderThread ? e : "off the render thread: " + e);
    }

    private String nextEvent() throws InterruptedException {
        // Waits up to 3 s; a missing event comes back as null and fails the comparison.
        return events.poll(3, TimeUnit.SECONDS);
    }

    @Test
    void matchThroughStandInServer() throws Exception {
        CloudServerStub stub = new CloudServerStub(0);
        Thread serverThread = new Thread(() -> {
            try {
                stub.run();
            } catch (Exception ignored) {
            }
        });
        serverThread.setDaemon(true);
        serverThread.start();
        // The controller is pointed at the server's port before startApp opens its connection.
        System.setProperty(WarpController.PORT_PROPERTY, "" + stub.getPort());
        HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {
            @Override
            public void create() {
                // create runs on the headless application's own loop thread, which becomes the
                // thread every callback must use.
                renderThread = Thread.currentThread();
            }
        }, new HeadlessApplicationConfiguration());

        WarpController warp = WarpController.getInstance();
        warp.startApp("first");
        // As on the screens: the listener is set after startApp, and still hears of the wait.
        warp.setListener(new WarpListener() {
            public void onWaitingStarted(String message) { event("waiting"); }
            public void onError(String message) { event("error " + message); }
            public void onGameStarted(String message) { event("started"); }
            public void onGameFinished(int code, boolean isRemote) { event("finished " + code + " " + isRemote); }
            public void onGameUpdateReceived(String message) { event("update " + message); }
        });
        try {
            assertEquals("waiting", nextEvent());
            try (Socket other = new Socket("127.0.0.1", stub.getPort())) {
                // Reads fail after 3 s instead of hanging the test.
                other.setSoTimeout(3000);
                BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream()));
                PrintWriter out = new PrintWriter(other.getOutputStream(), true);
                // The server announces STARTED to the joining socket, and the controller must
                // report the start as well.
                assertEquals("STARTED", in.readLine());
                assertEquals("started", nextEvent());

                warp.sendGameUpdate("{\"x\":5,\"y\":1}");
                // An update sent by the game reaches the other player as a single line prefixed
                // with UPDATE.
                assertEquals("UPDATE {\"x\":5,\"y\":1}", in.readLine());
                out.println("{\"x\":2.5,\"y\":7}");
                assertEquals("update {\"x\":2.5,\"y\":7}", nextEvent());
            }
            // Closing the other socket ends the match, reported as code 7 with isRemote true.
            assertEquals("finished 7 true", nextEvent());
            warp.handleLeave();
            warp.handleLeave();
            // Leaving twice is quiet: no error follows.
            assertNull(events.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            // Leaving again here ends the match even when an assertion failed, since getInstance
            // hands out a shared controller.
            warp.handleLeave();
            app.exit();
        }
    }
}
