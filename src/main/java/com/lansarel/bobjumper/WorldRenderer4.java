/*
 * Draws level 4 each frame with a libGDX SpriteBatch and an orthographic camera that is one world
 * wide and tall. render moves the camera up to follow Bob and loads its matrix into the batch. It
 * then draws in three passes: an opaque background filling the view, the ground strip at the
 * bottom of the world, and one blended pass over the actor lists of world4. Bob is read through
 * the static World4.bob, and every other actor through the world4 instance. Each pass opens and
 * closes the batch itself, so render must be called while the batch is not drawing.
 */
package com.lansarel.bobjumper;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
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
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

public class WorldRenderer4 {
    public static final float FRUSTUM_WIDTH = Constants.WORLD_WIDTH;
    public static final float FRUSTUM_HEIGHT = Constants.WORLD_HEIGHT;
    public SpriteBatch batch;
    public World4 world4;
    public OrthographicCamera camera;
    public FrameBuffer frameBuffer;

    public WorldRenderer4(SpriteBatch batch, World4 world4, FrameBuffer frameBuffer) {
        this.batch = batch;
        this.world4 = world4;
        this.camera = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        // Centring at half the view puts the bottom-left corner at world (0, 0), where the ground
        // strip lies. Only y is changed afterwards, so every frame shows the full width.
        this.camera.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
        this.frameBuffer = frameBuffer;
    }

    public void render() {
        // The camera only moves upward. It takes Bob's y when he is above the view centre and
        // otherwise stays put, so a falling Bob can drop out of view. Example: with the centre at
        // 10, Bob at 12 moves it to 12, and Bob then at 11 leaves it at 12.
        if (World4.bob.position.y > camera.position.y) camera.position.y = World4.bob.position.y;
        // The camera must be updated before its combined matrix goes to the batch, or the frame
        // would be drawn with the previous position.
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        renderBackground();
        renderGround();
        renderObjects();
    }

    public void renderBackground() {
        // Blending is off because the background covers the whole view. It is placed at the
        // camera's bottom-left corner, so it moves with the camera and always fills the screen.
        batch.disableBlending();
        batch.begin();
        batch.draw(Assets.backgroundLevel4, camera.position.x - FRUSTUM_WIDTH / 2, camera.position.y - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        batch.end();
    }

    public void renderGround() {
        batch.enableBlending();
        batch.begin();
        // The strip is fixed at world y 0 to 0.7, so once the camera centre has risen more than
        // 0.7 above its start the ground is off screen.
        batch.draw(Assets.groundLevel4, 0, 0, FRUSTUM_WIDTH, 0.7f);
        batch.end();
    }

    public void renderObjects() {
        batch.enableBlending();
        // All actors share this one begin/end pair, and the helpers below never open the batch
        // themselves, so they may only run between these two calls. Draw order sets layering, with
        // later calls painting over earlier ones: signs are at the back, platforms are painted
        // over Bob, and the snake is on top.
        batch.begin();
        renderSigns();
        renderBob();
        renderPlatformsBLock2();
        renderPlatformsBlock1();
        renderItems();
        renderLifes();
        renderStars();
        renderEvilFlower();
        renderBees();
        renderSnails();
        renderSilk();
        renderSpiders();
        renderSnake();
        batch.end();
    }

    public void renderBob() {
        TextureRegion keyFrame;
        // 0 = jumping, 1 = falling, any other state = hit
        switch (World4.bob.state) {
            case Bob.BOB_STATE_JUMP:
                keyFrame = Assets.bobJump;
                break;
            case Bob.BOB_STATE_FALL:
                keyFrame = Assets.bobFall;
                break;
            default:
                keyFrame = Assets.bobHit;
                break;
        }
        // Bob faces left only while his x velocity is negative, and zero counts as right. A
        // negative width mirrors the region, and the start x moves to the right edge so the
        // flipped sprite covers the same box. Example: Bob at x 3 facing left is drawn from 3.75
        // with width -1.5, covering 2.25 to 3.75, the same span as facing right.
        float side = World4.bob.velocity.x < 0 ? -1 : 1;
        if (side < 0)
            batch.draw(keyFrame, World4.bob.position.x + 0.75f, World4.bob.position.y - 0.885f, side * 1.5f, 1.77f);
        else
            batch.draw(keyFrame, World4.bob.position.x - 0.75f, World4.bob.position.y - 0.885f, side * 1.5f, 1.77f);

    }

    public void renderPlatformsBLock2() {
        int len = world4.platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platform = world4.platformsBlock2.get(i);
            TextureRegion keyFrame = Assets.platformLevel4Block2;

            // Offsets are half the 2.0 by 0.5 size, so the sprite is centred on the platform's
            // position.
            float offsetX = 1.0f;
            float offsetY = 0.25f;
            batch.draw(keyFrame, platform.position.x - offsetX, platform.position.y - offsetY, 2.0f, 0.5f);
        }
    }

