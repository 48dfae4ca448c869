/*
 * Places a fixed 1 by 0.9 object that has no update method of its own.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.lansarel.bobjumper.GameObject;

public class Sign extends GameObject {
    public static final float SIGN_WIDTH = 1f;
    public static final float SIGN_HEIGHT = 0.9f;

    public Sign(float x, float y){
        super(x, y, SIGN_WIDTH, SIGN_HEIGHT);

    }
}
