package com.lansarel.bobjumper.battle.model;

import com.badlogic.gdx.graphics.Texture;
import com.lansarel.bobjumper.battle.moves.MoveDatabase;
import com.lansarel.bobjumper.battle.moves.MoveSpecification;

/**
 * A fighter: name, texture, hit points and up to four moves (null for an empty slot).
 */
public class BobCharacter {
    private String name;
    private Texture sprite;
    private int maxHitpoints;
    private int currentHitpoints;
    private MoveSpecification[] moves = new MoveSpecification[4];

    private BobCharacter(String name, Texture sprite, MoveDatabase moveDatabase, int hitpoints) {
        this.name = name;
        this.sprite = sprite;
        this.maxHitpoints = hitpoints;
        this.currentHitpoints = hitpoints;
        for (int i = 0; i < moves.length; i++) {
            moves[i] = moveDatabase.getMove(i);
        }
    }

    public static BobCharacter generateBobCharacter(String name, Texture sprite, MoveDatabase moveDatabase) {
        return new BobCharacter(name, sprite, moveDatabase, 100);
    }

    public static BobCharacter generateSnake(String name, Texture sprite, MoveDatabase moveDatabase) {
        return new BobCharacter(name, sprite, moveDatabase, 120);
    }

    public String getName() {
        return name;
    }

    public Texture getSprite() {
        return sprite;
    }

    public int getMaxHitpoints() {
        return maxHitpoints;
    }

    public int getCurrentHitpoints() {
        return currentHitpoints;
    }

    /**
     * Takes the move's power from the hit points, down to 0.
     */
    public void applyDamage(MoveSpecification move) {
        currentHitpoints = Math.max(0, currentHitpoints - move.getPower());
    }

    public boolean isFainted() {
        return currentHitpoints == 0;
    }

    public MoveSpecification getMove(int index) {
        return moves[index];
    }

    /**
     * A slot holds its specification itself, so this gives the same as getMove.
     */
    public MoveSpecification getMoveSpecification(int index) {
        return moves[index];
    }
}
