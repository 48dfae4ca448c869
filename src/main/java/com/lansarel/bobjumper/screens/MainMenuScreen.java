/*
 * Runs the game's main menu as a libGDX screen driven by a small integer state machine. Each frame
 * render calls update, which sends input to the handler for the current state, and then draw,
 * which paints the menu and any dialog for that state. Touches are mapped through a fixed GUI
 * camera and tested against static hit rectangles that addRectangle builds from the same
 * coordinates the present methods draw with, so a button's drawing and its hit rectangle must be
 * moved together. The pulsing play button is a scene2d actor on a separate stage drawn last, and
 * each present method sets whether it shows. The state field is shared by the per-frame handlers,
 * the back-key listener installed in show and the HTTP listener started from the
 * locked-multiplayer dialog.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.mutiplayer.LanCloudScreen;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainMenuScreen extends AbstractScreen {

    /**
     * Formats the wall-clock time as 24-hour hours and minutes for the clock in presentRunning,
     * and is only used there.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    /**
     * State codes that both update and draw switch on; a value outside these leaves both switches
     * doing nothing, so only the background and the stage would be drawn.
     */
    private static final int	GAME_RUNNING			= 0;
    private static final int	GAME_PAUSED				= 1;
    private static final int	GAME_QUIT				= 2;
    private static final int	GAME_CHECK_INTERNET		= 3;
    private static final int	GAME_UPGRADING			= 4;
    private static final int	LOCKED_MULTIPLAYER		= 5;
    private static final int	UNLOCKED_MULTIPLAYER	= 6;

    /**
     * Hit areas in GUI coordinates. They are static, so each new MainMenuScreen overwrites them in
     * addRectangle, and every instance reads the latest set.
     */
    private static Rectangle highScoreConnectRectangle;
    private static Rectangle yesCheckInternetRectangle;
    private static Rectangle multiplayerRectangle;
    private static Rectangle yesButtonUpgradingRectangle;
    private static Rectangle yesButtonMultiplayerRectangle;
    private static Rectangle noButtonMultiplayerRectangle;
    private static Rectangle yesButtonUnLockedMultiplayerRectangle;

    /**
     * GUI world size shared by the stage viewport, the GUI camera and every layout formula below.
     */
    private static float	VIEWPORT_GUI_WIDTH	= Constants.VIEWPORT_GUI_WIDTH;
    private static float	VIEWPORT_GUI_HEIGHT	= Constants.VIEWPORT_GUI_HEIGHT;

    private Stage		stage;
    /**
     * Toggled with the D key in draw to show scene2d debug outlines.
     */
    private boolean		debug				= false;

    /**
     * Current dialog or menu mode; set by the touch and key handlers and also by the HTTP listener
     * callbacks in updateLockedMultiplayer.
     */
    private int			state;
    /**
     * Reused for every touch; unproject overwrites it in place, so no vector is allocated per
     * touch.
     */
    private Vector3		touchPoint;
    private GlyphLayout	glyphLayout;
    /**
     * Static camera that spans the whole GUI world; the constructor centres it and draw and the
     * touch handlers both read it.
     */
    private static OrthographicCamera		guiCam;
    private static BobJumperGame			bobJumperGame;
    /**
     * Scene2d actor for the pulsing play button; the touch test for it uses playButtonRectangle
     * instead, so the scale pulse never changes the hit area.
     */
    private static Image					playButtonImage;

    /** RECTANGLE **/
    private static Rectangle playButtonRectangle;
    private static Rectangle moreGameRectangle;

    private static Rectangle	restartButtonRectangle;
    private static Rectangle	menuButtonRectangle;
    private static Rectangle	closeButtonUIRectangle;
    private static Rectangle	yesButtonRectangle;
    private static Rectangle	noButtonRectangle;

    //============================================================
    //CONSTRUCTORS
    //============================================================
    public MainMenuScreen(BobJumperGame game) {
        super (game);
        // Kept statically so the handlers and the HTTP listener can switch screens and reach the
        // ad handler.
        bobJumperGame = game;

        // FillViewport keeps the aspect ratio and fills the screen, cropping an edge when the
        // aspect ratios differ; only the stage uses it, not guiCam.
        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

        state = GAME_RUNNING;
        touchPoint = new Vector3();
        glyphLayout = new GlyphLayout();

        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        // Centring the camera puts GUI (0,0) at the bottom-left corner, so for a world width W the
        // visible x range is 0 to W, which the rectangle and draw formulas assume.
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2f, VIEWPORT_GUI_HEIGHT / 2f, 0);
        guiCam.update();

        // Needs the Assets regions already loaded, and must run before the first update because
        // every touch handler reads these rectangles.
        addRectangle();

        playButtonImage=new Image(Assets.getTextureAtlas().findRegion("play_button"));
        playButtonImage.setScale(1, 1);
        playButtonImage.setSize(playButtonImage.getWidth(), playButtonImage.getHeight());
        // With the origin at the centre, the scale actions grow the image around its middle
        // instead of its bottom-left corner.
        playButtonImage.setOrigin(playButtonImage.getWidth() / 2f, playButtonImage.getHeight() / 2f);
        // Centres the image in the GUI world: x is half the world width minus half the image
        // width.
        playButtonImage.setPosition(Constants.VIEWPORT_GUI_WIDTH / 2f - playButtonImage.getWidth() / 2f, Constants.VIEWPORT_GUI_HEIGHT / 2f - playButtonImage.getHeight() / 2f);

        // One full pulse takes 2 seconds: 1 second growing linearly to 110 percent, then 1 second
        // shrinking back, repeated until the actor is removed.
        playButtonImage.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 1.0f, Interpolation.linear), Actions.scaleTo(1.0f, 1.0f, 1.0f, Interpolation.linear))));
        playButtonImage.setVisible(true);
        stage.addActor(playButtonImage);
        stage.setDebugAll(debug);
    }

    /**
     * Each rectangle uses the pattern centre minus half the region size plus a fixed offset,
     * copied from the matching draw call. For example, a yes button region 100 wide in a world 480
     * wide gets x = 240 - 50 - 50 = 140.
     */
    private void addRectangle() {
        playButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.playButton.getRegionWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - Assets.playButton.getRegionHeight() / 2f,Assets.playButton.getRegionWidth(), Assets.playButton.getRegionHeight());
        moreGameRectangle=new Rectangle(VIEWPORT_GUI_WIDTH -Assets.moreGame.getRegionWidth(),VIEWPORT_GUI_HEIGHT - Assets.moreGame.getRegionHeight(),Assets.moreGame.getRegionWidth(),Assets.moreGame.getRegionHeight());
        restartButtonRectangle = new Rectangle((VIEWPORT_GUI_WIDTH / 2f) - Assets.restartButton.getRegionWidth() / 2f - 50f, (VIEWPORT_GUI_HEIGHT / 2f) - Assets.restartButton.getRegionHeight() / 2f - 110f, Assets.restartButton.getRegionWidth(), Assets.restartButton.getRegionHeight());
        menuButtonRectangle= new Rectangle((VIEWPORT_GUI_WIDTH/2f)-Assets.menuButton.getRegionWidth()/2f+50f,(VIEWPORT_GUI_HEIGHT/2f)-Assets.menuButton.getRegionHeight()/2f-110f,Assets.menuButton.getRegionWidth(),Assets.menuButton.getRegionHeight());
        closeButtonUIRectangle=new Rectangle((VIEWPORT_GUI_WIDTH/2f)-Assets.closeButtonUI.getRegionWidth()/2f+120f,(VIEWPORT_GUI_HEIGHT/2f)-Assets.closeButtonUI.getRegionHeight()/2f+90f,Assets.closeButtonUI.getRegionWidth(),Assets.closeButtonUI.getRegionHeight());
        yesButtonRectangle = new Rectangle((VIEWPORT_GUI_WIDTH / 2f) - Assets.yesButton.getRegionWidth() / 2f - 50f, (VIEWPORT_GUI_HEIGHT / 2f) - Assets.yesButton.getRegionHeight() / 2f - 110f, Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
        noButtonRectangle = new Rectangle((VIEWPORT_GUI_WIDTH / 2f) - Assets.noButton.getRegionWidth() / 2f + 50f, (VIEWPORT_GUI_HEIGHT / 2f) - Assets.noButton.getRegionHeight() / 2f - 110f, Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
        // A quarter of the world height below centre, the same spot where presentRunning draws
        // highScoreButtonConnect.
        highScoreConnectRectangle=new Rectangle(VIEWPORT_GUI_WIDTH/2f-Assets.highScoreButtonConnect.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.highScoreButtonConnect.getRegionHeight()/2f-VIEWPORT_GUI_HEIGHT/4f,Assets.highScoreButtonConnect.getRegionWidth(),Assets.highScoreButtonConnect.getRegionHeight());
        // Matches the multiplayerButtonConnect draw in presentRunning, which uses the same height
        // divisor of 2.48.
        multiplayerRectangle=new Rectangle(VIEWPORT_GUI_WIDTH/2f-Assets.multiplayerButtonConnect.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.multiplayerButtonConnect.getRegionHeight()/2f-VIEWPORT_GUI_HEIGHT/2.48f,Assets.multiplayerButtonConnect.getRegionWidth(),Assets.multiplayerButtonConnect.getRegionHeight());
        yesCheckInternetRectangle=new Rectangle(VIEWPORT_GUI_WIDTH/2f-Assets.yesCheckInternet.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.yesCheckInternet.getRegionHeight()/2f-120f,Assets.yesCheckInternet.getRegionWidth(),Assets.yesCheckInternet.getRegionHeight());
        yesButtonUpgradingRectangle=new Rectangle(VIEWPORT_GUI_WIDTH/2f-Assets.upgradingYesButton.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.upgradingYesButton.getRegionHeight()/2f-VIEWPORT_GUI_HEIGHT/6f,Assets.upgradingYesButton.getRegionWidth(),Assets.upgradingYesButton.getRegionHeight());
        // Same geometry as yesButtonRectangle and noButtonRectangle, because
        // presentLockedMultiplayer draws its yes and no buttons at the quit dialog's positions.
        yesButtonMultiplayerRectangle=new Rectangle(VIEWPORT_GUI_WIDTH/2f-Assets.yesButton.getRegionWidth()/2f-50f,(VIEWPORT_GUI_HEIGHT/2f)-Assets.yesButton.getRegionHeight()/2f-110f,Assets.yesButton.getRegionWidth(),Assets.yesButton.getRegionHeight());
        noButtonMultiplayerRectangle = new Rectangle((VIEWPORT_GUI_WIDTH/2f)-Assets.noButton.getRegionWidth()/2f+50f,(VIEWPORT_GUI_HEIGHT/2f)-Assets.noButton.getRegionHeight()/2f-110f,Assets.noButton.getRegionWidth(),Assets.noButton.getRegionHeight());
        // Centred 120 units below the middle, matching the single yes button in
        // presentUnLockedMultiplayer.
        yesButtonUnLockedMultiplayerRectangle=new Rectangle(VIEWPORT_GUI_WIDTH/2f-Assets.yesButton.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.yesButton.getRegionHeight()/2f-120f,Assets.yesButton.getRegionWidth(),Assets.yesButton.getRegionHeight());
    }

    public void update(float deltaTime) {
        // Caps the step after a stall, so a 0.5 second frame is handled as 0.1.
        if (deltaTime > 0.1f) deltaTime = 0.1f;

        // Only one handler runs per frame. Because justTouched is true for a single frame, a touch
        // that changes state is not seen again by the new state's handler.
        switch (state)
        {
            case GAME_RUNNING:
                updateRunning(deltaTime);
                break;
            case GAME_PAUSED:
                updatePaused();
                break;
            case GAME_QUIT:
                updateQuitGame();
                break;
            case GAME_CHECK_INTERNET:
                updateGameCheckInternet();
                break;
            case GAME_UPGRADING:
                updateUpgrading();
                break;
            case LOCKED_MULTIPLAYER:
                updateLockedMultiplayer();
                break;
            case UNLOCKED_MULTIPLAYER:
                updateUnLockedMultiplayer();
                break;
        }
    }

    /**
     * Checks the DPAD centre key first, then tests the touch against play, more games, multiplayer
     * and high score in that order, and stops at the first match.
     */
    public void updateRunning(float deltaTime){
        ApplicationType appType = Gdx.app.getType();

        if(Gdx.input.isKeyJustPressed(Input.Keys.DPAD_CENTER)){
            Assets.playSound(Assets.clickSound);
            bobJumperGame.setScreen(new LevelSelectScreen(bobJumperGame));
            return;
        }

        if (Gdx.input.justTouched())
        {
            // Converts window pixels (origin top-left, y down) to GUI coordinates (origin
            // bottom-left) over the whole window, which matches the full-window GL viewport set in
            // draw.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (playButtonRectangle.contains(touchPoint.x, touchPoint.y))
            {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new LevelSelectScreen(bobJumperGame));
                return;
            }

            if(moreGameRectangle.contains(touchPoint.x,touchPoint.y)){
                Assets.playSound(Assets.clickSound);
                // On Android and iOS the platform's ad handler shows more games; on other
                // platforms the store page opens in the system browser.
                if(appType == ApplicationType.Android || appType==ApplicationType.iOS){
                    bobJumperGame.getAdHandler().moreGames();
                }else{
                    Gdx.net.openURI("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
                }
                return;
            }

            if (multiplayerRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // The static watchedAds flag on LanCloudScreen decides the path: false opens the
                // locked dialog on this screen, true goes straight to the multiplayer screen.
                if (!LanCloudScreen.watchedAds) {
                    state = LOCKED_MULTIPLAYER;
                } else {
                    bobJumperGame.setScreen(new LanCloudScreen(getApp()));
                }
                return;
            }

            if(highScoreConnectRectangle.contains(touchPoint.x,touchPoint.y)){
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new CheckHighScoreScreen(bobJumperGame));
            }
        }
    }

    /**
     * Close and menu both return to the menu, while restart builds a fresh MainMenuScreen, which
     * recreates the static rectangles, camera and play button image.
     */
    private void updatePaused() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (closeButtonUIRectangle.contains(touchPoint.x,touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
                return;
            }
            if (menuButtonRectangle.contains(touchPoint.x,touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
                return;
            }
            if(restartButtonRectangle.contains(touchPoint.x,touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new MainMenuScreen(bobJumperGame));
            }
        }
    }

    /**
     * Reached from the back or escape listener in show, which also calls this once right away.
     * Keys are checked before touches; exit stops the libGDX loop and System.exit(0) then ends the
     * process at once.
     */
    public void updateQuitGame(){
        if(Gdx.input.isKeyJustPressed(Keys.DPAD_CENTER)){
            Assets.playSound(Assets.clickSound);
            Gdx.app.exit();
            System.exit(0);
            return;
        }
        if(Gdx.input.isKeyJustPressed(Keys.DPAD_DOWN)){
            Assets.playSound(Assets.clickSound);
            state=GAME_RUNNING;
            return;
        }
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // The key test here only matters when a touch and a DPAD centre press land in the same
            // frame, because the centre key alone is already handled above.
            if (yesButtonRectangle.contains(touchPoint.x,touchPoint.y) || Gdx.input.isKeyJustPressed(Keys.DPAD_CENTER)) {
                Assets.playSound(Assets.clickSound);
                Gdx.app.exit();
                System.exit(0);
                return;
            }

            // Cancelling with no or the back key returns to the menu without exiting.
            if(noButtonRectangle.contains(touchPoint.x,touchPoint.y) || Gdx.input.isKeyJustPressed(Keys.BACK)){
                Assets.playSound(Assets.clickSound);
                state=GAME_RUNNING;
                return;
            }
        }
    }

    /**
     * The dialog shown after the multiplayer request fails; its single button only returns to the
     * menu.
     */
    private void updateGameCheckInternet() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (yesCheckInternetRectangle.contains(touchPoint.x,touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
                return;
            }
        }
    }

    /**
     * Its single button only returns to the menu.
     */
    private void updateUpgrading() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (yesButtonUpgradingRectangle.contains(touchPoint.x,touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
                return;
            }
        }
    }

    /**
     * Yes starts an asynchronous GET request to the URL from BobJumperGame.getUrlLink(). State
     * stays LOCKED_MULTIPLAYER until a listener callback changes it, so the dialog stays on screen
     * while the request runs.
     */
    private void updateLockedMultiplayer() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (yesButtonMultiplayerRectangle.contains(touchPoint.x,touchPoint.y)) {
                Assets.playSound(Assets.clickSound);

                // Multiplayer is unlocked only when the server answers; otherwise ask to check the connection
                Net.HttpRequest request=new Net.HttpRequest(Net.HttpMethods.GET);
                request.setUrl(BobJumperGame.getUrlLink());

                Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        // Only status 200 unlocks. Any other status, for example 404, leaves state
                        // unchanged and the locked dialog in place.
                        int statusCode = httpResponse.getStatus().getStatusCode();
                        if((statusCode==200)){
                            // Starts the video ad and switches to the congratulations dialog in
                            // the same step.
                            bobJumperGame.getAdHandler().showVideoAd();
                            state=UNLOCKED_MULTIPLAYER;
                        }
                    }

                    @Override
                    public void failed(Throwable throwable) {
                        state=GAME_CHECK_INTERNET;
                        // Hands the request object to libGDX's shared HttpRequest pool, as the
                        // cancelled callback also does.
                        Pools.free(request);
                    }

                    @Override
                    public void cancelled() {
                        Pools.free(request);
                    }
                });
                // Returning here keeps the no-button test from running on the same touch.
                return;
            }
            if (noButtonMultiplayerRectangle.contains(touchPoint.x,touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    /**
     * Its only button opens the multiplayer screen.
     */
    private void updateUnLockedMultiplayer() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (yesButtonUnLockedMultiplayerRectangle.contains(touchPoint.x,touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new LanCloudScreen(getApp()));
            }
        }
    }

    public void draw(float deltaTime) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // Clears colour and depth, and adds the coverage buffer bit when the surface uses coverage
        // sampling, so that buffer is cleared as well.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
        // Resets the GL viewport to the whole window each frame, because resize applies the stage
        // viewport's own bounds; the batch passes and touch unprojection both assume the full
        // window.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // The batch is shared through BobJumperGame, so its blend function and projection are set
        // again here and not assumed from another screen.
        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        guiCam.update();
        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);

        // The background covers the whole GUI world, so it is drawn with blending off; blending is
        // switched back on before the overlays, which rely on alpha.
        BobJumperGame.getBatch().disableBlending();
        BobJumperGame.getBatch().begin();

        // Background..
        BobJumperGame.getBatch().draw(Assets.backgroundMainMenu, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        BobJumperGame.getBatch().end();
        BobJumperGame.getBatch().enableBlending();

        BobJumperGame.getBatch().begin();
        // Every dialog state except GAME_PAUSED first draws the running menu and then draws its
        // dialog on top. For example, GAME_QUIT draws the menu, then the dark overlay, box and yes
        // and no buttons.
        switch (state)
        {
            case GAME_RUNNING:
                presentRunning();
                break;
            case GAME_PAUSED:
                presentPaused();
                break;
            case GAME_QUIT:
                presentRunning();
                presentGameQuit();
                break;
            case GAME_CHECK_INTERNET:
                presentRunning();
                presentGameCheckInternet();
                break;
            case GAME_UPGRADING:
                presentRunning();
                presentUpgrading();
                break;
            case LOCKED_MULTIPLAYER:
                presentRunning();
                presentLockedMultiplayer();
                break;
            case UNLOCKED_MULTIPLAYER:
                presentRunning();
                presentUnLockedMultiplayer();
                break;
        }
        BobJumperGame.getBatch().end();

        // The stage uses its own batch and is drawn after the shared batch ends, so the play
        // button lies above everything; that is why the dialog present methods hide it.
        stage.act(deltaTime);
        stage.draw();

        // Checked in draw rather than update, so the debug toggle works in every state.
        if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
            debug = !debug;
            stage.setDebugAll(debug);
        }
    }

    public void presentRunning(){
        // Shows the play button again whenever the menu is the top layer.
        playButtonImage.setVisible(true);
        // Draws the light at 80 percent of its region size and centres that scaled size: a 500 by
        // 500 region becomes 400 by 400 with x = W/2 - 200, and it is raised by a quarter of the
        // world height.
        BobJumperGame.getBatch().draw(Assets.rainbowLight, VIEWPORT_GUI_WIDTH/2f -Assets.rainbowLight.getRegionWidth() * 0.8f/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.rainbowLight.getRegionHeight()*0.8f/2f+VIEWPORT_GUI_HEIGHT/4f,Assets.rainbowLight.getRegionWidth() * 0.8f,Assets.rainbowLight.getRegionHeight()*0.8f);
        BobJumperGame.getBatch().draw(Assets.smallLogo, (VIEWPORT_GUI_WIDTH / 2f) - Assets.smallLogo.getRegionWidth() / 2f, (VIEWPORT_GUI_HEIGHT / 2f) - Assets.smallLogo.getRegionHeight() / 2f + VIEWPORT_GUI_HEIGHT/4f, Assets.smallLogo.getRegionWidth(), Assets.smallLogo.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.timeIcon,(VIEWPORT_GUI_WIDTH/2f) - Assets.timeIcon.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT-Assets.timeIcon.getRegionHeight()-5f ,Assets.timeIcon.getRegionWidth(),Assets.timeIcon.getRegionHeight());
        // Fonts are shared assets, so the scale is set again before each layout; GlyphLayout
        // measures with the scale in force when setText runs.
        Assets.timeFont.getData().setScale(1.0f,1.0f);
        String currentTime = sdf.format(new Date());
        glyphLayout.setText(Assets.timeFont,currentTime);
        // The clock text starts to the right of centre by half its own width plus 7 units, beside
        // the centred time icon.
        Assets.timeFont.draw(BobJumperGame.getBatch(),glyphLayout,(VIEWPORT_GUI_WIDTH/2f)+glyphLayout.width/2f+7f,VIEWPORT_GUI_HEIGHT-glyphLayout.height-10f);
        BobJumperGame.getBatch().draw(Assets.moreGame,VIEWPORT_GUI_WIDTH-Assets.moreGame.getRegionWidth(),VIEWPORT_GUI_HEIGHT-Assets.moreGame.getRegionHeight(),Assets.moreGame.getRegionWidth(),Assets.moreGame.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.highScoreBox,10,VIEWPORT_GUI_HEIGHT-Assets.highScoreBox.getRegionHeight()-5,Assets.highScoreBox.getRegionWidth(),Assets.highScoreBox.getRegionHeight());
        Assets.highScoreMenuFont.getData().setScale(0.7f,0.7f);
        // Preferences return 0 when highscore has never been stored, so a fresh install shows 0.
        glyphLayout.setText(Assets.highScoreMenuFont, ""+ GamePreferences.prefs.getInteger("highscore"));
        // Centres the score horizontally inside the high score box, which is 10 units from the
        // left edge.
        Assets.highScoreMenuFont.draw(BobJumperGame.getBatch(),glyphLayout,10+Assets.highScoreBox.getRegionWidth()/2f-glyphLayout.width/2f,VIEWPORT_GUI_HEIGHT-glyphLayout.height-10f);
        BobJumperGame.getBatch().draw(Assets.checkingHighScoreText,VIEWPORT_GUI_WIDTH/2f-Assets.checkingHighScoreText.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.checkingHighScoreText.getRegionHeight()/2f-VIEWPORT_GUI_HEIGHT/5.538f,Assets.checkingHighScoreText.getRegionWidth(),Assets.checkingHighScoreText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.highScoreButtonConnect,VIEWPORT_GUI_WIDTH/2f-Assets.highScoreButtonConnect.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.highScoreButtonConnect.getRegionHeight()/2f-VIEWPORT_GUI_HEIGHT/4f,Assets.highScoreButtonConnect.getRegionWidth(),Assets.highScoreButtonConnect.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.multiplayerText,VIEWPORT_GUI_WIDTH/2f-Assets.multiplayerText.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.multiplayerText.getRegionHeight()/2f-VIEWPORT_GUI_HEIGHT/3f,Assets.multiplayerText.getRegionWidth(),Assets.multiplayerText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.multiplayerButtonConnect,VIEWPORT_GUI_WIDTH/2f-Assets.multiplayerButtonConnect.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.multiplayerButtonConnect.getRegionHeight()/2f-VIEWPORT_GUI_HEIGHT/2.48f,Assets.multiplayerButtonConnect.getRegionWidth(),Assets.multiplayerButtonConnect.getRegionHeight());
    }

    private void presentPaused() {
        // Paused draws only its dialog, without the menu beneath it.
        playButtonImage.setVisible(false);
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        BobJumperGame.getBatch().draw(Assets.pausedBox, (VIEWPORT_GUI_WIDTH/2f) - Assets.pausedBox.getRegionWidth()/2f, (VIEWPORT_GUI_HEIGHT/2f) - Assets.pausedBox.getRegionHeight()/2f, Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.pausedText, (VIEWPORT_GUI_WIDTH/2f) - Assets.pausedText.getRegionWidth()/2f,(VIEWPORT_GUI_HEIGHT/2f) - Assets.pausedText.getRegionHeight()/2f, Assets.pausedText.getRegionWidth(), Assets.pausedText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.restartButton, (VIEWPORT_GUI_WIDTH/2f) - Assets.restartButton.getRegionWidth()/2f - 50f, (VIEWPORT_GUI_HEIGHT/2f) - Assets.restartButton.getRegionHeight()/2f - 110f, Assets.restartButton.getRegionWidth(), Assets.restartButton.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.menuButton, (VIEWPORT_GUI_WIDTH/2f) - Assets.menuButton.getRegionWidth()/2f + 50f, (VIEWPORT_GUI_HEIGHT/2f) - Assets.menuButton.getRegionHeight()/2f - 110f, Assets.menuButton.getRegionWidth(), Assets.menuButton.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.closeButtonUI,(VIEWPORT_GUI_WIDTH/2f)-Assets.closeButtonUI.getRegionWidth()/2f+120f,(VIEWPORT_GUI_HEIGHT/2f)-Assets.closeButtonUI.getRegionHeight()/2f+90f,Assets.closeButtonUI.getRegionWidth(),Assets.closeButtonUI.getRegionHeight());
    }

    /**
     * Uses the shared box and overlay; its yes and no positions match yesButtonRectangle and
     * noButtonRectangle.
     */
    private void presentGameQuit(){
        playButtonImage.setVisible(false);
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        BobJumperGame.getBatch().draw(Assets.pausedBox, (VIEWPORT_GUI_WIDTH/2f) - Assets.pausedBox.getRegionWidth()/2f, (VIEWPORT_GUI_HEIGHT/2f) - Assets.pausedBox.getRegionHeight()/2f, Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.exitText, (VIEWPORT_GUI_WIDTH/2f) - Assets.exitText.getRegionWidth()/2f,(VIEWPORT_GUI_HEIGHT/2f) - Assets.exitText.getRegionHeight()/2f, Assets.exitText.getRegionWidth(), Assets.exitText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.yesButton, (VIEWPORT_GUI_WIDTH/2f) - Assets.yesButton.getRegionWidth()/2f - 50f, (VIEWPORT_GUI_HEIGHT/2f) - Assets.yesButton.getRegionHeight()/2f - 110f, Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.noButton, (VIEWPORT_GUI_WIDTH/2f) - Assets.noButton.getRegionWidth()/2f + 50f, (VIEWPORT_GUI_HEIGHT/2f) - Assets.noButton.getRegionHeight()/2f - 110f, Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
    }

    private void presentGameCheckInternet() {
        playButtonImage.setVisible(false);
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        BobJumperGame.getBatch().draw(Assets.pausedBox, (VIEWPORT_GUI_WIDTH/2f) - Assets.pausedBox.getRegionWidth()/2f, (VIEWPORT_GUI_HEIGHT/2f) - Assets.pausedBox.getRegionHeight()/2f, Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.checkInternetText, (VIEWPORT_GUI_WIDTH/2f) - Assets.checkInternetText.getRegionWidth()/2f,(VIEWPORT_GUI_HEIGHT/2f) - Assets.checkInternetText.getRegionHeight()/2f, Assets.checkInternetText.getRegionWidth(), Assets.checkInternetText.getRegionHeight());
        // Drawn at the yesCheckInternetRectangle position, 120 units below centre.
        BobJumperGame.getBatch().draw(Assets.yesCheckInternet, VIEWPORT_GUI_WIDTH/2f - Assets.yesCheckInternet.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.yesCheckInternet.getRegionHeight()/2f - 120f, Assets.yesCheckInternet.getRegionWidth(), Assets.yesCheckInternet.getRegionHeight());
    }

    private void presentUpgrading() {
        playButtonImage.setVisible(false);
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        BobJumperGame.getBatch().draw(Assets.pausedBox, (VIEWPORT_GUI_WIDTH/2f) - Assets.pausedBox.getRegionWidth()/2f, (VIEWPORT_GUI_HEIGHT/2f) - Assets.pausedBox.getRegionHeight()/2f, Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.upgradingText, VIEWPORT_GUI_WIDTH/2f - Assets.upgradingText.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.upgradingText.getRegionHeight()/2f, Assets.upgradingText.getRegionWidth(), Assets.upgradingText.getRegionHeight());
        // Placed a sixth of the world height below centre, matching yesButtonUpgradingRectangle.
        BobJumperGame.getBatch().draw(Assets.upgradingYesButton, VIEWPORT_GUI_WIDTH/2f - Assets.upgradingYesButton.getRegionWidth()/2f,VIEWPORT_GUI_HEIGHT/2f-Assets.upgradingYesButton.getRegionHeight()/2f - VIEWPORT_GUI_HEIGHT/6f, Assets.upgradingYesButton.getRegionWidth(), Assets.upgradingYesButton.getRegionHeight());
    }

    private void presentLockedMultiplayer() {
        playButtonImage.setVisible(false);
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        BobJumperGame.getBatch().draw(Assets.pausedBox, (VIEWPORT_GUI_WIDTH/2f) - Assets.pausedBox.getRegionWidth()/2f, (VIEWPORT_GUI_HEIGHT/2f) - Assets.pausedBox.getRegionHeight()/2f, Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        // The locked text sits 25 units above centre and the watch-ads text 35 below, leaving the
        // yes and no buttons at 110 below.
        BobJumperGame.getBatch().draw(Assets.lockedMultiplayerText, VIEWPORT_GUI_WIDTH/2f - Assets.lockedMultiplayerText.getRegionWidth()/2f,(VIEWPORT_GUI_HEIGHT/2f)-Assets.lockedMultiplayerText.getRegionHeight()/2f+25f, Assets.lockedMultiplayerText.getRegionWidth(), Assets.lockedMultiplayerText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.watchAdsText, (VIEWPORT_GUI_WIDTH / 2f) - Assets.watchAdsText.getRegionWidth() / 2f, (VIEWPORT_GUI_HEIGHT / 2f) - Assets.watchAdsText.getRegionHeight() / 2f-35f, Assets.watchAdsText.getRegionWidth(), Assets.watchAdsText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.yesButton, VIEWPORT_GUI_WIDTH/2f - Assets.yesButton.getRegionWidth()/2f - 50f, VIEWPORT_GUI_HEIGHT/2f-Assets.yesButton.getRegionHeight()/2f - 110f, Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.noButton,(VIEWPORT_GUI_WIDTH / 2f) - Assets.noButton.getRegionWidth() / 2f + 50f,(VIEWPORT_GUI_HEIGHT / 2f)-Assets.noButton.getRegionHeight()/2f-110f, Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
    }

    private void presentUnLockedMultiplayer() {
        playButtonImage.setVisible(false);
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        BobJumperGame.getBatch().draw(Assets.pausedBox, (VIEWPORT_GUI_WIDTH/2f) - Assets.pausedBox.getRegionWidth()/2f, (VIEWPORT_GUI_HEIGHT/2f) - Assets.pausedBox.getRegionHeight()/2f, Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        // The congratulations text sits 25 units above centre and the unlocked text 25 below it.
        BobJumperGame.getBatch().draw(Assets.congratulationsText, (VIEWPORT_GUI_WIDTH / 2f) - Assets.congratulationsText.getRegionWidth() / 2f, (VIEWPORT_GUI_HEIGHT / 2f) - Assets.congratulationsText.getRegionHeight() / 2f+25f, Assets.congratulationsText.getRegionWidth(), Assets.congratulationsText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.unlockedMultiplayerText, (VIEWPORT_GUI_WIDTH / 2f) - Assets.unlockedMultiplayerText.getRegionWidth() / 2f, (VIEWPORT_GUI_HEIGHT / 2f) - Assets.unlockedMultiplayerText.getRegionHeight() / 2f-25f, Assets.unlockedMultiplayerText.getRegionWidth(), Assets.unlockedMultiplayerText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.yesButton, (VIEWPORT_GUI_WIDTH / 2f) - Assets.yesButton.getRegionWidth() / 2f, (VIEWPORT_GUI_HEIGHT / 2f) - Assets.yesButton.getRegionHeight() / 2f - 120f, Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
    }

    @Override
    public void render(float delta) {
        // Update runs before draw, so a state change from this frame's input is visible in the
        // same frame.
        update(delta);
        draw(delta);
    }

    @Override
    public void resize(int width, int height) {
        // Only the stage viewport follows the window size; guiCam keeps the fixed GUI world size,
        // so the batch drawing is stretched to the window.
        stage.getViewport().update(width, height);
        guiCam.update();
    }

    @Override
    public void show() {
        // Escape or back opens the quit dialog. Returning false leaves the key event unconsumed,
        // so the multiplexer keeps passing it along.
        InputAdapter keyListener = new InputAdapter()
        {
            @Override
            public boolean keyDown(int keycode)
            {
                if (keycode == Keys.ESCAPE || keycode == Keys.BACK)
                {
                    state = GAME_QUIT;
                    updateQuitGame();
                }
                return false;
            }
        };
        // The stage gets events first, then the key listener.
        InputMultiplexer multiplexer=new InputMultiplexer(stage,keyListener);
        Gdx.input.setInputProcessor(multiplexer);
        // Catching BACK stops Android from handling the back key itself, so the key reaches the
        // listener above.
        Gdx.input.setCatchKey(Input.Keys.BACK,true);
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
        // A stage built without a batch creates and owns its own SpriteBatch, so disposing the
        // stage releases that batch as well.
        stage.dispose();
    }
}
