/*
 * Plays the closing dialogue after the level is won: the level 1 background, castle, Bob and the
 * princess are drawn behind a dialogue box that steps through a fixed list of lines. Each touch or
 * Center key press moves to the next line, and after the last one the screen plays a sound and
 * switches to LevelCompleteScreen. Construction marks level 1 as completed in Constants, and the
 * first advance also stores that flag in preferences. render runs update then draw, which paints
 * the scene with the shared batch and then the stage on top.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.ui.DialogueBox;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

public class WinScreen extends AbstractScreen {

    // STATES
    private static final int GAME_RUNNING = 0;
    private static final int GAME_LEVEL_COMPLTE = 1;
    
    private int state;

    private Stage stage;
    private boolean debug = false;

    private OrthographicCamera guiCam;

    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;

    private Table root;

    // Dialog message
    private DialogueBox dialogueBox;
    /**
     * Shown one at a time; currentMessage indexes the line on show and is kept between 0 and
     * length - 1.
     */
    private String messages[] = {
            "Princess: Hey, stranger!\n" + " What are you doing?",
            "Bob: I came to \n" + "rescue you!",
            "Princess: Thank you\n" + "You are the hero in me.",
            "Bob: I want to say:\n" + "I love ... I love ...",
            "Princess: What do you \n" + " want to say?",
            "Bob: I want to say:\n" + "I love everyone.",
            "Princess: You are \n" + "a generous person.",
            "Princess: I have \n" + "cake and tea!",
            "Princess: Um ...\n" + "Would you like some?",
            "Bob: I'd be my \n" + "pleasure!",
            "The End: They ate cake\n" + "and drank tea happily."
    };
    private int currentMessage = 0;


    private BobJumperGame bobJumperGame;

    public WinScreen(BobJumperGame bobJumperGame) {
        super(bobJumperGame);

        this.bobJumperGame = bobJumperGame;

        // Set state
        state = GAME_RUNNING;
        // Set as soon as the screen is built; the saved preference is written later, on the first
        // advance.
        Constants.isLevel1Completed = true;
        Constants.changeScreenLevel1 = true;

        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

        // Set up Camera
        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2, VIEWPORT_GUI_HEIGHT / 2, 0f);
        guiCam.update();

        root = new Table();
        root.setFillParent(true);
        stage.addActor(root);

        dialogueBox = new DialogueBox(Assets.getSkin());
        // The first line starts animating at once; updateRunning starts each later one.
        dialogueBox.animateText(messages[currentMessage]);

        // Add dialogue box and align it to the top of the table
        root.add(dialogueBox).expand().align(Align.top).padTop(70f);

    }

    // --------------------- UPDATE ----------------------

    /** UPDATE RUNNING - STATE: RUNNING. */
    public void updateRunning() {

        // A touch or the Center key advances exactly one line per frame.
        if ((Gdx.input.justTouched()) || Gdx.input.isKeyJustPressed(Keys.CENTER)) {
            currentMessage++;

            // With 11 lines, the eleventh advance makes currentMessage 11, equal to length;
            // stepping back to 10 keeps the index on a valid line before the box is hidden and the
            // screen switches.
            if (currentMessage == messages.length) {
                // Sound effect
                Assets.playSound(Assets.levelCompleteSound);
                currentMessage--;
                dialogueBox.setVisible(false);
                bobJumperGame.setScreen(new LevelCompleteScreen(bobJumperGame));
            } else {
                dialogueBox.animateText(messages[currentMessage]);
            }
            // Preferences.getBoolean returns false for a missing key, so the first advance writes
            // and flushes the flag and later advances skip the write.
            if (!GamePreferences.prefs.getBoolean("isLevel1Completed")) {
                GamePreferences.prefs.putBoolean("isLevel1Completed", true);
                GamePreferences.prefs.flush();  // save
            }
        }

    }

    /** -------------------------- PUBLIC UPDATE METHOD -------------------------. */
    public void update(float delta) {

        // Limit delta time to avoid huge jumps at low fps
        if (delta > 0.1f){
            delta = 0.1f;
        }

        switch (state) {
            case GAME_RUNNING:
                updateRunning();
                break;
        }

    }

    // --------------------- PRESENT ----------------------

    public void draw(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));

        // Viewport
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        guiCam.update();
        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
        // The scene is drawn with the shared batch and the batch is ended before the stage draws,
        // so the dialogue box lands on top of the scene.
        BobJumperGame.getBatch().begin();

        switch (state) {
            case GAME_RUNNING:
                presentRunning();
                break;
            case GAME_LEVEL_COMPLTE:
                presentLevelComplete();
                break;
        }

        BobJumperGame.getBatch().end();

        stage.act(delta);
        stage.draw();

        // debug toggle
        if (Gdx.input.isKeyJustPressed(Keys.D)) {
            debug = !debug;
            // D toggles debug outlines for every actor on the stage.
            stage.setDebugAll(debug);
        }
    }

    /**
     * The castle is a fixed 156 by 195 centred: 156/2 is integer 78, 195f/2 is 97.5. Bob is drawn
     * at 70% of his region, centred then 40 left, and the princess at full size 40 right; both sit
     * VIEWPORT_GUI_HEIGHT / 36 below centre. For a 100-wide Bob region the drawn width is 70 and
     * its left edge is at W/2 - 35 - 40.
     */
    public void presentRunning() {
        // Background Level 1
         BobJumperGame.getBatch().draw(Assets.backgroundLevel1, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);

        // castle
        BobJumperGame.getBatch().draw(Assets.castle, VIEWPORT_GUI_WIDTH/2 - (156/2), VIEWPORT_GUI_HEIGHT/2-(195f/2), 156, 195);

        // bob fall
        BobJumperGame.getBatch().draw(Assets.bobFall, VIEWPORT_GUI_WIDTH / 2 - (Assets.bobFall.getRegionWidth() * 0.7f / 2) - 40, VIEWPORT_GUI_HEIGHT / 2 - (Assets.bobFall.getRegionHeight() * 0.7f / 2) - (VIEWPORT_GUI_HEIGHT / 36), Assets.bobFall.getRegionWidth() * 0.7f, Assets.bobFall.getRegionHeight() * 0.7f);

        // princess idle
        BobJumperGame.getBatch().draw(Assets.princessIdle, VIEWPORT_GUI_WIDTH / 2 - (Assets.princessIdle.getRegionWidth() / 2f) + 40, VIEWPORT_GUI_HEIGHT / 2 - (Assets.princessIdle.getRegionHeight() / 2f) - (VIEWPORT_GUI_HEIGHT / 36), Assets.princessIdle.getRegionWidth(), Assets.princessIdle.getRegionHeight());
    }

    /**
     * Draws only the level 1 background, without the castle or characters.
     */
    private void presentLevelComplete() {
        // Background Level 1
        BobJumperGame.getBatch().draw(Assets.backgroundLevel1, 0, 0, VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
    }

    // --------------------- SCREEN ----------------------
    @Override
    public void render(float delta) {
        update(delta);
        draw(delta);
    }

    @Override
    public void show() {
        // Applies the debug flag, which stays off unless D is pressed during draw.
        stage.setDebugAll(debug);

        // Returns false for every key, so keys pass through; Back is caught below so Android does
        // not close the app.
        InputAdapter keyHandler = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                return false;
            }
        };

        InputMultiplexer inputMultiplexer = new InputMultiplexer(stage, keyHandler);
        // This stage can be receive input for our game.
        Gdx.input.setInputProcessor(inputMultiplexer);

        Gdx.input.setCatchKey(Keys.BACK, true);
    }

    @Override
    public void resize(int width, int height) {
        // Called without the centring flag, so the stage camera keeps its current position.
        stage.getViewport().update(width, height);
        guiCam.update();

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
        // Disposes the stage and the batch it created; textures from Assets are not released here.
        stage.dispose();
    }
}
