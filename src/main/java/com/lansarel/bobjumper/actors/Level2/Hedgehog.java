/*
 * A stationary hedgehog. Update keeps its 1 by 0.7 collision box centred on position, using half
 * of each size as offsets, and advances stateTime; x and y keep the spawn point.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.lansarel.bobjumper.GameObject;

public class Hedgehog extends GameObject {
    public static final float HEDGEHOG_WIDTH = 1;
    public static final float HEDGEHOG_HEIGHT = 0.7f;
    public float stateTime;
    public float x;
    public float y;

    public Hedgehog(float x, float y) {
        super(x, y, HEDGEHOG_WIDTH, HEDGEHOG_HEIGHT);
        this.x = x;
        this.y = y;
        this.stateTime = 0;
    }

    public void update (float deltaTime) {
        bounds.x = position.x - 0.5f;
        bounds.y = position.y - 0.35f;
        stateTime += deltaTime;
    }
}
