/*
 * Builds a vertical level of platforms, springs, enemies and pickups once, in the constructor, and
 * then advances it one frame per call to update. All types share state through the public lists,
 * bob, score, lifeNumber, heightSoFar and state. Each frame moves Bob first, then every other
 * actor, then runs collision checks that change Bob, the counters and state and report events to
 * the WorldListener. checkGameOver runs last in each frame.
 */
package com.lansarel.bobjumper;

import com.badlogic.gdx.ai.steer.behaviors.Wander;
import com.badlogic.gdx.math.Vector2;
import com.lansarel.bobjumper.actors.Bird;
import com.lansarel.bobjumper.actors.Bob;
import com.lansarel.bobjumper.actors.Castle;
import com.lansarel.bobjumper.actors.Coin;
import com.lansarel.bobjumper.actors.Crab;
import com.lansarel.bobjumper.actors.Life;
import com.lansarel.bobjumper.actors.Obstacle;
import com.lansarel.bobjumper.actors.PlatformBlock1;
import com.lansarel.bobjumper.actors.PlatformBlock2;
import com.lansarel.bobjumper.actors.Spring;
import com.lansarel.bobjumper.utility.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World {
    public static final float WORLD_WIDTH = Constants.WORLD_WIDTH;
    /**
     * The level is 17 times the screen height, so the WORLD_HEIGHT/17 thresholds in generateLevel
     * are measured in screens.
     */
    public static final float WORLD_HEIGHT = Constants.WORLD_HEIGHT * 17;
    /**
     * generateLevel also uses the vertical component to set the spacing between platform rows.
     */
    public static final Vector2 gravity = new Vector2(0, -12);

    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_NEXT_LEVEL = 1;
    public static final int WORLD_STATE_GAME_OVER = 2;

    // ========= Classes from external libraries ========
    public Wander<Vector2> wanderSB;

    /**
     * Receives event callbacks from the collision checks: jump on platform bounces, highJump on
     * springs, hit on damage, coin and life on pickups; nothing shown calls star.
     */
    public interface WorldListener {
        void jump();

        void highJump();

        void hit();

        void coin();

        void life();

        void star();
    }


    // ======== Objects in World ========
    public Bob bob;
    public final List<PlatformBlock2> platformsBlock2;
    public final List<PlatformBlock1> platformsBlock1;
    public final List<Spring> springs;
    public final List<Bird> birds;
    public final List<Crab> crabs;
    public final List<Coin> coins;
    public final List<Life> lifes;
    public final List<Obstacle> obstacles;
    public Castle castle;
    public WorldListener worldListener;
    public Random rand;

    /**
     * Highest y Bob has reached; checkGameOver measures his fall from it.
     */
    public float heightSoFar;

    // ======= Game variables =========
    public int score;
    /**
     * Extra lives beyond the current one, starting at 0; a damaging hit that takes it below zero
     * calls Bob's fatal hit method.
     */
    public int lifeNumber;
    public int state;

    public World(WorldListener worldListener) {
        bob = new Bob(5, 1);

        platformsBlock2 = new ArrayList<>();
        platformsBlock1 = new ArrayList<>();
        springs = new ArrayList<>();
        birds = new ArrayList<>();
        crabs = new ArrayList<>();
        coins = new ArrayList<>();
        lifes = new ArrayList<>();
        obstacles = new ArrayList<>();
        this.worldListener = worldListener;
        // rand and all lists must exist before the level is generated, because generateLevel draws
        // from rand and fills the lists.
        rand = new Random();


        // ==== Initialize ====
        generateLevel();
        heightSoFar = 0;
        score = 0;
        lifeNumber = 0;
        state = WORLD_STATE_RUNNING;
    }

    /**
     * Places platforms, springs, enemies and items row by row,
     * then puts the castle above the last row.
     */
    public void generateLevel() {
        // Base vertical gap between platform rows
        float roundTrip = 121f / (-gravity.y * 2);
        // The upper row starts at 4.5 and the lower row at 2. Each advances by its own random
        // step, so their gap drifts as the level grows.
        float y = 4.5f; float y2 = 2f;

        // Rows stop half a screen-width below the top, leaving room for the castle.
        while (y < WORLD_HEIGHT - WORLD_WIDTH / 2)
        {
            float type = rand.nextFloat();
            // About 20% of upper platforms are special; springs, obstacles, crabs and coins skip
            // them.
            int type2 = type > 0.8f ? 1:0;	// 0 is for normal, 1 is for special
            // x2 falls in [1, WORLD_WIDTH - 1), keeping the platform a unit away from each side.
            float x2 = rand.nextFloat() * (WORLD_WIDTH - 2) + 1;
            PlatformBlock2 tempPlatBlock2 = new PlatformBlock2(type2, x2, y);
            if (tempPlatBlock2.position.y > 0)
            	platformsBlock2.add(tempPlatBlock2);
            
            type = rand.nextFloat();
            int type1 = type > 0.8f ? 1:0;
            // x falls in [0, x2), so the lower platform always starts to the left of the upper
            // one.
            float x = rand.nextFloat() * x2;
            PlatformBlock1 tempPlatBlock1 = new PlatformBlock1(type1, x, y2);
            if (tempPlatBlock1.position.y > 0)
            	platformsBlock1.add(tempPlatBlock1);

            // mix up spring x and y to add variance; -1 means no spring
            float xSpring = rand.nextFloat() > 0.5f ? tempPlatBlock2.position.x - 0.5f :
							tempPlatBlock2.position.x - 0.5f + 1;
            // A y of -1 marks "no spring" (70% of rows). The later condition also needs rand >
            // 0.6, so an eligible row gets a spring about 12% of the time.
            float ySpring = rand.nextFloat() > 0.7f ? tempPlatBlock2.position.y + 0.5f + 0.1f : -1;

            /* Springs only appear in the middle part of the level */
            if (y > WORLD_HEIGHT/17*1.5f && y < WORLD_HEIGHT/17*16 && rand.nextFloat() > 0.6f && y > WORLD_HEIGHT/15 && type2 != 1 && ySpring != -1) {
            	Spring spring = new Spring(xSpring, ySpring);
            	springs.add(spring);
            }

            // Obstacles
            float xObstacle = tempPlatBlock2.position.x - 1 < Constants.WORLD_WIDTH / 2 ?
                    tempPlatBlock2.position.x - 0.5f : tempPlatBlock2.position.x - 0.5f + 1;
            float yObstacle = rand.nextFloat() > 0.1f ? tempPlatBlock2.position.y + 0.5f + 0.1f : -1;
            // The chance is about 0.9 × 0.7 = 63% above a quarter screen. An obstacle is skipped
            // when its x or y equals the spring's drawn position, so the two do not share a spot.
            if (y > WORLD_HEIGHT/17*0.25 && rand.nextFloat() > 0.3f && type2 != 1 && yObstacle != -1 &&
                    xObstacle != xSpring && yObstacle != ySpring) {
                Obstacle obstacle = new Obstacle(xObstacle, yObstacle);
                obstacles.add(obstacle);
            }

            // Crabs
            float xCrab = rand.nextFloat() > 0.5f ? tempPlatBlock2.position.x - 1 :
                    tempPlatBlock2.position.x - 1 + 2;
            // The chance is 50% for the y draw times 50% for the condition, about 25%. The crab is
            // also limited to between 1 and 16.5 screens up.
            float yCrab = rand.nextFloat() > 0.5f ? tempPlatBlock2.position.y + 0.5f + 0.09f : -1;
            if (y > WORLD_HEIGHT/17*1.0 && y < WORLD_HEIGHT/17*16.5 && rand.nextFloat() > 0.5f && type2 != 1 && yCrab != -1) {
                // The platform's left edge (x - 1) goes to the crab as a third argument.
                Crab crab = new Crab(xCrab, yCrab, tempPlatBlock2.position.x - 1);
                crabs.add(crab);
            }

            // Coins above the upper platform
            float xCoin = rand.nextFloat() > 0.5f ? tempPlatBlock2.position.x - 0.5f :
                    tempPlatBlock2.position.x - 0.5f + 1;
            // The three coins stack 1.7, 2.7 and 3.7 above the platform's y. Each coin picks its
            // own left or right x, so a stack can zigzag.
            float yCoin = tempPlatBlock2.position.y + 0.5f + 1.2f;

            float xCoin2 = rand.nextFloat() > 0.5f ? tempPlatBlock2.position.x - 0.5f :
                    tempPlatBlock2.position.x - 0.5f + 1;
            float yCoin2 = tempPlatBlock2.position.y + 0.5f + 2.2f;

            float xCoin3 = rand.nextFloat() > 0.5f ? tempPlatBlock2.position.x - 0.5f :
                    tempPlatBlock2.position.x - 0.5f + 1;
            float yCoin3 = tempPlatBlock2.position.y + 0.5f + 3.2f;
            // The whole stack of three is placed together, with a 45% chance, below 90% of the
            // level height.
            if (y < WORLD_HEIGHT*0.9f && rand.nextFloat() > 0.55f && type2 != 1) {
            	Coin coin1 = new Coin(xCoin, yCoin);
                coins.add(coin1);
            	Coin coin2 = new Coin(xCoin2, yCoin2);
                coins.add(coin2);
            	Coin coin3 = new Coin(xCoin3, yCoin3);
                coins.add(coin3);
            }
            
            // Coin above the lower platform
            float xCoin1 = tempPlatBlock1.position.x - 1 + 1;
            float yCoin1 = tempPlatBlock1.position.y + 0.5f + 0.5f;

            if (y2 < WORLD_HEIGHT*0.9f && rand.nextFloat() > 0.75f && type1 != 1) {
            	Coin coin1 = new Coin(xCoin1, yCoin1);
                coins.add(coin1);
            }

            // Lifes
            float xLife = rand.nextFloat() > 0.5f ? tempPlatBlock2.position.x - 0.5f :
                    tempPlatBlock2.position.x - 0.5f + 1;
            float yLife = rand.nextFloat() > 0.5f ? tempPlatBlock2.position.y + 0.5f + 3.2f + 1f : -1;
            // The chance is 50% × 1%, about 0.5% per row, and only above a third of the level.
            // That makes extra lives rare.
            if (y > WORLD_HEIGHT/3 && rand.nextFloat() > 0.99f && yLife != -1) {
                Life life = new Life(xLife, yLife);
                lifes.add(life);
            }

            // Birds
            if (y > WORLD_HEIGHT/3 && rand.nextFloat() > 0.7f) {
                float xBird = tempPlatBlock2.position.x + rand.nextFloat();
                float yBird = tempPlatBlock2.position.y + 1 + rand.nextFloat() * 2;
                Bird bird = new Bird(xBird, yBird);
                birds.add(bird);
            }

            y += (roundTrip - 0.5f) - rand.nextFloat()*(roundTrip / 30f);
            y2 += (roundTrip - 0.5f) - rand.nextFloat()*(roundTrip / 30f);

        }
        // The castle is centred horizontally at the y the loop stopped at, one step above the last
        // row.
        castle = new Castle(WORLD_WIDTH / 2, y);
    }

    /**
     * Runs once per frame. deltaTime is passed to every actor, and accelX steers Bob.
     */
    public void update(float deltaTime, float accelX) {
        updateBob(deltaTime, accelX);
        updatePlatformsBlock2(deltaTime);
        updatePlatformsBlock1(deltaTime);
        updateBirds(deltaTime);
        updateCrabs(deltaTime);
        updateObstacles(deltaTime);
        updateCoins(deltaTime);
        updateLifes(deltaTime);
        // state 2: bob has been hit
        if (bob.state != Bob.BOB_STATE_HIT)
            checkCollisionIsItems();
        // The hit handlers reset stateTime to 0. This gate ignores further damage until stateTime
        // passes 0.3 again.
        if (bob.state != Bob.BOB_STATE_HIT && bob.stateTime > 0.3f)
            checkCollisionIsObstacles();
        // This runs after the castle check, so a frame that both reaches the castle and meets the
        // fall condition ends as GAME_OVER.
        checkGameOver();
    }

    public void updateBob(float deltaTime, float accelX) {
        if (bob.state != Bob.BOB_STATE_HIT)
        {
            // Acts as a floor: at y ≤ 0.5 Bob bounces as if from a platform unless he has been
            // hit.
            if (bob.position.y <= 0.5f) bob.hitPlatform();
        }
        // The sign is inverted and the value is scaled by a tenth. For example, accelX = 5 gives
        // -0.5 × BOB_MOVE_VELOCUTY, moving Bob left.
        if (bob.state != Bob.BOB_STATE_HIT) bob.velocity.x = -accelX / 10 * Bob.BOB_MOVE_VELOCUTY;
        bob.update(deltaTime);
        // Takes the maximum, so heightSoFar never decreases.
        heightSoFar = Math.max(bob.position.y, heightSoFar);
    }

    public void updatePlatformsBlock2(float deltaTime) {
        int len = platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platformBlock2 = platformsBlock2.get(i);
            platformBlock2.update(deltaTime);
        }
    }

    public void updatePlatformsBlock1(float deltaTime) {
        int len = platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platformBlock1 = platformsBlock1.get(i);
            platformBlock1.update(deltaTime);
        }
    }

    public void updateBirds(float deltaTime) {
        int len = birds.size();
        for (int i = 0; i < len; i++) {
            Bird bird = birds.get(i);
            bird.update(deltaTime);
        }
    }

    public void updateCrabs(float deltaTime) {
        int len = crabs.size();
        for (int i = 0; i < len; i++) {
            Crab crab = crabs.get(i);
            // Crabs are the only actors that get act as well as update each frame.
            crab.update(deltaTime);
            crab.act(deltaTime);
        }
    }

    public void updateObstacles(float deltaTime) {
        int len = obstacles.size();
        for (int i = 0; i < len; i++) {
            Obstacle obstacle = obstacles.get(i);
            obstacle.update(deltaTime);
        }
    }

    public void updateCoins(float deltaTime) {
        int len = coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = coins.get(i);
            coin.update(deltaTime);
        }
    }

    public void updateLifes(float deltaTime) {
        int len = lifes.size();
        for (int i = 0; i < len; i++) {
            Life life = lifes.get(i);
            life.update(deltaTime);
        }
    }

    public void checkCollisionIsItems() {
        checkPlatformBlock2Collisions();
        checkPlatformBlock1Collisions();
        checkItemCollisions();
        checkLifeCollisions();
        checkCastleCollisions();
    }

    public void checkCollisionIsObstacles() {
        checkBirdCollisions();
        checkCrabCollisions();
        checkObstacleCollisions();
    }

    public void checkPlatformBlock2Collisions() {
        // Platforms only catch Bob while he is falling or at rest, so he passes up through them.
        if (bob.velocity.y > 0) return;
        int len = platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platformBlock2 = platformsBlock2.get(i);
            // Bob must also be above the platform's y. The break stops after the first overlap, so
            // there is at most one bounce per call.
            if (bob.position.y > platformBlock2.position.y) {
                if (bob.bounds.overlaps(platformBlock2.bounds)) {
                    bob.hitPlatformBlock2();
                    worldListener.jump();
                    break;
                }
            }
        }
    }

    public void checkPlatformBlock1Collisions() {
        if (bob.velocity.y > 0) return;
        int len = platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platformBlock1 = platformsBlock1.get(i);
            if (bob.position.y > platformBlock1.position.y) {
                if (bob.bounds.overlaps(platformBlock1.bounds)) {
                    bob.hitPlatformBlock1();
                    worldListener.jump();
                    break;
                }
            }
        }
    }

    /**
     * Each overlapping bird costs a life every frame it overlaps. Starting from lifeNumber 1, the
     * first hit leaves 0, and the second gives -1 and calls hitBird.
     */
    public void checkBirdCollisions() {
        int len = birds.size();
        for (int i = 0; i < len; i++) {
            Bird bird = birds.get(i);
            if (bob.bounds.overlaps(bird.bounds)) {
            	--lifeNumber;
                worldListener.hit();
            	bob.stateTime = 0;
            	if (lifeNumber < 0)
            		{
            		bob.hitBird();
            		}
            }
        }
    }

    public void checkCrabCollisions() {
        int len = crabs.size();
        for (int i = 0; i < len; i++) {
            Crab crab = crabs.get(i);
            if (bob.bounds.overlaps(crab.bounds)) {
                lifeNumber--;
                worldListener.hit();
                bob.stateTime = 0;
                if (lifeNumber < 0) bob.hitCrab();
            }
        }
    }

    public void checkItemCollisions() {
        int len = coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = coins.get(i);
            if (bob.bounds.overlaps(coin.bounds)) {
                // Removing the coin shifts later coins down one index; len is refreshed so the
                // loop bound matches the shorter list.
                coins.remove(coin);

                len = coins.size();
                worldListener.coin();
                score++;
            }
        }

        // The coin loop above runs regardless of direction, but springs below only trigger while
        // Bob is not rising.
        if(bob.velocity.y > 0) return;

        len = springs.size();
        for (int i = 0; i < len; i++) {
            Spring spring = springs.get(i);
            if (bob.position.y > spring.position.y) {
                if(bob.bounds.overlaps(spring.bounds)){
                    // Each triggering contact lowers the spring by 0.05, and the change persists.
                    spring.position.y -= 0.05f;
                    bob.hitSpring();
                    worldListener.highJump();
                }
            }
        }
    }

    public void checkLifeCollisions() {
        int len = lifes.size();
        for (int i = 0; i < len; i++) {
            Life life = lifes.get(i);
            if (bob.bounds.overlaps(life.bounds)) {
                // As with coins, the list shrinks during the loop, and len is updated to the new
                // size.
                lifes.remove(life);

                len = lifes.size();
                worldListener.life();
                // Each life picked up adds one hit Bob can absorb before a fatal hit.
                lifeNumber++;
            }
        }
    }

    public void checkObstacleCollisions() {
        int len = obstacles.size();
        for (int i = 0; i < len; i++) {
            Obstacle obstacle = obstacles.get(i);
            // Unlike birds and crabs, an obstacle only damages Bob while he is above its y.
            if (bob.position.y > obstacle.position.y) {
                if (bob.bounds.overlaps(obstacle.bounds)) {
                    lifeNumber--;
                    worldListener.hit();
                	bob.stateTime = 0;
                	if (lifeNumber < 0) bob.hitObstacle();
                }
            }
        }
    }

    public void checkCastleCollisions() {
        if(bob.bounds.overlaps(castle.bounds)) {
            // Nothing in this file resets state, so it stays NEXT_LEVEL unless checkGameOver
            // replaces it.
            state = WORLD_STATE_NEXT_LEVEL;
        }
    }

    public void checkGameOver() {
        // Game over once bob falls too far below the highest point reached
        if(heightSoFar - 9.5f > bob.position.y) {
            state = WORLD_STATE_GAME_OVER;
        }
    }
}
