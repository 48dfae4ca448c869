/*
 * Moves a spider up and down between two heights above ySilk, reversing at each end. Every 5 to 9
 * seconds it gets a random vertical boost held in the static SPIDER_VELOCITY, which all spiders
 * share.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.badlogic.gdx.math.MathUtils;
import com.lansarel.bobjumper.DynamicGameObject;

import java.util.Random;

public class Spider extends DynamicGameObject {
    public static final float SPIDER_WIDTH = 1.5f;
    public static final float SPIDER_HEIGHT = 1.1f;

    public static float SPIDER_VELOCITY;

    public float stateTime;
    public float ySilk;
    private int boostTime = new Random().nextInt(5) + 5;

    public Spider(float x, float y, float ySilk) {
        super(x, y, SPIDER_WIDTH, SPIDER_HEIGHT);
        this.stateTime = 0;
        velocity.add(0, SPIDER_VELOCITY);
        this.ySilk = ySilk;
    }

    public void update (float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        if (stateTime > boostTime) {
            // The boost of 0.5 to 1.5 is always added upward, so it speeds a rising spider and
            // slows a falling one.
            SPIDER_VELOCITY = MathUtils.random(0.5f, 1.5f);
            velocity.add(0, SPIDER_VELOCITY);
            stateTime = 0;
            boostTime = new Random().nextInt(5) + 5;
        }

        // Keep the spider moving up and down along its silk thread
        if (position.y < ySilk + 0.55f) {
            position.y = ySilk + 0.55f;
            velocity.y = Math.abs(velocity.y);
            SPIDER_VELOCITY = 0 ;
        }
        if (position.y > ySilk + 1.5f - 0.55f) {
            position.y = ySilk + 1.5f - 0.55f;
            velocity.y = -Math.abs(velocity.y);
            SPIDER_VELOCITY = 0 ;
        }

        bounds.x = position.x - 0.75f;
        bounds.y = position.y - 0.55f;
        stateTime += deltaTime;
    }
}
