/*
 * Plays the mission-complete story: a looping track, a fixed scene of characters drawn with the
 * shared batch, clouds drifting on a scene2d stage, and a dialogue box that moves to the next
 * story line on each tap or DPAD_CENTER press. render runs update and then draw, and the int state
 * chooses between the story and a quit prompt that the key handler from show opens on F1 or BACK.
 * After the last line, a fade hands the game over to TheEndScreen. presentQuit draws the Yes and
 * No images at the same coordinates that the addRectangle hit rectangles cover, so the two must
 * change together.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.screens.transition.FadeInTransition;
import com.lansarel.bobjumper.screens.transition.FadeOutTransition;
import com.lansarel.bobjumper.ui.DialogueBox;
import com.lansarel.bobjumper.utility.Action;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

public class MissionCompleteScreen extends AbstractScreen {

	/**
	 * Values for state; only the key handler from show sets GAME_QUIT, and only the No button sets
	 * GAME_RUNNING again.
	 */
	private static final int GAME_RUNNING = 0;
	private static final int GAME_QUIT = 1;

	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

	private static int NUM_CLOUDS = 3;

	/**
	 * Static, so every instance shares it; each constructor replaces it through addClouds, and
	 * moveClouds reads its first NUM_CLOUDS children by index.
	 */
	private static Group cloudsGroups;

	/**
	 * Hit areas for the quit prompt's buttons, in guiCam coordinates.
	 */
	private Rectangle yesButtonRectangleQuit, noButtonRectangleQuit;
	private String[] messages = {"After killing \nthe evil python.",
			"Bob became \nthe lord of Valey.",
			"With the help of \nLord Bob and his friends.",
			"The Valey land has\n returned to peace.",
			"But on a beautiful \nday the morning light",
			"Valey land appeared\n more new enemies.",
			"And the journey begins \n CONTINUE!"};
	/**
	 * Index into messages of the line now shown; the constructor animates index 0, and the index
	 * never passes messages.length - 1.
	 */
	private int currentMessage = 0;
	public  static Image  backgroundImage;
	public  static Table  backgroundImageTable;

	private boolean debug = false;
	private Stage stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

	private int state = GAME_RUNNING;
	private Vector3 touchPoint = new Vector3();
	/**
	 * Fixed camera over the GUI area; it draws presentRunning and presentQuit and maps taps in
	 * updateGameQuit, and resize leaves its size as it is.
	 */
	private OrthographicCamera guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

	private Music missionCompleteMusic;
    private Table root;
	private DialogueBox dialogueBox;

	public MissionCompleteScreen(final BobJumperGame app) {
		super(app);

		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2f, VIEWPORT_GUI_HEIGHT / 2f, 0);
		guiCam.update();

		missionCompleteMusic = Assets.missionCompleteMusic;
		// Playback starts as soon as the screen is built, before it is shown, and loops until
		// updateRunning or dispose stops it.
		missionCompleteMusic.play();
		missionCompleteMusic.setLooping(true);
		missionCompleteMusic.setVolume(0.7f);

		//create root table
		root = new Table();
		root.setFillParent(true);
		stage.addActor(root);

		//dialogue box showing the story messages
		dialogueBox = new DialogueBox(Assets.getSkin());
		dialogueBox.animateText(messages[currentMessage]);
		root.add(dialogueBox).expand().align(Align.top).padTop(70);

		addClouds();
		stage.addActor(cloudsGroups);
        addRectangle();
    }

    /**
     * Uses the same sums that presentQuit uses to draw the buttons: each button is centred, moved
     * 50 units left (Yes) or right (No), and lowered by a sixth of the viewport height.
     */
    public void addRectangle() {
        yesButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f - 50,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - (VIEWPORT_GUI_HEIGHT / 6),
                Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());

        noButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f + 50,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.noButton.getRegionHeight() / 2f - (VIEWPORT_GUI_HEIGHT / 6),
                Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
    }

	/**
	 * Builds a new group of NUM_CLOUDS images from the atlas regions named cloud, in shuffled
	 * order. The slot x starts at spacing, grows by spacing and is scaled by 0.8, so if the width
	 * were 600 the clouds would start at x 160, 320 and 480. Each height is random between 70 and
	 * a quarter of the width plus 70, raised by half the width and the scaled cloud height.
	 */
	private void addClouds() {
		cloudsGroups = new Group();
		cloudsGroups.clear();
		Array<Sprite> cloudSprites = Assets.getTextureAtlas().createSprites("cloud");
		cloudSprites.shuffle();

		float spacing = VIEWPORT_GUI_WIDTH / NUM_CLOUDS;
		float x = spacing;
		for (int i = 0; i < NUM_CLOUDS; i++) {
			// The modulo reuses regions when the atlas has fewer than NUM_CLOUDS of them; with
			// none, size is zero and the modulo throws ArithmeticException.
			Image cloud = new Image(cloudSprites.get(i % cloudSprites.size));
			cloud.setScale(0.8f);
			cloud.setSize(cloud.getWidth(), cloud.getHeight());
			cloud.setPosition(cloud.getScaleX() * x,
					MathUtils.random(70f, VIEWPORT_GUI_WIDTH / 4 + 70) + VIEWPORT_GUI_WIDTH / 2 +  cloud.getHeight() * cloud.getScaleY());
			x +=spacing;
			cloudsGroups.addActor(cloud);
		}
	}

	/**
	 * Each call moves every cloud one unit left, a fixed step per frame that does not depend on
	 * delta.
	 */
	private void moveClouds() {
		for (int i = 0; i < NUM_CLOUDS; i++) {
			Actor cloud = cloudsGroups.getChildren().get(i);
			cloud.moveBy(-1, 0);
			// wrap clouds that left the screen back to the right edge
			if ((cloud.getX() + cloud.getWidth() * cloud.getScaleX()) < 0) {
				cloud.setPosition(VIEWPORT_GUI_WIDTH, MathUtils.random(70f, VIEWPORT_GUI_WIDTH / 4 + 70) + VIEWPORT_GUI_WIDTH / 2 + cloud.getHeight() * cloud.getScaleY());
			}
		}
	}


	/**
	 * With seven lines, the sixth advance shows index 6, and the seventh raises the index to 7,
	 * which equals messages.length. The index is then stepped back to 6 and the hand-over to
	 * TheEndScreen begins.
	 */
	public void updateRunning() {
		// Once the fade to the end screen has begun, this screen still renders under it but takes
		// no more taps.
		if (getApp().getScreen() == this && (Gdx.input.justTouched() || Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER))) {
			currentMessage++;
			if (currentMessage == messages.length) {
				currentMessage--;
				missionCompleteMusic.pause();
				missionCompleteMusic.stop();
				dialogueBox.setVisible(false);
				getApp().startTransition(this, new TheEndScreen(getApp()),
						new FadeOutTransition(0.5f, Color.BLACK, getApp().getTweenManager(), getApp().getAssetManager()),
						new FadeInTransition(0.5f, Color.BLACK, getApp().getTweenManager(), getApp().getAssetManager()),
						new Action() {
							@Override
							public void action() {

							}
						});
			} else {
				dialogueBox.animateText(messages[currentMessage]);
			}
		}
		// This call sits outside the tap check, so the clouds keep drifting while the fade-out
		// still renders this screen.
		moveClouds();
	}

	/**
	 * Unprojects the tap through guiCam so it can be compared with the addRectangle hit areas. Yes
	 * ends the application, No plays a click and returns to the story, and a tap anywhere else
	 * leaves the prompt open.
	 */
	public void updateGameQuit() {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (yesButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
				Gdx.app.exit();
				System.exit(0);
				return;
			}
			if (noButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
				return;
			}
		}
	}

	public void update(float delta) {
		if (delta > 0.1f)
			delta = 0.1f;
		switch (state) {
			case GAME_RUNNING:
				updateRunning();
				break;
			case GAME_QUIT:
				updateGameQuit();
				break;
		}
	}
	private void presentQuit() {
		BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		BobJumperGame.getBatch().draw(Assets.pausedBox,
				VIEWPORT_GUI_WIDTH / 2 - Assets.pausedBox.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.pausedBox.getRegionHeight() / 2f,
				Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.exitText,
				VIEWPORT_GUI_WIDTH / 2 - Assets.exitText.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.exitText.getRegionHeight() / 2f,
				Assets.exitText.getRegionWidth(), Assets.exitText.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.yesButton,
				VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f - 50,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - (VIEWPORT_GUI_HEIGHT / 6),
				Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.noButton,
				VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f + 50,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.noButton.getRegionHeight() / 2f - (VIEWPORT_GUI_HEIGHT / 6),
				Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
	}

	/**
	 * Draws in three passes: the fixed scene through guiCam and the shared batch, then the stage,
	 * then the prompt on top, but only in the quit state.
	 */
	public void draw(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		guiCam.update();
		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
		BobJumperGame.getBatch().begin();
		// The quit overlay is drawn after the stage, below, so it lies on top of everything.
		switch (state) {
			case GAME_RUNNING:
				presentRunning();
				break;
			case GAME_QUIT:
				presentRunning();
				break;
		}
		// Ending the batch flushes the scene before the stage draws with its own batch, so the
		// dialogue box and clouds appear over it.
		BobJumperGame.getBatch().end();

		stage.act(delta);
		stage.draw();

		if (state == GAME_QUIT) {
			BobJumperGame.getBatch().begin();
			presentQuit();
			BobJumperGame.getBatch().end();
		}

		// The D key toggles scene2d debug lines; debug ^= true flips the flag and passes the new
		// value.
		if (Gdx.input.isKeyJustPressed(Input.Keys.D))
			stage.setDebugAll(debug ^= true);
	}

	/**
	 * Draws the background one unit wider on the left, then five figures along the bottom. The
	 * crowned figure is centred, two figures stand 75 units to either side, and two stand 145
	 * units to either side, set a little lower by the larger height divisor.
	 */
	public void presentRunning() {
		BobJumperGame.getBatch().draw(Assets.backgroundMissionComplete, -1, 0, VIEWPORT_GUI_WIDTH + 1, VIEWPORT_GUI_HEIGHT);
		BobJumperGame.getBatch().draw(Assets.bobCrown,
				VIEWPORT_GUI_WIDTH / 2 - Assets.bobCrown.getRegionWidth() / 2f, VIEWPORT_GUI_HEIGHT / 10.3f,
				Assets.bobCrown.getRegionWidth(), Assets.bobCrown.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.conanIdle,
				VIEWPORT_GUI_WIDTH / 2 - Assets.conanIdle.getRegionWidth() / 2f - 75, VIEWPORT_GUI_HEIGHT / 10.3f,
				Assets.conanIdle.getRegionWidth(), Assets.conanIdle.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.alanaIdle,
				VIEWPORT_GUI_WIDTH / 2  - Assets.alanaIdle.getRegionWidth() / 2f - 145, VIEWPORT_GUI_HEIGHT / 11.09f,
				Assets.alanaIdle.getRegionWidth(), Assets.alanaIdle.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.princessIdle,
				VIEWPORT_GUI_WIDTH / 2 - Assets.princessIdle.getRegionWidth() / 2f + 75, VIEWPORT_GUI_HEIGHT / 10.3f,
				Assets.princessIdle.getRegionWidth(), Assets.princessIdle.getRegionHeight());
		BobJumperGame.getBatch().draw(Assets.baldwinIdle,
				VIEWPORT_GUI_WIDTH / 2  - Assets.baldwinIdle.getRegionWidth() / 2f + 145, VIEWPORT_GUI_HEIGHT / 11.09f,
				Assets.baldwinIdle.getRegionWidth(), Assets.baldwinIdle.getRegionHeight());
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	@Override
	public void resize(int width, int height) {
		// Only the stage's viewport follows the window; draw resets the GL viewport to the full
		// window on every frame.
		stage.getViewport().update(width, height);
		guiCam.update();
	}

	@Override
	public void show() {
    	stage.setDebugAll(debug);
        InputAdapter screenInputAdapter = new InputAdapter() {

            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.F1 || keycode == Input.Keys.BACK) {
                    MissionCompleteScreen.this.state = GAME_QUIT;
                }
                return false;
            }
        };
        // The stage gets each event first; the adapter only sees a key that the stage does not
        // handle.
        InputMultiplexer multiplexer = new InputMultiplexer(stage, screenInputAdapter);
        Gdx.input.setInputProcessor(multiplexer);
        // Catching BACK keeps the platform from acting on it, so the key opens the quit prompt
        // instead.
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
		// This stops the shared Assets instance, which Assets disposes.
		missionCompleteMusic.stop();
	}
}
