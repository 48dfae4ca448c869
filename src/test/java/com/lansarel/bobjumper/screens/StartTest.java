package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.lansarel.bobjumper.GameDriver;
import com.lansarel.bobjumper.stubs.DesktopAdHandler;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The game starts on the loading screen, then shows the main menu with the clock and the stored high score. */
class StartTest {
    @Test
    void loadingScreenThenMainMenuWithClockAndHighScore() throws Throwable {
        GameDriver.play(new DesktopAdHandler(), d -> {
            d.waitForScreen(LoadingScreen.class);
            d.frame(() -> Gdx.app.getPreferences(Constants.PREFERENCES).putInteger("highscore", 1234).flush());
            d.waitForScreen(MainMenuScreen.class);
            float top = Constants.VIEWPORT_GUI_HEIGHT;
            int longScore = textColumns(d.screenshot(), 10, top - Assets.highScoreBox.getRegionHeight() - 5, Assets.highScoreBox.getRegionWidth());
            d.frame(() -> GamePreferences.prefs.putInteger("highscore", 7));
            int shortScore = textColumns(d.screenshot(), 10, top - Assets.highScoreBox.getRegionHeight() - 5, Assets.highScoreBox.getRegionWidth());
            assertTrue(shortScore > 0 && longScore > 2 * shortScore, "the stored high score is drawn: " + longScore + " vs " + shortScore);
            // The clock is drawn right of the clock icon.
            assertTrue(textColumns(d.screenshot(), Constants.VIEWPORT_GUI_WIDTH / 2 + 20, top - 40, 120) > 10, "the clock is drawn");
        });
    }

    /** Columns, in a 30 high strip from the GUI point (x, y), that hold a pixel of another colour than the strip's background. */
    private static int textColumns(Pixmap shot, float x, float y, float width) {
        float scale = shot.getWidth() / Constants.VIEWPORT_GUI_WIDTH, yScale = shot.getHeight() / Constants.VIEWPORT_GUI_HEIGHT;
        int x0 = (int) (x * scale), y0 = (int) (y * yScale), background = shot.getPixel(x0 + 4, y0 + 4);
        int columns = 0;
        for (int px = x0 + 4; px < (int) ((x + width) * scale) - 4; px++) {
            for (int py = y0 + 4; py < y0 + (int) (30 * yScale); py++) {
                if (shot.getPixel(px, py) != background) {
                    columns++;
                    break;
                }
            }
        }
        return columns;
    }
}
