/*
 * Draws a background that scrolls down one unit per update call, using two stacked copies of an
 * atlas region picked at random. The constructor picks the region and resets both rectangles. draw
 * paints both copies tinted by the actor's color and parent alpha. update moves them until the
 * upper copy reaches the bottom, then makes it the lower copy and starts a new upper one at the
 * viewport height. The fields are static, so another instance resets the shared scroll.
 */
package com.lansarel.bobjumper.utility;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BackgroundScroll extends Actor {

    private static Rectangle backgroundRectangle1;
    private static Rectangle backgroundRectangle2;

    private static TextureRegion backgroundRegion;

    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

    public int overlap = 6;

    public BackgroundScroll() {

        backgroundRegion = new TextureRegion(
                Assets.getTextureAtlas().findRegion("background_level", Constants.randomBackground()));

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

        // Upper copy at y 0 moves to -1; on the next call -1 + 1 is 0, so it swaps. The 6 extra
        // drawn units cover the gap up to the new copy at the viewport height.
        if (backgroundRectangle2.y - (-1) <= 0) {
            backgroundRectangle1 = backgroundRectangle2;
            backgroundRectangle2 = new Rectangle(0, VIEWPORT_GUI_HEIGHT,
                    backgroundRegion.getRegionWidth(), backgroundRegion.getRegionHeight());
        } else {
            backgroundRectangle1.y += -1;
            backgroundRectangle2.y += -1;
        }
    }
}
