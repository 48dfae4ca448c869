/*
 * Moves a large body of water upward. Its speed depends on how high World3.bob has climbed, so
 * World3.bob must be set before update runs. Each frame moves the water first and then picks the
 * speed for the next frame from Bob's height band.
 */
package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World3;

public class Water extends DynamicGameObject {
    public static final float WATER_WIDTH = 10f;
    public static final float WATER_HEIGHT = 24f;
    public static float WATER_VELOCITY = 0.02f;
    public float stateTime = 0;

    public Water(float x, float y) {
        super(x, y, WATER_WIDTH, WATER_HEIGHT);

        velocity.add(0, WATER_VELOCITY);
    }

    public void update(float deltaTime) {

        // The step is scaled by deltaTime/6*0.05. At 60 fps with speed 230.5 that is 230.5 *
        // 0.0001389 ≈ 0.032 units per frame, about 1.9 per second. The first frame uses the
        // starting 0.02.
        position.add(velocity.x * (deltaTime/6 * 0.05f), velocity.y * (deltaTime/6 * 0.05f));

        // Water rises faster the higher Bob has climbed
        if (World3.bob.position.y > ((World3.WORLD_HEIGHT / 19)* 3) && World3.bob.position.y < ((World3.WORLD_HEIGHT / 19) * 5)) {
            // The bands are in nineteenths of WORLD_HEIGHT and use strict bounds. Below 3/19,
            // exactly on a band edge, or at or above the full height, the code falls through to
            // 200.5.
            velocity.y = 230.5F;
        } else if (World3.bob.position.y > ((World3.WORLD_HEIGHT / 19) * 5) && World3.bob.position.y < ((World3.WORLD_HEIGHT / 19) * 10)) {
            velocity.y = 250.5F;
        } else if (World3.bob.position.y > ((World3.WORLD_HEIGHT / 19)* 10) && World3.bob.position.y < ((World3.WORLD_HEIGHT / 19)* 15)) {
            velocity.y = 270.5F;
        } else if (World3.bob.position.y > ((World3.WORLD_HEIGHT / 19) * 15) && World3.bob.position.y < ((World3.WORLD_HEIGHT / 19) * 19)) {
            velocity.y = 300.5F;
        } else {
            velocity.y = 200.5F;
        }

        bounds.x = position.x - WATER_WIDTH / 2;
        bounds.y = position.y - WATER_HEIGHT / 2;
        stateTime += deltaTime;
    }
}
