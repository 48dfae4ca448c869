/*
 * Two-unit platform that is either still or moving sideways, turning back at the edges of
 * World3.WORLD_WIDTH. It follows the same steps as the one-unit block. Tentacle2 copies this
 * platform's x to stay on it.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World3;

public class PlatformBlock2 extends DynamicGameObject {
    public static final float PLATFORM_WIDTH = 2.0f;
    public static final float PLATFORM_HEIGHT = 0.5f;
    public static final int PLATFORM_STATIC = 0;
    public static final int PLATFORM_MOVING = 1;
    /**
     * Drawn once, when the class loads, as an int from 2 to 4, and shared by every moving
     * instance.
     */
    public static final float PLATFORM_VELOCITY = MathUtils.random(2,4);

    int type;
    int state;
    float stateTime;

    public PlatformBlock2(int type, float x, float y) {
        super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
        this.type = type;
        this.state = PLATFORM_STATIC;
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

                // With width 2 the centre is kept within [1, WORLD_WIDTH - 1]. The position is
                // clamped before the speed is reversed, so the next frame moves it back inward.
                if (position.x < 0 + PLATFORM_WIDTH / 2) {
                    position.x = 0 + PLATFORM_WIDTH / 2;
                    velocity.x = -velocity.x;
                }
                if (position.x > World3.WORLD_WIDTH - PLATFORM_WIDTH / 2) {
                    position.x = World3.WORLD_WIDTH - PLATFORM_WIDTH / 2;
                    velocity.x = -velocity.x;
                }
        }

        // Recomputed after any clamp, so the bounds set above for a moving platform are replaced
        // with the final ones.
        bounds.x = position.x - PLATFORM_WIDTH / 2;
        bounds.y = position.y - PLATFORM_HEIGHT / 2;

        stateTime += deltaTime;
    }
}
