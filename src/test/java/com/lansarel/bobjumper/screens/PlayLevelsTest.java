/*
 * Plays all four levels and holds the shared pieces the other screen tests import. LEVELS, WORLDS
 * and LIVES are parallel lists, so the same index gives a level's screen factory, the name of its
 * world field and its life pickup class. In each level the test checks steering with the arrow
 * keys, a coin bringing the score to a multiple of 30 and with it a life, the saved high score,
 * and a picked-up life. The helpers start a ready level, tap a rectangle's centre, and read or set
 * fields by reflection.
 */
package com.lansarel.bobjumper.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;
import com.lansarel.bobjumper.BobJumperGame;
import com.lansarel.bobjumper.DynamicGameObject;
import com.lansarel.bobjumper.GameDriver;
import com.lansarel.bobjumper.GameObject;
import com.lansarel.bobjumper.actors.Life;
import com.lansarel.bobjumper.stubs.DesktopAdHandler;
import com.lansarel.bobjumper.utility.GamePreferences;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Each level starts on a tap, steers with the arrow keys, and its pickups raise the HUD's score and lives; a life every 30 points; a new high score is saved. */
class PlayLevelsTest {
    static final List<Function<BobJumperGame, Screen>> LEVELS = List.of(MainGameScreen::new, MainGameScreen2::new, MainGameScreen3::new, MainGameScreen4::new);
    static final List<String> WORLDS = List.of("world", "world2", "world3", "world4");
    /**
     * Each constructor takes the x and y at which the pickup is placed.
     */
    static final List<BiFunction<Float, Float, GameObject>> LIVES = List.of(Life::new,
            com.lansarel.bobjumper.actors.Level2.Life::new, com.lansarel.bobjumper.actors.Level3.Life::new, com.lansarel.bobjumper.actors.Level4.Life::new);

    @Test
    @SuppressWarnings("unchecked")
    void playEachLevel() throws Throwable {
        GameDriver.play(new DesktopAdHandler(), d -> {
            d.waitForScreen(MainMenuScreen.class);
            for (int i = 0; i < LEVELS.size(); i++) {
                // The scores run 30, 60, 90 and 120, each higher than the last, so every level
                // sets a new high score.
                int level = i, score = 30 * i + 30;
                d.frame(() -> d.game.setScreen(LEVELS.get(level).apply(d.game)));
                Object world = GameDriver.field(start(d), WORLDS.get(i));
                DynamicGameObject bob = (DynamicGameObject) GameDriver.field(world, "bob");

                // Each key is held until Bob's horizontal velocity takes its sign, then released
                // before the opposite key.
                d.hold(Keys.RIGHT, true);
                d.waitFor("Bob steered right", () -> bob.velocity.x > 0, 2);
                d.hold(Keys.RIGHT, false);
                d.hold(Keys.LEFT, true);
                d.waitFor("Bob steered left", () -> bob.velocity.x < 0, 2);
                d.hold(Keys.LEFT, false);

                // A coin at Bob when the score is one short of a multiple of 30.
                set(d, world, "score", score - 1);
                // The first coin is moved onto Bob, so with the score at 29 it becomes 30 and
                // lives go from 0 to the expected 1.
                d.frame(() -> ((List<GameObject>) get(world, "coins")).get(0).position.set(bob.position));
                d.waitFor("score " + score + " and a life", () -> MainGameBaseScreen.scoreLabel.getText().toString().equals("" + score)
                        && MainGameBaseScreen.lifeLabel.getText().toString().equals("1"), 2);
                assertEquals(score, GamePreferences.prefs.getInteger("highscore"), "the new high score is saved");

                // A life pickup placed at Bob's position must raise the lives label from 1 to 2.
                d.frame(() -> ((List<GameObject>) get(world, "lifes")).add(LIVES.get(level).apply(bob.position.x, bob.position.y)));
                d.waitFor("a picked-up life", () -> MainGameBaseScreen.lifeLabel.getText().toString().equals("2"), 2);
            }
        });
    }

    /** Taps a ready level to start it. */
    static Screen start(GameDriver d) throws Exception {
        Screen screen = d.screen();
        assertEquals(0, GameDriver.field(screen, "state"), "ready");
        d.tap(220, 300);
        assertEquals(1, GameDriver.field(screen, "state"), "running");
        return screen;
    }

    /**
     * Taps the rectangle's centre; a rectangle at x 10 with width 40 is tapped at x 30.
     */
    static void tap(GameDriver d, Rectangle r) throws InterruptedException {
        d.tap(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** A field of the screen or world, read on the render thread. */
    static Object get(Object object, String name) {
        try {
            return GameDriver.field(object, name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets a public field of the world (a precondition) before the next frame. */
    static void set(GameDriver d, Object world, String name, Object value) throws InterruptedException {
        d.frame(() -> {
            try {
                world.getClass().getField(name).set(world, value);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
