/*
 * Moves the player under gravity plus a horizontal push, and keeps a JUMP/FALL/HIT state that the
 * hit methods change when something is touched. Each update turns acceleration into velocity, then
 * velocity into position, then re-centres bounds. After that it picks JUMP or FALL from the sign
 * of the vertical speed, clamps x into the world width and adds to stateTime. Obstacle hits stop
 * horizontal motion and set HIT. Platform and spring hits set an upward speed and JUMP. Every
 * state change resets stateTime to zero.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World;

import java.util.Random;

public class Bob extends DynamicGameObject {
    public static final float BOB_WIDTH = 1.0f;
    public static final float BOB_HEIGHT = 1.27f;
    public static final float BOB_MOVE_VELOCUTY = 20.0f;
    public static final float BOB_JUMP_VELOCITY = 11;
    public static final int BOB_STATE_JUMP = 0;
    public static final int BOB_STATE_FALL = 1;
    public static final int BOB_STATE_HIT = 2;
    public static final int BOB_STATE_OVERLAPPED = 3;
    public int state = BOB_STATE_FALL;

    public float stateTime = 0;
    public Random rand = new Random();
    /**
     * Horizontal acceleration added on every update. Only the block platform hits set it, and it
     * keeps its value until the next block hit.
     */
    public int randX = 0;

    public Bob(float x, float y) {
        super(x, y, BOB_WIDTH, BOB_HEIGHT);
    }


    public void update(float deltaTime) {
        // Velocity is updated before position, so this frame's gravity already moves Bob this
        // frame.
        velocity.add(randX * deltaTime, World.gravity.y * deltaTime);
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.x = position.x - bounds.width / 2;
        bounds.y = position.y - bounds.height / 2;

        // update never leaves HIT; only the hit methods that set JUMP bring Bob out of it. When
        // the vertical speed is exactly zero, the state stays as it was.
        if (velocity.y > 0 && state != BOB_STATE_HIT && state != BOB_STATE_JUMP) {
            state = BOB_STATE_JUMP;
            stateTime = 0;
        }

        if (velocity.y < 0 && state != BOB_STATE_HIT && state != BOB_STATE_FALL) {
            state = BOB_STATE_FALL;
            stateTime = 0;
        }

        // Only the position is clamped and velocity.x is kept, so a nonzero randX keeps pushing
        // Bob against the wall.
        if (position.x < BOB_WIDTH / 2) {
            position.x = BOB_WIDTH / 2;
        }
        if (position.x > World.WORLD_WIDTH - BOB_WIDTH / 2) {
            position.x = World.WORLD_WIDTH - BOB_WIDTH / 2;
        }
        stateTime += deltaTime;
    }

    public void hitTentacle() {
        // The int random gives -2, -1 or 0, so Bob drops straight down from rest or at a slow
        // start, and gravity then takes over.
        velocity.set(0, MathUtils.random(-2, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }
    public void hitObstacle() {
        velocity.set(0, MathUtils.random(-2, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }
    public void hitHedgehog() {
        velocity.set(0, MathUtils.random(-2, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }
    public void hitSnowman() {
        velocity.set(0, MathUtils.random(-3, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }
    public void hitSnowBall() {
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }
    public void hitIcicle() {
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitWater() {
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }
    public void hitPenguin() {
        velocity.set(0, MathUtils.random(-2, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }


    public void hitPlatform() {
        // With a jump speed of 11, the launch speed lies between 7.7 and 8.8.
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.7f, 0.8f);
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }


    public void hitPlatformBlock1() {
        // nextInt(10) gives 0 to 9 and the coin flip sets the sign, so randX lies in -9..9. A zero
        // can come from either branch.
        randX = rand.nextFloat() > 0.5f ? rand.nextInt(10) : -rand.nextInt(10);
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.7f, 0.8f);
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }
    public void hitPlatformBlock2() {
        randX = rand.nextFloat() > 0.5f ? rand.nextInt(10) : -rand.nextInt(10);
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.7f, 0.8f);
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }


    public void hitSpring() {
        // Gives a launch speed between 5.5 and 22, so a spring can send Bob lower than a plain
        // platform or twice as high.
        velocity.y = BOB_JUMP_VELOCITY * MathUtils.random(0.5f, 2f);
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }
    public void hitBee() {
        velocity.set(0, MathUtils.random(-1, 0));
        state = BOB_STATE_HIT;
        stateTime = 0;
    }
}
