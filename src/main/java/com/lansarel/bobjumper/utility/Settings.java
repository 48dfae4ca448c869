/*
 * Global scale factors, tile size and input-press flags, shared as mutable statics.
 */
package com.lansarel.bobjumper.utility;

public class Settings {

    public static float SCALE = 2.f;
    public static float SCALE_UI = 2f;
    public static int TILE_SIZE = 16;
    /**
     * Computed once at class load: 16 x 2 = 32, so later changes to SCALE do not update it.
     */
    public static float SCALED_TILE_SIZE = TILE_SIZE * SCALE;

    public static boolean isLeftPress = false;
    public static boolean isRightPress = false;
    public static boolean isUpPress = false;
    public static boolean isDownPress = false;
    public static boolean isActionPress = false;

}
