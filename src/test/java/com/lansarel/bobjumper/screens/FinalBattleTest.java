/*
 * Drives level 4 from its goal into the battle twice: the first pass wins with the sword, the
 * second loses with punches. Each pass starts at the main menu, unlocks and scrolls to level 4,
 * moves Bob onto the snake and taps through the story. It checks that the blink transition targets
 * one battle screen even when tapped mid-transition. The battle is played with arrow keys and X,
 * and the hit points lost per move are checked. The win leads through the mission-complete story
 * to the end screen; the loss fades to the menu, and the fade is checked by comparing the mean
 * brightness of two screenshots.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lansarel.bobjumper.GameDriver;
import com.lansarel.bobjumper.World4;
import com.lansarel.bobjumper.battle.Battle;
import com.lansarel.bobjumper.screens.transition.BattleBlinkTransition;
import com.lansarel.bobjumper.stubs.DesktopAdHandler;
import com.lansarel.bobjumper.ui.MoveSelectBox;
import com.lansarel.bobjumper.utility.GamePreferences;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Level 4's goal plays the story and blinks into the battle; won with the sword, the mission-complete story and
 * the end lead to the main menu, and a tap during a fade starts nothing twice; lost with punches, the lose notice fades
 * through black to the main menu.
 */
class FinalBattleTest {
    @Test
    void level4GoalLeadsToBattleWonThenBattleLost() throws Throwable {
        GameDriver.play(new DesktopAdHandler(), d -> {
            d.waitForScreen(MainMenuScreen.class);
            // Marking level 3 as completed unlocks level 4; the write runs inside a frame so it
            // happens on the render thread.
            d.frame(() -> GamePreferences.prefs.putBoolean("isLevel3Completed", true));
            // Each pass ends back on the main menu, which the next pass starts from.
            for (boolean sword : new boolean[] {true, false}) {
                d.tap("playButtonRectangle");
                d.waitForScreen(LevelSelectScreen.class);
                // Level 4 lies below the window: a click on the list gives it the mouse wheel.
                d.tap((Actor) GameDriver.field(d.screen(), "selectStageImage"));
                d.scroll(10);
                d.frames(90);
                d.tap(LevelSelectScreen.getLevel4ImageButton());
                d.waitForScreen(MainGameScreen4.class);
                d.tap(220, 360);
                // Placing Bob on the snake's position counts as reaching level 4's goal and opens
                // WinScreen4.
                d.frame(() -> {
                    World4 w = ((MainGameScreen4) d.screen()).world4;
                    w.bob.position.set(w.snake.position);
                });
                d.waitForScreen(WinScreen4.class);
                int lines = ((String[]) GameDriver.field(d.screen(), "messages")).length;
                // One tap per story line, so a story of 4 lines takes 4 taps before the transition
                // begins.
                for (int line = 1; line <= lines; line++) d.tap(220, 360);
                d.waitForScreen(TransitionScreen.class);
                assertInstanceOf(BattleBlinkTransition.class, GameDriver.field(d.screen(), "outTransition"));
                // The transition's target is read before the extra tap, so assertSame can show the
                // tap did not replace it.
                Object battleScreen = GameDriver.field(d.screen(), "to");
                d.tap(220, 360);
                assertSame(battleScreen, GameDriver.field(d.screen(), "to"), "a tap during the transition starts no second battle");
                d.waitForScreen(BattleScreen.class);

                BattleScreen screen = (BattleScreen) d.screen();
                Battle battle = (Battle) GameDriver.field(screen, "battle");
                MoveSelectBox moves = (MoveSelectBox) GameDriver.field(screen, "moveSelectBox");
                // Each loop turn plays one round; the loop stops once the battle leaves
                // READY_TO_PROGRESS, in a win or a loss.
                while (battle.getState() == Battle.STATE.READY_TO_PROGRESS) {
                    d.waitFor("Bob's turn", moves::isVisible, 20);
                    // Slot 3 (sword) is right of and below slot 0 (punch).
                    d.key(sword ? Keys.DPAD_RIGHT : Keys.DPAD_LEFT);
                    d.key(sword ? Keys.DPAD_DOWN : Keys.DPAD_UP);
                    int before = battle.getOpponentPokemon().getCurrentHitpoints();
                    d.press(Keys.X);
                    // The opponent's hit points must drop by 40 for the sword and by 10 for a
                    // punch, measured around the X press.
                    assertEquals(sword ? 40 : 10, before - battle.getOpponentPokemon().getCurrentHitpoints(), "the move chosen hits");
                }
                if (sword) {
                    assertEquals(Battle.STATE.WIN, battle.getState());
                    d.waitFor("the mission complete story", () -> d.screen() instanceof MissionCompleteScreen, 60);
                    int story = ((String[]) GameDriver.field(d.screen(), "messages")).length;
                    for (int line = 1; line <= story; line++) d.tap(220, 360);
                    d.waitForScreen(TransitionScreen.class);
                    Object end = GameDriver.field(d.screen(), "to");
                    d.tap(220, 360);
                    assertSame(end, GameDriver.field(d.screen(), "to"), "a tap during the fade starts no second fade");
                    d.waitForScreen(TheEndScreen.class);
                } else {
                    assertEquals(Battle.STATE.LOSE, battle.getState());
                    d.waitFor("the lose notice", () -> ((Table) field(screen, "loseTextImageTable")).isVisible(), 60);
                    d.tap("yesButtonLoseRectangle");
                    Screen transition = d.screen();
                    // The state is compared through String.valueOf so the field's type does not
                    // matter; the screenshot is taken only once the transition is fading in.
                    d.waitFor("the fade in", () -> "IN".equals(String.valueOf(field(transition, "state"))), 5);
                    float fadingIn = brightness(d.screenshot());
                    d.waitForScreen(MainMenuScreen.class);
                    float menu = brightness(d.screenshot());
                    // The fading frame must be under half the menu's brightness, for example 0.4
                    // against a menu of 1.5.
                    assertTrue(fadingIn < menu / 2, "the menu comes in from black: " + fadingIn + " then " + menu);
                }
                d.waitForScreen(MainMenuScreen.class);
            }
        });
    }

    /** Mean brightness of the frame, from a grid of samples. */
    private static float brightness(Pixmap shot) {
        Color color = new Color();
        float sum = 0;
        int samples = 0;
        for (int x = 5; x < shot.getWidth(); x += 10) {
            for (int y = 5; y < shot.getHeight(); y += 10) {
                Color.rgba8888ToColor(color, shot.getPixel(x, y));
                sum += color.r + color.g + color.b;
                samples++;
            }
        }
        shot.dispose();
        return sum / samples;
    }

    /**
     * Turns the driver's checked exception into an AssertionError, so the waitFor conditions above
     * can call it directly.
     */
    private static Object field(Object object, String name) {
        try {
            return GameDriver.field(object, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
