package com.lansarel.bobjumper.battle;

/**
 * The two sides of a battle: Bob is the player, Python the opponent.
 */
public enum BATTLE_PARTY {
    PLAYER, OPPONENT
}
