/*
 * Runs a World4 level as a state machine driven once per frame: render() calls update(), which
 * caps the delta, ticks the GdxAI clock and runs the current state's handler, then draw(), which
 * renders the world through WorldRenderer4 and overlays the HUD and that state's panel. During
 * play, tilt or arrow input steps the world, and the score and life count are copied into
 * MainGameBaseScreen's static labels and strings, while a beaten high score is saved and
 * submitted. Panel buttons are hit-tested in GUI space against MainGameBaseScreen's static
 * rectangles. This screen owns a window-sized FrameBuffer that is handed to each renderer it
 * builds and released in dispose().
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.World4;
import com.lansarel.bobjumper.WorldRenderer4;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

/**
 * Level 4, played as MainGameScreen2 and MainGameScreen3 are; reaching the snake opens WinScreen4.
 */
public class MainGameScreen4 extends AbstractScreen {

    /**
     * Static, so the most recently built screen's game replaces it for every instance.
     */
    private static BobJumperGame bobJumperGame;

    /**
     * LevelCompleteScreen reads these after the level is won.
     */
    public static int lastScore;
    /**
     * Loaded from the highscore preference on construction and reloaded after each save; the
     * game-over panel displays it.
     */
    public static int highScore;
    /**
     * Becomes true once this run beats the saved high score and is not reset afterwards; the
     * game-over panel then reveals newHighScoreTable.
     */
    public static boolean newScore;

    /**
     * The life count last pushed to the HUD, never below 0; the labels are rewritten only when
     * world4's count differs from it.
     */
    private int lastLife;
    /**
     * Counted down only when the HTTP callback grants a recharge; once it reaches 0, recharging
     * opens the max-life panel instead.
     */
    private int lifeNumberTurn;

    /**
     * One vector reused for every touch; unproject overwrites it with GUI coordinates.
     */
    private Vector3 touchPoint;
    private boolean debug = false;

    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

    /**
     * Static, so a newer screen's constructor replaces it; it never moves from the GUI centre and
     * serves touch unprojection and the HUD projection.
     */
    private static OrthographicCamera guiCam;

    /**
     * Values of state: update() chooses the input handler and draw() chooses the overlay panel
     * from it.
     */
    private static final int GAME_READY = 0;
    private static final int GAME_RUNNING = 1;
    private static final int GAME_PAUSED = 2;
    private static final int GAME_LEVEL_END = 3;
    private static final int GAME_OVER = 4;
    private static final int GAME_QUIT = 5;
    private static final int GAME_EXTRA_LIFE = 6;
    private static final int GAME_CHECK_INTERNET = 7;
    private static final int GAME_MAX_LIFE = 8;
    private int state;
    private Stage stage;
    private boolean timerIsOnGameOver = false;

    /**
     * updateLevelEnd swaps in a new world4 and renderer4 together, keeping worldListener4 so the
     * sounds stay the same.
     */
    public World4 world4;
    public WorldRenderer4 renderer4;
    // WorldRenderer4 takes a frame buffer but never reads it.
    private FrameBuffer frameBuffer;
    public MainGameBaseScreen mainGameBaseScreen;
    public World4.WorldListener4 worldListener4;

