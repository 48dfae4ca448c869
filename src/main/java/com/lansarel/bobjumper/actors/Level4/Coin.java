/*
 * Holds a collectible at a fixed spot; update re-centres its bounds on position and counts the
 * seconds since creation in stateTime.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.lansarel.bobjumper.GameObject;

public class Coin extends GameObject {
    public static final float COIN_WIDTH = 1;
    public static final float COIN_HEIGHT = 0.95f;
    public static final int COIN_SCORE = 1;
    public static final int STAR_SCORE = 1;
    public float stateTime;

    public Coin(float x, float y) {
        super(x, y, COIN_WIDTH, COIN_HEIGHT);

        stateTime = 0;

    }

    public void update(float deltaTime) {

        // Bounds store the lower-left corner, so half the size is subtracted from the centre. A
        // centre of (2, 3) gives (1.5, 2.525).
        bounds.x = position.x - COIN_WIDTH / 2;
        bounds.y = position.y - COIN_HEIGHT / 2;

        stateTime += deltaTime;


    }
}
