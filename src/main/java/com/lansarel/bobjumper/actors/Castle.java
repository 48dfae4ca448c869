/*
 * A fixed 1.7 square object whose update recentres its bounds on its position and counts elapsed
 * time in stateTime.
 */
package com.lansarel.bobjumper.actors;

import com.lansarel.bobjumper.GameObject;

public class Castle extends GameObject
{
    public static final float CASTLE_WIDTH = 1.7f;
    public static final float CASTLE_HEIGHT = 1.7f;
    public float stateTime = 0;

    public Castle (float x, float y) {
        super(x, y, CASTLE_WIDTH, CASTLE_HEIGHT);
    }

    public void update (float deltaTime) {
        bounds.x = position.x - CASTLE_WIDTH / 2;
        bounds.y = position.y - CASTLE_HEIGHT / 2;
        stateTime += deltaTime;
    }
}
