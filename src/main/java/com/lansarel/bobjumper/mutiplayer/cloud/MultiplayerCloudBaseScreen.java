/*
 * Builds the scene2d widgets for a game screen's overlay states and attaches them to a given
 * Stage: an in-play HUD, a game-over panel, a pause panel, a quit confirmation and a
 * connection-check dialog. The constructor seeds the score and high-score values and runs the add
 * methods to create and place each group of tables. It then computes matching hit rectangles from
 * the same placement formulas, and finally adds every top-level table to the stage in draw order.
 * All widgets and rectangles live in public static fields, so each new instance replaces those of
 * the previous one. Callers switch states by calling hideAllElements and then one or more present
 * methods, which only ever turn visibility on.
 */
package com.lansarel.bobjumper.mutiplayer.cloud;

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

public class MultiplayerCloudBaseScreen {

    /**
     * Copied once when the class loads. Every position and rectangle below is measured in these
     * GUI units, with the origin at the bottom-left and y growing upward as in scene2d.
     */
    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

    /**
     * Assigned only in the constructor, so every top-level table built here goes onto this one
     * stage.
     */
    private Stage stage;

    // Make the variables for the screen
    // Level Running
    public static Image scoreBoxImage;
    public static Table scoreBoxImageTable;
    public static Image menuImage;
    public static Table menuImageTable;
    public static Image lifeHudImage;
    public static Table lifeHudImageTable;
    public static Label scoreLabel;
    public static Table scoreLabelTable;
    /**
     * Reset to zero by each constructor call. The game-over score label copies its text from this
     * value when addGameOver runs, so later changes here do not reach that label on their own.
     */
    public static int score;
    /**
     * Initial text of the running score label. The label keeps its own copy, so reassigning this
     * string afterwards does not change what is shown.
     */
    public static String scoreString;
    public static Label lifeLabel;
    public static Table lifeLabelTable;
    public static String lifeString;

    // Game Over
    public static String gameOverString;
    public static Label gameOverTextLabel;
    public static Table gameOverTextTable;
    public static Label scoreLabelGameOver;
    public static Table scoreLabelTableGameOver;
    public static Image scoreBoxImageGameOver;
    public static Table scoreBoxImageTableGameOver;
    /**
     * Sits just below gameOverTable in the game-over hierarchy and layers the boxed panel content
     * under the row of restart and menu buttons.
     */
    public static Stack gameOverStack;
    public static Image highScoreImage;
    public static Table highScoreImageTable;
    /**
     * Unlike the fields around it, this one belongs to the instance. It is loaded from the stored
     * high score and used once, to build highScoreLabel's text.
     */
    public int highScore;
    public static String highScoreString;
    public static Label highScoreLabel;
    public static Table highScoreLabelTable;
    public static Label newHighScoreLabel;
    public static Table newHighScoreTable;
    public static Image restartButtonImageGameOver;
    public static Table restartButtonTableGameOver;
    public static Image menuButtonImageGameOver;
    public static Table menuButtonTableGameOver;
    public static Image gameOverBoxImage;
    public static Table gameOverBoxImageTable;
    /**
     * Column of game-over content (title, score stack, high-score stack), packed to its preferred
     * size and laid over the box image.
     */
    public static Table gameOverBoxTable;
    /**
     * The only game-over actor added to the stage, so its visibility controls the whole panel
     * including the buttons. The NEW marker inside still has its own visibility flag.
     */
    public static Table gameOverTable;

    // Paused, Game Quit, and Check Internet
    public static Image backgroundOverlayImage;
    /**
     * Full-viewport backdrop shown by the game-over, quit and connection states. addAll puts it on
     * the stage first, so every other actor here draws above it.
     */
    public static Table backgroundOverlayTable;
    public static Image pausedBoxImage;
    public static Table pausedBoxImageTable;
    public static Image pausedTextImage;
    public static Table pausedTextImageTable;
    public static Image restartButtonImagePaused;
    public static Table restartButtonTablePaused;
    public static Image menuButtonImagePaused;
    public static Table menuButtonTablePaused;
    public static Image closeButtonUIImagePaused;
    public static Table closeButtonUITablePaused;
    public static Image exitTextImage;
    public static Table exitTextImageTable;
    public static Image yesButtonImage;
    public static Table yesButtonImageTable;
    public static Image noButtonImage;
    public static Table noButtonImageTable;
    public static Image checkInternetTextImage;
    public static Table checkInternetTextImageTable;
    public static Image yesCheckInternetImage;
    public static Table yesCheckInternetImageTable;

    // Clickable areas for Running and Game Over
    public static Rectangle menuRectangle;
    public static Rectangle lifeHudRectangle;
    public static Rectangle restartButtonRectangle;
    public static Rectangle menuButtonRectangle;
    public static Rectangle restartButtonGameOverRectangle;
    public static Rectangle menuButtonGameOverRectangle;

    // Clickable areas for Paused, Game Quit, and Check Internet
    public static Rectangle closeButtonUIPauseRectangle;
    /**
     * Yes and no use the same offsets as the pause panel's restart and menu buttons, so when the
     * images share a size these areas coincide with those buttons.
     */
    public static Rectangle yesButtonRectangle;
    public static Rectangle noButtonRectangle;
    /**
     * Centered horizontally and 120 units below center, the same placement as
     * yesCheckInternetImageTable.
     */
    public static Rectangle yesCheckInternetRectangle;

