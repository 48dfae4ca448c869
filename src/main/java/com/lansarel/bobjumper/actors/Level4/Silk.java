/*
 * Places a fixed object of SLIK_WIDTH by SLIK_HEIGHT, 1 by 1.3, that has no update method of its
 * own.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.lansarel.bobjumper.GameObject;

public class Silk extends GameObject {
    public static final float SLIK_WIDTH = 1;
    public static final float SLIK_HEIGHT = 1.3f;

    public Silk(float x, float y) {
        super(x, y, SLIK_WIDTH, SLIK_HEIGHT);
    }
}
