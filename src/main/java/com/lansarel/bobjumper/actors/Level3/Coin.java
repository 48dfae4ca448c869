/*
 * Coin pickup that stays where it was placed: update only re-centres bounds on the position and
 * adds to stateTime. Its score constants are kept next to its size.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.GameObject;

public class Coin extends GameObject {
    public static final float COIN_WIDTH = 1.0f;
    public static final float COIN_HEIGHT = 0.95f;
    public static final int COIN_SCORE = 1;
    public static final int STAR_SCORE = 1;

    public float stateTime = 0;

    public Coin(float x, float y) {
        super(x, y, COIN_WIDTH, COIN_HEIGHT);
    }

    public void update(float deltaTime) {
        bounds.x = position.x - COIN_WIDTH / 2;
        bounds.y = position.y - COIN_HEIGHT / 2;

        stateTime += deltaTime;
    }
}
