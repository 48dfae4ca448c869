/*
 * Checks the rules of the four level worlds by driving each one through reflection, the way its
 * screens would. A world is built with a proxy listener that records the name of every callback it
 * receives. Objects are placed on Bob with their hit boxes recentred, one update of 0.01 s with no
 * tilt is run, and the public state, score and lifeNumber fields are read back. The parameterized
 * tests take their rows from levels, while the bird and tentacle test builds those actors
 * directly. The static block must run before any world class loads, so that the worlds see the
 * chosen size.
 */
package com.lansarel.bobjumper;

import com.lansarel.bobjumper.actors.Bird;
import com.lansarel.bobjumper.actors.Level3.Tentacle;
import com.lansarel.bobjumper.utility.Constants;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The four levels' rules, driven as the screens drive them: update(delta, accelX), then state, score
 * and lifeNumber.
 */
class WorldRulesTest {
    static {
        // A 480x800 window, as the launcher opens, before any World class loads.
        Constants.WORLD_WIDTH = 10f;
        // 800 / 480 = 1 / 0.6, so a width of 10 gives a height of about 16.67, which keeps the
        // window's proportions.
        Constants.WORLD_HEIGHT = 10f / 0.6f;
    }

    /**
     * Each row gives the world class, the names of its goal field and its enemy list field, then
     * the full class names of its enemy, coin, star and life. The first level has no star class,
     * so its star is null. Each test declares only the leading columns it uses.
     */
    static Stream<Arguments> levels() {
        String a = "com.lansarel.bobjumper.actors.";
        return Stream.of(
                Arguments.of(World.class, "castle", "birds", a + "Bird", a + "Coin", null, a + "Life"),
                Arguments.of(World2.class, "chest", "bats", a + "Level2.Bat", a + "Level2.Coin", a + "Level2.Star", a + "Level2.Life"),
                Arguments.of(World3.class, "sword", "penguins", a + "Level3.Penguin", a + "Level3.Coin", a + "Level3.Star", a + "Level3.Life"),
                Arguments.of(World4.class, "snake", "bees", a + "Level4.Bee", a + "Level4.Coin", a + "Level4.Star", a + "Level4.Life"));
    }

    /**
     * Names of the listener methods the world has called, in call order; each test instance starts
     * with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    private Object newWorld(Class<?> worldClass) throws Exception {
        // The listener type is taken from the first constructor's first parameter, so each level's
        // own listener interface is proxied without naming it.
        Class<?> listenerType = worldClass.getConstructors()[0].getParameterTypes()[0];
        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, args) -> heard.add(method.getName()));
        return worldClass.getConstructors()[0].newInstance(listener);
    }

    private static Object get(Object o, String field) throws Exception {
        // getField sees only public fields, so every field read here must be public on the world
        // or actor.
        return o.getClass().getField(field).get(o);
    }

    private static GameObject bob(Object world) throws Exception {
        return (GameObject) get(world, "bob");
    }

    /** Puts an object where Bob is (dy below him), with its hit box following. */
    private static void moveToBob(Object world, GameObject object, float dy) throws Exception {
        GameObject bob = bob(world);
        // The bounds are recentred on the new position too, otherwise the hit box would stay where
        // it was while the position moved.
        object.position.set(bob.position.x, bob.position.y - dy);
        object.bounds.setCenter(object.position.x, object.position.y);
    }

    /** Adds a new object of the named class at Bob, into the world's list. */
    @SuppressWarnings("unchecked")
    private static void addAtBob(Object world, String list, String className, float dy) throws Exception {
        GameObject bob = bob(world);
        GameObject object = (GameObject) Class.forName(className).getConstructor(float.class, float.class)
                .newInstance(bob.position.x, bob.position.y - dy);
        // The object is placed again after construction, so its hit box is centred on the position
        // whatever the constructor did with its bounds.
        moveToBob(world, object, dy);
        ((List<Object>) get(world, list)).add(object);
    }

    private static void step(Object world) throws Exception {
        // A short 0.01 s step with no tilt, so the test's placements change as little as possible
        // before collisions are checked.
        world.getClass().getMethod("update", float.class, float.class).invoke(world, 0.01f, 0f);
    }

    private static int intField(Object world, String field) throws Exception {
        return (Integer) get(world, field);
    }

    @ParameterizedTest
    @MethodSource("levels")
    void reachingTheGoalEndsTheLevel(Class<?> worldClass, String goal) throws Exception {
        Object world = newWorld(worldClass);
        step(world);
        // One plain step leaves state at 0, so the next assertion can only pass because Bob
        // reached the goal.
        assertEquals(0, intField(world, "state"));
        // The goal is never updated: it collides where it was placed, centred on its position.
        bob(world).position.set(((GameObject) get(world, goal)).position);
        step(world);
        assertEquals(1, intField(world, "state"));
    }

