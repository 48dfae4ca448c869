/*
 * Builds and runs level 3: the constructor fills lists of platforms, enemies, pickups, a water
 * body and a sword by walking upward in random steps, and update() then advances the whole scene
 * once per frame. Each frame moves Bob first, then every actor, then tests Bob's bounds against
 * items and obstacles, and finally checks for a fall. The shared state is the static bob plus
 * score, lifeNumber, heightSoFar and state, which the collision methods change. Jumps, hits and
 * pickups are reported to the WorldListener3 passed in, so the caller can react to them.
 */
package com.lansarel.bobjumper;

import com.badlogic.gdx.math.Vector2;
import com.lansarel.bobjumper.actors.Level3.Bee;
import com.lansarel.bobjumper.actors.Level3.Bob;
import com.lansarel.bobjumper.actors.Level3.Coin;
import com.lansarel.bobjumper.actors.Level3.Hedgehog;
import com.lansarel.bobjumper.actors.Level3.Icicle;
import com.lansarel.bobjumper.actors.Level3.Life;
import com.lansarel.bobjumper.actors.Level3.Penguin;
import com.lansarel.bobjumper.actors.Level3.PlatformBlock1;
import com.lansarel.bobjumper.actors.Level3.PlatformBlock2;
import com.lansarel.bobjumper.actors.Level3.Sign;
import com.lansarel.bobjumper.actors.Level3.Snowball;
import com.lansarel.bobjumper.actors.Level3.Snowman;
import com.lansarel.bobjumper.actors.Level3.Spring;
import com.lansarel.bobjumper.actors.Level3.Star;
import com.lansarel.bobjumper.actors.Level3.Sword;
import com.lansarel.bobjumper.actors.Level3.Tentacle;
import com.lansarel.bobjumper.actors.Level3.Tentacle2;
import com.lansarel.bobjumper.actors.Level3.Water;
import com.lansarel.bobjumper.utility.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Store all game objects and update them
 */
public class World3 {

    /** Make Bob available to all other classes */
    public static Bob bob;
    /**
     * Values of state: running while playing, next-level once the sword is touched, game-over
     * after too long a fall.
     */
    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_NEXT_LEVEL = 1;
    public static final int WORLD_STATE_GAME_OVER = 2;
    public static final float WORLD_WIDTH = Constants.WORLD_WIDTH;
    /**
     * The level is 19 screen heights tall, and generateLevel uses WORLD_HEIGHT / 19 as one
     * screen-height band when it decides what may appear where.
     */
    public static final float WORLD_HEIGHT = Constants.WORLD_HEIGHT*19;
    /** Amount of gravity */
    public static final Vector2 gravity = new Vector2(0, -12);
    /**
     * Receives event callbacks from the collision methods. It must be non-null before update runs,
     * because every collision path calls it.
     */
    public WorldListener3 worldListener3;
    /** An array of all platforms */
    public final List<PlatformBlock2> platformsBlock2;

    /** An array of all platforms */
    public final List<PlatformBlock1> platformsBlock1;

    /** An array of all springs */
    public final List<Spring> springs;

    /** An array of all hedgehogs */
    public final List<Hedgehog> hedgehogs;

    /** An array of all tentacles */
    public final List<Tentacle> tentacles;

    /** An array of all tentacles */
    public final List<Tentacle2> tentacles2;

    /** An array of all penguins */
    public final List<Penguin> penguins;

    /** An array of all coins */
    public final List<Coin> coins;

    /** An array of all lifes */
    public final List<Life> lifes;

    /** An array of all icicles */
    public final List<Icicle> icicles;

    /** An array of all snowballs */
    public final List<Snowball> snowBalls;

    /** An array of all snowmen */
    public final List<Snowman> snowmans;

    /** An array of all bees */
    public final List<Bee> bees;

    /** An array of all signs */
    public final List<Sign> signs;

    /** An array of all stars */
    public final List<Star> stars;

    /**
     * Created before generateLevel is called, which needs it for every random placement.
     */
    public Random rand;
    /**
     * Highest y Bob has reached. checkGameOver measures the fall from it.
     */
    public float heightSoFar;
    public int score;
    public int state;

