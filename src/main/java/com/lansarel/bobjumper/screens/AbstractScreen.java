/*
 * Base for game screens that keeps the BobJumperGame passed at construction and returns it from
 * getApp.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Screen;
import com.lansarel.bobjumper.BobJumperGame;

public abstract class AbstractScreen implements Screen {

	private BobJumperGame app;

	public AbstractScreen(BobJumperGame app) {
		this.app = app;
	}

	public BobJumperGame getApp() {
		return app;
	}
}
