/*
 * Runs one playable level as a screen that is driven by a small integer state machine, where each
 * call to render first updates and then draws. The update step reads touch, key and accelerometer
 * input for the current state, advances World3 while running, and copies its score and lives into
 * the static HUD fields of MainGameBaseScreen. The draw step renders the world through
 * WorldRenderer3 and then shows the overlay that matches the state on top of the running HUD. The
 * guiCam, touchPoint and the MainGameBaseScreen rectangles share one GUI coordinate space, so
 * every touch is unprojected before it is hit-tested. Leaving the level, restarting or quitting is
 * done by swapping screens through the game instance.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.World3;
import com.lansarel.bobjumper.WorldRenderer3;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

/**
 * The Class MainGameScreen3.
 */
public class MainGameScreen3 extends AbstractScreen {
	/**
	 * The Constant GAME_READY.
	 */
	private static final int GAME_READY = 0;
	/**
	 * The Constant GAME_RUNNING.
	 */
	private static final int GAME_RUNNING = 1;
	/**
	 * The Constant GAME_PAUSED.
	 */
	private static final int GAME_PAUSED = 2;
	/**
	 * The Constant GAME_LEVEL_END.
	 */
	private static final int GAME_LEVEL_END = 3;
	/**
	 * The Constant GAME_OVER.
	 */
	private static final int GAME_OVER = 4;
	/**
	 * The Constant GAME_QUIT.
	 */
	private static final int GAME_QUIT = 5;
	/**
	 * The Constant GAME_EXTRA_LIFE.
	 */
	private static final int GAME_EXTRA_LIFE = 6;
	/**
	 * The Constant GAME_CHECK_INTERNET.
	 */
	private static final int GAME_CHECK_INTERNET = 7;
	/**
	 * The Constant GAME_MAX_LIFE.
	 */
	private static final int GAME_MAX_LIFE = 8;
	/**
	 * The gui cam.
	 */
	private static OrthographicCamera guiCam;
	/**
	 * 
	 * The game instance.
	 * 
	 */
	private static BobJumperGame bobJumperGame;
	/**
	 * The Constant VIEWPORT_GUI_WIDTH.
	 */
	static private float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	/**
	 * The Constant VIEWPORT_GUI_HEIGHT.
	 */
	static private float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;
	/**
	 * The debug.
	 */
	private boolean debug = false;

	/**
	 * Set the first time the world reports game over, so the game over sound is scheduled once
	 * rather than on every following frame.
	 */
	private boolean timerIsOnGameOver = false;

	/**
	 * The stage.
	 */
	private Stage stage;
	/**
	 * The world listener.
	 */
	public World3.WorldListener3 worldListener3;
	/**
	 * The world3.
	 */
	public World3 world3;
	/**
	 * The renderer3.
	 */
	public WorldRenderer3 renderer3;

	/**
	 * The state.
	 */
	private int state;

	/**
	 * The last score and the high score.
	 */
	public static int lastScore, highScore;

	/**
	 * The new score.
	 */
	public static boolean newScore;
	/**
	 * The touch point.
	 */
	private Vector3 touchPoint;
	/**
	 * The last life.
	 */
	private int lastLife;
	/**
	 * The life number turn.
	 */
	private int lifeNumberTurn;
	/**
	 * The main game base screen.
	 */
	public MainGameBaseScreen mainGameBaseScreen;

