/*
 * Fills the whole GUI area with the given colour, raising its alpha from none to full as the
 * inherited progress runs from 0 to 1.
 */
package com.lansarel.bobjumper.screens.transition;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** Covers the screen with the colour, from clear to opaque. */
public class FadeOutTransition extends Transition {

    /**
     * This is a private copy, so setting the alpha each frame never changes the caller's Color.
     */
    private final Color color = new Color();

    public FadeOutTransition(float duration, Color color, TweenManager tweenManager, AssetManager assetManager) {
        super(duration, tweenManager);
        this.color.set(color);
    }

    @Override
    public void render(float delta, SpriteBatch batch) {
        // The caller's alpha is replaced; at progress 0.25 the fill is 25% opaque.
        color.a = progress;
        batch.begin();
        fill(batch, color, 0, 0, width(), height());
        batch.end();
    }
}
