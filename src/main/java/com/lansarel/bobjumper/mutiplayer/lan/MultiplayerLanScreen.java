/*
 * Runs one play session of the LAN game mode as a libGDX screen, and each render call updates
 * first, then draws. The private state number picks which update method and which
 * MainGameBaseScreen present method run each frame, so both switch statements must agree on the
 * same constants. Touches are unprojected through a fixed GUI camera and tested against shared
 * rectangles held by MainGameBaseScreen. Score, life and high-score values live in static fields.
 * Each new screen resets them, and they are copied into MainGameBaseScreen's labels and strings
 * whenever they change.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.screens.AbstractScreen;
import com.lansarel.bobjumper.screens.MainGameBaseScreen;
import com.lansarel.bobjumper.screens.MainMenuScreen;
import com.lansarel.bobjumper.screens.WinScreen;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

public class MultiplayerLanScreen extends AbstractScreen {

    /**
     * State numbers read by both update and draw. A value with no case in a switch neither reacts
     * to taps nor shows a panel.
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

    /**
     * Each screen has its own state, and a new screen starts at GAME_READY, waiting for a tap. A
     * restart built during this screen's frame leaves this frame's state, camera and stage alone.
     */
    private int state;

    /**
     * GUI size in world units, used by both the stage viewport and the camera, so touch points and
     * drawn rectangles share one coordinate space.
     */
    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;


    /**
     * Fixed camera centred on the GUI area. It turns screen touches into GUI coordinates and
     * projects the GUI batch.
     */
    private OrthographicCamera guiCam;
    /**
     * Reused for every unproject, so no Vector3 is allocated per touch.
     */
    private Vector3 touchPoint;
    private boolean debug = false;

    public Stage stage;

    public WorldLan worldLan;
    public WorldRendererLan rendererLan;
    public WorldLan.WorldListener worldListener;
    public MainGameBaseScreen mainGameBaseScreen;


    /**
     * These are static, so every MultiplayerLanScreen constructor resets them, including one built
     * for a restart while this screen is still running its frame. lastScore and lastLife hold the
     * values last pushed to the HUD and are used to spot changes.
     */
    public static int lastScore;
    public static int highScore;
    public static int lastLife;
    /**
     * How many extra lives the recharge button can still grant this session. It starts at 2 and
     * drops by one on each granted life.
     */
    public static int lifeNumberTurn;
    /**
     * Set once the session beats the stored high score, and the game-over panel then shows the
     * new-high-score table.
     */
    public static boolean newScore;
    public static BobJumperGame bobJumperGame;

    /**
     * The listener is built before WorldLan because it is passed to WorldLan's constructor. The
     * high score is read from preferences once here.
     */
    public MultiplayerLanScreen(BobJumperGame bobJumperGame) {
        super(bobJumperGame);
        MultiplayerLanScreen.bobJumperGame = bobJumperGame;
        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

        state = GAME_READY;
        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
        guiCam.update();
        touchPoint = new Vector3();

        lastScore = 0;
        highScore = GamePreferences.prefs.getInteger("highscore");
        lastLife = 0;
        lifeNumberTurn = 2;
        newScore = false;

        // Maps each world event callback to one sound.
        worldListener = new WorldLan.WorldListener() {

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


        worldLan = new WorldLan(worldListener);
        rendererLan = new WorldRendererLan(BobJumperGame.getBatch(), worldLan);
        mainGameBaseScreen = new MainGameBaseScreen(bobJumperGame, stage);
    }

    /**
     * Clamps the step to 0.1 s, so a 0.5 s stall advances the world and the GdxAI timers by only
     * 0.1 s. The timepiece advances in every state, not only while running.
     */
    public void update(float deltaTime) {
        if (deltaTime > 0.1f) deltaTime = 0.1f;
        GdxAI.getTimepiece().update(deltaTime);

        switch (state) {
            case GAME_READY:
                updateReady();
                break;
            case GAME_RUNNING:
                updateRunning(deltaTime);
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
        }
    }

    public void updateReady() {

        // A tap anywhere starts play.
        if (Gdx.input.justTouched()) {
            state = GAME_RUNNING;
        }
    }

    public void updateRunning(float deltaTime) {
        // A tap on the pause or life HUD area changes state and returns before the world moves, so
        // that frame has no world step.
        if (Gdx.input.justTouched()) {

            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.pauseRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_PAUSED;
                return;
            } else if (MainGameBaseScreen.lifeHudRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_EXTRA_LIFE;
                return;
            }
        }


        Application.ApplicationType appType = Gdx.app.getType();

        // Mobile uses accelerometer tilt rounded to a whole number, so a reading of 3.6 becomes 4.
        if (appType == Application.ApplicationType.Android || appType == Application.ApplicationType.iOS) {


            // A reading of exactly 0 also occurs on a device held perfectly level, and that device
            // then reads the keys as well.
            if (Gdx.input.getAccelerometerX() == 0) {

                // no accelerometer reading: fall back to the arrow keys
                float accelX = 0;

                // LEFT gives +5 and RIGHT gives -5. If both are held, RIGHT wins because it is
                // checked last.
                if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) accelX = 5;
                if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) accelX = -5;
                worldLan.update(deltaTime, MathUtils.round(accelX));

            } else {
                worldLan.update(deltaTime, MathUtils.round(Gdx.input.getAccelerometerX()));
            }

        } else if (appType == Application.ApplicationType.HeadlessDesktop) {

            // Keyboard only, passing the unrounded value, with the same mapping as the mobile
            // fallback.
            float accelX = 0;

            if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) accelX = 5;
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) accelX = -5;
            worldLan.update(deltaTime, accelX);

        } else {

            // Every other platform type, such as desktop, uses the same keyboard mapping.
            float accelX = 0;

            if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) accelX = 5;
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) accelX = -5;
            worldLan.update(deltaTime, accelX);
        }


        // The HUD text is rebuilt only on frames where the score changes.
        if (worldLan.score != lastScore) {

            lastScore = worldLan.score;


            // A bonus life comes on each multiple of 30, checked only when the score changes.
            // Going from 28 to 30 grants one, but a jump from 28 to 31 skips it. Score 0 is
            // excluded, so the starting value grants nothing.
            if (worldLan.score % 30 == 0 && worldLan.score != 0) {
                Assets.playSound(Assets.lifeSound);
                worldLan.lifeNumber++;
            }

            MainGameBaseScreen.scoreLabel.setText("" + lastScore);
            MainGameBaseScreen.scoreString = "" + lastScore;
        }

        // Compared every frame against the stored value. Each frame that finds the score above it
        // writes and flushes preferences, so a climbing score saves on every rise.
        if (lastScore > GamePreferences.prefs.getInteger("highscore")) {
            GamePreferences.prefs.putInteger("highscore", lastScore);
            GamePreferences.prefs.flush();
            newScore = true;

            highScore = GamePreferences.prefs.getInteger("highscore");
            MainGameBaseScreen.highScoreString = "" + highScore;
        }

        if (worldLan.lifeNumber != lastLife) {

            lastLife = worldLan.lifeNumber;

            // A life count of -1 or below shows as 0. The world's own count is left as it is.
            if (lastLife <= -1) {
                lastLife = 0;
            }

            MainGameBaseScreen.lifeLabel.setText("" + lastLife);
            MainGameBaseScreen.lifeString = "" + lastLife;
        }


        // Reaching the next level swaps in the win screen. The game-over check below still runs in
        // this same call.
        if (worldLan.state == WorldLan.WORLD_STATE_NEXT_LEVEL) {
            bobJumperGame.setScreen(new WinScreen(bobJumperGame));
        }

        // The game-over sound plays once, because from the next frame updateGameOver runs instead
        // of this method.
        if (worldLan.state == WorldLan.WORLD_STATE_GAME_OVER) {
            Assets.playSound(Assets.gameOverSound);
            state = GAME_OVER;
        }

    }

    /**
     * Close resumes, menu goes to the main menu, and restart builds a fresh LAN screen. Touches
     * outside all three do nothing.
     */
    public void updatePaused() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.closeButtonUIPauseRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
                return;
            } else if (MainGameBaseScreen.menuButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
                return;
            } else if (MainGameBaseScreen.restartButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // The new screen's constructor resets the static score and life fields before this
                // frame's draw runs.
                bobJumperGame.setScreen(new MultiplayerLanScreen(bobJumperGame));
            }
        }
    }

    /**
     * The labels below are refreshed on every frame in this state, tapped or not, so they show
     * lastScore and the current highScore.
     */
    public void updateGameOver() {

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.restartButtonGameOverRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new MultiplayerLanScreen(bobJumperGame));
                return;
            } else if (MainGameBaseScreen.menuButtonGameOverRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
                return;
            }
        }

        if (newScore) {
            MainGameBaseScreen.newHighScoreTable.setVisible(true);
        }


        MainGameBaseScreen.scoreLabelGameOver.setText("" + lastScore);
        MainGameBaseScreen.highScoreLabel.setText("" + highScore);
    }

    /**
     * Yes ends the app, and No goes to running rather than to the earlier state, so quitting from
     * pause and then declining resumes play.
     */
    public void updateQuitGame() {

        if (Gdx.input.justTouched()) {

            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));


            if (MainGameBaseScreen.yesButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                // Gdx.app.exit only asks the app to shut down, and System.exit then stops the JVM
                // at once.
                Gdx.app.exit();
                System.exit(0);
                return;
            } else if (MainGameBaseScreen.noButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    /**
     * Each tap on recharge sends its own GET request to the game's URL. The reply, not the tap,
     * decides whether a life is granted.
     */
    public void updateGameExtraLife() {

        if (Gdx.input.justTouched()) {

            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));


            if (MainGameBaseScreen.rechargeButtonRectangle.contains(touchPoint.x, touchPoint.y)) {

                Assets.playSound(Assets.clickSound);

                Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
                request.setUrl(BobJumperGame.getUrlLink());

                // libGDX calls these callbacks off the render thread. A reply's changes to state
                // and lifeNumber are posted back to the render thread.
                Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {

                        // The status code is read here and captured, so the posted runnable needs
                        // no response object.
                        int statusCode = httpResponse.getStatus().getStatusCode();
                        // Applied on the render thread, between frames, not from the network thread.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Only a 200 reply acts. Any other status leaves the extra-life
                                // panel open with nothing changed.
                                if (statusCode == HttpStatus.SC_OK) {

                                    // A life is granted only below 2 lives and while turns remain.
                                    // With 1 life and 2 turns, one grant gives 2 lives and 1 turn,
                                    // and the next successful reply goes to GAME_MAX_LIFE because
                                    // lives are no longer below 2.
                                    if (worldLan.lifeNumber < 2) {

                                        if (lifeNumberTurn > 0) {
                                            // The ad call comes first, then the life and the turn
                                            // count change within the same run.
                                            bobJumperGame.getAdHandler().showVideoAd();
                                            worldLan.lifeNumber++;
                                            lifeNumberTurn--;
                                        } else {
                                            state = GAME_MAX_LIFE;
                                        }
                                    } else {
                                        state = GAME_MAX_LIFE;
                                    }

                                }
                            }
                        });
                    }

                    @Override
                    public void failed(Throwable t) {
                        // A failed request switches to the check-internet panel.
                        state = GAME_CHECK_INTERNET;
                        Pools.free(request);
                    }

                    @Override
                    public void cancelled() {
                        // Cancellation frees the request and leaves the state unchanged.
                        Pools.free(request);
                    }
                });

            } else if (MainGameBaseScreen.closeButtonUIRectangle.contains(touchPoint.x, touchPoint.y)) {
                // Closing the panel returns to play without sending a request.
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    /**
     * Confirming the no-connection notice returns to play without retrying the request.
     */
    public void updateGameCheckInternet() {

        if (Gdx.input.justTouched()) {

            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.yesCheckInternetRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }


    /**
     * Only the confirm button responds, and other taps keep the notice up.
     */
    public void updateGameMaxLife() {

        if (Gdx.input.justTouched()) {

            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (MainGameBaseScreen.yesMaxLifeRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    /**
     * The world is drawn first. Then hideAllElements runs before the current state's present
     * method on every frame, and the stage is acted and drawn last, on top of both.
     */
    public void draw(float deltaTime) {

        //fill the screen with black color
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
        // Resets the GL viewport to the full window, because applying the stage's viewport during
        // the previous draw may have changed it.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        //render data
        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        rendererLan.render();

        guiCam.update();

        mainGameBaseScreen.hideAllElements();

        //render GUI
        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
        BobJumperGame.getBatch().enableBlending();//used for font
        BobJumperGame.getBatch().begin();

        switch (state) {
            case GAME_READY:
                mainGameBaseScreen.presentReady();
                break;
            case GAME_RUNNING:
                mainGameBaseScreen.presentRunning();
                break;
            case GAME_PAUSED:
                mainGameBaseScreen.presentPaused();
                break;
            case GAME_LEVEL_END:
                mainGameBaseScreen.presentLevelEnd();
                break;
            case GAME_OVER:
                mainGameBaseScreen.presentGameOver();
                break;
            case GAME_QUIT:
                mainGameBaseScreen.presentGameQuit();
                break;
            case GAME_EXTRA_LIFE:
                mainGameBaseScreen.presentGameExtraLife();
                break;
            case GAME_CHECK_INTERNET:
                mainGameBaseScreen.presentGameCheckInternet();
                break;
            case GAME_MAX_LIFE:
                mainGameBaseScreen.presentGameMaxLife();
                break;
        }

        BobJumperGame.getBatch().end();

        //acting for all screens
        stage.act();
        stage.draw();

        // D toggles the stage's debug outlines.
        if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
            debug = !debug;
            stage.setDebugAll(debug);
        }
    }

    /**
     * Update runs before draw, so a state change from this frame's tap is shown in the same frame.
     */
    @Override
    public void render(float deltaTime) {
        update(deltaTime);
        draw(deltaTime);
    }

    @Override
    public void resize(int width, int height) {
        // Only the stage viewport follows the window size. guiCam keeps its fixed GUI size, so
        // unproject maps the whole window onto the GUI area.
        stage.getViewport().update(width, height);
        guiCam.update();
    }

    @Override
    public void show() {

        // Adds the HUD actors to the stage each time the screen is shown.
        mainGameBaseScreen.addAll();
        stage.setDebugAll(debug);

        // Escape or back jumps to the quit panel from any state and runs updateQuitGame at once.
        // Returning false lets the key event continue.
        InputAdapter backKeyAdapter = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    state = GAME_QUIT;
                    updateQuitGame();
                }
                return false;
            }
        };

        // The stage gets each input event first, then the back-key adapter.
        InputMultiplexer multiplexer = new InputMultiplexer(stage, backKeyAdapter);
        Gdx.input.setInputProcessor(multiplexer);
        // Catching back stops Android's default back action, so the adapter above handles it.
        Gdx.input.setCatchBackKey(true);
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
        // Only the stage is disposed by this screen.
        stage.dispose();
    }

    public void updateLevelEnd() {

    }
}
