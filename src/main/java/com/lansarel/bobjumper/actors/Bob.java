/*
 * Bob, the player figure, falls under World.gravity each update. The platform and spring hit
 * methods launch him upward, and the other hit methods stop him dead. He keeps two state records:
 * the int state that update derives from vertical speed, and a BobState machine stepped partway
 * through update. His horizontal position is kept half a unit inside each world edge.
 */
package com.lansarel.bobjumper.actors;

import com.badlogic.gdx.ai.fsm.DefaultStateMachine;
import com.badlogic.gdx.ai.fsm.StateMachine;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.ai.msg.Telegram;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World;

public class Bob extends DynamicGameObject implements Telegraph {
    public static final float BOB_MOVE_VELOCUTY = 20f;
    public static final float BOB_JUMP_VELOCITY = 11f;
    public static final float BOB_WIDTH = 1f;
    public static final float BOB_HEIGHT = 1.27f;
    public static final int BOB_STATE_JUMP = 0;
    public static final int BOB_STATE_FALL = 1;
    public static final int BOB_STATE_HIT = 2;
    public int state = BOB_STATE_FALL;
    public float stateTime = 0;
    private StateMachine<Bob, BobState> stateMachine = new DefaultStateMachine<Bob, BobState>(this, BobState.BOB_STATE_FALL);

    public Bob(float x, float y) {
        super(x, y, BOB_WIDTH, BOB_HEIGHT);
    }

    @Override
    public boolean handleMessage(Telegram msg) {
        return stateMachine.handleMessage(msg);
    }

    public StateMachine<Bob, BobState> getStateMachine() {
        return stateMachine;
    }


    public void update(float deltaTime) {
        velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.x = position.x - bounds.width / 2;
        bounds.y = position.y - bounds.height / 2;

        stateMachine.update();
        // The int state follows the sign of vertical speed but never leaves HIT here, and
        // stateTime restarts only on a real change. At a velocity.y of exactly 0, neither branch
        // runs and the state stays as it was.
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

        // This clamp runs after the bounds were set above, so this frame's bounds still use the
        // unclamped x.
        if (position.x < 0.5f)
            position.x = 0.5f;
        if (position.x > World.WORLD_WIDTH - 0.5f)
            position.x = World.WORLD_WIDTH - 0.5f;

        stateTime += deltaTime;
    }

    public void hitPlatform() {
        // Every platform bounce launches at 8.690001 and sets JUMP directly, which also takes Bob
        // out of HIT.
        velocity.y = 8.690001f;
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }

    public void hitSpring() {
        // The spring speed of 13.64 is about 1.57 times a platform bounce. Since height grows with
        // speed squared, it lifts Bob about 2.46 times as high under the same gravity.
        velocity.y = 13.64f;
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }

    public void hitPlatformBlock1() {
        velocity.y = 8.690001f;
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }

    public void hitPlatformBlock2() {
        velocity.y = 8.690001f;
        state = BOB_STATE_JUMP;
        stateTime = 0;
    }

    public void hitObstacle() {
        velocity.set(0, 0);
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitCrab() {
        velocity.set(0, 0);
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitBird() {
        velocity.set(0, 0);
        state = BOB_STATE_HIT;
        stateTime = 0;
    }

    public void hitWater() {
        velocity.set(0, 0);
        state = BOB_STATE_HIT;
        stateTime = 0;
    }
}
