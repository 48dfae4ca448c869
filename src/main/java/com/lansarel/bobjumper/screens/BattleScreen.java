/*
 * Runs one turn-based battle between the player's Bob and a snake opponent, drawing the scene and
 * a scene2d UI and handling the pause and lose overlays. The Battle model pushes BattleEvents
 * through queueEvent into a FIFO queue, and update() begins and advances them one at a time. When
 * the queue runs dry, update() reads the battle's state to restart the turn, switch screens or
 * show the lose overlay. A static state field picks which update and present methods run each
 * frame, and render() always calls update before draw.
 */
package com.lansarel.bobjumper.screens;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.battle.BATTLE_PARTY;
import com.lansarel.bobjumper.battle.Battle;
import com.lansarel.bobjumper.battle.Trainer;
import com.lansarel.bobjumper.battle.animation.BattleAnimation;
import com.lansarel.bobjumper.battle.controller.BattleScreenController;
import com.lansarel.bobjumper.battle.event.BattleEvent;
import com.lansarel.bobjumper.battle.event.BattleEventPlayer;
import com.lansarel.bobjumper.battle.model.BobCharacter;
import com.lansarel.bobjumper.battle.renderer.BattleRenderer;
import com.lansarel.bobjumper.screens.transition.FadeInTransition;
import com.lansarel.bobjumper.screens.transition.FadeOutTransition;
import com.lansarel.bobjumper.ui.DetailedStatusBox;
import com.lansarel.bobjumper.ui.DialogueBoxBattle;
import com.lansarel.bobjumper.ui.MoveSelectBox;
import com.lansarel.bobjumper.ui.StatusBox;
import com.lansarel.bobjumper.utility.Action;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

import java.util.ArrayDeque;
import java.util.Queue;

public class BattleScreen extends AbstractScreen implements BattleEventPlayer {

	// GAME STATE
	private static final int GAME_RUNNING = 0;
	private static final int GAME_LOSE = 1;
	private static final int GAME_WIN = 2;
	private static final int GAME_QUIT = 4;

	/**
	 * Static, so every BattleScreen shares it; the constructor resets it to GAME_RUNNING, and the
	 * ESC/BACK listener in show() sets it to GAME_QUIT.
	 */
	private static int state;

	// LOSE BOX TABLE VARIABLES
	private static Table loseBoxImageTable;
	private static Image loseBoxImage;

	// LOSE TEXT TABLE VARIABLES
	private static Table loseTextImageTable;
	private static Image loseTextImage;

	// YES BUTTON TABLE VARIABLES
	private static Table yesButtonLoseImageTable;
	private static Image yesButtonLoseImage;

	private static Table backgroundOverlayTable;
	private static Image backgroundOverlayImage;

	// RECTANGLE
	private static Rectangle yesButtonLoseRectangle;

	// RECTANGLES
	private Rectangle yesButtonRectangleQuit;
	private Rectangle noButtonRectangleQuit;

	// Queue of forwarded events
	private Queue<BattleEvent> queue = new ArrayDeque<BattleEvent>();

	// Current Event being processed
	private BattleEvent currentEvent;

	/**
	 * Stays null until the first playBattleAnimation call, and draw() hands the renderer this
	 * value as it is.
	 */
	private BattleAnimation battleAnimation = null;

	private Battle battle;
	private BATTLE_PARTY animationPrimary;

	private BattleScreenController controller;
	private BattleRenderer battleRenderer;

	private boolean debug = false;

	// Music
	private static Music battleScreenMusic;
	private boolean timerIsOn = false;

	// Camera
	private OrthographicCamera guiCam;
	/**
	 * Used only by battleRenderer; the quit dialog is drawn with the game's shared batch instead.
	 */
	private SpriteBatch batch = new SpriteBatch();

	private Vector3 touchPoint = new Vector3();

	// VIEWPORT VARIABLES
	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

	// querying
	public static StatusBox opponentStatus;
	private StatusBox playerStatus;

	// UI
	private MoveSelectBox moveSelectBox;
	private DialogueBoxBattle dialogueBoxBattle;

	// UI STAGE
	private Stage uiStage;

	private Table statusBoxRoot;
	private Table moveSelectRoot;
	private Table dialogueRoot;

