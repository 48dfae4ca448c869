/*
 * Runs the waiting screen for a cloud multiplayer match. It registers itself as the WarpController
 * listener and swaps the two-line status message as connect, waiting, error and finish callbacks
 * arrive, drawing it over a scrolling background. Each render calls update, which checks a fresh
 * touch against the button rectangles for the current state, and then draw, which paints the stage
 * first and the batch overlay on top. ESC or back switches to a quit dialog, and a started game
 * hands this screen to the game screen through a posted screen switch.
 */
package com.lansarel.bobjumper.mutiplayer.cloud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.appwarp.WarpController;
import com.lansarel.bobjumper.appwarp.WarpListener;
import com.lansarel.bobjumper.screens.AbstractScreen;
import com.lansarel.bobjumper.screens.MainMenuScreen;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.BackgroundScroll;
import com.lansarel.bobjumper.utility.Constants;

public class StartMultiplayerCloudScreen extends AbstractScreen implements WarpListener {


    /**
     * Static and reassigned by every constructor, so it holds the scroller of the most recently
     * built instance; draw advances it once per frame after the batch ends.
     */
    public static BackgroundScroll backGroundScroll;

    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

    /**
     * Values for state; update and draw switch on them, and any other value would draw nothing and
     * ignore touches.
     */
    private static final int GAME_RUNNING = 0;
    private static final int GAME_QUIT = 1;

    private Stage stage;
    float xOffset =0;

    private final String[] tryingToConnect = new String[]{"CONNECTING", "TO SERVER"};
    private final String[] waitForOtherUser = new String[]{"WATING FOR", "OTHER USER"};
    private final String[] errorInConnection = new String[]{"ERROR CONNECT", "GO BACK"};
    private final String[] game_win = new String[]{"YOU WIN!", "ENEMY LOOSE!"};
    private final String[] game_loose = new String[]{"YOU LOOSE!", "ENEMY WIN!"};
    private final String[] enemy_left = new String[]{"YOU WIN!", "ENEMY LEFT!"};

    /**
     * Holds a reference to one of the arrays above; callbacks swap the reference, and the new text
     * appears on the next draw.
     */
    private String[] msg = tryingToConnect;

    private GlyphLayout glyphLayout = new GlyphLayout();

    private boolean debug = false;
    private OrthographicCamera guiCam;
    private Vector3 touchPoint;

    /**
     * Written from the key handler in show (to GAME_QUIT) and from updateGameQuit (back to
     * GAME_RUNNING).
     */
    private int state;
    private Rectangle yesButtonRectangleQuit;
    private Rectangle noButtonRectangleQuit;
    private Rectangle cancelButtonRectangle;

    private BobJumperGame game;


