/*
 * Builds and runs one vertical level. The constructor calls generateLevel once, which climbs
 * upward placing two staggered platform columns, then hazards and pickups positioned relative to
 * each main platform, and finally a chest. Each frame, update steers bob from tilt input and
 * advances every moving actor. It then tests collisions and a fall-distance game over. Results
 * reach the caller through the public score, lifeNumber and state fields, and through
 * WorldListener2 callbacks fired from the collision checks.
 */
package com.lansarel.bobjumper;

import com.badlogic.gdx.math.Vector2;
import com.lansarel.bobjumper.actors.Level2.Bat;
import com.lansarel.bobjumper.actors.Level2.Bob;
import com.lansarel.bobjumper.actors.Level2.Chest;
import com.lansarel.bobjumper.actors.Level2.Coin;
import com.lansarel.bobjumper.actors.Level2.Crab;
import com.lansarel.bobjumper.actors.Level2.Hedgehog;
import com.lansarel.bobjumper.actors.Level2.Life;
import com.lansarel.bobjumper.actors.Level2.Mushroom;
import com.lansarel.bobjumper.actors.Level2.PlatformBlock1;
import com.lansarel.bobjumper.actors.Level2.PlatformBlock2;
import com.lansarel.bobjumper.actors.Level2.Sign;
import com.lansarel.bobjumper.actors.Level2.Silk;
import com.lansarel.bobjumper.actors.Level2.Spider;
import com.lansarel.bobjumper.actors.Level2.Star;
import com.lansarel.bobjumper.utility.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World2 {

    /**
     * Callbacks fired from the collision checks: jump on landing on either platform kind, highJump
     * on a mushroom, hit on every obstacle contact, and coin, star or life on pickups. Reaching
     * the chest changes state without any callback.
     */
    public interface WorldListener2 {
        public void jump();

        public void highJump();

        public void hit();

        public void coin();

        public void star();

        public void life();
    }

    public static final float WORLD_WIDTH = Constants.WORLD_WIDTH;
    /**
     * The level is 18 base heights tall, so the placement bands in generateLevel are written as
     * multiples of WORLD_HEIGHT / 18, which equals Constants.WORLD_HEIGHT.
     */
    public static final float WORLD_HEIGHT = Constants.WORLD_HEIGHT * 18;
    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_NEXT_LEVEL = 1;
    public static final int WORLD_STATE_GAME_OVER = 2;
    /**
     * Only its y component is read in this class, to derive platform spacing in generateLevel.
     */
    public static final Vector2 gravity = new Vector2(0, -12);

    public final Bob bob;

    public final List<PlatformBlock2> platformsBlock2;
    public final List<PlatformBlock1> platformsBlock1;
    public final List<Mushroom> mushrooms;
    public final List<Hedgehog> hedgehogs;
    public final List<Bat> bats;
    public final List<Crab> crabs;
    public final List<Silk> silks;
    public final List<Spider> spiders;
    public final List<Coin> coins;
    public final List<Sign> signs;
    public final List<Star> stars;
    public final List<Life> lifes;
    /**
     * Assigned at the end of generateLevel; checkChestCollisions dereferences it, so generation
     * must run before the first update.
     */
    public Chest chest;
    public Random rand;

    public WorldListener2 worldListener2;
    /**
     * Highest y bob has reached; checkGameOver measures falls against it.
     */
    public float heightSoFar;
    /**
     * Raised by one for each coin and each star collected.
     */
    public int score;
    /**
     * Spare lives: starts at 0, gains one per Life pickup and loses one per obstacle contact; only
     * when it drops below 0 is bob knocked out.
     */
    public int lifeNumber;

    public int state;

    public World2(WorldListener2 worldListener2) {
        this.bob = new Bob(5f, 1f);
        this.worldListener2 = worldListener2;
        this.platformsBlock2 = new ArrayList<PlatformBlock2>();
        this.platformsBlock1 = new ArrayList<PlatformBlock1>();
        this.mushrooms = new ArrayList<Mushroom>();
        this.hedgehogs = new ArrayList<Hedgehog>();
        this.bats = new ArrayList<Bat>();
        this.crabs = new ArrayList<Crab>();
        this.silks = new ArrayList<Silk>();
        this.spiders = new ArrayList<Spider>();
        this.coins = new ArrayList<Coin>();
        this.signs = new ArrayList<Sign>();
        this.stars = new ArrayList<Star>();
        this.lifes = new ArrayList<Life>();
        // Must exist before generateLevel, which draws every placement from it.
        this.rand = new Random();
        generateLevel();
        this.heightSoFar = 0;
        this.score = 0;
        this.lifeNumber = 0;
        this.state = WORLD_STATE_RUNNING;
    }

    public void generateLevel() {
        float yPosPlatform2 = 4.5f;
        // With gravity.y = -12 this is 121 / 24 ≈ 5.04, so the spread is ≈ 4.54. Each step also
        // subtracts up to jumpHeight / 27 ≈ 0.19, giving consecutive platforms 4.35 to 4.54 apart.
        // The second column starts at 2, which is 2.5 below the first.
        float jumpHeight = 121f / (-gravity.y * 2);
        float yPosPlatform1 = 2f;
        float yJumpPlatFormSpread = jumpHeight - 0.5f;

        float xPos = 0f;
        // Stops half a world width below the top; the y value the loop ends on is the one given to
        // the chest.
        while (yPosPlatform2 < WORLD_HEIGHT - WORLD_WIDTH / 2) {
            // type 1 is the moving platform
            int typePlatform2 = rand.nextFloat() > 0.8f ? 1 : 0;
            // Gives an x in [1, WORLD_WIDTH - 1).
            xPos = rand.nextFloat() * (WORLD_WIDTH - 2) + 1;
            PlatformBlock2 platformBlock2 = new PlatformBlock2(typePlatform2, xPos, yPosPlatform2);
            if (platformBlock2.position.y > 0)
                platformsBlock2.add(platformBlock2);

            int typePlatform1 = rand.nextFloat() > 0.5f ? 1 : 0;
            // A random fraction of xPos, so the second column's x lies in [0, xPos), to the left
            // of the main platform's x.
            float xPosPlatform = rand.nextFloat() * xPos;
            // yPosPlatform1 is the third argument here; it starts at 2 and advances by the same
            // spread as yPosPlatform2, but with its own random draw.
            PlatformBlock1 platformBlock1 = new PlatformBlock1(typePlatform1, xPosPlatform, yPosPlatform1);
            if (platformBlock1.position.y > 0)
                platformsBlock1.add(platformBlock1);

            // Items on the main platform pick either platform.x - 0.5 or platform.x + 0.5; -1 in a
            // y value marks "no spawn".
            float xPosMushrooms = rand.nextFloat() > 0.5f ? platformBlock2.position.x - .5f
                    : platformBlock2.position.x - .5f + 1f;
            float yPosMushrooms = rand.nextFloat() > 0.7f ? platformBlock2.position.y + .5f : -1f;
            // Mushrooms appear only between 1.5 and 17 base heights and never on a moving
            // platform. The two 30% draws mean roughly 9% of fixed platforms in that band get one.
            if (yPosPlatform2 > (WORLD_HEIGHT / 18) * 1.5f && yPosPlatform2 < (WORLD_HEIGHT / 18) * 17 && rand.nextFloat() > 0.7f
                    && typePlatform2 != 1 && yPosMushrooms != -1f) {
                Mushroom mushroom = new Mushroom(xPosMushrooms, yPosMushrooms);
                mushrooms.add(mushroom);
            }

            // Not random: if platform.x - 1 is left of the centre the hedgehog goes at x - 0.5,
            // otherwise at x + 0.5.
            float xPosHedgehog = platformBlock2.position.x - 1f < WORLD_WIDTH / 2f
                    ? platformBlock2.position.x - .5f
                    : platformBlock2.position.x - .5f + 1f;
            float yPosHedgehog = rand.nextFloat() > 0.3f ? platformBlock2.position.y + .5f + 0.1f : -1f;
            // Compared with the mushroom coordinates drawn in this iteration, whether or not a
            // mushroom was actually added.
            if (yPosPlatform2 > (WORLD_HEIGHT / 18) * 0.25f && rand.nextFloat() > 0.5f && typePlatform2 != 1 && yPosHedgehog != -1f
                    && xPosHedgehog != xPosMushrooms && yPosHedgehog != yPosMushrooms) {
                Hedgehog hedgehog = new Hedgehog(xPosHedgehog, yPosHedgehog);
                hedgehogs.add(hedgehog);
            }

            //Crab
            float xPosCrab = rand.nextFloat() > 0.5f ? platformBlock2.position.x - 1
                    : platformBlock2.position.x - 1 + 2f;
            float yPosCrab = rand.nextFloat() > 0.5f ? platformBlock2.position.y + .5f + 0.09f : -1f;
            if (yPosPlatform2 > (WORLD_HEIGHT / 18) * 1.0f && yPosPlatform2 < (WORLD_HEIGHT / 18) * 17.5 && rand.nextFloat() > 0.6f
                    && typePlatform2 != 1 && yPosCrab != -1f) {
                Crab crab = new Crab((xPosCrab), yPosCrab, (platformBlock2.position.x - 1));
                crabs.add(crab);
            }

            //Silk
            float xPosSilk = rand.nextFloat() > 0.5f ? (platformBlock2.position.x - .5f + 0.1f)
                    : (platformBlock2.position.x - .5f + 0.1f + 0.85f);
            float yPosSilk = rand.nextFloat() > 0.5f ? platformBlock2.position.y - .5f - 0.2f : -1f;
            if (yPosPlatform2 > (WORLD_HEIGHT / 18) * 1.5f && yPosPlatform2 < (WORLD_HEIGHT / 18) * 16.5 && rand.nextFloat() > 0.6f
                    && typePlatform2 != 1 && yPosSilk != -1f) {
                Silk silk = new Silk((xPosSilk), yPosSilk);
                silks.add(silk);

                // Each silk gets exactly one spider, 0.125 right of it and 2 below. Its third
                // argument is 0.7 higher than that: silk y 20 gives spider y 18 and 18.7.
                float xPosSpider = silk.position.x + .125f;
                float yPosSpider = silk.position.y - 2f;
                Spider spider = new Spider((xPosSpider), yPosSpider, (silk.position.y - 1.3f));
                spiders.add(spider);
            }

            //Sign
            float xPosSign = (platformBlock1.position.x);
            // Signs sit on the second-column platform at y + 0.7 and share its x.
            float yPosSign = rand.nextFloat() > 0.5f ? platformBlock1.position.y + .5f + 0.2f : -1f;
            if (yPosPlatform2 > (WORLD_HEIGHT / 18) * 0.25f && rand.nextFloat() > 0.4f && typePlatform1 != 1
                    && yPosSign != -1f) {
                Sign sign = new Sign(xPosSign, yPosSign);
                signs.add(sign);

                // About 30% of signs carry a row of three stars 0.6 apart, 1.0 above the sign. A
                // sign at (4, 10.7) gives stars at (3.4, 11.7), (4, 11.7) and (4.6, 11.7).
                if (rand.nextFloat() > 0.7f) {
                    float yPosStar = (yPosSign + 0.9f) + 0.1f;
                    Star star1 = new Star((xPosSign - 0.6f), yPosStar);
                    Star star2 = new Star((xPosSign), yPosStar);
                    Star star3 = new Star((xPosSign + 0.6f), yPosStar);

                    stars.add(star1);
                    stars.add(star2);
                    stars.add(star3);
                }
            }

            //Coin
            float xPosCoin = rand.nextFloat() > 0.5f ? platformBlock2.position.x - .5f
                    : platformBlock2.position.x - .5f + 1f;
            // Three coin slots are stacked at platform y + 1.7, + 2.7 and + 3.7, and each is
            // present or absent independently.
            float yPosCoin = rand.nextFloat() > 0.3f ? platformBlock2.position.y + .5f + 1.2f : -1f;
            float xPosCoin2 = rand.nextFloat() > 0.5f ? platformBlock2.position.x - .5f
                    : platformBlock2.position.x - .5f + 1f;
            float yPosCoin2 = rand.nextFloat() > 0.5f ? platformBlock2.position.y + .5f + 2.2f : -1f;
            float xPosCoin3 = rand.nextFloat() > 0.5f ? platformBlock2.position.x - .5f
                    : platformBlock2.position.x - .5f + 1f;
            float yPosCoin3 = rand.nextFloat() > 0.5f ? 3.2f + (platformBlock2.position.y + .5f) : -1f;
            // Coins appear only below 90% of the height, on fixed platforms, with 45% chance. Each
            // coin is constructed, but only those with a real y are added.
            if (yPosPlatform2 < WORLD_HEIGHT * 0.9f && rand.nextFloat() > 0.55f
                    && typePlatform2 != 1) {
                // -1f marks a coin with no spawn, as for the other items.
                Coin coin1 = new Coin(xPosCoin, yPosCoin);
                if (yPosCoin != -1f) coins.add(coin1);

                Coin coin2 = new Coin(xPosCoin2, yPosCoin2);
                if (yPosCoin2 != -1f) coins.add(coin2);

                Coin coin3 = new Coin(xPosCoin3, yPosCoin3);
                if (yPosCoin3 != -1f) coins.add(coin3);
            }

            //Life
            float xPosLife = rand.nextFloat() > 0.5f ? platformBlock2.position.x - .5f
                    : platformBlock2.position.x - .5f + 1f;
            // A life floats 4.7 above the platform top.
            float yPosLife = rand.nextFloat() > 0.5f ? platformBlock2.position.y + .5f + 3.2f + 1f : -1f;
            // The 0.99 draw combined with the 50% y draw gives about 0.5% of platforms above one
            // third of the height. There is no platform-type check, so moving platforms qualify.
            if (yPosPlatform2 > WORLD_HEIGHT / 3 && rand.nextFloat() > 0.99f && yPosLife != -1f) {
                Life life = new Life(xPosLife, yPosLife);
                lifes.add(life);
            }

            //Bat
            if (yPosPlatform2 > WORLD_HEIGHT / 3 && rand.nextFloat() > 0.5f) {
                // x in [platform.x, platform.x + 1) and y in [platform.y + 1, platform.y + 3).
                float xPosBat = platformBlock2.position.x + rand.nextFloat();
                float yPosBat = (platformBlock2.position.y + 1f) + rand.nextFloat() * 2f;
                Bat bat = new Bat(xPosBat, yPosBat);
                bats.add(bat);
            }

            yPosPlatform2 = yPosPlatform2 + yJumpPlatFormSpread - rand.nextFloat() * (jumpHeight / 27);

            // The second column takes its own random draw, so the two columns drift relative to
            // each other.
            yPosPlatform1 = yPosPlatform1 + yJumpPlatFormSpread - rand.nextFloat() * (jumpHeight / 27);
        }

        // Uses the last platform's x but the next, unused y, so the chest sits one step above the
        // highest platform.
        chest = new Chest(xPos, yPosPlatform2);
    }

    /**
     * Order matters: bob and all actors move first, collisions are then tested on the new
     * positions, and game over is judged last.
     */
    public void update(float deltaTime, float accelX) {
        updateBob(deltaTime, accelX);
        updatePlatformsBlock2(deltaTime);
        updatePlatformsBlock1(deltaTime);
        updateBats(deltaTime);
        updateCrabs(deltaTime);
        updateSpiders(deltaTime);
        updateHedgehogs(deltaTime);
        updateCoins(deltaTime);
        updateLifes(deltaTime);

        // state 2: bob has been hit
        if (bob.state != Bob.BOB_STATE_HIT) checkCollisionIsItems();
        // Each obstacle hit resets bob.stateTime to 0, so obstacle checks pause until it climbs
        // past 0.3 again; without this gate one contact would drain a life every frame.
        if (bob.state != Bob.BOB_STATE_HIT && bob.stateTime > 0.3f) checkCollisionIsObstacles();

        // Runs even once bob is knocked out, so a falling hit bob still ends the game.
        checkGameOver();
    }

    public void updateBob(float deltaTime, float accelX) {
        // The ground at y 0.5 acts as a platform until bob has been hit.
        if (bob.state != Bob.BOB_STATE_HIT && bob.position.y <= 0.5f) bob.hitPlatform();
        // The tilt sign is inverted and scaled by 1/10: accelX = 5 gives -0.5 × BOB_MOVE_VELOCUTY.
        if (bob.state != Bob.BOB_STATE_HIT) bob.velocity.x = -accelX / 10 * Bob.BOB_MOVE_VELOCUTY;
        bob.update(deltaTime);
        heightSoFar = Math.max(bob.position.y, heightSoFar);
    }

    public void updatePlatformsBlock2(float deltaTime) {
        int len = platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platform = platformsBlock2.get(i);
            platform.update(deltaTime);
        }
    }

    public void updatePlatformsBlock1(float deltaTime) {
        int len1 = platformsBlock1.size();
        for (int i = 0; i < len1; i++) {
            PlatformBlock1 platform1 = platformsBlock1.get(i);
            platform1.update(deltaTime);
        }
    }

    public void updateBats(float deltaTime) {
        int len = bats.size();
        for (int i = 0; i < len; i++) {
            Bat bat = bats.get(i);
            bat.update(deltaTime);
        }
    }

    public void updateCrabs(float deltaTime) {
        int len = crabs.size();
        for (int i = 0; i < len; i++) {
            Crab crab = crabs.get(i);
            crab.update(deltaTime);
        }
    }

    public void updateSpiders(float deltaTime) {
        int len = spiders.size();
        for (int i = 0; i < len; i++) {
            Spider spider = spiders.get(i);
            spider.update(deltaTime);
        }
    }

    public void updateHedgehogs(float deltaTime) {
        int len = hedgehogs.size();
        for (int i = 0; i < len; i++) {
            Hedgehog hedgehog = hedgehogs.get(i);
            hedgehog.update(deltaTime);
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

    /**
     * Landing checks run before pickups, and the chest is tested last.
     */
    public void checkCollisionIsItems() {
        checkPlatformCollisions();
        checkPlatformBlock1Collisions();
        checkItemCollisions();
        checkStarCollisions();
        checkLifeCollisions();
        checkChestCollisions();
    }

    public void checkCollisionIsObstacles() {
        checkBatCollisions();
        checkCrabCollisions();
        checkSpiderCollisions();
        checkHedgehogCollisions();
    }

    public void checkPlatformCollisions() {
        // Landing only counts while bob is not rising, so he passes up through platforms from
        // below.
        if (bob.velocity.y > 0) return;
        int len = platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platform2 = platformsBlock2.get(i);
            // Bob must be above the platform's y and overlapping it. The loop breaks at the first
            // match, so at most one jump fires per frame.
            if (bob.position.y > platform2.position.y) {

                if (bob.bounds.overlaps(platform2.bounds)) {
                    bob.hitPlatformBlock2();
                    worldListener2.jump();
                    break;
                }
            }
        }
    }

    public void checkPlatformBlock1Collisions() {
        if (bob.velocity.y > 0) return;
        int lenBlock1 = platformsBlock1.size();
        for (int i = 0; i < lenBlock1; i++) {
            PlatformBlock1 platform1 = platformsBlock1.get(i);
            if (bob.position.y > platform1.position.y) {
                if (bob.bounds.overlaps(platform1.bounds)) {
                    bob.hitPlatformBlock1();
                    worldListener2.jump();
                    break;
                }
            }
        }
    }

    /**
     * Every overlapping bat costs a life. Starting from 0 lives, the first contact gives -1 and
     * hitBat runs; with one collected life it takes two contacts.
     */
    public void checkBatCollisions() {
        int lenBat = bats.size();
        for (int i = 0; i < lenBat; i++) {
            Bat bat = bats.get(i);

            if (bob.bounds.overlaps(bat.bounds)) {
                lifeNumber--;
                worldListener2.hit();
                bob.stateTime = 0;
                if (lifeNumber < 0) bob.hitBat();
            }
        }
    }

    public void checkLifeCollisions() {
        int len = lifes.size();
        for (int i = 0; i < len; i++) {
            Life life = lifes.get(i);

            if (bob.bounds.overlaps(life.bounds)) {
                // After removal len shrinks but i still advances, so the life that slides into
                // index i is not checked until the next frame.
                lifes.remove(life);
                len = lifes.size();
                worldListener2.life();
                lifeNumber++;
            }
        }
    }

    public void checkCrabCollisions() {
        int lenCrab = crabs.size();
        for (int i = 0; i < lenCrab; i++) {
            Crab crab = crabs.get(i);

            if (bob.bounds.overlaps(crab.bounds)) {
                lifeNumber--;
                worldListener2.hit();
                bob.stateTime = 0;
                if (lifeNumber < 0) bob.hitCrab();
            }
        }
    }

    public void checkSpiderCollisions() {
        int lenSpi = spiders.size();
        for (int i = 0; i < lenSpi; i++) {
            Spider spider = spiders.get(i);

            if (bob.bounds.overlaps(spider.bounds)) {
                lifeNumber--;
                worldListener2.hit();
                bob.stateTime = 0;
                if (lifeNumber < 0) bob.hitSpider();
            }
        }
    }

    /**
     * Coins are collected in any direction of travel. The early return below applies only to
     * mushrooms, which bounce bob only while he is falling.
     */
    public void checkItemCollisions() {
        int len = coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = coins.get(i);

            if (bob.bounds.overlaps(coin.bounds)) {
                coins.remove(coin);
                len = coins.size();
                worldListener2.coin();
                score++;
            }
        }
        if (bob.velocity.y > 0) return;

        int len2 = mushrooms.size();
        for (int i = 0; i < len2; i++) {
            Mushroom mushroom = mushrooms.get(i);
            if (bob.position.y > mushroom.position.y) {

                if (bob.bounds.overlaps(mushroom.bounds)) {
                    // Each bounce sinks the mushroom 0.05 further.
                    mushroom.position.y -= 0.05f;
                    bob.hitMushroom();
                    worldListener2.highJump();
                }
            }
        }

    }

    public void checkStarCollisions() {
        int len = stars.size();
        for (int i = 0; i < len; i++) {
            Star star = stars.get(i);

            if (bob.bounds.overlaps(star.bounds)) {
                stars.remove(star);
                len = stars.size();
                worldListener2.star();
                score++;
            }
        }

    }

    public void checkHedgehogCollisions() {
        int lenHedg = hedgehogs.size();
        for (int i = 0; i < lenHedg; i++) {
            Hedgehog hedgehog = hedgehogs.get(i);

            // A hedgehog hurts only when bob's y is above its own.
            if (bob.position.y > hedgehog.position.y) {

                if (bob.bounds.overlaps(hedgehog.bounds)) {
                    lifeNumber--;
                    worldListener2.hit();
                    bob.stateTime = 0;
                    if (lifeNumber < 0) bob.hitHedgehog();
                }
            }
        }
    }

    public void checkChestCollisions() {
        // Only sets state; the caller is expected to react to WORLD_STATE_NEXT_LEVEL.
        if (bob.bounds.overlaps(chest.bounds)) {
            state = WORLD_STATE_NEXT_LEVEL;
        }
    }

    public void checkGameOver() {
        // Falling more than 9.5 below the best height ends the game: with heightSoFar 30, a y of
        // 20.4 triggers it and 20.6 does not.
        if (heightSoFar - 9.5f > bob.position.y) {
            state = WORLD_STATE_GAME_OVER;
        }
    }

}
