/*
 * Snowman with a fixed position. update centres bounds on the position and adds the frame time to
 * stateTime.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.GameObject;

public class Snowman extends GameObject {
    public static final float SNOWMAN_WIDTH = 1.2f;
    public static final float SNOWMAN_HEIGHT = 1.2f;

    public float stateTime = 0;

    public Snowman(float x, float y) {
        super(x, y, SNOWMAN_WIDTH, SNOWMAN_HEIGHT);
    }

    public void update(float deltaTime) {
        bounds.x = position.x - SNOWMAN_WIDTH / 2;
        bounds.y = position.y - SNOWMAN_HEIGHT / 2;

        stateTime += deltaTime;
    }
}
