/*
 * Holds global sizes and cross-screen flags as mutable statics. The constructor must run after
 * libGDX graphics exist, and before classes that copy these sizes at load time. It fixes the GUI
 * width at 440 and the world width at 10, then derives both heights from the screen's aspect
 * ratio. The background constructor reads and clears the level-completed flags.
 */
package com.lansarel.bobjumper.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

public class Constants {

    public static final String PREFERENCES = "bobjumper.prefs";

    public static float VIEWPORT_GUI_WIDTH;
    public static float VIEWPORT_GUI_HEIGHT;

    public static float WORLD_WIDTH;
    public static float WORLD_HEIGHT;

    public static boolean isLevel1Completed = false;
    public static boolean isLevel2Completed = false;
    public static boolean isLevel3Completed = false;
    public static boolean isLevel4Completed = false;

    public static boolean changeScreenLevel1 = false;
    public static boolean changeScreenLevel2 = false;
    public static boolean changeScreenLevel3 = false;
    public static boolean changeScreenLevel4 = false;

    private int random_background;
    private float width;
    private float height;

    public Constants() {
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        float widthByHeight = width / height;

        VIEWPORT_GUI_WIDTH = 440.0f;
        WORLD_WIDTH = 10.0f;

        // Match the screen's aspect ratio in steps of 0.01 to derive the heights
        for (float start = 0.1f; start < 5.0f; start+=0.01f){
            changeScreenRatio(widthByHeight, start);
        }
    }

    private void changeScreenRatio(float widthByHeight, float start) {

        // Each step covers (start - 0.01, start], so the ratio is rounded up. A ratio outside the
        // loop's range matches no step and leaves the heights unchanged.
        if (widthByHeight <= start && widthByHeight > start - 0.01f){
            VIEWPORT_GUI_HEIGHT = VIEWPORT_GUI_WIDTH / start;
            WORLD_HEIGHT = WORLD_WIDTH / start;
        }
    }

    /**
     * Both bounds are inclusive, giving 1, 2 or 3.
     */
    public static int randomBackground() {
        return MathUtils.random(1, 3);
    }
}
