/*
 * Hedgehog that stays in place. update re-centres bounds on the position and adds the frame time
 * to stateTime.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.GameObject;

public class Hedgehog extends GameObject {
    public static final float HEDGEHOG_WIDTH = 1.0f;
    public static final float HEDGEHOG_HEIGHT = 0.62f;

    public float stateTime = 0;

    public Hedgehog(float x, float y) {
        super(x, y, HEDGEHOG_WIDTH, HEDGEHOG_HEIGHT);
    }

    public void update(float deltaTime) {
        bounds.x = position.x - HEDGEHOG_WIDTH / 2;
        bounds.y = position.y - HEDGEHOG_HEIGHT / 2;

        stateTime += deltaTime;
    }
}