    // Constructor
    // Builds all screen elements, the click areas and adds them to the stage
    public MultiplayerCloudBaseScreen(BobJumperGame game, Stage stage) {
        // Stored first because addAll, the last step of construction, adds every table to this
        // stage.
        this.stage = stage;

        // Score and lives start with zero
        scoreString = "0";

        // Reset before addGameOver runs, so the game-over score label starts as "0".
        score = 0;

        // The stored high score is read twice, once as text and once as a number. Only the number
        // feeds the game-over label built in addGameOver.
        highScoreString = "" + GamePreferences.prefs.getInteger("highscore");

        highScore = GamePreferences.prefs.getInteger("highscore");

        // Both running labels take their first text from these strings, and with it the measured
        // size that fixes their table cells.
        lifeString = "0";

        // Game over
        gameOverString = "Game Over";

        // These methods are in the order of:
        // 1. The Running screen
        // 2. The Game Over screen
        // 3. The Paused screen (Paused text, Restart Button, Menu Button, Close Button)
        // 4. The Game Quit dialog
        // 5. The Check Internet dialog

        // 1.
        addRunning();

        // 2.
        addGameOver();

        // 3.
        addPaused();

        // 4.
        addQuit();

        // 5.
        addCheckInternet();

        // Must follow addRunning, because menuRectangle reads menuImage's scaled size; run
        // earlier, it would hit a null menuImage. The rectangles repeat the offsets used in the
        // add methods rather than reading actor bounds, so an offset changed there must also be
        // changed in addRectangle.
        addRectangle();

        // Runs last because it adds tables created by every add method. The order of its calls
        // decides which actors draw on top.
        addAll();

    }

    // Add for Running to the screen
    public void addRunning () {

        // Score box
        scoreBoxImage = new Image(Assets.scoreBox);
        // Each piece follows the same pattern. The image is sized to its atlas region and wrapped
        // in a one-cell table with a fixed cell size. The table gets that same size, and then the
        // table's bottom-left corner is placed.
        scoreBoxImage.setScale(1.0f);
        scoreBoxImage.setSize(
                Assets.scoreBox.getRegionWidth(),
                Assets.scoreBox.getRegionHeight()
        );
        scoreBoxImageTable = new Table();
        scoreBoxImageTable.add(scoreBoxImage)
                .width(scoreBoxImage.getWidth())
                .height(scoreBoxImage.getHeight());
        scoreBoxImageTable.setSize(scoreBoxImage.getWidth(), scoreBoxImage.getHeight());
        // Anchored near the top-right. Its right edge sits 75 units in from the viewport edge,
        // leaving room for the menu button placed 5 units from that edge, and its top edge is 5
        // units below the top. With a 200×60 region in a 1280×720 viewport, the corner would be at
        // (1005, 655).
        scoreBoxImageTable.setPosition(
                VIEWPORT_GUI_WIDTH - scoreBoxImage.getWidth() - 75,
                VIEWPORT_GUI_HEIGHT - scoreBoxImage.getHeight() - 5
        );

        //Game menuButton
        menuImage = new Image(Assets.menuButton);
        menuImage.setScale(1.0f);
        // Drawn at 70% of its region size, so 100×100 becomes 70×70. menuRectangle later copies
        // this scaled size, not the region size.
        menuImage.setSize(
                Assets.menuButton.getRegionWidth() * 0.7f,
                Assets.menuButton.getRegionHeight() * 0.7f
        );
        menuImageTable = new Table();
        menuImageTable.add(menuImage)
                .width(menuImage.getWidth())
                .height(menuImage.getHeight());
        menuImageTable.setSize(menuImage.getWidth(), menuImage.getHeight());
        menuImageTable.setPosition(
                VIEWPORT_GUI_WIDTH - menuImage.getWidth() - 5,
                VIEWPORT_GUI_HEIGHT - menuImage.getHeight() - 10
        );

        // Health
        lifeHudImage = new Image(Assets.lifeHud);
        lifeHudImage.setScale(1.0f);
        lifeHudImage.setSize(
                Assets.lifeHud.getRegionWidth(),
                Assets.lifeHud.getRegionHeight()
        );
        lifeHudImageTable = new Table();
        lifeHudImageTable.add(lifeHudImage)
                .width(lifeHudImage.getWidth())
                .height(lifeHudImage.getHeight());
        lifeHudImageTable.setSize(lifeHudImage.getWidth(), lifeHudImage.getHeight());
        // Pinned 5 units from the left and 5 below the top, the same corner that lifeHudRectangle
        // covers.
        lifeHudImageTable.setPosition(
                5,
                VIEWPORT_GUI_HEIGHT - lifeHudImage.getHeight() - 5
        );

        // Display score
        scoreLabel = new Label(scoreString, Assets.getSkin(), "score");
        scoreLabel.setScale(1.0f);
        // A Label is already sized to its text's preferred size when created, so these calls leave
        // the size unchanged. The cell and position below use the size measured for the initial
        // "0" text.
        scoreLabel.setSize(
                scoreLabel.getWidth(),
                scoreLabel.getHeight()
        );
        scoreLabelTable = new Table();
        scoreLabelTable.add(scoreLabel)
                .width(scoreLabel.getWidth())
                .height(scoreLabel.getHeight());
        scoreLabelTable.setSize(scoreLabel.getWidth(), scoreLabel.getHeight());
        // Offset 120 units from the right edge and 15 below the top, compared with 75 and 5 for
        // the score box. The subtraction uses the label's width and height taken from its initial
        // text.
        scoreLabelTable.setPosition(
                VIEWPORT_GUI_WIDTH - scoreLabel.getWidth() - 120,
                VIEWPORT_GUI_HEIGHT - scoreLabel.getHeight() - 15
        );

        // Display lives
        lifeLabel = new Label(lifeString, Assets.getSkin(), "life");
        lifeLabel.setScale(1.0f);
        lifeLabel.setSize(
                lifeLabel.getWidth(),
                lifeLabel.getHeight()
        );
        lifeLabelTable = new Table();
        lifeLabelTable.add(lifeLabel)
                .width(lifeLabel.getWidth())
                .height(lifeLabel.getHeight());
        lifeLabelTable.setSize(lifeLabel.getWidth(), lifeLabel.getHeight());
        // x is half the life HUD's width plus 20, so the label moves with the HUD image's size. A
        // 120-wide HUD puts the label at x = 80.
        lifeLabelTable.setPosition(
                (lifeHudImage.getWidth() / 2) + 20,
                VIEWPORT_GUI_HEIGHT - lifeLabel.getHeight() - 13
        );

    }

