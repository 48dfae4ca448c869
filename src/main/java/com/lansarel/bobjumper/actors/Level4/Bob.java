/*
 * Simulates the player figure. update applies World.gravity, moves the body, re-centres its bounds
 * and keeps it inside the world width, while the hit methods set a new velocity and state when
 * something touches it. In update the state follows the vertical direction, switching between
 * BOB_STATE_JUMP and BOB_STATE_FALL, but once BOB_STATE_HIT is set update never leaves it.
 * stateTime restarts at zero on each state change and otherwise counts seconds in the current
 * state.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World;

public class Bob extends DynamicGameObject {
    public static final float BOB_WIDTH = 1;
    public static final float BOB_HEIGHT = 1.27f;
    public static final float BOB_MOVE_VELOCUTY = 20;
    public static final float BOB_JUMP_VELOCITY = 11;
    public static final int BOB_STATE_JUMP = 0;
    public static final int BOB_STATE_FALL = 1;
    public static final int BOB_STATE_HIT = 2;
    public static final int BOB_STATE_OVERLAPPED = 3;


    public int state;
    public float stateTime;

    public Bob (float x, float y) {

        super(x, y, BOB_WIDTH, BOB_HEIGHT);
        state = BOB_STATE_FALL;
        stateTime = 0;


    }

    public void update (float deltaTime) {
        // Gravity is added before moving, so this frame's step already uses the updated velocity.
        velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.x = position.x - bounds.width / 2;
        bounds.y = position.y - bounds.height / 2;


        // Checking the current state first keeps stateTime running while the direction stays the
        // same. At velocity.y exactly 0 neither branch runs and the state is kept.
        if (velocity.y > 0 && state != BOB_STATE_HIT) {

            if(state != BOB_STATE_JUMP) {
                state = BOB_STATE_JUMP;
                stateTime = 0;
            }


        }
        if (velocity.y < 0 && state != BOB_STATE_HIT) {

            if (state != BOB_STATE_FALL) {
                state = BOB_STATE_FALL;
                stateTime = 0;
            }

        }
        // Limits the centre to 0.5 from each side, half of BOB_WIDTH, without changing the
        // velocity.
        if (position.x < 0.5f)  {
            position.x = 0.5f;
        }

        if (position.x > World.WORLD_WIDTH - 0.5f) {
            position.x = World.WORLD_WIDTH - 0.5f;
        }


        stateTime += deltaTime;


    }


    /**
     * Each enemy hit stops sideways motion and sets the vertical speed to a whole number from the
     * negative bound up to 0. Here that is -3, -2, -1 or 0, so the figure drops or hangs.
     */
    public void hitBird() {
        velocity.set(0, MathUtils.random(-3, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitBee() {
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitCrab() {
        velocity.set(0, MathUtils.random(-3, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitSnail() {
        velocity.set(0, MathUtils.random(-3, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }
    public void hitSpider() {
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }
    public void hitEvilFlower() {
        velocity.set(0,MathUtils.random(-2,0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    /**
     * Only the vertical speed changes, so sideways motion is kept. 11 times 0.7 to 0.8 gives an
     * upward speed of 7.7 to 8.8.
     */
    public void hitPlatform () {
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.7f, 0.8f);
        state = BOB_STATE_JUMP;
        stateTime = 0;

    }

    public void hitPlatformBlock1 () {
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.7f, 0.8f);
        state = BOB_STATE_JUMP;
        stateTime = 0;

    }

    public void hitPlatformBlock2 () {

            velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.7f, 0.8f);

            state = BOB_STATE_JUMP;
        stateTime = 0;

    }

    public void hitSpring () {
        // A spring gives an upward speed from 5.5 to 22, up to double the plain jump speed.
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.5f, 2f);

        state = BOB_STATE_JUMP;
        stateTime = 0;

    }


}
