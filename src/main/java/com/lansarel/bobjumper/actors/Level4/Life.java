/*
 * Holds a fixed pickup worth LIFE_SCORE; update re-centres its bounds on position and accumulates
 * the elapsed time in stateTime.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.lansarel.bobjumper.GameObject;

public class Life extends GameObject {

    public static final float LIFE_WIDTH = 1;
    public static final float LIFE_HEIGHT = 0.97f;
    public static final int LIFE_SCORE = 1;
    public float stateTime;

    public Life(float x, float y) {

        super(x,y,LIFE_WIDTH,LIFE_HEIGHT);
        stateTime = 0;

    }

    public void update(float deltaTime){

        // Bounds are rebuilt only here, so a change to position shows in the hit area after the
        // next update.
        bounds.x = position.x - LIFE_WIDTH / 2;
        bounds.y = position.y - LIFE_HEIGHT / 2;

        stateTime += deltaTime;

    }
}
