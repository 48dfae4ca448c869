package com.lansarel.bobjumper.battle.moves;

/**
 * A move's name and the hit points it takes from the target.
 */
public class MoveSpecification {
    private String name;
    private int power;

    public MoveSpecification(String name, int power) {
        this.name = name;
        this.power = power;
    }

    public String getName() {
        return name;
    }

    public int getPower() {
        return power;
    }
}
