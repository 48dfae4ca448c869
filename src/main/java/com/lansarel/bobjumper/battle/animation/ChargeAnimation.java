/*
 * Plays a half-second hit: it adds a hitmark sprite, plays the damage sound, moves the animation
 * forward and back along X, and shows the hitmark briefly in the middle. Every tween is scheduled
 * on the given manager at initialize, so all timings count from that call.
 */
package com.lansarel.bobjumper.battle.animation;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.lansarel.bobjumper.utility.Assets;

public class ChargeAnimation extends BattleAnimation {
    private BattleSprite hitmark;

    public ChargeAnimation() {
        super(0.5f);
    }

    @Override
    public void initialize(AssetManager assets, TweenManager tweenManager) {
        super.initialize(assets, tweenManager);

        TextureAtlas.AtlasRegion region = Assets.getTextureAtlas().findRegion("hitmark");
        // The hitmark sits at (1.8, 0.3) with size 1×1. It starts fully transparent so it stays
        // hidden until its alpha tween fires.
        hitmark = new BattleSprite(region, 1.8f, 0.3f, 1, 1);
        hitmark.setAlpha(0f);
        addSprite(this.hitmark);

        // The sound plays at once when initialize is called, not when a tween fires.
        Assets.playSound(Assets.damageSound);

        // X goes up to 1 over the first half (0.25 s), then back to 0 over the second
        // half.
        Tween.to(this, BattleSpriteAccessor.X, getDuration() / 2)
                .target(1)
                .start(tweenManager);
        // The second tween is delayed by the length of the first, so the two run one after the
        // other and do not fight over X.
        Tween.to(this, BattleSpriteAccessor.X, getDuration() / 2)
                .target(0f)
                .delay(getDuration() / 2)
                .start(tweenManager);

        // Both switches are instant. With the 0.5 s duration the hitmark appears at 0.15 s and
        // vanishes at 0.35 s, around the turnaround at 0.25 s.
        Tween.to(hitmark, BattleSpriteAccessor.ALPHA, 0)
                .target(1)
                .delay(getDuration() / 10 * 3)
                .start(tweenManager);
        Tween.to(hitmark, BattleSpriteAccessor.ALPHA, 0)
                .target(0f)
                .delay(getDuration() / 10 * 7)
                .start(tweenManager);

    }
}