    /**
     * Spare lives, starting at 0. Each obstacle hit takes one away and Bob is only put into a hit
     * state once it goes below zero, so with no spare life the first hit ends the run.
     */
    public int lifeNumber;




    /** Level objects */
    public Water water;
    /**
     * Placed above the top platform row. Touching it switches state to next level.
     */
    public Sword sword;
    public  PlatformBlock2 getPlatform;

    /**
     * Sets the shared static bob, so a new World3 replaces Bob for every class that reads
     * World3.bob.
     */
    public World3(WorldListener3 worldListener3) {
        this.bob = new Bob(5f, 1f);

        this.worldListener3 = worldListener3;
        /** Make platform reference */
        platformsBlock2 = new ArrayList<PlatformBlock2>();
        /** Make platform reference */
        platformsBlock1 = new ArrayList<PlatformBlock1>();
        /** Make spring reference */
        springs = new ArrayList<Spring>();
        /** Make hedgehog reference */
        hedgehogs = new ArrayList<Hedgehog>();
        /** Make tentacle reference */
        tentacles = new ArrayList<Tentacle>();
        /** Make tentacle reference */
        tentacles2 = new ArrayList<Tentacle2>();
        /** Make penguin reference */
        penguins = new ArrayList<Penguin>();
    /** Make coin references */
        coins = new ArrayList<Coin>();
    /** Make Life references */
        lifes = new ArrayList<Life>();
    /** Make sign references */
        signs = new ArrayList<Sign>();
    /** Make star references */
        stars = new ArrayList<Star>();
    /** Make icicle references */
        icicles = new ArrayList<Icicle>();
    /** Make snowball references */
        snowBalls = new ArrayList<Snowball>();
    /** Make snowman references */
        snowmans = new ArrayList<Snowman>();
    /** Make bee references */
        bees = new ArrayList<Bee>();


        /** Generate all the items in the game*/
        rand = new Random();
        // Must come after every list and rand are created, because generation adds to all of them.
        generateLevel();
        heightSoFar = 0;
        score = 0;
        lifeNumber = 0;
        state = WORLD_STATE_RUNNING;
    }

