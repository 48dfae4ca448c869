/*
 * Draws a vertically scrolling background from two stacked copies of an atlas region, chosen by
 * the level that was just completed. The constructor consumes one completion flag from Constants
 * and resolves the region. draw paints both copies with the actor's color and parent alpha. update
 * moves them down and recycles the upper copy once it slides past the bottom; act does not call
 * it, so the owner must. Every field except overlap and levelCompleted is static, so constructing
 * another instance replaces the region and scroll position for all instances.
 */
package com.lansarel.bobjumper.utility;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Background extends Actor {

    private static Rectangle backgroundRectangle1;
    private static Rectangle backgroundRectangle2;

    private static TextureRegion backgroundRegion;

    /**
     * Copied once when the class loads, so Constants must be constructed before then or these stay
     * 0.
     */
    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

    public int overlap = 6;

    private int levelCompleted;

    public Background() {

        // Flags are checked in order, and only the first one set is used and cleared; if none is
        // set, levelCompleted stays 0 and index 0 is looked up.
        if (Constants.isLevel1Completed) {
            levelCompleted = 1;
            Constants.isLevel1Completed = false;
        } else if (Constants.isLevel2Completed) {
            levelCompleted = 2;
            Constants.isLevel2Completed = false;
        } else if (Constants.isLevel3Completed) {
            levelCompleted = 3;
            Constants.isLevel3Completed = false;
        } else if (Constants.isLevel4Completed) {
            levelCompleted = 4;
            Constants.isLevel4Completed = false;
        }

        backgroundRegion = new TextureRegion(
                Assets.getTextureAtlas().findRegion("background_level", levelCompleted));

        backgroundRectangle1 = new Rectangle(0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        backgroundRectangle2 = new Rectangle(0, VIEWPORT_GUI_HEIGHT, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Drawn height is viewport plus overlap; the rectangles' width and height are ignored.
        batch.draw(backgroundRegion, backgroundRectangle1.x, backgroundRectangle1.y,
                VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT + overlap);
        batch.draw(backgroundRegion, backgroundRectangle2.x, backgroundRectangle2.y,
                VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT + overlap);
    }

    public void update() {

        // Steps 2 units per call, unscaled by frame time. At y = -2 the upper copy becomes the
        // lower; drawn H + overlap tall, it still overlaps the new copy at H.
        if (backgroundRectangle2.y - (-2) <= 0) {
            // On the swap call neither copy moves; the new upper rectangle takes its size from the
            // region, which draw ignores.
            backgroundRectangle1 = backgroundRectangle2;
            backgroundRectangle2 = new Rectangle(0, VIEWPORT_GUI_HEIGHT,
                    backgroundRegion.getRegionWidth(), backgroundRegion.getRegionHeight());
        } else {
            backgroundRectangle1.y += -2;
            backgroundRectangle2.y += -2;
        }
    }
}
