/*
 * Plays the game end to end through GameDriver. The menu's multiplayer lock is first met with no
 * reachable URL server, then unlocked once the URL property points at a live one. LAN shows its
 * upgrading notice, and a cloud connection fails while the Warp port is closed. After the port is
 * switched to a CloudServerStub, a raw socket joins as the enemy and then leaves. The system
 * properties are changed between taps, so each attempt uses the address set at that moment;
 * screens and their fields are reached by name through GameDriver's reflection.
 */
package com.lansarel.bobjumper.mutiplayer;

import com.lansarel.bobjumper.GameDriver;
import com.lansarel.bobjumper.appwarp.WarpController;
import com.lansarel.bobjumper.mutiplayer.cloud.MultiplayerCloudGameScreen;
import com.lansarel.bobjumper.mutiplayer.cloud.StartMultiplayerCloudScreen;
import com.lansarel.bobjumper.screens.MainMenuScreen;
import com.lansarel.bobjumper.stubs.CloudServerStub;
import com.lansarel.bobjumper.stubs.DesktopAdHandler;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Multiplayer unlocked by the URL server (the check-internet notice without it), LAN's upgrading notice, and a
 * cloud match against a second player (the error notice without the server; once unlocked, the menu skips the notice).
 */
class MultiplayerTest {
    @Test
    void unlockThenLanNoticeThenCloudMatchUntilTheEnemyLeaves() throws Throwable {
        // The working URL is kept aside while both the URL and the Warp port point at a port where
        // the test expects no answer.
        String online = GameDriver.onlineUrl();
        int closedPort = GameDriver.closedPort();
        System.setProperty("bobjumper.url", "http://127.0.0.1:" + closedPort + "/");
        System.setProperty(WarpController.PORT_PROPERTY, "" + closedPort);
        CloudServerStub cloud = new CloudServerStub(0);
        Thread server = new Thread(() -> {
            try {
                cloud.run();
            } catch (Exception ignored) {
            }
        });
        server.setDaemon(true);
        // The server runs on a daemon thread, so it does not keep the JVM alive after the test.
        server.start();

        GameDriver.play(new DesktopAdHandler(), d -> {
            d.waitForScreen(MainMenuScreen.class);
            d.tap("multiplayerRectangle");
            assertEquals(5, GameDriver.field(d.screen(), "state"), "the locked notice");
            d.tap("yesButtonMultiplayerRectangle");
            d.waitFor("the check-internet notice with no URL server", () -> state(d) == 3, 5);
            d.tap("yesCheckInternetRectangle");
            d.tap("multiplayerRectangle");
            // Set before the second yes, so this unlock check reaches the working URL server.
            System.setProperty("bobjumper.url", online);
            d.tap("yesButtonMultiplayerRectangle");
            d.waitFor("the unlocked notice", () -> state(d) == 6, 5);
            d.tap("yesButtonUnLockedMultiplayerRectangle");
            d.waitForScreen(LanCloudScreen.class);

            d.tap("lanButtonRectangle");
            assertEquals(1, GameDriver.field(d.screen(), "state"), "LAN's upgrading notice");
            d.tap("yesButtonUpgradingRectangle");
            d.tap("cloudButtonRectangle");
            d.waitForScreen(StartMultiplayerCloudScreen.class);
            // The cloud still points at the closed port, so the screen ends on the connect error.
            d.waitFor("the error with no cloud server", () -> message(d).equals("ERROR CONNECT GO BACK"), 5);
            d.tap("cancelButtonRectangle");
            d.waitForScreen(MainMenuScreen.class);
            d.tap("multiplayerRectangle");
            d.waitForScreen(LanCloudScreen.class);
            // Only now does the Warp port point at the server, ready for the second cloud attempt.
            System.setProperty(WarpController.PORT_PROPERTY, "" + cloud.getPort());
            d.tap("cloudButtonRectangle");
            d.waitForScreen(StartMultiplayerCloudScreen.class);
            d.waitFor("waiting for the other user", () -> message(d).equals("WATING FOR OTHER USER"), 5);

            try (Socket other = new Socket("127.0.0.1", cloud.getPort())) {
                other.setSoTimeout(5000);
                BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream()));
                // The server tells the joining socket the match has started, and the game moves to
                // its match screen.
                assertEquals("STARTED", in.readLine());
                d.waitForScreen(MultiplayerCloudGameScreen.class);
                // The game's first line to the enemy must be an update carrying its Bob's x.
                assertTrue(in.readLine().startsWith("UPDATE {\"x\":"), "the game sends its Bob's position");
                new PrintWriter(other.getOutputStream(), true).println("{\"x\":3.5,\"y\":7.25}");
                Object renderer = ((MultiplayerCloudGameScreen) d.screen()).rendererCloud;
                // 3.5 and 7.25 are exact in binary, so the renderer's floats can be compared with
                // ==.
                d.waitFor("the enemy's position", () -> enemyAt(renderer, 3.5f, 7.25f), 5);
            }
            // Closing the socket as the try block ends makes the enemy leave, and the game returns
            // to the cloud screen with the win message.
            d.waitForScreen(StartMultiplayerCloudScreen.class);
            assertEquals("YOU WIN! ENEMY LEFT!", message(d));
            d.tap("cancelButtonRectangle");
            d.waitForScreen(MainMenuScreen.class);
        });
    }

    /**
     * Each helper turns reflection's checked exceptions into AssertionError, so it can be called
     * inside the conditions passed to waitFor.
     */
    private static int state(GameDriver d) {
        try {
            return (int) GameDriver.field(d.screen(), "state");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String message(GameDriver d) {
        try {
            // msg holds the notice as separate strings, joined here with single spaces before
            // comparison.
            return String.join(" ", (String[]) GameDriver.field(d.screen(), "msg"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean enemyAt(Object renderer, float x, float y) {
        try {
            return (float) GameDriver.field(renderer, "enemyX") == x && (float) GameDriver.field(renderer, "enemyY") == y;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
