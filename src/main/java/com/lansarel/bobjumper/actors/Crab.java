/*
 * A crab that patrols a 2-unit-wide stretch starting at xPlatForm, walking sideways and turning at
 * both ends. update moves it, adds a random rightward push to its speed every 5 to 9 seconds, and
 * keeps it on the stretch. act drives the gdxAI side: it steps the state machine, which starts in
 * MOVE_RIGHT, and, when a steering behaviour is attached, turns that output into velocity and
 * orientation read back through the Steerable methods. CRAB_VELOCITY is static, so all crabs read
 * and write one shared value.
 */
package com.lansarel.bobjumper.actors;

import com.badlogic.gdx.ai.fsm.DefaultStateMachine;
import com.badlogic.gdx.ai.fsm.StateMachine;
import com.badlogic.gdx.ai.steer.Steerable;
import com.badlogic.gdx.ai.steer.SteeringAcceleration;
import com.badlogic.gdx.ai.steer.SteeringBehavior;
import com.badlogic.gdx.ai.utils.ArithmeticUtils;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lansarel.bobjumper.DynamicGameObject;

import java.util.Random;

public class Crab extends DynamicGameObject implements Steerable<Vector2>
{
    /**
     * The constructor adds this shared value to a new crab's x velocity, so the starting speed is
     * whatever the last boost or wall hit left here. As a static float it starts at 0.
     */
    public static float CRAB_VELOCITY;
    public static final float CRAB_HEIGHT = 1.33f;
    public static final float CRAB_WIDTH = 1.2f;
    public float stateTime = 0;
    public float x;
    public float y;
    public float xPlatForm;
    private StateMachine<Crab, CrabState> stateMachine;
    private SteeringBehavior<Vector2> steeringBehavior;
    private final SteeringAcceleration<Vector2> steeringOutput = new SteeringAcceleration<Vector2>(new Vector2());
    private float orientation;
    private float angularVelocity;
    private boolean tagged;
    private float zeroLinearSpeedThreshold = 0.001f;
    private float maxLinearSpeed;
    private float maxLinearAcceleration;
    private float maxAngularSpeed;
    private float maxAngularAcceleration;
    /**
     * Seconds of stateTime before the first speed boost.
     */
    private int rand = 5 + new Random().nextInt(5);

    public Crab (float x, float y, float xPlatForm) {
        super(x, y, CRAB_WIDTH, CRAB_HEIGHT);
        this.x = x;
        this.y = y;
        this.xPlatForm = xPlatForm;
        velocity.add(CRAB_VELOCITY, 0);
        stateMachine = new DefaultStateMachine<Crab, CrabState>(this, CrabState.MOVE_RIGHT);
    }

    public StateMachine<Crab, CrabState> getStateMachine() {
        return stateMachine;
    }

    public void setSteeringBehavior(SteeringBehavior<Vector2> steeringBehavior) {
        this.steeringBehavior = steeringBehavior;
    }

    /**
     * Runs the state machine, then applies the steering behaviour, if one is set, to the velocity
     * and orientation that update() moves by.
     */
    public void act(float deltaTime) {
        stateMachine.update();
        if (steeringBehavior == null) return;
        steeringBehavior.calculateSteering(steeringOutput);
        // Velocity length is capped at maxLinearSpeed, and angular speed at plus or minus
        // maxAngularSpeed. Both start at 0, so set them before attaching a behaviour, or the caps
        // hold the crab still.
        velocity.mulAdd(steeringOutput.linear, deltaTime).limit(maxLinearSpeed);
        angularVelocity = MathUtils.clamp(angularVelocity + steeringOutput.angular * deltaTime,
                -maxAngularSpeed, maxAngularSpeed);
        orientation = ArithmeticUtils.wrapAngleAroundZero(orientation + angularVelocity * deltaTime);
    }

    public float getStateTime() {
        return stateTime;
    }

