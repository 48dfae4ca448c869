/*
 * Eager singleton that keeps the highscore and three level-completion flags in the libGDX
 * preferences file named by Constants. The instance is built when the class loads and asks Gdx.app
 * for preferences, so the class must not be touched before the application starts. load overwrites
 * the fields from storage; save writes them back and flushes to disk.
 */
package com.lansarel.bobjumper.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {

    public static final String TAG = GamePreferences.class.getName();

    public static final GamePreferences instance = new GamePreferences();

    public static Preferences prefs;

    public int highscore;
    public boolean isLevel1Completed;
    public boolean isLevel2Completed;
    public boolean isLevel3Completed;

    private GamePreferences() {
        this.highscore = 0;
        this.isLevel1Completed = false;
        this.isLevel2Completed = false;
        this.isLevel3Completed = false;

        prefs = Gdx.app.getPreferences(Constants.PREFERENCES);
    }

    public void load() {
        // A missing key yields 0.
        highscore = prefs.getInteger("highscore");
        isLevel1Completed = prefs.getBoolean("isLevel1Completed", false);
        isLevel2Completed = prefs.getBoolean("isLevel2Completed", false);
        isLevel3Completed = prefs.getBoolean("isLevel3Completed", false);
    }

    public void save(){

        prefs.putInteger("highscore", highscore);
        prefs.putBoolean("isLevel1Completed", isLevel1Completed);
        prefs.putBoolean("isLevel2Completed", isLevel2Completed);
        prefs.putBoolean("isLevel3Completed", isLevel3Completed);

        prefs.flush();
    }
}