    // Add for Game Over to the screen
    public void addGameOver () {

        // Table Text
        gameOverTextLabel = new Label(gameOverString, Assets.getSkin(), "gameOver");
        // The title, score and high-score tables get sizes here but no positions. The enclosing
        // tables and stacks place them.
        gameOverTextLabel.setFontScale(1.0f);
        gameOverTextLabel.setSize(
                gameOverTextLabel.getWidth(),
                gameOverTextLabel.getHeight()
        );
        gameOverTextTable = new Table();
        gameOverTextTable.add(gameOverTextLabel)
                .width(gameOverTextLabel.getWidth())
                .height(gameOverTextLabel.getHeight());
        gameOverTextTable.setSize(
                gameOverTextLabel.getWidth(),
                gameOverTextLabel.getHeight()
        );

        // Score
        scoreLabelGameOver = new Label("" + score, Assets.getSkin(), "score");
        // Built from score as it is at this moment, which the constructor has just set to 0.
        scoreLabelGameOver.setFontScale(1.0f);
        scoreLabelGameOver.setSize(
                scoreLabelGameOver.getWidth(),
                scoreLabelGameOver.getHeight()
        );
        scoreLabelTableGameOver = new Table();
        // A Stack stretches each child to its own size. The padding shifts the number right and
        // down within that area so it lands on the score box image beneath it.
        scoreLabelTableGameOver.add(scoreLabelGameOver)
                .width(scoreLabelGameOver.getWidth())
                .height(scoreLabelGameOver.getHeight()).padLeft(65).padTop(3);
        scoreLabelTableGameOver.setSize(scoreLabelGameOver.getWidth(), scoreLabelGameOver.getHeight());


        // Score box
        scoreBoxImageGameOver = new Image(Assets.scoreBox);
        scoreBoxImageGameOver.setScale(1.0f);
        scoreBoxImageGameOver.setSize(
                Assets.scoreBox.getRegionWidth(),
                Assets.scoreBox.getRegionHeight()
        );
        scoreBoxImageTableGameOver = new Table();
        scoreBoxImageTableGameOver.add(scoreBoxImageGameOver)
                .width(scoreBoxImageGameOver.getWidth())
                .height(scoreBoxImageGameOver.getHeight());
        scoreBoxImageTableGameOver.setSize(
                scoreBoxImageGameOver.getWidth(),
                scoreBoxImageGameOver.getHeight()
        );

        // A Stack draws its children in insertion order, so the box image goes first and the score
        // text is drawn over it.
        Stack scoreBoxStack = new Stack();
        scoreBoxStack.add(scoreBoxImageTableGameOver);
        scoreBoxStack.add(scoreLabelTableGameOver);

        // Wrapped in a table so the stack can be placed as a cell in a row of gameOverBoxTable.
        Table scoreBoxStackTable = new Table();
        scoreBoxStackTable.add(scoreBoxStack);

        // highScore Box
        highScoreLabel = new Label("" + highScore, Assets.getSkin(), "highScore");
        highScoreLabel.setFontScale(1.0f);
        highScoreLabel.setSize(
                highScoreLabel.getWidth(),
                highScoreLabel.getHeight()
        );
        highScoreLabelTable = new Table();
        // Same idea as the score number: the padding moves the high-score text into position over
        // the high-score box image.
        highScoreLabelTable.add(highScoreLabel)
                .width(highScoreLabel.getWidth())
                .height(highScoreLabel.getHeight()).padLeft(75).padTop(4);
        highScoreLabelTable.setSize(highScoreLabel.getWidth(), highScoreLabel.getHeight());


        highScoreImage = new Image(Assets.highScoreBoxLevelComplete);
        highScoreImage.setScale(1.0f);
        highScoreImage.setSize(
                Assets.highScoreBoxLevelComplete.getRegionWidth(),
                Assets.highScoreBoxLevelComplete.getRegionHeight()
        );
        highScoreImageTable = new Table();
        highScoreImageTable.add(highScoreImage)
                .width(highScoreImage.getWidth())
                .height(highScoreImage.getHeight());
        highScoreImageTable.setSize(
                highScoreImage.getWidth(),
                highScoreImage.getHeight()
        );

        // Blinking "NEW" marker, hidden until a new high score is reached
        newHighScoreLabel = new Label("NEW", Assets.getSkin(), "newScore");
        newHighScoreLabel.setFontScale(1.0f);
        newHighScoreLabel.setSize(
                newHighScoreLabel.getWidth(),
                newHighScoreLabel.getHeight()
        );
        newHighScoreTable = new Table();
        newHighScoreTable.add(newHighScoreLabel)
                .width(newHighScoreLabel.getWidth())
                .height(newHighScoreLabel.getHeight()).padLeft(150).padBottom(30);
        newHighScoreTable.setSize(newHighScoreLabel.getWidth(), newHighScoreLabel.getHeight());
        // Starts hidden, and nothing in this class makes it visible.
        newHighScoreTable.setVisible(false);
        // Blinks forever on a one-second cycle, 0.5 s fading in and 0.5 s fading out. Actions keep
        // running while the table is hidden, so the marker appears at whatever point of the cycle
        // it has reached.
        newHighScoreTable.addAction(Actions.forever(Actions.sequence(
                Actions.fadeIn(0.5f, Interpolation.exp10),
                Actions.fadeOut(0.5f, Interpolation.exp10)
        )));

        // Three layers drawn bottom to top: the box image, the high-score number, and the NEW
        // marker shifted by its padding toward the right and upward.
        Stack highScoreStack = new Stack();
        highScoreStack.add(highScoreImageTable);
        highScoreStack.add(highScoreLabelTable);
        highScoreStack.add(newHighScoreTable);

        Table highScoreStackTable = new Table();
        highScoreStackTable.add(highScoreStack);

        // Restart Button
        restartButtonImageGameOver = new Image(Assets.restartButton);
        restartButtonImageGameOver.setScale(1.0f);
        restartButtonImageGameOver.setSize(
                Assets.restartButton.getRegionWidth(),
                Assets.restartButton.getRegionHeight()
        );
        restartButtonTableGameOver = new Table();
        restartButtonTableGameOver.add(restartButtonImageGameOver)
                .width(restartButtonImageGameOver.getWidth())
                .height(restartButtonImageGameOver.getHeight());
        restartButtonTableGameOver.setSize(
                restartButtonImageGameOver.getWidth(),
                restartButtonImageGameOver.getHeight()
        );

        // Menu Button
        menuButtonImageGameOver = new Image(Assets.menuButton);
        menuButtonImageGameOver.setScale(1.0f);
        menuButtonImageGameOver.setSize(
                Assets.menuButton.getRegionWidth(),
                Assets.menuButton.getRegionHeight()
        );
        menuButtonTableGameOver = new Table();
        menuButtonTableGameOver.add(menuButtonImageGameOver)
                .width(menuButtonImageGameOver.getWidth())
                .height(menuButtonImageGameOver.getHeight());
        menuButtonTableGameOver.setSize(
                menuButtonImageGameOver.getWidth(),
                menuButtonImageGameOver.getHeight()
        );

        // Both buttons share one row with 15 units of padding on each facing side, leaving a
        // 30-unit gap between them. padTop(450) pushes the row down inside gameOverStack, below
        // the centered panel content.
        Table buttonTable = new Table();
        buttonTable.add(restartButtonTableGameOver).padRight(15);
        buttonTable.add(menuButtonTableGameOver).padLeft(15);
        buttonTable.padTop(450);

        // Game Box
        gameOverBoxImage = new Image(Assets.gameOverBox);
        gameOverBoxImage.setScale(1.0f);
        gameOverBoxImage.setSize(
                Assets.gameOverBox.getRegionWidth(),
                Assets.gameOverBox.getRegionHeight()
        );
        gameOverBoxImageTable = new Table();
        gameOverBoxImageTable.add(gameOverBoxImage)
                .width(gameOverBoxImage.getWidth())
                .height(gameOverBoxImage.getHeight());
        gameOverBoxImageTable.setSize(
                gameOverBoxImage.getWidth(),
                gameOverBoxImage.getHeight()
        );

        // The title row is padded 100 from the top, and the score stack and high-score stack each
        // follow 30 below the row before. pack sizes the table to fit these rows so it can be
        // stacked over the box image.
        gameOverBoxTable = new Table();
        gameOverBoxTable.add(gameOverTextTable).padTop(100);
        gameOverBoxTable.row();
        gameOverBoxTable.add(scoreBoxStackTable).padTop(30);
        gameOverBoxTable.row();
        gameOverBoxTable.add(highScoreStackTable).padTop(30);
        gameOverBoxTable.row();
        gameOverBoxTable.pack();
        // The name lets scene2d lookups such as findActor locate this table.
        gameOverBoxTable.setName("Game Over Box Table");

        // The box image is the bottom layer and the content column the top one, and the stack
        // sizes both to itself.
        Stack gameOverInsideStack = new Stack();
        gameOverInsideStack.add(gameOverBoxImageTable);
        gameOverInsideStack.add(gameOverBoxTable);

        gameOverStack = new Stack();
        gameOverStack.add(gameOverInsideStack);
        gameOverStack.add(buttonTable);

        gameOverTable = new Table();
        gameOverTable.add(gameOverStack);
        // gameOverTable is never given a size, so its default centered alignment lays the content
        // out around this point. The panel ends up horizontally centered and 20 units above the
        // middle of the viewport.
        gameOverTable.setPosition(
                VIEWPORT_GUI_WIDTH / 2,
                (VIEWPORT_GUI_HEIGHT / 2) + 20
        );
        // Actions run whenever the stage acts, whether or not the table is visible, so the fade-in
        // waits until presentGameOver shows the table.
        gameOverTable.addAction(Actions.sequence(
                Actions.alpha(0.0f),
                new com.badlogic.gdx.scenes.scene2d.Action() {
                    // An Action counts as finished when act returns true, so this step holds the
                    // sequence at alpha 0 frame after frame until the table is visible. getActor()
                    // is the table the sequence was added to. The sequence runs once per instance,
                    // so showing the table again after hiding it gives full opacity with no new
                    // fade.
                    @Override
                    public boolean act(float delta) {
                        return getActor().isVisible();
                    }
                },
                Actions.parallel(
                        Actions.fadeIn(1.0f),
                        Actions.scaleTo(1.0f, 1.0f, 2.0f, Interpolation.bounceOut)
                )
        ));

    }

