/*
 * Walks a snail back and forth along a stretch as wide as PlatformBlock2, starting at xPlatForm.
 * Every interval seconds update adds a random push to the right, and at either end it clamps the
 * snail, turns it around and restarts the timer. SNAIL_VELOCITY is static, so a value one snail
 * draws or clears is seen by every other snail, including one being constructed.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;

public class Snail extends DynamicGameObject {



    public static float SNAIL_VELOCITY;
    public static final float SNAIL_WIDTH = 0.9f;
    public static final float SNAIl_HEIGHT = 1.0f;
    public float stateTime = 0;
    public float xPlatForm, x, y;
    // A whole number from 5 to 10 seconds, drawn again after each boost.
    private int interval = MathUtils.random(5, 10);


    public Snail(float x, float y, float xPlatForm) {

        super(x, y, SNAIL_WIDTH, SNAIl_HEIGHT);
        this.x = x;
        this.xPlatForm = xPlatForm;
        // A static float starts at 0, so a snail built before any boost has no starting speed.
        velocity.add(SNAIL_VELOCITY, 0);

    }

    public void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        if (stateTime > interval) {


            // The push is added rather than set. A snail moving left at -1 that gets a boost of
            // 1.2 ends up at 0.2, now moving right.
            SNAIL_VELOCITY = MathUtils.random(0.5f, 1.5f);
            velocity.add(SNAIL_VELOCITY, 0);
            stateTime = 0;
            interval = MathUtils.random(5, 10);

        }

        // keep the snail on its platform
        if (position.x < xPlatForm + SNAIL_WIDTH / 2) {
            position.x = xPlatForm + SNAIL_WIDTH / 2;
            // Turns right at its own speed; the pending boost is cleared.
            velocity.x = Math.abs(velocity.x);
            SNAIL_VELOCITY = 0;

            // Resetting stateTime at an edge delays the next boost by a full interval after the
            // turn.
            stateTime = 0;

        }
        // On the two-unit stretch the centre ranges from xPlatForm + 0.45 to xPlatForm + 1.55.
        if (position.x > xPlatForm + PlatformBlock2.PLATFORM_WIDTH - SNAIL_WIDTH / 2) {
            position.x = xPlatForm + PlatformBlock2.PLATFORM_WIDTH - SNAIL_WIDTH / 2;
            velocity.x = -Math.abs(velocity.x);
            SNAIL_VELOCITY = 0;

            stateTime = 0;

        }


        bounds.x = position.x - SNAIL_WIDTH / 2;
        bounds.y = position.y - SNAIl_HEIGHT / 2;
        stateTime += deltaTime;
    }


}
