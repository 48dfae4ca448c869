/*
 * A 1 by 0.5 platform whose type, fixed at construction, decides whether it moves. Static
 * platforms only refresh their bounds. Moving platforms slide sideways at 2 units per second and
 * bounce off the world's side walls.
 */
package com.lansarel.bobjumper.actors;

import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World;

public class PlatformBlock1 extends DynamicGameObject
{
    public static final float PLATFORM_WIDTH = 1f;
    public static final float PLATFORM_HEIGHT = 0.5f;
    public static final float PLATFORM_VELOCITY = 2f;
    public static final int PLATFORM_STATIC = 0;
    public static final int PLATFORM_MOVING = 1;
    int type;
    int state;
    float stateTime;

    public PlatformBlock1 (int type, float x, float y) {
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
            // At a wall the velocity flips and the centre is clamped half a width inside, so the
            // platform's edge never crosses the wall. The bounds are set again afterwards from the
            // clamped position.
            if (position.x < PLATFORM_WIDTH / 2) {
                velocity.x = -velocity.x;
                position.x = PLATFORM_WIDTH / 2;
            }
            if (position.x > World.WORLD_WIDTH - PLATFORM_WIDTH / 2) {
                velocity.x = -velocity.x;
                position.x = World.WORLD_WIDTH - PLATFORM_WIDTH / 2;
            }
        }
        bounds.x = position.x - PLATFORM_WIDTH / 2;
        bounds.y = position.y - PLATFORM_HEIGHT / 2;
        stateTime += deltaTime;
    }
}
