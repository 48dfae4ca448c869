/*
 * Holds a region and the values BattleRenderer reads to place, size and fade it; alpha starts at
 * 1, fully opaque. x and y are offsets multiplied by a character's drawn size, and for the
 * opponent x is mirrored, so an x of 1 means one character width toward the other side.
 */
package com.lansarel.bobjumper.battle.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A region drawn by the battle renderer. Position and size are in units of a character's drawn
 * size, relative to the character the animation plays on.
 */
public class BattleSprite {
    /**
     * May be null, as for a BattleAnimation, whose own x, y and alpha move the party's texture
     * instead.
     */
    private TextureRegion region;
    private float x;
    private float y;
    private float width;
    private float height;
    private float alpha = 1f;
    private float rotation;

    public BattleSprite(TextureRegion region, float x, float y, float width, float height) {
        this.region = region;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public TextureRegion getRegion() {
        return region;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
