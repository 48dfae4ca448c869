/*
 * Plays the scripted conversation shown after level 2. A fixed scene is drawn through the shared
 * sprite batch: the background, Bob, the chest and two bandit sprites. A scene2d stage then draws
 * a dialogue box on top of it. Each render frame calls update, which polls for a tap or the center
 * key to advance the text, and then draw. After the last line the screen plays a sound, switches
 * the game to LevelCompleteScreen and records level 2 as completed in the preferences.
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

public class WinScreen2 extends AbstractScreen {
	/**
	 * These values select a branch in the switches of update and draw. Only the constructor
	 * assigns state, and it sets GAME_RUNNING.
	 */
	private static final int GAME_LEVEL_COMPLTE = 1;
	private static final int GAME_RUNNING = 0;

	/**
	 * This is the virtual GUI size. The stage viewport, guiCam and every sprite position below are
	 * given in these units.
	 */
	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;
	private boolean debug = false;

	/**
	 * Lines are shown in order, one per tap. currentMessage is the index into this array.
	 */
	private String[] messages = { "Bandit: Hey, Don't touch \n my treasure!", "Bob: Hello. Are you \n a bandit?",
			"Bandit: Yes. I am \n the bandit.", "Bandit: How do you \n know my treasure?",
			"Bob: Princess Diana \n told me.", "Bob: Can you give me \n this treasure?", "Bandit: I will \n give you treasure.",
			"Bandit: But with \n one condition.", "Bandit: Destroy \n the python for me.", "Bob: Python? \n Where is it?",
			"Bandit: It is \n on the high mountain.", "Bandit: It killed \nmy brothers.",
			"Bob: Um ... \n Destroy the python.", "Bob: \nI agree.",
			"Bob: \n+ 2000 Gold.", "Bandit: \nSee you again." };
	/**
	 * The index stays between 0 and messages.length - 1, because the overflow step in
	 * updateRunning steps it back.
	 */
	private int currentMessage = 0;
	
	private BobJumperGame bobJumperGame;
	private int state;
	private Stage stage;
	private OrthographicCamera guiCam;

	private TextureRegion bandit;
	private TextureRegion archerBandit;

	private Table root;
	private DialogueBox dialogueBox;

	public WinScreen2(BobJumperGame game) {
		super(game);
		bobJumperGame = game;
		state = GAME_RUNNING;
		// The static flags are raised as soon as the screen is built, before any dialogue is read.
		Constants.isLevel2Completed = true;
		Constants.changeScreenLevel2 = true;
		
		// The stage has its own FillViewport, and guiCam is a separate camera for the batch-drawn
		// scene. Centering guiCam at half the width and half the height puts world (0,0) at the
		// bottom-left corner.
		stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));
		guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
		guiCam.update();

		// Both bandit regions are looked up by name in the shared atlas once and reused every
		// frame.
		bandit = new TextureRegion(Assets.getTextureAtlas().findRegion("bandit"));
		
		archerBandit = new TextureRegion(Assets.getTextureAtlas().findRegion("archer_bandit"));

		this.root = new Table();
		this.root.setFillParent(true);
		stage.addActor(root);
		
		this.dialogueBox = new DialogueBox(Assets.getSkin());
		// The first line starts here, so text is already showing before the first tap.
		this.dialogueBox.animateText(this.messages[this.currentMessage]);
		// The root table fills the stage and pins the box to the top, 70 units down.
		this.root.add(this.dialogueBox).expand().align(Align.top).padTop(70);
	}

	public void updateRunning() {
		// Input is polled directly rather than through the multiplexer. With 16 messages, the
		// fifteenth tap shows index 15, the last line. The sixteenth tap makes the index 16, which
		// equals the length, and takes the branch below.
		if (Gdx.input.justTouched() || Gdx.input.isKeyJustPressed(Keys.CENTER)) {
			this.currentMessage++;
			if (this.currentMessage == this.messages.length) {
				Assets.playSound(Assets.levelCompleteSound);
				// Stepping back to 15 keeps the index a valid array position.
				this.currentMessage--;
				this.dialogueBox.setVisible(false);
				bobJumperGame.setScreen(new LevelCompleteScreen(bobJumperGame));
			} else {
				this.dialogueBox.animateText(this.messages[this.currentMessage]);
			}
			// This check runs on every tap, but it writes and flushes the preference only while
			// the stored value is still false.
			if(GamePreferences.prefs.getBoolean("isLevel2Completed") == false) {
				GamePreferences.prefs.putBoolean("isLevel2Completed", true);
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
		// The coverage buffer bit is ORed in only when the back buffer uses coverage sampling;
		// otherwise 0 is ORed in.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		guiCam.update();

		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
		// The scene is painted between begin and end. The batch is ended before stage.draw, so the
		// dialogue box lands on top.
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

		// The D key toggles scene2d debug outlines on every actor.
		if (Gdx.input.isKeyJustPressed(Keys.D)) {
			debug = !debug;
			stage.setDebugAll(debug);
		}
	}

	public void presentRunning() {
		BobJumperGame.getBatch().draw(Assets.backgroundLevel2, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);		
		// The chest is centered at its natural size. For example, a region 64 units wide gets x =
		// W/2 - 32.
		BobJumperGame.getBatch().draw(Assets.chest, VIEWPORT_GUI_WIDTH / 2 - Assets.chest.getRegionWidth() / 2f, 
				VIEWPORT_GUI_HEIGHT / 2 - Assets.chest.getRegionHeight() / 2f, 
				Assets.chest.getRegionWidth(),
				Assets.chest.getRegionHeight());
		// Bob is scaled to 70% and centered, then moved 22 units left and up by one 48th of the
		// GUI height.
		BobJumperGame.getBatch().draw(Assets.bobFall,
				VIEWPORT_GUI_WIDTH / 2 - Assets.bobFall.getRegionWidth() * 0.7f / 2 - 22,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.bobFall.getRegionHeight() * 0.7f / 2 + VIEWPORT_GUI_HEIGHT / 48,
				Assets.bobFall.getRegionWidth() * 0.7f, Assets.bobFall.getRegionHeight() * 0.7f);
		// Each bandit is scaled to 90% and centered, then offset sideways by fixed units and down
		// by a fraction of the GUI height.
		BobJumperGame.getBatch().draw(bandit,
				VIEWPORT_GUI_WIDTH / 2 - bandit.getRegionWidth() * 0.9f / 2 + 100, 
				VIEWPORT_GUI_HEIGHT / 2 - bandit.getRegionHeight() * 0.9f / 2 - VIEWPORT_GUI_HEIGHT / 5.14f ,
				bandit.getRegionWidth() * 0.9f, 
				bandit.getRegionHeight() * 0.9f);
		BobJumperGame.getBatch().draw(archerBandit,
				VIEWPORT_GUI_WIDTH / 2 - archerBandit.getRegionWidth() * 0.9f / 2 - 120, 
				VIEWPORT_GUI_HEIGHT / 2 - archerBandit.getRegionHeight() * 0.9f / 2 - VIEWPORT_GUI_HEIGHT / 2.77f ,
				archerBandit.getRegionWidth() * 0.9f, 
				archerBandit.getRegionHeight() * 0.9f);
	}

	private void presentLevelComplete() {
		BobJumperGame.getBatch().draw(Assets.backgroundLevel2, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
	}

	@Override
	public void render(float deltaTime) {
		update(deltaTime);
		draw();

	}

	@Override
	public void resize(int width, int height) {
		// Only the stage viewport follows the window size; guiCam keeps the virtual size.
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

		// The stage receives each event first. keyCatcher returns false, so it consumes no key.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, keyCatcher);
		Gdx.input.setInputProcessor(multiplexer);
		// The Android back key is caught by the app rather than handled by the system.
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
		stage.dispose();
	}
}
