/*
 * Runs one play session of the jumper game as a per-frame state machine: render calls update,
 * which caps the frame time and dispatches on the current screen state, then draw, which renders
 * the world and the HUD layer for that state. In the running state, arrow keys or the phone
 * accelerometer drive World2, and the screen copies the world's score and lives into
 * MainGameBaseScreen labels and strings, awarding lives, achievements and high scores. The other
 * states only read keys and taps against MainGameBaseScreen rectangles, then return to running or
 * leave the screen. Each constructor call resets the static fields, so a restart builds a new
 * instance.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.World2;
import com.lansarel.bobjumper.WorldRenderer2;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

public class MainGameScreen2 extends AbstractScreen {

    /**
     * Set by each constructor; the state handlers and network callbacks use it to switch screens
     * and reach the ad handler.
     */
    private static BobJumperGame bobJumperGame;

    /**
     * Life count last shown in the HUD, clamped so it never goes below zero.
     */
    public static int lastLife;
    public static int lastScore;
    /**
     * Best score, loaded from the "highscore" preference and refreshed whenever the running score
     * beats it.
     */
    public static int highScore;
    /**
     * Remaining extra lives the recharge button can grant; starts at 2 for each new screen and
     * drops by one per grant.
     */
    public static int lifeNumberTurn;

    /**
     * Reused for every touch, overwritten by each unproject call.
     */
    private Vector3 touchPoint;
    private boolean debug = false;

    /**
     * Set once the stored record is beaten in this session; the game-over panel then shows the
     * new-high-score table.
     */
    public static boolean newScore;

    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

    /**
     * Fixed-size GUI camera that turns screen touches into the same coordinates as the HUD
     * rectangles.
     */
    private static OrthographicCamera guiCam;

    /**
     * State codes; state holds exactly one, and both update and draw switch on it.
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
    /**
     * Makes sure the game-over sound is scheduled only once per screen instance.
     */
    private boolean timerIsOnGameOver = false;

    public World2 world2;
    public WorldRenderer2 renderer2;
    public MainGameBaseScreen mainGameBaseScreen;
    /**
     * Maps world events to sounds; kept in a field so updateLevelEnd can hand it to a fresh
     * World2.
     */
    public World2.WorldListener2 worldListener2;

    public MainGameScreen2(BobJumperGame game) {
        super(game);
        bobJumperGame = game;
        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));
        state = GAME_READY;
        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
        guiCam.update();
        touchPoint = new Vector3();

        lastScore = 0;
        // Preferences.getInteger returns 0 when the key has never been written, so a first run
        // starts with a record of 0.
        highScore = GamePreferences.prefs.getInteger("highscore");
        lastLife = 0;
        lifeNumberTurn = 2;
        newScore = false;

        worldListener2 = new World2.WorldListener2() {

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
        // The listener must exist before the world, and the world before its renderer.
        world2 = new World2(worldListener2);
        renderer2 = new WorldRenderer2(BobJumperGame.getBatch(), world2);
        mainGameBaseScreen = new MainGameBaseScreen(game, stage);
    }

    public void update(float delta) {
        // Caps a long frame so the world never takes one huge step, e.g. a 0.5 s stall is treated
        // as 0.1 s.
        if (delta > 0.1f) {
            delta = 0.1f;
        }

        // The AI timepiece advances with the capped delta before any state logic runs.
        GdxAI.getTimepiece().update(delta);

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

    private void updateReady() {

        // Any tap or DPAD_CENTER leaves the ready prompt and starts play.
        if (Gdx.input.justTouched() || Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
            state = GAME_RUNNING;
        }
    }

    public void updateRunning(float delta) {

        // Returning here skips the world update, so the world does not advance on the frame that
        // pauses.
        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
            Assets.playSound(Assets.clickSound);
            state = GAME_PAUSED;
            return;
        }

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Pause is tested before the life HUD; a tap on neither falls through and the world
            // still updates this frame.
            if (MainGameBaseScreen.pauseRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_PAUSED;
                return;
            }
            if (MainGameBaseScreen.lifeHudRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_EXTRA_LIFE;
                return;
            }
        }

        Application.ApplicationType appType = Gdx.app.getType();
        float accelX = 0;

        // On phones a nonzero accelerometer X steers, rounded to a whole number (2.6 becomes 3); a
        // reading of exactly 0 falls back to the arrow keys.
        if (appType == Application.ApplicationType.Android ||
                appType == Application.ApplicationType.iOS) {

            if (Gdx.input.getAccelerometerX() == 0) {
                float keyboardX = 0;

                // LEFT gives +5 and RIGHT gives -5; with both held RIGHT wins, because it is
                // assigned last.
                if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
                    keyboardX = 5.0f;
                if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
                    keyboardX = -5.0f;

                world2.update(delta, MathUtils.round(keyboardX));
            } else {
                accelX = Gdx.input.getAccelerometerX();
                world2.update(delta, MathUtils.round(accelX));
            }
        } else if (appType == Application.ApplicationType.HeadlessDesktop) {
            float keyboardX = 0;

            if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
                keyboardX = 5.0f;
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
                keyboardX = -5.0f;

            world2.update(delta, keyboardX);
        } else {
            float keyboardX = 0;

            if (Gdx.input.isKeyPressed(Input.Keys.LEFT))
                keyboardX = 5.0f;
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT))
                keyboardX = -5.0f;

            world2.update(delta, keyboardX);
        }

        // Runs only when the score changed; a new score that is a nonzero multiple of 30 adds one
        // life, e.g. 29 to 30 awards it. A jump from 29 to 31 skips the award, since only the new
        // value is tested.
        if (world2.score != lastScore) {
            lastScore = world2.score;
            if (lastScore % 30 == 0 && lastScore != 0) {
                Assets.playSound(Assets.lifeSound);
                world2.lifeNumber++;
            }
            MainGameBaseScreen.scoreLabel.setText("" + lastScore);
            MainGameBaseScreen.scoreString = "" + lastScore;

            // The thresholds add up, so each score change requests every achievement reached so
            // far, e.g. a score of 60 requests the first three.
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

        // After the new record is stored an equal score no longer passes, so the flush and
        // leaderboard submission happen only when the score rises above the record.
        if (lastScore > GamePreferences.prefs.getInteger("highscore")) {
            GamePreferences.prefs.putInteger("highscore", lastScore);
            GamePreferences.prefs.flush();
            newScore = true;

            highScore = GamePreferences.prefs.getInteger("highscore");

            MainGameBaseScreen.highScoreString = "" + highScore;

            bobJumperGame.getAdHandler().submitScore("YOUR_LEADERBOARD_ID", highScore);
        }

        // Negative world lives are shown as 0.
        if (world2.lifeNumber != lastLife) {
            lastLife = world2.lifeNumber;
            if (lastLife <= -1)
                lastLife = 0;
            MainGameBaseScreen.lifeLabel.setText("" + lastLife);
            MainGameBaseScreen.lifeString = "" + lastLife;
        }

        // Level completion moves to WinScreen2; the method still goes on to the game-over check
        // below.
        if (world2.state == World2.WORLD_STATE_NEXT_LEVEL) {
            bobJumperGame.setScreen(new WinScreen2(bobJumperGame));
        }

        if (world2.state == World2.WORLD_STATE_GAME_OVER) {
            // The flag stops the sound from being scheduled again if this branch runs more than
            // once.
            if (!timerIsOnGameOver) {
                timerIsOnGameOver = true;
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        Assets.playSound(Assets.gameOverSound);
                    }
                }, 0.01f);
            }
            state = GAME_OVER;
        }
    }

    private void updatePaused() {

        // Paused keys: DPAD_DOWN resumes, DPAD_CENTER goes to the menu, DPAD_UP restarts.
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
            // Restarting builds a new screen, whose constructor resets score, lives, extra-life
            // turns and the high-score flag.
            bobJumperGame.setScreen(new MainGameScreen2(bobJumperGame));
            return;
        }

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Touch versions of the same three choices, tested against the pause panel's button
            // rectangles.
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
                bobJumperGame.setScreen(new MainGameScreen2(bobJumperGame));
                return;
            }
        }
    }

    /**
     * Builds a fresh world that keeps only the running score, and rebuilds the renderer so it
     * draws the new world rather than the old one.
     */
    private void updateLevelEnd() {

        if (Gdx.input.justTouched()) {
            world2 = new World2(worldListener2);
            renderer2 = new WorldRenderer2(BobJumperGame.getBatch(), world2);
            world2.score = lastScore;
            state = GAME_READY;
        }
    }

    private void updateGameOver() {

        // Keys are tested before touches; each choice leaves this screen.
        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_UP)) {
            Assets.playSound(Assets.clickSound);
            bobJumperGame.setScreen(new MainGameScreen2(bobJumperGame));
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
                bobJumperGame.setScreen(new MainGameScreen2(bobJumperGame));
                return;
            }

            if (MainGameBaseScreen.menuButtonGameOverRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
                return;
            }
        }

        // The panel labels are refreshed on every frame spent in this state.
        if (newScore) {
            MainGameBaseScreen.newHighScoreTable.setVisible(true);
        }

        MainGameBaseScreen.scoreLabelGameOver.setText("" + lastScore);
        MainGameBaseScreen.highScoreLabel.setText("" + highScore);
    }

    /**
     * DPAD_CENTER or the yes button ends the whole application; DPAD_DOWN or the no button goes
     * back to play.
     */
    public void updateQuitGame() {
        if (Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)) {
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
                return;
            }
        }
    }

    /**
     * Tapping recharge sends a request and stays in this state until the response arrives; close
     * goes back to play.
     */
    private void updateGameExtraLife() {

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.rechargeButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);

                // The request checks connectivity; an extra life is granted only on a 200 response
                final Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
                request.setUrl(BobJumperGame.getUrlLink());
                Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        // Applied on the render thread, between frames, not from the network thread.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Only status 200 is handled; any other status leaves the screen on
                                // the extra-life panel with nothing changed.
                                switch (httpResponse.getStatus().getStatusCode()) {
                                    case 200:
                                        // A life is granted only while the world has fewer than 2
                                        // lives and turns remain, e.g. lives 1 and turns 2 become
                                        // lives 2 and turns 1; otherwise the life-cap panel is
                                        // shown.
                                        if (world2.lifeNumber < 2) {
                                            if (lifeNumberTurn > 0) {
                                                // The interstitial is requested before the life is
                                                // added, on every grant.
                                                bobJumperGame.getAdHandler().showOrLoadInterstitial();

                                                world2.lifeNumber++;
                                                if (world2.lifeNumber != lastLife) {
                                                    lastLife = world2.lifeNumber;
                                                    if (lastLife <= -1)
                                                        lastLife = 0;
                                                    MainGameBaseScreen.lifeLabel.setText("" + lastLife);
                                                    MainGameBaseScreen.lifeString = "" + lastLife;
                                                }
                                                lifeNumberTurn--;
                                            } else {
                                                state = GAME_MAX_LIFE;
                                            }
                                        } else {
                                            state = GAME_MAX_LIFE;
                                        }

                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void failed(Throwable t) {
                        // A network failure switches to the check-connection panel and returns the
                        // request to the pool.
                        state = GAME_CHECK_INTERNET;
                        Pools.free(request);
                    }

                    @Override
                    public void cancelled() {
                        // Cancellation only returns the request to the pool; the screen stays on
                        // the extra-life panel.
                        Pools.free(request);
                    }
                });
                return;
            }

            // Closing the panel goes back to play without sending a request.
            if (MainGameBaseScreen.closeButtonUIRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    /**
     * Dismissing the connection notice, by key or by its yes button, resumes play.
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
     * Dismissing the life-cap notice, by key or by its yes button, resumes play.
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
     * Draws the world through its renderer first, then the HUD on top through the shared batch and
     * the GUI camera.
     */
    public void draw(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The coverage bit is added only when the buffer format uses coverage sampling; otherwise
        // it is 0.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        renderer2.render(delta);

        guiCam.update();

        // Every element is hidden first and then only the current state's elements are presented,
        // so widgets from the previous state do not linger.
        mainGameBaseScreen.hideAllElements();

        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
        BobJumperGame.getBatch().enableBlending();
        BobJumperGame.getBatch().begin();

        // Each state draws the running HUD underneath its own overlay.
        switch (state) {
            case GAME_LEVEL_END:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentLevelEnd();
                break;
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
            case GAME_QUIT:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentGameQuit();
                break;
            case GAME_OVER:
                mainGameBaseScreen.presentRunning();
                mainGameBaseScreen.presentGameOver();
                break;
            case GAME_EXTRA_LIFE:
                mainGameBaseScreen.presentRunning();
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

        // The shared batch is ended before the stage draws, since the stage was created with its
        // own batch.
        BobJumperGame.getBatch().end();

        stage.act();
        stage.draw();

        // D toggles debug outlines on all stage actors.
        if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
            debug = !debug;
            stage.setDebugAll(debug);
        }
    }

    @Override
    public void render(float delta) {
        // Update runs before draw, so each drawn frame shows this frame's state.
        update(delta);
        draw(delta);
    }

    @Override
    public void resize(int width, int height) {
        // Only the stage viewport follows the window size; guiCam keeps its fixed GUI size, and
        // update just recomputes its matrices.
        stage.getViewport().update(width, height);
        guiCam.update();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
        // Puts the HUD actors on the stage before input is routed to it.
        mainGameBaseScreen.addAll();

        stage.setDebugAll(debug);

        InputProcessor backProcessor = new InputAdapter() {

            @Override
            public boolean keyDown(int keycode) {
                // ESCAPE or BACK opens the quit panel at once; returning false does not consume
                // the event.
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    state = GAME_QUIT;
                    updateQuitGame();
                    return false;
                } else {
                    return false;
                }
            }
        };

        // The stage comes first, so its actors get each event before the back handler.
        InputMultiplexer inputMultiplexer = new InputMultiplexer(stage, backProcessor);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catching BACK keeps Android's back key from closing the app, so it reaches the handler
        // above.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void dispose() {
        // Disposes the stage only.
        stage.dispose();
    }
}
