/*
 * Moves a snowball from its start point. After a random wait it switches to a leftward roll, and
 * it jumps back to the start when it leaves the left or lower edge. The start point is kept in x
 * and y for that reset, and stateTime times the wait.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;

import java.util.Random;

public class Snowball extends DynamicGameObject {

    public static final float SNOWBALL_WIDTH = 0.5f;
    public static final float SNOWBALL_HEIGHT = 0.5f;
    public static float SNOWBALL_VELOCITY;

    public float stateTime = 0;
    public float deta =0;


    public Random randX;
    /**
     * Spawn point copied from the constructor arguments. The reset below puts the ball back here.
     */
    public float x = 0;
    public float y = 0;

    public Snowball(float x, float y) {
        super(x, y, SNOWBALL_WIDTH, SNOWBALL_HEIGHT);
        velocity.add(SNOWBALL_VELOCITY, SNOWBALL_VELOCITY);
        this.x = x;
        this.y = y;
        this.randX = new Random();
    }

    public void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        // The limit is drawn again every frame as 2.47, 3.47 or 4.47 seconds, so the wait ends at
        // the first frame whose draw falls below stateTime.
        if (stateTime > MathUtils.random(0, 2) + 2.47f) {
            stateTime = 0;
            velocity.x = 0;
            velocity.y = 0;
            // The velocity is cleared before the add, so the ball rolls purely leftward at an
            // integer speed from 2 to 6.
            velocity.add(MathUtils.random(-6, -2), 0);
        }

        // Back to the start point once it leaves the lower or left edge
        if (position.x < SNOWBALL_WIDTH / 2 || position.y < SNOWBALL_HEIGHT / 2) {
            // After a reset the ball rests at its spawn point until the next wait ends and sends
            // it left again.
            stateTime = 0;
            velocity.x = 0;
            velocity.y = 0;
            position.x =x;
            position.y =y;
        }




        bounds.x = position.x - SNOWBALL_WIDTH / 2;
        bounds.y = position.y - SNOWBALL_HEIGHT / 2;

        stateTime += deltaTime;
    }
}
