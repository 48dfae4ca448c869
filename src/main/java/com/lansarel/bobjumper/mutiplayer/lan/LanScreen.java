/*
 * Shows the LAN menu, with host, join and back buttons over the level background, and hit-tests
 * taps through a fixed GUI camera each frame. Hosting stores this device's first non-loopback IPv4
 * address in the static ip field, creates a LanServer and moves to MultiplayerLanScreen. Joining
 * asks for an address in a text dialog and then makes the same move. render calls update before
 * draw. The button rectangles built in the constructor must use the same positions that draw uses.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.screens.AbstractScreen;
import com.lansarel.bobjumper.screens.MainMenuScreen;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class LanScreen extends AbstractScreen {

    private BobJumperGame game;

    private Stage stage;
    static LanClient lanClient;


    /**
     * Reused for every tap. It holds screen pixels first and, after unproject, GUI-world
     * coordinates.
     */
    private Vector3 touchPoint;
    /**
     * Centred on half the GUI size, so world coordinates run from 0 to the viewport width and
     * height, with the origin at the bottom left.
     */
    private OrthographicCamera guiCam;

    private Rectangle hostButtonRectangle;
    private Rectangle joinButtonRectangle;
    private Rectangle cancelButton2Rectangle;

    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;


    /**
     * Flipped by the D key in draw to show or hide stage debug outlines.
     */
    private boolean debug = false;

    /**
     * Walks every network interface and each of its addresses in enumeration order. It returns the
     * first IPv4 address that is not loopback, in dotted-decimal text. It returns null if there is
     * no such address or if listing the interfaces throws.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public LanScreen(BobJumperGame _game) {
        super(_game);
        game = _game;

        // The stage is acted and drawn each frame and gets input first through the multiplexer set
        // in show.
        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

        touchPoint = new Vector3();
        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2f, VIEWPORT_GUI_HEIGHT / 2f, 0);
        guiCam.update();

        // Each rectangle centres its texture horizontally and shifts it vertically from the screen
        // centre: +90 for host, +20 for join, −110 for cancel. getRegionWidth()/2 is integer
        // division, so a 201-pixel-wide region starts at half the viewport width minus 100, the
        // same as in draw. Any offset changed here must also change in draw, or taps miss the
        // drawn button.
        hostButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.hostButton.getRegionWidth() / 2,
                VIEWPORT_GUI_HEIGHT / 2f - Assets.hostButton.getRegionHeight() / 2 + 90,
                Assets.hostButton.getRegionWidth(),
                Assets.hostButton.getRegionHeight());

        joinButtonRectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.joinButton.getRegionWidth() / 2,
                VIEWPORT_GUI_HEIGHT / 2f - Assets.joinButton.getRegionHeight() / 2 + 20,
                Assets.joinButton.getRegionWidth(),
                Assets.joinButton.getRegionHeight());

        cancelButton2Rectangle = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - Assets.cancelButton2.getRegionWidth() / 2,
                VIEWPORT_GUI_HEIGHT / 2f - Assets.cancelButton2.getRegionHeight() / 2 - 110,
                Assets.cancelButton2.getRegionWidth(),
                Assets.cancelButton2.getRegionHeight());
    }


    /**
     * Read by LanClient on connect. It is set to the local address when hosting or to the typed
     * text when joining.
     */
    static public String ip;

    public void update(float delta) {


        // True only on the frame a touch begins, so holding a finger down fires at most one
        // button.
        if (Gdx.input.justTouched()) {

            // Converts window pixels, with y pointing down, into GUI camera coordinates, with y
            // pointing up, over the full back buffer.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Host button
            if (hostButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);


                // An IOException from these steps skips the steps after it and leaves this screen
                // active. ip may already have been overwritten by then.
                try {
                    // Null when the device has no non-loopback IPv4 address.
                    ip = getLocalIpAddress();
                    new LanServer();
                    getApp().setScreen(new MultiplayerLanScreen(getApp()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Ends the tap here so no other button is tested in the same frame.
                return;
            }

            // Join button
            if (joinButtonRectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);


                Input.TextInputListener textInputListener;

                // The dialog callback may arrive outside the render thread. ip is written at once,
                // and the screen switch is posted to run on the render thread.
                textInputListener = new Input.TextInputListener() {
                    @Override
                    public void input(String text) {
                        // Stored exactly as entered, including an empty entry.
                        ip = text;
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                getApp().setScreen(new MultiplayerLanScreen(getApp()));
                            }
                        });
                    }

                    @Override
                    public void canceled() {
                    }
                };


                // Returns without waiting. The dialog has an empty initial text and the hint "IP
                // Host", and its result comes back through the listener.
                Gdx.input.getTextInput(textInputListener, "Enter the IP Host", "", "IP Host");
                return;
            }

            // Cancel 2 button
            if (cancelButton2Rectangle.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new MainMenuScreen(game));
            }

        }

    }

    public void draw(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The coverage bit is cleared only when the back buffer uses coverage sampling.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Render background gui camera
        guiCam.update();
        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
        // The background is drawn opaque with blending off. Blending is turned back on for the
        // overlay and sprites, using the alpha function set above.
        BobJumperGame.getBatch().disableBlending();
        BobJumperGame.getBatch().begin();
        BobJumperGame.getBatch().draw(Assets.backgroundLevel1, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        BobJumperGame.getBatch().end();

        BobJumperGame.getBatch().enableBlending();
        BobJumperGame.getBatch().begin();
        BobJumperGame.getBatch().draw(Assets.backgroundOverlay, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        // Render texture yourChoiceText
        BobJumperGame.getBatch().draw(Assets.yourChoiceText,
                VIEWPORT_GUI_WIDTH / 2f - Assets.yourChoiceText.getRegionWidth() / 2,
                VIEWPORT_GUI_HEIGHT / 2f - Assets.yourChoiceText.getRegionHeight() / 2 + 140,
                Assets.yourChoiceText.getRegionWidth(),
                Assets.yourChoiceText.getRegionHeight());

        // Render texture hostButton button
        BobJumperGame.getBatch().draw(Assets.hostButton,
                VIEWPORT_GUI_WIDTH / 2f - Assets.hostButton.getRegionWidth() / 2,
                VIEWPORT_GUI_HEIGHT / 2f - Assets.hostButton.getRegionHeight() / 2 + 90,
                Assets.hostButton.getRegionWidth(),
                Assets.hostButton.getRegionHeight());

        // Render texture joinButton
        BobJumperGame.getBatch().draw(Assets.joinButton,
                VIEWPORT_GUI_WIDTH / 2f - Assets.joinButton.getRegionWidth() / 2,
                VIEWPORT_GUI_HEIGHT / 2f - Assets.joinButton.getRegionHeight() / 2 + 20,
                Assets.joinButton.getRegionWidth(),
                Assets.joinButton.getRegionHeight());

        // Render texture backMenuText
        BobJumperGame.getBatch().draw(Assets.backMenuText,
                VIEWPORT_GUI_WIDTH / 2f - Assets.backMenuText.getRegionWidth() / 2,
                VIEWPORT_GUI_HEIGHT / 2f - Assets.backMenuText.getRegionHeight() / 2 - 60,
                Assets.backMenuText.getRegionWidth(),
                Assets.backMenuText.getRegionHeight());

        // Render texture cancelButton2
        BobJumperGame.getBatch().draw(Assets.cancelButton2,
                VIEWPORT_GUI_WIDTH / 2f - Assets.cancelButton2.getRegionWidth() / 2,
                VIEWPORT_GUI_HEIGHT / 2f - Assets.cancelButton2.getRegionHeight() / 2 - 110,
                Assets.cancelButton2.getRegionWidth(),
                Assets.cancelButton2.getRegionHeight());

        BobJumperGame.getBatch().end();

        // stage draw
        stage.act(delta);
        stage.draw();
        // Pressing D flips debug and turns outline drawing on or off for every actor in the stage.
        if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
            debug = debug ? false : true;
            stage.setDebugAll(debug);
        }
    }

    @Override
    public void render(float delta) {
        // Input is handled first, so draw still runs once on this screen after a tap in update has
        // changed screens.
        update(delta);
        draw(delta);
    }

    @Override
    public void resize(int width, int height) {
        // Only the stage viewport follows the window size. guiCam keeps its fixed GUI size and
        // stretches to fill the window, and taps still map correctly through unproject.
        stage.getViewport().update(width, height);
        guiCam.update();
    }

    @Override
    public void show() {

        // The adapter consumes no keys. Because the back key is caught, the system does not act on
        // it while this screen is shown.
        InputAdapter adapter = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                return false;
            }
        };

        InputMultiplexer inputMultiplexer = new InputMultiplexer(stage, adapter);
        Gdx.input.setInputProcessor(inputMultiplexer);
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
        // Frees only the stage. The shared batch and the Assets textures are not disposed here.
        stage.dispose();
    }
}
