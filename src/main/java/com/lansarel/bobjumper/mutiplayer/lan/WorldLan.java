/*
 * Builds one tall random level and then steps it frame by frame. The constructor fills the actor
 * lists through generateLevel; update then advances every actor and checks Bob against them.
 * Contact results reach the caller through WorldListener callbacks and the score and lifeNumber
 * counters. Item and platform checks run only while Bob is not in hit state. Hazard checks also
 * need bob.stateTime above 0.3, and every hazard hit resets that time to zero, which gives a short
 * grace window between hits.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

import com.badlogic.gdx.ai.steer.behaviors.Wander;
import com.badlogic.gdx.math.MathUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WorldLan {
    /**
     * Callbacks fired from the collision checks: jump on landing on a block, highJump on a spring,
     * hit on touching a bird, crab or obstacle, and coin or life on a pickup.
     */
    public interface WorldListener {
        public void jump();
        public void highJump();
        public void hit();
        public void coin();
        public void life();
        public void star();
    }
    public static final float WORLD_WIDTH = 10;
    public static final float WORLD_HEIGHT = 278.12f;
    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_NEXT_LEVEL = 1;
    public static final int WORLD_STATE_GAME_OVER = 2;
    /**
     * Used by generateLevel to work out how high Bob can jump, and so how far apart block rows are
     * placed.
     */
    public static final Vector2 gravity = new Vector2(0, -12);

    public WorldListener worldListener;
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
    /**
     * Reassigned for every crab created, so it holds only the last crab's behaviour; each crab
     * keeps its own through setSteeringBehavior.
     */
    public Wander<Vector2> wanderSB;

    public Random rand;
    public float heightSoFar;
    public int score;
    /**
     * Extra-life counter starting at 0. Hazard hits lower it, life pickups raise it, and Bob
     * enters a hit state only once it drops below zero.
     */
    public int lifeNumber;
    public int state;

    public WorldLan(WorldListener worldListener) {
        this.bob = new Bob(5, 1);
        this.worldListener = worldListener;
        this.platformsBlock2 = new ArrayList<PlatformBlock2>();
        this.platformsBlock1 = new ArrayList<PlatformBlock1>();
        this.springs = new ArrayList<Spring>();
        this.birds = new ArrayList<Bird>();
        this.crabs = new ArrayList<Crab>();
        this.coins = new ArrayList<Coin>();
        this.lifes = new ArrayList<Life>();
        this.obstacles = new ArrayList<Obstacle>();

        this.worldListener = worldListener;
        this.rand = new Random();
        // Must come after rand and all lists are created, because generation reads rand and adds
        // to every list.
        generateLevel();

        this.heightSoFar = 0;
        this.score = 0;
        this.lifeNumber = 0;
        this.state = WORLD_STATE_RUNNING;
    }


    public void generateLevel() {
        // v^2 / 2g for a jump velocity of 11
        float maxJumpHeight = 121f / (2 * -gravity.y);
        // Two staggered rows climb together: y1 for the wide PlatformBlock2 and y2 for the small
        // PlatformBlock1, offset by 2.5.
        float y1 = 4.5f;
        float y2 = 2;
        // Stops once y1 reaches 278.12 - 5 = 273.12, leaving room for the castle.
        while (y1 < WORLD_HEIGHT - WORLD_WIDTH / 2) {
            // About 20% of wide blocks are type 1. Those never get a spring, obstacle, crab or
            // coins.
            int type = rand.nextFloat() > 0.8f ? 1 : 0;
            // Keeps x in [1, 9), so a 2-wide block centred at x stays inside the 10-wide world.
            float x = rand.nextFloat() * 8 + 1;
            PlatformBlock2 platform2 = new PlatformBlock2(type, x, y1);
            if(platform2.position.y > 0) platformsBlock2.add(platform2);

            int type1 = rand.nextFloat() > 0.8f ? 1 : 0;
            // The small block's x falls in [0, x), so it is never to the right of the wide block's
            // centre.
            float x1 = rand.nextFloat() * (x);
            PlatformBlock1 platform1 = new PlatformBlock1(type1, x1, y2);
            if(platform1.position.y > 0) platformsBlock1.add(platform1);

            float springX;
            if (rand.nextFloat() > 0.5f) {
                // The spring sits half a unit left or right of the wide block's centre.
                springX = platform2.position.x - 0.5f;
            } else {
                springX = platform2.position.x - 0.5f + 1;
            }

            float springY;
            // Only a 30% roll gives a real height; -1 marks "no spring spot".
            if (rand.nextFloat() > 0.7f) {
                springY = platform2.position.y + 0.5f + 0.1f;
            } else {
                springY = -1;
            }
            // Needs y1 between 24.54 and 261.76, a further 40% roll, a non-type-1 block and a spot
            // from the roll above, which comes to roughly 0.3 * 0.4 * 0.8 ≈ 10% of rows in range.
            if (y1 > 24.54f && y1 < 261.76f
                    && rand.nextFloat() > 0.6f && y1 > 18.541332f && type != 1 && springY != -1) {
                Spring spring = new Spring(springX, springY);
                springs.add(spring);
            }
            // obstacle
            float obstacleX;
            // Blocks centred left of x = 6 put the obstacle on their left half, the rest on their
            // right half.
            if (platform2.position.x - 1 < 5) {
                obstacleX = platform2.position.x - 0.5f;
            } else {
                obstacleX = platform2.position.x - 0.5f + 1;
            }
            float obstacleY;
            // A set obstacleY equals platform y + 0.6, the same formula as a set springY.
            if (rand.nextFloat() > 0.1f) {
                obstacleY = platform2.position.y + 0.5f + 0.1f;
            } else {
                obstacleY = -1;
            }
            // Because a set obstacleY and a set springY are always equal, this test only passes on
            // rows whose spring roll gave -1. Obstacles therefore never appear on a row that
            // rolled a spring spot.
            if (y1 > 4.09f && rand.nextFloat() > 0.3f && type != 1 && obstacleY != -1 && obstacleX != springX && obstacleY != springY) {
                Obstacle obstacle = new Obstacle(obstacleX, obstacleY);
                obstacles.add(obstacle);
            }

            //crab
            float crabX;
            if (rand.nextFloat() > 0.5f) {
                // Chooses x - 1 or x + 1, the two ends of a wide block drawn 2 units wide. The
                // third constructor argument is the block's left end.
                crabX = platform2.position.x - 1;
            } else {
                crabX = platform2.position.x - 1 + 2;
            }
            float crabY;
            if (rand.nextFloat() > 0.5f) {
                crabY = platform2.position.y + 0.5f + 0.09f;
            } else {
                crabY = -1;
            }
            // Crabs only appear between heights 16.36 and 269.94, on half the rolls.
            if (y1 > 16.36f && y1 < 269.9400100708008
                    && rand.nextFloat() > 0.5f && type != 1 && crabY != -1) {
                Crab crab = new Crab(crabX, crabY, platform2.position.x - 1);
                crab.setMaxLinearAcceleration(50f);
                crab.setMaxLinearSpeed(80f);
                crab.setMaxAngularAcceleration(10f);
                crab.setMaxAngularSpeed(5f);
                // Wander steering drives the crab's movement. The wander rate is PI2 * 4, four
                // full turns expressed in radians.
                wanderSB = new Wander<Vector2>(crab)
                        .setFaceEnabled(true)
                        .setAlignTolerance(0.001f)
                        .setDecelerationRadius(5)
                        .setTimeToTarget(0.1f)
                        .setWanderOffset(90)
                        .setWanderOrientation(10)
                        .setWanderRadius(40)
                        .setWanderRate(MathUtils.PI2 * 4);
                crab.setSteeringBehavior(wanderSB);
                crabs.add(crab);
            }

            // coins above the block
            float coinX1, coinX2, coinX3, coinY1, coinY2, coinY3;
            // Three stacked coins sit at 1.7, 2.7 and 3.7 above the block centre, each
            // independently shifted half a unit left or right.
            if (rand.nextFloat() > 0.5f) {
                coinX1 = platform2.position.x - 0.5f;
            } else {
                coinX1 = platform2.position.x - 0.5f + 1;
            }
            coinY1 = platform2.position.y + 0.5f + 1.2f;

            if (rand.nextFloat() > 0.5f) {
                coinX2 = platform2.position.x - 0.5f;
            } else {
                coinX2 = platform2.position.x - 0.5f + 1;
            }
            coinY2 = platform2.position.y + 0.5f + 2.2f;

            if (rand.nextFloat() > 0.5f) {
                coinX3 = platform2.position.x - 0.5f;
            } else {
                coinX3 = platform2.position.x - 0.5f + 1;
            }
            coinY3 = platform2.position.y + 0.5f + 3.2f;
            // Either all three coins are placed or none, on a 45% roll below height 250.31, and
            // never over type-1 blocks.
            if (y1 < 250.30798f && rand.nextFloat() > 0.55f && type != 1) {
                Coin coin = new Coin(coinX1, coinY1);
                coins.add(coin);
                Coin coin2 = new Coin(coinX2, coinY2);
                coins.add(coin2);
                Coin coin3 = new Coin(coinX3, coinY3);
                coins.add(coin3);
            }

            // coin above the small block
            float coinX4 = platform1.position.x - 1 + 1;
            float coinY4 = platform1.position.y + 0.5f + 0.5f;
            if (y2 < 250.30798f && rand.nextFloat() > 0.75f && type1 != 1) {
                Coin coin = new Coin(coinX4, coinY4);
                coins.add(coin);
            }

            // Some life
            float lifeX;
            if (rand.nextFloat() > 0.5f) {
                lifeX = platform2.position.x - 0.5f;
            } else {
                lifeX = platform2.position.x - 0.5f + 1;
            }
            float lifeY;
            if (rand.nextFloat() > 0.5f) {
                lifeY = platform2.position.y + 0.5f + 3.2f + 1;
            } else {
                lifeY = -1;
            }

            // The 50% lifeY roll and the 1% roll together give about a 0.5% chance per row above
            // height 92.7.
            if (y1 > 92.706665f && rand.nextFloat() > 0.99f && lifeY != -1) {
                Life life = new Life(lifeX, lifeY);
                lifes.add(life);
            }


            /**
             * GENERATE RANDOM BIRDS position
             */
            if(y1 > 92.706665f && rand.nextFloat() > 0.7f) {
                // Birds hover over the wide block, with x in [x, x + 1) and y in [y + 1, y + 3).
                float eX = platform2.position.x + rand.nextFloat();
                float eY = platform2.position.y + 1
                        + Math.abs(rand.nextFloat() * 2f);
                Bird bird = new Bird(eX, eY);
                birds.add(bird);
            }

            float jumperHalfHeight = 0.5f;

            // Each row rises by 5.042 - 0.5 = 4.542, less up to 5.042 / 30 ≈ 0.168, so steps fall
            // between about 4.37 and 4.54.
            y1 += (maxJumpHeight - jumperHalfHeight);
            y1 -= (rand.nextFloat() * (maxJumpHeight / 30));

            y2 += (maxJumpHeight - jumperHalfHeight);
            y2 -= (rand.nextFloat() * (maxJumpHeight / 30));


        }

        // Placed centred in x at the first y1 past 273.12, above the last row.
        castle = new Castle(WORLD_WIDTH/2, y1);
    }

    /**
     * All actors move first, then contacts are checked against the new positions, and the
     * game-over test runs last.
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
        if (bob.state != Bob.BOB_STATE_HIT) checkCollisionIsItems();

        // The 0.3 s stateTime floor stops one contact from costing a life on every frame, because
        // each hit sets stateTime back to 0.
        if (bob.state != Bob.BOB_STATE_HIT && bob.stateTime > 0.3f) checkCollisionIsObstacles();
        checkGameOver();
    }

    public void updateBob(float deltaTime, float accelX) {
        // At y = 0.5 or below the ground acts as a platform, so Bob cannot fall out of the world
        // before being hit.
        if (bob.state != Bob.BOB_STATE_HIT && bob.position.y <= 0.5f) {
            bob.hitPlatform();
        }
        if (bob.state != Bob.BOB_STATE_HIT)
            bob.velocity.x = -accelX / 10 * Bob.BOB_MOVE_VELOCUTY;
        bob.update(deltaTime);
        // Keeps the highest y Bob has reached, read by checkGameOver.
        heightSoFar = Math.max(bob.position.y, heightSoFar);
    }

    public void updatePlatformsBlock2(float deltaTime) {
        int len = platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platform2 = platformsBlock2.get(i);
            platform2.update(deltaTime);

        }
    }

    public void updatePlatformsBlock1(float deltaTime) {
        int len = platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platform1 = platformsBlock1.get(i);
            platform1.update(deltaTime);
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

    public void checkItemCollisions() {
        int len = coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = coins.get(i);
            if (bob.bounds.overlaps(coin.bounds)) {
                coins.remove(coin);
                // Refreshing len after removal keeps get(i) inside the shrunken list.
                len = coins.size();
                worldListener.coin();
                score++;
            }
        }

        // Springs only act while Bob is falling or at rest, so he passes through them on the way
        // up.
        if (bob.velocity.y > 0) {
            return;
        }
        int len2 = springs.size();
        for (int i = 0; i < len2; i++) {
            Spring spring = springs.get(i);
            // Bob's centre must be above the spring's, so only a landing from above triggers it.
            if (bob.position.y > spring.position.y) {
                if (bob.bounds.overlaps(spring.bounds)) {
                    // Each bounce lowers the spring by 0.05; repeated bounces keep moving it down.
                    spring.position.y -= 0.05f;
                    bob.hitSpring();
                    worldListener.highJump();
                }
            }
        }
    }

    public void checkPlatformBlock2Collisions() {
        // A rising Bob passes up through blocks; only a falling one lands on them.
        if (bob.velocity.y > 0) {
            return;
        }
        int len = platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platform2 = platformsBlock2.get(i);
            if (bob.position.y > platform2.position.y) {
                if (bob.bounds.overlaps(platform2.bounds)) {
                    bob.hitPlatformBlock2();
                    worldListener.jump();
                    // Stops at the first block landed on, so one frame yields at most one jump and
                    // one callback.
                    break;
                }
            }
        }
    }

    public void checkPlatformBlock1Collisions() {
        if (bob.velocity.y > 0) {
            return;
        }
        int len = platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platform1 = platformsBlock1.get(i);
            if (bob.position.y > platform1.position.y) {
                if (bob.bounds.overlaps(platform1.bounds)) {
                    bob.hitPlatformBlock1();
                    worldListener.jump();
                    break;
                }
            }
        }
    }

    public void checkBirdCollisions() {
        int len = birds.size();
        for (int i = 0; i < len; i++) {
            Bird bird = birds.get(i);
            if (bob.bounds.overlaps(bird.bounds)) {
                // Every overlapping bird costs a life, with no height test. For example,
                // lifeNumber 0 becomes -1 after one hit and Bob enters the hit state, while 1
                // becomes 0 and Bob keeps playing.
                lifeNumber--;
                worldListener.hit();
                bob.stateTime = 0f;
                if (lifeNumber < 0) {
                    bob.hitBird();
                }
            }
        }
    }

    public void checkObstacleCollisions() {
        int len = obstacles.size();
        for (int i = 0; i < len; i++) {
            Obstacle obstacle = obstacles.get(i);
            // Unlike birds and crabs, an obstacle only counts when Bob's centre is above its
            // centre.
            if (bob.position.y > obstacle.position.y) {
                if (bob.bounds.overlaps(obstacle.bounds)) {
                    lifeNumber--;
                    worldListener.hit();
                    bob.stateTime = 0;
                    if (lifeNumber < 0) {
                        bob.hitObstacle();
                    }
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
                bob.stateTime = 0f;
                if (lifeNumber < 0) {
                    bob.hitCrab();
                }
            }
        }
    }

    public void checkLifeCollisions() {
        int len = lifes.size();
        for (int i = 0; i < len; i++) {
            Life life = lifes.get(i);
            if (bob.bounds.overlaps(life.bounds)) {
                lifes.remove(life);
                len = lifes.size();
                worldListener.life();
                // Raising lifeNumber lets Bob survive one more hazard hit before going below zero.
                lifeNumber++;

            }
        }
    }

    public void checkCastleCollisions() {
        bob.bounds.overlaps(castle.bounds);
    }

    public void checkGameOver() {
        if (heightSoFar - WORLD_WIDTH / 2 > (bob.position.y)) {
        }
    }

}
