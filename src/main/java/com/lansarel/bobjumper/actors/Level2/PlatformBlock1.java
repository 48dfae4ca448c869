/*
 * A one-unit-wide platform that either stays put or, when type is PLATFORM_MOVING, slides sideways
 * at 2 units per second and reverses at the edges of World2.WORLD_WIDTH. Update keeps the
 * collision box centred on the position and counts seconds in stateTime.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World2;

public class PlatformBlock1 extends DynamicGameObject {
    public static final float PLATFORM_WIDTH = 1;
    public static final float PLATFORM_HEIGHT = 0.5f;
    public static final int PLATFORM_STATE_NORMAL = 0;
    public static final int PLATFORM_BREAK = 3 ;
    public static final int PLATFORM_STATIC = 0;
    public static final int PLATFORM_MOVING = 1;
    public static final float PLATFORM_PULVERIZE_TIME = 0.6f;

    public static final float PLATFORM_VELOCITY = 2;

    public int type;
    public int state;
    public float stateTime;

    public PlatformBlock1(int type, float x, float y) {
        super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
        this.type = type;
        this.state = PLATFORM_STATE_NORMAL;
        this.stateTime = 0;
        if (type == PLATFORM_MOVING) {
            velocity.x = PLATFORM_VELOCITY;
        }
    }

    public void update(float deltaTime) {
        if (type == PLATFORM_MOVING) {
            position.add(velocity.x * deltaTime, 0);
            bounds.x = position.x - PLATFORM_WIDTH / 2;
            bounds.y = position.y - PLATFORM_HEIGHT / 2;
            // The centre is held between 0.5 and WORLD_WIDTH minus 0.5 so the block stays inside
            // the world. For example, at x = 0.45 moving at -2, the speed flips to +2 and x snaps
            // to 0.5.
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
