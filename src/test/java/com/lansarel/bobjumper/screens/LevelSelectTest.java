/*
 * Walks level select from the main menu: help and back, the locked notice of levels 2 to 4, then
 * level 1. Each of levels 2 to 4 is then opened after the previous one is marked completed. The
 * screen is rebuilt after each flag change so it reads the locks again. Level 4 lies below the
 * window and is scrolled into view before each tap on it.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lansarel.bobjumper.GameDriver;
import com.lansarel.bobjumper.stubs.DesktopAdHandler;
import com.lansarel.bobjumper.utility.GamePreferences;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNotNull;

/** Menu to level select; level 1 opens; levels 2 to 4 are locked until the one before is completed; help and back. */
class LevelSelectTest {
    /**
     * Both arrays are indexed by level minus 2, so entry 0 is level 2.
     */
    private static final String[] LOCKED = {"level2LockedImageButton", "level3LockedImageButton", "level4LockedImageButton"};
    private static final String[] NOTICE = {"level2LockedTextImage", "level3LockedTextImage", "level4LockedTextImage"};

    @Test
    void levelsOpenOnlyAfterThePreviousOneAndHelpReturns() throws Throwable {
        GameDriver.play(new DesktopAdHandler(), d -> {
            d.waitForScreen(MainMenuScreen.class);
            d.tap("playButtonRectangle");
            d.waitForScreen(LevelSelectScreen.class);

            d.tap((Actor) GameDriver.field(d.screen(), "helpImage"));
            d.waitForScreen(TutorialScreen.class);
            d.tap((Actor) GameDriver.field(d.screen(), "closeButtonTutorialImage"));
            d.waitForScreen(LevelSelectScreen.class);

            for (int level = 2; level <= 4; level++) {
                Actor locked = (Actor) GameDriver.field(d.screen(), LOCKED[level - 2]);
                if (level == 4) scrollIntoView(d, locked);
                d.tap(locked);
                Actor notice = (Actor) GameDriver.field(d.screen(), NOTICE[level - 2]);
                d.waitFor("level " + level + "'s locked notice", notice::isVisible, 2);
                d.tap("yesButtonRectangleLocked");
                // Waiting for the notice to hide keeps the next locked tap from landing on it.
                d.waitFor("the notice closed", () -> !notice.isVisible(), 2);
            }

            d.tap(LevelSelectScreen.getLevel1ImageButton());
            d.waitForScreen(MainGameScreen.class);

            Class<?>[] screens = {MainGameScreen2.class, MainGameScreen3.class, MainGameScreen4.class};
            for (int level = 2; level <= 4; level++) {
                int completed = level - 1;
                d.frame(() -> {
                    // Only the previous level's flag is set, so the level after it must still show
                    // its locked button.
                    GamePreferences.prefs.putBoolean("isLevel" + completed + "Completed", true);
                    d.game.setScreen(new LevelSelectScreen(d.game));
                });
                // Two frames let the new screen lay out before its actors are read.
                d.frames(2);
                if (level < 4) assertNotNull(((Actor) GameDriver.field(d.screen(), LOCKED[level - 1])).getStage(), "level " + (level + 1) + " stays locked");
                Actor open = (Actor) GameDriver.field(d.screen(), "level" + level + "ImageButton");
                if (level == 4) scrollIntoView(d, open);
                d.tap(open);
                Class<?> expected = screens[level - 2];
                d.waitFor(expected.getSimpleName(), () -> expected.isInstance(d.screen()), 5);
            }
        });
    }

    /** Level 4 lies below the window: a click on the list gives it the mouse wheel, which scrolls it down. */
    private static void scrollIntoView(GameDriver d, Actor button) throws Exception {
        d.tap((Actor) GameDriver.field(d.screen(), "selectStageImage"));
        d.scroll(10);
        float[] last = {-1};
        d.waitFor("the list scrolled", () -> {
            float bottom = button.localToScreenCoordinates(new Vector2()).y;
            boolean settled = bottom == last[0] && bottom <= Gdx.graphics.getHeight();
            last[0] = bottom;
            return settled;
        }, 5);
    }
}
