/*
 * Icicle with a fixed position. Its update never applies velocity; it only re-centres bounds and
 * adds to stateTime.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.DynamicGameObject;

public class Icicle extends DynamicGameObject {
    public static final float ICICLE_WIDTH = 0.52f;
    public static final float ICICLE_HEIGHT = 0.7f;

    public float stateTime = 0;

    public Icicle(float x, float y) {
        super(x, y, ICICLE_WIDTH, ICICLE_HEIGHT);
    }

    public void update(float deltaTime) {
        bounds.x = position.x - ICICLE_WIDTH / 2;
        bounds.y = position.y - ICICLE_HEIGHT / 2;

        stateTime += deltaTime;
    }
}
