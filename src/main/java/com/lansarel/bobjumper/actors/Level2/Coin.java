/*
 * A stationary coin worth COIN_SCORE. Update recentres its 1 by 0.95 collision box on position,
 * using half of each size, and advances stateTime.
 */
package com.lansarel.bobjumper.actors.Level2;

import com.lansarel.bobjumper.GameObject;

public class Coin extends GameObject {
	public static final float COIN_WIDTH = 1;
	public static final float COIN_HEIGHT = 0.95f;
	public static final int COIN_SCORE = 1;

	public static final int STAR_SCORE = 1;

	public float stateTime;

	public Coin(float x, float y) {
		super(x, y, COIN_WIDTH, COIN_HEIGHT);
		this.stateTime = 0;
	}

	public void update(float deltaTime) {
		bounds.x = position.x - 0.5f;
		bounds.y = position.y - 0.95f / 2;

		stateTime += deltaTime;
	}
}
