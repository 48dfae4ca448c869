/*
 * Keeps a fixed 0.7 by 0.7 hazard; update only re-centres its bounds on position and adds the
 * frame time to stateTime.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.lansarel.bobjumper.GameObject;

public class EvilFlower extends GameObject {

    public static final float EVILFLOWER_WIDTH = 0.7f;
    public static final float EVILFLOWER_HEIGHT = 0.7f;
    public float stateTime;

    public EvilFlower(float x, float y) {

        super(x, y, EVILFLOWER_WIDTH, EVILFLOWER_HEIGHT);
        stateTime = 0;
    }

    public void update(float deltaTime) {

        // The corner sits half a size below and left of the centre, so a centre of (3, 5) gives
        // (2.65, 4.65).
        bounds.x = position.x - EVILFLOWER_WIDTH / 2;
        bounds.y = position.y - EVILFLOWER_HEIGHT / 2;
        stateTime += deltaTime;

    }
}