    // Add For the Paused Menu to the screen
    public void addPaused () {

        // Background overlay
        backgroundOverlayImage = new Image(Assets.backgroundOverlay);
        // Sized to the whole viewport and placed at the origin, so it covers the screen behind the
        // dialogs.
        backgroundOverlayImage.setScale(1.0f);
        backgroundOverlayImage.setSize(
                VIEWPORT_GUI_WIDTH,
                VIEWPORT_GUI_HEIGHT
        );
        backgroundOverlayTable = new Table();
        backgroundOverlayTable.add(backgroundOverlayImage)
                .width(backgroundOverlayImage.getWidth())
                .height(backgroundOverlayImage.getHeight());
        backgroundOverlayTable.setSize(backgroundOverlayImage.getWidth(), backgroundOverlayImage.getHeight());
        backgroundOverlayTable.setPosition(
                0,
                0
        );

        // Paused box
        pausedBoxImage = new Image(Assets.pausedBox);
        pausedBoxImage.setScale(1.0f);
        pausedBoxImage.setSize(
                Assets.pausedBox.getRegionWidth(),
                Assets.pausedBox.getRegionHeight()
        );
        pausedBoxImageTable = new Table();
        pausedBoxImageTable.add(pausedBoxImage)
                .width(pausedBoxImage.getWidth())
                .height(pausedBoxImage.getHeight());
        pausedBoxImageTable.setSize(pausedBoxImage.getWidth(), pausedBoxImage.getHeight());
        // Centered, with x = W/2 - width/2. A 400-wide box in a 1280-wide viewport starts at x =
        // 440. The quit and connection dialogs reuse this box as their background.
        pausedBoxImageTable.setPosition(
                (VIEWPORT_GUI_WIDTH / 2) - (pausedBoxImage.getWidth() / 2),
                (VIEWPORT_GUI_HEIGHT / 2) - (pausedBoxImage.getHeight() / 2)
        );

        // Paused Text
        pausedTextImage = new Image(Assets.pausedText);
        pausedTextImage.setScale(1.0f);
        pausedTextImage.setSize(
                Assets.pausedText.getRegionWidth(),
                Assets.pausedText.getRegionHeight()
        );
        pausedTextImageTable = new Table();
        pausedTextImageTable.add(pausedTextImage)
                .width(pausedTextImage.getWidth())
                .height(pausedTextImage.getHeight());
        pausedTextImageTable.setSize(pausedTextImage.getWidth(), pausedTextImage.getHeight());
        // Centered on the same point as the pause box, so the text sits in the middle of it.
        pausedTextImageTable.setPosition(
                (VIEWPORT_GUI_WIDTH / 2) - (pausedTextImage.getWidth() / 2),
                (VIEWPORT_GUI_HEIGHT / 2) - (pausedTextImage.getHeight() / 2)
        );

        // Restart Button
        restartButtonImagePaused = new Image(Assets.restartButton);
        restartButtonImagePaused.setScale(1.0f);
        restartButtonImagePaused.setSize(
                Assets.restartButton.getRegionWidth(),
                Assets.restartButton.getRegionHeight()
        );
        restartButtonTablePaused = new Table();
        restartButtonTablePaused.add(restartButtonImagePaused)
                .width(restartButtonImagePaused.getWidth())
                .height(restartButtonImagePaused.getHeight());
        restartButtonTablePaused.setSize(restartButtonImagePaused.getWidth(), restartButtonImagePaused.getHeight());
        // 50 units left of center and 110 below it. With a 100×100 region in a 1280×720 viewport,
        // the table's corner is at (540, 200). restartButtonRectangle repeats this arithmetic.
        restartButtonTablePaused.setPosition(
                (VIEWPORT_GUI_WIDTH / 2) - (restartButtonImagePaused.getWidth() / 2) - 50,
                (VIEWPORT_GUI_HEIGHT / 2) - (restartButtonImagePaused.getHeight() / 2) - 110
        );

        // Menu Button
        menuButtonImagePaused = new Image(Assets.menuButton);
        menuButtonImagePaused.setScale(1.0f);
        menuButtonImagePaused.setSize(
                Assets.menuButton.getRegionWidth(),
                Assets.menuButton.getRegionHeight()
        );
        menuButtonTablePaused = new Table();
        menuButtonTablePaused.add(menuButtonImagePaused)
                .width(menuButtonImagePaused.getWidth())
                .height(menuButtonImagePaused.getHeight());
        menuButtonTablePaused.setSize(menuButtonImagePaused.getWidth(), menuButtonImagePaused.getHeight());
        // The mirror of the restart button, 50 units right of center at the same height.
        // menuButtonRectangle repeats this arithmetic.
        menuButtonTablePaused.setPosition(
                (VIEWPORT_GUI_WIDTH / 2) - (menuButtonImagePaused.getWidth() / 2) + 50,
                (VIEWPORT_GUI_HEIGHT / 2) - (menuButtonImagePaused.getHeight() / 2) - 110
        );

        // Close Button
        closeButtonUIImagePaused = new Image(Assets.closeButtonUI);
        closeButtonUIImagePaused.setScale(1.0f);
        closeButtonUIImagePaused.setSize(
                Assets.closeButtonUI.getRegionWidth(),
                Assets.closeButtonUI.getRegionHeight()
        );
        closeButtonUITablePaused = new Table();
        closeButtonUITablePaused.add(closeButtonUIImagePaused)
                .width(closeButtonUIImagePaused.getWidth())
                .height(closeButtonUIImagePaused.getHeight());
        closeButtonUITablePaused.setSize(closeButtonUIImagePaused.getWidth(), closeButtonUIImagePaused.getHeight());
        // Placed 120 right of and 90 above center, near the pause box's upper-right area.
        // closeButtonUIPauseRectangle uses the same offsets.
        closeButtonUITablePaused.setPosition(
                (VIEWPORT_GUI_WIDTH / 2) - (closeButtonUIImagePaused.getWidth() / 2) + 120,
                (VIEWPORT_GUI_HEIGHT / 2) - (closeButtonUIImagePaused.getHeight() / 2) + 90
        );

    }

