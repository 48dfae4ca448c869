package com.lansarel.bobjumper.screens.transition;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/** Flashes the colour over the screen the given number of times within the duration. */
public class BattleBlinkTransition extends Transition {

    private final int blinks;
    private final Color color;
    private final ShaderProgram shader;

    public BattleBlinkTransition(float duration, int blinks, Color color, ShaderProgram shader, TweenManager tweenManager, AssetManager assetManager) {
        super(duration, tweenManager);
        this.blinks = blinks;
        this.color = color;
        this.shader = shader;
    }

    @Override
    public void render(float delta, SpriteBatch batch) {
        // Each blink is the colour for its first half and clear for its second.
        if ((int) (progress * blinks * 2) % 2 != 0)
            return;
        batch.setShader(shader);
        batch.begin();
        fill(batch, color, 0, 0, width(), height());
        batch.end();
        batch.setShader(null);
    }
}
