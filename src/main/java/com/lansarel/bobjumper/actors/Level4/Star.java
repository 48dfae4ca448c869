/*
 * Holds a fixed 0.5 by 0.49 pickup; update re-centres its bounds on position and counts the
 * elapsed seconds in stateTime.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.lansarel.bobjumper.GameObject;

public class Star extends GameObject {

    public static final float STAR_WIDTH = 0.5f;
    public static final float STAR_HEIGHT = 0.49f;
    public float stateTime;

    public Star(float x, float y) {
        super(x, y, STAR_WIDTH, STAR_HEIGHT);

        stateTime = 0;

    }

    public void update(float deltaTime) {

        bounds.x = position.x - STAR_WIDTH / 2;
        bounds.y = position.y - STAR_HEIGHT / 2;

        stateTime += deltaTime;


    }
}
