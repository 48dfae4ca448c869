/*
 * Opens the quit dialog with ESC and closes it with "no" on the main menu, on each level screen
 * and on the battle screen. Each screen is checked through its state code before and after. The
 * same screen must stay shown after "no".
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.GameDriver;
import com.lansarel.bobjumper.stubs.DesktopAdHandler;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.Function;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

/** ESC opens the quit dialog and its "no" closes it, on the menu, in each level and in the battle. */
class QuitDialogTest {
    @Test
    void escapeOpensTheQuitDialogAndNoCloses() throws Throwable {
        GameDriver.play(new DesktopAdHandler(), d -> {
            d.waitForScreen(MainMenuScreen.class);
            // On the menu the dialog is state 2 and closing returns to 0.
            escapeThenNo(d, 2, 0, (Rectangle) GameDriver.field(d.screen(), "noButtonRectangle"));

            // Each level is shown without being started, yet "no" must leave it in state 1, while
            // the dialog is state 5.
            for (Function<BobJumperGame, Screen> level : List.<Function<BobJumperGame, Screen>>of(MainGameScreen::new, MainGameScreen2::new, MainGameScreen3::new, MainGameScreen4::new)) {
                d.frame(() -> d.game.setScreen(level.apply(d.game)));
                escapeThenNo(d, 5, 1, MainGameBaseScreen.noButtonRectangle);
            }

            // The battle uses its own dialog state 4 and its own "no" rectangle, read from the
            // screen.
            d.frame(() -> d.game.setScreen(new BattleScreen(d.game)));
            escapeThenNo(d, 4, 0, (Rectangle) GameDriver.field(d.screen(), "noButtonRectangleQuit"));
        });
    }

    /**
     * Presses ESC, checks the quit state, taps the centre of the "no" rectangle, checks the
     * running state and checks that the screen was not replaced.
     */
    private static void escapeThenNo(GameDriver d, int quit, int running, Rectangle no) throws Exception {
        Screen screen = d.screen();
        d.key(Keys.ESCAPE);
        assertEquals(quit, GameDriver.field(screen, "state"), "ESC opens the quit dialog on " + screen);
        d.tap(no.x + no.width / 2, no.y + no.height / 2);
        assertEquals(running, GameDriver.field(screen, "state"), "no closes it on " + screen);
        assertSame(screen, d.screen());
    }
}
