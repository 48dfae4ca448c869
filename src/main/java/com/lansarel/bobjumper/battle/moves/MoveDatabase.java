package com.lansarel.bobjumper.battle.moves;

/**
 * The moves one character can learn, in slot order. Values are fixed: with his two strong moves
 * Bob beats Python, with his two weak ones Python outlasts him.
 */
public class MoveDatabase {
    private MoveSpecification[] moves;

    private MoveDatabase(MoveSpecification... moves) {
        this.moves = moves;
    }

    public static MoveDatabase bob() {
        return new MoveDatabase(
                new MoveSpecification("Punch", 10),
                new MoveSpecification("Kick", 15),
                new MoveSpecification("Stomp", 25),
                new MoveSpecification("Sword", 40));
    }

    public static MoveDatabase python() {
        return new MoveDatabase(new MoveSpecification("Bite", 20));
    }

    /**
     * @return the move in this slot, or null past the last move
     */
    public MoveSpecification getMove(int index) {
        return index < moves.length ? moves[index] : null;
    }
}
