/*
 * Shows a help board over a scrolling background and lets the player leave it for the level-select
 * screen, or press Escape or Back to open a quit dialog. The constructor fills the header and body
 * strings, builds the board in addRunning and the dialog widgets in addQuitGame, then derives hit
 * rectangles from the dialog buttons, so that order must hold. Each frame render calls update,
 * which puts actors on the stage according to state and polls touches, then draw, which acts and
 * draws the stage. The key handler installed in show switches state to quit, and a touch on the
 * dialog's no area switches it back.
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.BackgroundScroll;
import com.lansarel.bobjumper.utility.Constants;

public class TutorialScreen extends AbstractScreen {

    // STATES
    private static final int GAME_RUNNING = 1;
    /**
     * state only takes these two values here, and update has no branch for any other.
     */
    private static final int GAME_QUIT = 3;

    /**
     * Starts at GAME_RUNNING; the Escape/Back handler in show sets GAME_QUIT, and the quit
     * dialog's no area sets GAME_RUNNING again.
     */
    private int state;

    private static float scale = 1f;
    private boolean debug = false;
    /**
     * Static and public, so each new TutorialScreen replaces the stage that any code reading
     * TutorialScreen.stage sees; the other static widget fields are replaced the same way on
     * construction.
     */
    public static Stage stage;

    private OrthographicCamera guiCam;

    /**
     * Reused for every unproject call so no vector is allocated per touch; holds the last touch in
     * guiCam world units.
     */
    private static Vector3 touchPoint;

    /**
     * Hit areas for the quit dialog buttons in guiCam world units, built with the same formulas
     * addQuitGame uses to place the buttons, so changing one needs the other changed too.
     */
    private Rectangle yesButtonRectangleQuit;
    private Rectangle noButtonRectangleQuit;

    /**
     * Copied from Constants when the class loads; every layout position in this screen is measured
     * in this GUI world size.
     */
    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

    private static Stack uiTutorialStack;
    private static Stack rootTutorialStack;

    private static Image uiBoardStoneImage;
    private static Image uiBoardParchment;
    private static Image exclamationYellowImage;

    private static Image closeButtonTutorialImage;

    private static Image cancelButtonImage;
    private static Table cancelButtonTable;

    private static Table rootTable;

    private static String headerString;
    private static String bodyString;

    private static Table contentTutorialTable;
    private static Label headerTutorialLabel;
    private static Label bodyTutorialLabel;

    private static ImageButton closeImageButton;

    public static BackgroundScroll backGroundScroll;

    private static Image backgroundOverlayImage;
    private static Image pausedBoxImage;
    private static Image exitTextSprite;
    private static ImageButton yesImageButton;
    private static ImageButton noImageButton;


    private BobJumperGame bobJumperGame;

    public TutorialScreen(final BobJumperGame bobJumperGame) {
        super(bobJumperGame);

        this.bobJumperGame = bobJumperGame;

        // Set state
        state = GAME_RUNNING;

        // Set before addRunning, which builds the labels from these strings.
        headerString = "HELP FOR BOB JUMPER\n";
        bodyString = "When jumping and moving, \r\n" +
                "do not collect the coins.\n\n";

        bodyString += "You will win the game when \r\n" +
                "you collide with friends\r\n" +
                "like: crabs, birds, bees ...\n\n";

        bodyString += "- A strange enemy";


        // Set up Camera
        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        // Centres the camera on the GUI world so world (0,0) is the bottom-left corner and
        // unproject yields coordinates in 0..VIEWPORT_GUI_WIDTH by 0..VIEWPORT_GUI_HEIGHT.
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0f);
        guiCam.update();

        // FillViewport scales the GUI world to cover the whole window, keeping aspect ratio and
        // cropping whatever overflows.
        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

        touchPoint = new Vector3();

        // Apply debug flag
        stage.setDebugAll(debug);

        // addQuitGame must run before the rectangles below, which read the yes and no button sizes
        // it sets.
        addRunning();
        addQuitGame();

        // Mirrors the yes button position: centred, then 50 left and 110 down. For example, with
        // an 800 by 480 GUI world and a 60 by 60 button, x = 400 - 30 - 50 = 320 and y = 240 - 30
        // - 110 = 100.
        yesButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - yesImageButton.getWidth() / 2 - 50, VIEWPORT_GUI_HEIGHT / 2 - yesImageButton.getHeight() / 2 - 110, yesImageButton.getWidth(), yesImageButton.getHeight());
        // Same as the yes area but shifted 50 right instead of left, so the two areas sit 100
        // units apart centre to centre.
        noButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2 - noImageButton.getWidth() / 2 + 50, VIEWPORT_GUI_HEIGHT / 2 - noImageButton.getHeight() / 2 - 110, noImageButton.getWidth(), noImageButton.getHeight());

        // Added to the stage first, so actors that update adds later draw over it.
        backGroundScroll = new BackgroundScroll();

        // Add actor
        stage.addActor(backGroundScroll);
    }

    // --------------------- ADD UI ----------------------
    private void addRunning() {
        // Stone board
        uiBoardStoneImage = new Image(Assets.uiBoardStone);
        // Scale stays 1 and size comes from the atlas region, so each image draws at its native
        // pixel size; the table cell then fixes that size as its width and height.
        uiBoardStoneImage.setScale(1f);
        uiBoardStoneImage.setSize(Assets.uiBoardStone.getRegionWidth(), Assets.uiBoardStone.getRegionHeight());

        Table stoneBoardTable = new Table();
        stoneBoardTable.add(uiBoardStoneImage).width(uiBoardStoneImage.getWidth()).height(uiBoardStoneImage.getHeight());


        // Parchment board
        uiBoardParchment = new Image(Assets.uiBoardParchment);
        uiBoardParchment.setScale(1f);
        uiBoardParchment.setSize(Assets.uiBoardParchment.getRegionWidth(), Assets.uiBoardParchment.getRegionHeight());

        Table parchmentBoardTable = new Table();
        parchmentBoardTable.add(uiBoardParchment).width(uiBoardParchment.getWidth()).height(uiBoardParchment.getHeight());


        // Exclamation
        exclamationYellowImage = new Image(Assets.exclamationYellow);
        exclamationYellowImage.setScale(1f);
        exclamationYellowImage.setSize(Assets.exclamationYellow.getRegionWidth(), Assets.exclamationYellow.getRegionHeight());

        Table exclamationTable = new Table();
        exclamationTable.add(exclamationYellowImage).width(exclamationYellowImage.getWidth()).height(exclamationYellowImage.getHeight());
        // A Table centres its content in the area left after padding, so bottom padding pushes the
        // exclamation mark upward inside the stack area all children share.
        exclamationTable.padBottom(500f);


        // Close button tutorial
        closeButtonTutorialImage = new Image(Assets.closeButtonTutorial);
        closeButtonTutorialImage.setScale(1f);
        closeButtonTutorialImage.setSize(Assets.closeButtonTutorial.getRegionWidth(), Assets.closeButtonTutorial.getRegionHeight());

        // The close and cancel images both play a click and build a fresh LevelSelectScreen to
        // switch to.
        closeButtonTutorialImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Sound effect click button.
                Assets.playSound(Assets.clickSound);

                bobJumperGame.setScreen(new LevelSelectScreen(bobJumperGame));
            }
        });


        Table closeButtonTable = new Table();
        closeButtonTable.add(closeButtonTutorialImage).width(closeButtonTutorialImage.getWidth()).height(closeButtonTutorialImage.getHeight());
        // Bottom and left padding move the close button up and to the right inside the shared
        // stack area.
        closeButtonTable.padBottom(520f).padLeft(360f);


        // Header Tutorial
        headerTutorialLabel = new Label(headerString, Assets.getSkin(), "headerTutorial");
        headerTutorialLabel.setFontScale(1f);
        headerTutorialLabel.setSize(headerTutorialLabel.getWidth(), headerTutorialLabel.getHeight());

        Table headerTable = new Table();
        headerTable.add(headerTutorialLabel).width(headerTutorialLabel.getWidth()).height(headerTutorialLabel.getHeight());
        headerTable.setSize(headerTutorialLabel.getWidth(), headerTutorialLabel.getHeight());


        // Body Tutorial
        bodyTutorialLabel = new Label(bodyString, Assets.getSkin(), "bodyTutorial");
        bodyTutorialLabel.setFontScale(1f);
        bodyTutorialLabel.setSize(bodyTutorialLabel.getWidth(), bodyTutorialLabel.getHeight());

        Table bodyTable = new Table();
        bodyTable.add(bodyTutorialLabel).width(bodyTutorialLabel.getWidth()).height(bodyTutorialLabel.getHeight());
        bodyTable.setSize(bodyTutorialLabel.getWidth(), bodyTutorialLabel.getHeight());


        // Up Stack

        contentTutorialTable = new Table();
        // Header on its own row with the body below; each cell is locked to its label's size as
        // measured at construction.
        contentTutorialTable.add(headerTable).width(headerTable.getWidth()).height(headerTable.getHeight()).row();

        contentTutorialTable.add(bodyTable).width(bodyTable.getWidth()).height(bodyTable.getHeight()).padLeft(25f).padRight(15f);
        // Bottom padding of one ninth of the GUI height lifts the text block above the centre of
        // the board.
        contentTutorialTable.padBottom(VIEWPORT_GUI_HEIGHT / 9);

        // A Stack sizes every child to its own size and draws them in add order: stone at the
        // back, then parchment, exclamation and text on top.
        uiTutorialStack = new Stack();
        uiTutorialStack.add(stoneBoardTable);
        uiTutorialStack.add(parchmentBoardTable);
        uiTutorialStack.add(exclamationTable);
        uiTutorialStack.add(contentTutorialTable);
        // pack sizes the stack to the largest preferred size among its children, padding included.
        uiTutorialStack.pack();


        // Bottom Stack
        // Cancel button Image
        cancelButtonImage = new Image(Assets.cancelButtonTutorial);
        cancelButtonImage.setScale(1f);
        cancelButtonImage.setSize(Assets.cancelButtonTutorial.getRegionWidth(), Assets.cancelButtonTutorial.getRegionHeight());

        cancelButtonImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Sound effect click button.
                Assets.playSound(Assets.clickSound);

                bobJumperGame.setScreen(new LevelSelectScreen(bobJumperGame));
            }
        });

        cancelButtonTable = new Table();
        cancelButtonTable.add(cancelButtonImage).width(cancelButtonImage.getWidth()).height(cancelButtonImage.getHeight());
        cancelButtonTable.setSize(cancelButtonImage.getWidth(), cancelButtonImage.getHeight());

        // Top padding pushes the cancel button down below the board.
        cancelButtonTable.padTop(500f);


        rootTutorialStack = new Stack();
        rootTutorialStack.add(uiTutorialStack);
        rootTutorialStack.add(cancelButtonTable);
        // Close is added last, so it draws above the other layers and, since hit testing goes from
        // the last child back, gets touches before them.
        rootTutorialStack.add(closeButtonTable);
        rootTutorialStack.pack();

        // UI Table
        rootTable = new Table();
        // setFillParent sizes the root table to the stage, so the stack ends up centred in the GUI
        // world.
        rootTable.setFillParent(true);
        rootTable.add(rootTutorialStack);

        rootTable.pack();

        // Enables transform so any scale or rotation set on the root table applies to all its
        // children.
        rootTable.setTransform(true);
    }

    private void addQuitGame() {
        // Background overlay image
        backgroundOverlayImage = new Image(Assets.getTextureAtlas().createSprite("background_overlay"));
        backgroundOverlayImage.setScale(scale);
        backgroundOverlayImage.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        backgroundOverlayImage.setPosition(0, 0);

        // Paused Box
        pausedBoxImage = new Image(Assets.getTextureAtlas().createSprite("paused_box"));
        pausedBoxImage.setScale(scale);
        pausedBoxImage.setSize(pausedBoxImage.getWidth(), pausedBoxImage.getHeight());
        // Centred in the GUI world from its own size; the exit text uses the same centring so it
        // sits on the box.
        pausedBoxImage.setPosition(VIEWPORT_GUI_WIDTH / 2 - pausedBoxImage.getWidth() / 2, VIEWPORT_GUI_HEIGHT / 2 - pausedBoxImage.getHeight() / 2);

        // Exit Text
        exitTextSprite = new Image(Assets.getTextureAtlas().createSprite("exit_text"));
        exitTextSprite.setScale(scale);
        exitTextSprite.setSize(exitTextSprite.getWidth(), exitTextSprite.getHeight());
        exitTextSprite.setPosition(VIEWPORT_GUI_WIDTH / 2 - exitTextSprite.getWidth() / 2, VIEWPORT_GUI_HEIGHT / 2 - exitTextSprite.getHeight() / 2);

        // Yes Button
        yesImageButton = new ImageButton(Assets.getSkin(), "yes_button");
        yesImageButton.setScale(scale);
        yesImageButton.setSize(yesImageButton.getWidth(), yesImageButton.getHeight());
        // Centre, then 50 left and 110 down; yesButtonRectangleQuit repeats this formula for hit
        // testing.
        yesImageButton.setPosition(VIEWPORT_GUI_WIDTH / 2 - yesImageButton.getWidth() / 2 - 50, VIEWPORT_GUI_HEIGHT / 2 - yesImageButton.getHeight() / 2 - 110);

        // No Button
        noImageButton = new ImageButton(Assets.getSkin(), "close_button");
        noImageButton.setScale(scale);
        noImageButton.setSize(noImageButton.getWidth(), noImageButton.getHeight());
        // Same centring as the yes button but 50 right; noButtonRectangleQuit repeats it.
        noImageButton.setPosition(VIEWPORT_GUI_WIDTH / 2 - noImageButton.getWidth() / 2 + 50, VIEWPORT_GUI_HEIGHT / 2 - noImageButton.getHeight() / 2 - 110);
    }

    // --------------------- UPDATE ----------------------


    /** UPDATE RUNNING - STATE: RUNNING. */
    public void updateRunning(float delta) {
        if (Gdx.input.justTouched()) {
            // Converts the touch from window pixels with y down into guiCam world units with y up;
            // in the running state the point is only recorded.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        }
    }

    /** UPDATE QUIT GAME. */
    public void updateQuitGame() {

        // If it is touched
        if (Gdx.input.justTouched()) {

            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Tested against the rectangles, not button listeners; yes is checked first, so a
            // touch in an overlap counts as yes.
            if (yesButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
                // Sound effect click button.
                Assets.playSound(Assets.clickSound);

                // Gdx.app.exit only schedules shutdown after the current frame; System.exit(0)
                // then stops the JVM at once.
                Gdx.app.exit();
                System.exit(0);
            } else if (noButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
                // Sound effect click button.
                Assets.playSound(Assets.clickSound);

                // The dialog pieces are removed; the overlay stays, and the running branch re-adds
                // rootTable after it each frame so the board draws above it.
                state = GAME_RUNNING;
                pausedBoxImage.remove();
                exitTextSprite.remove();
                yesImageButton.remove();
                noImageButton.remove();
            }
        }
    }

    /** -------------------------- PUBLIC UPDATE METHOD -------------------------. */
    public void update(float delta) {

        // Limit delta time to avoid huge jumps at low fps
        if (delta > 0.1f){
            // A 0.25 s frame becomes 0.1 s; shorter frames pass unchanged.
            delta = 0.1f;
        }

        // Each branch re-adds its actors every frame; addActor first detaches an actor from its
        // current parent, so nothing is duplicated and the last one added draws on top.
        switch (state) {
            case GAME_RUNNING:
                updateRunning(delta);

                // Add actor
                stage.addActor(backgroundOverlayImage);

                // Add table root
                stage.addActor(rootTable);
                break;
            case GAME_QUIT:
                updateQuitGame();

                // Add actor
                stage.addActor(backgroundOverlayImage);
                // Added after the overlay, in this order each frame, so the dialog stays above the
                // overlay and the board.
                stage.addActor(pausedBoxImage);
                stage.addActor(exitTextSprite);
                stage.addActor(yesImageButton);
                stage.addActor(noImageButton);
                break;
        }

        // Called in every state, after the state branch.
        backGroundScroll.update();

       // debug toggle
        if (Gdx.input.isKeyJustPressed(Keys.D)) {
            // D toggles debug outlines for every actor on the stage.
            debug = !debug;
            stage.setDebugAll(debug);
        }
    }

    // --------------------- PRESENT ----------------------

    public void draw(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The coverage bit is added only when the buffer uses coverage sampling; otherwise 0
        // leaves the mask as colour plus depth.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));

        // Viewport
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        guiCam.update();
        // The shared batch gets guiCam's projection; the stage draws with its own batch and its
        // viewport's camera.
        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
        // act advances actor actions by delta before draw renders them.
        stage.act(delta);
        stage.draw();
    }

    // --------------------- SCREEN ----------------------
    @Override
    public void render(float delta) {
        // Update runs first so actors added or removed this frame are drawn in the same frame.
        update(delta);
        draw(delta);
    }

    @Override
    public void show() {

        InputAdapter exit = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // Escape on desktop and Back on Android both open the quit dialog; returning false
                // leaves the key unconsumed.
                if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
                    guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

                    // Back key opens the quit dialog.
                    state = GAME_QUIT;
                }
                return false;
            }
        };

        // The stage comes first so its widgets handle input before this adapter; a key reaches the
        // adapter only if the stage does not handle it.
        InputMultiplexer multiplexer = new InputMultiplexer(stage, exit);

        // This stage can be receive input for our game.
        Gdx.input.setInputProcessor(multiplexer);

        // Catching Back stops Android from closing the app itself, so the handler above can react
        // to it.
        Gdx.input.setCatchKey(Keys.BACK, true);
    }

    @Override
    public void resize(int width, int height) {
        // true re-centres the stage camera on the GUI world after the viewport recomputes its
        // screen area.
        stage.getViewport().update(width, height, true);
        guiCam.update();
    }

    @Override
    public void hide() {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {
        // Disposes the stage and the batch it created; textures from Assets are not released here.
        stage.dispose();
    }
}
