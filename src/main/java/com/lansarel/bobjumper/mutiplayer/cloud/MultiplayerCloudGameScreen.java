/*
 * Runs one round of the cloud multiplayer game. Each frame, render() calls update(), which steps
 * WorldCloud with tilt or arrow-key input and copies its score, lives and high score into the
 * static labels of MultiplayerCloudBaseScreen. It then calls draw(), which renders the world and
 * overlays the HUD for the current screen state. The screen registers itself as the WarpController
 * listener: position messages move the opponent in WorldRendererCloud, and finish events either go
 * back to StartMultiplayerCloudScreen or change the world state. Much of the state is static, so
 * each new instance resets it in the constructor.
 */
package com.lansarel.bobjumper.mutiplayer.cloud;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.appwarp.WarpController;
import com.lansarel.bobjumper.appwarp.WarpListener;
import com.lansarel.bobjumper.screens.AbstractScreen;
import com.lansarel.bobjumper.screens.MainMenuScreen;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

import org.json.JSONObject;

public class MultiplayerCloudGameScreen extends AbstractScreen implements WarpListener {

	public static BobJumperGame bobJumperGame;

	// Game states
	private static final int GAME_RUNNING = 1;
	private static final int GAME_LEVEL_END = 3;
	private static final int GAME_OVER = 4;
	private static final int GAME_QUIT = 5;
	private static final int GAME_CHECK_INTERNET = 7;
	/**
	 * Static and shared by all instances. The constructor resets it to GAME_RUNNING, the update
	 * methods and the back-key listener change it, and draw() reads it to choose the overlay.
	 */
	private static int state;

	public static Stage stage;
	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

	/**
	 * lastScore and lastLife cache the values last written to the labels, so a label is rewritten
	 * only when the world's value differs.
	 */
	public static int lastScore;
	public static int highScore;
	public static int lastLife;
	public static int lifeNumberTurn;
	public static boolean newScore;

	public WorldCloud.WorldListener worldListener;
	public WorldCloud worldCloud;
	public WorldRendererCloud rendererCloud;
	public MultiplayerCloudBaseScreen multiplayerBaseScreen;

	private Vector3 touchPoint;
	private static OrthographicCamera guiCam;

	// debug
	private boolean debug = false;

	// previous screen
	private StartMultiplayerCloudScreen prevScreen;