    /**
     * Adds one row per pass. Row y carries a PlatformBlock2 and its decorations, and row y2
     * carries a PlatformBlock1 with optional sign and stars. A value of -1 is the marker for "not
     * placed" in each rolled y below.
     */
    public void generateLevel() {

        /** Determines the gap between platforms: the maximum jump height */
        float jumpGap = 121f / (-gravity.y * 2);

        // The two rows start at different heights but advance by the same base step, each with its
        // own random trim.
        float y = 4.5f;
        float y2 = 2f;
        // Stops half a world width below the top, which leaves room for the sword above the last
        // row.
        while (y < WORLD_HEIGHT - WORLD_WIDTH / 2 ) {



            // In the first screen band every platform is type 1. Above it, about 25% are type 1.
            // Type 1 platforms get no springs, hedgehogs, penguins, snowmen, icicles, tentacles or
            // coins, but they are the only ones that get Tentacle2.
            int type = y < (WORLD_HEIGHT / 19) * 1 ? 1 :
                      rand.nextFloat() > 0.75f ? 1 : 0;

            // Keeps x in [1, WORLD_WIDTH - 1), so the platform stays at least one unit away from
            // each side.
            float x = rand.nextFloat() * (WORLD_WIDTH - 2f) + 1f;



            PlatformBlock2 platform2 = new PlatformBlock2(type, x, y);
            if (platform2.position.y > 0) platformsBlock2.add(platform2);

            //Add platform1
            float x2 = rand.nextFloat()*x;

            int type1 = rand.nextFloat() > 0.8f ? 1 : 0;
            PlatformBlock1 platform1 = new PlatformBlock1(type1, x2, y2);
            if (platform1.position.y > 0) platformsBlock1.add(platform1);

            //Add signs if condition true
            float xSign = platform1.position.x;
            // A sign gets a 50% roll and sits 0.7 above its platform. -1 marks a failed roll.
            float ySign = rand.nextFloat() > 0.5f ? platform1.position.y + 0.5f + 0.2f:-1;

            // Signs appear only above a quarter band and only on type 0 PlatformBlock1.
            if (y > (WORLD_HEIGHT / 19) * 0.25f && type1 != 1 && ySign != -1){
                Sign sign = new Sign(xSign, ySign);
                signs.add(sign);
               //Add 3 Stars above Signs

                if(rand.nextFloat() > 0.3f) {
                    // Three stars in a row, 1.0 above the sign and spaced 0.6 apart. With the sign
                    // at x=3 they sit at 2.4, 3 and 3.6.
                    float yStar1 = ySign + 0.9f + 0.1f;
                    float Star_DISTANCE = 0.6f;
                    Star star1 = new Star(xSign - Star_DISTANCE, yStar1);
                    Star star2 = new Star(xSign, yStar1);
                    Star star3 = new Star(xSign + Star_DISTANCE, yStar1);
                    stars.add(star1);
                    stars.add(star2);
                    stars.add(star3);
                }

            }

            //Add spring condition
            float xSpring = rand.nextFloat() > 0.5f ? platform2.position.x - 0.5f:
                                                      platform2.position.x - 0.5f + 1f ;

            // Only 20% of rolls give a spring height, 0.6 above the platform.
            float ySpring = rand.nextFloat() > 0.8f ? platform2.position.y + 0.5f + 0.1f:-1;

            // The combined chance is 0.2 × 0.2 = 4% per eligible row, and only above WORLD_HEIGHT
            // / 15.
            if(y > WORLD_HEIGHT / 15 && rand.nextFloat() > 0.8f && type != 1
                              && ySpring != -1){
                Spring spring = new Spring(xSpring, ySpring);
                springs.add(spring);
            }

            //Add hedgehog condition
            float xHedgehog = platform2.position.x - 1 <  WORLD_WIDTH / 2 ? platform2.position.x - 0.5f:
                                                                            platform2.position.x - 0.5f + 1f;
            float yHedgehog = rand.nextFloat() > 0.3f? platform2.position.y + 0.5f : -1;
            // The spring tests compare with the rolled xSpring and ySpring even when no spring was
            // added. yHedgehog + 0.1f is computed the same way as ySpring, so any successful
            // spring height roll blocks the hedgehog.
            if(y > (WORLD_HEIGHT / 19) * 0.25f && rand.nextFloat() > 0.3f && type != 1
                    && yHedgehog != -1 && xHedgehog != xSpring && yHedgehog + 0.1f != ySpring){
                Hedgehog hedgehog = new Hedgehog(xHedgehog, yHedgehog);
                hedgehogs.add(hedgehog);
            }


            //Add penguin condition
            float xPenguin =  platform2.position.x - 1 <  WORLD_WIDTH / 2 ? platform2.position.x - 0.5f:
                                                                            platform2.position.x - 0.5f + 1f;
            float yPenguin = rand.nextFloat() > 0.3f? platform2.position.y + 0.5f + 0.25f:-1;
            // Has no height band, so penguins can appear from the lowest type 0 platforms upward.
            if(rand.nextFloat() > 0.5f && type != 1
                    && yPenguin != -1 && yPenguin - 0.25f  != yHedgehog){
                Penguin penguin = new Penguin(xPenguin, yPenguin);
                penguins.add(penguin);
            }

            //Add snowman condition
            float xSnowman = platform2.position.x - 1 <  WORLD_WIDTH / 2 ? platform2.position.x - 0.5f:
                                        platform2.position.x - 0.5f + 1f;
            float ySnowman = rand.nextFloat() > 0.3f? platform2.position.y + 0.5f + 0.3f :-1;
            // Snowmen appear only in the top two thirds of the level. Each one gets a Snowball
            // that starts at the same spot.
            if(y > WORLD_HEIGHT / 3 && rand.nextFloat() > 0.5f && type != 1
                    && ySnowman != -1 && xSnowman != xSpring&& ySnowman != ySpring){
                Snowman snowman = new Snowman(xSnowman, ySnowman);
                snowmans.add(snowman);

                Snowball snowball = new Snowball(xSnowman, ySnowman);
                snowBalls.add(snowball);
            }

            //Add icicle condition
            float xIcicle = platform2.position.x - 1 <  WORLD_WIDTH / 2 ? platform2.position.x - 0.5f:
                    platform2.position.x - 0.5f + 1f;
            // Hangs 1.05 below its platform, so it sits under the row instead of on it.
            float yIcicle = rand.nextFloat() > 0.5f? platform2.position.y - 0.5f - 0.55f:-1;
            if(y > (WORLD_HEIGHT / 19) * 1 &&  rand.nextFloat() > 0.7f && type != 1
                     && yIcicle != -1){
                Icicle icicle = new Icicle(xIcicle, yIcicle);
                icicles.add(icicle);
            }



            //Add Tentacle condition
            float x_Tentacle = rand.nextFloat() > 0.5f ? platform2.position.x - 1f:
                                                         platform2.position.x - 1f + 2f ;
            float y_Tentacle = rand.nextFloat() > 0.5f ? platform2.position.y + 0.5f + 0.2f:-1;
            // Allowed only in two height bands, between screens 1 and 10 and between screens 12
            // and 17.5. The third constructor argument is the platform's x - 1.
            if(((y > (WORLD_HEIGHT / 19) * 1 && y < (WORLD_HEIGHT / 19) * 10)
                    ||(y > (WORLD_HEIGHT / 19)  * 12 && y < (WORLD_HEIGHT / 19) *17.5))
                  && rand.nextFloat() > 0.65f && type != 1
                  && y_Tentacle != -1 ){
             Tentacle tentacle = new Tentacle(x_Tentacle, y_Tentacle, platform2.position.x - 1f);
             tentacles.add(tentacle);
            }

            //Add Tentacle2 condition
            float x_Tentacle2 = platform2.position.x;
            float y_Tentacle2 = rand.nextFloat() > 0.5f ? platform2.position.y + 0.5f + 0.2f:-1;
            // Only type 1 platforms get this one, in 80% × 50% = 40% of cases. It uses the
            // platform's x and the +0.7 offset that updatePlatformsBlock2 matches on.
            if(rand.nextFloat() > 0.2f && type == 1
                    && y_Tentacle2 != -1){
                Tentacle2 tentacle2 = new Tentacle2(x_Tentacle2, y_Tentacle2);
                tentacles2.add(tentacle2);
            }




            //Add coin condition

            float xCoin1 = rand.nextFloat() > 0.5f ? platform2.position.x - 0.5f :
                                                     platform2.position.x - 0.5f + 1f;
            // The three coins stack 1.7, 2.7 and 3.7 above the platform, and each picks the left
            // or right side on its own.
            float yCoin1 = platform2.position.y + 0.5f + 1.2f;

            float xCoin2 = rand.nextFloat() > 0.5f ? platform2.position.x - 0.5f :
                                                     platform2.position.x - 0.5f + 1f;
            float yCoin2 = platform2.position.y + 0.5f + 2.2f;

            float xCoin3 = rand.nextFloat() > 0.5f ? platform2.position.x - 0.5f :
                                                     platform2.position.x - 0.5f + 1f;
            float yCoin3 = platform2.position.y + 0.5f + 3.2f;




            // Coins need a 40% roll and appear only below 90% of the world height.
            if(y < (WORLD_HEIGHT * 0.9f) && rand.nextFloat() > 0.6f && type != 1)
            {
                // Coins
                Coin coin1 = new Coin(xCoin1, yCoin1);
                coins.add(coin1);
                Coin coin2 = new Coin(xCoin2, yCoin2);
                coins.add(coin2);
                Coin coin3 = new Coin(xCoin3, yCoin3);
                coins.add(coin3);
            }

            //Add life condition
            float xLife = rand.nextFloat() > 0.5f ? platform2.position.x - 0.5f:
                                                    platform2.position.x - 0.5f + 1f ;
            // The life sits one unit above the top coin slot, 4.7 above the platform.
            float yLife = rand.nextFloat() > 0.5f ? platform2.position.y + 0.5f + 3.2f + 1:-1;
            // Only 0.5 × 0.05 = 2.5% of eligible rows get a life, and only in the top two thirds.
            // Type 1 platforms are not excluded.
            if(y > WORLD_HEIGHT / 3 && rand.nextFloat() > 0.95f && yLife != -1){
                Life life = new Life(xLife, yLife);
                lifes.add(life);
            }

            //Add bee condition
            float xBee = platform2.position.x + rand.nextFloat() ;
            float yBee = platform2.position.y + 1 + 2  * rand.nextFloat();
            if(y > WORLD_HEIGHT / 3 && rand.nextFloat() > 0.7f  ){
                Bee bee = new Bee(xBee, yBee);
                bees.add(bee);
            }

            // jumpGap is 121 / 24 ≈ 5.04, so each step is 4.79 minus up to about 0.2, which keeps
            // rows within one jump of each other.
            y += (jumpGap - 0.25f);
            y2 += (jumpGap - 0.25f);
            y2 -= rand.nextFloat() * (jumpGap / 25);
            y -= rand.nextFloat() * (jumpGap / 25);
        }
        // Starts far below Bob's start position.
        this.water = new Water(5, -14);
        // y2 has already been advanced past the last PlatformBlock1 row, so the sword sits one
        // step above it, centred.
        this.sword = new Sword(WORLD_WIDTH / 2, y2);

    }

