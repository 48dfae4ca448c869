/*
 * Models a two-unit-wide platform that is either static or, with type PLATFORM_MOVING, slides
 * sideways and bounces between the edges of World4's width. Snail takes this width as the length
 * of the stretch it walks.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World4;

public class PlatformBlock2 extends DynamicGameObject {
    public static final float PLATFORM_WIDTH = 2.0f;
    public static final float PLATFORM_HEIGHT = 0.5f;
    public static final int PLATFORM_STATIC = 0;
    public static final int PLATFORM_MOVING = 1;
    /**
     * Drawn once at class load as a whole number from 2 to 4, and shared by every moving
     * PlatformBlock2 separately from PlatformBlock1's speed.
     */
    public static final float PLATFORM_VELOCITY = MathUtils.random(2, 4);
    int type;
    int state;
    float stateTime;

    public PlatformBlock2 (int type, float x, float y) {
        super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
        this.type = type;
        this.state = PLATFORM_STATIC;
        stateTime = 0;
        if (type == PLATFORM_MOVING) {
            velocity.x = PLATFORM_VELOCITY;;

        }

    }

    public void update (float deltaTime) {
        // Only the moving type changes position; the static type just has its bounds refreshed
        // below.
        if (type == PLATFORM_MOVING) {
            position.add(velocity.x * deltaTime, 0);
            bounds.x = position.x - PLATFORM_WIDTH / 2;
            bounds.y = position.y - PLATFORM_HEIGHT / 2;
            // The centre stays at least one unit, half the width, from each edge. A centre at 0.8
            // is clamped to 1 and its direction reversed.
            if (position.x < PLATFORM_WIDTH / 2) {
                position.x = PLATFORM_WIDTH / 2;
                velocity.x = -velocity.x;
            }
            if (position.x > World4.WORLD_WIDTH - PLATFORM_WIDTH / 2) {
                position.x = World4.WORLD_WIDTH - PLATFORM_WIDTH / 2;
                velocity.x = -velocity.x;
            }
        }

        bounds.x = position.x - PLATFORM_WIDTH / 2;
        bounds.y = position.y - PLATFORM_HEIGHT / 2;
        stateTime += deltaTime;



    }

}
