/*
 * Moves a spider up and down in a short band above ySilk. After interval seconds update adds a
 * random upward push, and at either end of the band it clamps the spider and turns it.
 * SPIDER_VELOCITY is static and so shared by every spider, both for the boost and for the starting
 * speed given in the constructor.
 */
package com.lansarel.bobjumper.actors.Level4;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;

import java.util.Random;

public class Spider extends DynamicGameObject {


    public static float SPIDER_VELOCITY;
    public static final float SPIDER_HEIGHT = 1.1f;
    public static final float SPIDER_WIDTH = 1.5f;
    public float stateTime = 0;
    public float ySilk;
    // A whole number from 5 to 9, drawn again after each boost.
    private int interval = new Random().nextInt(5) + 5;

    public Spider(float x, float y, float ySilk) {

        super(x, y, SPIDER_WIDTH, SPIDER_HEIGHT);
        // Uses whatever SPIDER_VELOCITY last held. Before any boost that is the default 0, so the
        // spider starts still.
        velocity.add(0, SPIDER_VELOCITY);
        this.ySilk = ySilk;
    }

    public void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        if (stateTime > interval) {
            // The push is added to velocity.y, so a spider moving at -1 that gets 0.8 slows to
            // -0.2 and keeps moving down.
            SPIDER_VELOCITY = MathUtils.random(0.5f, 1.5f);
            velocity.add(0, SPIDER_VELOCITY);
            stateTime = 0;
            interval = new Random().nextInt(5) + 5;
        }

        // keep the spider within its vertical range above the silk
        if (position.y < ySilk + SPIDER_HEIGHT / 2) {
            position.y = ySilk + SPIDER_HEIGHT / 2;
            // Turns up at its own speed; the pending boost is cleared.
            velocity.y = Math.abs(velocity.y);
            SPIDER_VELOCITY = 0;

        }

        // The band is 1.5 tall from ySilk, so the centre stays between ySilk + 0.55 and ySilk +
        // 0.95. Unlike Snail, touching an end does not restart stateTime.
        if (position.y > ySilk + 1.5f - SPIDER_HEIGHT / 2) {
            position.y = ySilk + 1.5f - SPIDER_HEIGHT / 2;
            velocity.y = -Math.abs(velocity.y);
            SPIDER_VELOCITY = 0;


        }
        bounds.x = position.x - SPIDER_WIDTH / 2;
        bounds.y = position.y - SPIDER_HEIGHT / 2;
        stateTime += deltaTime;
    }

}
