/*
 * Moves a bat sideways at a constant speed and bounces it between the left and right edges of
 * World.WORLD_WIDTH. Its collision box stays centred on its position, and stateTime counts the
 * seconds since creation.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.World;

import java.util.Random;

public class Bat extends DynamicGameObject {
    public static final float BAT_WIDTH = 0.925f;
    public static final float BAT_HEIGHT = 1;
    /**
     * Every bat shares this field and each constructor overwrites it with a whole number from 3 to
     * 6: MathUtils.random(0, 3) picks an int from 0 to 3, then 3 is added. Each bat copies that
     * number into its own velocity at once, so later bats don't change earlier ones.
     */
    public static float BAT_VELOCITY;
    public float stateTime ;

    public static Random rand ;

    public Bat(float x, float y) {
        super(x, y, BAT_WIDTH, BAT_HEIGHT);
        this.stateTime = 0;
        rand = new Random();
        BAT_VELOCITY =  MathUtils.random(0, 3)+ 3;
        velocity.add(BAT_VELOCITY, 0);
    }

    public void update (float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        // At each world edge the bat is clamped back inside and sent the other way at its own
        // speed.
        if (position.x < BAT_WIDTH/2) {
            position.x = BAT_WIDTH/2;
            velocity.x = Math.abs(velocity.x);
        }
        if (position.x > World.WORLD_WIDTH - BAT_WIDTH/2) {
            position.x = World.WORLD_WIDTH - BAT_WIDTH/2;
            velocity.x = -Math.abs(velocity.x);
        }
        // Bounds are set after the clamp so the hit box matches the corrected position.
        bounds.x = position.x - BAT_WIDTH/2;
        bounds.y = position.y - BAT_HEIGHT/2 ;
        stateTime += deltaTime;
    }
}