    public void renderPlatformsBlock1() {
        int len = world4.platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platform = world4.platformsBlock1.get(i);
            TextureRegion keyFrame = Assets.platformLevel4Block1;

            float offsetX = 0.5f;
            float offsetY = 0.25f;
            batch.draw(keyFrame, platform.position.x - offsetX, platform.position.y - offsetY, 1.0f, 0.5f);
        }
    }

    public void renderItems() {
        int len = world4.springs.size();
        for (int i = 0; i < len; i++) {
            Spring spring = world4.springs.get(i);
            batch.draw(Assets.spring, spring.position.x - 0.35f, spring.position.y - 0.35f, 0.7f, 0.7f);
        }
        len = world4.coins.size();
        for (int j = 0; j < len; j++) {
            Coin coin = world4.coins.get(j);
            // Each coin's frame comes from its own stateTime, so coins need not animate in step.
            // The 1.3 by 1.25 sprite is centred by half-size offsets.
            TextureRegion keyFrame = Assets.coinAnim.getKeyFrame(coin.stateTime);
            batch.draw(keyFrame, coin.position.x - 0.65f, coin.position.y - 0.625f,
                    1.3f, 1.25f);
        }
    }

    public void renderLight() {
    }

    public void renderLifes() {
        int len = world4.lifes.size();
        for (int i = 0; i < len; i++) {
            Life life = world4.lifes.get(i);
            TextureRegion keyFrame = Assets.lifeAnim.getKeyFrame(life.stateTime);
            batch.draw(keyFrame, life.position.x - 0.85f, life.position.y - 0.835f,
                    1.7f, 1.67f);
        }
    }


    public void renderSigns() {
        int len = world4.signs.size();
        for (int i = 0; i < len; i++) {
            Sign sign = world4.signs.get(i);
            batch.draw(Assets.signLevel4, sign.position.x - 0.5f, sign.position.y - 0.45f, 1.0f, 0.9f);
        }
    }

    public void renderStars() {
        int len = world4.stars.size();
        for (int i = 0; i < len; i++) {
            Star star = world4.stars.get(i);
            batch.draw(Assets.starLevel4, star.position.x - 0.25f, star.position.y - 0.245f,
                    0.5f, 0.49f);
        }
    }

    public void renderEvilFlower() {
        int len = world4.evilFlowers.size();
        for (int i = 0; i < len; i++) {
            EvilFlower evilFlower = world4.evilFlowers.get(i);
            TextureRegion keyFrame = Assets.evilFlowerAnim.getKeyFrame(evilFlower.stateTime);

            batch.draw(keyFrame, evilFlower.position.x - 0.5f, evilFlower.position.y - 0.5f,
                    1.0f, 1.0f);
        }
    }

    public void renderBees() {
        int len = world4.bees.size();
        for (int i = 0; i < len; i++) {
            Bee bee = world4.bees.get(i);
            TextureRegion keyFrame = Assets.beeFly.getKeyFrame(bee.stateTime);
            // Bees mirror the same way as Bob: facing left, the draw starts at x + 0.925 with
            // width -1.85 and still covers x - 0.925 to x + 0.925.
            float side = bee.velocity.x < 0 ? -1 : 1;
            if (side < 0)
                batch.draw(keyFrame, bee.position.x + 0.925f, bee.position.y - 1.0f, side * 1.85f, 2.0f);
            else
                batch.draw(keyFrame, bee.position.x - 0.925f, bee.position.y - 1.0f, side * 1.85f, 2.0f);

        }
    }

    public void renderSnails() {
        int len = world4.snails.size();
        for (int i = 0; i < len; i++) {
            Snail snail = world4.snails.get(i);
            TextureRegion keyFrame = Assets.snailAnim.getKeyFrame(snail.stateTime);
            float side = snail.velocity.x < 0 ? -1 : 1;
            if (side < 0)
                batch.draw(keyFrame, snail.position.x + 0.9f, snail.position.y - 1.0f, side * 1.8f, 2.0f);
            else
                batch.draw(keyFrame, snail.position.x - 0.9f, snail.position.y - 1.0f, side * 1.8f, 2.0f);
        }
    }

    public void renderSilk() {
        int len = world4.silks.size();
        for (int i = 0; i < len; i++) {
            Silk silk = world4.silks.get(i);
            batch.draw(Assets.silkLevel4, silk.position.x - 0.5f, silk.position.y - 0.65f,
                    1.0f, 1.3f);
        }
    }


    public void renderSpiders() {
        int len = world4.spiders.size();
        for (int i = 0; i < len; i++) {
            Spider spider = world4.spiders.get(i);
            batch.draw(Assets.spiderLevel4, spider.position.x - 0.75f, spider.position.y - 0.55f,
                    1.5f, 1.1f);
        }
    }

    private void renderSnake() {
        // The snake is a single object rather than a list, drawn every frame centred in a 2.0 by
        // 2.5 box.
        Snake sn = world4.snake;

        batch.draw(Assets.snake, sn.position.x - 1.0f, sn.position.y - 1.25f,
                2.0f, 2.5f);
    }
}
