/*
 * Holds both fighters and a state that progress moves from READY_TO_PROGRESS to WIN or LOSE.
 * setEventPlayer must be called before beginBattle or progress, since both queue events on the
 * player. Each attack lowers hit points at once, then queues the move's name, a charge on the
 * user, a blink on the target and an HP bar animation, in that order.
 */
package com.lansarel.bobjumper.battle;

import com.lansarel.bobjumper.battle.animation.BlinkingAnimation;
import com.lansarel.bobjumper.battle.animation.ChargeAnimation;
import com.lansarel.bobjumper.battle.animation.FaintingAnimation;
import com.lansarel.bobjumper.battle.event.AnimationBattleEvent;
import com.lansarel.bobjumper.battle.event.BattleEventPlayer;
import com.lansarel.bobjumper.battle.event.HPAnimationEvent;
import com.lansarel.bobjumper.battle.event.TextEvent;
import com.lansarel.bobjumper.battle.model.BobCharacter;
import com.lansarel.bobjumper.battle.moves.MoveSpecification;

/**
 * Bob against one opponent. The rules run at once; what the player sees is queued as events
 * through the event player, so the state can be WIN or LOSE before those events have played.
 */
public class Battle {

    public enum STATE {
        READY_TO_PROGRESS, WIN, LOSE, RAN
    }

    private STATE state = STATE.READY_TO_PROGRESS;
    private BattleEventPlayer eventPlayer;
    private BobCharacter player;
    private BobCharacter opponent;

    public Battle(Trainer trainer, BobCharacter opponent) {
        this.player = trainer.getBobCharacter();
        this.opponent = opponent;
    }

    public void setEventPlayer(BattleEventPlayer eventPlayer) {
        this.eventPlayer = eventPlayer;
    }

    /**
     * Sprites and HP bars are set directly, not queued, so they are in place before the opening
     * text plays.
     */
    public void beginBattle() {
        eventPlayer.setBobChacterSprite(player.getSprite(), BATTLE_PARTY.PLAYER);
        eventPlayer.setBobChacterSprite(opponent.getSprite(), BATTLE_PARTY.OPPONENT);
        eventPlayer.getStatusBox(BATTLE_PARTY.PLAYER).setHP(player.getCurrentHitpoints(), player.getMaxHitpoints());
        eventPlayer.getStatusBox(BATTLE_PARTY.OPPONENT).setHP(opponent.getCurrentHitpoints(), opponent.getMaxHitpoints());
        eventPlayer.queueEvent(new TextEvent(opponent.getName() + " wants to fight!", 1f));
    }

    /**
     * Plays one turn: Bob uses the move in this slot, then Python answers with its first move
     * unless it fainted.
     */
    public void progress(int moveIndex) {
        // With Sword (40) against Python's 120 hit points, three turns take it 120, 80, 40, 0;
        // Python answers only twice, so Bob ends at 60 of 100.
        attack(player, BATTLE_PARTY.PLAYER, opponent, BATTLE_PARTY.OPPONENT, player.getMove(moveIndex));
        if (opponent.isFainted()) {
            faint(opponent, BATTLE_PARTY.OPPONENT);
            state = STATE.WIN;
            return;
        }
        // The opponent always uses slot 0, Bite for Python.
        attack(opponent, BATTLE_PARTY.OPPONENT, player, BATTLE_PARTY.PLAYER, opponent.getMove(0));
        if (player.isFainted()) {
            faint(player, BATTLE_PARTY.PLAYER);
            state = STATE.LOSE;
        }
    }

    private void attack(BobCharacter user, BATTLE_PARTY userParty, BobCharacter target, BATTLE_PARTY targetParty,
            MoveSpecification move) {
        // Read before damage so the HP bar animates from the old value to the new one, for example
        // 100 to 80 after Bite.
        int hitpointsBefore = target.getCurrentHitpoints();
        target.applyDamage(move);
        eventPlayer.queueEvent(new TextEvent(user.getName() + " used " + move.getName().toUpperCase() + "!", 0.5f));
        eventPlayer.queueEvent(new AnimationBattleEvent(userParty, new ChargeAnimation()));
        eventPlayer.queueEvent(new AnimationBattleEvent(targetParty, new BlinkingAnimation(1f, 3)));
        eventPlayer.queueEvent(new HPAnimationEvent(targetParty, hitpointsBefore, target.getCurrentHitpoints(),
                target.getMaxHitpoints(), 0.5f));
    }

    /**
     * The fainting animation plays before the text naming who fainted.
     */
    private void faint(BobCharacter fainted, BATTLE_PARTY party) {
        eventPlayer.queueEvent(new AnimationBattleEvent(party, new FaintingAnimation()));
        eventPlayer.queueEvent(new TextEvent(fainted.getName() + " fainted!", 1f));
    }

    public STATE getState() {
        return state;
    }

    public BobCharacter getPlayerBobChacter() {
        return player;
    }

    public BobCharacter getOpponentPokemon() {
        return opponent;
    }
}
