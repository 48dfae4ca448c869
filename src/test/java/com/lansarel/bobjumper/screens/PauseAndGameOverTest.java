/*
 * Runs pause and game over in each level, using PlayLevelsTest's level list and helpers. A started
 * level is paused, checked to be frozen and resumed, then restarted by the pause menu's button and
 * by the up key, and left through the pause menu. A fresh level is then brought to game over
 * twice, once for its restart button and once for its menu button. After every restart the new
 * screen is started again, because the old reference no longer belongs to the shown level.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.lansarel.bobjumper.DynamicGameObject;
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
import static org.junit.jupiter.api.Assertions.assertNotSame;

/** In each level: pause, resume, restart the same level, back to the menu; game over, its restart and its menu. */
class PauseAndGameOverTest {
    @Test
    void pauseResumeRestartMenuAndGameOver() throws Throwable {
        GameDriver.play(new DesktopAdHandler(), d -> {
            d.waitForScreen(MainMenuScreen.class);
            for (int i = 0; i < LEVELS.size(); i++) {
                int level = i;
                d.frame(() -> d.game.setScreen(LEVELS.get(level).apply(d.game)));
                Screen screen = start(d);
                tap(d, MainGameBaseScreen.pauseRectangle);
                // State 2 is paused and 1 is running, as the messages say.
                assertEquals(2, GameDriver.field(screen, "state"), "paused");
                DynamicGameObject bob = (DynamicGameObject) GameDriver.field(GameDriver.field(screen, WORLDS.get(i)), "bob");
                float y = bob.position.y;
                d.frames(5);
                // Five frames without any change in Bob's height show that the world is not
                // updated while paused.
                assertEquals(y, bob.position.y, "Bob stands still while paused");
                tap(d, MainGameBaseScreen.closeButtonUIPauseRectangle);
                assertEquals(1, GameDriver.field(screen, "state"), "resumed");

                tap(d, MainGameBaseScreen.pauseRectangle);
                tap(d, MainGameBaseScreen.restartButtonRectangle);
                restarted(screen, d.screen());
                screen = start(d);
                tap(d, MainGameBaseScreen.pauseRectangle);
                // The up key from the pause menu must restart the level in the same way as the
                // button.
                d.key(Keys.DPAD_UP);
                restarted(screen, d.screen());
                screen = start(d);
                tap(d, MainGameBaseScreen.pauseRectangle);
                tap(d, MainGameBaseScreen.menuButtonRectangle);
                d.waitForScreen(MainMenuScreen.class);

                d.frame(() -> d.game.setScreen(LEVELS.get(level).apply(d.game)));
                screen = start(d);
                fall(d, screen, WORLDS.get(i));
                tap(d, MainGameBaseScreen.restartButtonGameOverRectangle);
                restarted(screen, d.screen());
                screen = start(d);
                fall(d, screen, WORLDS.get(i));
                tap(d, MainGameBaseScreen.menuButtonGameOverRectangle);
                d.waitForScreen(MainMenuScreen.class);
            }
        });
    }

    /**
     * A restart must build a new screen object of the same level class.
     */
    private static void restarted(Screen before, Screen after) {
        assertNotSame(before, after, "a new screen");
        assertEquals(before.getClass(), after.getClass(), "of the same level");
    }

    /** Bob falls far below the height he reached: game over. */
    private static void fall(GameDriver d, Screen screen, String worldField) throws Exception {
        set(d, GameDriver.field(screen, worldField), "heightSoFar", 50f);
        // With heightSoFar raised to 50, Bob's current height falls far below it and the screen
        // must reach state 4 within a limit of 2.
        d.waitFor("game over", () -> (int) get(screen, "state") == 4, 2);
    }
}
