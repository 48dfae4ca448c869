/*
 * Shows the level-selection menu and two modal dialogs, one to quit the app and one saying a level
 * is still locked, all on a single scene2d Stage. An int state (running, quit or locked) picks
 * which per-frame update method reads input and which actors are made visible. Each render first
 * polls keys and touches through update, then draw hides every actor and shows only those for the
 * current state, and finally the stage acts and draws. Level buttons start a level screen, while
 * locked buttons and arrow keys only switch to the locked state. The Escape or Back key switches
 * to the quit state.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.GamePreferences;

public class LevelSelectScreen extends AbstractScreen {
    /**
     * Stage debug outlines start off; the D key flips this in update and pushes the new value to
     * the stage.
     */
    private boolean debug = false;

    private BobJumperGame bobJumperGame;
    /**
     * Values of state; update and draw both switch on them, and a value not listed here makes both
     * do nothing.
     */
    private static final int GAME_RUNNING = 1;
    private static final int GAME_QUIT = 2;
    private static final int GAME_LOCKED = 3;

    private int state;
    /**
     * Picks which locked message presentLocked shows: 1 for level 2, 2 for level 3, 3 for level 4.
     * The locked buttons and the arrow keys set it just before switching state to GAME_LOCKED.
     */
    private int level_locked;

    /**
     * Static, so each new LevelSelectScreen overwrites these, and the static getters below return
     * the buttons of the most recently built screen.
     */
    private static ImageButton level1ImageButton;
    private static ImageButton level2ImageButton;
    private static ImageButton level3ImageButton;
    private static ImageButton level4ImageButton;

    public static ImageButton getLevel1ImageButton() {
        return level1ImageButton;
    }

    public static ImageButton getLevel2ImageButton() {
        return level2ImageButton;
    }

    public static ImageButton getLevel3ImageButton() {
        return level3ImageButton;
    }

    public static ImageButton getLevel4ImageButton() {
        return level4ImageButton;
    }

    /**
     * Shown in place of the matching level button when the previous level is not marked completed
     * in GamePreferences.
     */
    private static ImageButton level3LockedImageButton;
    private static ImageButton level2LockedImageButton;
    private static ImageButton level4LockedImageButton;

    private static Image backgroundOverlayImage;

    private static Image exitTextSprite;
    private static Image pausedBoxImage;

    private static Image pausedTextImage;
    private static Image lockedText;
    private static Image level2LockedTextImage;
    private static Image level3LockedTextImage;
    private static Image level4LockedTextImage;

    private static ImageButton restartImageButton;
    private static ImageButton yesImageButton;
    private static ImageButton yesButtonLockedImageButton;
    private static ImageButton noImageButton;

    private static ImageButton closeImageButton;

    /**
     * Hit areas in GUI camera units for the dialog buttons. They repeat the setPosition math in
     * addQuitGame and addLocked, so a change to a button's position must be made in both places or
     * taps will miss the drawn button.
     */
    private Rectangle yesButtonRectangleQuit;

    private Rectangle noButtonRectangleQuit;

    private Rectangle yesButtonRectangleLocked;

    /**
     * Copied from Constants when the class loads; they size the GUI camera, the FillViewport and
     * every centred position below.
     */
    private static float VIEWPORT_GUI_WIDTH = Constants.VIEWPORT_GUI_WIDTH;
    private static float VIEWPORT_GUI_HEIGHT = Constants.VIEWPORT_GUI_HEIGHT;
    private static float scale = 1.0f;

    private Table container;

    private Image selectStageImage;

    private Image helpImage;

    private OrthographicCamera guiCam;

    /**
     * Public and static: building another LevelSelectScreen replaces it, and dispose disposes
     * whichever stage is assigned at that time.
     */
    public static Stage stage;

    /**
     * Scratch vector reused for every screen-to-world unprojection, so no allocation happens per
     * touch.
     */
    private static Vector3 touchPoint;

    /**
     * Order matters here: the add methods create the actors that addAll puts on the stage, and the
     * hit rectangles read button sizes, so they must run after addQuitGame and addLocked.
     */
    public LevelSelectScreen(BobJumperGame bobJumperGame) {
        super(bobJumperGame);

        this.bobJumperGame = bobJumperGame;

        // set the state
        state = GAME_RUNNING;

        level_locked = 1;

        // set up the GUI camera
        guiCam = new OrthographicCamera(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        // Centres the camera so world (0,0) is the lower-left corner of the GUI area, matching the
        // coordinates used by setPosition and the hit rectangles.
        guiCam.position.set(VIEWPORT_GUI_WIDTH / 2f, VIEWPORT_GUI_HEIGHT / 2f, 0);
        guiCam.update();

        stage = new Stage(new FillViewport(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT));

        touchPoint = new Vector3();

        stage.setDebugAll(debug);

        addRunning();
        addQuitGame();
        addLocked();
        addAll();

        // Same x and y as yesImageButton's position: centred, shifted 50 left and 110 down.
        // Example with a GUI width of 480 and a 100-wide button: x = 240 - 50 - 50 = 140.
        yesButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - yesImageButton.getWidth() / 2f - 50,
                VIEWPORT_GUI_HEIGHT / 2f - yesImageButton.getHeight() / 2f - 110,
                yesImageButton.getWidth(), yesImageButton.getHeight());

        noButtonRectangleQuit = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - noImageButton.getWidth() / 2f + 50,
                VIEWPORT_GUI_HEIGHT / 2f - noImageButton.getHeight() / 2f - 110,
                noImageButton.getWidth(), noImageButton.getHeight());


        // No horizontal shift here, because the locked dialog has a single centred yes button.
        yesButtonRectangleLocked = new Rectangle(VIEWPORT_GUI_WIDTH / 2f - yesButtonLockedImageButton.getWidth() / 2f,
                VIEWPORT_GUI_HEIGHT / 2f - yesButtonLockedImageButton.getHeight() / 2f - 110,
                yesButtonLockedImageButton.getWidth(), yesButtonLockedImageButton.getHeight());

    }

    /**
     * Builds the scrollable menu: a title row, then one 156-high row per level. Which button fills
     * each row for levels 2 to 4 depends on completion flags read once, here; a flag that changes
     * later is only reflected when a new screen is built.
     */
    private void addRunning() {

        container = new Table();
        container.setFillParent(true);
        container.setBackground(new TextureRegionDrawable(Assets.getTextureAtlas().findRegion("background_level", 1)));

        Table table = new Table();
        // The inner table lives in a ScrollPane, so rows taller than the viewport can be scrolled
        // instead of clipped.
        final ScrollPane scrollPane = new ScrollPane(table);
        scrollPane.setSmoothScrolling(true);
        scrollPane.layout();

        // SELECT STAGE ---------------------------------------------------------------------------
        Table selectStageTable = new Table();

        selectStageImage = new Image(Assets.getTextureAtlas().findRegion("SelectStage"));
        selectStageImage.setScale(scale);
        selectStageTable.add(selectStageImage).width(250).height(43).expand().padLeft(10);

        helpImage = new Image(Assets.getTextureAtlas().findRegion("help"));
        helpImage.setScale(scale);
        helpImage.setSize(helpImage.getWidth(), helpImage.getHeight());
        // Tapping the help image plays the click and replaces this screen with the tutorial.
        helpImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.setScreen(new TutorialScreen(bobJumperGame));
            }
        });

        selectStageTable.add(helpImage).width(80).height(90).expand().top().right().padRight(20);

        // Title row spans the full GUI width; the top padding is a fraction of the height, e.g. a
        // height of 720 gives 720 / 36 = 20.
        table.add(selectStageTable).width(VIEWPORT_GUI_WIDTH).height(70).padTop(VIEWPORT_GUI_HEIGHT / 36.0f).padBottom(10);
        table.row();
        // ----------------------------------------------------------------------------------------

        // Level 1 
        level1ImageButton = new ImageButton(Assets.getSkin(), "level1");
        // ChangeListener fires when the button is clicked. The touch is unprojected into
        // touchPoint, an interstitial ad is shown or loaded, and then the level 1 screen replaces
        // this one.
        level1ImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                Assets.playSound(Assets.clickSound);
                bobJumperGame.getAdHandler().showOrLoadInterstitial();
                bobJumperGame.setScreen(new MainGameScreen(bobJumperGame));
            }
        });
        table.add(level1ImageButton).width(VIEWPORT_GUI_WIDTH).height(156).padTop(40);
        table.row();

        // Level 2
        level2ImageButton = new ImageButton(Assets.getSkin(), "level2");
        level2ImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                Assets.playSound(Assets.clickSound);
                bobJumperGame.getAdHandler().showOrLoadInterstitial();
                bobJumperGame.setScreen(new MainGameScreen2(bobJumperGame));
            }
        });

        level2LockedImageButton = new ImageButton(Assets.getSkin(), "level2Locked");
        // A locked button opens no level. It only records which message to show and moves to
        // GAME_LOCKED, and draw shows that dialog starting on the next frame.
        level2LockedImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound(Assets.clickSound);

                level_locked = 1;
                state = GAME_LOCKED;
            }
        });

        // Level 2 is playable only after level 1 is completed; otherwise the locked variant takes
        // the same row.
        if (GamePreferences.prefs.getBoolean("isLevel1Completed")) {
            table.add(level2ImageButton).width(VIEWPORT_GUI_WIDTH).height(156).padTop(40);
            table.row();
        } else {
            table.add(level2LockedImageButton).width(VIEWPORT_GUI_WIDTH).height(156).padTop(40);
            table.row();
        }

        // Level 3 
        level3ImageButton = new ImageButton(Assets.getSkin(), "level3");
        level3ImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                Assets.playSound(Assets.clickSound);
                bobJumperGame.getAdHandler().showOrLoadInterstitial();
                bobJumperGame.setScreen(new MainGameScreen3(bobJumperGame));
            }
        });

        level3LockedImageButton = new ImageButton(Assets.getSkin(), "level3Locked");
        level3LockedImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound(Assets.clickSound);

                level_locked = 2;
                state = GAME_LOCKED;
            }
        });

        // Same rule one step later: level 3 needs the level 2 completion flag.
        if (GamePreferences.prefs.getBoolean("isLevel2Completed")) {
            table.add(level3ImageButton).width(VIEWPORT_GUI_WIDTH).height(156).padTop(40);
            table.row();
        } else {
            table.add(level3LockedImageButton).width(VIEWPORT_GUI_WIDTH).height(156).padTop(40);
            table.row();
        }

        // Level 4 
        level4ImageButton = new ImageButton(Assets.getSkin(), "level4");
        level4ImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.getAdHandler().showOrLoadInterstitial();
                bobJumperGame.setScreen(new MainGameScreen4(bobJumperGame));
            }
        });

        level4LockedImageButton = new ImageButton(Assets.getSkin(), "level4Locked");
        level4LockedImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                Assets.playSound(Assets.clickSound);

                level_locked = 3;
                state = GAME_LOCKED;
            }
        });

        // Level 4 needs the level 3 completion flag.
        if (GamePreferences.prefs.getBoolean("isLevel3Completed")) {
            table.add(level4ImageButton).width(VIEWPORT_GUI_WIDTH).height(156).padTop(40);
            table.row();
        } else {
            table.add(level4LockedImageButton).width(VIEWPORT_GUI_WIDTH).height(156).padTop(40);
            table.row();
        }

        // colspan(2) lets the scroll pane span the container's cells, and expand/fill make it take
        // all space left by the container.
        container.add(scrollPane).expand().fill().colspan(2);
    }

    /**
     * Builds the quit dialog actors with absolute positions in GUI units. Taps on them are not
     * handled by listeners; updateQuitGame tests the touch against the matching rectangles.
     */
    private void addQuitGame() {
        // Exit Game Screen
        backgroundOverlayImage = new Image(Assets.getTextureAtlas().createSprite("background_overlay"));
        backgroundOverlayImage.setScale(scale);
        backgroundOverlayImage.setSize(VIEWPORT_GUI_WIDTH, VIEWPORT_GUI_HEIGHT);
        backgroundOverlayImage.setPosition(0, 0);

        exitTextSprite = new Image(Assets.getTextureAtlas().createSprite("exit_text"));
        exitTextSprite.setScale(scale);
        exitTextSprite.setSize(exitTextSprite.getWidth(), exitTextSprite.getHeight());
        exitTextSprite.setPosition(VIEWPORT_GUI_WIDTH / 2f - exitTextSprite.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - exitTextSprite.getHeight() / 2f);

        yesImageButton = new ImageButton(Assets.getSkin(), "yes_button");
        yesImageButton.setScale(scale);
        yesImageButton.setSize(yesImageButton.getWidth(), yesImageButton.getHeight());
        // The yes and no buttons sit 50 units left and right of centre and 110 below it, the
        // offsets also used for yesButtonRectangleQuit and noButtonRectangleQuit.
        yesImageButton.setPosition(VIEWPORT_GUI_WIDTH / 2f - yesImageButton.getWidth() / 2f - 50, VIEWPORT_GUI_HEIGHT / 2f - yesImageButton.getHeight() / 2f - 110);

        noImageButton = new ImageButton(Assets.getSkin(), "close_button");
        noImageButton.setScale(scale);
        noImageButton.setSize(noImageButton.getWidth(), noImageButton.getHeight());
        noImageButton.setPosition(VIEWPORT_GUI_WIDTH / 2f - noImageButton.getWidth() / 2f + 50, VIEWPORT_GUI_HEIGHT / 2f - noImageButton.getHeight() / 2f - 110);

    }

    /**
     * Builds the locked dialog: a centred box, one centred text image per lockable level plus a
     * fallback text, and a single confirm button.
     */
    private void addLocked() {

        pausedBoxImage = new Image(Assets.getTextureAtlas().createSprite("paused_box"));
        pausedBoxImage.setScale(scale);
        pausedBoxImage.setSize(pausedBoxImage.getWidth(), pausedBoxImage.getHeight());
        pausedBoxImage.setPosition(VIEWPORT_GUI_WIDTH / 2f - pausedBoxImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - pausedBoxImage.getHeight() / 2f);

        lockedText = new Image(Assets.lockedText);
        lockedText.setScale(scale);
        lockedText.setSize(lockedText.getWidth(), lockedText.getHeight());
        lockedText.setPosition(VIEWPORT_GUI_WIDTH / 2f - lockedText.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - lockedText.getHeight() / 2f);

        level2LockedTextImage = new Image(Assets.level2LockedText);
        level2LockedTextImage.setScale(scale);
        level2LockedTextImage.setSize(level2LockedTextImage.getWidth(), level2LockedTextImage.getHeight());
        level2LockedTextImage.setPosition(VIEWPORT_GUI_WIDTH / 2f - level2LockedTextImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - level2LockedTextImage.getHeight() / 2f);

        level3LockedTextImage = new Image(Assets.level3LockedText);
        level3LockedTextImage.setScale(scale);
        level3LockedTextImage.setSize(level3LockedTextImage.getWidth(), level3LockedTextImage.getHeight());
        level3LockedTextImage.setPosition(VIEWPORT_GUI_WIDTH / 2f - level3LockedTextImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - level3LockedTextImage.getHeight() / 2f);

        level4LockedTextImage = new Image(Assets.level4LockedText);
        level4LockedTextImage.setScale(scale);
        level4LockedTextImage.setSize(level4LockedTextImage.getWidth(), level4LockedTextImage.getHeight());
        level4LockedTextImage.setPosition(VIEWPORT_GUI_WIDTH / 2f - level4LockedTextImage.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - level4LockedTextImage.getHeight() / 2f);

        yesButtonLockedImageButton = new ImageButton(Assets.getSkin(), "yes_button");
        yesButtonLockedImageButton.setScale(scale);
        yesButtonLockedImageButton.setSize(yesButtonLockedImageButton.getWidth(), yesButtonLockedImageButton.getHeight());
        // Centred, 110 below the middle; yesButtonRectangleLocked is built from the same numbers.
        yesButtonLockedImageButton.setPosition(VIEWPORT_GUI_WIDTH / 2f - yesButtonLockedImageButton.getWidth() / 2f, VIEWPORT_GUI_HEIGHT / 2f - yesButtonLockedImageButton.getHeight() / 2f - 110);
    }

    /**
     * Keyboard shortcuts for the menu: UP opens level 1, DOWN level 2, LEFT level 3, RIGHT level
     * 4. Unlike the touch path, completion flags are read from preferences on each key press, and
     * a video ad is shown instead of an interstitial.
     */
    public void updateRunning(float delta) {

        // Returning right after setScreen stops the later key checks from starting a second screen
        // in the same frame.
        if (Gdx.input.isKeyJustPressed(Input.Keys.UP)) {
            Assets.playSound(Assets.clickSound);
            bobJumperGame.getAdHandler().showVideoAd();
            bobJumperGame.setScreen(new MainGameScreen(bobJumperGame));
            return;
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.DOWN)) {

            // If level 1 is not completed, DOWN opens the locked dialog for level 2 instead of
            // starting it.
            if (GamePreferences.prefs.getBoolean("isLevel1Completed")) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.getAdHandler().showVideoAd();
                bobJumperGame.setScreen(new MainGameScreen2(bobJumperGame));
                return;
            } else {
                Assets.playSound(Assets.clickSound);
                level_locked = 1;
                state = GAME_LOCKED;
            }
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.LEFT)) {
            if (GamePreferences.prefs.getBoolean("isLevel2Completed")) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.getAdHandler().showVideoAd();
                bobJumperGame.setScreen(new MainGameScreen3(bobJumperGame));
                return;
            } else {
                Assets.playSound(Assets.clickSound);
                level_locked = 2;
                state = GAME_LOCKED;
            }
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.RIGHT)) {
            if (GamePreferences.prefs.getBoolean("isLevel3Completed")) {
                Assets.playSound(Assets.clickSound);
                bobJumperGame.getAdHandler().showVideoAd();
                bobJumperGame.setScreen(new MainGameScreen4(bobJumperGame));
            } else {
                Assets.playSound(Assets.clickSound);
                level_locked = 3;
                state = GAME_LOCKED;
            }
        }

    }

    /**
     * Handles the quit dialog. CENTER or a tap on yes exits; DOWN or a tap on no returns to the
     * menu.
     */
    public void updateQuitGame() {
        if (Gdx.input.isKeyJustPressed(Input.Keys.CENTER)) {
            Assets.playSound(Assets.clickSound);
            // Gdx.app.exit asks the framework to close after the current frame, and System.exit(0)
            // then ends the JVM at once.
            Gdx.app.exit();
            System.exit(0);
            return;
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.DOWN)) {
            Assets.playSound(Assets.clickSound);
            state = GAME_RUNNING;
            return;
        }

        // The touch is mapped through guiCam, whose units match the actor positions, so it can be
        // tested against the rectangles built in the constructor.
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (yesButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                Gdx.app.exit();
                System.exit(0);
                return;
            }

            if (noButtonRectangleQuit.contains(touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }

        }
    }

    /**
     * Handles the locked dialog: CENTER or a tap inside yesButtonRectangleLocked closes it and
     * returns to the menu.
     */
    private void updateGameLocked() {
        if (Gdx.input.isKeyJustPressed(Input.Keys.CENTER)) {
            Assets.playSound(Assets.clickSound);
            state = GAME_RUNNING;
            return;
        }

        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (yesButtonRectangleLocked.contains(touchPoint.x, touchPoint.y) ||
                    Gdx.input.isKeyJustPressed(Input.Keys.CENTER)) {
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
            }
        }
    }

    /**
     * Called once per frame from render before drawing. It sends input to the handler for the
     * current state and then checks the debug toggle.
     */
    public void update(float delta) {
        // Caps the frame time at 0.1 s, so a 0.5 s hitch is passed on as 0.1.
        if (delta > 0.1f) {
            delta = 0.1f;
        }
        switch (state) {
            case GAME_RUNNING:
                updateRunning(delta);
                break;
            case GAME_QUIT:
                updateQuitGame();
                break;
            case GAME_LOCKED:
                updateGameLocked();
                break;
        }
        // XOR with true flips the flag: false becomes true, true becomes false.
        if (Gdx.input.isKeyJustPressed(Input.Keys.D)) {
            debug ^= true;
            stage.setDebugAll(debug);
        }

    }

    /**
     * Run every frame before the present methods, so actors from a state that has just been left
     * never stay visible.
     */
    private void hideAllElements() {
        container.setVisible(false);
        backgroundOverlayImage.setVisible(false);
        pausedBoxImage.setVisible(false);
        exitTextSprite.setVisible(false);
        yesImageButton.setVisible(false);
        noImageButton.setVisible(false);
        backgroundOverlayImage.setVisible(false);
        pausedBoxImage.setVisible(false);
        level2LockedTextImage.setVisible(false);
        level3LockedTextImage.setVisible(false);
        level4LockedTextImage.setVisible(false);
        lockedText.setVisible(false);
        yesButtonLockedImageButton.setVisible(false);
    }

    private void presentRunning() {
        container.setVisible(true);
    }

    /**
     * Draws on top of the menu, because draw calls presentRunning first and these actors were
     * added to the stage after the container.
     */
    private void presentQuit() {
        backgroundOverlayImage.setVisible(true);
        pausedBoxImage.setVisible(true);
        exitTextSprite.setVisible(true);
        yesImageButton.setVisible(true);
        noImageButton.setVisible(true);
    }

    /**
     * Shows the shared overlay and box, then only the text image that matches level_locked.
     */
    private void presentLocked() {
        backgroundOverlayImage.setVisible(true);
        pausedBoxImage.setVisible(true);

        switch (level_locked) {
            case 1:
                level2LockedTextImage.setVisible(true);
                break;
            case 2:
                level3LockedTextImage.setVisible(true);
                break;
            case 3:
                level4LockedTextImage.setVisible(true);
                break;
            default:
                lockedText.setVisible(true);
                break;
        }
        yesButtonLockedImageButton.setVisible(true);
    }

    /**
     * Stage draws actors in insertion order, so the menu container goes first and the dialog
     * pieces are layered above it.
     */
    public void addAll() {

        stage.addActor(container);
        stage.addActor(backgroundOverlayImage);
        stage.addActor(pausedBoxImage);

        stage.addActor(exitTextSprite);
        stage.addActor(yesImageButton);
        stage.addActor(noImageButton);
        stage.addActor(backgroundOverlayImage);
        stage.addActor(pausedBoxImage);
        stage.addActor(level2LockedTextImage);
        stage.addActor(level3LockedTextImage);
        stage.addActor(level4LockedTextImage);
        stage.addActor(yesButtonLockedImageButton);

    }

    /**
     * Clears the screen, sets the batch projection to the GUI camera, then sets actor visibility
     * for the current state. The stage itself is drawn afterwards in render, so these visibility
     * changes apply to the same frame.
     */
    public void draw(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The coverage bit is added only when the framebuffer reports coverage sampling; otherwise
        // 0 leaves the mask unchanged.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));
        // Resets the GL viewport to the full window before the stage's FillViewport applies its
        // own.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        BobJumperGame.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        guiCam.update();
        BobJumperGame.getBatch().setProjectionMatrix(guiCam.combined);
        hideAllElements();
        BobJumperGame.getBatch().enableBlending();
        BobJumperGame.getBatch().begin();

        // Each state keeps the menu visible and shows its dialog over it.
        switch (state) {
            case GAME_RUNNING:
                presentRunning();
                break;
            case GAME_QUIT:
                presentRunning();
                presentQuit();
                break;
            case GAME_LOCKED:
                presentRunning();
                presentLocked();
                break;
        }

        BobJumperGame.getBatch().end();
    }

    /**
     * Input and visibility are settled by update and draw before stage.act and stage.draw, so the
     * stage acts and renders the state chosen in this frame.
     */
    @Override
    public void render(float delta) {
        update(delta);

        draw(delta);

        stage.act(delta);
        stage.draw();
    }

    /**
     * Only the stage viewport follows the window size; guiCam keeps its fixed GUI dimensions.
     */
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);

        guiCam.update();
    }

    /**
     * Installs input each time the screen is shown: the stage gets events first, then the back-key
     * handler.
     */
    @Override
    public void show() {
        // Escape or Back moves to GAME_QUIT. Returning false means the key is not marked as
        // consumed.
        InputProcessor backProcessor = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {

                // Escape or Back key opens the quit dialog
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                    state = GAME_QUIT;
                    return false;
                }

                return false;
            }

        };
        InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);
        Gdx.input.setInputProcessor(multiplexer);
        // Catching BACK keeps Android from acting on the key itself, so only the quit dialog
        // responds to it.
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

    /**
     * Only the stage is disposed; the textures and skin come from Assets.
     */
    @Override
    public void dispose() {
        stage.dispose();
    }

}
