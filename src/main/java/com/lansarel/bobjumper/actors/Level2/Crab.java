/*
 * Walks a crab back and forth along a platform whose left edge is xPlatForm, turning at either
 * end. Every 5 to 9 seconds it gets a random sideways boost, stored in the static CRAB_VELOCITY
 * that all crabs share.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;

import java.util.Random;

public class Crab extends DynamicGameObject {
    public static final float CRAB_WIDTH = 1.2f;
    public static final float CRAB_HEIGHT = 1.33f;

    public static float CRAB_VELOCITY;

    public float x;
    public float xPlatForm;
    public float y;
    public float stateTime;
    /**
     * Random().nextInt(5) gives 0 to 4, so the first boost comes after 5 to 9 seconds of
     * stateTime.
     */
    private int boostTime = new Random().nextInt(5) + 5;

    public Crab(float x, float y, float xPlatForm) {
        super(x, y, CRAB_WIDTH, CRAB_HEIGHT);
        this.x = x;
        this.xPlatForm = xPlatForm;
        this.stateTime = 0;
        velocity.add(CRAB_VELOCITY, 0);
    }

    public void update (float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        if (stateTime > boostTime) {
            CRAB_VELOCITY = MathUtils.random(0.5f, 1.5f);
            // The boost of 0.5 to 1.5 is always added toward +x, so it speeds up a crab walking
            // right and slows one walking left.
            velocity.add(CRAB_VELOCITY, 0);
            stateTime = 0;
            boostTime = new Random().nextInt(5) + 5;
        }

        // Keep the crab walking within the 2-unit-wide platform it stands on
        if (position.x < xPlatForm + CRAB_WIDTH/2) {
            position.x = xPlatForm + CRAB_WIDTH/2;
            velocity.x = Math.abs(velocity.x);
            CRAB_VELOCITY = 0 ;
        }
        if (position.x > xPlatForm + PlatformBlock2.PLATFORM_WIDTH - CRAB_WIDTH/2) {
            position.x = xPlatForm + PlatformBlock2.PLATFORM_WIDTH - CRAB_WIDTH/2;
            velocity.x = -Math.abs(velocity.x);
            CRAB_VELOCITY = 0 ;
        }

        bounds.x = position.x - CRAB_WIDTH/2;
        bounds.y = position.y - CRAB_HEIGHT/2 + 0.15f;
        stateTime += deltaTime;
    }
}