    public MainGameScreen4(BobJumperGame game) {
        super(game);
        bobJumperGame = game;
        // The FillViewport scales the GUI to cover the window while keeping its aspect ratio,
        // cropping any excess.
        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));
        state = GAME_READY;
        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        // With the camera centred, GUI space spans 0,0 at the bottom-left to the GUI width and
        // height at the top-right.
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
        guiCam.update();
        touchPoint = new Vector3();

        lastScore = 0;
        // getInteger gives 0 for a key that was never saved.
        highScore = GamePreferences.prefs.getInteger("highscore");
        lastLife = 0;
        // At most two ad-based recharges per screen instance; a restart builds a new screen.
        lifeNumberTurn = 2;
        newScore = false;

        // Events from World4 map one-to-one onto sounds; nothing else happens in them.
        worldListener4 = new World4.WorldListener4() {

            @Override
            public void jump() {
                Assets.playSound(Assets.jumpSound);
            }

            @Override
            public void hit() {
                Assets.playSound(Assets.hitSound);
            }

            @Override
            public void highJump() {
                Assets.playSound(Assets.highJumpSound);
            }

            @Override
            public void coin() {
                Assets.playSound(Assets.coinSound);
            }

            @Override
            public void star() {
                Assets.playSound(Assets.starSound);
            }

            @Override
            public void life() {
                Assets.playSound(Assets.lifeSound);
            }
        };
        world4 = new World4(worldListener4);
        // Created at the window size when the screen is built; resize does not recreate it, and
        // dispose() releases it.
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        // The renderer is bound to this world4 and frame buffer, so updateLevelEnd rebuilds it
        // with the new world.
        renderer4 = new WorldRenderer4(BobJumperGame.getBatch(), world4, frameBuffer);
        // Puts the HUD and panels on this screen's stage; show() calls its addAll later.
        mainGameBaseScreen = new MainGameBaseScreen(game, stage);
    }

    /**
     * Steps game logic once per frame, ahead of draw(). Example: after a 0.3 s stall the world
     * advances just 0.1 s.
     */
    public void update(float delta) {
        // Cap the frame time at 0.1 s, and feed the AI clock the same capped delta.
        if (delta > 0.1f) {
            delta = 0.1f;
        }

        GdxAI.getTimepiece().update(delta);

        // A single handler runs per frame; a state it sets is handled on the next update.
        switch (state) {
            case GAME_READY:
                updateReady();
                break;
            case GAME_RUNNING:
                updateRunning(delta);
                break;
            case GAME_PAUSED:
                updatePaused();
                break;
            case GAME_LEVEL_END:
                updateLevelEnd();
                break;
            case GAME_OVER:
                updateGameOver();
                break;
            case GAME_QUIT:
                updateQuitGame();
                break;
            case GAME_EXTRA_LIFE:
                updateGameExtraLife();
                break;
            case GAME_CHECK_INTERNET:
                updateGameCheckInternet();
                break;
            case GAME_MAX_LIFE:
                updateGameMaxLife();
                break;
        }
    }

    /**
     * Any tap or the D-pad centre begins play; no button area is checked.
     */
    private void updateReady() {

        if (Gdx.input.justTouched() || Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
            state = GAME_RUNNING;
        }
    }

    /**
     * The pause key and the pause or life taps return before world4 steps, so Bob stays still that
     * frame; HUD sync, the high-score check and the win and game-over tests come after the step.
     */
    public void updateRunning(float delta) {

        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
            Assets.playSound(Assets.clickSound);
            state = GAME_PAUSED;
            return;
        }

        if (Gdx.input.justTouched()) {
            // Turns window pixels (y down) into GUI units (y up); every hit test in this class
            // comes after this.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.pauseRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_PAUSED;
                return;
            }
            // A tap on the life counter opens the extra-life panel and skips this frame's world
            // step.
            if (MainGameBaseScreen.lifeHudRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_EXTRA_LIFE;
                return;
            }
        }

        Application.ApplicationType appType = Gdx.app.getType();
        float accel = 0;

        // On phones the tilt is rounded before reaching the world, and a zero reading falls back
        // to the arrow keys; elsewhere LEFT gives +5 and RIGHT -5.
        if (appType == Application.ApplicationType.Android || appType == Application.ApplicationType.iOS) {
            accel = Gdx.input.getAccelerometerX();
            if (accel == 0) {
                if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
                    accel = 5f;
                if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
                    accel = -5f;
            }
            // Example: a tilt of -3.7 is sent as -4 and 1.2 as 1; a zero tilt with RIGHT held
            // sends -5.
            world4.update(delta, MathUtils.round(accel));
        } else {
            if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
                accel = 5f;
            // Because RIGHT is read after LEFT, holding both arrows gives -5.
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
                accel = -5f;
            world4.update(delta, accel);
        }

        // Runs only when the score moved since the previous frame, so the life bonus and sound
        // fire once per change.
        if (world4.score != lastScore) {
            lastScore = world4.score;
            // One life on each nonzero multiple of 30 the score lands on.
            if (lastScore % 30 == 0 && lastScore != 0) {
                // Example: scores that land exactly on 30 or 90 each grant a life, but a step from
                // 58 to 61 skips 60 and grants nothing.
                Assets.playSound(Assets.lifeSound);
                world4.lifeNumber++;
            }
            // Label and static string are written from the same value so they never disagree.
            MainGameBaseScreen.scoreLabel.setText("" + lastScore);
            MainGameBaseScreen.scoreString = "" + lastScore;

            // All thresholds already reached are sent again on each change; a score of 120
            // re-sends the first four achievements.
            if (lastScore >= 1)
                bobJumperGame.getAdHandler().unlockAchievement("YOUR_ACHIEVEMENT_ID_1");
            if (lastScore >= 10)
                bobJumperGame.getAdHandler().unlockAchievement("YOUR_ACHIEVEMENT_ID_2");
            if (lastScore >= 50)
                bobJumperGame.getAdHandler().unlockAchievement("YOUR_ACHIEVEMENT_ID_3");
            if (lastScore >= 100)
                bobJumperGame.getAdHandler().unlockAchievement("YOUR_ACHIEVEMENT_ID_4");
            if (lastScore >= 200)
                bobJumperGame.getAdHandler().unlockAchievement("YOUR_ACHIEVEMENT_ID_5");
        }

        // Checked every running frame against the saved preference rather than highScore. Example:
        // saved 75, score 76 writes and flushes 76, sets newScore and submits 76; at 76 afterwards
        // nothing is repeated.
        if (lastScore > GamePreferences.prefs.getInteger("highscore")) {
            GamePreferences.prefs.putInteger("highscore", lastScore);
            GamePreferences.prefs.flush();
            newScore = true;
            highScore = GamePreferences.prefs.getInteger("highscore");
            MainGameBaseScreen.highScoreString = "" + highScore;
            bobJumperGame.getAdHandler().submitScore("YOUR_LEADERBOARD_ID", highScore);
        }

        if (world4.lifeNumber != lastLife) {
            // With world4 at -1 the clamped value 0 never equals it, so this block repeats each
            // frame while the label reads 0.
            lastLife = world4.lifeNumber;
            // A negative life count is shown as 0.
            if (lastLife <= -1)
                lastLife = 0;
            MainGameBaseScreen.lifeLabel.setText("" + lastLife);
            MainGameBaseScreen.lifeString = "" + lastLife;
        }

        // World state 1: Bob reached the snake.
        if (world4.state == World4.WORLD_STATE_NEXT_LEVEL) {
            // The method keeps running after setScreen, so the game-over test below is still
            // evaluated this frame.
            bobJumperGame.setScreen(new WinScreen4(bobJumperGame));
        }

        if (world4.state == World4.WORLD_STATE_GAME_OVER) {
            // The game-over sound is scheduled once per screen instance.
            if (!timerIsOnGameOver) {
                timerIsOnGameOver = true;
                // libGDX's Timer plays the sound 0.01 s later rather than immediately.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        Assets.playSound(Assets.gameOverSound);
                    }
                }, 0.01f);
            }
            // updateGameOver takes over input from the next frame on.
            state = GAME_OVER;
        }
    }

    /**
     * Keys take precedence over taps: DOWN resumes, CENTER goes to the main menu and UP restarts;
     * a restart builds a new MainGameScreen4, resetting score, lives and recharges.
     */
    private void updatePaused() {

        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_DOWN)) {
            Assets.playSound(Assets.clickSound);
            state = GAME_RUNNING;
            return;
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
            Assets.playSound(Assets.clickSound);
            bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
            return;
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_UP)) {
            Assets.playSound(Assets.clickSound);
            bobJumperGame.setScreen(new MainGameScreen4(bobJumperGame));
            return;
        }

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.closeButtonUIPauseRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
                return;
            }

            if (MainGameBaseScreen.menuButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
                return;
            }

            if (MainGameBaseScreen.restartButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new MainGameScreen4(bobJumperGame));
                return;
            }
        }
    }

    /**
     * A tap anywhere dismisses the level-end panel and returns to GAME_READY with a new world.
     */
    private void updateLevelEnd() {

        if (Gdx.input.justTouched()) {
            // A fresh world and renderer, with the score carried over.
            world4 = new World4(worldListener4);
            // The same frame buffer is passed to the new renderer rather than a new one being
            // made.
            renderer4 = new WorldRenderer4(BobJumperGame.getBatch(), world4, frameBuffer);
            // Assigned after construction, replacing the new world's own starting score; lives are
            // not carried over.
            world4.score = lastScore;
            state = GAME_READY;
        }
    }

    /**
     * Keys are checked first, then the restart and menu buttons; if nothing switches screens, the
     * score labels are reset from lastScore and highScore every frame.
     */
    private void updateGameOver() {

        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_UP)) {
            Assets.playSound(Assets.clickSound);
            bobJumperGame.setScreen(new MainGameScreen4(bobJumperGame));
            return;
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
            Assets.playSound(Assets.clickSound);
            bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
            return;
        }

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.restartButtonGameOverRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new MainGameScreen4(bobJumperGame));
                return;
            }

            if (MainGameBaseScreen.menuButtonGameOverRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
                return;
            }
        }

        // Revealed only when this run stored a new high score.
        if (newScore) {
            MainGameBaseScreen.newHighScoreTable.setVisible(true);
        }

        MainGameBaseScreen.scoreLabelGameOver.setText("" + lastScore);
        MainGameBaseScreen.highScoreLabel.setText("" + highScore);
    }

    /**
     * Public because show()'s key listener calls it as well; CENTER or Yes exits, DOWN or No
     * resumes play.
     */
    public void updateQuitGame() {
        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
            // Gdx.app.exit only schedules shutdown; System.exit(0) stops the process immediately,
            // so the return never runs.
            Gdx.app.exit();
            System.exit(0);
            return;
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_DOWN)) {
            Assets.playSound(Assets.clickSound);
            state = GAME_RUNNING;
            return;
        }

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.yesButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Gdx.app.exit();
                System.exit(0);
                return;
            }

            if (MainGameBaseScreen.noButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    /**
     * The recharge button fires the request and returns without waiting, so this panel stays up
     * until a callback changes state; the close button resumes play.
     */
    private void updateGameExtraLife() {

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.rechargeButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);

                // An extra life is granted only on a 200 reply; a failed request shows the
                // check-internet panel.
                final Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
                // The reply is judged by its status code alone; the body is ignored.
                request.setUrl(BobJumperGame.getUrlLink());
                Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        // Applied on the render thread, between frames, not from the network thread.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Non-200 replies do nothing, leaving the extra-life panel on
                                // screen.
                                if (httpResponse.getStatus().getStatusCode() == 200) {
                                    // Example: at 3 lives the max-life panel opens without using a
                                    // turn; at 0 lives with 1 turn left, an interstitial is shown
                                    // or loaded, lives become 1, the HUD shows 1 and turns drop to
                                    // 0; a later grant then opens the max-life panel.
                                    if (world4.lifeNumber >= 2) {
                                        state = GAME_MAX_LIFE;
                                    } else if (lifeNumberTurn > 0) {
                                        bobJumperGame.getAdHandler().showOrLoadInterstitial();
                                        world4.lifeNumber++;
                                        // Same HUD refresh as in updateRunning, so the new count
                                        // shows immediately.
                                        if (world4.lifeNumber != lastLife) {
                                            lastLife = world4.lifeNumber;
                                            if (lastLife <= -1)
                                                lastLife = 0;
                                            MainGameBaseScreen.lifeLabel.setText("" + lastLife);
                                            MainGameBaseScreen.lifeString = "" + lastLife;
                                        }
                                        // The state is left at GAME_EXTRA_LIFE, so the panel stays
                                        // up after the grant.
                                        lifeNumberTurn--;
                                    } else {
                                        state = GAME_MAX_LIFE;
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void failed(Throwable t) {
                        // Set directly in the callback, unlike the 200 path, which posts a
                        // runnable.
                        state = GAME_CHECK_INTERNET;
                        // Returns the request to libGDX's Pools for reuse.
                        Pools.free(request);
                    }

                    @Override
                    public void cancelled() {
                        Pools.free(request);
                    }
                });
                return;
            }

            // Closing leaves the panel without sending anything.
            if (MainGameBaseScreen.closeButtonUIRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    /**
     * D-pad centre or the Yes button resumes play; the request is not sent again.
     */
    private void updateGameCheckInternet() {

        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
            Assets.playSound(Assets.clickSound);
            state = GAME_RUNNING;
            return;
        }

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.yesCheckInternetRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    /**
     * Closes the max-life panel in the same way, by the D-pad centre or its Yes button.
     */
    private void updateGameMaxLife() {

        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
            Assets.playSound(Assets.clickSound);
            state = GAME_RUNNING;
            return;
        }

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.yesMaxLifeRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    /**
     * Three passes: world4 through renderer4, then the HUD and current panel in GUI space on the
     * shared batch, then the stage over everything.
     */
    public void draw(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The coverage bit joins the mask only if the backbuffer uses coverage sampling; otherwise
        // the 0 adds nothing.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        renderer4.render();

        // guiCam is static in place, but updating it refreshes combined before the batch uses it.
        guiCam.update();

        // Only the current state's overlay is made visible, over the running HUD.
        mainGameBaseScreen.hideAllElements();

        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
        BobJumperGame.getBatch().enableBlending();
        BobJumperGame.getBatch().begin();

        // Each state draws the running HUD and then adds its own panel, if it has one.
        switch (state) {
            case GAME_READY:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentReady();
                break;
            case GAME_RUNNING:
                mainGameBaseScreen.presentRunning();
                break;
            case GAME_PAUSED:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentPaused();
                break;
            case GAME_LEVEL_END:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentLevelEnd();
                break;
            case GAME_OVER:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentGameOver();
                break;
            case GAME_QUIT:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentGameQuit();
                break;
            case GAME_EXTRA_LIFE:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentGameExtraLife();
                break;
            case GAME_CHECK_INTERNET:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentGameCheckInternet();
                break;
            case GAME_MAX_LIFE:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentGameMaxLife();
                break;
        }

        // The shared batch closes before the stage draws, since the stage draws with the
        // SpriteBatch it made itself.
        BobJumperGame.getBatch().end();

        // act() with no argument uses the graphics delta capped by Stage at 1/30 s, apart from
        // update's 0.1 s cap.
        stage.act();
        stage.draw();

        // D toggles the stage's debug outlines.
        if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
            debug = !debug;
            stage.setDebugAll(debug);
        }
    }

    /**
     * update precedes draw, so state changes appear in the same frame; this screen still draws the
     * frame in which update called setScreen.
     */
    @Override
    public void render(float delta) {
        update(delta);
        draw(delta);
    }

    @Override
    public void resize(int width, int height) {
        // The stage viewport follows the window while guiCam keeps its GUI size; unproject spreads
        // the whole window over it.
        stage.getViewport().update(width, height);
        guiCam.update();
    }

    /**
     * Empty; the game state is left as it was across pause and resume.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    /**
     * Every show re-adds the HUD to the stage and installs a new input multiplexer.
     */
    @Override
    public void show() {
        mainGameBaseScreen.addAll();

        stage.setDebugAll(debug);

        InputAdapter quitListener = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // ESC or the back key opens the quit dialog; the key is left unhandled.
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    state = GAME_QUIT;
                    // updateQuitGame runs inside the key event, reading this frame's just-pressed
                    // keys before update does.
                    updateQuitGame();
                }
                return false;
            }
        };

        // The stage sees input before the quit listener.
        InputMultiplexer inputMultiplexer = new InputMultiplexer(stage, quitListener);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // BACK is caught so the quit dialog handles it instead of the platform.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    /**
     * Releases the stage, together with the SpriteBatch it created for itself, and the frame
     * buffer's GPU memory.
     */
    @Override
    public void dispose() {
        stage.dispose();
        frameBuffer.dispose();
    }
}
