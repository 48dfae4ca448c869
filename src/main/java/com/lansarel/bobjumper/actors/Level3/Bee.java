/*
 * Moves a bee sideways across the world and turns it back at each edge of World.WORLD_WIDTH,
 * picking a new random vertical drift on every turn. Each update moves the position first, then
 * handles the edges, then re-centres bounds on the position, and adds to stateTime.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World;

import java.util.Random;

public class Bee extends DynamicGameObject {

    public static final float BEE_WIDTH = 0.925f;
    public static final float BEE_HEIGHT = 1.0f;
    public float stateTime = 0;
    /**
     * Shared by every bee. Each constructor draws it again, and every bee reads the current value
     * when it turns at an edge.
     */
    public static float BEE_VELOCITY;
    public static Random rand;

    public Bee(float x, float y) {
        super(x, y, BEE_WIDTH, BEE_HEIGHT);
        rand = new Random();
        // The int overload of MathUtils.random includes both ends, so the speed is 3, 4 or 5 units
        // per second.
        BEE_VELOCITY  = MathUtils.random(3, 5);
        velocity.add(BEE_VELOCITY, 0);

    }

    public void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        // The centre is clamped so the sprite stays inside. The drift from nextFloat lies in [0,
        // 1), so the bee rises after a left turn and sinks after a right turn.
        if (position.x < BEE_WIDTH / 2) {
            position.x = BEE_WIDTH / 2;
            velocity.x = BEE_VELOCITY;
            velocity.y = rand.nextFloat();
        }
        if (position.x > World.WORLD_WIDTH - BEE_WIDTH / 2) {
            position.x = World.WORLD_WIDTH - BEE_WIDTH / 2;
            velocity.x = -BEE_VELOCITY;
            velocity.y = -rand.nextFloat();
        }

        bounds.x = position.x - BEE_WIDTH / 2;
        bounds.y = position.y - BEE_HEIGHT / 2;


        stateTime += deltaTime;
    }
}
