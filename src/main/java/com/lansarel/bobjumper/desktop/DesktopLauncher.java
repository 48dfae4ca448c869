/*
 * Opens a window titled Bob Jumper and runs the game with the desktop AdHandler.
 */
package com.lansarel.bobjumper.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.stubs.DesktopAdHandler;

/**
 * Starts the game in a portrait window.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Bob Jumper");
        // 480 pixels wide by 800 high, taller than wide.
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new BobJumperGame(new DesktopAdHandler()), config);
    }
}
