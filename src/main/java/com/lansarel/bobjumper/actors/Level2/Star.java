/*
 * A stationary star pickup. Update centres its 0.5 by 0.49 collision box on position with offsets
 * 0.25 and 0.245, and advances stateTime.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.lansarel.bobjumper.GameObject;

public class Star extends GameObject {
    public static final float STAR_WIDTH = 0.5f;
    public static final float STAR_HEIGHT = 0.49f;
    public float stateTime;

    public Star(float x, float y) {
        super(x, y, STAR_WIDTH, STAR_HEIGHT);
        this.stateTime = 0;
    }

    public void update (float deltaTime) {
        bounds.x = position.x - 0.25f;
        bounds.y = position.y - 0.245f;
        stateTime += deltaTime;
    }
}
