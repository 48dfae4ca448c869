package com.lansarel.bobjumper.actors;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;

import java.util.Random;

/**
 * Walks back and forth on a platform 2 units wide that starts at xPlatForm, with random speed
 * boosts.
 */
public class Crab extends DynamicGameObject
{
    /**
     * Static, so the value is shared by every crab. A change from one crab affects the others.
     */
    public static float CRAB_VELOCITY;
    public static final float CRAB_HEIGHT = 1.33f;
    public static final float CRAB_WIDTH = 1.2f;
    public float stateTime = 0;
    public float x;
    public float y;
    public float xPlatForm;

    public Crab (float x, float y, float xPlatForm) {
        super(x, y, CRAB_WIDTH, CRAB_HEIGHT);
        this.x = x;
        this.y = y;
        this.xPlatForm = xPlatForm;
        velocity.add(CRAB_VELOCITY, 0);

    }

    public float getStateTime() {
        return stateTime;
    }

    public void setStateTime(float stateTime) {
        this.stateTime = stateTime;
    }
    public void update (float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        // A new threshold is drawn each update, a whole number from 5 to 9 seconds.
        int rand = 5 + new Random().nextInt(5);
        if (this.stateTime > rand) {
            CRAB_VELOCITY = MathUtils.random(0.5f, 1.0f);
            // Adds 0.5 to 1.0 to the current x velocity, then restarts the timer.
            velocity.add(CRAB_VELOCITY, 0);
            this.stateTime = 0;
        }
        // Keeps the crab between xPlatForm + 0.6 and xPlatForm + 1.4, so its whole width stays on
        // the platform.
        if (position.x < xPlatForm + CRAB_WIDTH / 2) {
            position.x = xPlatForm + CRAB_WIDTH / 2;
            velocity.x = CRAB_VELOCITY;
            CRAB_VELOCITY = 0;
        }
        if (position.x > xPlatForm + 2 - CRAB_WIDTH / 2) {
            position.x = xPlatForm + 2 - CRAB_WIDTH / 2;
            velocity.x = -CRAB_VELOCITY;
            CRAB_VELOCITY = 0;
        }
        bounds.x = position.x - CRAB_WIDTH / 2;
        // The hit box is raised by 0.15 above the centred position.
        bounds.y = position.y - CRAB_HEIGHT / 2 + 0.15f;
        stateTime += deltaTime;
    }
}
