package com.lansarel.bobjumper.battle.animation;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;

/**
 * An animation on one party's sprite. It is a BattleSprite without a region, so subclasses tween
 * it through BattleSpriteAccessor: its x, y and alpha move and fade that party's sprite. Sprites
 * added to it are drawn beside that party.
 */
public abstract class BattleAnimation extends BattleSprite {
    private float duration;
    private Array<BattleSprite> sprites = new Array<BattleSprite>();

    public BattleAnimation(float duration) {
        super(null, 0f, 0f, 1f, 1f);
        this.duration = duration;
    }

    /**
     * Called once when the animation starts playing; subclasses start their tweens here.
     */
    public void initialize(AssetManager assets, TweenManager tweenManager) {
    }

    public float getDuration() {
        return duration;
    }

    public void addSprite(BattleSprite sprite) {
        sprites.add(sprite);
    }

    public Array<BattleSprite> getSprites() {
        return sprites;
    }
}
