package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Input.Keys;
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
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Job 8: level 4's goal plays the story and blinks into the battle; won with the sword, the mission-complete story and
 * the end lead to the main menu; lost with punches, the lose notice leads to the main menu.
 */
class BattleJobTest {
    @Test
    void level4GoalLeadsToBattleWonThenBattleLost() throws Throwable {
        GameDriver.play(new DesktopAdHandler(), d -> {
            d.waitForScreen(MainMenuScreen.class);
            d.frame(() -> GamePreferences.prefs.putBoolean("isLevel3Completed", true));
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
                d.frame(() -> {
                    World4 w = ((MainGameScreen4) d.screen()).world4;
                    w.bob.position.set(w.snake.position);
                });
                d.waitForScreen(WinScreen4.class);
                int lines = ((String[]) GameDriver.field(d.screen(), "messages")).length;
                for (int line = 1; line <= lines; line++) d.tap(220, 360);
                d.waitForScreen(TransitionScreen.class);
                assertInstanceOf(BattleBlinkTransition.class, GameDriver.field(d.screen(), "outTransition"));
                d.waitForScreen(BattleScreen.class);

                BattleScreen screen = (BattleScreen) d.screen();
                Battle battle = (Battle) GameDriver.field(screen, "battle");
                MoveSelectBox moves = (MoveSelectBox) GameDriver.field(screen, "moveSelectBox");
                while (battle.getState() == Battle.STATE.READY_TO_PROGRESS) {
                    d.waitFor("Bob's turn", moves::isVisible, 20);
                    // Slot 3 (sword) is right of and below slot 0 (punch).
                    d.key(sword ? Keys.DPAD_RIGHT : Keys.DPAD_LEFT);
                    d.key(sword ? Keys.DPAD_DOWN : Keys.DPAD_UP);
                    int before = battle.getOpponentPokemon().getCurrentHitpoints();
                    d.press(Keys.X);
                    assertEquals(sword ? 40 : 10, before - battle.getOpponentPokemon().getCurrentHitpoints(), "the move chosen hits");
                }
                if (sword) {
                    assertEquals(Battle.STATE.WIN, battle.getState());
                    d.waitFor("the mission complete story", () -> d.screen() instanceof MissionCompleteScreen, 60);
                    int story = ((String[]) GameDriver.field(d.screen(), "messages")).length;
                    for (int line = 1; line <= story; line++) d.tap(220, 360);
                    d.waitForScreen(TheEndScreen.class);
                } else {
                    assertEquals(Battle.STATE.LOSE, battle.getState());
                    d.waitFor("the lose notice", () -> ((Table) field(screen, "loseTextImageTable")).isVisible(), 60);
                    d.tap("yesButtonLoseRectangle");
                }
                d.waitForScreen(MainMenuScreen.class);
            }
        });
    }

    private static Object field(Object object, String name) {
        try {
            return GameDriver.field(object, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
