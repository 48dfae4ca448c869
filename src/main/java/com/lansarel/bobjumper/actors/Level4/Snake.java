/*
 * Keeps a fixed 2 by 2.5 hazard; update re-centres its bounds on position and counts elapsed
 * seconds in stateTime.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.lansarel.bobjumper.GameObject;

public class Snake extends GameObject {
    public static final float SNAKE_WIDTH = 2;
    public static final float SNAKE_HEIGHT = 2.5f;
    public float stateTime;

    public Snake(float x, float y) {
        super(x, y, SNAKE_WIDTH, SNAKE_HEIGHT);

        stateTime = 0;
    }

    public void update(float deltaTime){
        // With a 2 by 2.5 size, a centre of (4, 10) puts the lower-left corner at (3, 8.75).
        bounds.x = position.x - SNAKE_WIDTH / 2;
        bounds.y = position.y - SNAKE_HEIGHT / 2;
        stateTime += deltaTime;
    }

}
