/*
 * Extra-life pickup that stays in place. update keeps bounds centred on the position and adds the
 * elapsed time to stateTime.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.GameObject;

public class Life extends GameObject {
    public static final float LIFE_WIDTH = 1.0f;
    public static final float LIFE_HEIGHT = 0.97f;
    public static final int LIFE_SCORE = 1;

    public float stateTime = 0;

    public Life(float x, float y) {
        super(x, y, LIFE_WIDTH, LIFE_HEIGHT);
    }

    public void update(float deltaTime) {
        bounds.x = position.x - LIFE_WIDTH / 2;
        bounds.y = position.y - LIFE_HEIGHT / 2;

        stateTime += deltaTime;
    }
}
