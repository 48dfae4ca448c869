/*
 * Holds a fixed 0.7 by 0.7 object; update keeps its bounds centred on position and adds the frame
 * time to stateTime.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.lansarel.bobjumper.GameObject;

public class Spring extends GameObject {
    public static final float SPRING_WIDTH = 0.7f;
    public static final float SPRING_HEIGHT = 0.7f;
    public float stateTime;

    public Spring (float x, float y) {
        super(x, y,SPRING_WIDTH, SPRING_HEIGHT);
        stateTime = 0;

    }

    public void update(float deltaTime) {
        bounds.x = position.x - SPRING_WIDTH / 2;
        bounds.y = position.y - SPRING_HEIGHT / 2;
        stateTime += deltaTime;

    }
}
