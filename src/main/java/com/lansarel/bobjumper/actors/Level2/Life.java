/*
 * A stationary extra-life pickup worth LIFE_SCORE. Update centres its 1 by 0.97 collision box on
 * position and adds each frame's time to stateTime.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.lansarel.bobjumper.GameObject;

public class Life extends GameObject {
    public static final float LIFE_WIDTH = 1;
    public static final float LIFE_HEIGHT = 0.97f;
    public static final int LIFE_SCORE = 1;

    public float stateTime;

    public Life(float x, float y) {
        super(x, y, LIFE_WIDTH, LIFE_HEIGHT);
        this.stateTime = 0;
    }

    public void update(float deltaTime) {
        bounds.x = position.x - 0.5f;
        bounds.y = position.y - 0.97f/2 ;

        stateTime += deltaTime;
    }
}