    /**
     * Bob moves before the actors, and collisions are tested after every position has been
     * updated. Item checks are skipped while Bob is hit. Each obstacle hit sets stateTime to 0, so
     * obstacle checks also pause until stateTime climbs past 0.3, which keeps one contact from
     * draining lives every frame.
     */
    public void update(float deltaTime, float accelX) {
        updateBob(deltaTime, accelX);


        updatePlatformsBlock2(deltaTime);
        updatePlatformsBlock1(deltaTime);
        updateTentacles(deltaTime);
        updateTentacles2(deltaTime);
        updatePenguin(deltaTime);
        updateHedgehogs(deltaTime);
        updateIcicles(deltaTime);
        updateCoins(deltaTime);
        updateSnowBall(deltaTime);
        updateLifes(deltaTime);
        updateBees(deltaTime);
        updateWater(deltaTime);
        if (bob.state != Bob.BOB_STATE_HIT) checkCollisionIsItems();
        if (bob.state != Bob.BOB_STATE_HIT && bob.stateTime >0.3f) {
            checkCollisionIsObstacles();
        }
        checkGameOver();

    }

    /**
     * Treats y <= 0.5 as ground, so Bob bounces there like on a platform. Tilt maps inversely to
     * horizontal speed: accelX = -5 gives velocity.x = 0.5 × BOB_MOVE_VELOCUTY.
     */
    public void updateBob(float deltaTime, float accelX) {
        if (bob.state != Bob.BOB_STATE_HIT && bob.position.y <= 0.5f) bob.hitPlatform();
        if (bob.state != Bob.BOB_STATE_HIT) bob.velocity.x = -accelX / 10 * Bob.BOB_MOVE_VELOCUTY;
        bob.update(deltaTime);
        heightSoFar = Math.max(bob.position.y, heightSoFar);
    }

