/*
 * A stationary 0.7 square obstacle that keeps copies of its spawn point in x and y. Its update
 * recentres the bounds on the position and adds elapsed time to stateTime.
 */
package com.lansarel.bobjumper.actors;

import com.lansarel.bobjumper.GameObject;

public class Obstacle extends GameObject
{
    public static final float OBSTACLE_WIDTH = 0.7f;
    public static final float OBSTACLE_HEIGHT = 0.7f;
    public float stateTime = 0;
    public float x;
    public float y;

    public Obstacle (float x, float y) {
        super(x, y, OBSTACLE_WIDTH, OBSTACLE_HEIGHT);
        this.x = x;
        this.y = y;
    }

    public void update (float deltaTime) {
        bounds.x = position.x - OBSTACLE_WIDTH / 2;
        bounds.y = position.y - OBSTACLE_HEIGHT / 2;
        stateTime += deltaTime;
    }
}
