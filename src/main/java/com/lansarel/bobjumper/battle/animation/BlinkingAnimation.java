/*
 * Makes a battle animation blink by scheduling instant alpha tweens that switch it between hidden
 * and shown. The switches are spread evenly over the animation's duration, so the set number of
 * blinks fills that duration.
 */
package com.lansarel.bobjumper.battle.animation;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.assets.AssetManager;

public class BlinkingAnimation extends BattleAnimation {
    private int blinks;

    public BlinkingAnimation(float duration, int blinks) {
        super(duration);
        this.blinks = blinks;
    }

    @Override
    public void initialize(AssetManager assets, TweenManager tweenManager) {
        super.initialize(assets, tweenManager);

        // Each blink is one hide and one show, so the duration is split into blinks * 2 equal
        // steps. For example, with duration 1 and 2 blinks the interval is 0.25, and alpha becomes
        // 0, 1, 0, 1 at 0, 0.25, 0.5 and 0.75 seconds. The last step is always a show, so the
        // target ends visible. With 0 blinks the loop schedules nothing.
        float blinkInterval = getDuration() / (blinks * 2);
        for (int i = 0; i < blinks * 2; i++) {
            if (i % 2 == 0) {
                // A zero-length tween with a delay sets the value at that moment, with no fade.
                Tween.to(this, BattleSpriteAccessor.ALPHA, 0f)
                        .target(0f)
                        .delay(i * blinkInterval)
                        .start(tweenManager);
            } else {
                Tween.to(this, BattleSpriteAccessor.ALPHA, 0f)
                        .target(1f)
                        .delay(i * blinkInterval)
                        .start(tweenManager);
            }
        }
    }
}
