/*
 * A stationary silk object. Update centres its 1 by 1.3 collision box using offsets 0.5 and 0.65,
 * and adds elapsed time to stateTime.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.lansarel.bobjumper.GameObject;

public class Silk extends GameObject {
    public static final float SLIK_WIDTH = 1;
    public static final float SLIK_HEIGHT = 1.3f;
    public float stateTime;

    public Silk(float x, float y) {
        super(x, y, SLIK_WIDTH, SLIK_HEIGHT);
        this.stateTime = 0;
    }

    public void update (float deltaTime) {
        bounds.x = position.x - 0.5f;
        bounds.y = position.y - 0.65f;
        stateTime += deltaTime;
    }
}