    /**
     * Before each platform updates, every Tentacle2 whose x equals the platform's x, or whose y
     * equals the platform's y + 0.7 spawn height, is moved along with that platform.
     */
    public void updatePlatformsBlock2(float deltaTime) {
        int len = platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platform2 = platformsBlock2.get(i);

            for (int j = 0; j < tentacles2.size(); j++) {
                Tentacle2 t = tentacles2.get(j);
                if (t.position.x == platform2.position.x || t.position.y == platform2.position.y + 0.5f + 0.2f) {
                    t.updateFollowPlatform2(deltaTime, platform2);
                }
            }

            platform2.update(deltaTime);
        }
    }

    /**
     * Calls update on each PlatformBlock1 in list order, with no Tentacle2 matching.
     */
    public void updatePlatformsBlock1(float deltaTime) {
        int len = platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platform1 = platformsBlock1.get(i);
            platform1.update(deltaTime);
        }
    }

    /**
     * Advances each penguin. Its contact test is in checkPenguinCollisions.
     */
    public void updatePenguin(float deltaTime) {
        //****** Obstacles
        int len = penguins.size();
        for (int i = 0; i < len; i++) {
            Penguin penguin = penguins.get(i);
            penguin.update(deltaTime);
        }
    }

    /**
     * Advances each tentacle. Damage is applied in checkTentacleCollisions.
     */
    public void updateTentacles(float deltaTime) {
        //****** Obstacles
        int len = tentacles.size();
        for (int i = 0; i < len; i++) {
            Tentacle tentacle = tentacles.get(i);
            tentacle.update(deltaTime);
        }
    }

    /**
     * Advances each hedgehog, using the same per-frame pattern as the other obstacle lists.
     */
    public void updateHedgehogs(float deltaTime) {
        //****** Obstacles
        int len = hedgehogs.size();
        for (int i = 0; i < len; i++) {
            Hedgehog hedgehog = hedgehogs.get(i);
            hedgehog.update(deltaTime);
        }
    }

    /**
     * Advances each icicle. Damage is tested only while Bob is above it.
     */
    public void updateIcicles(float deltaTime) {
        //****** Obstacles
        int len = icicles.size();
        for (int i = 0; i < len; i++) {
            Icicle icicle = icicles.get(i);
            icicle.update(deltaTime);
        }
    }

    /**
     * Advances each coin still in the list. Collected coins are removed in checkItemCollisions and
     * are no longer updated.
     */
    public void updateCoins(float deltaTime) {
        //****** Items
        int len = coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = coins.get(i);
            coin.update(deltaTime);
        }
    }

    /**
     * Advances every snowball, including those paired with snowmen.
     */
    public void updateSnowBall(float deltaTime) {
        //****** Obstacles
        int len = snowBalls.size();
        for (int i = 0; i < len; i++) {
            Snowball snowball = snowBalls.get(i);
            snowball.update(deltaTime);
        }
    }

    /**
     * Advances each life pickup still in the list. Collected ones are removed in
     * checkLifeCollisions.
     */
    public void updateLifes(float deltaTime) {
        //****** Items
        int len = lifes.size();
        for (int i = 0; i < len; i++) {
            Life life = lifes.get(i);
            life.update(deltaTime);
        }
    }

    /**
     * Advances each bee placed during generation.
     */
    public void updateBees(float deltaTime) {
        //****** Obstacles
        int len = bees.size();
        for (int i = 0; i < len; i++) {
            Bee bee = bees.get(i);
            bee.update(deltaTime);
        }
    }

    /**
     * Advances the single water object. It is also tested every item pass in checkWaterCollision.
     */
    public void updateWater(float deltaTime) {
        //****** Obstacle
        water.update(deltaTime);

    }
    //***** Collisions
    public void checkCollisionIsItems() {
        checkPlatformBlock2Collisions();
        checkPlatformBlock1Collisions();
        checkItemCollisions();
        checkStarCollisions();
        checkLifeCollisions();
        checkSwordCollisions();
        checkWaterCollision();

    }
    /**
     * Groups every damaging contact. All of them lower lifeNumber and reset bob.stateTime.
     */
    public void checkCollisionIsObstacles(){
        checkTentacleCollisions();
        checkTentacle2Collisions();
        checkPenguinCollisions();
        checkHedgehogCollisions();
        checkIcicleCollisions();
        checkSnowBallCollisions();
        checkSnowManCollisions();
        checkBeeCollisions();
    }


    /**
     * Lands Bob only while he is falling or level and his y is above the platform's, so he can
     * pass up through platforms. The first overlap found wins, and the method returns.
     */
    public void checkPlatformBlock2Collisions() {
        if (bob.velocity.y > 0) return;
        int len = platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platform2 = platformsBlock2.get(i);
            if (bob.position.y > platform2.position.y) {
                if (bob.bounds.overlaps(platform2.bounds)) {
                    bob.hitPlatformBlock2();
                    worldListener3.jump();
                    return;
                }
            }
        }
    }
    /**
     * Uses the same landing rule as PlatformBlock2, applied to the PlatformBlock1 list.
     */
    public void checkPlatformBlock1Collisions() {
        if (bob.velocity.y > 0) return;
        int len = platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platform1 = platformsBlock1.get(i);
            if (bob.position.y > platform1.position.y) {
                if (bob.bounds.overlaps(platform1.bounds)) {
                    bob.hitPlatformBlock1();
                    worldListener3.jump();
                    return;
                }
            }
        }
    }

    /**
     * Unlike the penguin, hedgehog and other checks, there is no test for Bob being above the
     * tentacle. Each overlapping tentacle in the same pass takes one life.
     */
    public void checkTentacleCollisions() {
        int len = tentacles.size();
        for (int i = 0; i < len; i++){
            Tentacle tentacle = tentacles.get(i);
            if (bob.bounds.overlaps(tentacle.bounds)){
                lifeNumber --;
                worldListener3.hit();
                bob.stateTime = 0;
                if (lifeNumber < 0) bob.hitTentacle();
            }
        }
    }

    /**
     * Works like checkTentacleCollisions and also has no height test. The same hitTentacle
     * reaction is used when lives run out.
     */
    public void checkTentacle2Collisions() {
        int len = tentacles2.size();
        for (int i = 0; i < len; i++){
            Tentacle2 tentacle2 = tentacles2.get(i);
            if (bob.bounds.overlaps(tentacle2.bounds)){
                lifeNumber--;
                worldListener3.hit();
                bob.stateTime = 0;
                if (lifeNumber < 0) bob.hitTentacle();
            }
        }
    }

    /**
     * Each overlapping coin is removed, and len is refreshed so the index loop stays within the
     * shrunken list. Coins are checked before the early return, so pickup also works while Bob
     * rises.
     */
    public void checkItemCollisions() {
        int len = coins.size();
        for (int i = 0; i < len; i++){
            Coin coin = coins.get(i);
            if (bob.bounds.overlaps(coin.bounds)){
                coins.remove(coin);
                len = coins.size();
                worldListener3.coin();
                score++;
            }
        }

        // Springs only trigger on the way down or when level.
        if (bob.velocity.y > 0) return;
        len = springs.size();
        for (int i = 0; i < len; i++) {
            Spring spring = springs.get(i);
            if (bob.position.y > spring.position.y) {
                if (bob.bounds.overlaps(spring.bounds)) {
                    // Every overlapping spring is lowered 0.05 and gives a high jump. There is no
                    // early return, so two overlapping springs both act.
                    spring.position.y -= 0.05f;
                    bob.hitSpring();
                    worldListener3.highJump();
                }
            }
        }

    }
    /**
     * Each overlapping star is removed and adds 1 to score, the same amount as a coin.
     */
    public void checkStarCollisions() {
        int len = stars.size();
        for (int i = 0; i < len; i++){
            Star star = stars.get(i);
            if (bob.bounds.overlaps(star.bounds)){
                stars.remove(star);
                len = stars.size();
                worldListener3.star();
                score++;
            }
        }
    }

    /**
     * Damage applies only when Bob's y is above the penguin's y, so contact from below does
     * nothing.
     */
    public void checkPenguinCollisions() {
        int len = penguins.size();
        for (int i = 0; i < len; i++){
            Penguin penguin = penguins.get(i);

            if(bob.position.y > penguin.position.y){

            if (bob.bounds.overlaps(penguin.bounds)){
                lifeNumber--;
                worldListener3.hit();
                bob.stateTime = 0;
                if(lifeNumber < 0) bob.hitPenguin();
            }
          }
        }
    }

    /**
     * Each life taken adds a spare life. With lifeNumber 1, the next hit brings it to 0 without
     * any hit state, and a second hit gives -1, which triggers it.
     */
    public void checkLifeCollisions() {
        int len = lifes.size();
        for (int i = 0; i < len; i++){
            Life life = lifes.get(i);
            if (bob.bounds.overlaps(life.bounds)){
                lifes.remove(life);
                len = lifes.size();
                worldListener3.life();
                lifeNumber++;
            }
        }
    }

    /**
     * Works like the penguin check, and calls hitHedgehog once lives go below zero.
     */
    public void checkHedgehogCollisions() {
        int len = hedgehogs.size();
        for (int i = 0; i < len; i++){
            Hedgehog hedgehog = hedgehogs.get(i);

            if(bob.position.y > hedgehog.position.y){

                if (bob.bounds.overlaps(hedgehog.bounds)){
                    lifeNumber--;
                    worldListener3.hit();
                    bob.stateTime = 0;
                    if(lifeNumber < 0) bob.hitHedgehog();
                }
            }
        }
    }

    /**
     * Snowmen hurt only from above. Their snowballs are tested separately in
     * checkSnowBallCollisions.
     */
    public void checkSnowManCollisions() {
        int len = snowmans.size();
        for (int i = 0; i < len; i++){
            Snowman snowman = snowmans.get(i);

            if(bob.position.y > snowman.position.y){

                if (bob.bounds.overlaps(snowman.bounds)){
                    lifeNumber--;
                    worldListener3.hit();
                    bob.stateTime = 0;
                    if(lifeNumber < 0) bob.hitSnowman();
                }
            }
        }
    }

    /**
     * Hurts only while Bob is above the icicle's position.
     */
    public void checkIcicleCollisions() {
        int len = icicles.size();
        for (int i = 0; i < len; i++){
            Icicle icicle = icicles.get(i);
            if(bob.position.y > icicle.position.y){

                if (bob.bounds.overlaps(icicle.bounds)){
                    lifeNumber--;
                    worldListener3.hit();
                    bob.stateTime = 0;
                    if(lifeNumber < 0) bob.hitIcicle();
                }
            }
        }
    }

    /**
     * Works like the other height-limited obstacle checks, and calls hitSnowBall when lives run
     * out.
     */
    public void checkSnowBallCollisions() {
        int len = snowBalls.size();
        for (int i = 0; i < len; i++){
            Snowball snowball = snowBalls.get(i);
            if(bob.position.y > snowball.position.y){

                if (bob.bounds.overlaps(snowball.bounds)){
                    lifeNumber--;
                    worldListener3.hit();
                    bob.stateTime = 0;
                    if(lifeNumber < 0) bob.hitSnowBall();
                }
            }
        }
    }

    /**
     * Also needs Bob above the bee, and calls hitBee once lifeNumber is below zero.
     */
    public void checkBeeCollisions() {
        int len = bees.size();
        for (int i = 0; i < len; i++){
            Bee bee = bees.get(i);
            if(bob.position.y > bee.position.y){

                if (bob.bounds.overlaps(bee.bounds)){
                    lifeNumber--;
                    worldListener3.hit();
                    bob.stateTime = 0;
                    if(lifeNumber < 0) bob.hitBee();
                }
            }
        }
    }

    /**
     * Calls hitWater on any overlap, whatever lifeNumber is, so spare lives do not protect against
     * the water.
     */
    public void checkWaterCollision() {
        if (bob.bounds.overlaps(water.bounds)) {
            worldListener3.hit();
            bob.hitWater();
        }
    }

    /**
     * Only sets state. Leaving the level is left to whoever reads state.
     */
    public void checkSwordCollisions() {
        if (bob.bounds.overlaps(sword.bounds)) {
            state = WORLD_STATE_NEXT_LEVEL;
        }
    }

    /**
     * Ends the run once Bob is more than 9.5 below his best height. With heightSoFar 50, any y
     * under 40.5 ends the game. It runs every frame, even while Bob is hit.
     */
    public void checkGameOver() {
        if (heightSoFar - 9.5f > bob.position.y) {
            state = WORLD_STATE_GAME_OVER;
        }
    }

    /**
     * Tentacle2 motion happens inside updatePlatformsBlock2, so this step has nothing to do.
     */
    public void updateTentacles2(float deltaTime) {}

    /**
     * Callbacks fired by the collision methods: jump on a platform landing, highJump on a spring,
     * hit on damage or water, and coin, life and star when each is picked up.
     */
    public interface WorldListener3 {
        public void jump();
        public void highJump();
        public void hit();
        public void coin();
        public void life();
        public void star();
    }

}
