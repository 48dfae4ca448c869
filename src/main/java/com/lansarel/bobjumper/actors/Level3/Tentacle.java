package com.lansarel.bobjumper.actors.Level3;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;

/**
 * Patrols a two-unit span starting at xPlatForm. The speed field is static, so all tentacles share
 * it.
 */
public class Tentacle extends DynamicGameObject {

    public static final float TENTACLE_WIDTH = 0.9f;
    public static final float TENTACLE_HEIGHT = 1.0f;
    public static float TENTACLE_VELOCITY = MathUtils.random(3, 5);
    public float stateTime = 0;
    public float x = 0;
    public float xPlatForm = 0;
    public float y = 0;
    // Drawn again after each boost, from integer parts: a wait of 3 to 10 seconds.
    private float TIME = MathUtils.random(3, 5) + MathUtils.random(0, 5);

    public Tentacle(float x, float y, float xPlatForm) {
        super(x, y, TENTACLE_WIDTH, TENTACLE_HEIGHT);

        this.x = x;
        this.xPlatForm = xPlatForm;

        velocity.add(TENTACLE_VELOCITY, 0);
    }

    public void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        if (stateTime > TIME) {
            // Adds 0.5 to 1.5 to the current speed instead of replacing it.
            TENTACLE_VELOCITY = MathUtils.random(0.5f, 1.5f);
            velocity.add(TENTACLE_VELOCITY, 0);
            stateTime = 0;
            TIME = MathUtils.random(3, 5) + MathUtils.random(0, 5);
        }


        // The span for the centre is [xPlatForm + 0.45, xPlatForm + 1.55]. Each edge turns the
        // tentacle back at its own speed; the shared speed is zeroed after a turn.
        if (position.x < xPlatForm + (TENTACLE_WIDTH / 2)) {
            position.x = xPlatForm + (TENTACLE_WIDTH / 2);
            velocity.x = Math.abs(velocity.x);
            TENTACLE_VELOCITY = 0;

        }
        if (position.x > xPlatForm + 2 - (TENTACLE_WIDTH / 2)) {
            position.x = xPlatForm + 2 - (TENTACLE_WIDTH / 2);
            velocity.x = -Math.abs(velocity.x);
            TENTACLE_VELOCITY = 0;
        }

        bounds.x = position.x - TENTACLE_WIDTH / 2;
        bounds.y = position.y - TENTACLE_HEIGHT / 2;
        stateTime += deltaTime;
    }
}
