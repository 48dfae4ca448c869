/*
 * Simulates the player. Each update adds World.gravity to velocity, moves by velocity, recentres
 * the collision box, and picks JUMP or FALL from the sign of the vertical speed, resetting
 * stateTime on every change. The hit methods are collision responses: enemy hits stop sideways
 * motion and set HIT, which update never leaves, while platform and mushroom hits send Bob upward
 * in JUMP.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World;

public class Bob extends DynamicGameObject {
    public static final float BOB_WIDTH = 1;
    public static final float BOB_HEIGHT = 1.27f;

    public static final float BOB_JUMP_VELOCITY = 11;
    public static final float BOB_MOVE_VELOCUTY = 20;
    public static final int BOB_STATE_JUMP = 0;
    public static final int BOB_STATE_FALL = 1;
    public static final int BOB_STATE_HIT = 2;
    public static final int BOB_STATE_OVERLAPPED = 3;

    public int state;
    public float stateTime;

    public Bob(float x, float y) {
        super(x, y, BOB_WIDTH, BOB_HEIGHT);
        this.state = BOB_STATE_FALL;
        this.stateTime = 0;
    }

    public void update (float deltaTime) {
        velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.x = position.x - bounds.width / 2;
        bounds.y = position.y - bounds.height / 2;

        // HIT holds once set: neither branch runs after a hit, so Bob keeps falling under gravity
        // in that state. A vertical speed of exactly 0 leaves the state as it is.
        if (velocity.y > 0 && state != BOB_STATE_HIT) {
            if (state != BOB_STATE_JUMP) {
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
        stateTime += deltaTime;
    }

    public void hitBat() {
        // MathUtils.random(-1, 0) returns the int -1 or 0, so Bob either starts dropping slowly or
        // hangs still until gravity takes over.
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitCrab() {
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitSpider() {
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitHedgehog() {
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitEvilFlower() {
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitPlatform() {
        // The bounce speed is 11 times a value from 0.75 to 0.8, so 8.25 to 8.8 units per second;
        // sideways speed is kept.
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.75f, 0.8f);
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }

    public void hitPlatformBlock1() {
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.75f, 0.8f);
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }

    public void hitPlatformBlock2() {
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.75f, 0.8f);
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }

    public void hitMushroom() {
        // A mushroom bounce has a wider spread, 11 times 0.5 to 2.0, anywhere from 5.5 to 22 units
        // per second.
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.5f, 2.0f);
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }

}
