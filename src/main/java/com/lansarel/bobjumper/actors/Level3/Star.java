/*
 * Star pickup with a fixed position. update centres bounds on the position and adds to stateTime.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.GameObject;

public class Star extends GameObject {
    public static final float STAR_WIDTH = 0.5f;
    public static final float STAR_HEIGHT = 0.49f;

    public float stateTime = 0;

    public Star(float x, float y) {
        super(x, y, STAR_WIDTH, STAR_HEIGHT);
    }

    public void update(float deltaTime) {
        bounds.x = position.x - STAR_WIDTH / 2;
        bounds.y = position.y - STAR_HEIGHT / 2;

        stateTime += deltaTime;
    }
}
