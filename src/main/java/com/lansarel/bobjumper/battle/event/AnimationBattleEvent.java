/*
 * Is the queued step through which the battle puts a charge on the attacker and a blink on the
 * target.
 */
package com.lansarel.bobjumper.battle.event;

import com.lansarel.bobjumper.battle.BATTLE_PARTY;
import com.lansarel.bobjumper.battle.animation.BattleAnimation;

/**
 * Plays an animation on one party's sprite and ends after the animation's duration.
 */
public class AnimationBattleEvent extends BattleEvent {
    private BATTLE_PARTY primary;
    private BattleAnimation animation;
    private float timer;

    public AnimationBattleEvent(BATTLE_PARTY primary, BattleAnimation animation) {
        this.primary = primary;
        this.animation = animation;
    }

    @Override
    public void begin(BattleEventPlayer player) {
        super.begin(player);
        player.playBattleAnimation(animation, primary);
    }

    @Override
    public void update(float delta) {
        timer += delta;
    }

    @Override
    public boolean finished() {
        // The duration comes from the event player's current animation, not the field kept here.
        return timer >= getPlayer().getBattleAnimation().getDuration();
    }
}