    // Add for Game Quit to the screen
    public void addQuit () {

          // Exit Text
          exitTextImage = new Image(Assets.exitText);
          exitTextImage.setScale(1.0f);
          exitTextImage.setSize(
                  Assets.exitText.getRegionWidth(),
                  Assets.exitText.getRegionHeight()
          );
          exitTextImageTable = new Table();
          exitTextImageTable.add(exitTextImage)
                  .width(exitTextImage.getWidth())
                  .height(exitTextImage.getHeight());
          exitTextImageTable.setSize(exitTextImage.getWidth(), exitTextImage.getHeight());
          // Centered on the same point as the pause box, which presentGameQuit shows behind this
          // text.
          exitTextImageTable.setPosition(
                  (VIEWPORT_GUI_WIDTH / 2) - (exitTextImage.getWidth() / 2),
                  (VIEWPORT_GUI_HEIGHT / 2) - (exitTextImage.getHeight() / 2)
          );

          // Yes Button
          yesButtonImage = new Image(Assets.yesButton);
          yesButtonImage.setScale(1.0f);
          yesButtonImage.setSize(
                  Assets.yesButton.getRegionWidth(),
                  Assets.yesButton.getRegionHeight()
          );
          yesButtonImageTable = new Table();
          yesButtonImageTable.add(yesButtonImage)
                  .width(yesButtonImage.getWidth())
                  .height(yesButtonImage.getHeight());
          yesButtonImageTable.setSize(yesButtonImage.getWidth(), yesButtonImage.getHeight());
          // Same offsets as the pause panel's restart button (50 left, 110 below center), and
          // yesButtonRectangle mirrors them.
          yesButtonImageTable.setPosition(
                  (VIEWPORT_GUI_WIDTH / 2) - (yesButtonImage.getWidth() / 2) - 50,
                  (VIEWPORT_GUI_HEIGHT / 2) - (yesButtonImage.getHeight() / 2) - 110
          );

          // No Button
          noButtonImage = new Image(Assets.noButton);
          noButtonImage.setScale(1.0f);
          noButtonImage.setSize(
                  Assets.noButton.getRegionWidth(),
                  Assets.noButton.getRegionHeight()
          );
          noButtonImageTable = new Table();
          noButtonImageTable.add(noButtonImage)
                  .width(noButtonImage.getWidth())
                  .height(noButtonImage.getHeight());
          noButtonImageTable.setSize(noButtonImage.getWidth(), noButtonImage.getHeight());
          noButtonImageTable.setPosition(
                  (VIEWPORT_GUI_WIDTH / 2) - (noButtonImage.getWidth() / 2) + 50,
                  (VIEWPORT_GUI_HEIGHT / 2) - (noButtonImage.getHeight() / 2) - 110
          );

    }

