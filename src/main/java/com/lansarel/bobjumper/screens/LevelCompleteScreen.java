/*
 * Shows the level-complete screen: a scene2d Stage holds a scrolling background, a dimming
 * overlay, a spinning rainbow light, a box with the last score and the stored high score, and
 * restart and menu buttons, all built once in the constructor. show() adds the overlay and win
 * table to the stage and installs input, and render() then calls update() before draw() each
 * frame. update() picks a handler by state: the running handler refreshes labels and reacts to
 * keys and taps, and the quit handler reacts to the yes/no prompt. Taps are tested against
 * hand-placed Rectangles in guiCam coordinates, not stage listeners. The level to restart comes
 * from the static Constants.changeScreenLevel flags, checked in order 1 to 4.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Background;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

public class LevelCompleteScreen extends AbstractScreen {

	/**
	 * Values of state; ESCAPE or BACK in show()'s key handler switches to GAME_QUIT, and the quit
	 * prompt's no button switches back.
	 */
	private static final int GAME_RUNNING = 0;
	private static final int GAME_QUIT = 1;
	/**
	 * Hit areas for the quit prompt, only tested while state is GAME_QUIT.
	 */
	private Rectangle yesButtonRectangleQuit;
	private Rectangle noButtonRectangleQuit;
    private boolean debug = false;
	private Stage stage;
	private BobJumperGame bobJumperGame;
	/**
	 * Public statics are shared across instances; each new LevelCompleteScreen overwrites them.
	 */
	public static Background backGround;
	public static Table backgroundOverlayTable;
	public static Image backgroundOverlayImage;
	public static Rectangle restartButtonRectangle;
	public static Rectangle menuButtonRectangle;
	private static Label newHighScoreLabel;
	private static Table newHighScoreTable;
	private static Label scoreLabelWinScreen;
	private static Table scoreLabelTableWinScreen;
	private static Image scoreBoxImage;
	private static Table scoreBoxImageTable;
	private static Label highScoreLabel;
	private static Table highScoreLabelTable;
	private static Image highScoreImage;
	private static Table highScoreImageTable;
	private static Image restartButtonImageWin;
	private static Table restartButtonTableWin;
	private static Image menuButtonImageWin;
	private static Table menuButtonTableWin;
	private static Image winScreenBoxImage;
	private static Table winScreenBoxImageTable;
	private static Table winScreenBoxTable;
	private static Stack winScreenStack;
	private static Table winScreenTable;
	/**
	 * Copied from Constants once at class load, so later changes to the Constants values do not
	 * reach this screen.
	 */
	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;
	private Music levelCompleteMusic;
	private int state;
	private Vector3 touchPoint;
	private OrthographicCamera guiCam;

	public LevelCompleteScreen(BobJumperGame bobJumperGame) {
		super(bobJumperGame);
		this.bobJumperGame = bobJumperGame;
		// FillViewport scales the stage to fill the window on resize, keeping the aspect ratio and
		// cropping what overflows.
		this.stage = new Stage(    new FillViewport (VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));
		state = GAME_RUNNING;
		touchPoint = new Vector3();
		// Separate camera with the same world size as the stage, centred so world (0,0) is its
		// bottom-left; used to unproject taps and to draw the quit prompt.
		guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
		guiCam.update();

		// This is the same Music object as Assets.levelCompleteMusic, so stopping it here affects
		// every other holder of that field; Assets disposes it.
		levelCompleteMusic = Assets.levelCompleteMusic;
		// Starts as soon as the screen is constructed, before show() runs.
		levelCompleteMusic.play();
		levelCompleteMusic.setLooping(true);
		levelCompleteMusic.setVolume(0.9f);
		addRectangle();
		addWinScreen();

		// add background
		backGround = new Background();
		stage.addActor(backGround);

	}

	private void addRectangle() {

		// Centred horizontally then shifted 50 left and 200 down; for example, on a 480-wide
		// viewport a 100-wide region gives x = 240 - 50 - 50 = 140. These hit areas are not
		// derived from the scene2d layout, so moving the button images without changing these
		// makes taps miss.
		restartButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2
				- Assets.restartButton.getRegionWidth() / 2f - 50,
				VIEWPORT_GUI_HEIGHT / 2
						- Assets.restartButton.getRegionHeight() / 2f - 200,
				Assets.restartButton.getRegionWidth(),
				Assets.restartButton.getRegionHeight());

		// Mirror of the restart rectangle, shifted 50 right instead of left.
		menuButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2
				- Assets.menuButton.getRegionWidth() / 2f + 50,
				VIEWPORT_GUI_HEIGHT / 2
						- Assets.menuButton.getRegionHeight() / 2f - 200,
				Assets.menuButton.getRegionWidth(),
				Assets.menuButton.getRegionHeight());

		// Same offsets (50 sideways, a sixth of the height down) that presentQuit() uses to draw
		// the yes and no buttons; both places must change together.
		yesButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2
				- Assets.yesButton.getRegionWidth() / 2f - 50,
				VIEWPORT_GUI_HEIGHT / 2
						- Assets.yesButton.getRegionHeight() / 2f
						- VIEWPORT_GUI_HEIGHT / 6,
				Assets.yesButton.getRegionWidth(),
				Assets.yesButton.getRegionHeight());

		noButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2
				- Assets.noButton.getRegionWidth() / 2f + 50,
				VIEWPORT_GUI_HEIGHT / 2
						- Assets.noButton.getRegionHeight() / 2f
						- VIEWPORT_GUI_HEIGHT / 6,
				Assets.noButton.getRegionWidth(),
				Assets.noButton.getRegionHeight());

	}

	private void addWinScreen() {

		// Full-viewport overlay anchored at the origin, drawn behind the win table.
		backgroundOverlayImage = new Image(Assets.backgroundOverlay);
		backgroundOverlayImage.setScale(1);
		backgroundOverlayImage.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

		backgroundOverlayTable = new Table();
		backgroundOverlayTable.add(backgroundOverlayImage)
				.width(backgroundOverlayImage.getWidth())
				.height(backgroundOverlayImage.getHeight());
		backgroundOverlayTable.setSize(backgroundOverlayImage.getWidth(),
				backgroundOverlayImage.getHeight());
		backgroundOverlayTable.setPosition(0, 0);

		// -------------- Score Box --------------------------------------

		scoreLabelWinScreen = new Label(MainGameBaseScreen.scoreString,
				Assets.getSkin(), "score");
		scoreLabelWinScreen.setFontScale(1);
		scoreLabelWinScreen.setSize(scoreLabelWinScreen.getWidth(),
				scoreLabelWinScreen.getHeight());

		scoreLabelTableWinScreen = new Table();

		// The padding offsets the text by 65 on the left and 3 on top within its cell over the box
		// image.
		scoreLabelTableWinScreen.add(scoreLabelWinScreen)
				.width(scoreLabelWinScreen.getWidth())
				.height(scoreLabelWinScreen.getHeight()).padLeft(65)
				.padTop(3);

		scoreLabelTableWinScreen.setSize(scoreLabelWinScreen.getWidth(),
				scoreLabelWinScreen.getHeight());

		scoreBoxImage = new Image(Assets.scoreBox);
		scoreBoxImage.setScale(1);
		scoreBoxImage.setSize(Assets.scoreBox.getRegionWidth(),
				Assets.scoreBox.getRegionHeight());

		scoreBoxImageTable = new Table();
		scoreBoxImageTable.add(scoreBoxImage).width(scoreBoxImage.getWidth())
				.height(scoreBoxImage.getHeight());
		scoreBoxImageTable.setSize(scoreBoxImage.getWidth(),
				scoreBoxImage.getHeight());

		// A Stack draws its children in the order added, so the score text sits on top of the box
		// image.
		Stack s = new Stack();
		s.add(scoreBoxImageTable);
		s.add(scoreLabelTableWinScreen);

		Table scoreTable = new Table();
		scoreTable.add(s);

		// ------------------ High Score Box -----------------------------

		highScoreLabel = new Label("" + MainGameBaseScreen.highScoreString,
				Assets.getSkin(), "highScore");
		highScoreLabel.setFontScale(1);
		highScoreLabel.setSize(highScoreLabel.getWidth(),
				highScoreLabel.getHeight());

		highScoreLabelTable = new Table();

		highScoreLabelTable.add(highScoreLabel)
				.width(highScoreLabel.getWidth())
				.height(highScoreLabel.getHeight()).padLeft(65)
				.padTop(3);

		highScoreLabelTable.setSize(highScoreLabel.getWidth(),
				highScoreLabel.getHeight());

		highScoreImage = new Image(Assets.highScoreBoxLevelComplete);
		highScoreImage.setScale(1);
		highScoreImage.setSize(Assets.highScoreBoxLevelComplete.getRegionWidth(),
				Assets.highScoreBoxLevelComplete.getRegionHeight());

		highScoreImageTable = new Table();
		highScoreImageTable.add(highScoreImage)
				.width(highScoreImage.getWidth())
				.height(highScoreImage.getHeight());
		highScoreImageTable.setSize(highScoreImage.getWidth(),
				highScoreImage.getHeight());

		// ----------------------- New High Score Box ------------------------
		
		newHighScoreLabel = new Label("NEW", Assets.getSkin(), "newScore");
		newHighScoreLabel.setFontScale(1);
		newHighScoreLabel.setSize(newHighScoreLabel.getWidth(),
				newHighScoreLabel.getHeight());

		newHighScoreTable = new Table();

		newHighScoreTable.add(newHighScoreLabel)
				.width(newHighScoreLabel.getWidth())
				.height(newHighScoreLabel.getHeight())
				.padLeft(150).padBottom(30);

		newHighScoreTable.setSize(newHighScoreLabel.getWidth(),
				newHighScoreLabel.getHeight());
		
		// Hidden until updateRunning() sees any level's newScore flag set; the action below pulses
		// it with half-second fades for as long as it exists.
		newHighScoreTable.setVisible(false);
		
		newHighScoreTable
		.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f,Interpolation.exp10),
                Actions.fadeOut(0.5f,Interpolation.exp10))));

		
