/*
 * Shows a screen where the player picks cloud or LAN multiplayer, or goes back to the main menu.
 * It runs a small state machine: each frame, render calls update, which reads taps for the current
 * state, then draw. The state is running, an upgrading notice, or a quit dialog. The scrolling
 * background is drawn by a Stage under the sprites drawn by the shared game batch. Touch hit boxes
 * are built once in addRectangle and must match the coordinates the present methods draw with, or
 * taps will miss the visible buttons.
 */
package com.lansarel.bobjumper.mutiplayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.appwarp.WarpController;
import com.lansarel.bobjumper.mutiplayer.cloud.StartMultiplayerCloudScreen;
import com.lansarel.bobjumper.screens.AbstractScreen;
import com.lansarel.bobjumper.screens.MainMenuScreen;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.BackgroundScroll;
import com.lansarel.bobjumper.utility.Constants;

import java.util.Random;

public class LanCloudScreen extends AbstractScreen {
	/**
	 * State codes read by update and draw; only these three values are assigned to state, and the
	 * upgrading and quit states are dialogs drawn over the running layout.
	 */
	private static final int GAME_RUNNING = 0;
	private static final int GAME_UPGRADING = 1;
	private static final int GAME_QUIT = 2;

	/**
	 * Copied once from Constants when the class loads; both the stage viewport and guiCam use
	 * these GUI units.
	 */
	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

	public static boolean watchedAds = false;

	/**
	 * Static, so each new instance of this screen replaces it; draw calls its update after the
	 * batch is flushed every frame.
	 */
	public static BackgroundScroll backGroundScroll;

	private boolean debug = false;
	private Stage stage;

	// ============================================================
	// OTHERS VARIABLE
	// ============================================================
	private int state;
	private OrthographicCamera guiCam;
	private Vector3 touchPoint;
	private Rectangle cloudButtonRectangle, lanButtonRectangle;
	private Rectangle cancelButton2Rectangle;
	private static Rectangle yesButtonUpgradingRectangle;
	private Rectangle yesButtonRectangleQuit, noButtonRectangleQuit;
	private BobJumperGame game;

	// ============================================================
	// CONSTRUCTOR
	// ============================================================
	public LanCloudScreen(BobJumperGame game) {
		super(game);

		this.game = game;

		// Set to true whenever this screen is constructed; the flag is static, so the value is
		// shared with any other code that reads it.
		watchedAds = true;

		stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

		state = GAME_RUNNING;
		touchPoint = new Vector3();
		// A fixed-size camera centred on the GUI area, so every rectangle and draw call below uses
		// the same units whatever the window size.
		guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
		guiCam.update();
		addRectangle();
		backGroundScroll = new BackgroundScroll();

		stage.addActor(backGroundScroll);

	}

	/**
	 * Each box centres its texture horizontally (x = W/2 - regionWidth/2) and shifts it vertically
	 * by a fraction of the GUI height: cloud up by H/12, LAN down by H/36, cancel down by H/4.5.
	 * The dialog buttons go down by H/6, with quit yes and no moved 50 units left and right. These
	 * must match the offsets in presentRunning, presentUpgrading and presentQuit.
	 */
	public void addRectangle() {
		cloudButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.cloudButton.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.cloudButton.getRegionHeight() / 2f + VIEWPORT_GUI_HEIGHT / 12,
				Assets.cloudButton.getRegionWidth(), Assets.cloudButton.getRegionHeight());

		lanButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.lanButton.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.lanButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 36,
				Assets.lanButton.getRegionWidth(), Assets.lanButton.getRegionHeight());

		cancelButton2Rectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.cancelButton2.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.cancelButton2.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 4.5f,
				Assets.cancelButton2.getRegionWidth(), Assets.cancelButton2.getRegionHeight());

		yesButtonUpgradingRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.upgradingYesButton.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.upgradingYesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
				Assets.upgradingYesButton.getRegionWidth(), Assets.upgradingYesButton.getRegionHeight());

		yesButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f - 50,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
				Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());

		noButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f + 50,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.noButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
				Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());

	}

	// ============================================================
	// METHODS TO UPDATE INPUT
	// ============================================================

	public void updateRunning(float delta) {
		if (Gdx.input.justTouched()) {
			// Turns the window position (origin top-left, y down) into guiCam units (origin
			// bottom-left, y up) before testing the boxes; unproject maps over the full window,
			// the same area glViewport sets in draw.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (lanButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// Returns at once so this tap is not also tested against the other buttons in the
				// same frame.
				state = GAME_UPGRADING;
				return;
			}

			if (cloudButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// Passes a fresh 10-character random hex string to the controller before switching
				// to the cloud screen.
				WarpController.getInstance().startApp(getRandomHexString(10));
				game.setScreen(new StartMultiplayerCloudScreen(game));
			}
			
			if (cancelButton2Rectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game));
			}
		}
	}

	/**
	 * Only the yes box leaves this state; taps anywhere else are ignored, so the notice stays
	 * until it is pressed.
	 */
	private void updateUpgrading() {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (yesButtonUpgradingRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
			}
		}
	}

	// QUIT DIALOG
	public void updateGameQuit() {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (yesButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
				// Exits with no click sound, since the process ends right away.
				Gdx.app.exit(); System.exit(0);
			} else if (noButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
			}
		}
	}

	// ============================================================
	// MAIN UPDATE METHOD
	// ============================================================
	public void update(float delta) {
		// This will cap the maximum frame duration at 1/10th of a second.
		if (delta > .1f)
			delta = .1f;

		// Only one handler runs per frame; the back key listener in show can switch to GAME_QUIT
		// from any state, including the upgrading notice.
		switch (state) {
		case GAME_RUNNING:
			updateRunning(delta);
			break;
		case GAME_UPGRADING:
			updateUpgrading();
			break;
		case GAME_QUIT:
			updateGameQuit();
			break;
		}
	}

	// ============================================================
	// METHODS TO DISPLAY OBJECTS
	// ============================================================

	public void presentRunning() {

		BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);	
		
		BobJumperGame.getBatch().draw(Assets.smallLogo, VIEWPORT_GUI_WIDTH / 2 - (Assets.smallLogo.getRegionWidth() * 0.9f) / 2,
				VIEWPORT_GUI_HEIGHT / 2 - (Assets.smallLogo.getRegionHeight() * 0.9f) / 2 + VIEWPORT_GUI_HEIGHT / 3,
				Assets.smallLogo.getRegionWidth() * 0.9f, Assets.smallLogo.getRegionHeight() * 0.9f);
		BobJumperGame.getBatch().draw(Assets.yourChoiceText, VIEWPORT_GUI_WIDTH / 2 - Assets.yourChoiceText.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.yourChoiceText.getRegionHeight() / 2f + VIEWPORT_GUI_HEIGHT / 6,
				Assets.yourChoiceText.getRegionWidth(), Assets.yourChoiceText.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.cloudButton, VIEWPORT_GUI_WIDTH / 2 - Assets.cloudButton.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.cloudButton.getRegionHeight() / 2f + VIEWPORT_GUI_HEIGHT / 12, Assets.cloudButton.getRegionWidth(),
				Assets.cloudButton.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.lanButton, VIEWPORT_GUI_WIDTH / 2 - Assets.lanButton.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.lanButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 36, Assets.lanButton.getRegionWidth(),
				Assets.lanButton.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.backMenuText, VIEWPORT_GUI_WIDTH / 2 - (Assets.backMenuText.getRegionWidth()) / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - (Assets.backMenuText.getRegionHeight()) / 2f - VIEWPORT_GUI_HEIGHT / 7.2f,
				Assets.backMenuText.getRegionWidth(), Assets.backMenuText.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.cancelButton2, VIEWPORT_GUI_WIDTH / 2 - Assets.cancelButton2.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.cancelButton2.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 4.5f,
				Assets.cancelButton2.getRegionWidth(), Assets.cancelButton2.getRegionHeight());
	}

	// ============================================================
	// METHOD TO DISPLAY UPGRADING DIALOG
	// ============================================================

	private void presentUpgrading() {

		BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);	
		
		BobJumperGame.getBatch().draw(Assets.pausedBox, VIEWPORT_GUI_WIDTH / 2 - Assets.pausedBox.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.pausedBox.getRegionHeight() / 2f, Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());

		// text
		BobJumperGame.getBatch().draw(Assets.upgradingText, VIEWPORT_GUI_WIDTH / 2 - Assets.upgradingText.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.upgradingText.getRegionHeight() / 2f, Assets.upgradingText.getRegionWidth(),
				Assets.upgradingText.getRegionHeight());

		// yes button
		BobJumperGame.getBatch().draw(Assets.upgradingYesButton, VIEWPORT_GUI_WIDTH / 2 - Assets.upgradingYesButton.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.upgradingYesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
				Assets.upgradingYesButton.getRegionWidth(), Assets.upgradingYesButton.getRegionHeight());

	}

	// ============================================================
	// METHOD TO DISPLAY WHEN QUIT GAME
	// ============================================================

	public void presentQuit() {
		BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);	
		
		BobJumperGame.getBatch().draw(Assets.pausedBox, VIEWPORT_GUI_WIDTH / 2 - Assets.pausedBox.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.pausedBox.getRegionHeight() / 2f, Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
		// text
		BobJumperGame.getBatch().draw(Assets.exitText, VIEWPORT_GUI_WIDTH / 2 - Assets.exitText.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.exitText.getRegionHeight() / 2f, Assets.exitText.getRegionWidth(), Assets.exitText.getRegionHeight());

		// yes button
		BobJumperGame.getBatch().draw(Assets.yesButton, VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f - 50,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6, Assets.yesButton.getRegionWidth(),
				Assets.yesButton.getRegionHeight());

		// no button
		BobJumperGame.getBatch().draw(Assets.noButton, VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f + 50,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.noButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6, Assets.noButton.getRegionWidth(),
				Assets.noButton.getRegionHeight());

	}

	// ============================================================
	// DRAW METHOD
	// ============================================================
	public void draw(float delta) {
	
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// The coverage buffer bit is added only when the buffer format uses coverage sampling.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT
				| (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
		// Resets the GL viewport to the whole back buffer, because stage.draw applies the
		// FillViewport's own viewport just below.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		guiCam.update();

		// The shared batch is given the GUI camera's matrix; the Stage draws with its own batch
		// and viewport, so both must be set each frame.
		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
		stage.act(delta);
		// The stage draws first so the background scroll sits behind every sprite drawn in the
		// batch block below.
		stage.draw();

		BobJumperGame.getBatch().begin();

		switch (state) {
		case GAME_RUNNING:
			presentRunning();
			break;
		// Dialog states draw the full running layout first and then the dialog on top, so the menu
		// stays visible behind the box.
		case GAME_UPGRADING:
			presentRunning();
			presentUpgrading();
			break;
		case GAME_QUIT:
			presentRunning();
			presentQuit();
			break;
		}

		BobJumperGame.getBatch().end();
		
		backGroundScroll.update();

		// Pressing D toggles the Scene2D debug outlines on every actor in the stage.
		if (Gdx.input.isKeyJustPressed(Keys.D)) {
			debug = !debug;
			stage.setDebugAll(debug);
		}
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	@Override
	public void resize(int width, int height) {
		// Only the stage viewport follows the window; guiCam keeps its fixed GUI size and is
		// simply stretched over the full viewport set in draw.
		stage.getViewport().update(width, height);
		guiCam.update();
	}

	// ============================================================
	// BACK BUTTON PRESSED
	// ============================================================
	@Override
	public void show() {
		// Escape on desktop or Back on Android opens the quit dialog, whatever the current state.
		InputAdapter backKeyListener = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
					state = GAME_QUIT;
				}
				// Returning false lets the key event continue past this listener.
				return false; // return true to indicate the event was handled
			}
		};

		// The stage gets each event first and the back key listener after it.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backKeyListener);

		Gdx.input.setInputProcessor(multiplexer);
		// Catching Back stops Android from handling the key itself, so the quit dialog can appear
		// instead.
		Gdx.input.setCatchKey(Keys.BACK, true);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only the stage is released here; the textures and sounds come from Assets and are not
		// disposed by this screen.
		stage.dispose();
	}

	/**
	 * Builds the string from random ints: Integer.toHexString gives 1 to 8 digits per int (a
	 * negative int always gives 8). For numchars 10, two appends of 8 and 6 digits give 14
	 * characters, which are cut to the first 10.
	 */
	private String getRandomHexString(int numchars) {
		Random r = new Random();
		StringBuffer sb = new StringBuffer();
		// Loops until at least numchars digits exist; for numchars 0 the loop never runs and an
		// empty string is returned.
		while (sb.length() < numchars) {
			sb.append(Integer.toHexString(r.nextInt()));
		}

		// Trims any extra digits from the last append, so the result is exactly numchars long.
		return sb.toString().substring(0, numchars);
	}

}