	public MultiplayerCloudGameScreen(BobJumperGame bobJumperGame, StartMultiplayerCloudScreen screen) {
		super(bobJumperGame);
		this.bobJumperGame = bobJumperGame;
		this.prevScreen = screen;
		// FillViewport fills the whole window at the fixed GUI size, cropping rather than
		// letterboxing.
		stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));
		state = GAME_RUNNING;

		// Centring the camera puts (0,0) at the bottom-left corner, the space in which the button
		// rectangles are tested after unprojection.
		guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
		guiCam.update();

		touchPoint = new Vector3();

		lastScore = 0;
		// libGDX Preferences returns 0 for a missing key, so a first run starts with a high score
		// of 0.
		highScore = GamePreferences.prefs.getInteger("highscore");
		lastLife = 0;
		lifeNumberTurn = 2;
		newScore = false;

		worldListener = new WorldCloud.WorldListener() {
			@Override
			public void jump() {
				Assets.playSound(Assets.jumpSound);
			}

			@Override
			public void hit() {
				Assets.playSound(Assets.hitSound);
			}

			@Override
			public void highJump() {
				Assets.playSound(Assets.highJumpSound);
			}

			@Override
			public void coin() {
				Assets.playSound(Assets.coinSound);
			}

			@Override
			public void star() {
				Assets.playSound(Assets.starSound);
			}

			@Override
			public void life() {
				Assets.playSound(Assets.lifeSound);
			}
		};

		// Created in dependency order: the listener goes into the world, and the world goes into
		// the renderer.
		worldCloud = new WorldCloud(worldListener);
		rendererCloud = new WorldRendererCloud(bobJumperGame.getBatch(), worldCloud);
		multiplayerBaseScreen = new MultiplayerCloudBaseScreen(bobJumperGame, stage);

		// register to receive game updates from AppWarp
		WarpController.getInstance().setListener(this);
	}

	public void update(float delta) {
		// A stalled frame of 0.5 s advances the world and the GdxAI timepiece by only 0.1 s.
		if (delta > 0.1f)
			delta = 0.1f;
		GdxAI.getTimepiece().update(delta);
		switch (state) {
		case GAME_RUNNING:
			updateRunning(delta);
			break;
		case GAME_LEVEL_END:
			updateLevelEnd();
			break;
		case GAME_OVER:
			updateGameOver();
			break;
		case GAME_QUIT:
			updateQuitGame();
			break;
		case GAME_CHECK_INTERNET:
			updateGameCheckInternet();
		}
	}

	public void updateRunning(float delta) {
		// touch events
		if (Gdx.input.justTouched()) {
			// Converts the y-down screen pixel into guiCam coordinates so it can be compared with
			// the HUD rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (MultiplayerCloudBaseScreen.menuRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// Leaves the room before switching screens; the return skips the world step for
				// this frame.
				WarpController.getInstance().handleLeave();
				bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
				return;
			}
		}

		Application.ApplicationType appType = Gdx.app.getType();
		// LEFT gives +5 and RIGHT gives -5; if both are held, the later RIGHT assignment wins and
		// the value is -5.
		float accelY = 0.0f;
		// platform-dependent accelerometer reading
		if (appType == Application.ApplicationType.Android
				|| appType == Application.ApplicationType.iOS) {
			// Real device
			if (Gdx.input.getAccelerometerX() == 0.0f) {
				// Emulator
				accelY = (Gdx.input.isKeyPressed(Input.Keys.LEFT)) ? 5.0f : accelY;
				accelY = (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) ? -5.0f : accelY;
				// An accelerometer X of exactly 0 is taken to mean no sensor, so keys drive the
				// movement, rounded to ±5 or 0.
				worldCloud.update(delta, MathUtils.round(accelY));
			} else {
				// The tilt is rounded to a whole number, for example 2.6 becomes 3 and -0.4
				// becomes 0.
				worldCloud.update(delta, MathUtils.round(Gdx.input.getAccelerometerX()));
			}
		} else if (appType == Application.ApplicationType.HeadlessDesktop) {
			accelY = (Gdx.input.isKeyPressed(Input.Keys.LEFT)) ? 5.0f : accelY;
			accelY = (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) ? -5.0f : accelY;
			// On desktop types the key value is passed unrounded.
			worldCloud.update(delta, accelY);
		} else {
			accelY = (Gdx.input.isKeyPressed(Input.Keys.LEFT)) ? 5.0f : accelY;
			accelY = (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) ? -5.0f : accelY;
			worldCloud.update(delta, accelY);
		}

		// read score updates
		if (worldCloud.score != lastScore) {
			lastScore = worldCloud.score;
			// increase life
			if (worldCloud.score % 30 == 0 && worldCloud.score != 0) {
				Assets.playSound(Assets.lifeSound);
				worldCloud.lifeNumber++;
			}
			MultiplayerCloudBaseScreen.scoreLabel.setText("" + lastScore); 
			MultiplayerCloudBaseScreen.scoreString = "" + lastScore;
		}
		// read high score updates
		if (lastScore > GamePreferences.prefs.getInteger("highscore")) {
			GamePreferences.prefs.putInteger("highscore", lastScore);
			GamePreferences.prefs.flush();
			newScore = true;
			highScore = GamePreferences.prefs.getInteger("highscore");
			MultiplayerCloudBaseScreen.highScoreString = "" + highScore;
		}
		// read life number updates
		if (worldCloud.lifeNumber != lastLife) {
			lastLife = worldCloud.lifeNumber;
			// Negative life counts are shown as 0.
			if (lastLife <= -1) {
				lastLife = 0;
			}
			MultiplayerCloudBaseScreen.lifeLabel.setText("" + lastLife);
			MultiplayerCloudBaseScreen.lifeString = "" + lastLife;
		}

		// world state 2 means the game is over
		if (worldCloud.state == WorldCloud.WORLD_STATE_GAME_OVER) {
			Assets.playSound(Assets.gameOverSound);
			state = GAME_OVER;
		}
	}

	public void updateLevelEnd() {
	}

	/**
	 * Both the restart and the menu rectangles leave the room and open MainMenuScreen; otherwise
	 * the game-over labels are refreshed every frame.
	 */
	public void updateGameOver() {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (MultiplayerCloudBaseScreen.restartButtonGameOverRectangle.contains(touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				WarpController.getInstance().handleLeave();
				bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
				return;
			} else if (MultiplayerCloudBaseScreen.menuButtonGameOverRectangle.contains(touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				WarpController.getInstance().handleLeave();
				bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
				return;
			}
		}

		if (newScore) {
			MultiplayerCloudBaseScreen.newHighScoreTable.setVisible(true);
		}

		MultiplayerCloudBaseScreen.scoreLabelGameOver.setText("" + lastScore);
		MultiplayerCloudBaseScreen.highScoreLabel.setText("" + highScore);
	}

	/**
	 * Yes ends the application; No plays a click and resumes the running state.
	 */
	public void updateQuitGame() {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (MultiplayerCloudBaseScreen.yesButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
				Gdx.app.exit();
				System.exit(0);
			} else if (MultiplayerCloudBaseScreen.noButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
			}
		}
	}

	/**
	 * Only the yes rectangle reacts, returning to the running state.
	 */
	public void updateGameCheckInternet() {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (MultiplayerCloudBaseScreen.yesCheckInternetRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
			}
		}
	}

	/**
	 * Draws the world first, then the batch HUD with guiCam, then the Stage on top.
	 * hideAllElements runs before the present calls so that only the current state's elements stay
	 * visible.
	 */
	public void draw(float delta) {
		// clear screen
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		// The coverage bit is added only when the buffer format reports coverage sampling.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT
				| (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV
						: 0));
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		bobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// set camera of world
		rendererCloud.render();

		// set camera of GUI
		guiCam.update();

		multiplayerBaseScreen.hideAllElements();

		bobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
		bobJumperGame.getBatch().enableBlending();
		bobJumperGame.getBatch().begin();
		switch (state) {
		case GAME_RUNNING:
			multiplayerBaseScreen.presentRunning();
			break;
		case GAME_LEVEL_END:
			multiplayerBaseScreen.presentRunning();
			multiplayerBaseScreen.presentLevelEnd();
			break;
		case GAME_OVER:
			multiplayerBaseScreen.presentRunning();
			multiplayerBaseScreen.presentGameOver();
			break;
		case GAME_QUIT:
			multiplayerBaseScreen.presentRunning();
			multiplayerBaseScreen.presentGameQuit();
			break;
		case GAME_CHECK_INTERNET:
			multiplayerBaseScreen.presentRunning();
			multiplayerBaseScreen.presentGameCheckInternet();
			break;
		}

		bobJumperGame.getBatch().end();

		// draw table ui
		stage.act();
		stage.draw();
		// The D key toggles Stage debug outlines on every actor.
		if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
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
		// guiCam keeps its fixed size, so only the Stage viewport follows the window.
		stage.getViewport().update(width, height);
		guiCam.update();
	}

	@Override
	public void show() {
		// The multiplexer puts the stage first, so its actors see input before the back listener.
		multiplayerBaseScreen.addAll();
		stage.setDebugAll(debug);

		InputAdapter backListener = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
					// The listener returns false, so the key is not consumed. Calling
					// updateQuitGame here normally just leaves the quit overlay showing until a
					// later touch.
					state = GAME_QUIT;
					updateQuitGame();
				}
				return false;
			}
		};

		InputMultiplexer inputMultiplexer = new InputMultiplexer(stage, backListener);
		Gdx.input.setInputProcessor(inputMultiplexer);

		// Catching BACK keeps Android from handling the key itself, so it reaches the listener
		// above.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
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
		stage.dispose();
	}

	@Override
	public void onWaitingStarted(String message) {
		// Do nothing...
	}

	@Override
	public void onGameStarted(String message) {
		// Do nothing...
	}

	@Override
	public void onGameUpdateReceived(String message) {
		try {
			// Expects a JSON object with numeric x and y. A parse error or a missing key throws,
			// is caught, and that update is dropped.
			JSONObject json = new JSONObject(message);
			float x = (float) json.getDouble("x");
			float y = (float) json.getDouble("y");
			rendererCloud.updateEnemyLocation(x, y);
		} catch (Exception e) {

		}
	}

	@Override
	public void onGameFinished(int code, boolean isRemote) {
		// A remote finish is handed to the previous screen. A local code 5 sets world state 1 and
		// code 6 sets 2, and other codes leave it unchanged. Every path then leaves the room.
		if (isRemote) {
			prevScreen.onGameFinished(code, true);
		} else {
			if (code == 5) {
				worldCloud.state = 1;
			} else if (code == 6) {
				worldCloud.state = 2;
			}
		}
		WarpController.getInstance().handleLeave();
	}

	@Override
	public void onError(String message) {
		// Do nothing...
	}
}