// Layers the high-score box, its value and the NEW badge in that order.
s = new Stack();
s.add(highScoreImageTable);
s.add(highScoreLabelTable);
s.add(newHighScoreTable);

		Table highScoreTable = new Table();
		highScoreTable.add(s);

		// ---------------------- Restart Button ------------------------------
		restartButtonImageWin = new Image(Assets.restartButton);
		restartButtonImageWin.setScale(1);
		restartButtonImageWin.setSize(Assets.restartButton.getRegionWidth(),
				Assets.restartButton.getRegionHeight());

		restartButtonTableWin = new Table();
		restartButtonTableWin
				.add(restartButtonImageWin)
				.width(restartButtonImageWin.getWidth())
				.height(restartButtonImageWin.getHeight());
		restartButtonTableWin.setSize(restartButtonImageWin.getWidth(),
				restartButtonImageWin.getHeight());

		// ----------------------- Menu Button -----------------------------

		menuButtonImageWin = new Image(Assets.menuButton);
		menuButtonImageWin.setScale(1);
		menuButtonImageWin.setSize(Assets.menuButton.getRegionWidth(),
				Assets.menuButton.getRegionHeight());

		menuButtonTableWin = new Table();
		menuButtonTableWin.add(menuButtonImageWin)
				.width(menuButtonImageWin.getWidth())
				.height(menuButtonImageWin.getHeight());
		menuButtonTableWin.setSize(menuButtonImageWin.getWidth(),
				menuButtonImageWin.getHeight());

		// -------------------- BottomTable (Containing the two buttons) -------------

		Table bottomTable = new Table();
		bottomTable.add(restartButtonTableWin).padRight(15);
		bottomTable.add(menuButtonTableWin).padLeft(15);
		// Pushes the button row 450 down inside the win stack so it sits below the score boxes.
		bottomTable.padTop(450);

		// -------------------- Win Screen Box  ------------------------
		winScreenBoxImage = new Image(Assets.levelCompleteBox);
		winScreenBoxImage.setScale(1);
		winScreenBoxImage.setSize(Assets.levelCompleteBox.getRegionWidth(),
				Assets.levelCompleteBox.getRegionHeight());

		winScreenBoxImageTable = new Table();
		winScreenBoxImageTable
				.add(winScreenBoxImage)
				.width(winScreenBoxImage.getWidth())
				.height(winScreenBoxImage.getHeight());
		winScreenBoxImageTable.setSize(winScreenBoxImage.getImageHeight(),
				winScreenBoxImage.getHeight());

		winScreenBoxTable = new Table();
		// Score above high score: row() ends each row so the two tables stack vertically.
		winScreenBoxTable.add(scoreTable).padTop(150);
		winScreenBoxTable.row();
		winScreenBoxTable.add(highScoreTable).padTop(30);
		winScreenBoxTable.row();
		winScreenBoxTable.pack();
		winScreenBoxTable.setName("Item Win Screen Table");

		s = new Stack();
		s.add(winScreenBoxImageTable);
		s.add(winScreenBoxTable);

		Image rainbowLightImage = new Image(Assets.rainbowLight);
		rainbowLightImage.setScale(1);
		rainbowLightImage.setSize(Assets.rainbowLight.getRegionWidth(),
				Assets.rainbowLight.getRegionHeight());
		// Origin at the centre so the rotation spins the light about its middle rather than its
		// corner.
		rainbowLightImage.setOrigin(rainbowLightImage.getWidth() / 2,
				rainbowLightImage.getHeight() / 2);

		// Starts transparent, then fades in over 1.5 s while turning 360 degrees every 5 s; the
		// forever branch never ends, so the parallel keeps running for the screen's life.
		rainbowLightImage.addAction(Actions.sequence(Actions.alpha(0),
				Actions.parallel(Actions.fadeIn(1.5f),
						Actions.forever(Actions.sequence(Actions.rotateBy(360,
								5))))));

		Table rainbowLightTable = new Table();

		rainbowLightTable.add(rainbowLightImage)
				.width(rainbowLightImage.getWidth())
				.height(rainbowLightImage.getHeight()).padBottom(200);

		rainbowLightTable.setSize(rainbowLightImage.getWidth(),
				rainbowLightImage.getHeight());

		// Add everything to stack
		winScreenStack = new Stack();
		winScreenStack.add(rainbowLightTable);
		winScreenStack.add(s);
		winScreenStack.add(bottomTable);

		winScreenTable = new Table();
		winScreenTable.add(winScreenStack);
		// Places the table at the viewport centre, raised 20 units, with its content laid out
		// around that point.
		winScreenTable.setPosition(VIEWPORT_GUI_WIDTH / 2,
				VIEWPORT_GUI_HEIGHT / 2 + 20);
		// Starts invisible, then fades in over 1 s while scaling to 1 over 2 s with a bounce ease.
		winScreenTable.addAction(Actions.sequence(
				Actions.alpha(0),
				Actions.parallel(
						Actions.fadeIn(1f),
						Actions.scaleTo(1, 1, 2, Interpolation.bounceOut))));

		stage.setDebugAll(debug);

	}
	/**
	 * Intentionally empty: the stage draws the running view, and this only fills the batch pass in
	 * draw().
	 */
	public void presentRunning()
    {
    }
	/**
	 * Order matters: the D-pad centre and UP keys are checked first and return right after
	 * setScreen, so nothing below runs once the screen has been replaced.
	 */
	public void updateRunning() {
		if (Gdx.input.isKeyJustPressed(Keys.DPAD_CENTER)) {
			levelCompleteMusic.stop();
			Assets.playSound(Assets.clickSound);
			bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
			return;
		}
		
		if (Gdx.input.isKeyJustPressed(Keys.UP)) {
			levelCompleteMusic.stop();
			Assets.playSound(Assets.clickSound);

			// Only the first true flag wins and is then cleared; if none is set, the music stops
			// and the click plays but the screen stays.
			if (Constants.changeScreenLevel1) {
				bobJumperGame.setScreen(new MainGameScreen(bobJumperGame));
				Constants.changeScreenLevel1 = false;
			} else if (Constants.changeScreenLevel2) {
				bobJumperGame.setScreen(new MainGameScreen2(bobJumperGame));
				Constants.changeScreenLevel2 = false;
			} else if (Constants.changeScreenLevel3) {
				bobJumperGame.setScreen(new MainGameScreen3(bobJumperGame));
				Constants.changeScreenLevel3 = false;
			}
			else if (Constants.changeScreenLevel4) {
				bobJumperGame.setScreen(new MainGameScreen4(bobJumperGame));
				Constants.changeScreenLevel4 = false;
			}
			return;
		}
		
		// Once shown, the NEW badge is never hidden again by this screen.
		if(MainGameScreen.newScore ||MainGameScreen2.newScore ||MainGameScreen3.newScore || MainGameScreen4.newScore){
			newHighScoreTable.setVisible(true);
		}
		
		// The same level flag that decides the restart target also picks which level's lastScore
		// is shown.
		if (Constants.changeScreenLevel1) {
			scoreLabelWinScreen.setText("" + MainGameScreen.lastScore);
		} else if (Constants.changeScreenLevel2) {
			scoreLabelWinScreen.setText("" + MainGameScreen2.lastScore);
		}else if (Constants.changeScreenLevel3) {
			scoreLabelWinScreen.setText("" + MainGameScreen3.lastScore);
		}else if (Constants.changeScreenLevel4) {
			scoreLabelWinScreen.setText("" + MainGameScreen4.lastScore);
		}
		// libGDX Preferences.getInteger returns 0 when the key is absent, so a first run shows 0.
		highScoreLabel.setText(""+GamePreferences.prefs.getInteger("highscore"));

		if (Gdx.input.justTouched()) {
			// unproject turns window pixels (y down) into guiCam world units (y up) so they match
			// the Rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));

				if (restartButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
					levelCompleteMusic.pause();
					levelCompleteMusic.stop();
					Assets.playSound(Assets.clickSound);

					// Mirrors the UP-key branch: the flag is cleared, and a fresh level screen is
					// set.
					if (Constants.changeScreenLevel1) {
						Constants.changeScreenLevel1 = false;
						bobJumperGame.setScreen(new MainGameScreen(bobJumperGame));
					} else if (Constants.changeScreenLevel2) {
						Constants.changeScreenLevel2 = false;
						bobJumperGame.setScreen(new MainGameScreen2(bobJumperGame));
					}else if (Constants.changeScreenLevel3) {
						Constants.changeScreenLevel3 = false;
						bobJumperGame.setScreen(new MainGameScreen3(bobJumperGame));
					}
					else if (Constants.changeScreenLevel4) {
						Constants.changeScreenLevel4 = false;
						bobJumperGame.setScreen(new MainGameScreen4(bobJumperGame));
					}
					return;
				}

				if (menuButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
					// Clears every pending level so no restart target survives a return to the
					// menu.
					Constants.changeScreenLevel1 = false;
					Constants.changeScreenLevel2 = false;
					Constants.changeScreenLevel3 = false;
					Constants.changeScreenLevel4 = false;
					
					levelCompleteMusic.pause();
					levelCompleteMusic.stop();
					Assets.playSound(Assets.clickSound);
					bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
					return;
				}

		}

	}
