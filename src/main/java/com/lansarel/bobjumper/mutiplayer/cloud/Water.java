/*
 * Models a rising water object whose speed depends on how high bob is in the cloud world. Each
 * update moves it by its velocity scaled by frame time, recentres its bounds, then picks the next
 * speed from bob's height band.
 */
package com.lansarel.bobjumper.mutiplayer.cloud;

import com.lansarel.bobjumper.DynamicGameObject;

public class Water extends DynamicGameObject {

    public static final float WATER_WIDTH = 10;
    /**
     * Integer arithmetic: 18 * 8 / 6 = 144 / 6 = 24.
     */
    public static final float WATER_HEIGHT = 18 * 8 / 6;
    public static float WATER_VELOCITY = 0.02f;

    public float stateTime = 0;

    public Water(float x, float y) {
        super(x, y, WATER_WIDTH, WATER_HEIGHT);
        velocity.add(0, WATER_VELOCITY);

    }

    public void update(float deltaTime) {
        // The step is velocity times deltaTime / 6 * 0.05; at 1/60 s and 250.5 that gives about
        // 0.0348 units per frame.
        position.add(velocity.x * (deltaTime / 6 * 0.05f), velocity.y * (deltaTime / 6 * 0.05f));
        bounds.x = position.x - WATER_WIDTH / 2;
        bounds.y = position.y - WATER_HEIGHT / 2;

        float y = WorldCloud.bob.position.y;
        // Bands are nineteenths of WORLD_HEIGHT, and a height exactly on a band edge, or below
        // 3/19, falls to the 200.5 default. The constructor's WATER_VELOCITY is overwritten here
        // on the first update.
        if(y > (WorldCloud.WORLD_HEIGHT /19)*3 && y < (WorldCloud.WORLD_HEIGHT /19)*5) {
            velocity.y = 230.5f;
        }else if(y > (WorldCloud.WORLD_HEIGHT /19)*5 && y < (WorldCloud.WORLD_HEIGHT /19)*10) {
            velocity.y = 250.5f;
        }else  if(y >(WorldCloud. WORLD_HEIGHT /19)*10 && y < (WorldCloud.WORLD_HEIGHT /19)*15) {
            velocity.y = 270.5f;
        }else  if(y > (WorldCloud.WORLD_HEIGHT /19)*15 && y < (WorldCloud.WORLD_HEIGHT /19)*19) {
            velocity.y = 300.5f;
        }else{
            velocity.y = 200.5f;
        }
        stateTime += deltaTime;
    }


}
