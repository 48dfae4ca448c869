package com.lansarel.bobjumper.battle.event;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.lansarel.bobjumper.battle.BATTLE_PARTY;

/**
 * Lowers a party's HP in its status box from one value to another over the duration.
 */
public class HPAnimationEvent extends BattleEvent {
    private BATTLE_PARTY party;
    private float hitpointsAfter;
    private int maxHitpoints;
    private float duration;
    private MutableFloat hitpoints;

    public HPAnimationEvent(BATTLE_PARTY party, int hitpointsBefore, int hitpointsAfter, int maxHitpoints, float duration) {
        this.party = party;
        this.hitpoints = new MutableFloat(hitpointsBefore);
        this.hitpointsAfter = hitpointsAfter;
        this.maxHitpoints = maxHitpoints;
        this.duration = duration;
    }

    @Override
    public void begin(BattleEventPlayer player) {
        super.begin(player);
        // MutableFloat is its own tween accessor; the tween type is unused.
        Tween.to(hitpoints, 0, duration).target(hitpointsAfter).start(player.getTweenManager());
    }

    @Override
    public void update(float delta) {
        getPlayer().getStatusBox(party).setHP(hitpoints.floatValue(), maxHitpoints);
    }

    /**
     * The tween stays in the manager for one update after it reaches its target, so update has
     * shown the final value by then.
     */
    @Override
    public boolean finished() {
        return !getPlayer().getTweenManager().containsTarget(hitpoints);
    }
}
