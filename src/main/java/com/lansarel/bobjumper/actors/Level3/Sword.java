/*
 * Sword that stays in place. update re-centres bounds on the position and adds the frame time to
 * stateTime.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.GameObject;

public class Sword extends GameObject {
    public static final float SWORD_WIDTH = 1.03f;
    public static final float SWORD_HEIGHT = 1.3f;

    public float stateTime = 0;

    public Sword(float x, float y) {
        super(x, y, SWORD_WIDTH, SWORD_HEIGHT);
    }

    public void update(float deltaTime) {
        bounds.x = position.x - SWORD_WIDTH / 2;
        bounds.y = position.y - SWORD_HEIGHT / 2;

        stateTime += deltaTime;
    }
}
