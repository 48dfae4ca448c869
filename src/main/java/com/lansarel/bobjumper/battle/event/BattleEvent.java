package com.lansarel.bobjumper.battle.event;

/**
 * One step of what the player sees. The screen begins it, updates it every frame and moves on
 * to the next queued event once it is finished.
 */
public abstract class BattleEvent {
    private BattleEventPlayer player;

    public void begin(BattleEventPlayer player) {
        this.player = player;
    }

    public abstract void update(float delta);

    public abstract boolean finished();

    protected BattleEventPlayer getPlayer() {
        return player;
    }
}
