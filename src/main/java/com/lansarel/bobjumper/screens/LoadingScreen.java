/*
 * Shows a timed splash screen: a logo with caption and a bottom line of text fade out after three
 * seconds, then a short "LOADING" flash appears while a caller-supplied task runs. The constructor
 * builds the actors and a single timed action chain, and the first render call starts that chain
 * on the stage. When the chain's last step sets the loaded flag, render hands control back through
 * the LoadCompleted callback.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

public class LoadingScreen extends AbstractScreen {

	/**
	 * Static, so every instance shares the width and height copied from Constants when a
	 * LoadingScreen is constructed.
	 */
	private static float VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT;
	private Stage stage;

	private boolean appLoaded = false;
	private boolean apploading = false;
	private boolean debug = false;

	private Image logoImage;

	private Label.LabelStyle logoLabelStyle;
	private Label logoLabel;
	private Table logoLabelTable;

	private Label.LabelStyle loadingLabelStyle;
	private Label loadingLabel;
	private Table loadingLabelTable;

	private Label.LabelStyle presentLabelStyle;
	private Label presentLabel;
	private Table presentLabelTable;

	private Table logoTable;

	/**
	 * Only sets the projection of the game's shared batch; the stage draws through its own
	 * viewport camera.
	 */
	private OrthographicCamera guiCam;

	private LoadingScreen.LoadCompleted loadCompleted;


	/**
	 * Callback the owner implements to switch away once loading has finished.
	 */
	public interface LoadCompleted {
		public void changeScreen();
	}

	public LoadingScreen(final BobJumperGame game, LoadingScreen.LoadCompleted loadCompleted, final Runnable runable) {
		super(game);

		this.loadCompleted = loadCompleted;

		new Constants();
		VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
		VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

		stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));
		guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2f, VIEWPORT_GUI_HEIGHT / 2f, 0);
		guiCam.update();

		Assets.loadLoadingScreen();
		stage.setDebugAll(debug);

		addLogoLoading();
		addLoadingText();
		addPresentText();

		// Timeline once started: the loading label shows at 4 s, then the caller's runnable runs,
		// then after a further 1 s appLoaded is set. The logo and present text fade out from 3 s
		// to 3.7 s, before the label appears.
		loadingAction = Actions.sequence(Actions.delay(4f), Actions.run(new Runnable() {
			@Override
			public void run() {
				// Visibility turns on at once while the alpha steps take 0.6 s in total, so the
				// label is gone again shortly after it shows.
				loadingLabel.addAction(
						Actions.parallel(
								Actions.visible(true),
								Actions.sequence(
										Actions.fadeIn(0.3f),
										Actions.fadeOut(0.3f)
								)
						)
				);
			}
		}), Actions.run(runable), Actions.delay(1), Actions.run(new Runnable() {
			@Override
			public void run() {
				appLoaded = true;
			}
		}));
	}

	private SequenceAction loadingAction;

	private void addLogoLoading() {
		logoImage = new Image(Assets.logo);
		logoImage.setScale(1f);
		logoImage.setSize(Assets.logo.getRegionWidth(), Assets.logo.getRegionHeight());
		logoTable = new Table();
		logoTable.add(logoImage)
				.width(logoImage.getWidth())
				.height(logoImage.getHeight());

		logoTable.setSize(logoImage.getWidth(), logoImage.getHeight());
		logoTable.setPosition(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2);

		logoLabelStyle = new Label.LabelStyle();
		logoLabelStyle.font = Assets.getLogoFont();
		logoLabel = new Label(" ACME \n GAMES ", logoLabelStyle);
		logoLabel.setFontScale(1f);

		logoLabel.setSize(logoLabel.getWidth(), logoLabel.getHeight());
		logoLabel.setAlignment(Align.center);

		logoLabelTable = new Table();
		logoLabelTable.add(logoLabel)
				.width(logoLabel.getWidth())
				.height(logoLabel.getHeight());

		logoLabelTable.setSize(logoLabel.getWidth(), logoLabel.getHeight());

		Table allBlock = new Table();
		allBlock.add(logoTable).padBottom(10).row();
		allBlock.add(logoLabelTable).padTop(10).row();

		allBlock.setPosition(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2);

		allBlock.addAction(Actions.sequence(Actions.delay(3), Actions.fadeOut(0.7f), Actions.run(new Runnable() {
			@Override
			public void run() {
			}
		})));

		stage.addActor(allBlock);
	}

	private void addLoadingText() {
		loadingLabelStyle = new Label.LabelStyle();
		loadingLabelStyle.font = Assets.getLoadingFont();
		loadingLabel = new Label(" LOADING ... ", loadingLabelStyle);
		loadingLabel.setFontScale(1f);

		loadingLabel.setSize(loadingLabel.getWidth(), loadingLabel.getHeight());

		// Hidden until loadingAction makes it visible.
		loadingLabel.setVisible(false);

		loadingLabelTable = new Table();
		loadingLabelTable.add(loadingLabel).
				width(loadingLabel.getWidth()).
				height(loadingLabel.getHeight());

		loadingLabelTable.setSize(loadingLabelTable.getWidth(), loadingLabelTable.getHeight());
		loadingLabelTable.setPosition(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2);
		stage.addActor(loadingLabelTable);
	}

	private void addPresentText() {
		presentLabelStyle = new Label.LabelStyle();
		presentLabelStyle.font = Assets.getPresentFont();
		presentLabel = new Label("PRESENTS", presentLabelStyle);
		presentLabel.setFontScale(1f);

		presentLabel.setSize(presentLabel.getWidth(), presentLabel.getHeight());
		presentLabelTable = new Table();
		presentLabelTable.add(presentLabel).
				width(presentLabel.getWidth()).
				height(presentLabel.getHeight());

		// Pinned 100 units above the bottom of the GUI area rather than centred like the other
		// blocks.
		presentLabelTable.setPosition(VIEWPORT_GUI_WIDTH / 2, 100);

		presentLabelTable.addAction(Actions.sequence(Actions.delay(3), Actions.fadeOut(0.7f), Actions.run(new Runnable() {
			@Override
			public void run() {
			}
		})));

		stage.addActor(presentLabelTable);
	}

	@Override
	public void render(float delta) {
		// Caps the step at 0.1 s, so after a stall of, say, 0.5 s the timed actions advance only
		// 0.1 s and no delay is skipped in one jump.
		if (delta > 0.1f) {
			delta = 0.1f;
		}

		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		// The coverage bit is added only when the buffer format uses coverage sampling.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));

		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		guiCam.update();
		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);

		// The chain is added only once, on the first render, so its timing starts when the screen
		// is first drawn rather than when it is built.
		if (!apploading) {
			stage.addAction(loadingAction);
			apploading = true;
		}

		// appLoaded is never reset, so once set, changeScreen is called on every later render of
		// this screen.
		if (appLoaded) loadCompleted.changeScreen();

		// stage.act advances the fades and loadingAction by the clamped delta before the stage is
		// drawn.
		stage.act(delta);
		stage.draw();

		// Toggle the stage debug outlines
		if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
			debug = !debug;
			stage.setDebugAll(debug);
		}
	}

	@Override
	public void resize(int width, int height) {
		// The true argument recentres the stage camera on the GUI area after each resize.
		stage.getViewport().update(width, height, true);
		guiCam.update();
	}

	@Override
	public void dispose() {
		// Releases the stage and the batch it created; assets loaded through Assets are not
		// released here.
		stage.dispose();
	}

	@Override
	public void show() {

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
}
