/*
 * Builds every scene2d overlay for one game screen and adds them all to the Stage passed in: the
 * ready prompt, running HUD, game-over panel, pause menu, quit prompt, internet notice, extra-life
 * offer and max-life notice. The constructor reads the stored high score, runs one builder per
 * overlay, computes the touch rectangles, and then adds every actor to the stage. The order of
 * those adds decides which overlay draws on top. Widgets and rectangles live in public static
 * fields, so other code reaches the most recently built set directly. Callers switch states with
 * hideAllElements followed by one or more present methods, which only change visibility.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

public class MainGameBaseScreen
{
	// Rectangle area //
	public static Rectangle restartButtonRectangle, menuButtonRectangle, pauseRectangle,
	restartButtonGameOverRectangle, menuButtonGameOverRectangle,
	lifeHudRectangle, yesButtonRectangle, noButtonRectangle, closeButtonUIRectangle, rechargeButtonRectangle,
	yesCheckInternetRectangle, yesMaxLifeRectangle, closeButtonUIPauseRectangle;

	// String //
	public static String tapString, scoreString, lifeString, gameOverString, highScoreString;

	// Image //
	public static Image lifeHudImage, pauseImage, scoreBoxImage, scoreBoxImageGameOver, handTapImage;
	/**
	 * Each overlay gets its own Image instances, even for the same art, because a scene2d actor
	 * can sit in only one parent at a time. Sharing one instance would pull it out of the table it
	 * was first added to.
	 */
	public static Image closeButtonUIImagePaused, restartButtonImagePaused, menuButtonImagePaused, backgroundOverlayImagePaused, backgroundOverlayImageGameOver, backgroundOverlayImageReady;
	public static Image pausedBoxImage, pausedTextImage, gameOverBoxImage, highScoreImage, menuButtonImageGameOver, exitTextImage, noButtonImage, yesButtonImage, restartButtonImageGameOver;
	public static Image backgroundOverlayImageQuit, quitBoxImage, backgroundOverlayImageCheckInternet, checkInternetBoxImage, checkInternetTextImage, yesCheckInternetImage;
	public static Image backgroundOverlayImageExtraLife, extraLifeBoxImage, extraLifeItemImage, watchVideoAdsTextImage, rechargeButtonImage, closeButtonExtraLifeImage;
	public static Image backgroundOverlayImageMaxLife, maxLifeBoxImage, maxLifeTextImage, yesMaxLifeImage;

	// Label //
	public static Label tapLabel, scoreLabel, lifeLabel, gameOverTextLabel, newHighScoreLabel, highScoreLabel, scoreLabelGameOver;

	// Table //
	public static Table exitTextImageTable, yesButtonImageTable, noButtonImageTable, gameOverBoxImageTable, backgroundOverlayTableReady, handTapImageTable, tapLabelTable, lifeHudImageTable, scoreLabelTable, lifeLabelTable;
	/**
	 * Each wrapper Table holds a single widget in a cell fixed to that widget's size, and the
	 * table itself is given the same size. Its setPosition therefore places the widget's
	 * bottom-left corner exactly. These tables, not the widgets inside them, are added to the
	 * stage and shown or hidden.
	 */
	public static Table scoreBoxImageTable, pauseImageTable, backgroundOverlayTablePaused, pausedBoxImageTable, pausedTextImageTable, backgroundOverlayTableGameOver, scoreLabelTableGameOver, scoreBoxImageTableGameOver;
	public static Table restartButtonTablePaused, menuButtonTablePaused, closeButtonUITablePaused, restartButtonTableGameOver, menuButtonTableGameOver, gameOverTextTable, gameOverTable;
	public static Table backgroundOverlayTableQuit, quitBoxTable, backgroundOverlayTableCheckInternet, checkInternetBoxTable, checkInternetTextImageTable, yesCheckInternetImageTable;
	public static Table backgroundOverlayTableExtraLife, extraLifeBoxImageTable, extraLifeItemImageTable, watchVideoAdsTextImageTable, rechargeButtonImageTable, closeButtonExtraLifeImageTable;
	public static Table backgroundOverlayTableMaxLife, maxLifeBoxTable, maxLifeTextImageTable, yesMaxLifeImageTable;

	// Table Stack //
	public static Stack gameOverStack;

	// Table Stack Table //
	public static Table highScoreImageTable, highScoreLabelTable, newHighScoreTable, gameOverBoxTable;

	/**
	 * Copied once from Constants when the class loads. Every position below is computed in this
	 * GUI space, with scene2d's origin at the bottom-left and y growing upward.
	 */
	private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
	private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

	/**
	 * Receives every actor in addAll. This class only adds actors to the stage and never clears or
	 * disposes it.
	 */
	private Stage stage;

	/**
	 * Static, so all instances share it, and each construction resets it to 0. addGameOver reads
	 * it once to build the game-over score text.
	 */
	public static int score;
	/**
	 * Per-instance copy of the stored high score, set in the constructor before addGameOver turns
	 * it into the high-score label text.
	 */
	public int highScore;

	/**
	 * The steps run in a fixed order. The strings, score and highScore must be set before the
	 * builders read them. Every builder must run before addAll adds its tables. Nothing here hides
	 * the actors, and scene2d actors start visible, so every overlay shows at once until
	 * hideAllElements is called.
	 */
	public MainGameBaseScreen(BobJumperGame game, Stage stage) 
	{
		this.stage = stage;
		
		// String //
		tapString = "TAP TO JUMP";
		scoreString = "0";
		score = 0;
		// Both this text and the int below come from the same "highscore" preference key, so they
		// agree at construction time.
		highScoreString = GamePreferences.prefs.getInteger("highscore") + "";
		highScore = GamePreferences.prefs.getInteger("highscore");
		lifeString = "0";
		gameOverString = "Game Over";

		// Ready //
		addReady();

		// Running //
		addRunning();

		// GameOver //
		addGameOver();

		// Paused //
		addPaused();
		
		// Quit //
		addQuit();
		
		// CheckInternet //
		addCheckInternet();
		
		// ExtraLife //
		addExtraLife();
		
		// MaxLife //
		addMaxLife();

		// Rectangle //
		addRectangle();

		// AddAll stage //
		addAll();
	}

	/**
	 * Builds the ready-state prompt: a full-screen overlay, the tap label above centre and the
	 * hand image below it. Each sits in its own fixed-size table placed directly with setPosition.
	 */
	public void addReady()
	{
		// Background Overlay Image //
		backgroundOverlayImageReady = new Image(Assets.backgroundOverlay);
		backgroundOverlayImageReady.setScale(1f);
		// Stretched to the whole GUI viewport regardless of the region's own size. Because it is
		// added after the HUD, it covers the HUD when both are visible.
		backgroundOverlayImageReady.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

		backgroundOverlayTableReady = new Table();
		// The cell is given the image's width and height explicitly. Without them the cell would
		// use the image's preferred size, which is the region's size rather than the viewport's.
		backgroundOverlayTableReady.add(backgroundOverlayImageReady).width(backgroundOverlayImageReady.getWidth()).height(backgroundOverlayImageReady.getHeight());
		backgroundOverlayTableReady.setSize(backgroundOverlayImageReady.getWidth(), backgroundOverlayImageReady.getHeight());
		backgroundOverlayTableReady.setPosition(0f, 0f);

		// Tap To Label //
		tapLabel = new Label(tapString, Assets.getSkin(), "tap");
		tapLabel.setFontScale(1f);
		// A new Label is already sized to its text's preferred size, so this setSize leaves it
		// unchanged. The centring below relies on that measured width.
		tapLabel.setSize(tapLabel.getWidth(), tapLabel.getHeight());

		tapLabelTable = new Table();
		tapLabelTable.add(tapLabel).width(tapLabel.getWidth()).height(tapLabel.getHeight());
		tapLabelTable.setSize(tapLabel.getWidth(), tapLabel.getHeight());
		// Centres the label horizontally and lifts it 30 above the middle. For example, with a
		// 480-wide viewport and a 200-wide label, x = 240 - 100 = 140.
		tapLabelTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - tapLabel.getWidth() / 2f , VIEWPORT_GUI_HEIGHT / 2f - tapLabel.getHeight() / 2f + 30f);

		// Hand Tap Image //
		handTapImage = new Image(Assets.handTap);
		handTapImage.setScale(1f);
		handTapImage.setSize(Assets.handTap.getRegionWidth(), Assets.handTap.getRegionHeight());

		handTapImageTable = new Table();
		handTapImageTable.add(handTapImage).width(handTapImage.getWidth()).height(handTapImage.getHeight());
		handTapImageTable.setSize(handTapImage.getWidth(), handTapImage.getHeight());
		// Same centring, but 100 below the middle, so the hand's centre ends up 130 below the tap
		// label's centre.
		handTapImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - handTapImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - handTapImage.getHeight() / 2f - 100f);

	}

	/**
	 * Builds the in-game HUD along the top edge: the score box and pause button at the right, the
	 * life box at the left, and the score and life labels over them. Every piece is placed by
	 * absolute offsets from the viewport edges. The labels line up with their boxes only because
	 * these constants match.
	 */
	public void addRunning()
	{
		// ScoreBoxImage Hud Image //
		scoreBoxImage = new Image(Assets.scoreBox);
		scoreBoxImage.setScale(1f);
		scoreBoxImage.setSize(Assets.scoreBox.getRegionWidth(), Assets.scoreBox.getRegionHeight());

		scoreBoxImageTable = new Table();
		scoreBoxImageTable.add(scoreBoxImage).width(scoreBoxImage.getWidth()).height(scoreBoxImage.getHeight());
		scoreBoxImageTable.setSize(scoreBoxImage.getWidth(), scoreBoxImage.getHeight());
		// The box's right edge sits 75 from the screen's right edge and its top 5 below the top
		// edge. The pause button's right edge sits 5 from the screen edge.
		scoreBoxImageTable.setPosition(VIEWPORT_GUI_WIDTH - scoreBoxImage.getWidth() - 75f, VIEWPORT_GUI_HEIGHT - scoreBoxImage.getHeight() - 5f);

		// Pause Image //
		pauseImage = new Image(Assets.pause);
		pauseImage.setScale(1f);
		// The shrink is applied through the size, not setScale. The pause table here and
		// pauseRectangle in addRectangle must both use the same 0.9 factor to stay aligned.
		pauseImage.setSize(Assets.pause.getRegionWidth() * 0.9f, Assets.pause.getRegionHeight() * 0.9f); // Scale 0.9x //

		pauseImageTable = new Table();
		pauseImageTable.add(pauseImage).width(pauseImage.getWidth()).height(pauseImage.getHeight());
		pauseImageTable.setSize(pauseImage.getWidth(), pauseImage.getHeight());
		pauseImageTable.setPosition(VIEWPORT_GUI_WIDTH - pauseImage.getWidth() - 5f, VIEWPORT_GUI_HEIGHT - pauseImage.getHeight() - 10f);

		// Life Hud Image //
		lifeHudImage = new Image(Assets.lifeHud);
		lifeHudImage.setScale(1f);
		lifeHudImage.setSize(Assets.lifeHud.getRegionWidth(), Assets.lifeHud.getRegionHeight());

		lifeHudImageTable = new Table();
		lifeHudImageTable.add(lifeHudImage).width(lifeHudImage.getWidth()).height(lifeHudImage.getHeight());
		lifeHudImageTable.setSize(lifeHudImage.getWidth(), lifeHudImage.getHeight());
		// Pinned 5 from the left and top edges. lifeHudRectangle in addRectangle repeats these
		// exact numbers.
		lifeHudImageTable.setPosition(5f, VIEWPORT_GUI_HEIGHT - lifeHudImage.getHeight() - 5f);

		// ScoreLabel //
		scoreLabel = new Label(scoreString, Assets.getSkin(), "score");
		scoreLabel.setScale(1f);
		scoreLabel.setSize(scoreLabel.getWidth(), scoreLabel.getHeight());

		scoreLabelTable = new Table();
		scoreLabelTable.add(scoreLabel).width(scoreLabel.getWidth()).height(scoreLabel.getHeight());
		scoreLabelTable.setSize(scoreLabel.getWidth(), scoreLabel.getHeight());
		// Computed once from the label's width as measured from the initial "0", which puts its
		// right edge 120 from the screen's right edge.
		scoreLabelTable.setPosition(VIEWPORT_GUI_WIDTH - scoreLabel.getWidth() - 120f, VIEWPORT_GUI_HEIGHT - scoreLabel.getHeight() - 15f);

		// LifeLabel //
		lifeLabel = new Label(lifeString, Assets.getSkin(), "life");
		lifeLabel.setScale(1f);
		lifeLabel.setSize(lifeLabel.getWidth(), lifeLabel.getHeight());

		lifeLabelTable = new Table();
		lifeLabelTable.add(lifeLabel).width(lifeLabel.getWidth()).height(lifeLabel.getHeight());
		lifeLabelTable.setSize(lifeLabel.getWidth(), lifeLabel.getHeight());
		// x is half the life box's width plus 20, measured from the screen's left edge rather than
		// from the box's 5-unit margin. For example, a 100-wide box puts the label at x = 70. y
		// sits 13 below the top.
		lifeLabelTable.setPosition(lifeHudImage.getWidth() / 2f + 20f , VIEWPORT_GUI_HEIGHT - lifeLabel.getHeight() - 13f);
	}

	/**
	 * Builds the game-over panel from nested layouts instead of absolute positions. A column of
	 * title, score and high score is stacked over the box image, and a row of restart and menu
	 * buttons is stacked over that, all inside gameOverTable. Only gameOverTable and its overlay
	 * go on the stage, so showing or hiding gameOverTable covers every nested widget.
	 */
	public void addGameOver()
	{
		// BackgroundOverlayImageGameOver //
		backgroundOverlayImageGameOver = new Image(Assets.backgroundOverlay);
		backgroundOverlayImageGameOver.setScale(1f);
		backgroundOverlayImageGameOver.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

		backgroundOverlayTableGameOver = new Table();
		backgroundOverlayTableGameOver.add(backgroundOverlayImageGameOver).width(backgroundOverlayImageGameOver.getWidth()).height(backgroundOverlayImageGameOver.getHeight());
		backgroundOverlayTableGameOver.setSize(backgroundOverlayImageGameOver.getWidth(), backgroundOverlayImageGameOver.getHeight());
		backgroundOverlayTableGameOver.setPosition(0f, 0f);

		// GameOver Text Label //
		gameOverTextLabel = new Label(gameOverString, Assets.getSkin(), "gameOver");
		gameOverTextLabel.setFontScale(1f);
		gameOverTextLabel.setSize(gameOverTextLabel.getWidth(), gameOverTextLabel.getHeight());

		gameOverTextTable = new Table();
		gameOverTextTable.add(gameOverTextLabel).width(gameOverTextLabel.getWidth()).height(gameOverTextLabel.getHeight());
		gameOverTextTable.setSize(gameOverTextLabel.getWidth(), gameOverTextLabel.getHeight());

		// ScoreLabelGameOver //
		scoreLabelGameOver = new Label(score + "", Assets.getSkin(), "score");
		scoreLabelGameOver.setFontScale(1f);
		// The text is score as it stands now, which the constructor has just set to 0. The cell
		// width below is fixed from that text.
		scoreLabelGameOver.setSize(scoreLabelGameOver.getWidth(), scoreLabelGameOver.getHeight());

		scoreLabelTableGameOver = new Table();
		// padLeft 65 and padTop 3 shift the number inside the score box it is stacked on. The
		// table's own size, set on the next line, does not include this padding.
		scoreLabelTableGameOver.add(scoreLabelGameOver).width(scoreLabelGameOver.getWidth()).height(scoreLabelGameOver.getHeight()).padLeft(65f).padTop(3f);
		scoreLabelTableGameOver.setSize(scoreLabelGameOver.getWidth(), scoreLabelGameOver.getHeight());

		// ScoreBoxImage GameOver //
		scoreBoxImageGameOver = new Image(Assets.scoreBox);
		scoreBoxImageGameOver.setScale(1f);
		scoreBoxImageGameOver.setSize(Assets.scoreBox.getRegionWidth(), Assets.scoreBox.getRegionHeight());

		scoreBoxImageTableGameOver = new Table();
		scoreBoxImageTableGameOver.add(scoreBoxImageGameOver).width(scoreBoxImageGameOver.getWidth()).height(scoreBoxImageGameOver.getHeight());
		scoreBoxImageTableGameOver.setSize(scoreBoxImageGameOver.getWidth(), scoreBoxImageGameOver.getHeight());

		// Stack Table //
		// ScoreBoxImage&ScoreLabel stack to a Table//
		Stack scoreBoxImageStackTable = new Stack();
		// A Stack draws its children in the order added, and each child fills the stack's bounds.
		// The box image therefore goes first and the score label draws over it.
		scoreBoxImageStackTable.add(scoreBoxImageTableGameOver);
		scoreBoxImageStackTable.add(scoreLabelTableGameOver);

		Table scoreTable = new Table();
		scoreTable.add(scoreBoxImageStackTable);

		// HighScoreLabel //
		highScoreLabel = new Label(highScore + "", Assets.getSkin(), "highScore");
		highScoreLabel.setFontScale(1f);
		highScoreLabel.setSize(highScoreLabel.getWidth(), highScoreLabel.getHeight());

		highScoreLabelTable = new Table();
		// padLeft 75 and padTop 4 place the number inside the high-score box, 10 further right
		// than the current score's 65.
		highScoreLabelTable.add(highScoreLabel).width(highScoreLabel.getWidth()).height(highScoreLabel.getHeight()).padLeft(75f).padTop(4f);
		highScoreLabelTable.setSize(highScoreLabel.getWidth(), highScoreLabel.getHeight());
		
		// HighScoreImage //
		highScoreImage = new Image(Assets.highScoreBoxLevelComplete);
		highScoreImage.setScale(1f);
		highScoreImage.setSize(Assets.highScoreBoxLevelComplete.getRegionWidth(), Assets.highScoreBoxLevelComplete.getRegionHeight());

		highScoreImageTable = new Table();
		highScoreImageTable.add(highScoreImage).width(highScoreImage.getWidth()).height(highScoreImage.getHeight());
		highScoreImageTable.setSize(highScoreImage.getWidth(), highScoreImage.getHeight());

		// New Label //
		newHighScoreLabel = new Label("NEW", Assets.getSkin(), "newScore");
		newHighScoreLabel.setFontScale(1f);
		newHighScoreLabel.setSize(newHighScoreLabel.getWidth(), newHighScoreLabel.getHeight());

		newHighScoreTable = new Table();
		newHighScoreTable.add(newHighScoreLabel).width(newHighScoreLabel.getWidth()).height(newHighScoreLabel.getHeight()).padLeft(150f).padBottom(30f);
		newHighScoreTable.setSize(newHighScoreLabel.getWidth(), newHighScoreLabel.getHeight());
		// Starts hidden, and nothing in this class makes it visible, so it appears only once it is
		// turned on from outside. The forever loop below still runs while it is hidden. It fades
		// alpha to 1 over 0.5 s, then back to 0 over 0.5 s, with exp10 easing, giving a 1 s cycle.
		newHighScoreTable.setVisible(false);
		// newHighScoreTable Animation //
		newHighScoreTable.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f, Interpolation.exp10), Actions.fadeOut(0.5f, Interpolation.exp10))));

		// Stack Table //
		// HighScoreLabel&HighScoreImage stack to a Table, Include NewLabel //
		Stack highScoreLabelStackTable = new Stack();
		highScoreLabelStackTable.add(highScoreImageTable);
		highScoreLabelStackTable.add(highScoreLabelTable);
		// Added last, so the NEW label draws over both the box and the number. Its padLeft 150 and
		// padBottom 30 move it right of and above the middle.
		highScoreLabelStackTable.add(newHighScoreTable);

		Table highScoreTable = new Table();
		highScoreTable.add(highScoreLabelStackTable);

		// RestartButton GameOver Image //
		restartButtonImageGameOver = new Image(Assets.restartButton);
		restartButtonImageGameOver.setScale(1f);
		restartButtonImageGameOver.setSize(Assets.restartButton.getRegionWidth(), Assets.restartButton.getRegionHeight());

		restartButtonTableGameOver = new Table();
		restartButtonTableGameOver.add(restartButtonImageGameOver).width(restartButtonImageGameOver.getWidth()).height(restartButtonImageGameOver.getHeight());
		restartButtonTableGameOver.setSize(restartButtonImageGameOver.getWidth(), restartButtonImageGameOver.getHeight());

		// MenuButton Image //
		menuButtonImageGameOver = new Image(Assets.menuButton);
		menuButtonImageGameOver.setScale(1f);
		menuButtonImageGameOver.setSize(Assets.menuButton.getRegionWidth(), Assets.menuButton.getRegionHeight());

		menuButtonTableGameOver = new Table();
		menuButtonTableGameOver.add(menuButtonImageGameOver).width(menuButtonImageGameOver.getWidth()).height(menuButtonImageGameOver.getHeight());
		// Both game-over buttons keep their region sizes. The game-over rectangles in addRectangle
		// use the same region sizes.
		menuButtonTableGameOver.setSize(menuButtonImageGameOver.getWidth(), menuButtonImageGameOver.getHeight());

		// Buttons Table //
		Table buttonsTable = new Table();
		// The two buttons sit side by side with 30 between them, 15 on each side.
		buttonsTable.add(restartButtonTableGameOver).padRight(15f);
		buttonsTable.add(menuButtonTableGameOver).padLeft(15f);
		// This table shares the stack's bounds with the box layer. The 450 top pad is what drops
		// the buttons below the box contents instead of over them.
		buttonsTable.padTop(450f);

		// Game Over Box Image //
		gameOverBoxImage = new Image(Assets.gameOverBox);
		gameOverBoxImage.setScale(1f);
		gameOverBoxImage.setSize(Assets.gameOverBox.getRegionWidth(), Assets.gameOverBox.getRegionHeight());

		gameOverBoxImageTable = new Table();
		gameOverBoxImageTable.add(gameOverBoxImage).width(gameOverBoxImage.getWidth()).height(gameOverBoxImage.getHeight());
		gameOverBoxImageTable.setSize(gameOverBoxImage.getWidth(), gameOverBoxImage.getHeight());

		// Game Over //
		gameOverBoxTable = new Table();
		// Builds three rows from top to bottom: the title 100 below the top, then the score and
		// high score, each 30 below the row above. Each row() ends a row so the next add starts
		// beneath it.
		gameOverBoxTable.add(gameOverTextTable).padTop(100f);
		gameOverBoxTable.row();
		gameOverBoxTable.add(scoreTable).padTop(30f);
		gameOverBoxTable.row();
		gameOverBoxTable.add(highScoreTable).padTop(30f);
		gameOverBoxTable.row();
		// pack sizes the table to its preferred size now, so the stack it joins below already
		// knows its size when laid out.
		gameOverBoxTable.pack();
		// The name makes this table findable through scene2d's findActor lookup.
		gameOverBoxTable.setName("Game Over Box Table");
		
		// Game Over Stack Table //
		Stack gameOverBoxStackTable = new Stack();
		// The box image goes in first and the column of texts draws over it.
		gameOverBoxStackTable.add(gameOverBoxImageTable);
		gameOverBoxStackTable.add(gameOverBoxTable);

		gameOverStack = new Stack();
		gameOverStack.add(gameOverBoxStackTable);
		// The buttons layer is added last, so it draws over the box layer.
		gameOverStack.add(buttonsTable);

		// Game Over Table //
		gameOverTable = new Table();
		gameOverTable.add(gameOverStack);
		// The table is never given a size, so its centred content is laid out around this point,
		// lifted 20 above the screen centre. The fade-in action is added only once, at
		// construction, and waits until presentGameOver shows the table. Nothing in this class
		// adds it again, so it does not replay.
		gameOverTable.setPosition(VIEWPORT_GUI_WIDTH / 2f, VIEWPORT_GUI_HEIGHT / 2f + 20f);
		// gameOver Table Animation //
		gameOverTable.addAction(Actions.sequence(Actions.alpha(0f), new com.badlogic.gdx.scenes.scene2d.Action() {
			// An inline action used as a wait step between the instant alpha(0) and the fade-in.
			@Override
			public boolean act(float delta) {
				// The sequence moves on only once this returns true. The stage keeps acting hidden
				// actors, so this step is polled every frame until the table is visible. If the
				// table is still visible when the stage first acts, the wait passes at once. After
				// the wait, fadeIn raises alpha from 0 to 1 over 1 s while scaleTo runs for 2 s,
				// so the sequence ends 2 s after the table becomes visible.
				return getActor().isVisible();
			}
		}, Actions.parallel(Actions.fadeIn(1f), Actions.scaleTo(1f, 1f, 2f, Interpolation.bounceOut))));
	}

	/**
	 * Builds the pause menu from absolutely placed tables. The box and its text are both centred.
	 * Restart and menu sit 50 left and right of centre and 110 below it, and a close button sits
	 * up and to the right. The matching rectangles in addRectangle repeat these offsets.
	 */
	public void addPaused()
	{
		// BackgroundOverlayImagePaused //
		backgroundOverlayImagePaused = new Image(Assets.backgroundOverlay);
		backgroundOverlayImagePaused.setScale(1f);
		backgroundOverlayImagePaused.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

		backgroundOverlayTablePaused = new Table();
		backgroundOverlayTablePaused.add(backgroundOverlayImagePaused).width(backgroundOverlayImagePaused.getWidth()).height(backgroundOverlayImagePaused.getHeight());
		backgroundOverlayTablePaused.setSize(backgroundOverlayImagePaused.getWidth(), backgroundOverlayImagePaused.getHeight());
		backgroundOverlayTablePaused.setPosition(0f, 0f);

		// PausedBox Image //
		pausedBoxImage = new Image(Assets.pausedBox);
		pausedBoxImage.setScale(1f);
		pausedBoxImage.setSize(Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());

		pausedBoxImageTable = new Table();
		pausedBoxImageTable.add(pausedBoxImage).width(pausedBoxImage.getWidth()).height(pausedBoxImage.getHeight());
		pausedBoxImageTable.setSize(pausedBoxImage.getWidth(), pausedBoxImage.getHeight());
		pausedBoxImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - pausedBoxImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - pausedBoxImage.getHeight() / 2f);

		// PausedText Image //
		pausedTextImage = new Image(Assets.pausedText);
		pausedTextImage.setScale(1f);
		pausedTextImage.setSize(Assets.pausedText.getRegionWidth(), Assets.pausedText.getRegionHeight());

		pausedTextImageTable = new Table();
		pausedTextImageTable.add(pausedTextImage).width(pausedTextImage.getWidth()).height(pausedTextImage.getHeight());
		pausedTextImageTable.setSize(pausedTextImage.getWidth(), pausedTextImage.getHeight());
		// Centred on the same point as the box, so the text sits in the middle of it.
		pausedTextImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - pausedTextImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - pausedTextImage.getHeight() / 2f);

		// RestartButton Image //
		restartButtonImagePaused = new Image(Assets.restartButton);
		restartButtonImagePaused.setScale(1f);
		restartButtonImagePaused.setSize(Assets.restartButton.getRegionWidth(), Assets.restartButton.getRegionHeight());

		restartButtonTablePaused = new Table();
		restartButtonTablePaused.add(restartButtonImagePaused).width(restartButtonImagePaused.getWidth()).height(restartButtonImagePaused.getHeight());
		restartButtonTablePaused.setSize(restartButtonImagePaused.getWidth(), restartButtonImagePaused.getHeight());
		// Centre minus 50 gives the left button of the pair. For example, with a 480-wide viewport
		// and 80-wide buttons, restart lands at x = 240 - 40 - 50 = 150 and menu at 240 - 40 + 50
		// = 250, leaving a 20 gap.
		restartButtonTablePaused.setPosition(VIEWPORT_GUI_WIDTH / 2f - restartButtonImagePaused.getWidth() / 2f - 50f, VIEWPORT_GUI_HEIGHT / 2f - restartButtonImagePaused.getHeight() / 2f - 110f);

		// MenuButton Image //
		menuButtonImagePaused = new Image(Assets.menuButton);
		menuButtonImagePaused.setScale(1f);
		menuButtonImagePaused.setSize(Assets.menuButton.getRegionWidth(), Assets.menuButton.getRegionHeight());

		menuButtonTablePaused = new Table();
		menuButtonTablePaused.add(menuButtonImagePaused).width(menuButtonImagePaused.getWidth()).height(menuButtonImagePaused.getHeight());
		menuButtonTablePaused.setSize(menuButtonImagePaused.getWidth(), menuButtonImagePaused.getHeight());
		menuButtonTablePaused.setPosition(VIEWPORT_GUI_WIDTH / 2f - menuButtonImagePaused.getWidth() / 2f + 50f, VIEWPORT_GUI_HEIGHT / 2f - menuButtonImagePaused.getHeight() / 2f - 110f);

		// CloseButtonUI Image Paused //
		closeButtonUIImagePaused = new Image(Assets.closeButtonUI);
		closeButtonUIImagePaused.setScale(1f);
		closeButtonUIImagePaused.setSize(Assets.closeButtonUI.getRegionWidth(), Assets.closeButtonUI.getRegionHeight());

		closeButtonUITablePaused = new Table();
		closeButtonUITablePaused.add(closeButtonUIImagePaused).width(closeButtonUIImagePaused.getWidth()).height(closeButtonUIImagePaused.getHeight());
		closeButtonUITablePaused.setSize(closeButtonUIImagePaused.getWidth(), closeButtonUIImagePaused.getHeight());
		// Offset 120 right and 90 up from the centre. closeButtonUIPauseRectangle uses the same
		// offsets at full region size.
		closeButtonUITablePaused.setPosition(VIEWPORT_GUI_WIDTH / 2f - closeButtonUIImagePaused.getWidth() / 2f + 120f, VIEWPORT_GUI_HEIGHT / 2f - closeButtonUIImagePaused.getHeight() / 2f + 90f);
	}
	
	/**
	 * Builds the quit prompt with the pause menu's layout. The pausedBox art is reused as a second
	 * box, the exit text is centred on it, and the yes and no buttons take the restart and menu
	 * slots, 50 either side of centre and 110 down.
	 */
	public void addQuit() 
	{
		// BackgroundOverlayImageQuit //
		backgroundOverlayImageQuit = new Image(Assets.backgroundOverlay);
		backgroundOverlayImageQuit.setScale(1f);
		backgroundOverlayImageQuit.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

		backgroundOverlayTableQuit = new Table();
		backgroundOverlayTableQuit.add(backgroundOverlayImageQuit).width(backgroundOverlayImageQuit.getWidth()).height(backgroundOverlayImageQuit.getHeight());
		backgroundOverlayTableQuit.setSize(backgroundOverlayImageQuit.getWidth(), backgroundOverlayImageQuit.getHeight());
		backgroundOverlayTableQuit.setPosition(0f, 0f);
		
		// QuitBox Image //
		quitBoxImage = new Image(Assets.pausedBox);
		quitBoxImage.setScale(1f);
		quitBoxImage.setSize(Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());

		quitBoxTable = new Table();
		quitBoxTable.add(quitBoxImage).width(quitBoxImage.getWidth()).height(quitBoxImage.getHeight());
		quitBoxTable.setSize(quitBoxImage.getWidth(), quitBoxImage.getHeight());
		quitBoxTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - quitBoxImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - quitBoxImage.getHeight() / 2f);
		
		// exitText Image //
		exitTextImage = new Image(Assets.exitText);
		exitTextImage.setScale(1f);
		exitTextImage.setSize(Assets.exitText.getRegionWidth(), Assets.exitText.getRegionHeight());
		
		exitTextImageTable = new Table();
		exitTextImageTable.add(exitTextImage).width(exitTextImage.getWidth()).height(exitTextImage.getHeight());
		exitTextImageTable.setSize(exitTextImage.getWidth(), exitTextImage.getHeight());
		exitTextImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - exitTextImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - exitTextImage.getHeight() / 2f);
		
		// YesButton Image //
		yesButtonImage = new Image(Assets.yesButton);
		yesButtonImage.setScale(1f);
		yesButtonImage.setSize(Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());

		yesButtonImageTable = new Table();
		yesButtonImageTable.add(yesButtonImage).width(yesButtonImage.getWidth()).height(yesButtonImage.getHeight());
		yesButtonImageTable.setSize(yesButtonImage.getWidth(), yesButtonImage.getHeight());
		// Matches yesButtonRectangle. noButtonRectangle repeats the +50 form used just below.
		yesButtonImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - yesButtonImage.getWidth() / 2f - 50f, VIEWPORT_GUI_HEIGHT / 2f - yesButtonImage.getHeight() / 2f - 110f);
		
		// NoButton Image //
		noButtonImage = new Image(Assets.noButton);
		noButtonImage.setScale(1f);
		noButtonImage.setSize(Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());

		noButtonImageTable = new Table();
		noButtonImageTable.add(noButtonImage).width(noButtonImage.getWidth()).height(noButtonImage.getHeight());
		noButtonImageTable.setSize(noButtonImage.getWidth(), noButtonImage.getHeight());
		noButtonImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - noButtonImage.getWidth() / 2f + 50f, VIEWPORT_GUI_HEIGHT / 2f - noButtonImage.getHeight() / 2f - 110f);
	}
	
	/**
	 * Builds a one-button notice: overlay, pausedBox art and a centred text image, with a single
	 * yes button centred 120 below the middle. yesCheckInternetRectangle uses the same offset.
	 */
	public void addCheckInternet() 
	{
		// BackgroundOverlayImageCheckInternet //
		backgroundOverlayImageCheckInternet = new Image(Assets.backgroundOverlay);
		backgroundOverlayImageCheckInternet.setScale(1f);
		backgroundOverlayImageCheckInternet.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

		backgroundOverlayTableCheckInternet = new Table();
		backgroundOverlayTableCheckInternet.add(backgroundOverlayImageCheckInternet).width(backgroundOverlayImageCheckInternet.getWidth()).height(backgroundOverlayImageCheckInternet.getHeight());
		backgroundOverlayTableCheckInternet.setSize(backgroundOverlayImageCheckInternet.getWidth(), backgroundOverlayImageCheckInternet.getHeight());
		backgroundOverlayTableCheckInternet.setPosition(0f, 0f);
		
		// CheckInternetBox Image //
		checkInternetBoxImage = new Image(Assets.pausedBox);
		checkInternetBoxImage.setScale(1f);
		checkInternetBoxImage.setSize(Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());

		checkInternetBoxTable = new Table();
		checkInternetBoxTable.add(checkInternetBoxImage).width(checkInternetBoxImage.getWidth()).height(checkInternetBoxImage.getHeight());
		checkInternetBoxTable.setSize(checkInternetBoxImage.getWidth(), checkInternetBoxImage.getHeight());
		checkInternetBoxTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - checkInternetBoxImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - checkInternetBoxImage.getHeight() / 2f);
		
		// CheckInternetText Image //
		checkInternetTextImage = new Image(Assets.checkInternetText);
		checkInternetTextImage.setScale(1f);
		checkInternetTextImage.setSize(Assets.checkInternetText.getRegionWidth(), Assets.checkInternetText.getRegionHeight());

		checkInternetTextImageTable = new Table();
		checkInternetTextImageTable.add(checkInternetTextImage).width(checkInternetTextImage.getWidth()).height(checkInternetTextImage.getHeight());
		checkInternetTextImageTable.setSize(checkInternetTextImage.getWidth(), checkInternetTextImage.getHeight());
		checkInternetTextImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - checkInternetTextImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - checkInternetTextImage.getHeight() / 2f);
		
		// YesCheckInternet Image //
		yesCheckInternetImage = new Image(Assets.yesCheckInternet);
		yesCheckInternetImage.setScale(1f);
		yesCheckInternetImage.setSize(Assets.yesCheckInternet.getRegionWidth(), Assets.yesCheckInternet.getRegionHeight());
		
		yesCheckInternetImageTable = new Table();
		yesCheckInternetImageTable.add(yesCheckInternetImage).width(yesCheckInternetImage.getWidth()).height(yesCheckInternetImage.getHeight());
		yesCheckInternetImageTable.setSize(yesCheckInternetImage.getWidth(), yesCheckInternetImage.getHeight());
		yesCheckInternetImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - yesCheckInternetImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - yesCheckInternetImage.getHeight() / 2f - 120f);
	}
	
	/**
	 * Builds the extra-life offer: a box, a life item image in the middle, a text image above it,
	 * a recharge button below it and a shrunken close button at the upper right. Several sizes are
	 * derived from the regions rather than used as they are. The recharge and close rectangles in
	 * addRectangle repeat those derivations.
	 */
	public void addExtraLife() 
	{
		// BackgroundOverlayImageExtraLife //
		backgroundOverlayImageExtraLife = new Image(Assets.backgroundOverlay);
		backgroundOverlayImageExtraLife.setScale(1f);
		backgroundOverlayImageExtraLife.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

		backgroundOverlayTableExtraLife = new Table();
		backgroundOverlayTableExtraLife.add(backgroundOverlayImageExtraLife).width(backgroundOverlayImageExtraLife.getWidth()).height(backgroundOverlayImageExtraLife.getHeight());
		backgroundOverlayTableExtraLife.setSize(backgroundOverlayImageExtraLife.getWidth(), backgroundOverlayImageExtraLife.getHeight());
		backgroundOverlayTableExtraLife.setPosition(0f, 0f);
		
		// ExtraLifeBox Image //
		extraLifeBoxImage = new Image(Assets.extraLifeBox);
		extraLifeBoxImage.setScale(1f);
		// getRegionHeight() / 3 is integer division done before the float add, so the box is a
		// third of its art height plus 50. For example, a 320-high region gives 106 + 50 = 156.
		extraLifeBoxImage.setSize(Assets.extraLifeBox.getRegionWidth(), Assets.extraLifeBox.getRegionHeight() / 3 + 50f);

		extraLifeBoxImageTable = new Table();
		extraLifeBoxImageTable.add(extraLifeBoxImage).width(extraLifeBoxImage.getWidth()).height(extraLifeBoxImage.getHeight());
		extraLifeBoxImageTable.setSize(extraLifeBoxImage.getWidth(), extraLifeBoxImage.getHeight());
		// The box is lowered by a sixth of its height plus 60, not by half, so it is not
		// vertically centred. For example, a 156-high box on an 800-high viewport gives y = 400 -
		// 26 - 60 = 314.
		extraLifeBoxImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - extraLifeBoxImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - extraLifeBoxImage.getHeight() / 6f - 60f);
		
		// ExtraLifeItem Image //
		extraLifeItemImage = new Image(Assets.extraLifeItem);
		extraLifeItemImage.setScale(1f);
		// Scaled to 0.7 with 5 extra in width. For example, a 100 by 100 region becomes 75 by 70.
		extraLifeItemImage.setSize(Assets.extraLifeItem.getRegionWidth()  * 0.7f + 5f, Assets.extraLifeItem.getRegionHeight() * 0.7f);
		
		extraLifeItemImageTable = new Table();
		extraLifeItemImageTable.add(extraLifeItemImage).width(extraLifeItemImage.getWidth()).height(extraLifeItemImage.getHeight());
		extraLifeItemImageTable.setSize(extraLifeItemImage.getWidth(), extraLifeItemImage.getHeight());
		// Centres width + 5 rather than the width, so the item sits 2.5 left of true centre. For
		// example, a 75-wide item gets x = W/2 - 40.
		extraLifeItemImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - (extraLifeItemImage.getWidth() + 5f) / 2f, VIEWPORT_GUI_HEIGHT / 2f - extraLifeItemImage.getHeight() / 2f);
		
		// WatchVideoAdsText Image //
		watchVideoAdsTextImage = new Image(Assets.watchVideoAdsText);
		watchVideoAdsTextImage.setScale(1f);
		watchVideoAdsTextImage.setSize(Assets.watchVideoAdsText.getRegionWidth(), Assets.watchVideoAdsText.getRegionHeight());

		watchVideoAdsTextImageTable = new Table();
		watchVideoAdsTextImageTable.add(watchVideoAdsTextImage).width(watchVideoAdsTextImage.getWidth()).height(watchVideoAdsTextImage.getHeight());
		watchVideoAdsTextImageTable.setSize(watchVideoAdsTextImage.getWidth(), watchVideoAdsTextImage.getHeight());
		// Placed 80 above the middle, over the item image.
		watchVideoAdsTextImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - watchVideoAdsTextImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - watchVideoAdsTextImage.getHeight() / 2f + 80f);
		
		// RechargeButton Image //
		rechargeButtonImage = new Image(Assets.rechargeButton);
		rechargeButtonImage.setScale(1f);
		rechargeButtonImage.setSize(Assets.rechargeButton.getRegionWidth(), Assets.rechargeButton.getRegionHeight());

		rechargeButtonImageTable = new Table();
		rechargeButtonImageTable.add(rechargeButtonImage).width(rechargeButtonImage.getWidth()).height(rechargeButtonImage.getHeight());
		rechargeButtonImageTable.setSize(rechargeButtonImage.getWidth(), rechargeButtonImage.getHeight());
		// Placed 90 below the middle. rechargeButtonRectangle uses the same offset.
		rechargeButtonImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - rechargeButtonImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - rechargeButtonImage.getHeight() / 2f - 90f);
		
		// CloseButtonUI Image ExtraLife //
		closeButtonExtraLifeImage = new Image(Assets.closeButtonUI);
		closeButtonExtraLifeImage.setScale(1f);
		// Shrunk to 0.9 through the size, like the pause button, and closeButtonUIRectangle
		// applies the same factor. The pause menu's close button stays at full region size.
		closeButtonExtraLifeImage.setSize(Assets.closeButtonUI.getRegionWidth() * 0.9f, Assets.closeButtonUI.getRegionHeight() * 0.9f);

		closeButtonExtraLifeImageTable = new Table();
		closeButtonExtraLifeImageTable.add(closeButtonExtraLifeImage).width(closeButtonExtraLifeImage.getWidth()).height(closeButtonExtraLifeImage.getHeight());
		closeButtonExtraLifeImageTable.setSize(closeButtonExtraLifeImage.getWidth(), closeButtonExtraLifeImage.getHeight());
		// Offset 150 right and 100 up from the centre, using the shrunken size.
		closeButtonExtraLifeImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - closeButtonExtraLifeImage.getWidth() / 2f + 150f, VIEWPORT_GUI_HEIGHT / 2f - closeButtonExtraLifeImage.getHeight() / 2f + 100f);
	}
	
	/**
	 * Builds a second one-button notice with addCheckInternet's layout, using the max-life text
	 * and yes button. yesMaxLifeRectangle repeats the 120-below-centre offset.
	 */
	public void addMaxLife() 
	{
		// BackgroundOverlayImageMaxLife //
		backgroundOverlayImageMaxLife = new Image(Assets.backgroundOverlay);
		backgroundOverlayImageMaxLife.setScale(1f);
		backgroundOverlayImageMaxLife.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

		backgroundOverlayTableMaxLife = new Table();
		backgroundOverlayTableMaxLife.add(backgroundOverlayImageMaxLife).width(backgroundOverlayImageMaxLife.getWidth()).height(backgroundOverlayImageMaxLife.getHeight());
		backgroundOverlayTableMaxLife.setSize(backgroundOverlayImageMaxLife.getWidth(), backgroundOverlayImageMaxLife.getHeight());
		backgroundOverlayTableMaxLife.setPosition(0f, 0f);
		
		// MaxLifeBoxImage Image //
		maxLifeBoxImage = new Image(Assets.pausedBox);
		maxLifeBoxImage.setScale(1f);
		maxLifeBoxImage.setSize(Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());

		maxLifeBoxTable = new Table();
		maxLifeBoxTable.add(maxLifeBoxImage).width(maxLifeBoxImage.getWidth()).height(maxLifeBoxImage.getHeight());
		maxLifeBoxTable.setSize(maxLifeBoxImage.getWidth(), maxLifeBoxImage.getHeight());
		maxLifeBoxTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - maxLifeBoxImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - maxLifeBoxImage.getHeight() / 2f);
		
		// MaxLifeTextImage Image //
		maxLifeTextImage = new Image(Assets.maxLifeText);
		maxLifeTextImage.setScale(1f);
		maxLifeTextImage.setSize(Assets.maxLifeText.getRegionWidth(), Assets.maxLifeText.getRegionHeight());

		maxLifeTextImageTable = new Table();
		maxLifeTextImageTable.add(maxLifeTextImage).width(maxLifeTextImage.getWidth()).height(maxLifeTextImage.getHeight());
		maxLifeTextImageTable.setSize(maxLifeTextImage.getWidth(), maxLifeTextImage.getHeight());
		maxLifeTextImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - maxLifeTextImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - maxLifeTextImage.getHeight() / 2f);
		
		// YesMaxLife Image //
		yesMaxLifeImage = new Image(Assets.yesMaxLife);
		yesMaxLifeImage.setScale(1f);
		yesMaxLifeImage.setSize(Assets.yesMaxLife.getRegionWidth(), Assets.yesMaxLife.getRegionHeight());

		yesMaxLifeImageTable = new Table();
		yesMaxLifeImageTable.add(yesMaxLifeImage).width(yesMaxLifeImage.getWidth()).height(yesMaxLifeImage.getHeight());
		yesMaxLifeImageTable.setSize(yesMaxLifeImage.getWidth(), yesMaxLifeImage.getHeight());
		yesMaxLifeImageTable.setPosition(VIEWPORT_GUI_WIDTH / 2f - yesMaxLifeImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - yesMaxLifeImage.getHeight() / 2f - 120f);
	}
	
	/**
	 * Computes the touch areas straight from region sizes using the builders' formulas, not from
	 * the actors, so they do not depend on any layout having run. Region sizes are ints, so / 2 on
	 * them is integer division: an 81-wide button gives 40, not 40.5. The two game-over rectangles
	 * sit 50 either side of centre and 200 below it. Those buttons are placed by addGameOver's
	 * nested layout, so these numbers must be kept in step by hand.
	 */
	public void addRectangle()
	{
		// RestartButton Image Paused //
		restartButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.restartButton.getRegionWidth() / 2 - 50f,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.restartButton.getRegionHeight() / 2 - 110f,
				Assets.restartButton.getRegionWidth(), Assets.restartButton.getRegionHeight());

		// MenuButton Image Pause //
		menuButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.menuButton.getRegionWidth() / 2 + 50f,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.menuButton.getRegionHeight() / 2 - 110f,
				Assets.menuButton.getRegionWidth(), Assets.menuButton.getRegionHeight());
		
		// CloseButtonUI Image Paused //
		closeButtonUIPauseRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.closeButtonUI.getRegionWidth() / 2 + 120f,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.closeButtonUI.getRegionHeight() / 2 + 90f,
				Assets.closeButtonUI.getRegionWidth(), Assets.closeButtonUI.getRegionHeight());
		
		// YesButton Image Quit //
		yesButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.yesButton.getRegionWidth() / 2 - 50f,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.yesButton.getRegionHeight() / 2 - 110f,
				Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
		
		// NoButton Image Quit //
		noButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.noButton.getRegionWidth() / 2 + 50f,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.noButton.getRegionHeight() / 2 - 110f,
				Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
		
		// RechargeButton Image ExtraLife //
		rechargeButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.rechargeButton.getRegionWidth() / 2, 
				VIEWPORT_GUI_HEIGHT / 2f - Assets.rechargeButton.getRegionHeight() / 2 - 90f,
				Assets.rechargeButton.getRegionWidth(), Assets.rechargeButton.getRegionHeight());
		
		// CloseButtonUI Image ExtraLife //
		closeButtonUIRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - (Assets.closeButtonUI.getRegionWidth() * 0.9f) / 2 + 150f,
				VIEWPORT_GUI_HEIGHT / 2f - (Assets.closeButtonUI.getRegionHeight() * 0.9f) / 2  + 100f,
				Assets.closeButtonUI.getRegionWidth() * 0.9f, Assets.closeButtonUI.getRegionHeight() * 0.9f);

		// YesCheckInternet Image //
		yesCheckInternetRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.yesCheckInternet.getRegionWidth() / 2,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.yesCheckInternet.getRegionHeight() / 2 - 120f,
				Assets.yesCheckInternet.getRegionWidth(), Assets.yesCheckInternet.getRegionHeight());
		
		// YesMaxLife Image //
		yesMaxLifeRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.yesMaxLife.getRegionWidth() / 2,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.yesMaxLife.getRegionHeight() / 2 - 120f,
				Assets.yesMaxLife.getRegionWidth(), Assets.yesMaxLife.getRegionHeight());
		
		// Pause Image //
		pauseRectangle = new Rectangle(VIEWPORT_GUI_WIDTH - (Assets.pause.getRegionWidth() * 0.9f) - 5f, VIEWPORT_GUI_HEIGHT - (Assets.pause.getRegionHeight() * 0.9f) - 10f,
				Assets.pause.getRegionWidth() * 0.9f, Assets.pause.getRegionHeight() * 0.9f); // Scale 0.9x //

		// Life Hud Image //
		lifeHudRectangle = new Rectangle(5f, VIEWPORT_GUI_HEIGHT - Assets.lifeHud.getRegionHeight() - 5f,
				Assets.lifeHud.getRegionWidth(), Assets.lifeHud.getRegionHeight());

		// RestartButton GameOver Image //
		restartButtonGameOverRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.restartButton.getRegionWidth() / 2 - 50f,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.restartButton.getRegionHeight() / 2 - 200f,
				Assets.restartButton.getRegionWidth(), Assets.restartButton.getRegionHeight());

		// MenuButton GameOver Image //
		menuButtonGameOverRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.menuButton.getRegionWidth() / 2 + 50f,
				VIEWPORT_GUI_HEIGHT / 2f - Assets.menuButton.getRegionHeight() / 2 - 200f,
				Assets.menuButton.getRegionWidth(), Assets.menuButton.getRegionHeight());
	}

	/**
	 * Calls setDisabled(true) on the four level image buttons returned by LevelSelectScreen's
	 * static getters. It touches none of this class's widgets, and the constructor does not call
	 * it.
	 */
	public void addDisable() 
	{
		LevelSelectScreen.getLevel1ImageButton().setDisabled(true);
		LevelSelectScreen.getLevel2ImageButton().setDisabled(true);
		LevelSelectScreen.getLevel3ImageButton().setDisabled(true);
		LevelSelectScreen.getLevel4ImageButton().setDisabled(true);
	}
	
	/**
	 * Sets every table that addAll puts on the stage invisible, across all eight groups including
	 * the running HUD. A caller can then show one state with the matching present method. Only
	 * visibility changes: actions keep running, and positions, texts and alpha stay as they were.
	 */
	public void hideAllElements()
	{
		// Ready //
		backgroundOverlayTableReady.setVisible(false);
		handTapImageTable.setVisible(false);
		tapLabelTable.setVisible(false);
		
		// Running //
		scoreBoxImageTable.setVisible(false);
		pauseImageTable.setVisible(false);
		lifeHudImageTable.setVisible(false);
		scoreLabelTable.setVisible(false);
		lifeLabelTable.setVisible(false);
		
		// Paused //
		backgroundOverlayTablePaused.setVisible(false);
		pausedBoxImageTable.setVisible(false);
		pausedTextImageTable.setVisible(false);
		restartButtonTablePaused.setVisible(false);
		menuButtonTablePaused.setVisible(false);
		closeButtonUITablePaused.setVisible(false);

		// GameOver //
		backgroundOverlayTableGameOver.setVisible(false);
		// Hiding gameOverTable before the stage's first act is what holds its fade-in at the wait
		// step.
		gameOverTable.setVisible(false);
		
		// Quit //
		backgroundOverlayTableQuit.setVisible(false);
		quitBoxTable.setVisible(false);
		exitTextImageTable.setVisible(false);
		yesButtonImageTable.setVisible(false);
		noButtonImageTable.setVisible(false);
		
		// CheckInternet
		backgroundOverlayTableCheckInternet.setVisible(false);
		checkInternetBoxTable.setVisible(false);
		checkInternetTextImageTable.setVisible(false);
		yesCheckInternetImageTable.setVisible(false);
		
		// ExtraLife
		backgroundOverlayTableExtraLife.setVisible(false);
		extraLifeBoxImageTable.setVisible(false);
		extraLifeItemImageTable.setVisible(false);
		watchVideoAdsTextImageTable.setVisible(false);
		rechargeButtonImageTable.setVisible(false);
		closeButtonExtraLifeImageTable.setVisible(false);
		
		// MaxLife
		backgroundOverlayTableMaxLife.setVisible(false);
		maxLifeBoxTable.setVisible(false);
		maxLifeTextImageTable.setVisible(false);
		yesMaxLifeImageTable.setVisible(false);
	}

	/**
	 * Only turns this group on and leaves the others as they are, so call hideAllElements first
	 * unless overlays are meant to combine.
	 */
	public void presentReady()
	{
		backgroundOverlayTableReady.setVisible(true);
		handTapImageTable.setVisible(true);
		tapLabelTable.setVisible(true);
	}

	/**
	 * The HUD was added to the stage first, so it draws beneath any overlay shown along with it,
	 * such as pause or game over.
	 */
	public void presentRunning()
	{
		scoreBoxImageTable.setVisible(true);
		pauseImageTable.setVisible(true);
		lifeHudImageTable.setVisible(true);
		scoreLabelTable.setVisible(true);
		lifeLabelTable.setVisible(true);
	}

	/**
	 * Showing gameOverTable releases the wait step in its action, so the fade and scale start on
	 * the next stage act.
	 */
	public void presentGameOver()
	{
		backgroundOverlayTableGameOver.setVisible(true);
		gameOverTable.setVisible(true);
	}

	public void presentLevelEnd()
	{

	}

	/**
	 * Shows all six pause tables. They were added after the ready and running groups, so they draw
	 * over those if those are also visible.
	 */
	public void presentPaused()
	{
		backgroundOverlayTablePaused.setVisible(true);
		pausedBoxImageTable.setVisible(true);
		pausedTextImageTable.setVisible(true);
		restartButtonTablePaused.setVisible(true);
		menuButtonTablePaused.setVisible(true);
		closeButtonUITablePaused.setVisible(true);
	}
	
	/**
	 * The quit tables were added after the game-over ones, so this prompt draws above a visible
	 * game-over panel.
	 */
	public void presentGameQuit() 
	{
		backgroundOverlayTableQuit.setVisible(true);
		quitBoxTable.setVisible(true);
		exitTextImageTable.setVisible(true);
		yesButtonImageTable.setVisible(true);
		noButtonImageTable.setVisible(true);
	}
	
	/**
	 * Shows all six extra-life tables, including the 0.9-scaled close button matched by
	 * closeButtonUIRectangle.
	 */
	public void presentGameExtraLife()
	{
		backgroundOverlayTableExtraLife.setVisible(true);
		extraLifeBoxImageTable.setVisible(true);
		extraLifeItemImageTable.setVisible(true);
		watchVideoAdsTextImageTable.setVisible(true);
		rechargeButtonImageTable.setVisible(true);
		closeButtonExtraLifeImageTable.setVisible(true);
	}
	
	/**
	 * The internet notice was added after the quit prompt, so it draws over that prompt when both
	 * are visible.
	 */
	public void presentGameCheckInternet() 
	{
		backgroundOverlayTableCheckInternet.setVisible(true);
		checkInternetBoxTable.setVisible(true);
		checkInternetTextImageTable.setVisible(true);
		yesCheckInternetImageTable.setVisible(true);
	}
	
	/**
	 * The max-life tables are the last added in addAll, so this notice draws above every other
	 * overlay.
	 */
	public void presentGameMaxLife() 
	{
		backgroundOverlayTableMaxLife.setVisible(true);
		maxLifeBoxTable.setVisible(true);
		maxLifeTextImageTable.setVisible(true);
		yesMaxLifeImageTable.setVisible(true);
	}
	
	/**
	 * Adds every wrapper table to the stage. scene2d draws actors in the order added, so the
	 * running HUD is lowest and each later group covers the earlier ones: ready, paused, game
	 * over, quit, internet, extra life, then max life.
	 */
	public void addAll() 
	{
		// Running //
		stage.addActor(scoreBoxImageTable);
		stage.addActor(pauseImageTable);
		stage.addActor(lifeHudImageTable);
		stage.addActor(scoreLabelTable);
		stage.addActor(lifeLabelTable);
		
		// Ready //
		stage.addActor(backgroundOverlayTableReady);
		stage.addActor(handTapImageTable);
		stage.addActor(tapLabelTable);

		// Paused //
		stage.addActor(backgroundOverlayTablePaused);
		stage.addActor(pausedBoxImageTable);
		stage.addActor(pausedTextImageTable);
		stage.addActor(restartButtonTablePaused);
		stage.addActor(menuButtonTablePaused);
		stage.addActor(closeButtonUITablePaused);

		// Game Over //
		stage.addActor(backgroundOverlayTableGameOver);
		// This single actor carries the whole nested game-over panel: title, scores and both
		// buttons.
		stage.addActor(gameOverTable);
		
		// Game Quit //
		stage.addActor(backgroundOverlayTableQuit);
		stage.addActor(quitBoxTable);
		stage.addActor(exitTextImageTable);
		stage.addActor(yesButtonImageTable);
		stage.addActor(noButtonImageTable);
		
		// CheckInternet //
		stage.addActor(backgroundOverlayTableCheckInternet);
		stage.addActor(checkInternetBoxTable);
		stage.addActor(checkInternetTextImageTable);
		stage.addActor(yesCheckInternetImageTable);
		
		// ExtraLife
		stage.addActor(backgroundOverlayTableExtraLife);
		stage.addActor(extraLifeBoxImageTable);
		stage.addActor(extraLifeItemImageTable);
		stage.addActor(watchVideoAdsTextImageTable);
		stage.addActor(rechargeButtonImageTable);
		stage.addActor(closeButtonExtraLifeImageTable);
		
		// MaxLife
		stage.addActor(backgroundOverlayTableMaxLife);
		stage.addActor(maxLifeBoxTable);
		stage.addActor(maxLifeTextImageTable);
		stage.addActor(yesMaxLifeImageTable);
	}
}
