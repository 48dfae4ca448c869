/*
 * Connects battle sprites to the tween engine by mapping six integer tween types to a sprite's x,
 * y, width, height, alpha and rotation. The engine calls getValues to read a property's start
 * value and setValues to write each interpolated value. Each type carries exactly one float, so
 * only index 0 of the value arrays is used. The constants are the type codes the animation classes
 * pass to Tween.to.
 */
package com.lansarel.bobjumper.battle.animation;

import aurelienribon.tweenengine.TweenAccessor;

public class BattleSpriteAccessor implements TweenAccessor<BattleSprite> {
    public static final int X = 0;
    public static final int Y = 1;
    public static final int WIDTH = 2;
    public static final int HEIGHT = 3;
    public static final int ALPHA = 4;
    public static final int ROTATION = 5;

    @Override
    public int getValues(BattleSprite target, int tweenType, float[] returnValues) {
        // Returns how many values were written; each known type writes one. An unknown type
        // returns -1 and writes nothing.
        switch (tweenType) {
            case X:
                returnValues[0] = target.getX();
                return 1;
            case Y:
                returnValues[0] = target.getY();
                return 1;
            case WIDTH:
                returnValues[0] = target.getWidth();
                return 1;
            case HEIGHT:
                returnValues[0] = target.getHeight();
                return 1;
            case ALPHA:
                returnValues[0] = target.getAlpha();
                return 1;
            case ROTATION:
                returnValues[0] = target.getRotation();
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(BattleSprite target, int tweenType, float[] newValues) {
        // An unknown type leaves the target unchanged. ROTATION runs on into the default branch,
        // which only returns.
        switch (tweenType) {
            case X:
                target.setX(newValues[0]);
                return;
            case Y:
                target.setY(newValues[0]);
                return;
            case WIDTH:
                target.setWidth(newValues[0]);
                return;
            case HEIGHT:
                target.setHeight(newValues[0]);
                return;
            case ALPHA:
                target.setAlpha(newValues[0]);
                return;
            case ROTATION:
                target.setRotation(newValues[0]);
            default:
                return;
        }
    }
}
