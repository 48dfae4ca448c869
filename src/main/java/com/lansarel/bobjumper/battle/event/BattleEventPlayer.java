/*
 * Lets Battle set sprites and HP bars and queue events, and lets each event reach the dialogue
 * box, tween manager and status boxes while it plays.
 */
package com.lansarel.bobjumper.battle.event;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Texture;
import com.lansarel.bobjumper.battle.BATTLE_PARTY;
import com.lansarel.bobjumper.battle.animation.BattleAnimation;
import com.lansarel.bobjumper.ui.DialogueBoxBattle;
import com.lansarel.bobjumper.ui.StatusBox;

/**
 * What the battle and its events reach on the screen.
 */
public interface BattleEventPlayer {

    void queueEvent(BattleEvent event);

    DialogueBoxBattle getDialogueBoxBattle();

    BattleAnimation getBattleAnimation();

    TweenManager getTweenManager();

    void playBattleAnimation(BattleAnimation animation, BATTLE_PARTY party);

    StatusBox getStatusBox(BATTLE_PARTY party);

    void setBobChacterSprite(Texture texture, BATTLE_PARTY party);
}
