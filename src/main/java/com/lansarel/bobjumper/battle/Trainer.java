/*
 * Wraps the fighter the player controls; Battle takes its player side from getBobCharacter.
 */
package com.lansarel.bobjumper.battle;

import com.lansarel.bobjumper.battle.model.BobCharacter;

/**
 * The player's side of a battle.
 */
public class Trainer {
    private BobCharacter bobCharacter;

    public Trainer(BobCharacter bobCharacter) {
        this.bobCharacter = bobCharacter;
    }

    public BobCharacter getBobCharacter() {
        return bobCharacter;
    }
}
