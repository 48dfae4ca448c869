/*
 * A two-unit-wide platform that stays still or, for PLATFORM_MOVING, slides at 2 units per second
 * and bounces off the sides of World2.WORLD_WIDTH, with a collision box centred on its position.
 */
package com.lansarel.bobjumper.actors;

import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World2;

public class PlatformBlock2 extends DynamicGameObject {
    public static final float PLATFORM_WIDTH = 2;
    public static final float PLATFORM_HEIGHT = 0.5f;
    public static final int PLATFORM_STATIC = 0;
    public static final int PLATFORM_MOVING = 1;
    public static final float PLATFORM_VELOCITY = 2;

    /**
     * These fields are package-private; state is set to PLATFORM_STATIC at construction and update
     * never changes it.
     */
    int type;
    int state;
    float stateTime;

    public PlatformBlock2 (int type, float x, float y) {
        super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
        this.type = type;
        this.state = PLATFORM_STATIC;
        this.stateTime = 0;
        if (type == PLATFORM_MOVING) {
            velocity.x = PLATFORM_VELOCITY;
        }
    }

    public void update (float deltaTime) {
        if (type == PLATFORM_MOVING) {
            position.add(velocity.x * deltaTime, 0);
            bounds.x = position.x - PLATFORM_WIDTH / 2;
            bounds.y = position.y - PLATFORM_HEIGHT / 2;
            // Keeps the centre between 1 and WORLD_WIDTH minus 1: a block at x = 0.9 moving at -2
            // reverses to +2 and is placed at 1.
            if (position.x < PLATFORM_WIDTH / 2) {
                velocity.x = -velocity.x;
                position.x = PLATFORM_WIDTH / 2;
            }
            if (position.x > World2.WORLD_WIDTH - PLATFORM_WIDTH / 2) {
                velocity.x = -velocity.x;
                position.x = World2.WORLD_WIDTH - PLATFORM_WIDTH / 2;
            }
        }

        bounds.x = position.x - PLATFORM_WIDTH / 2;
        bounds.y = position.y - PLATFORM_HEIGHT / 2;
        stateTime += deltaTime;
    }
}
