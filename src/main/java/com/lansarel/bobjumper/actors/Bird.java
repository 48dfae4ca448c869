/*
 * A flying actor that crosses the world at a fixed 3 units per second and reverses at each side
 * wall. update moves it first and then lets its state machine clamp and turn it at an edge. Only
 * after that does it set the centred bounds, so the bounds always reflect the clamped position.
 */
package com.lansarel.bobjumper.actors;

import com.badlogic.gdx.ai.fsm.DefaultStateMachine;
import com.badlogic.gdx.ai.fsm.StateMachine;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.ai.msg.Telegram;
import com.lansarel.bobjumper.DynamicGameObject;

public class Bird extends DynamicGameObject implements Telegraph {
    public static final float BIRD_VELOCITY = 3f;
    public static final float BIRD_HEIGHT = 1.0f;
    public static final float BIRD_WIDTH = 0.925f;
    private StateMachine<Bird, BirdState> stateMachine;
    public float stateTime = 0;

    public Bird(float x, float y) {
        super(x, y, BIRD_WIDTH, BIRD_HEIGHT);
        // Starts moving right at 3 units/s, so it starts in MOVE_LEFT, the state that turns it left
        // at the right edge.
        velocity.add(BIRD_VELOCITY, 0);
        stateMachine = new DefaultStateMachine<Bird, BirdState>(this, BirdState.MOVE_LEFT);
    }

    /**
     * Messages go to the state machine. Both BirdState states return false from onMessage, so with
     * no global state set, no message is handled.
     */
    @Override
    public boolean handleMessage(Telegram msg) {
        return stateMachine.handleMessage(msg);
    }

    public StateMachine<Bird, BirdState> getStateMachine() {
        return stateMachine;
    }

    public float getStateTime() {
        return stateTime;
    }

    public void setStateTime(float stateTime) {
        this.stateTime = stateTime;
    }

    public void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        stateMachine.update();
        bounds.x = position.x - BIRD_WIDTH / 2;
        bounds.y = position.y - BIRD_HEIGHT * 0.5f;
        stateTime += deltaTime;
    }
}
