/*
 * Checks the extra-life panel in every level, first with the level URL answering and then with
 * nothing listening on it. For each level the test points the game at the answering server, starts
 * the level and edits its world's lives through reflection. It then taps the HUD and the recharge
 * button and compares the screen's state code against the panel, the max-life notice and the
 * check-internet notice. Replies come back asynchronously, so the test waits for state or label
 * changes instead of asserting at once.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;
import com.lansarel.bobjumper.GameDriver;
import com.lansarel.bobjumper.stubs.DesktopAdHandler;
import org.junit.jupiter.api.Test;

import static com.lansarel.bobjumper.screens.PlayLevelsTest.LEVELS;
import static com.lansarel.bobjumper.screens.PlayLevelsTest.WORLDS;
import static com.lansarel.bobjumper.screens.PlayLevelsTest.get;
import static com.lansarel.bobjumper.screens.PlayLevelsTest.set;
import static com.lansarel.bobjumper.screens.PlayLevelsTest.start;
import static com.lansarel.bobjumper.screens.PlayLevelsTest.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** In each level: with the URL server answering 200 a recharge gives a life, up to what the code allows, then the max-life notice; with no server, the check-internet notice. */
class ExtraLifeTest {
    @Test
    void extraLifeOnlineThenMaxLifeAndOfflineCheckInternet() throws Throwable {
        String online = GameDriver.onlineUrl();
        // A URL on the local host at the port the driver reports as closed, so the recharge
        // request cannot connect.
        String offline = "http://127.0.0.1:" + GameDriver.closedPort() + "/";
        try {
            GameDriver.play(new DesktopAdHandler(), d -> {
                d.waitForScreen(MainMenuScreen.class);
                for (int i = 0; i < LEVELS.size(); i++) {
                    int level = i;
                    // Set again at the top of each level because the previous level ended by
                    // switching it to the offline URL.
                    System.setProperty("bobjumper.url", online);
                    d.frame(() -> d.game.setScreen(LEVELS.get(level).apply(d.game)));
                    Screen screen = start(d);
                    // The world field's name comes from WORLDS at the same index as the level
                    // factory, so level 0 uses "world" and level 3 uses "world4".
                    Object world = GameDriver.field(screen, WORLDS.get(i));
                    // Two lives picked up: no recharge above 2.
                    set(d, world, "lifeNumber", 2);
                    tap(d, MainGameBaseScreen.lifeHudRectangle);
                    assertEquals(6, get(screen, "state"), "the extra-life panel");
                    recharge(d, screen, 8, "the max-life notice at 2 lives");
                    assertEquals(2, get(world, "lifeNumber"));
                    tap(d, MainGameBaseScreen.yesMaxLifeRectangle);
                    assertEquals(1, get(screen, "state"), "running after the notice");

                    // No lives: two recharges, then no more in this level.
                    set(d, world, "lifeNumber", 0);
                    tap(d, MainGameBaseScreen.lifeHudRectangle);
                    for (int life = 1; life <= 2; life++) {
                        // The reply changes the level between frames, on the render thread, never while a frame is drawn.
                        int[] whileDrawn = new int[2];
                        Rectangle r = MainGameBaseScreen.rechargeButtonRectangle;
                        d.tap(r.x + r.width / 2, r.y + r.height / 2, () -> {
                            whileDrawn[0] = (int) get(world, "lifeNumber");
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                            whileDrawn[1] = (int) get(world, "lifeNumber");
                        });
                        assertEquals(whileDrawn[0], whileDrawn[1], "lives changed while a frame was drawn");
                        String lives = "" + life;
                        // Starting from 0 lives, the first recharge must show "1" and the second
                        // "2"; the label text is compared as a string.
                        d.waitFor(lives + " lives", () -> MainGameBaseScreen.lifeLabel.getText().toString().equals(lives), 5);
                    }
                    // Closing the panel must return the screen to state 1 before lives are reset
                    // for the next check.
                    tap(d, MainGameBaseScreen.closeButtonUIRectangle);
                    assertEquals(1, get(screen, "state"), "running after the panel's close");
                    set(d, world, "lifeNumber", 0);
                    tap(d, MainGameBaseScreen.lifeHudRectangle);
                    // Lives are back at 0, yet a third recharge in this level still gives the
                    // max-life notice and leaves lives at 0, so the limit counts recharges per
                    // level and not lives held.
                    recharge(d, screen, 8, "the max-life notice with no recharge left");
                    assertEquals(0, get(world, "lifeNumber"));
                    tap(d, MainGameBaseScreen.yesMaxLifeRectangle);

                    System.setProperty("bobjumper.url", offline);
                    tap(d, MainGameBaseScreen.lifeHudRectangle);
                    // With the offline URL the failed request leads to state 7 instead of a new
                    // life.
                    recharge(d, screen, 7, "the check-internet notice");
                    tap(d, MainGameBaseScreen.yesCheckInternetRectangle);
                    assertEquals(1, get(screen, "state"), "running after the notice");
                }
            });
        } finally {
            // Cleared even when an assertion fails, so later tests in the same JVM do not inherit
            // either URL.
            System.clearProperty("bobjumper.url");
        }
    }

    /**
     * Taps the recharge button's centre, then polls until the screen's state equals the expected
     * code, failing with the given description after a limit of 5.
     */
    private static void recharge(GameDriver d, Screen screen, int state, String what) throws Exception {
        tap(d, MainGameBaseScreen.rechargeButtonRectangle);
        d.waitFor(what, () -> (int) get(screen, "state") == state, 5);
    }
}
