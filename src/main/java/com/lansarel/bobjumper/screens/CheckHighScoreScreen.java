/*
 * A menu screen with sign-in or sign-out, leaderboard, achievement and back-to-menu buttons over a
 * scrolling background, plus modal dialogs drawn on top of it. Each frame, render calls update and
 * then draw. Both switch on the int state field: update tests the current touch against only that
 * state's button rectangles, and draw paints the menu and then that state's dialog. The rectangles
 * are built once from asset region sizes, separately from the draw calls, so every hit box only
 * matches its picture while the two sets of coordinates stay identical. Input goes through a
 * multiplexer: the stage sees events first, then a key adapter switches to the quit dialog on ESC
 * or BACK.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.BackgroundScroll;
import com.lansarel.bobjumper.utility.Constants;

public class CheckHighScoreScreen extends AbstractScreen {

    /**
     * Static, so each new instance of this screen replaces the scroller held here. It is added to
     * the stage as an actor, and draw calls its update after the batch has ended.
     */
    public static BackgroundScroll backGroundScroll;
    private BobJumperGame bobJumperGame;
    private OrthographicCamera guiCam;
    /**
     * Copied from Constants when the class loads. Every rectangle, draw position and both cameras
     * are sized in these GUI units.
     */
    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;
    /**
     * Only update and draw read these codes, each through a switch. State starts at GAME_RUNNING,
     * and the other codes are always reached from there or, for GAME_QUIT, from the key adapter in
     * show.
     */
    private static final int GAME_RUNNING = 0;
    private static final int GAME_SIGNIN = 1;
    private static final int GAME_SIGNOUT = 2;
    private static final int GAME_SIGNIN_MESSAGE = 3;
    private static final int GAME_QUIT = 4;
    private static final int GAME_UPGRADING = 5;
    private int state;
    /**
     * Reused on every touch so no vector is allocated per frame. After unprojection it holds the
     * touch in GUI units, the same space the rectangles use.
     */
    private Vector3 touchPoint;
    /**
     * Static, so each constructor call overwrites the shared rectangle. Its value only depends on
     * the GUI size and the asset region size.
     */
    private static Rectangle yesButtonUpgradingRectangle;
    private Rectangle yesButtonSignInRectangle;
    private Rectangle noButtonSignInRectangle;
    private Rectangle signInButtonRectangle;
    private Rectangle leaderBoardButtonRectangle;
    private Rectangle achievementButtonRectangle;
    private Rectangle cancelButton2Rectangle;

    private Rectangle yesButtonSignInMessageRectangle;
    private Rectangle yesButtonRectangleQuit;
    private Rectangle noButtonRectangleQuit;
    private Stage stage;
    /**
     * Flipped by the D key in draw and passed to the stage so actor outlines are shown or hidden.
     */
    private boolean debug = false;


    /**
     * Assets must already be loaded, because addRectangle reads texture region sizes from it.
     */
    public CheckHighScoreScreen(BobJumperGame bobJumperGame) {
        super(bobJumperGame);
        this.bobJumperGame = bobJumperGame;



        // The stage only holds the background scroller. It has its own viewport sized in GUI
        // units, which resize keeps in step with the window.
        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH,VIEWPORT_GUI_HEIGHT));
        state = GAME_RUNNING;
        touchPoint = new Vector3();
        // Centring the camera at half the GUI size puts the origin at the bottom-left corner. For
        // example, with a width of 480 the camera x is 240, so visible x runs from 0 to 480.
        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
        guiCam.update();
        addRectangle();

        backGroundScroll = new BackgroundScroll();
        stage.addActor(backGroundScroll);
    }

    /**
     * Each box is centred horizontally and shifted vertically by a fraction of the GUI height. For
     * example, with a GUI height of 800 and a region height of 80, the sign-in box y is 400 - 40 +
     * 66.67 = 426.67. Any change here must be copied to the matching draw call in a present
     * method.
     */
    private void addRectangle(){
        // The leading plus on the y expression is a unary plus and has no effect. The same box
        // serves both the sign-in and sign-out pictures, because presentRunning positions either
        // one by the sign-in region's size.
        signInButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.signInButton.getRegionWidth() / 2f,
                + VIEWPORT_GUI_HEIGHT /2 - Assets.signInButton.getRegionHeight() / 2f + VIEWPORT_GUI_HEIGHT / 12,
                Assets.signInButton.getRegionWidth(), Assets.signInButton.getRegionHeight());

        leaderBoardButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.leaderBoardButton.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.leaderBoardButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 36,
                Assets.leaderBoardButton.getRegionWidth(), Assets.leaderBoardButton.getRegionHeight());

        achievementButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.achievementButton.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.achievementButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 7.2f,
                Assets.achievementButton.getRegionWidth(), Assets.achievementButton.getRegionHeight());

        cancelButton2Rectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 -  Assets.cancelButton2.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.cancelButton2.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 3,
                Assets.cancelButton2.getRegionWidth(), Assets.cancelButton2.getRegionHeight());
        // The yes and no boxes sit 50 units left and right of centre, one sixth of the height
        // below the middle.
        yesButtonSignInRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f - 50,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
        noButtonSignInRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f + 50,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.noButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
        // This single yes box is centred, matching the lone button in presentSignInMessage.
        yesButtonSignInMessageRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
        // Sized from upgradingYesButton rather than yesButton, so it matches the picture drawn in
        // presentUpgrading.
        yesButtonUpgradingRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.upgradingYesButton.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.upgradingYesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.upgradingYesButton.getRegionWidth(), Assets.upgradingYesButton.getRegionHeight());
        // The quit pair overlaps the sign-in pair exactly. This causes no conflict, because update
        // only tests the boxes of the current state.
        yesButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f - 50,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
        noButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f + 50,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.noButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
    }

    /**
     * The four checks are separate ifs, not else-ifs, so one touch is tested against every button.
     * A state change here only affects which handler update calls on the next frame.
     */
    private void updateRunning(float delta) {
        if (Gdx.input.justTouched()) {
            // Gdx reports screen pixels with y pointing down. Unprojecting through guiCam turns
            // them into GUI units with y pointing up, the space the rectangles use.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // The same button opens the confirmation dialog whether the player is signed in or
            // not. updateSignIn decides what yes then does.
            if (signInButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_SIGNIN;
            }
            if (leaderBoardButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // When the player is not signed in, the message dialog is shown instead of the
                // leaderboard.
                if (bobJumperGame.getAdHandler().isSignedIn()) {
                    bobJumperGame.getAdHandler().showLeaderboard("YOUR_LEADERBOARD_ID");
                } else {
                    state = GAME_SIGNIN_MESSAGE;
                }
            }
            if (achievementButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                if (bobJumperGame.getAdHandler().isSignedIn()) {
                    bobJumperGame.getAdHandler().showAchievement();
                } else {
                    state = GAME_SIGNIN_MESSAGE;
                }
            }

            if (cancelButton2Rectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // The new MainMenuScreen replaces this one. The remaining statements in this
                // method do nothing further with this touch.
                bobJumperGame.setScreen(new MainMenuScreen (bobJumperGame));
            }
        }
    }

    /**
     * Must run between begin and end on the shared batch. Positions repeat the formulas from
     * addRectangle. The sign-in or sign-out texture is placed using the sign-in region's size,
     * which is why one box covers both.
     */
    private void presentRunning() {
        // The logo is scaled to 0.8 of its region. Both the offset and the size use the scaled
        // values, so it stays centred, one third of the height above the middle.
        BobJumperGame.getBatch().draw(Assets.smallLogo, VIEWPORT_GUI_WIDTH / 2 - Assets.smallLogo.getRegionWidth()* 0.8f / 2,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.smallLogo.getRegionHeight() * 0.8f / 2 + VIEWPORT_GUI_HEIGHT / 3,
                Assets.smallLogo.getRegionWidth() * 0.8f, Assets.smallLogo.getRegionHeight() * 0.8f);

        BobJumperGame.getBatch().draw(Assets.yourChoiceText, VIEWPORT_GUI_WIDTH / 2 - Assets.yourChoiceText.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.yourChoiceText.getRegionHeight() / 2f + VIEWPORT_GUI_HEIGHT / 6,
                Assets.yourChoiceText.getRegionWidth(), Assets.yourChoiceText.getRegionHeight());
        //signIn button
        BobJumperGame.getBatch().draw(bobJumperGame.getAdHandler().isSignedIn() ? Assets.signOutButton : Assets.signInButton,
                VIEWPORT_GUI_WIDTH / 2 - Assets.signInButton.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.signInButton.getRegionHeight() / 2f + VIEWPORT_GUI_HEIGHT / 12,
                Assets.signInButton.getRegionWidth(), Assets.signInButton.getRegionHeight());
        //leaderboard button
        BobJumperGame.getBatch().draw(Assets.leaderBoardButton, VIEWPORT_GUI_WIDTH / 2 - Assets.leaderBoardButton.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.leaderBoardButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 36,
                Assets.leaderBoardButton.getRegionWidth(), Assets.leaderBoardButton.getRegionHeight());
        //achievement button
        BobJumperGame.getBatch().draw(Assets.achievementButton, VIEWPORT_GUI_WIDTH / 2 - Assets.achievementButton.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.achievementButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 7.2f,
                Assets.achievementButton.getRegionWidth(), Assets.achievementButton.getRegionHeight());
        // This label sits a quarter of the height below the middle, above the cancel button drawn
        // at one third below.
        BobJumperGame.getBatch().draw(Assets.backMenuText, VIEWPORT_GUI_WIDTH / 2 - Assets.backMenuText.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.backMenuText.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 4,
                Assets.backMenuText.getRegionWidth(), Assets.backMenuText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.cancelButton2, VIEWPORT_GUI_WIDTH / 2 - Assets.cancelButton2.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.cancelButton2.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 3,
                Assets.cancelButton2.getRegionWidth(), Assets.cancelButton2.getRegionHeight());

    }

    /**
     * Yes signs out when the player is already signed in and signs in otherwise. Yes and no both
     * return to GAME_RUNNING. The dialog text in presentSignIn follows the same isSignedIn check.
     */
    public void updateSignIn() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (yesButtonSignInRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                if (bobJumperGame.getAdHandler().isSignedIn()) {
                    bobJumperGame.getAdHandler().onSignOutButtonClicked();
                    state = GAME_RUNNING;

                } else {
                    bobJumperGame.getAdHandler().onSignInButtonClicked();
                    state = GAME_RUNNING;

                }
            }

            if (noButtonSignInRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }

        }
    }

    /**
     * The overlay is drawn a second time on top of the menu, so the menu behind the dialog appears
     * darker than in the running state.
     */
    private void presentSignIn() {
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        BobJumperGame.getBatch().draw(Assets.pausedBox, VIEWPORT_GUI_WIDTH / 2 - Assets.pausedBox.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.pausedBox.getRegionHeight() / 2f,
                Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        // Both texts are positioned using signInText's size, so a sign-out text of a different
        // size would be placed off-centre.
        BobJumperGame.getBatch().draw(bobJumperGame.getAdHandler().isSignedIn() ? Assets.signOutText : Assets.signInText, VIEWPORT_GUI_WIDTH / 2 - Assets.signInText.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.signInText.getRegionHeight() / 2f,
                Assets.signInText.getRegionWidth(), Assets.signInText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.yesButton, VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f - 50,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.noButton, VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f + 50,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.noButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
    }

    private void presentSignOut() {
    }

    public void updateSignOut() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        }
    }

    /**
     * The single yes button is the only way out of this dialog.
     */
    public void updateSignInMessage() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (yesButtonSignInMessageRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;

            }
        }
    }

    private void presentSignInMessage() {
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        BobJumperGame.getBatch().draw(Assets.pausedBox, VIEWPORT_GUI_WIDTH / 2 - Assets.pausedBox.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.pausedBox.getRegionHeight() / 2f,
                Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.signInMessageText, VIEWPORT_GUI_WIDTH / 2 - Assets.signInMessageText.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.signInMessageText.getRegionHeight() / 2f,
                Assets.signInMessageText.getRegionWidth(), Assets.signInMessageText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.yesButton, VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
    }

    /**
     * Like the message dialog, this one only closes through its yes button, back to GAME_RUNNING.
     */
    private void updateUpgrading() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (yesButtonUpgradingRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;

            }
        }
    }

    private void presentUpgrading() {
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        BobJumperGame.getBatch().draw(Assets.pausedBox, VIEWPORT_GUI_WIDTH / 2 - Assets.pausedBox.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.pausedBox.getRegionHeight() / 2f,
                Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.upgradingText, VIEWPORT_GUI_WIDTH / 2 - Assets.upgradingText.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.upgradingText.getRegionHeight() / 2f,
                Assets.upgradingText.getRegionWidth(), Assets.upgradingText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.upgradingYesButton, VIEWPORT_GUI_WIDTH / 2 - Assets.upgradingYesButton.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.upgradingYesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.upgradingYesButton.getRegionWidth(), Assets.upgradingYesButton.getRegionHeight());
    }

    /**
     * Yes plays no click and ends the app. Gdx.app.exit asks libGDX to shut down, and System.exit
     * then stops the JVM at once. No plays a click and returns to the menu.
     */
    public void updateGameQuit() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (yesButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)){
                Gdx.app.exit();
            System.exit(0);}
            else if(noButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    private void presentQuit() {
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        BobJumperGame.getBatch().draw(Assets.pausedBox, VIEWPORT_GUI_WIDTH / 2 - Assets.pausedBox.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.pausedBox.getRegionHeight() / 2f,
                Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.exitText, VIEWPORT_GUI_WIDTH / 2 - Assets.exitText.getRegionWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.exitText.getRegionHeight() / 2f,
                Assets.exitText.getRegionWidth(), Assets.exitText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.yesButton, VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f - 50 ,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.noButton, VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f + 50,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.noButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6,
                Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
    }

    /**
     * Delta is capped at 0.1 seconds, so a 0.5 second frame after a stall counts as 0.1. Only
     * updateRunning receives it. Exactly one handler runs per frame.
     */
    public void update(float delta) {
        if (delta > 0.1f) delta = 0.1f;
        switch (state) {
            case GAME_RUNNING:
                updateRunning(delta);
                break;
            case GAME_SIGNIN:
                updateSignIn();
                break;
            case GAME_SIGNOUT:
                updateSignOut();
                break;
            case GAME_SIGNIN_MESSAGE:
                updateSignInMessage();
                break;
            case GAME_UPGRADING:
                updateUpgrading();
                break;
            case GAME_QUIT:
                updateGameQuit();
                break;
        }
    }

    /**
     * Clears the colour and depth buffers, plus the coverage buffer when the buffer format uses
     * coverage sampling, then draws layers back to front: the stage background, the overlay, the
     * menu and the current dialog.
     */
    public void draw(float delta) {

        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT
                | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
        // guiCam is stretched over the whole window. This matches guiCam.unproject, which by
        // default maps touches across the full window size.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        guiCam.update();


        // The stage draws with its own batch and camera, so this projection only affects the
        // shared game batch used below.
        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
        // The stage is drawn before the batch begins, so the scrolling background ends up under
        // everything else.
        stage.act(delta);
        stage.draw();
        BobJumperGame.getBatch().begin();
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        // Each dialog state draws the full menu first and its dialog last, so the dialog always
        // covers the menu.
        switch (state) {
            case GAME_RUNNING:
                presentRunning();
                break;
            case GAME_SIGNIN:
                presentRunning();
                presentSignIn();
                break;
            case GAME_SIGNOUT:
                presentRunning();
                presentSignOut();
                break;
            case GAME_SIGNIN_MESSAGE:
                presentRunning();
                presentSignInMessage();
                break;
            case GAME_UPGRADING:
                presentRunning();
                presentUpgrading();
                break;
            case GAME_QUIT:
                presentRunning();
                presentQuit();
                break;
        }
        BobJumperGame.getBatch().end();

        // Called once per frame after drawing, so the scroller advances in step with rendering.
        backGroundScroll.update();

        // Checked after drawing, so a toggle takes effect on the next frame's stage draw.
        if (Gdx.input.isKeyJustPressed(Keys.D)) {
            debug = !debug;
            stage.setDebugAll(debug);
        }

    }

    /**
     * Update runs before draw, so a state change from this frame's touch is already visible when
     * the frame is drawn.
     */
    @Override
    public void render(float delta) {

        update(delta);
        draw(delta);

    }

    /**
     * Only the stage viewport follows the window size. guiCam keeps its fixed GUI size, and the
     * full-window glViewport in draw stretches it.
     */
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        guiCam.update();
    }

    /**
     * Input is installed each time the screen is shown, replacing any earlier processor.
     */
    @Override
    public void show() {
        InputAdapter inputAdapter = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // ESC and BACK both open the quit dialog. Returning false leaves the
                // event unconsumed, so later processors in the multiplexer still see it.
                if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {

                    // This can fire in any state, including while another dialog is open, and the
                    // quit dialog then replaces it.
                    state = GAME_QUIT;
                }
                return false;
            }
        };

        // The stage gets each event first. The adapter still sees key presses unless the stage
        // consumes them.
        InputMultiplexer inputMultiplexer = new InputMultiplexer(stage,inputAdapter);

        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catching BACK stops Android from handling the key itself, so it only opens the quit
        // dialog.
        Gdx.input.setCatchKey(Keys.BACK,true);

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

    /**
     * Only the stage is disposed here. It owns the scroller actor added in the constructor.
     */
    @Override
    public void dispose() {
        stage.dispose();
    }

}