    public void setStateTime(float stateTime) {
        this.stateTime = stateTime;
    }
    public void update (float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        // The threshold is a whole number from 5 to 9 seconds, drawn again after each boost.
        if (this.stateTime > rand) {
            CRAB_VELOCITY = MathUtils.random(0.5f, 1.0f);
            // The boost is always added in +x, whatever the heading. Moving left at -1, a boost of
            // 0.7 gives -0.3; moving right at 1, it gives 1.7. stateTime resets here and then
            // gains this frame's deltaTime below.
            velocity.add(CRAB_VELOCITY, 0);
            this.stateTime = 0;
            rand = 5 + new Random().nextInt(5);
        }
        // The centre is held between xPlatForm + 0.6 and xPlatForm + 1.4, half the 1.2 width
        // inside the 2-unit stretch. At each end the speed keeps its size but points back inward,
        // and the shared CRAB_VELOCITY is zeroed.
        if (position.x < xPlatForm + CRAB_WIDTH / 2) {
            position.x = xPlatForm + CRAB_WIDTH / 2;
            velocity.x = Math.abs(velocity.x);
            CRAB_VELOCITY = 0;
        }
        if (position.x > xPlatForm + 2 - CRAB_WIDTH / 2) {
            position.x = xPlatForm + 2 - CRAB_WIDTH / 2;
            velocity.x = -Math.abs(velocity.x);
            CRAB_VELOCITY = 0;
        }
        bounds.x = position.x - CRAB_WIDTH / 2;
        // The collision box sits 0.15 higher than a box centred on the position.
        bounds.y = position.y - CRAB_HEIGHT / 2 + 0.15f;
        stateTime += deltaTime;
    }

    @Override public Vector2 getLinearVelocity() { return velocity; }
    @Override public float getAngularVelocity() { return angularVelocity; }
    @Override public float getBoundingRadius() { return CRAB_WIDTH / 2; }
    @Override public boolean isTagged() { return tagged; }
    @Override public void setTagged(boolean tagged) { this.tagged = tagged; }
    @Override public Vector2 getPosition() { return position; }
    @Override public float getOrientation() { return orientation; }
    @Override public void setOrientation(float orientation) { this.orientation = orientation; }
    /**
     * Angles are measured from +y, with positive angles turning toward -x: (0, 1) gives 0 and (-1,
     * 0) gives pi/2. angleToVector below is the inverse, mapping pi/2 back to (-1, 0).
     */
    @Override public float vectorToAngle(Vector2 vector) { return (float) Math.atan2(-vector.x, vector.y); }

    @Override
    public Vector2 angleToVector(Vector2 outVector, float angle) {
        return outVector.set(-(float) Math.sin(angle), (float) Math.cos(angle));
    }

    @Override
    public com.badlogic.gdx.ai.utils.Location<Vector2> newLocation() {
        return new Crab(position.x, position.y, xPlatForm);
    }

    @Override public float getZeroLinearSpeedThreshold() { return zeroLinearSpeedThreshold; }
    @Override public void setZeroLinearSpeedThreshold(float value) { zeroLinearSpeedThreshold = value; }
    @Override public float getMaxLinearSpeed() { return maxLinearSpeed; }
    @Override public void setMaxLinearSpeed(float maxLinearSpeed) { this.maxLinearSpeed = maxLinearSpeed; }
    @Override public float getMaxLinearAcceleration() { return maxLinearAcceleration; }
    @Override public void setMaxLinearAcceleration(float value) { maxLinearAcceleration = value; }
    @Override public float getMaxAngularSpeed() { return maxAngularSpeed; }
    @Override public void setMaxAngularSpeed(float maxAngularSpeed) { this.maxAngularSpeed = maxAngularSpeed; }
    @Override public float getMaxAngularAcceleration() { return maxAngularAcceleration; }
    @Override public void setMaxAngularAcceleration(float value) { maxAngularAcceleration = value; }
}
