package com.lansarel.bobjumper.actors.Level3;

import com.lansarel.bobjumper.GameObject;

/**
 * Stationary marker with fixed bounds and no update.
 */
public class Sign extends GameObject {
    public static final float SIGN_WIDTH = 1.0f;
    public static final float SIGN_HEIGHT = 0.9f;

    public Sign(float x, float y) {
        super(x, y, SIGN_WIDTH, SIGN_HEIGHT);
    }

}