/**
 * Handles taps while the quit prompt is up; keys other than the ESCAPE and BACK listener are
 * ignored here.
 */
public void updateGameQuit(){
	if (Gdx.input.justTouched()) {
		guiCam.unproject(touchPoint.set(Gdx.input.getX(),
				Gdx.input.getY(), 0));

			if (yesButtonRectangleQuit
					.contains(touchPoint.x, touchPoint.y)) {
				// Gdx.app.exit() schedules a shutdown, and System.exit(0) ends the JVM at once.
				Gdx.app.exit();
				System.exit(0);
				return;
			}

			if (noButtonRectangleQuit
					.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// Returning to GAME_RUNNING makes draw() stop painting the prompt on the next
				// frame.
				state = GAME_RUNNING;
			}
	}
}
	/**
	 * Clamps a long frame to 0.1 s, for example 0.25 becomes 0.1.
	 */
	public void update(float deltaTime) {
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;
		// Dispatches to exactly one input handler per frame based on state.
		switch (state) {
		case GAME_RUNNING:
			updateRunning();
			break;
			case GAME_QUIT:
				updateGameQuit();
				break;	
		}
	}	

	/**
	 * Drawn with the shared batch in guiCam coordinates; the yes and no positions repeat the
	 * formulas behind yesButtonRectangleQuit and noButtonRectangleQuit.
	 */
	public void presentQuit(){
		
		BobJumperGame.getBatch().draw(
				Assets.backgroundOverlay,
				0,
				0,
				VIEWPORT_GUI_WIDTH,
				VIEWPORT_GUI_HEIGHT);

		BobJumperGame.getBatch().draw(
				Assets.pausedBox,
				VIEWPORT_GUI_WIDTH / 2 - Assets.pausedBox.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.pausedBox.getRegionHeight()/ 2f,
				Assets.pausedBox.getRegionWidth(),
				Assets.pausedBox.getRegionHeight());
		BobJumperGame.getBatch().draw(
				Assets.exitText,
				VIEWPORT_GUI_WIDTH / 2 - Assets.exitText.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.exitText.getRegionHeight() / 2f,
				Assets.exitText.getRegionWidth(),
				Assets.exitText.getRegionHeight());
		BobJumperGame.getBatch().draw(
				Assets.yesButton,
				VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f - 50,
				VIEWPORT_GUI_HEIGHT / 2
						- Assets.yesButton.getRegionHeight() / 2f
						- VIEWPORT_GUI_HEIGHT / 6,
				Assets.yesButton.getRegionWidth(),
				Assets.yesButton.getRegionHeight());

		BobJumperGame.getBatch().draw(
				Assets.noButton,
				VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f + 50,
				VIEWPORT_GUI_HEIGHT / 2
						- Assets.noButton.getRegionHeight() / 2f
						- VIEWPORT_GUI_HEIGHT / 6,
				Assets.noButton.getRegionWidth(),
				Assets.noButton.getRegionHeight());
	}

	public void draw(float deltaTime) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		// Also clears the coverage buffer when the framebuffer uses coverage sampling, else adds 0
		// to the mask.
		Gdx.gl.glClear(
				GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT
						| (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV
								: 0));

		// Background state advances before the stage acts and draws.
		backGround.update();
		stage.act(deltaTime);
		stage.draw();

		// Resets the GL viewport to the whole window, which the stage's FillViewport may have
		// narrowed, so the batch pass with guiCam covers the full screen.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// Standard alpha blending so the translucent overlay and prompt images blend over the
		// stage.
		BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA,
				GL20.GL_ONE_MINUS_SRC_ALPHA);

		// tell the camera to update its matrices.
		guiCam.update();

		// Projects the batch through guiCam so its coordinates match the hit Rectangles.
		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
		BobJumperGame.getBatch().begin();

		switch (state) {
		case GAME_RUNNING:
			presentRunning();
			break;
		case GAME_QUIT:
			// The quit state draws the running view first, then the prompt over it.
			presentRunning();
			presentQuit();
			break;	
		}

		// The batch pass runs after the stage draws, so the quit prompt lands on top of the stage.
		BobJumperGame.getBatch().end();

		// Pressing D toggles scene2d debug outlines on every actor.
		if (Gdx.input.isKeyJustPressed(Keys.D)) {
			debug = !debug;
			stage.setDebugAll(debug);
		}

	}

	@Override
	public void render(float delta) {
		// Input and state changes run before drawing within the same frame.
		update(delta);
		draw(delta);
		
		

	}

	@Override
	public void resize(int width, int height) {
        // Only the stage viewport follows the window; guiCam keeps its fixed world size.
        stage.getViewport().update(width, height);
		
		guiCam.update();
	}

	@Override
	public void show() {
		// Adds the overlay and win table after the background from the constructor, so they draw
		// above it.
		stage.setDebugAll(debug);
		
		stage.addActor(backgroundOverlayTable);
		stage.addActor(winScreenTable);
		
		// handle back and escape keys
		InputAdapter inputAdapter = new InputAdapter() {

			@Override
			public boolean keyDown(int keycode) {
				// Either key switches to the quit prompt; returning false leaves the event
				// unconsumed.
				if (keycode == Keys.ESCAPE
						|| keycode == Keys.BACK) {
					state = GAME_QUIT;
				}
				return false;
			}
		};
		// The stage receives input first, then the back/escape adapter.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, inputAdapter);
		Gdx.input.setInputProcessor(multiplexer);
		// Catching BACK keeps Android from handling it itself, so it can open the quit prompt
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
		// Stopping the music here affects the shared Assets.levelCompleteMusic, not a private
		// copy.
		stage.dispose();
		levelCompleteMusic.stop();

	}

}