	public BattleScreen(BobJumperGame app) {
		super(app);
		state = GAME_RUNNING;

		// Linear filtering smooths the character textures when the renderer scales them.
		Texture bobTexture = Assets.getAssetmanager().get("res/graphics/characters/bob_attack.png", Texture.class);
		bobTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Texture snakeImg = Assets.getAssetmanager().get("res/graphics/characters/snake_attack.png", Texture.class);
		snakeImg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Trainer playerTrainer = new Trainer(BobCharacter.generateBobCharacter("Bob", bobTexture, app.getMoveDatabase()));
		// The opponent is built from the second move database, the player's Bob from the first.
		battle = new Battle(playerTrainer, BobCharacter.generateSnake("Python", snakeImg, app.getMoveDatabase2()));

		// Set before beginBattle() so that any events the battle queues while starting reach this
		// screen's queue.
		battle.setEventPlayer(this);
		animationPrimary = BATTLE_PARTY.PLAYER;
		// Load UI And Game Lose screen
		initUI();
		// initUI must run first: it creates uiStage and guiCam, which addAll and the controller
		// need.
		initGameLose();
		addAll();

		// Built after initGameLose because it reads the button image's size. It matches where that
		// image's table is placed: centred, then lowered by a sixth of the height. With an 800x480
		// viewport and a 100x40 button, x = 400-50 = 350 and y = 240-20-80 = 140.
		yesButtonLoseRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - yesButtonLoseImage.getWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2f - yesButtonLoseImage.getHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6f,
				yesButtonLoseImage.getWidth(), yesButtonLoseImage.getHeight());

		controller = new BattleScreenController(battle, queue, dialogueBoxBattle, moveSelectBox, guiCam);
		battleRenderer = new BattleRenderer(app.getAssetManager(), app.getOverlayShader());
		// Begin The Battle
		battle.beginBattle();

		// Music
		battleScreenMusic = Assets.battleScreenMusic;

		// timerIsOn is false on a new instance, so this schedules the music once per screen, 1.9
		// seconds after construction, looping at 0.7 volume.
		if (!timerIsOn) {
			timerIsOn = true;
			Timer.schedule(new Task() {
				@Override
				public void run() {
					battleScreenMusic.play();
					battleScreenMusic.setLooping(true);
					battleScreenMusic.setVolume(0.7f);

				}
			}, 1.9f);
		}