    @ParameterizedTest
    @MethodSource("levels")
    void anEnemyCostsALifeThenKnocksBobOut(Class<?> worldClass, String goal, String enemies, String enemy,
                                           String coin, String star, String life) throws Exception {
        Object world = newWorld(worldClass);
        // A life placed exactly on Bob is collected in the next step, raising lifeNumber to 1.
        addAtBob(world, "lifes", life, 0f);
        step(world);
        assertEquals(1, intField(world, "lifeNumber"));

        // Bob's stateTime is forced to 1 before each contact, so both hits start from the same
        // timing.
        bob(world).getClass().getField("stateTime").set(bob(world), 1f);
        // The enemy sits 0.2 below Bob, close enough to overlap him.
        addAtBob(world, enemies, enemy, 0.2f);
        step(world);
        assertEquals(0, intField(world, "lifeNumber"));
        assertTrue(heard.contains("hit"));
        // With one life in hand, the hit drops lifeNumber to 0 and reports "hit", but Bob's state
        // must not become 2.
        assertTrue(intField(bob(world), "state") != 2, "a life absorbs the hit");

        bob(world).getClass().getField("stateTime").set(bob(world), 1f);
        ((List<?>) get(world, enemies)).clear();
        addAtBob(world, enemies, enemy, 0.2f);
        step(world);
        assertEquals(-1, intField(world, "lifeNumber"));
        assertEquals(2, intField(bob(world), "state"), "with no life left Bob is knocked out");
    }

    @ParameterizedTest
    @MethodSource("levels")
    void coinsAndStarsScore(Class<?> worldClass, String goal, String enemies, String enemy,
                            String coin, String star) throws Exception {
        Object world = newWorld(worldClass);
        addAtBob(world, "coins", coin, 0f);
        step(world);
        assertEquals(1, intField(world, "score"));
        assertTrue(heard.contains("coin"));
        // Only levels 2 to 4 have a star, and a star must add more than the coin's single point,
        // so the score rises above 1.
        if (star != null) {
            addAtBob(world, "stars", star, 0f);
            step(world);
            assertTrue(intField(world, "score") > 1);
            assertTrue(heard.contains("star"));
        }
    }

    @Test
    void birdsAndTentaclesTurnAtTheEdgesOfTheirPaths() {
        // A bird crosses the world again and again, turning at each edge without passing it.
        Bird bird = new Bird(World.WORLD_WIDTH / 2, 5);
        // The bird's centre can range from half its width inside the left edge to half its width
        // inside the right edge.
        float left = Bird.BIRD_WIDTH / 2, right = World.WORLD_WIDTH - Bird.BIRD_WIDTH / 2;
        float min = bird.position.x, max = bird.position.x;
        // 400 frames of 1/40 s cover 10 s of flight, long enough for several crossings.
        for (int frame = 0; frame < 400; frame++) {
            bird.update(1 / 40f);
            assertTrue(bird.position.x >= left && bird.position.x <= right, "the bird stays inside the world, at " + bird.position.x);
            min = Math.min(min, bird.position.x);
            max = Math.max(max, bird.position.x);
        }
        // Exact equality requires the bird to land precisely on each limit, so a turn must set x
        // onto the edge value.
        assertEquals(left, min);
        assertEquals(right, max);

        // A tentacle patrols its platform, turning at each edge at its own speed, for the 2 s before any boost.
        Tentacle.TENTACLE_VELOCITY = 4f;
        Tentacle tentacle = new Tentacle(1f, 5f, 0f);
        // 100 frames of 1/50 s make 2 s, the span the comment above allows before any boost.
        for (int frame = 0; frame < 100; frame++) {
            tentacle.update(1 / 50f);
        }
        // After those turns, the speed must still be 4 in one direction or the other.
        assertEquals(4f, Math.abs(tentacle.velocity.x), "still moving after several turns");
    }

    @ParameterizedTest
    @MethodSource("levels")
    void fallingFarBelowTheHighestPointIsGameOver(Class<?> worldClass) throws Exception {
        Object world = newWorld(worldClass);
        float y = bob(world).position.y;
        // heightSoFar is raised while Bob barely moves: 9.4 above him keeps state 0 and 9.6 sets
        // it to 2, so the limit lies between the two.
        worldClass.getField("heightSoFar").set(world, y + 9.4f);
        step(world);
        assertEquals(0, intField(world, "state"));
        worldClass.getField("heightSoFar").set(world, y + 9.6f);
        step(world);
        assertEquals(2, intField(world, "state"));
    }
}
