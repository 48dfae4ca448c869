/*
 * Checks the high scores screen's sign-in rules through a DesktopAdHandler whose leaderboard and
 * achievement calls are recorded in a list. Signed out, both buttons must show the sign-in-first
 * notice and reach nothing. After signing in, each button must reach the service once, in tap
 * order; a second sign-in tap signs out, and cancel returns to the menu.
 */
package com.lansarel.bobjumper.screens;

import com.lansarel.bobjumper.GameDriver;
import com.lansarel.bobjumper.stubs.DesktopAdHandler;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The high scores screen asks to sign in first, signs in and out through the stand-in, and goes back to the menu. */
class HighScoresTest {
    /**
     * Values of the screen's state field as this test expects them.
     */
    private static final int RUNNING = 0, SIGN_IN_DIALOG = 1, SIGN_IN_FIRST = 3;

    @Test
    void leaderboardAndAchievementsNeedSignInThenReachTheService() throws Throwable {
        // Filled by the overrides when the game calls them and read by the test, so a thread-safe
        // list is used.
        List<String> requests = new CopyOnWriteArrayList<>();
        DesktopAdHandler services = new DesktopAdHandler() {
            @Override public void showLeaderboard(String leaderboardId) { requests.add("leaderboard"); }
            @Override public void showAchievement() { requests.add("achievements"); }
        };
        GameDriver.play(services, d -> {
            d.waitForScreen(MainMenuScreen.class);
            d.tap("highScoreConnectRectangle");
            d.waitForScreen(CheckHighScoreScreen.class);

            for (String button : new String[] {"leaderBoardButtonRectangle", "achievementButtonRectangle"}) {
                d.tap(button);
                assertEquals(SIGN_IN_FIRST, GameDriver.field(d.screen(), "state"), button + " shows the sign-in-first notice");
                d.tap("yesButtonSignInMessageRectangle");
                assertEquals(RUNNING, GameDriver.field(d.screen(), "state"));
            }
            // Checked after both buttons, so neither may have reached the service while signed
            // out.
            assertTrue(requests.isEmpty(), "nothing reaches the service signed out: " + requests);

            d.tap("signInButtonRectangle");
            assertEquals(SIGN_IN_DIALOG, GameDriver.field(d.screen(), "state"));
            d.tap("yesButtonSignInRectangle");
            assertTrue(services.isSignedIn());
            d.tap("leaderBoardButtonRectangle");
            d.tap("achievementButtonRectangle");
            // One entry per tap, in tap order; a second call from either tap would show as an
            // extra entry.
            assertEquals(List.of("leaderboard", "achievements"), requests);
            assertEquals(RUNNING, GameDriver.field(d.screen(), "state"));

            // The same button and confirm, tapped while signed in, sign out.
            d.tap("signInButtonRectangle");
            d.tap("yesButtonSignInRectangle");
            assertFalse(services.isSignedIn());

            d.tap("cancelButton2Rectangle");
            d.waitForScreen(MainMenuScreen.class);
        });
    }
}