    // Add for No Internet to the screen
    public void addCheckInternet () {

          // Check Internet Text
          checkInternetTextImage = new Image(Assets.checkInternetText);
          checkInternetTextImage.setScale(1.0f);
          checkInternetTextImage.setSize(
                  Assets.checkInternetText.getRegionWidth(),
                  Assets.checkInternetText.getRegionHeight()
          );
          checkInternetTextImageTable = new Table();
          checkInternetTextImageTable.add(checkInternetTextImage)
                  .width(checkInternetTextImage.getWidth())
                  .height(checkInternetTextImage.getHeight());
          checkInternetTextImageTable.setSize(checkInternetTextImage.getWidth(), checkInternetTextImage.getHeight());
          // Centered on the pause box, which presentGameCheckInternet shows behind it.
          checkInternetTextImageTable.setPosition(
                  (VIEWPORT_GUI_WIDTH / 2) - (checkInternetTextImage.getWidth() / 2),
                  (VIEWPORT_GUI_HEIGHT / 2) - (checkInternetTextImage.getHeight() / 2)
          );

          // Yes Check Internet Button
          yesCheckInternetImage = new Image(Assets.yesCheckInternet);
          yesCheckInternetImage.setScale(1.0f);
          yesCheckInternetImage.setSize(
                  Assets.yesCheckInternet.getRegionWidth(),
                  Assets.yesCheckInternet.getRegionHeight()
          );
          yesCheckInternetImageTable = new Table();
          yesCheckInternetImageTable.add(yesCheckInternetImage)
                  .width(yesCheckInternetImage.getWidth())
                  .height(yesCheckInternetImage.getHeight());
          yesCheckInternetImageTable.setSize(yesCheckInternetImage.getWidth(), yesCheckInternetImage.getHeight());
          // Centered horizontally and 120 below center, slightly lower than the 110 used for the
          // paired dialog buttons.
          yesCheckInternetImageTable.setPosition(
                  (VIEWPORT_GUI_WIDTH / 2) - (yesCheckInternetImage.getWidth() / 2),
                  (VIEWPORT_GUI_HEIGHT / 2) - (yesCheckInternetImage.getHeight() / 2) - 120
          );

    }

