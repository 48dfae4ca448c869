/*
 * Shows the start screen for LAN multiplayer through a fixed GUI camera. Each frame draws a
 * full-screen level background and overlay through that camera, then acts and draws the stage on
 * top. New touches are converted to GUI coordinates, and the back key is caught by a key adapter
 * that handles no keys.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.screens.AbstractScreen;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

public class StartMultiplayerLanScreen extends AbstractScreen{
    private Stage stage;
    private BobJumperGame game;

    /**
     * GUI size in world units, shared by the stage viewport and the camera, so touches and drawing
     * use the same coordinates.
     */
    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

    private boolean debug = false;
    private OrthographicCamera guiCam;
    private Vector3 touchPoint;

    public StartMultiplayerLanScreen(BobJumperGame game){
        super(game);
        this.game = game;
        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0);
        guiCam.update();
        touchPoint = new Vector3();
    }

    /**
     * Converts each new touch into GUI coordinates held in touchPoint.
     */
    public void update(){
        if (Gdx.input.justTouched()){
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        }
    }

    public void draw(float deltaTime){

        //fill the screen with black color
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        //render data
        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        //present background
        guiCam.update();
        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
        // The background is drawn opaque with blending off. Blending is then turned back on for
        // the overlay, so its transparency mixes with the background.
        BobJumperGame.getBatch().disableBlending();
        BobJumperGame.getBatch().begin();

        BobJumperGame.getBatch().draw(Assets.backgroundLevel1, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        BobJumperGame.getBatch().end();

        BobJumperGame.getBatch().enableBlending();
        BobJumperGame.getBatch().begin();

        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        BobJumperGame.getBatch().end();

        // The stage is drawn after both backgrounds, so its actors appear on top.
        stage.act(deltaTime);
        stage.draw();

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
        stage.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // Only the stage viewport follows the window. guiCam keeps its fixed GUI size.
        stage.getViewport().update(width, height);
        guiCam.update();
    }

    @Override
    public void show() {
        // This adapter handles no keys and passes every event on.
        InputAdapter backKeyAdapter = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                return false;
            }
        };

        InputMultiplexer multiplexer = new InputMultiplexer(stage, backKeyAdapter);
        Gdx.input.setInputProcessor(multiplexer);
        // Catching back stops Android's default back action on this screen.
        Gdx.input.setCatchBackKey(true);
    }
}
