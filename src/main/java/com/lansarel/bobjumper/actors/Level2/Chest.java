/*
 * A stationary chest whose update keeps a 1.7 by 1.66 collision box centred on its position and
 * counts elapsed seconds in stateTime.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.lansarel.bobjumper.GameObject;

public class Chest extends GameObject {
    public static final float CHEST_WIDTH = 1.7f;
    public static final float CHEST_HEIGHT = 1.66f;
    public float stateTime;

    public Chest(float x, float y) {
        super(x, y, CHEST_WIDTH, CHEST_HEIGHT);
        this.stateTime = 0;
    }

    public void update (float deltaTime) {
        bounds.x = position.x - 0.5f * 1.7f;
        bounds.y = position.y - 0.5f * 1.66f;
        stateTime += deltaTime;
    }
}
