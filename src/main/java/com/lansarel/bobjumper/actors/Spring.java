/*
 * A stationary 0.7 by 0.7 spring that only passes its size to GameObject and has no update.
 */
package com.lansarel.bobjumper.actors;

import com.lansarel.bobjumper.GameObject;

public class Spring extends GameObject {
    public static final float SPRING_HEIGHT = 0.7f;
    public static final float SPRING_WIDTH = 0.7f;


    public Spring(float x, float y) {
        super(x, y, SPRING_WIDTH, SPRING_HEIGHT);
    }
}
