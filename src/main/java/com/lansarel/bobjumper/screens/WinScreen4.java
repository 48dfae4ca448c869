/*
 * Plays the short exchange between Bob and the python that leads into the battle. Like the other
 * win screens, each render frame calls update, which advances a dialogue box on a tap or the
 * center key, and then draw, which paints the scene through the shared batch and draws the stage
 * on top. After the sixth and last line, this screen does not write any preference. Instead it
 * plays a sound and asks the app to run a two-part transition to a new BattleScreen. It still
 * renders during that transition but ignores further taps.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.screens.transition.BattleBlinkTransition;
import com.lansarel.bobjumper.screens.transition.BattleTransition;
import com.lansarel.bobjumper.ui.DialogueBox;
import com.lansarel.bobjumper.utility.Action;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

public class WinScreen4 extends AbstractScreen {
	/**
	 * update and draw switch on state. The constructor sets GAME_RUNNING, and nothing else here
	 * changes it.
	 */
	private static final int GAME_LEVEL_COMPLTE = 1;
	private static final int GAME_RUNNING = 0;

	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;
	private boolean debug = false;

	/**
	 * These six lines are shown one per tap. The last tap after them starts the battle transition.
	 */
	private String[] messages = { "Python: \n Hello, my bait.", "Bob: That Python! \nDo not be extravagant.",
			"Python: I think \nyou will be the 100th bait.", "Bob: You killed \n many creatures.",
			"Bob: I have to \n kill you.", "Battle: \nBob vs Python" };
	/**
	 * The index into messages is kept within 0..5.
	 */
	private int currentMessage = 0;

	private BobJumperGame bobJumperGame;
	private int state;
	private Stage stage;
	private OrthographicCamera guiCam;

	private TextureRegion snake;
	private TextureRegion groundWinGameScreen4;

	private Table root;
	private DialogueBox dialogueBox;

	public WinScreen4(BobJumperGame game) {
		super(game);
		bobJumperGame = game;
		state = GAME_RUNNING;
		// The stage uses a FillViewport of the virtual size. guiCam is kept separate for the batch
		// scene.
		stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

		guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
		guiCam.update();

		// The snake and ground regions are looked up once by name in the shared atlas.
		snake = new TextureRegion(Assets.getTextureAtlas().findRegion("snakeWinScreen4"));
		groundWinGameScreen4 = new TextureRegion(
				Assets.getTextureAtlas().findRegion("groundWinGameScreen4"));
		this.root = new Table();
		this.root.setFillParent(true);
		stage.addActor(root);
		
		this.dialogueBox = new DialogueBox(Assets.getSkin());
		// The first line starts in the constructor, so it shows immediately.
		this.dialogueBox.animateText(this.messages[this.currentMessage]);
		this.root.add(this.dialogueBox).expand().align(Align.top).padTop(70);
	}

	public void updateRunning() {
		// Once the transition to the battle has begun, this screen still renders under it but
		// takes no more taps.
		if (getApp().getScreen() == this && (Gdx.input.justTouched() || Gdx.input.isKeyJustPressed(Keys.CENTER))) {
			this.currentMessage++;
			// Example: on the sixth tap the index reaches 6, equal to the length, so the screen
			// moves to the battle.
			if (this.currentMessage == this.messages.length) {
				// Step back to the last message to stay within bounds
				this.currentMessage--;

				Assets.playSound(Assets.battleFirstSound);
				// The transition from this screen to a fresh BattleScreen is made of a blink
				// transition and a battle transition. Both are built from the app's transition
				// shader, tween manager and asset manager. They are passed with an Action whose
				// action() does nothing.
				getApp().startTransition(this, new BattleScreen(bobJumperGame),
						new BattleBlinkTransition(1.5f, 7, Color.GRAY, getApp().getTransitionShader(),
								getApp().getTweenManager(), getApp().getAssetManager()),
						new BattleTransition(0.0f, 10, true, getApp().getTransitionShader(), getApp().getTweenManager(), getApp().getAssetManager()),
						new Action() {
							@Override
							public void action() {
							}
						});
			} else {
				this.dialogueBox.animateText(this.messages[this.currentMessage]);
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
		// The coverage buffer is cleared as well when the back buffer uses coverage sampling.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		guiCam.update();

		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
		// All sprites are drawn between begin and end. The batch is closed before stage.draw, so
		// the dialogue box covers them.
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

		// D toggles stage debug outlines.
		if (Gdx.input.isKeyJustPressed(Keys.D)) {
			debug = !debug;
			stage.setDebugAll(debug);
		}
	}

	public void presentRunning() {
		BobJumperGame.getBatch().draw(Assets.backgroundLevel4, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		// The ground strip is drawn at a fixed 440 by 26 units from the left edge, 60 units below
		// the vertical middle.
		BobJumperGame.getBatch().draw(groundWinGameScreen4, 0, VIEWPORT_GUI_HEIGHT / 2 - 60, 440, 26);
		// Bob is scaled to 70%, centered, then moved 120 units left and 5 up.
		BobJumperGame.getBatch().draw(Assets.bobFall,
				VIEWPORT_GUI_WIDTH / 2 - Assets.bobFall.getRegionWidth() * 0.7f / 2 - 120,
				VIEWPORT_GUI_HEIGHT / 2 - Assets.bobFall.getRegionHeight() * 0.7f / 2 + 5,
				Assets.bobFall.getRegionWidth() * 0.7f, Assets.bobFall.getRegionHeight() * 0.7f);
		// The full scaled size is subtracted rather than half of it. So the snake's right edge
		// sits at W/2 + 150 and its top edge at H/2 + 105.
		BobJumperGame.getBatch().draw(snake, VIEWPORT_GUI_WIDTH / 2 - snake.getRegionWidth() * 0.7f + 150,
				VIEWPORT_GUI_HEIGHT / 2 - snake.getRegionHeight() * 0.7f + 105, snake.getRegionWidth() * 0.7f,
				snake.getRegionHeight() * 0.7f);
	}

	private void presentLevelComplete() {
		BobJumperGame.getBatch().draw(Assets.backgroundLevel4, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
	}

	@Override
	public void render(float deltaTime) {
		update(deltaTime);
		draw();

	}

	@Override
	public void resize(int width, int height) {
		// The stage viewport tracks the window; guiCam keeps the virtual size.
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

		// The stage sees input first. keyCatcher returns false from keyDown, so it consumes
		// nothing.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, keyCatcher);
		Gdx.input.setInputProcessor(multiplexer);
		// The Android back key is caught by the app on this screen.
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
		// Only the stage is disposed.
		stage.dispose();
	}
}
