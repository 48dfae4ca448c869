/*
 * Adds a velocity, starting at zero, to a GameObject's centre and hit box.
 */
package com.lansarel.bobjumper;

import com.badlogic.gdx.math.Vector2;

public class DynamicGameObject extends GameObject {
    public final Vector2 velocity;

    public DynamicGameObject(float x, float y, float width, float height) {
        super(x, y, width, height);
        velocity = new Vector2();
    }
}
