/*
 * Builds and runs one tall jumping level. The constructor creates the actor lists and `rand`, and
 * `generateLevel` fills them row by row from the bottom up, placing a `Snake` above the last row
 * as the goal. Each frame, `update` moves Bob and every actor, then runs the collision checks.
 * Those checks change `score`, `lifeNumber` and `state`, and report events through
 * `WorldListener4`. `bob` is static, so building a new `World4` replaces the one shared instance.
 */
package com.lansarel.bobjumper;

import com.badlogic.gdx.math.Vector2;
import com.lansarel.bobjumper.actors.Level4.Bee;
import com.lansarel.bobjumper.actors.Level4.Bob;
import com.lansarel.bobjumper.actors.Level4.Coin;
import com.lansarel.bobjumper.actors.Level4.EvilFlower;
import com.lansarel.bobjumper.actors.Level4.Life;
import com.lansarel.bobjumper.actors.Level4.PlatformBlock1;
import com.lansarel.bobjumper.actors.Level4.PlatformBlock2;
import com.lansarel.bobjumper.actors.Level4.Sign;
import com.lansarel.bobjumper.actors.Level4.Silk;
import com.lansarel.bobjumper.actors.Level4.Snail;
import com.lansarel.bobjumper.actors.Level4.Snake;
import com.lansarel.bobjumper.actors.Level4.Spider;
import com.lansarel.bobjumper.actors.Level4.Spring;
import com.lansarel.bobjumper.actors.Level4.Star;
import com.lansarel.bobjumper.utility.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World4 {
    public static final float WORLD_WIDTH = Constants.WORLD_WIDTH;
    /**
     * The level is twenty screens tall, so the height bands in `generateLevel` written as
     * `WORLD_HEIGHT / 20 * n` mean "n screens up".
     */
    public static final float WORLD_HEIGHT = Constants.WORLD_HEIGHT * 20f;
    /**
     * In this class gravity only feeds the row spacing in `generateLevel`. It is a shared mutable
     * static, so changing its y also changes that spacing for later levels.
     */
    public static final Vector2 gravity = new Vector2(0, -12);

    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_NEXT_LEVEL = 1;
    public static final int WORLD_STATE_GAME_OVER = 2;

    /**
     * Static, so every construction overwrites it, and readers reach it without a `World4`
     * instance.
     */
    public static Bob bob;
    public final List<PlatformBlock2> platformsBlock2;
    public final List<PlatformBlock1> platformsBlock1;
    public final List<Spring> springs;
    public final List<EvilFlower> evilFlowers;
    public final List<Bee> bees;
    public final List<Snail> snails;
    public final List<Silk> silks;
    public final List<Spider> spiders;
    public final List<Coin> coins;
    public final List<Life> lifes;
    public final List<Sign> signs;
    public final List<Star> stars;
    public Snake snake;
    public WorldListener4 worldListener4;
    public Random rand;
    /**
     * Highest y Bob has reached. It never decreases, and `checkGameOver` measures falls against
     * it.
     */
    public float heightSoFar;
    public int score;
    /**
     * Counts spare lives and starts at 0. The first obstacle hit therefore takes it to -1, which
     * puts Bob into his hit state.
     */
    public int lifeNumber;
    /**
     * Holds one of the `WORLD_STATE_*` constants. Only the snake and game-over checks change it.
     */
    public int state;

    public World4(WorldListener4 worldListener4) {
        bob = new Bob(5, 1);
        this.worldListener4 = worldListener4;

        platformsBlock2 = new ArrayList<PlatformBlock2>();
        platformsBlock1 = new ArrayList<PlatformBlock1>();

        springs = new ArrayList<Spring>();
        evilFlowers = new ArrayList<EvilFlower>();
        bees = new ArrayList<Bee>();
        snails = new ArrayList<Snail>();

        silks = new ArrayList<Silk>();
        spiders = new ArrayList<Spider>();

        coins = new ArrayList<Coin>();
        lifes = new ArrayList<Life>();
        signs = new ArrayList<Sign>();
        stars = new ArrayList<Star>();

        rand = new Random();
        // Must run after every list and `rand` exist, because it fills them.
        generateLevel();

        heightSoFar = 0;
        score = 0;
        lifeNumber = 0;
        state = WORLD_STATE_RUNNING;
    }

    public void generateLevel() {

        // 2 * -gravity.y is 24, so jumpHeight is about 5.04. Each pass raises y and y1 by
        // jumpHeight - 0.5, about 4.54, and then lowers each by up to jumpHeight / 24, about 0.21.
        // Rows therefore end up about 4.33 to 4.54 apart.
        float jumpHeight = 121f / (2 * -gravity.y);
        // Two interleaved row streams: y places each `PlatformBlock2`, and y1, starting 2.5 lower,
        // places each `PlatformBlock1`.
        float y = 4.5f;
        float y1 = 2f;

        // Rows stop half a world width below the top, which leaves room for the snake placed at
        // the final y.
        while (y < WORLD_HEIGHT - WORLD_WIDTH / 2) {
            // type 1 marks a platform that releases, 0 a normal one
            int type = rand.nextFloat() > 0.8f ? 1 : 0;
            // x lies in [1, `WORLD_WIDTH` - 1), so a block centred there keeps one unit of margin
            // on each side.
            float x = rand.nextFloat() * (WORLD_WIDTH - 2) + 1;
            PlatformBlock2 block = new PlatformBlock2(type, x, y);
            // A block whose position is at or below 0 is built but never added.
            if (block.position.y > 0) {
                platformsBlock2.add(block);
            }

            int type1 = rand.nextFloat() > 0.8f ? 1 : 0;
            // x1 lies in [0, x), so the small platform always sits left of the large one's centre.
            float x1 = rand.nextFloat() * x;
            PlatformBlock1 block1 = new PlatformBlock1(type1, x1, y1);
            if (block1.position.y > 0) {
                platformsBlock1.add(block1);
            }

            // Like most x choices below, this is a coin flip between block x - 0.5 and block x +
            // 0.5.
            float xSpring = rand.nextFloat() > 0.5f ? block.position.x - 0.5f : block.position.x - 0.5f + 1;
            // -1 is the "skip" marker checked in the guard below. Together with the 0.25 roll, a
            // spring appears on about 12.5% of eligible type-0 rows.
            float ySpring = rand.nextFloat() > 0.5f ? block.position.y + 0.5f + 0.1f : -1;
            // Springs only appear between 1.5 and 17 screens up, and never on a type-1 block.
            if (y > WORLD_HEIGHT / 20 * 1.5f && y < WORLD_HEIGHT / 20 * 17 && rand.nextFloat() > 0.75f
                    && type != 1 && ySpring != -1) {
                Spring spring = new Spring(xSpring, ySpring);
                springs.add(spring);
            }


            // The side is fixed, not random. If the block's left part (x - 1) lies left of centre,
            // the flower goes at x - 0.5, otherwise at x + 0.5.
            float xEvil = (block.position.x - 1) < (WORLD_WIDTH / 2) ? block.position.x - 0.5f : block.position.x - 0.5f + 1;
            float yEvil = rand.nextFloat() > 0.3f ? block.position.y + 0.5f + 0.1f : -1;
            // When the spring roll gave a height, `ySpring` equals `yEvil`'s non-skip value (block
            // y + 0.6). So a flower appears only on rows where the spring height roll came out -1,
            // whether or not a spring was added.
            if (y > WORLD_HEIGHT / 20 * 0.5f && y < WORLD_HEIGHT / 20 * 18.5f && rand.nextFloat() > 0.3f
                    && type != 1 && yEvil != -1 && xEvil != xSpring && yEvil != ySpring) {
                EvilFlower evilFlower = new EvilFlower(xEvil, yEvil);
                evilFlowers.add(evilFlower);
            }

            float xSnail = rand.nextFloat() > 0.5f ? block.position.x - 1 : block.position.x - 1 + 2;
            // A snail sits 0.79 above the block centre. Other items on the block use an offset of
            // 0.6.
            float ySnail = rand.nextFloat() > 0.5f ? block.position.y + 0.5f + 0.29f : -1;
            if (y > WORLD_HEIGHT / 20 * 0.75f && y < WORLD_HEIGHT / 20 * 19f && rand.nextFloat() > 0.6f
                    && type != 1 && ySnail != -1) {
                Snail snail = new Snail(xSnail, ySnail, block.position.x - 1);
                snails.add(snail);
            }

            // The silk goes at block x - 0.4 or x + 0.45, and hangs 0.7 under the block when
            // placed.
            float xSilk = rand.nextFloat() > 0.5f ? block.position.x - 0.5f + 0.1f : block.position.x - 0.5f + 0.1f + 0.85f;
            float ySilk = rand.nextFloat() > 0.5f ? block.position.y - 0.5f - 0.2f : -1;
            if (y > WORLD_HEIGHT / 20 * 1f && y < WORLD_HEIGHT / 20 * 19.5 && rand.nextFloat() > 0.6f
                    && type != 1 && ySilk != -1) {
                Silk silk = new Silk(xSilk, ySilk);
                silks.add(silk);

                // Each spider is added only together with its silk. It hangs 2 below the silk's
                // position, and its third argument is 1.3 below it.
                float xSpider = silk.position.x + 0.125f;
                float ySpider = silk.position.y - 2f;
                Spider spider = new Spider(xSpider, ySpider, silk.position.y - 1.3f);
                spiders.add(spider);
            }

            // Signs belong to the small `PlatformBlock1`, so they are gated by type1 rather than
            // type.
            float xSign = block1.position.x;
            float ySign = rand.nextFloat() > 0.5f ? block1.position.y + 0.5f + 0.2f : -1;
            if (y > WORLD_HEIGHT / 20 * 0.25f && y < WORLD_HEIGHT / 20 * 17 && rand.nextFloat() > 0.7f
                    && type1 != 1 && ySign != -1) {
                Sign sign = new Sign(xSign, ySign);
                signs.add(sign);

                if (rand.nextFloat() > 0.5f) {
                    // Three stars 0.6 apart form a row 1.0 above the sign. For example, a sign at
                    // x = 2 gets stars at x = 1.4, 2 and 2.6.
                    float ySigns = ySign + 0.9f + 0.1f;
                    Star star1 = new Star(xSign - .6f, ySigns);
                    Star star2 = new Star(xSign, ySigns);
                    Star star3 = new Star(xSign + .6f, ySigns);
                    stars.add(star1);
                    stars.add(star2);
                    stars.add(star3);
                }
            }

            // The three coins stack at 1.7, 2.7 and 3.7 above the block centre, each on an
            // independently chosen side.
            float xCoin1 = rand.nextFloat() > 0.5f ? block.position.x - 0.5f : block.position.x - 0.5f + 1;
            float yCoin1 = block.position.y + 0.5f + 1.2f;
            float xCoin2 = rand.nextFloat() > 0.5f ? block.position.x - 0.5f : block.position.x - 0.5f + 1;
            float yCoin2 = block.position.y + 0.5f + 2.2f;
            float xCoin3 = rand.nextFloat() > 0.5f ? block.position.x - 0.5f : block.position.x - 0.5f + 1;
            float yCoin3 = block.position.y + 0.5f + 3.2f;
            // Coins come all three or none: a 40% chance on type-0 rows below 90% of the height.
            if (y < WORLD_HEIGHT * 0.9f && rand.nextFloat() > 0.6f
                    && type != 1) {
                Coin coin1 = new Coin(xCoin1, yCoin1);
                coins.add(coin1);
                Coin coin2 = new Coin(xCoin2, yCoin2);
                coins.add(coin2);
                Coin coin3 = new Coin(xCoin3, yCoin3);
                coins.add(coin3);
            }

            float xLife = rand.nextFloat() > 0.5f ? block.position.x - 0.5f : block.position.x - 0.5f + 1;
            // At 4.7 above the block, a life sits one unit over the top coin.
            float yLife = rand.nextFloat() > 0.5f ? block.position.y + 0.5f + 3.2f + 1 : -1;
            // Only in the upper two thirds of the level. The two rolls give about a 2.5% chance
            // per row, with no platform-type test.
            if (y > WORLD_HEIGHT / 3f && rand.nextFloat() > 0.95f && yLife != -1) {
                Life life = new Life(xLife, yLife);
                lifes.add(life);
            }

            // A bee sits 0 to 1 right of the block centre and 1 to 3 above it, with no
            // platform-type test.
            float xBee = block.position.x + rand.nextFloat();
            float yBee = block.position.y + 1 + rand.nextFloat() * 2;
            if (y > WORLD_HEIGHT / 3f && rand.nextFloat() > 0.7f) {
                Bee bee = new Bee(xBee, yBee);
                bees.add(bee);
            }



            y += (jumpHeight - 0.5f);
            y1 += (jumpHeight - 0.5f);
            y -= (rand.nextFloat() * (jumpHeight / 24));
            y1 -= (rand.nextFloat() * (jumpHeight / 24));
        }
        float xSnake = WORLD_WIDTH / 2;
        // After the loop, y is already the first row position past the loop bound, so the snake
        // sits one row above the top platforms.
        float ySnake = y;
        snake = new Snake(xSnake, ySnake);
    }

    /**
     * Bob and all actors move first, so every collision test sees this frame's positions. The
     * game-over test runs even while Bob is hit.
     */
    public void update(float deltaTime, float accelX) {
        updateBob(deltaTime, accelX);
        updatePlatformsBlock2(deltaTime);
        updatePlatformsBlock1(deltaTime);
        updateBees(deltaTime);
        updateSnails(deltaTime);
        updateEvilFlowers(deltaTime);
        updateSpiders(deltaTime);
        updateCoins(deltaTime);
        updateLifes(deltaTime);
        // state 2 means bob has been hit
        if (bob.state != Bob.BOB_STATE_HIT) {
            checkCollisionIsItems();
        }
        // Every obstacle hit sets `bob.stateTime` to 0. Obstacle checks then pause until it passes
        // 0.3 again, so one touch is not counted every frame.
        if (bob.state != Bob.BOB_STATE_HIT && bob.stateTime > 0.3f) {
            checkCollisionIsObstacles();
        }
        checkGameOver();
    }

    public void updateBob(float deltaTime, float accelX) {
        // Dropping to y 0.5 acts as a floor bounce unless Bob is already hit.
        if (bob.state != Bob.BOB_STATE_HIT && bob.position.y <= 0.5f)
            bob.hitPlatform();
        if (bob.state != Bob.BOB_STATE_HIT)
            bob.velocity.x = -accelX / 10 * Bob.BOB_MOVE_VELOCUTY;
        bob.update(deltaTime);
        heightSoFar = Math.max(bob.position.y, heightSoFar);
    }

    public void updatePlatformsBlock2(float deltaTime) {
        // `len` can be cached because updating a platform does not add to or remove from these
        // lists.
        int len = platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platform = platformsBlock2.get(i);
            platform.update(deltaTime);
        }
    }

    public void updatePlatformsBlock1(float deltaTime) {
        int len = platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platform = platformsBlock1.get(i);
            platform.update(deltaTime);
        }
    }

    public void updateBees(float deltaTime) {
        int len = bees.size();
        for (int i = 0; i < len; i++) {
            Bee bee = bees.get(i);
            bee.update(deltaTime);
        }
    }

    public void updateSnails(float deltaTime) {
        int len = snails.size();
        for (int i = 0; i < len; i++) {
            Snail snail = snails.get(i);
            snail.update(deltaTime);
        }
    }

    public void updateEvilFlowers(float deltaTime) {
        int len = evilFlowers.size();
        for (int i = 0; i < len; i++) {
            EvilFlower evilFlower = evilFlowers.get(i);
            evilFlower.update(deltaTime);
        }
    }

    public void updateSpiders(float deltaTime) {
        int len = spiders.size();
        for (int i = 0; i < len; i++) {
            Spider spider = spiders.get(i);
            spider.update(deltaTime);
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
        checkStarCollisions();
        checkLifeCollisions();
        checkSnakeCollisions();
    }

    public void checkCollisionIsObstacles() {
        checkSnailCollisions();
        checkBeeCollisions();
        checkSpiderCollisions();
        checkEvilFlowerCollisions();
    }

    public void checkPlatformBlock2Collisions() {
        // Landing counts only while Bob is not rising and his centre is above the platform's. The
        // break limits it to one bounce and one jump sound per frame.
        if (bob.velocity.y > 0) return;
        int len = platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platform = platformsBlock2.get(i);
            if (bob.position.y > platform.position.y) {
                if (bob.bounds.overlaps(platform.bounds)) {
                    bob.hitPlatformBlock2();
                    worldListener4.jump();
                    break;
                }
            }
        }
    }

    public void checkPlatformBlock1Collisions() {
        if (bob.velocity.y > 0) return;
        int len = platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platform = platformsBlock1.get(i);
            if (bob.position.y > platform.position.y) {
                if (bob.bounds.overlaps(platform.bounds)) {
                    bob.hitPlatformBlock1();
                    worldListener4.jump();
                    break;
                }
            }
        }
    }

    /**
     * After a removal, `len` is refreshed but i still advances. The coin that shifted into slot i
     * is then checked on the next frame.
     */
    public void checkItemCollisions() {
        int len = coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = coins.get(i);
            if (bob.bounds.overlaps(coin.bounds)) {
                coins.remove(coin);
                len = coins.size();
                worldListener4.coin();
                score++;
            }
        }
        // Coins are collected while rising, but springs only trigger on the way down. There is no
        // break, so every overlapping spring is pressed 0.05 lower and fires `hitSpring`.
        if (bob.velocity.y > 0) return;
        len = springs.size();
        for (int i = 0; i < len; i++) {
            Spring spring = springs.get(i);
            if (bob.position.y > spring.position.y) {
                if (bob.bounds.overlaps(spring.bounds)) {
                    spring.position.y -= 0.05f;
                    bob.hitSpring();
                    worldListener4.highJump();
                }
            }
        }
    }

    /**
     * Each life picked up adds one spare hit to `lifeNumber`. Removal follows the same index
     * pattern as coins.
     */
    public void checkLifeCollisions() {
        int len = lifes.size();
        for (int i = 0; i < len; i++) {
            Life life = lifes.get(i);
            if (bob.bounds.overlaps(life.bounds)) {
                lifes.remove(life);
                len = lifes.size();
                worldListener4.life();
                lifeNumber++;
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
                worldListener4.star();
                score++;
            }
        }
    }

    /**
     * Each overlapping bee costs one life. Only when `lifeNumber` goes below 0 does `hitBee`
     * change Bob, so 1 → 0 only sounds a hit, while 0 → -1 knocks him out.
     */
    public void checkBeeCollisions() {
        int len = bees.size();
        for (int i = 0; i < len; i++) {
            Bee bee = bees.get(i);
            if (bob.bounds.overlaps(bee.bounds)) {
                lifeNumber--;
                worldListener4.hit();
                bob.stateTime = 0;
                if (lifeNumber < 0) {
                    bob.hitBee();
                }
            }
        }
    }

    public void checkSnailCollisions() {
        int len = snails.size();
        for (int i = 0; i < len; i++) {
            Snail snail = snails.get(i);
            if (bob.bounds.overlaps(snail.bounds)) {
                lifeNumber--;
                worldListener4.hit();
                bob.stateTime = 0;
                if (lifeNumber < 0) {
                    bob.hitSnail();
                }
            }
        }
    }

    public void checkEvilFlowerCollisions() {
        int len = evilFlowers.size();
        for (int i = 0; i < len; i++) {
            EvilFlower evilFlower = evilFlowers.get(i);
            // Unlike the other obstacles, a flower only hurts when Bob's centre is above the
            // flower's.
            if (bob.position.y > evilFlower.position.y) {
                if (bob.bounds.overlaps(evilFlower.bounds)) {
                    lifeNumber--;
                    worldListener4.hit();
                    bob.stateTime = 0;
                    if (lifeNumber < 0) {
                        bob.hitEvilFlower();
                    }
                }
            }
        }
    }

    public void checkSpiderCollisions() {
        int len = spiders.size();
        for (int i = 0; i < len; i++) {
            Spider spider = spiders.get(i);
            if (bob.bounds.overlaps(spider.bounds)) {
                lifeNumber--;
                worldListener4.hit();
                bob.stateTime = 0;
                if (lifeNumber < 0) {
                    bob.hitSpider();
                }
            }
        }
    }

    /**
     * This runs inside the item checks, so touching the snake does not advance the level while Bob
     * is hit.
     */
    public void checkSnakeCollisions() {
        if (bob.bounds.overlaps(snake.bounds)) {
            state = WORLD_STATE_NEXT_LEVEL;
        }
    }

    public void checkGameOver() {
        // Falling more than 9.5 below the peak ends the game. For example, with a peak of 40, the
        // game ends below 30.5.
        if (heightSoFar - 9.5f > bob.position.y) {
            state = WORLD_STATE_GAME_OVER;
        }
    }

    /**
     * Event callbacks fired from the collision checks: jump per platform landing, highJump per
     * spring, hit per obstacle overlap, and coin, life or star per pickup.
     */
    public interface WorldListener4 {
        void jump();

        void highJump();

        void hit();

        void coin();

        void life();

        void star();
    }
}
