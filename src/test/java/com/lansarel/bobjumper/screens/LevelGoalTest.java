/*
 * Plays the goal of levels 1 to 3 in turn, starting each from the main menu through level select.
 * For each level it sets a score, moves Bob onto that world's goal object and taps through the
 * story one line at a time. It then checks the stored completion flag and the score label on
 * LevelCompleteScreen. The three levels leave the complete screen in different ways: level 1 by
 * the up key, level 2 by the menu button, and level 3 stays for the final restart check.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lansarel.bobjumper.GameDriver;
import com.lansarel.bobjumper.World;
import com.lansarel.bobjumper.World2;
import com.lansarel.bobjumper.World3;
import com.lansarel.bobjumper.stubs.DesktopAdHandler;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.GamePreferences;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A goal reached in levels 1 to 3 plays the story, unlocks the next level and shows LevelCompleteScreen with
 * the score; its menu leads on to the level just unlocked, and its replay starts the level again.
 */
class LevelGoalTest {
    @Test
    void goalPlaysStoryUnlocksNextLevelAndShowsScoreWithMenuAndReplay() throws Throwable {
        GameDriver.play(new DesktopAdHandler(), d -> {
            d.waitForScreen(MainMenuScreen.class);
            for (int n = 1; n <= 3; n++) {
                // Scores of 7, 14 and 21 differ per level, so a label left over from the previous
                // level cannot pass the check.
                int level = n, score = 7 * level;
                d.tap("playButtonRectangle");
                d.waitForScreen(LevelSelectScreen.class);
                ImageButton button = level == 1 ? LevelSelectScreen.getLevel1ImageButton()
                        : level == 2 ? LevelSelectScreen.getLevel2ImageButton() : LevelSelectScreen.getLevel3ImageButton();
                // A button with a stage is on screen, which is how the test tells that the level
                // is open.
                assertNotNull(button.getStage(), "level " + level + " is open");
                d.tap(button);
                // Level 1's screen class has no number, so the expected names are MainGameScreen,
                // MainGameScreen2 and MainGameScreen3.
                d.waitFor("level " + level, () -> d.screen().getClass().getSimpleName().equals("MainGameScreen" + (level == 1 ? "" : level)), 15);
                d.tap(220, 360);
                // Bob is moved onto the goal with a score to show.
                d.frame(() -> {
                    if (d.screen() instanceof MainGameScreen s) {
                        World w = s.world;
                        w.score = score;
                        w.bob.position.set(w.castle.position);
                    } else if (d.screen() instanceof MainGameScreen2 s) {
                        World2 w = s.world2;
                        w.score = score;
                        w.bob.position.set(w.chest.position);
                    } else if (d.screen() instanceof MainGameScreen3 s) {
                        World3 w = s.world3;
                        w.score = score;
                        w.bob.position.set(w.sword.position);
                    }
                });
                Class<?> story = level == 1 ? WinScreen.class : level == 2 ? WinScreen2.class : WinScreen3.class;
                d.waitFor("the story", () -> story.isInstance(d.screen()), 10);
                int lines = ((String[]) GameDriver.field(d.screen(), "messages")).length;
                // All taps but the last must advance currentMessage to the tap count, so with 3
                // lines it reads 1 and then 2.
                for (int line = 1; line < lines; line++) {
                    d.tap(220, 360);
                    assertEquals(line, GameDriver.field(d.screen(), "currentMessage"), "each tap shows the next line");
                }
                // The last tap ends the story.
                d.tap(220, 360);
                d.waitForScreen(LevelCompleteScreen.class);
                assertTrue(GamePreferences.prefs.getBoolean("isLevel" + level + "Completed"), "level " + level + " is stored as completed");
                // Two frames let the score label update before it is read.
                d.frames(2);
                assertEquals("" + score, ((Label) GameDriver.field(d.screen(), "scoreLabelWinScreen")).getText().toString());
                if (level == 1) {
                    // The up key replays the level, and the level-complete tune stops as with the buttons.
                    d.key(Keys.UP);
                    d.waitForScreen(MainGameScreen.class);
                    assertFalse(Assets.levelCompleteMusic.isPlaying(), "the level-complete tune stopped");
                    // Setting the screen directly returns to the menu for the next level, since
                    // this branch tests the key instead of the menu button.
                    d.frame(() -> d.game.setScreen(new MainMenuScreen(d.game)));
                } else if (level < 3) {
                    d.tap("menuButtonRectangle");
                    d.waitForScreen(MainMenuScreen.class);
                }
            }
            // Level 3 skipped both branches, so the restart button is tapped on its complete
            // screen and must reopen level 3.
            d.tap("restartButtonRectangle");
            d.waitForScreen(MainGameScreen3.class);
        });
    }
}