	/**
	 * Instantiates a new main game screen3.
	 *
	 * @param g
	 *            the game instance
	 */
	public MainGameScreen3(final BobJumperGame g) {
		super(g);
		// The game instance is held in a static field, so the newest screen instance replaces it
		// for all instances.
		bobJumperGame = g;
		// The FillViewport keeps the GUI size fixed in world units and scales it to fill the
		// window, cropping whatever does not fit.
		stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));
		state = GAME_READY;
		guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		// Centring the camera on half the GUI size puts the origin at the bottom-left corner,
		// which is the space the HUD rectangles are defined in.
		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
		guiCam.update();
		touchPoint = new Vector3();

		// These scores are static, so they are reset here, and the stored high score is reloaded
		// each time a screen is built.
		lastScore = 0;
		highScore = GamePreferences.prefs.getInteger("highscore");
		lastLife = 0;
		// Caps recharges through the extra-life dialog at two per screen instance; a restart
		// builds a new instance with a fresh count.
		lifeNumberTurn = 2;
		newScore = false;

		// Each world event is mapped to a matching sound; World3 calls these callbacks while it is
		// being updated.
		worldListener3 = new World3.WorldListener3() {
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
		world3 = new World3(worldListener3);
		renderer3 = new WorldRenderer3(BobJumperGame.getBatch(), world3);
		// The base screen shares this screen's stage, so the actors it adds in show() are the ones
		// acted and drawn in draw().
		mainGameBaseScreen = new MainGameBaseScreen(bobJumperGame, stage);
	}

	/**

	 * Update.

	 * 
	 * @param delta
	 *            the delta

	 */
	public void update(float delta) {
		// Cap the max delta time at .1 seconds.
		if (delta > .1f)
			delta = .1f;

		// The AI timepiece gets the capped delta in every state, including pause and the dialogs,
		// not only while running.
		GdxAI.getTimepiece().update(delta);

		// Exactly one handler runs per frame. A handler may change state, and the change takes
		// effect from the next frame.
		switch (state) {
		case GAME_READY:
			updateReady();
			break;
		case GAME_RUNNING:
			updateRunning(delta);
			break;
		case GAME_PAUSED:
			updatePaused();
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
		case GAME_EXTRA_LIFE:
			updateGameExtraLife();
			break;
		case GAME_CHECK_INTERNET:
			updateGameCheckInternet();
			break;
		case GAME_MAX_LIFE:
			updateGameMaxLife();
			break;
		default:
			break;
		}
	}

	/**
	 * Update ready.
	 */
	private void updateReady() {
		// Both a tap anywhere and the centre key start play, so the ready prompt is dismissed by
		// the first input.
		if (Gdx.input.justTouched() || Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
			state = GAME_RUNNING;
		}
	}

	/**
	 * Update running.
	 *
	 * @param delta
	 *            the delta
	 */
	public void updateRunning(float delta) {
		// The centre key pauses, and the early return skips the world update for that frame.
		if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
			Assets.playSound(Assets.clickSound);
			state = GAME_PAUSED;
			return;
		}

		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The pause button is tested before the life HUD, so a touch that falls in both of
			// them pauses the game.
			if (MainGameBaseScreen.pauseRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_PAUSED;
				return;
			}

			if (MainGameBaseScreen.lifeHudRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_EXTRA_LIFE;
				return;
			}
		}

		Application.ApplicationType appType = Gdx.app.getType();

		float accel = 0;

		// On mobile the tilt is used, but a reading of exactly 0 falls back to the arrow keys.
		// Left gives +5 and right gives -5, and when both are held right wins because it is
		// checked second. The value is rounded to a whole number, so a tilt of -2.6 becomes -3.
		if (appType == Application.ApplicationType.Android || appType == Application.ApplicationType.iOS) {
			accel = Gdx.input.getAccelerometerX();
			if (accel == 0) {
				if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
					accel = 5f;
				if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
					accel = -5f;
				world3.update(delta, MathUtils.round(accel));
			} else
				world3.update(delta, MathUtils.round(Gdx.input.getAccelerometerX()));
		} else if (appType == Application.ApplicationType.HeadlessDesktop) {
			// Here the key value is passed unrounded, as either 0, 5 or -5.
			if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
				accel = 5f;
			if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
				accel = -5f;
			world3.update(delta, accel);
		} else {
			if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
				accel = 5f;
			if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
				accel = -5f;
			world3.update(delta, accel);
		}

		// The HUD and rewards are only touched on frames where the score changed. Every 30 points
		// grants a life; for example, going from 29 to 30 adds one life, but a jump from 29
		// straight to 31 never hits a multiple of 30 and grants none.
		if (world3.score != lastScore) {
			lastScore = world3.score;

			if (lastScore % 30 == 0 && lastScore != 0) {
				Assets.playSound(Assets.lifeSound);
				world3.lifeNumber++;
			}

			// Both the live label and the string kept for the other overlays are updated.
			MainGameBaseScreen.scoreLabel.setText("" + lastScore);
			MainGameBaseScreen.scoreString = "" + lastScore;
			// achievements
			if (lastScore >= 1)
				bobJumperGame.getAdHandler().unlockAchievement("YOUR_ACHIEVEMENT_ID_1");

			// The thresholds are not exclusive, so at 100 points the ids for 1, 10, 50 and 100 are
			// all unlocked again on every score change.
			if (lastScore >= 10)
				bobJumperGame.getAdHandler().unlockAchievement("YOUR_ACHIEVEMENT_ID_2");

			if (lastScore >= 50)
				bobJumperGame.getAdHandler().unlockAchievement("YOUR_ACHIEVEMENT_ID_3");

			if (lastScore >= 100)
				bobJumperGame.getAdHandler().unlockAchievement("YOUR_ACHIEVEMENT_ID_4");

			if (lastScore >= 200)
				bobJumperGame.getAdHandler().unlockAchievement("YOUR_ACHIEVEMENT_ID_5");
		}

		// The stored value is read every frame. Once the score passes it, each new higher score is
		// written, flushed, marked as new, and submitted to the leaderboard.
		if (lastScore > GamePreferences.prefs.getInteger("highscore")) {
			GamePreferences.prefs.putInteger("highscore", lastScore);
			GamePreferences.prefs.flush();
			newScore = true;
			highScore = GamePreferences.prefs.getInteger("highscore");
			MainGameBaseScreen.highScoreString = "" + highScore;
			// Send score to gpgs
			bobJumperGame.getAdHandler().submitScore("YOUR_LEADERBOARD_ID", highScore);
		}

		if (world3.lifeNumber != lastLife) {
			lastLife = world3.lifeNumber;

			// The world may count lives below zero, but the HUD shows 0 in that case.
			if (lastLife <= -1) {
				lastLife = 0;
			}

			MainGameBaseScreen.lifeLabel.setText("" + lastLife);
			MainGameBaseScreen.lifeString = "" + lastLife;
		}

		// World state 1: the level is finished
		if (world3.state == World3.WORLD_STATE_NEXT_LEVEL) {
			// A win screen is built on every frame in which the world reports this state.
			bobJumperGame.setScreen(new WinScreen3(bobJumperGame));

		}

		// World state 2: game over, so we change to the game over state
		if (world3.state == World3.WORLD_STATE_GAME_OVER) {
			if (!timerIsOnGameOver) {
				timerIsOnGameOver = true;
				// The short delay plays the sound through the Timer instead of inline in this
				// frame.
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
						Assets.playSound(Assets.gameOverSound);
					}
				}, .01f);
			}

			state = GAME_OVER;
		}
	}

	/**
	 * Update paused.
	 */
	private void updatePaused() {
		// Down resumes play, centre goes to the main menu, and up restarts the level by building a
		// fresh screen with a new world.
		if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_DOWN)) {
			Assets.playSound(Assets.clickSound);
			state = GAME_RUNNING;
			return;
		}

		if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
			Assets.playSound(Assets.clickSound);
			bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
			return;
		}

		if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_UP)) {
			Assets.playSound(Assets.clickSound);
			bobJumperGame.setScreen(new MainGameScreen3(bobJumperGame));
			return;
		}

		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The three paused buttons do the same three things as the keys above: close resumes,
			// menu leaves, and restart rebuilds the screen.
			if (MainGameBaseScreen.closeButtonUIPauseRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
				return;
			}
			if (MainGameBaseScreen.menuButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
				return;
			}
			if (MainGameBaseScreen.restartButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				bobJumperGame.setScreen(new MainGameScreen3(bobJumperGame));
				return;
			}
		}
	}

	/**
	 * Update level end.
	 */
	private void updateLevelEnd() {
		if (Gdx.input.justTouched()) {
			// A new world and renderer replace the old ones, and the current score is carried over
			// into the new world.
			world3 = new World3(worldListener3);
			renderer3 = new WorldRenderer3(BobJumperGame.getBatch(), world3);
			world3.score = lastScore;
			state = GAME_READY;
		}
	}

	/**
	 * Update game over.
	 */
	private void updateGameOver() {

		// Up restarts and centre goes to the menu, the same two choices as the touch buttons
		// below.
		if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_UP)) {
			Assets.playSound(Assets.clickSound);
			bobJumperGame.setScreen(new MainGameScreen3(bobJumperGame));
			return;
		}

		if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
			Assets.playSound(Assets.clickSound);
			bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
			return;
		}

		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (MainGameBaseScreen.restartButtonGameOverRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				bobJumperGame.setScreen(new MainGameScreen3(bobJumperGame));
				return;
			}
			if (MainGameBaseScreen.menuButtonGameOverRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
				return;
			}
		}

		// The high score banner is only shown when this run set a new record; the labels are
		// refreshed each frame after the button checks.
		if (newScore) {
			MainGameBaseScreen.newHighScoreTable.setVisible(true);
		}
		MainGameBaseScreen.scoreLabelGameOver.setText("" + lastScore);
		MainGameBaseScreen.highScoreLabel.setText("" + highScore);
	}

	/**
	 * Update quit game.
	 */
	public void updateQuitGame() {
		// Centre or the yes button closes the app, while down or the no button goes back to
		// running play.
		if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
			Gdx.app.exit();
			System.exit(0);
			return;
		}

		if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_DOWN)) {
			Assets.playSound(Assets.clickSound);
			state = GAME_RUNNING;
			return;
		}

		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (MainGameBaseScreen.yesButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
				Gdx.app.exit();
				System.exit(0);
				return;
			}
			if (MainGameBaseScreen.noButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
			}
		}
	}

	/**
	 * Update game extra life.
	 */
	private void updateGameExtraLife() {
		if (Gdx.input.justTouched()) {

			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Recharge makes a GET request to the game's link and only grants a life on an HTTP
			// 200 reply. A reply with any other code leaves this dialog open.
			if (MainGameBaseScreen.rechargeButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);

				final Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
				request.setUrl(BobJumperGame.getUrlLink());
				Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {

					@Override
					public void handleHttpResponse(Net.HttpResponse httpResponse) {
						final int statusCode = httpResponse.getStatus().getStatusCode();
						// Applied on the render thread, between frames, not from the network thread.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								if (statusCode == 200) {
									// With two or more lives the max-life dialog is shown instead
									// of granting one. Otherwise a life is granted and the
									// interstitial is shown while recharges remain, so starting at
									// one life the first recharge gives two and any further
									// recharge shows the max-life dialog.
									if (world3.lifeNumber >= 2) {
										state = GAME_MAX_LIFE;
									} else {
										if (lifeNumberTurn > 0) {
											bobJumperGame.getAdHandler().showOrLoadInterstitial();
											world3.lifeNumber++;

											if (world3.lifeNumber != lastLife) {
												lastLife = world3.lifeNumber;

												if (lastLife <= -1) {
													lastLife = 0;
												}

												MainGameBaseScreen.lifeLabel.setText("" + lastLife);
												MainGameBaseScreen.lifeString = "" + lastLife;
											}

											// Each successful recharge uses up one turn; once
											// lifeNumberTurn reaches 0, later recharges only show
											// the max-life dialog.
											lifeNumberTurn--;
										} else {
											state = GAME_MAX_LIFE;
										}
									}
								}
							}
						});
					}

					@Override
					public void failed(Throwable t) {
						// A network failure switches to the check-internet dialog.
						state = GAME_CHECK_INTERNET;
						Pools.free(request);
					}

					@Override
					public void cancelled() {
						Pools.free(request);
					}
				});
				return;
			}
			// Close goes back to play without making a request.
			if (MainGameBaseScreen.closeButtonUIRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
			}
		}
	}

	/**
	 * Update game check internet.
	 */
	private void updateGameCheckInternet() {
		// Both of these acknowledgement dialogs return to running play on the centre key or their
		// yes button.
		if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
			Assets.playSound(Assets.clickSound);
			state = GAME_RUNNING;
			return;
		}
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (MainGameBaseScreen.yesCheckInternetRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
			}
		}
	}

	/**
	 * Update game max life.
	 */
	private void updateGameMaxLife() {
		if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
			Assets.playSound(Assets.clickSound);
			state = GAME_RUNNING;
			return;
		}
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (MainGameBaseScreen.yesMaxLifeRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
			}
		}
	}

	/**
	 * Draw.
	 *
	 * @param delta
	 *            the delta
	 */
	public void draw(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// The coverage buffer bit is only added when the buffer format reports coverage sampling;
		// otherwise 0 leaves the mask unchanged.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		// The world is drawn first with its own camera, and the GUI batch pass below is drawn on
		// top of it.
		renderer3.render(delta);

		guiCam.update();

		// All overlay elements are hidden first, so only the present calls for the current state
		// leave their elements visible this frame.
		mainGameBaseScreen.hideAllElements();

		// The batch is switched to the GUI camera after the world render so that the HUD is drawn
		// in GUI units.
		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
		BobJumperGame.getBatch().enableBlending();
		BobJumperGame.getBatch().begin();
		// Every state draws the running HUD under its own overlay; the ready state, for example,
		// shows the HUD and then the ready prompt.
		switch (state) {
		case GAME_READY:
			mainGameBaseScreen.presentRunning();
			mainGameBaseScreen.presentReady();
			break;
		case GAME_RUNNING:
			mainGameBaseScreen.presentRunning();
			break;
		case GAME_PAUSED: {
			mainGameBaseScreen.presentRunning();
			mainGameBaseScreen.presentPaused();
			break;
		}
		case GAME_LEVEL_END: {
			mainGameBaseScreen.presentRunning();
			mainGameBaseScreen.presentLevelEnd();
			break;
		}
		case GAME_OVER: {
			mainGameBaseScreen.presentRunning();
			mainGameBaseScreen.presentRunning();
			mainGameBaseScreen.presentGameOver();
			break;
		}
		case GAME_QUIT: {
			mainGameBaseScreen.presentRunning();
			mainGameBaseScreen.presentGameQuit();
			break;
		}
		case GAME_EXTRA_LIFE: {
			mainGameBaseScreen.presentRunning();
			mainGameBaseScreen.presentGameExtraLife();
			break;
		}
		case GAME_CHECK_INTERNET: {
			mainGameBaseScreen.presentRunning();
			mainGameBaseScreen.presentGameCheckInternet();
			break;
		}
		case GAME_MAX_LIFE: {
			mainGameBaseScreen.presentRunning();
			mainGameBaseScreen.presentGameMaxLife();
			break;
		}
		default:
			break;
		}
		BobJumperGame.getBatch().end();

		// The stage actors are acted and drawn after the batch has ended, so they appear above
		// everything the batch drew.
		stage.act();
		stage.draw();

		// The D key toggles the stage's debug outlines for all of its actors.
		if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
			debug = !debug;
			stage.setDebugAll(debug);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.Screen#render(float)
	 */
	@Override
	public void render(float delta) {
		// Input is handled before drawing, so a state change made in this frame is drawn in the
		// same frame.
		update(delta);
		draw(delta);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.Screen#resize(int, int)
	 */
	@Override
	public void resize(int width, int height) {
		// Only the stage viewport follows the window size; the GUI camera keeps its fixed size.
		stage.getViewport().update(width, height);
		guiCam.update();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.Screen#show()
	 */
	@Override
	public void show() {
		// Actors are added to the stage each time the screen is shown.
		mainGameBaseScreen.addAll();
		stage.setDebugAll(debug);

		// Escape or back opens the quit dialog and runs its handler straight away. The listener
		// returns false, so it never consumes the key.
		InputAdapter quitListener = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				// ESC or the back key opens the quit dialog
				if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
					state = GAME_QUIT;
					updateQuitGame();
				}
				return false;
			}
		};

		// The stage gets each event before the quit listener does.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, quitListener);
		Gdx.input.setInputProcessor(multiplexer);

		// Allows the android back button to be caught
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.Screen#hide()
	 */
	@Override
	public void hide() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.Screen#pause()
	 */
	@Override
	public void pause() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.Screen#resume()
	 */
	@Override
	public void resume() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.badlogic.gdx.Screen#dispose()
	 */
	@Override
	public void dispose() {
		// Only the stage is released here; the world, the renderer and the shared batch are left
		// as they are.
		stage.dispose();
	}
}
