/*
 * Penguin with a fixed position. update re-centres its bounds on the position and adds to
 * stateTime every frame.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.GameObject;

public class Penguin extends GameObject {
    public static final float PENGUIN_WIDTH = 0.90f;
    public static final float PENGUIN_HEIGHT = 1.0f;

    public float stateTime = 0;

    public Penguin(float x, float y) {
        super(x, y, PENGUIN_WIDTH, PENGUIN_HEIGHT);
    }

    public void update(float deltaTime) {
            bounds.x = position.x - PENGUIN_WIDTH / 2;
            bounds.y = position.y - PENGUIN_HEIGHT / 2;


        stateTime += deltaTime;
    }
}
