/*
 * Draws a `World` each frame through a shared `SpriteBatch` and an orthographic camera one screen
 * of world units in size. `render` first raises the camera to follow Bob, then draws the
 * background, ground and actors in three separate batch passes. Sprites are centred on each
 * actor's position by subtracting half the drawn width and height.
 */
package com.lansarel.bobjumper;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

public class WorldRenderer {
    public static final float FRUSTUM_WIDTH = Constants.WORLD_WIDTH;
    public static final float FRUSTUM_HEIGHT = Constants.WORLD_HEIGHT;

    public World world;
    public OrthographicCamera camera;
    public SpriteBatch batch;

    public WorldRenderer(SpriteBatch batch, World world) {
        this.batch = batch;
        this.world = world;
        this.camera = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        // Centring the camera on the first screen puts its bottom-left corner at world (0, 0).
        this.camera.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
    }

    public void render() {
        // The camera only moves up, never down, so a falling Bob drops toward the bottom of the
        // view.
        if (world.bob.position.y > camera.position.y) {
            camera.position.y = world.bob.position.y;
        }
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        renderBackground();
        renderGround();
        renderObjects();
    }

    public void renderBackground() {
        // With blending off the background's alpha is ignored. Anchoring it at the camera's
        // bottom-left keeps it filling the view at any height.
        batch.disableBlending();
        batch.begin();
        batch.draw(Assets.backgroundLevel1, camera.position.x - (FRUSTUM_WIDTH / 2), camera.position.y - (FRUSTUM_HEIGHT / 2), FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        batch.end();
    }

    public void renderGround() {
        batch.enableBlending();
        batch.begin();
        float groundY = 0.7f;
        // The ground is drawn at world y 0, so it scrolls out of view once the camera rises.
        batch.draw(Assets.groundLevel1, 0, 0, FRUSTUM_WIDTH, groundY);
        batch.end();
    }

    public void renderObjects() {
        batch.enableBlending();
        batch.begin();
        // Later draws cover earlier ones, so Bob appears beneath platforms, items and enemies.
        renderBob();
        renderPlatformsBlock2();
        renderPlatformsBlock1();
        renderItems();
        renderLifes();
        renderObstacle();
        renderBirds();
        renderCrabs();
        renderCastle();
        batch.end();
    }

    public void renderBob() {
        // Every switch branch overwrites this starting value.
        TextureRegion keyFrame = Assets.bobHit;
        // 0 = jumping, 1 = falling, anything else = hit
        switch (world.bob.state) {
            case Bob.BOB_STATE_JUMP: {
                keyFrame = Assets.bobJump;
            } break;

            case Bob.BOB_STATE_FALL: {
                keyFrame = Assets.bobFall;
            } break;

            default: {
                keyFrame = Assets.bobHit;
            } break;
        }

        // A negative width mirrors the sprite, and the x offset flips sign to match. For example,
        // at x = 3 moving left, the draw starts at 3.75 with width -1.5 and covers 2.25 to 3.75,
        // the same span as facing right.
        float side = (world.bob.velocity.x < 0) ? -1 : 1;
        if (side < 0) {
            batch.draw(keyFrame, world.bob.position.x + 0.75f,
                    world.bob.position.y - 0.885f,
                    side * 1.5f, 1.77f);
        } else {
            batch.draw(keyFrame, world.bob.position.x - 0.75f,
                    world.bob.position.y - 0.885f,
                    side * 1.5f, 1.77f);
        }
    }

    public void renderPlatformsBlock2() {
        int len = world.platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platformBlock2 = world.platformsBlock2.get(i);
            TextureRegion keyFrame = Assets.platformerLevel1Block2;
            // `PlatformBlock2` is drawn 2 units wide and `PlatformBlock1` 1 unit wide, both 0.5
            // tall.
            batch.draw(keyFrame, platformBlock2.position.x - 1f,
                    platformBlock2.position.y - 0.25f,
                    2f, 0.5f);
        }
    }

    public void renderPlatformsBlock1() {
        int len = world.platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platformBlock1 = world.platformsBlock1.get(i);
            TextureRegion keyFrame = Assets.platformerLevel1Block1;
            batch.draw(keyFrame, platformBlock1.position.x - 0.5f,
                    platformBlock1.position.y - 0.25f,
                    1f, 0.5f);
        }
    }

    public void renderItems() {
        int len = world.springs.size();
        for (int i = 0; i < len; i++) {
            Spring spring = world.springs.get(i);
            batch.draw(Assets.spring, spring.position.x - 0.35f,
                    spring.position.y - 0.35f,
                    0.7f, 0.7f);
        }

        len = world.coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = world.coins.get(i);
            // Each coin's own `stateTime` selects its animation frame, so coins animate out of
            // step.
            TextureRegion keyFrame = Assets.coinAnim.getKeyFrame(coin.stateTime);
            batch.draw(keyFrame, coin.position.x - 0.65f,
                    coin.position.y - 0.625f,
                    1.3f, 1.25f);
        }
    }

    public void renderLifes() {
        int len = world.lifes.size();
        for (int i = 0; i < len; i++) {
            Life life = world.lifes.get(i);
            TextureRegion keyFrame = Assets.lifeAnim.getKeyFrame(life.stateTime);
            batch.draw(keyFrame, life.position.x - 0.85f,
                    life.position.y - 0.835f,
                    1.7f, 1.67f);
        }
    }

    public void renderObstacle() {
        int len = world.obstacles.size();
        for (int i = 0; i < len; i++) {
            Obstacle obstacle = world.obstacles.get(i);
            batch.draw(Assets.obstacle, obstacle.position.x - 0.35f,
                    obstacle.position.y - 0.35f,
                    0.7f, 0.7f);
        }
    }

    public void renderBirds() {
        int len = world.birds.size();
        for (int i = 0; i < len; i++) {
            Bird bird = world.birds.get(i);
            TextureRegion keyFrame = Assets.birdFlyAnim.getKeyFrame(bird.stateTime);
            // Birds are mirrored with the same negative-width trick as Bob.
            float side = (bird.velocity.x < 0) ? -1 : 1;
            if (side < 0) {
                batch.draw(keyFrame, bird.position.x + 0.925f,
                        bird.position.y - 1f,
                        side * 1.85f, 2f);
            } else {
                batch.draw(keyFrame, bird.position.x - 0.925f,
                        bird.position.y - 1f,
                        side * 1.85f, 2f);
            }
        }
    }

    public void renderCrabs() {
        int len = world.crabs.size();
        for (int i = 0; i < len; i++) {
            Crab crab = world.crabs.get(i);
            TextureRegion keyFrame = Assets.crabAnim.getKeyFrame(crab.stateTime);
            batch.draw(keyFrame, crab.position.x - 0.9f,
                    crab.position.y - 1f,
                    1.8f, 2f);
        }
    }

    /**
     * The castle is drawn 2 by 2.5, centred on its position.
     */
    private void renderCastle() {
        Castle castle = world.castle;
        batch.draw(Assets.castle, castle.position.x - 1f,
                castle.position.y - 1.25f,
                2f, 2.5f);
    }
}
