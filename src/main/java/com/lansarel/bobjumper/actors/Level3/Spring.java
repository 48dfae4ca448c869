/*
 * Spring that stays in place. update re-centres its bounds on the position and adds the frame time
 * to stateTime.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.GameObject;

public class Spring extends GameObject {
    public static final float SPRING_WIDTH = 0.79f;
    public static final float SPRING_HEIGHT = 0.79f;

    public float stateTime = 0;

    public Spring(float x, float y) {
        super(x, y, SPRING_WIDTH, SPRING_HEIGHT);
    }

    public void update(float deltaTime) {
        bounds.x = position.x - SPRING_WIDTH / 2;
        bounds.y = position.y - SPRING_HEIGHT / 2;

        stateTime += deltaTime;
    }
}
