/*
 * One-unit platform that either stays still or slides sideways, turning back at both edges of
 * World3.WORLD_WIDTH. The type set in the constructor decides which, and bounds are re-centred on
 * every update in both cases.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World3;

public class PlatformBlock1 extends DynamicGameObject {
    public static final float PLATFORM_WIDTH = 1.0f;
    public static final float PLATFORM_HEIGHT = 0.5f;
    public static final int PLATFORM_STATIC = 0;
    public static final int PLATFORM_MOVING = 1;
    /**
     * Drawn once, when the class loads, as an int from 2 to 4. Every moving block of this class
     * shares that speed.
     */
    public static final float PLATFORM_VELOCITY = MathUtils.random(2,4);

    int type;
    int state;
    float stateTime;

    public PlatformBlock1(int type, float x, float y) {
        super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
        this.type = type;
        this.state = PLATFORM_STATIC;
        this.stateTime = 0;
        // Only PLATFORM_MOVING gets a speed. Any other type value leaves the platform still.
        if (type == PLATFORM_MOVING)
            velocity.x = PLATFORM_VELOCITY;
    }

    public void update(float deltaTime) {

        if (type == PLATFORM_MOVING) {
            position.add(velocity.x * deltaTime, 0);
            bounds.x = position.x - PLATFORM_WIDTH / 2;
            bounds.y = position.y - PLATFORM_HEIGHT / 2;

            // The speed is reversed and the centre clamped, so the platform never passes the edge.
            // With width 1 the centre stays in [0.5, WORLD_WIDTH - 0.5].
            if (position.x < PLATFORM_WIDTH / 2) {
                velocity.x = -velocity.x;
                position.x = PLATFORM_WIDTH / 2;
            }
            if (position.x > World3.WORLD_WIDTH - PLATFORM_WIDTH / 2) {
                velocity.x = -velocity.x;
                position.x = World3.WORLD_WIDTH - PLATFORM_WIDTH / 2;
            }
            }
            // Runs for static platforms too, so bounds follow a position that was changed from
            // outside.
            bounds.x = position.x - PLATFORM_WIDTH / 2;
            bounds.y = position.y - PLATFORM_HEIGHT / 2;

            stateTime += deltaTime;
    }
}
