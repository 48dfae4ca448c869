/*
 * A 1 by 0.95 collectible worth a COIN_SCORE of 1. Its update recentres the bounds on the position
 * and adds each frame's time to stateTime.
 */
package com.lansarel.bobjumper.actors;

import com.lansarel.bobjumper.GameObject;

public class Coin extends GameObject
{
    public static final float COIN_WIDTH = 1f;
    public static final float COIN_HEIGHT = 0.95f;
    public static final int COIN_SCORE = 1;
    public float stateTime = 0;

    public Coin (float x, float y) {
        super(x, y, COIN_WIDTH, COIN_HEIGHT);
    }

    public void update (float deltaTime) {
        bounds.x = position.x - COIN_WIDTH / 2;
        bounds.y = position.y - COIN_HEIGHT / 2;
        stateTime += deltaTime;
    }
}
