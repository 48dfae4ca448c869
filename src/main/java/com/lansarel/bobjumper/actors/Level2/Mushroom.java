/*
 * A stationary mushroom sized by the SPRING constants. Update centres its 0.79 by 0.49 box using
 * half of each size, 0.395 and 0.245, and advances stateTime.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.lansarel.bobjumper.GameObject;

public class Mushroom extends GameObject {
    public static final float SPRING_WIDTH = 0.79f;
    public static final float SPRING_HEIGHT = 0.49f;
    public float stateTime;

    public Mushroom(float x, float y) {
        super(x, y, SPRING_WIDTH, SPRING_HEIGHT);
        this.stateTime = 0;
    }

    public void update (float deltaTime) {
        bounds.x = position.x - 0.395f;
        bounds.y = position.y - 0.245f;
        stateTime += deltaTime;
    }
}
