/*
 * Fades a battle sprite out while it sinks: over 0.3 seconds, Y moves to -0.5 and alpha falls to 0
 * at the same time.
 */
package com.lansarel.bobjumper.battle.animation;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.assets.AssetManager;

public class FaintingAnimation extends BattleAnimation {

    public FaintingAnimation() {
        super (0.3f);
    }

    @Override
    public void initialize(AssetManager assets, TweenManager tweenManager) {
        super.initialize(assets, tweenManager);

        // Both tween lengths are written as 0.3 and match the duration given to super; if one
        // changes, the others must change with it.
        Tween.to(this, BattleSpriteAccessor.Y, 0.3f)
                .target(-0.5f)
                .start(tweenManager);

        Tween.to(this, BattleSpriteAccessor.ALPHA, 0.3f)
                .target(0f)
                .start(tweenManager);
    }
}
