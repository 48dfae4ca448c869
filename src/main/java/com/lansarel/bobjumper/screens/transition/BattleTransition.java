/*
 * Draws black strips stacked from the bottom of the GUI area, one per slot of equal height, and
 * each strip's filled height follows the inherited progress. So every slot fills or empties at the
 * same time.
 */
package com.lansarel.bobjumper.screens.transition;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/** Black horizontal bars that open to show the screen, or close to cover it. */
public class BattleTransition extends Transition {

    private final int bars;
    private final boolean open;
    private final ShaderProgram shader;

    public BattleTransition(float duration, int bars, boolean open, ShaderProgram shader, TweenManager tweenManager, AssetManager assetManager) {
        super(duration, tweenManager);
        this.bars = bars;
        this.open = open;
        this.shader = shader;
    }

    @Override
    public void render(float delta, SpriteBatch batch) {
        float barHeight = height() / bars;
        // Each slot is covered from its bottom edge. With 4 bars and a height of 800, each slot is
        // 200 tall; when opening at progress 0.25, 150 of each slot is black.
        float covered = barHeight * (open ? 1 - progress : progress);
        // The shader applies only to these fills; resetting it after end returns the batch to its
        // default shader for later users.
        batch.setShader(shader);
        batch.begin();
        for (int i = 0; i < bars; i++)
            fill(batch, Color.BLACK, 0, i * barHeight, width(), covered);
        batch.end();
        batch.setShader(null);
    }
}
