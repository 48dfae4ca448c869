/*
 * Builds the state every screen reaches through this game: one static sprite batch, a tween
 * manager, two shaders and the move lists for Bob and Python. These exist only after create has
 * run, and every getter except getAdHandler and getAssetManager returns null before that. create
 * then opens a loading screen that runs Assets.loadGameScreen and switches to the main menu when
 * loading calls back. Screen changes with a transition go through the single transition screen
 * built here.
 */
package com.lansarel.bobjumper;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.lansarel.bobjumper.battle.animation.BattleSprite;
import com.lansarel.bobjumper.battle.animation.BattleSpriteAccessor;
import com.lansarel.bobjumper.battle.moves.MoveDatabase;
import com.lansarel.bobjumper.screens.AbstractScreen;
import com.lansarel.bobjumper.screens.LoadingScreen;
import com.lansarel.bobjumper.screens.MainMenuScreen;
import com.lansarel.bobjumper.screens.TransitionScreen;
import com.lansarel.bobjumper.screens.transition.Transition;
import com.lansarel.bobjumper.utility.Action;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

/**
 * The game: shared batch, tweens, shaders and move databases, and the first screens.
 */
public class BobJumperGame extends Game {

    /**
     * Static so code without a game reference can draw through getBatch; it stays null until
     * create runs.
     */
    private static SpriteBatch batch;

    private final AdHandler adHandler;
    private TweenManager tweenManager;
    private TransitionScreen transitionScreen;
    private ShaderProgram transitionShader;
    private ShaderProgram overlayShader;
    private MoveDatabase moveDatabase;
    private MoveDatabase moveDatabase2;

    public BobJumperGame(AdHandler adHandler) {
        this.adHandler = adHandler;
    }

    /**
     * The address whose HTTP 200 means "online"; set with -Dbobjumper.url.
     */
    public static String getUrlLink() {
        // With no property set, the local address on port 8000 is returned.
        return System.getProperty("bobjumper.url", "http://127.0.0.1:8000/");
    }

    public static SpriteBatch getBatch() {
        return batch;
    }

    @Override
    public void create() {
        // Screens copy the GUI and world sizes into statics when their classes load.
        new Constants();
        batch = new SpriteBatch();
        tweenManager = new TweenManager();
        // Lets the tween engine animate any BattleSprite, and so every battle animation, through
        // BattleSpriteAccessor; it must run before such a tween starts.
        Tween.registerAccessor(BattleSprite.class, new BattleSpriteAccessor());
        // Two separate instances of the default shader, one for transitions and one for overlays.
        transitionShader = SpriteBatch.createDefaultShader();
        overlayShader = SpriteBatch.createDefaultShader();
        // Bob gets four moves and Python only Bite, so a Python built from moveDatabase2 has slots
        // 1 to 3 empty.
        moveDatabase = MoveDatabase.bob();
        moveDatabase2 = MoveDatabase.python();
        // Built before the first setScreen, so startTransition works from the first screen on.
        transitionScreen = new TransitionScreen(this);
        // The runnable does the loading work and the callback leaves for the main menu, which gets
        // this game to reach the shared state.
        setScreen(new LoadingScreen(this, new LoadingScreen.LoadCompleted() {
            @Override
            public void changeScreen() {
                setScreen(new MainMenuScreen(BobJumperGame.this));
            }
        }, new Runnable() {
            @Override
            public void run() {
                Assets.loadGameScreen();
            }
        }));
    }

    @Override
    public void render() {
        // Tweens advance before the screen renders, so each frame draws the values for that
        // frame's delta.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        super.render();
    }

    public void startTransition(AbstractScreen from, AbstractScreen to, Transition out, Transition in, Action action) {
        transitionScreen.startTransition(from, to, out, in, action);
    }

    public AdHandler getAdHandler() {
        return adHandler;
    }

    public TweenManager getTweenManager() {
        return tweenManager;
    }

    public AssetManager getAssetManager() {
        return Assets.getAssetmanager();
    }

    public ShaderProgram getTransitionShader() {
        return transitionShader;
    }

    public ShaderProgram getOverlayShader() {
        return overlayShader;
    }

    public MoveDatabase getMoveDatabase() {
        return moveDatabase;
    }

    public MoveDatabase getMoveDatabase2() {
        return moveDatabase2;
    }
}