		addRectangle();

	}

	/**
	 * These hit boxes must match the positions presentQuit draws the yes and no buttons at: each
	 * is centred, then shifted 50 units left or right and lowered by a sixth of the viewport
	 * height.
	 */
	public void addRectangle() {
		yesButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.yesButton.getRegionWidth() / 2f - 50,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6f,
				Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());

		noButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.noButton.getRegionWidth() / 2f + 50,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.noButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6f,
				Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
	}

	public void updateGameQuit() {
		if (Gdx.input.justTouched()) {
			// Turns window pixels into guiCam world units so they can be tested against the
			// GUI-space rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));

			if (yesButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
				// Confirming quit ends the whole application, not just this screen.
				Gdx.app.exit();
				System.exit(0);
			} else if (noButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
			}
		}
	}

	public void update(float delta) {

		if (Gdx.input.isKeyJustPressed(Keys.D)) {
			debug = !debug;
			uiStage.setDebugAll(debug);
		}

		// Events run strictly one after another. Several can begin in one frame if each reports
		// finished() right after begin(). The loop breaks as soon as the queue is empty.
		while (currentEvent == null || currentEvent.finished()) {
			if (queue.peek() != null) {
				currentEvent = queue.poll();

				currentEvent.begin(this);
			} else {
				currentEvent = null;
				// Reached each frame in which no event is running and none is queued, so the
				// battle's state decides what happens next.
				if (battle.getState() == Battle.STATE.READY_TO_PROGRESS) {
					controller.restartTurn();
				} else if (battle.getState() == Battle.STATE.WIN) {
					battleScreenMusic.pause();
					battleScreenMusic.stop();

					getApp().setScreen(new MissionCompleteScreen(getApp()));
				} else if (battle.getState() == Battle.STATE.LOSE) {
					battleScreenMusic.pause();
					battleScreenMusic.stop();
					// The lose overlay becomes visible through presentLose once state is
					// GAME_LOSE.
					state = GAME_LOSE;

				} else if (battle.getState() == Battle.STATE.RAN) {

				}

				break;
			}
		}

		if (currentEvent != null)
			currentEvent.update(delta);

		controller.update(delta);

		// Actors act every frame whatever the state, so UI tweens and actions keep running under
		// the overlays.
		uiStage.act();

		switch (state) {
		case GAME_RUNNING:
			updateRunning(delta);
			break;
		case GAME_QUIT:
			updateGameQuit();
			break;
		case GAME_WIN:
			updateWin(delta);
			break;
		case GAME_LOSE:
			updateLose(delta);
			break;
		}
	}

	public void updateRunning(float delta) {

		if (Gdx.input.justTouched()) {
			// Only converts the touch point; nothing in the running state acts on it.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));

		}
	}

	private void updateWin(float delta) {

	}

	private void updateLose(float delta) {
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));

			// Each tap inside the button plays the click and starts a half-second black fade out
			// to the main menu, followed by a half-second fade in.
			if (yesButtonLoseRectangle.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				getApp().startTransition(BattleScreen.this, new MainMenuScreen(getApp()),
						new FadeOutTransition(0.5f, Color.BLACK, getApp().getTweenManager(), getApp().getAssetManager()),
						new FadeInTransition(0.5f, Color.BLACK, getApp().getTweenManager(), getApp().getAssetManager()), new Action() {
							@Override
							public void action() {
							}
						});
			}
		}

	}

	public void presentRunning() {

	}

	/**
	 * Draws with the game's shared batch, so it must be called between that batch's begin() and
	 * end(), as draw() does.
	 */
	public void presentQuit() {

		BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		BobJumperGame.getBatch().draw(Assets.pausedBox, VIEWPORT_GUI_WIDTH / 2f - Assets.pausedBox.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.pausedBox.getRegionHeight() / 2f, Assets.pausedBox.getRegionWidth(),
				Assets.pausedBox.getRegionHeight());

		BobJumperGame.getBatch().draw(Assets.exitText, VIEWPORT_GUI_WIDTH / 2f - Assets.exitText.getRegionWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.exitText.getRegionHeight() / 2f, Assets.exitText.getRegionWidth(),
				Assets.exitText.getRegionHeight());

		BobJumperGame.getBatch().draw(Assets.yesButton, VIEWPORT_GUI_WIDTH / 2f - Assets.yesButton.getRegionWidth() / 2f - 50,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6f,
				Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());

		BobJumperGame.getBatch().draw(Assets.noButton, VIEWPORT_GUI_WIDTH / 2f - Assets.noButton.getRegionWidth() / 2f + 50,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.noButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6f,
				Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());

	}

	private void presentWin() {

	}

	/**
	 * Undoes hideAllElements for the four lose tables, which draw() hides every frame.
	 */
	private void presentLose() {
		backgroundOverlayTable.setVisible(true);
		loseBoxImageTable.setVisible(true);
		loseTextImageTable.setVisible(true);
		yesButtonLoseImageTable.setVisible(true);

	}

	public void draw(float delta) {
		// Clear screen

		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		// Clears colour and depth, and also the coverage buffer when the backbuffer uses coverage
		// sampling.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT
				| (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		guiCam.update();
		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
		BobJumperGame.getBatch().enableBlending();

		batch.begin();
		// The renderer receives the current animation and the party it belongs to, which
		// playBattleAnimation last set.
		battleRenderer.render(batch, battleAnimation, animationPrimary);
		batch.end();

		// Draw GUI Stage
		uiStage.draw();

		// Render components
		BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
		BobJumperGame.getBatch().enableBlending();
		// The stage has already been drawn this frame, so the hide here and the show in
		// presentLose take effect on the next uiStage.draw().
		hideAllElements();
		
		BobJumperGame.getBatch().begin();

		// Present the screen
		switch (state) {
		case GAME_RUNNING:
			presentRunning();
			break;
		case GAME_LOSE:
			presentLose();
			break;
		case GAME_WIN:
			presentWin();
			break;
		case GAME_QUIT:
			// The quit dialog is layered on top of the running view.
			presentRunning();
			presentQuit();
			break;
		}

		BobJumperGame.getBatch().end();

	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	/**
	 * Resetting visibility every frame means the lose overlay shows only while state is GAME_LOSE.
	 */
	private void hideAllElements() {
		backgroundOverlayTable.setVisible(false);
		loseBoxImageTable.setVisible(false);
		loseTextImageTable.setVisible(false);
		yesButtonLoseImageTable.setVisible(false);
	}

	/**
	 * The stage draws actors in the order they were added. Adding these after initUI's roots puts
	 * the lose overlay above the status, move and dialogue boxes.
	 */
	private void addAll() {

		uiStage.addActor(backgroundOverlayTable);
		uiStage.addActor(loseBoxImageTable);
		uiStage.addActor(loseTextImageTable);
		uiStage.addActor(yesButtonLoseImageTable);

	}

	private void initUI() {
		uiStage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

		// guiCam is centred so world (0,0) is the bottom-left corner. That is the space all hit
		// rectangles and quit-dialog draws use, apart from the stage's own viewport camera.
		guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
		guiCam.position.set(VIEWPORT_GUI_WIDTH / 2f, VIEWPORT_GUI_HEIGHT / 2f, 0);
		guiCam.update();

		uiStage.setDebugAll(false);

		// Status boxes
		statusBoxRoot = new Table();
		statusBoxRoot.setFillParent(true);
		uiStage.addActor(statusBoxRoot);

		playerStatus = new DetailedStatusBox(Assets.getSkin());
		// Reads battle, so the Battle must exist before initUI runs.
		playerStatus.setText(battle.getPlayerBobChacter().getName());

		opponentStatus = new StatusBox(Assets.getSkin());
		opponentStatus.setText(battle.getOpponentPokemon().getName());
		opponentStatus.setVisible(true);

		// Both status boxes share one row of the table. Expand splits its space between them, and
		// the padding offsets each box vertically and from its edge.
		statusBoxRoot.add(playerStatus).expand().align(Align.center).padBottom(390.0f).padLeft(10.0f).width(175).height(75);
		statusBoxRoot.add(opponentStatus).expand().align(Align.right).padBottom(500.0f).padRight(40.0f).width(175).height(75);

		// MoveSelectBox
		moveSelectRoot = new Table();
		moveSelectRoot.setFillParent(true);
		uiStage.addActor(moveSelectRoot);

		moveSelectBox = new MoveSelectBox(Assets.getSkin());
		// Starts hidden; the controller, which receives this box, takes over showing it.
		moveSelectBox.setVisible(false);
		moveSelectRoot.add(moveSelectBox).expand().align(Align.bottom).padBottom(240.0f);

		// DialogueBoxBattle
		dialogueRoot = new Table();
		dialogueRoot.setFillParent(true);
		uiStage.addActor(dialogueRoot);

		dialogueBoxBattle = new DialogueBoxBattle(Assets.getSkin());
		dialogueBoxBattle.setVisible(false);

		Table dialogueBoxBattleRoot = new Table();
		// Nested in its own table so the spacing applies around the dialogue box inside the
		// bottom-aligned root.
		dialogueBoxBattleRoot.add(dialogueBoxBattle).expand().align(Align.bottom).space(8);
		dialogueRoot.add(dialogueBoxBattleRoot).expand().align(Align.bottom).padBottom(240.0f);

	}

	private void initGameLose() {

		// BACKGROUND OVERLAY TABLE
		backgroundOverlayImage = new Image(Assets.backgroundOverlay);
		backgroundOverlayImage.setScale(1);
		backgroundOverlayImage.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

		backgroundOverlayTable = new Table();
		backgroundOverlayTable.add(backgroundOverlayImage).width(backgroundOverlayImage.getWidth()).height(backgroundOverlayImage.getHeight());
		backgroundOverlayTable.setSize(backgroundOverlayImage.getWidth(), backgroundOverlayImage.getHeight());
		backgroundOverlayTable.setPosition(0, 0);

		// GAME LOSE BOX IMAGE TABLE
		loseBoxImage = new Image(Assets.pausedBox);
		loseBoxImage.setScale(1);
		loseBoxImage.setSize(Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());

		loseBoxImageTable = new Table();
		loseBoxImageTable.add(loseBoxImage).width(loseBoxImage.getWidth()).height(loseBoxImage.getHeight());
		loseBoxImageTable.setSize(loseBoxImage.getWidth(), loseBoxImage.getHeight());
		// The box and the text are both centred on the viewport, so the text sits over the box.
		loseBoxImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - loseBoxImage.getWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2f - loseBoxImage.getHeight() / 2f);

		// GAME LOSE TEXT IMAGE TABLE
		loseTextImage = new Image(Assets.loseText);
		loseTextImage.setScale(1);
		loseTextImage.setSize(Assets.loseText.getRegionWidth(), Assets.loseText.getRegionHeight());

		loseTextImageTable = new Table();
		loseTextImageTable.add(loseTextImage).width(loseTextImage.getWidth()).height(loseTextImage.getHeight());
		loseTextImageTable.setSize(loseTextImage.getWidth(), loseTextImage.getHeight());
		loseTextImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - loseTextImage.getWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2f - loseTextImage.getHeight() / 2f);

		// RETURN TO MENU BUTTON IMAGE TABLE
		yesButtonLoseImage = new Image(Assets.yesButton);
		yesButtonLoseImage.setScale(1);
		yesButtonLoseImage.setSize(Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());

		yesButtonLoseImageTable = new Table();
		yesButtonLoseImageTable.add(yesButtonLoseImage).width(yesButtonLoseImage.getWidth()).height(yesButtonLoseImage.getHeight());
		yesButtonLoseImageTable.setSize(yesButtonLoseImage.getWidth(), yesButtonLoseImage.getHeight());
		yesButtonLoseImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - yesButtonLoseImage.getWidth() / 2f,
				VIEWPORT_GUI_HEIGHT / 2f - yesButtonLoseImage.getHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6f);

	}

	@Override
	public void queueEvent(BattleEvent event) {
		// Appended to the back of the FIFO; update() polls from the front. The controller holds
		// the same queue.
		queue.add(event);
	}

	@Override
	public DialogueBoxBattle getDialogueBoxBattle() {
		return dialogueBoxBattle;
	}

	@Override
	public BattleAnimation getBattleAnimation() {
		return battleAnimation;
	}

	@Override
	public TweenManager getTweenManager() {
		return getApp().getTweenManager();
	}

	@Override
	public void playBattleAnimation(BattleAnimation animation, BATTLE_PARTY party) {
		this.animationPrimary = party;
		this.battleAnimation = animation;
		// Sets the party before the animation, then initializes the animation with the game's
		// asset and tween managers, so draw() can render it from the next frame on.
		this.battleAnimation.initialize(getApp().getAssetManager(), getApp().getTweenManager());
	}

	@Override
	public StatusBox getStatusBox(BATTLE_PARTY party) {
		if (party == BATTLE_PARTY.PLAYER)
			return playerStatus;
		else if (party == BATTLE_PARTY.OPPONENT)
			return opponentStatus;

		// Any party other than PLAYER or OPPONENT gets null.
		return null;
	}

	@Override
	public void setBobChacterSprite(Texture texture, BATTLE_PARTY party) {
		battleRenderer.setBobCharacterSprite(texture, party);
	}

	@Override
	public void resize(int width, int height) {
		// Only the stage viewport follows the window size; guiCam keeps the fixed GUI width and
		// height it was created with.
		uiStage.getViewport().update(width, height);
		guiCam.update();
	}

	@Override
	public void show() {
		InputAdapter keyListener = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {

				if (keycode == Keys.ESCAPE || keycode == Keys.BACK)
					state = GAME_QUIT;

				// Returning false leaves the key unconsumed, so the controller after this listener
				// still receives ESC and BACK.
				return false;
			}
		};
		// The stage gets input first, then the quit key listener, then the battle controller.
		InputMultiplexer multiplexer = new InputMultiplexer(uiStage, keyListener, controller);
		Gdx.input.setInputProcessor(multiplexer);
		// Stops the Android back key from leaving the app, so the listener can open the quit
		// dialog instead.
		Gdx.input.setCatchKey(Keys.BACK, true);
	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		// Disposes only what this screen created; the textures and sounds come from Assets and the
		// asset manager.
		uiStage.dispose();
		batch.dispose();
		// Stops the music object held in Assets.battleScreenMusic, since the field refers to that
		// same object; Assets disposes it.
		battleScreenMusic.stop();
	}

}
