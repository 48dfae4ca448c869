/*
 * Keeps a tentacle on a PlatformBlock2. Each call copies the platform's x and keeps the tentacle's
 * own y. The speed added in the constructor is never applied by updateFollowPlatform2, so the
 * tentacle moves only with the platform it is given.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;

public class Tentacle2 extends DynamicGameObject {

    public static final float TENTACLE_WIDTH = 0.9f;
    public static final float TENTACLE_HEIGHT = 1.0f;
    /**
     * Drawn once, when the class loads, as an int from 2 to 4, and shared by all instances.
     */
    public static float TENTACLE_VELOCITY = MathUtils.random(2,4);
    public float stateTime = 0;


    public Tentacle2(float x, float y) {
        super(x, y, TENTACLE_WIDTH, TENTACLE_HEIGHT);
        velocity.add(TENTACLE_VELOCITY, 0);
    }

    public void updateFollowPlatform2(float deltaTime, PlatformBlock2 platform) {
        if(position.x != platform.position.x) {
            position.x = platform.position.x;
        }

        // The hitbox is shifted 0.2 units right of the sprite's centre.
        bounds.x = position.x - TENTACLE_WIDTH / 2 + 0.2f;
        bounds.y = position.y - TENTACLE_HEIGHT / 2;
        stateTime += deltaTime;
    }
}
