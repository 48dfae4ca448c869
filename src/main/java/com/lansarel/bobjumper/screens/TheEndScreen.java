/*
 * Shows a centred THE END label on a scene2d stage, plays an end sound a tenth of a second after
 * the first update, and three seconds after that update fades back to MainMenuScreen. render runs
 * update and then draw. The first update in the running state schedules both Timer tasks, and
 * timerIsOn keeps later frames from adding more. F1 or BACK sets the quit state, which stops the
 * scheduling but does not cancel tasks already queued, and draws nothing extra.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.screens.transition.FadeInTransition;
import com.lansarel.bobjumper.screens.transition.FadeOutTransition;
import com.lansarel.bobjumper.utility.Action;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

public class TheEndScreen extends AbstractScreen {
	private static final int GAME_RUNNING = 1;
	private static final int GAME_QUIT = 2;

	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

	/**
	 * Static, so a newer TheEndScreen replaces the stage that an older instance's render and
	 * dispose use.
	 */
	public static Stage stage;
	private static Table theEndLabelTable;
	private static Label theEndLabel;

	private static Vector3 touchPoint;

	private boolean debug = false;
	private boolean timerIsOn = false;


	private int state = GAME_RUNNING;
	private OrthographicCamera guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

	public TheEndScreen(BobJumperGame app) {
		super(app);

		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2f, VIEWPORT_GUI_HEIGHT / 2f, 0);
		guiCam.update();

		stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));
		touchPoint = new Vector3();

		stage.setDebugAll(debug);

		addRunning();

	}

	private void addRunning() {
		theEndLabel = new Label("THE END", Assets.getSkin(),"theEnd");
		theEndLabel.setFontScale(1);
		theEndLabel.setSize(theEndLabel.getWidth(), theEndLabel.getHeight());
		theEndLabelTable = new Table();
		theEndLabelTable.add(theEndLabel).width(theEndLabel.getWidth()).height(theEndLabel.getHeight());
		theEndLabelTable.setSize(theEndLabel.getWidth(), theEndLabel.getHeight());
		// The table does not fill its parent, so this line centres it by hand from the label's
		// size.
		theEndLabelTable.setPosition(VIEWPORT_GUI_WIDTH / 2 - theEndLabel.getWidth() / 2 , VIEWPORT_GUI_HEIGHT / 2 - theEndLabel.getHeight() / 2);
		stage.addActor(theEndLabelTable);
	}

	/**
	 * When this screen is the target of a transition, the transition calls its render during the
	 * fade-in, so the three-second countdown starts then, before the transition finishes.
	 */
	public void updateRunning(float delta) {
		// schedule the end sound and the return to the main menu only once
		if (!timerIsOn) {
			timerIsOn = true;
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					Assets.playSound(Assets.theEndSound);
				}
			}, 0.1f);
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					// This task runs even if the state has changed to GAME_QUIT since it was
					// scheduled.
					changeScreen();
				}
			}, 3);
		}
	}

	private void changeScreen() {
		getApp().startTransition(this, new MainMenuScreen(getApp()),
				new FadeOutTransition(0.5f, Color.BLACK, getApp().getTweenManager(), getApp().getAssetManager()),
				new FadeInTransition(0.5f, Color.BLACK, getApp().getTweenManager(), getApp().getAssetManager()),
				new Action() {
					@Override
					public void action() {

					}
				});
	}

	public void update(float delta) {
		if (delta > 0.1f)
			delta = 0.1f;
		if (state == GAME_RUNNING) {
			updateRunning(delta);
		}

		if (Gdx.input.isKeyJustPressed(Input.Keys.D))
			stage.setDebugAll(debug ^= true);
	}


	/**
	 * Only the stage draws here, and it uses its own batch, so the shared batch settings made here
	 * do not affect the label.
	 */
	public void draw(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		guiCam.update();
		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		guiCam.update();
	}

	@Override
	public void show() {
		InputAdapter screenInputAdapter = new InputAdapter() {

			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Input.Keys.F1 || keycode == Input.Keys.BACK) {
					guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					TheEndScreen.this.state = GAME_QUIT;
				}
				return false;
			}
		};

		// The adapter returns false, so it consumes no key, and it only sees keys that the stage
		// leaves unhandled.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, screenInputAdapter);
		Gdx.input.setInputProcessor(multiplexer);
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
}