    public StartMultiplayerCloudScreen(BobJumperGame game) {
        super(game);
        this.game = game;
        // The stage has its own viewport and holds only the background actor, while guiCam is a
        // separate fixed-size camera used for the batch overlay and for unprojecting touches.
        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH,VIEWPORT_GUI_HEIGHT));

        state = GAME_RUNNING;

        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
        guiCam.update();
        touchPoint = new Vector3();

        xOffset = 80;
        // From here on, the WarpListener callbacks below are delivered to this instance.
        WarpController.getInstance().setListener(this);

        addRectangle();

        backGroundScroll = new BackgroundScroll();
        stage.addActor(backGroundScroll);
    }

    public void addRectangle(){

        // These hit areas must match the positions drawn in presentQuit and presentRunning: yes
        // and no sit 50 units left and right of centre and a sixth of the height below it, and
        // cancel sits height/3.6 below centre. Moving a drawing without its rectangle breaks the
        // hit test.
        yesButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f-50, VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6, Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
        noButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f+50, VIEWPORT_GUI_HEIGHT / 2 - Assets.noButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6, Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
        cancelButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - Assets.cancelButton.getRegionWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2 - Assets.cancelButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 3.6f, Assets.cancelButton.getRegionWidth(), Assets.cancelButton.getRegionHeight());

    }

    @Override
    public void onError(String message) {
        // update only polls touch input for the current state, so this call does not repaint; the
        // error text shows on the next draw.
        msg = errorInConnection;
        update();
    }

    @Override
    public void onGameStarted(final String message) {
        // postRunnable defers the screen switch to the rendering thread's next frame; this
        // instance is passed along to the new game screen.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.setScreen(new MultiplayerCloudGameScreen(game,StartMultiplayerCloudScreen.this));
            }
        });
    }

    @Override
    public void onGameUpdateReceived(String message) {

    }

    @Override
    public void onGameFinished(int code, boolean isRemote) {
        // 5: game lost, 6: game won, 7: enemy left
        if(code == 5 ){
            msg = game_loose;
        }else if(code == 6){
            msg = game_win;
        }else if(code == 7){
            msg = enemy_left;
        }
        // Codes other than 5, 6 and 7 leave the previous message showing; setScreen(this) then
        // brings this screen back with the result text.
        update();
        game.setScreen(this);
    }

    @Override
    public void onWaitingStarted(String message) {
        msg = waitForOtherUser;
        update();
    }


    public void updateRunning() {
        // justTouched is true only on the frame a touch begins, and unproject turns the y-down
        // pixel position into guiCam coordinates so it can be compared with the rectangles.
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (cancelButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // The menu screen is set before handleLeave is called on the controller, so
                // leaving happens after this screen is replaced.
                game.setScreen(new MainMenuScreen(game));
                WarpController.getInstance().handleLeave();
            }
        }
    }

    public void updateGameQuit() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (yesButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
                // Gdx.app.exit only asks the application to close, while System.exit(0) ends the
                // process immediately.
                Gdx.app.exit();
                System.exit(0);
            } else if (noButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // Returning to GAME_RUNNING makes draw stop painting the dialog and update test
                // the cancel button again.
                state = GAME_RUNNING;
            }
        }
    }
    public void update() {
        switch (state) {

            case GAME_RUNNING:
                updateRunning();
                break;

            case GAME_QUIT:
                updateGameQuit();
                break;
        }
    }

    public void presentRunning() {

        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        BobJumperGame.getBatch().draw(Assets.smallLogo, VIEWPORT_GUI_WIDTH / 2 - Assets.smallLogo.getRegionWidth() * 0.9f / 2,
                VIEWPORT_GUI_HEIGHT / 2 - Assets.smallLogo.getRegionHeight() * 0.9f / 2+ VIEWPORT_GUI_HEIGHT / 3, Assets.smallLogo.getRegionWidth() * 0.9f,
                Assets.smallLogo.getRegionHeight() * 0.9f);
        BobJumperGame.getBatch().draw(Assets.extraLifeBox, VIEWPORT_GUI_WIDTH / 2 - Assets.extraLifeBox.getRegionWidth() / 2f,
              VIEWPORT_GUI_HEIGHT / 2 - Assets.extraLifeBox.getRegionHeight() * 0.5f / 2 - VIEWPORT_GUI_HEIGHT / 24, Assets.extraLifeBox.getRegionWidth(),
                Assets.extraLifeBox.getRegionHeight() * 0.5f);


        // Lines are drawn from last to first, starting at mid-height and climbing one line height
        // each; with two lines, the second sits at H/2 and the first at H/2 plus the line height,
        // so the first reads on top.
        float orgY = VIEWPORT_GUI_HEIGHT / 2;
        for (int i = msg.length - 1; i >= 0; i--) {
            // The shared glyphLayout only measures the line so that its width can centre it
            // horizontally.
            glyphLayout.setText(Assets.startMultiplayerFont, msg[i]);
            float width = glyphLayout.width;
            Assets.startMultiplayerFont.draw(BobJumperGame.getBatch(), msg[i], VIEWPORT_GUI_WIDTH / 2 - width / 2, orgY);
            orgY += Assets.startMultiplayerFont.getLineHeight();
        }

        // The height of the two-line layout is used to centre the tip vertically, just above the
        // cancel button.
        glyphLayout.setText(Assets.tipsMultiplayerCloudFont, "TIPS: CLICK CANCEL\n    BACK TO MENU");
        Assets.tipsMultiplayerCloudFont.draw(BobJumperGame.getBatch(), glyphLayout, VIEWPORT_GUI_WIDTH / 2 - glyphLayout.width / 2, VIEWPORT_GUI_HEIGHT / 2 - glyphLayout.height / 2 - VIEWPORT_GUI_HEIGHT / 10.3f);


        // Same placement as cancelButtonRectangle, so the drawn button and its hit area coincide.
        BobJumperGame.getBatch().draw(Assets.cancelButton, VIEWPORT_GUI_WIDTH / 2 - Assets.cancelButton.getRegionWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2 - Assets.cancelButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 3.6f, Assets.cancelButton.getRegionWidth(), Assets.cancelButton.getRegionHeight());
    }

    public void presentQuit() {

        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        BobJumperGame.getBatch().draw(Assets.pausedBox, VIEWPORT_GUI_WIDTH / 2 - Assets.pausedBox.getRegionWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2 - Assets.pausedBox.getRegionHeight() / 2f, Assets.pausedBox.getRegionWidth(), Assets.pausedBox.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.exitText, VIEWPORT_GUI_WIDTH / 2 - Assets.exitText.getRegionWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2 - Assets.exitText.getRegionHeight() / 2f, Assets.exitText.getRegionWidth(), Assets.exitText.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.yesButton, VIEWPORT_GUI_WIDTH / 2 - Assets.yesButton.getRegionWidth() / 2f-50, VIEWPORT_GUI_HEIGHT / 2 - Assets.yesButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6, Assets.yesButton.getRegionWidth(), Assets.yesButton.getRegionHeight());
        BobJumperGame.getBatch().draw(Assets.noButton, VIEWPORT_GUI_WIDTH / 2 - Assets.noButton.getRegionWidth() / 2f+50, VIEWPORT_GUI_HEIGHT / 2 - Assets.noButton.getRegionHeight() / 2f - VIEWPORT_GUI_HEIGHT / 6, Assets.noButton.getRegionWidth(), Assets.noButton.getRegionHeight());
    }

    public void draw(float deltatime) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
        // The viewport covers the whole window, so the fixed-size guiCam output stretches to any
        // window size.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());


        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        guiCam.update();
        // The projection is set on the game's shared batch; the stage uses its own batch and
        // viewport, so it is unaffected.
        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);


        stage.act(deltatime);
        // The stage is drawn before the batch overlay, so the scrolling background stays behind
        // the message and buttons.
        stage.draw();

        BobJumperGame.getBatch().begin();

        switch (state) {

            case GAME_RUNNING:
                presentRunning();
                break;

            case GAME_QUIT:
                // The quit dialog is drawn over the waiting screen, not in place of it.
                presentRunning();
                presentQuit();
                break;
        }

        BobJumperGame.getBatch().end();

        backGroundScroll.update();

        // The D key toggles the stage's debug outlines.
        if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
            debug = !debug;
            stage.setDebugAll(debug);
        }
    }


    @Override
    public void render(float deltaTime) {
        update();
        draw(deltaTime);
    }

    @Override
    public void resize(int width, int height) {
        // Only the stage viewport follows the window; guiCam keeps its fixed GUI size, so touch
        // mapping stays in the same GUI units.
        stage.getViewport().update(width, height);
        guiCam.update();
    }

    @Override
    public void show() {

        // Returning false leaves the key unconsumed, so other processors can still see it.
        InputAdapter keyHandler = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // ESC or the Android back key opens the quit dialog
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    state = GAME_QUIT;
                }
                return false;
            }
        };

        // The stage gets each event before the key handler.
        InputMultiplexer im = new InputMultiplexer(stage, keyHandler);
        Gdx.input.setInputProcessor(im);
        // Catching BACK stops Android from handling the back key itself, so it can open the quit
        // dialog instead.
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
        // Only the stage is released here; the textures and fonts drawn above belong to Assets.
        stage.dispose();
    }


}