    // This adds the rectangle information
    public void addRectangle () {
        // Buttons for the Pause Menu
        // Takes away 50 or adds 50 and takes 110 from the height (close adds 120 and 90)
        restartButtonRectangle = new Rectangle(
                (VIEWPORT_GUI_WIDTH / 2) - (Assets.restartButton.getRegionWidth() / 2.0f) - 50,
                (VIEWPORT_GUI_HEIGHT / 2) - (Assets.restartButton.getRegionHeight() / 2.0f) - 110,
                Assets.restartButton.getRegionWidth(),
                Assets.restartButton.getRegionHeight()
        );

        // Region sizes are ints, so dividing by 2.0f keeps the half unit. A 101-wide region gives
        // 50.5, matching the image's float width / 2, where integer division would give 50. For a
        // 100-wide region in a 1280 viewport, x = 640 - 50 + 50 = 640.
        menuButtonRectangle = new Rectangle(
                (VIEWPORT_GUI_WIDTH / 2) - (Assets.menuButton.getRegionWidth() / 2.0f) + 50,
                (VIEWPORT_GUI_HEIGHT / 2) - (Assets.menuButton.getRegionHeight() / 2.0f) - 110,
                Assets.menuButton.getRegionWidth(),
                Assets.menuButton.getRegionHeight()
        );

        // Same +120 and +90 offsets as closeButtonUITablePaused, sized to the full close-button
        // region.
        closeButtonUIPauseRectangle = new Rectangle(
                (VIEWPORT_GUI_WIDTH / 2) - (Assets.closeButtonUI.getRegionWidth() / 2.0f) + 120,
                (VIEWPORT_GUI_HEIGHT / 2) - (Assets.closeButtonUI.getRegionHeight() / 2.0f) + 90,
                Assets.closeButtonUI.getRegionWidth(),
                Assets.closeButtonUI.getRegionHeight()
        );
        // Copies the restart-button offsets used for the yes button's table in addQuit.
        yesButtonRectangle = new Rectangle(
                (VIEWPORT_GUI_WIDTH / 2) - (Assets.yesButton.getRegionWidth() / 2.0f) - 50,
                (VIEWPORT_GUI_HEIGHT / 2) - (Assets.yesButton.getRegionHeight() / 2.0f) - 110,
                Assets.yesButton.getRegionWidth(),
                Assets.yesButton.getRegionHeight()
        );

        noButtonRectangle = new Rectangle(
                (VIEWPORT_GUI_WIDTH / 2) - (Assets.noButton.getRegionWidth() / 2.0f) + 50,
                (VIEWPORT_GUI_HEIGHT / 2) - (Assets.noButton.getRegionHeight() / 2.0f) - 110,
                Assets.noButton.getRegionWidth(),
                Assets.noButton.getRegionHeight()
        );

        // Single centered button for the connection dialog, 120 below center.
        yesCheckInternetRectangle = new Rectangle(
                (VIEWPORT_GUI_WIDTH / 2) - (Assets.yesCheckInternet.getRegionWidth() / 2.0f),
                (VIEWPORT_GUI_HEIGHT / 2) - (Assets.yesCheckInternet.getRegionHeight() / 2.0f) - 120,
                Assets.yesCheckInternet.getRegionWidth(),
                Assets.yesCheckInternet.getRegionHeight()
        );

        // Running HUD
        menuRectangle = new Rectangle(
                (VIEWPORT_GUI_WIDTH - menuImage.getWidth() - 5),
                (VIEWPORT_GUI_HEIGHT - menuImage.getHeight() - 10),
                menuImage.getWidth(),
                menuImage.getHeight()
        );
        // Uses the full region size, as lifeHudImage does, while the menu rectangle above takes
        // menuImage's reduced size.
        lifeHudRectangle = new Rectangle(
                5,
                (VIEWPORT_GUI_HEIGHT - Assets.lifeHud.getRegionHeight() - 5),
                Assets.lifeHud.getRegionWidth(),
                Assets.lifeHud.getRegionHeight()
        );


        // Buttons for Game Over
        restartButtonGameOverRectangle = new Rectangle(
                (VIEWPORT_GUI_WIDTH / 2) - (Assets.restartButton.getRegionWidth() / 2.0f) - 50,
                (VIEWPORT_GUI_HEIGHT / 2) - (Assets.restartButton.getRegionHeight() / 2.0f) - 200,
                Assets.restartButton.getRegionWidth(),
                Assets.restartButton.getRegionHeight()
        );

        // Both game-over areas come from fixed offsets, 50 either side of center and 200 below it.
        // The game-over buttons themselves are placed by table layout, so changing paddings in
        // addGameOver does not move these rectangles.
        menuButtonGameOverRectangle = new Rectangle(
                (VIEWPORT_GUI_WIDTH / 2) - (Assets.menuButton.getRegionWidth() / 2.0f) + 50,
                (VIEWPORT_GUI_HEIGHT / 2) - (Assets.menuButton.getRegionHeight() / 2.0f) - 200,
                Assets.menuButton.getRegionWidth(),
                Assets.menuButton.getRegionHeight()
        );
    }

