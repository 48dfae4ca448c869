/*
 * Moves a bee sideways across the world, bouncing off the left and right edges and taking on a
 * small random vertical drift at each bounce. BEE_VELOCITY and rand are static, so every new Bee
 * redraws them and all bees bounce at the latest speed drawn.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World;

import java.util.Random;

public class Bee extends DynamicGameObject {


    public static final float BEE_WIDTH = 0.925f;
    public static final float BEE_HEIGHT = 1f;
    public static float BEE_VELOCITY;
    public static Random rand;
    public float stateTime = 0;

    public Bee(float x, float y) {

        super(x, y, BEE_WIDTH, BEE_HEIGHT);

        rand = new Random();
        // With int bounds MathUtils.random gives a whole number from 4 to 7 inclusive, and the bee
        // starts moving right at that speed.
        BEE_VELOCITY = MathUtils.random(4, 7);
        velocity.add(BEE_VELOCITY, 0);

    }

    public void update(float deltaTime) {


        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        // At the left edge the centre is clamped to half the width, 0.4625, and the bee heads
        // right while drifting up by less than 1 unit per second. The right edge mirrors this with
        // a downward drift.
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
