package com.lansarel.bobjumper.screens.transition;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lansarel.bobjumper.utility.Constants;

/**
 * Tweens its progress from 0 to 1 over the duration, on the TweenManager the game updates every
 * frame. The tween starts on the first update, so the time counts from when the transition runs.
 */
public abstract class Transition implements TweenAccessor<Transition> {

    private static Texture white;

    private final float duration;
    private final TweenManager tweenManager;
    private boolean started;
    protected float progress;

    public Transition(float duration, TweenManager tweenManager) {
        this.duration = duration;
        this.tweenManager = tweenManager;
    }

    public void update(float delta) {
        if (!started) {
            started = true;
            Tween.to(this, 0, duration).target(1).ease(Linear.INOUT).start(tweenManager);
        }
    }

    public boolean isFinished() {
        return progress >= 1;
    }

    /** Draws on the given batch, which has the GUI projection set and is not begun. */
    public abstract void render(float delta, SpriteBatch batch);

    /** Fills the rectangle, in GUI units, with the colour. */
    protected static void fill(SpriteBatch batch, Color color, float x, float y, float width, float height) {
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new Texture(pixmap);
            pixmap.dispose();
        }
        batch.setColor(color);
        batch.draw(white, x, y, width, height);
    }

    protected static float width() {
        return Constants.VIEWPORT_GUI_WIDTH;
    }

    protected static float height() {
        return Constants.VIEWPORT_GUI_HEIGHT;
    }

    @Override
    public int getValues(Transition target, int tweenType, float[] returnValues) {
        returnValues[0] = target.progress;
        return 1;
    }

    @Override
    public void setValues(Transition target, int tweenType, float[] newValues) {
        target.progress = newValues[0];
    }
}