    /**
     * Turns off every table that addAll put on the stage. The present methods never hide anything,
     * so call this first to show one state alone. newHighScoreTable keeps its own flag, because
     * only its parent gameOverTable is hidden here.
     */
    public void hideAllElements () {
        backgroundOverlayTable.setVisible(false);

        scoreBoxImageTable.setVisible(false);
        menuImageTable.setVisible(false);
        lifeHudImageTable.setVisible(false);
        scoreLabelTable.setVisible(false);
        lifeLabelTable.setVisible(false);

        pausedBoxImageTable.setVisible(false);
        pausedTextImageTable.setVisible(false);
        restartButtonTablePaused.setVisible(false);
        menuButtonTablePaused.setVisible(false);
        closeButtonUITablePaused.setVisible(false);
        gameOverTable.setVisible(false);
        pausedBoxImageTable.setVisible(false);
        exitTextImageTable.setVisible(false);
        yesButtonImageTable.setVisible(false);
        noButtonImageTable.setVisible(false);
        pausedBoxImageTable.setVisible(false);
        checkInternetTextImageTable.setVisible(false);
        yesCheckInternetImageTable.setVisible(false);
    }

    // Shows the HUD used while running
    public void presentRunning() {
        // Shows the five HUD tables only. The overlay and the dialog tables keep whatever
        // visibility they already had.
        scoreBoxImageTable.setVisible(true);
        menuImageTable.setVisible(true);
        lifeHudImageTable.setVisible(true);
        scoreLabelTable.setVisible(true);
        lifeLabelTable.setVisible(true);
    }

    // the generic render for game over
    public void presentGameOver() {
        // The first time the panel becomes visible here, the fade-in queued in addGameOver is
        // released.
        backgroundOverlayTable.setVisible(true);
        gameOverTable.setVisible(true);
    }

    // Shows the quit confirmation dialog
    public void presentGameQuit() {
        // The quit dialog reuses the pause box as its background, with the exit text and yes/no
        // buttons drawn over it.
        backgroundOverlayTable.setVisible(true);
        pausedBoxImageTable.setVisible(true);
        exitTextImageTable.setVisible(true);
        yesButtonImageTable.setVisible(true);
        noButtonImageTable.setVisible(true);
    }

    // Shows the no internet connection dialog
    public void presentGameCheckInternet() {
        // Also reuses the pause box, with the connection text and its single button drawn over it.
        backgroundOverlayTable.setVisible(true);
        pausedBoxImageTable.setVisible(true);
        checkInternetTextImageTable.setVisible(true);
        yesCheckInternetImageTable.setVisible(true);
    }

    // For the overall screen
    public void addAll () {
        // Order here is draw order. The overlay goes first so it lies under everything, and the
        // pause box precedes the dialog text and buttons so they draw over it. Actors start
        // visible in scene2d, so until hideAllElements runs, every table added here is showing.
        stage.addActor(backgroundOverlayTable);

        stage.addActor(scoreBoxImageTable);
        stage.addActor(menuImageTable);
        stage.addActor(lifeHudImageTable);
        stage.addActor(scoreLabelTable);
        stage.addActor(lifeLabelTable);

        stage.addActor(pausedBoxImageTable);
        stage.addActor(pausedTextImageTable);
        stage.addActor(restartButtonTablePaused);
        stage.addActor(menuButtonTablePaused);
        stage.addActor(closeButtonUITablePaused);
        // Added after the pause tables, so if both are shown the game-over panel draws over them.
        stage.addActor(gameOverTable);
        stage.addActor(exitTextImageTable);
        stage.addActor(yesButtonImageTable);
        stage.addActor(noButtonImageTable);
        stage.addActor(checkInternetTextImageTable);
        stage.addActor(yesCheckInternetImageTable);
    }

    public void presentLevelEnd() {
    }

}
