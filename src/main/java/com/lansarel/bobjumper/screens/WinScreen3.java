/*
 * Plays the scripted conversation with the mountain god after level 3. Each frame, update polls
 * for a tap or the center key and moves to the next of sixteen lines in a dialogue box on a
 * scene2d stage. draw paints the background, Bob, the sword and the god through the shared batch,
 * then draws the stage over them. The last tap plays the level-complete sound and hands the game
 * to LevelCompleteScreen. Every tap also makes sure the level-3 completion flag is stored in the
 * preferences.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.ui.DialogueBox;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

public class WinScreen3 extends AbstractScreen {
	/**
	 * state picks the branch in update and draw. Only the constructor assigns it, with
	 * GAME_RUNNING.
	 */
	private static final int GAME_LEVEL_COMPLTE = 1;
	private static final int GAME_RUNNING = 0;

	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;
	private boolean debug = false;

	/**
	 * One entry is shown per tap, starting at index 0 in the constructor.
	 */
	private String[] messages = { "Bob: Um ... \n A Sword!", "God: Hi. The sword \nwas enchanted.",
			"Bob: \nWho are you?", "God: I am a \n mountain god.", "God: What are you \ndoing here?",
			"Bob: I'm looking for \na python.", "God: Python! \nIt's very dangerous.",
			"Bob: I have to kill it\n to protect other people.", "God: OK.\n I will help you.",
			"God: But you need to\n have 2000 gold.", "Bob: I have \n 2000 gold.", "God: Um ba ba. \nMa ha ra xa ha.",
			"God: I broke the magic \n of the sword.", "God: Ok. Now, \n you can get it.",
			"Bob: I have to\n continue the journey.", "God: \nGood luck!" };
	/**
	 * The index stays within 0..messages.length - 1.
	 */
	private int currentMessage = 0;

	private BobJumperGame bobJumperGame;
	private int state;
	private Stage stage;
	private OrthographicCamera guiCam;

	private TextureRegion god;

	private Table root;
	private DialogueBox dialogueBox;

	public WinScreen3(BobJumperGame game) {
		super(game);
		bobJumperGame = game;
		state = GAME_RUNNING;
		stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));
		
		// The static level-3 flags are set as soon as the screen is constructed.
		Constants.isLevel3Completed = true;
		Constants.changeScreenLevel3 = true;

		guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		// Centering guiCam on half the virtual size maps world (0,0) to the lower-left corner,
		// matching the sprite coordinates below.
		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
		guiCam.update();

		// The god region is fetched once from the shared atlas by name.
		god = new TextureRegion(Assets.getTextureAtlas().findRegion("god"));
		this.root = new Table();
		this.root.setFillParent(true);
		stage.addActor(root);
		
		this.dialogueBox = new DialogueBox(Assets.getSkin());
		// The opening line is animated before the first frame, so the box is never empty.
		this.dialogueBox.animateText(this.messages[this.currentMessage]);
		this.root.add(this.dialogueBox).expand().align(Align.top).padTop(70);
	}

	public void updateRunning() {
		if (Gdx.input.justTouched() || Gdx.input.isKeyJustPressed(Keys.CENTER)) {
			this.currentMessage++;
						
			// With 16 messages, the sixteenth tap pushes the index to 16, which equals the length.
			// The index is stepped back to 15 before the screen switches.
			if (this.currentMessage == this.messages.length) {
				Assets.playSound(Assets.levelCompleteSound);
				this.currentMessage--;
				this.dialogueBox.setVisible(false);
				bobJumperGame.setScreen(new LevelCompleteScreen(bobJumperGame));
			} else {
				this.dialogueBox.animateText(this.messages[this.currentMessage]);
			}
			// The preference is checked on every tap, but it is written and flushed only while it
			// is still false.
			if(GamePreferences.prefs.getBoolean("isLevel3Completed") == false) {
				GamePreferences.prefs.putBoolean("isLevel3Completed", true);
				GamePreferences.prefs.flush();
			}
		}
	}

	public void update(float deltaTime) {
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;

		switch (state) {
		case GAME_RUNNING:
			updateRunning();
			break;
		}
	}

	public void draw() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// GL_COVERAGE_BUFFER_BIT_NV is added only when the back buffer reports coverage sampling.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		guiCam.update();

		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
		// The batch scene is drawn and ended before the stage acts and draws, so the dialogue box
		// appears above the sprites.
		BobJumperGame.getBatch().begin();
		switch (state) {
		case GAME_RUNNING:
			presentRunning();
			break;
		case GAME_LEVEL_COMPLTE:
			presentLevelComplete();
			break;
		}
		BobJumperGame.getBatch().end();

		stage.act();
		stage.draw();

		// Pressing D flips stage debug outlines for all actors.
		if (Gdx.input.isKeyJustPressed(Keys.D)) {
			debug = !debug;
			stage.setDebugAll(debug);
		}
	}

	public void presentRunning() {
		BobJumperGame.getBatch().draw(Assets.backgroundLevel3, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		// Bob is drawn at 70%, centered, and raised by one 26.66th of the GUI height.
		BobJumperGame.getBatch().draw(Assets.bobFall,
				VIEWPORT_GUI_WIDTH / 2 - Assets.bobFall.getRegionWidth() * 0.7f / 2,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.bobFall.getRegionHeight() * 0.7f / 2 + VIEWPORT_GUI_HEIGHT / 26.66f,
				Assets.bobFall.getRegionWidth() * 0.7f, Assets.bobFall.getRegionHeight() * 0.7f);
		// The sword is drawn after Bob at its natural size, centered on the screen, so it overlaps
		// him.
		BobJumperGame.getBatch().draw(Assets.sword, 
				VIEWPORT_GUI_WIDTH / 2 - Assets.sword.getRegionWidth() / 2f, 
				VIEWPORT_GUI_HEIGHT / 2 - Assets.sword.getRegionHeight() / 2f, 
				Assets.sword.getRegionWidth(), 
				Assets.sword.getRegionHeight());
		// The god is drawn at 70%, centered horizontally, and lowered by one 4.235th of the GUI
		// height.
		BobJumperGame.getBatch().draw(god, 
				VIEWPORT_GUI_WIDTH / 2 - god.getRegionWidth() * 0.7f / 2, 
				VIEWPORT_GUI_HEIGHT / 2 - god.getRegionHeight() * 0.7f / 2 - VIEWPORT_GUI_HEIGHT / 4.235f,
				god.getRegionWidth() * 0.7f,
				god.getRegionHeight() * 0.7f);
	}

	private void presentLevelComplete() {
		BobJumperGame.getBatch().draw(Assets.backgroundLevel3, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
	}

	@Override
	public void render(float deltaTime) {
		update(deltaTime);
		draw();

	}

	@Override
	public void resize(int width, int height) {
		// Only the stage viewport adapts to the new window size.
		stage.getViewport().update(width, height);
		guiCam.update();
	}

	@Override
	public void show() {
		stage.setDebugAll(debug);
		InputAdapter keyCatcher = new InputAdapter() {

			@Override
			public boolean keyDown(int keycode) {
				return false;
			}
		};

		// Events go to the stage first, then to keyCatcher. keyCatcher returns false for every
		// key.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, keyCatcher);
		Gdx.input.setInputProcessor(multiplexer);
		// The back key is caught by the app while this screen is shown.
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
		// Only the stage is disposed here.
		stage.dispose();
	}	
}
