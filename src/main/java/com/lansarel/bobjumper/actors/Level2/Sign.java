/*
 * A stationary sign. Update centres its 1 by 0.9 collision box on position with offsets of 0.5 and
 * 0.45, and advances stateTime.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.lansarel.bobjumper.GameObject;

public class Sign extends GameObject {
    public static final float SIGN_WIDTH = 1;
    public static final float SIGN_HEIGHT = 0.9f;
    public float stateTime;

    public Sign(float x, float y) {
        super(x, y, SIGN_WIDTH, SIGN_HEIGHT);
        this.stateTime = 0;
    }

    public void update (float deltaTime) {
        bounds.x = position.x - 0.5f;
        bounds.y = position.y - 0.45f;
        stateTime += deltaTime;
    }
}
