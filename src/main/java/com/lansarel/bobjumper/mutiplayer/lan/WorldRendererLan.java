/*
 * Draws a WorldLan each frame and shares the local player's position over the LAN. A camera that
 * only scrolls upward follows Bob. render draws the background, then the ground strip, then all
 * actors in one batch. The players map and lanClient are static, so every renderer instance shares
 * them; each constructor calls connect. While Bob is drawn, his position goes out as UDP packets
 * whenever x or y has changed.
 */
package com.lansarel.bobjumper.mutiplayer.lan;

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

import java.util.HashMap;
import java.util.Map;

public class WorldRendererLan {
    public static final float FRUSTUM_WIDTH = 10;
    /**
     * The view is 10 wide, matching WORLD_WIDTH, and 16.36 tall in world units.
     */
    public static final float FRUSTUM_HEIGHT = 16.36f;

    public SpriteBatch batch;
    public WorldLan world;
    public OrthographicCamera camera;
    /**
     * Remote players by integer key; renderEnemy draws every entry.
     */
    static Map<Integer, MPPlayer> players = new HashMap<Integer, MPPlayer>();

    static LanClient lanClient = new LanClient();
    /**
     * Last x and y sent. Both start at 0, so the first frame sends any nonzero coordinate.
     */
    private float _x;
    private float _y;
    private float _width;
    private float _height;

    public WorldRendererLan(SpriteBatch batch, WorldLan world) {
        this.batch = batch;
        this.world = world;

        this.camera = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        this.camera.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
        lanClient.connect();
    }

    public void render() {
        // The camera only follows Bob upward; falling never pulls the view down.
        if (world.bob.position.y > camera.position.y)
            camera.position.y = world.bob.position.y;
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        renderBackground();
        renderGround();
        renderObjects();
    }

    public void renderBackground() {
        // The background is opaque and fills the view, so it is drawn with blending off.
        batch.disableBlending();
        batch.begin();
        // Anchored at the camera's lower-left corner so the background scrolls with the view.
        batch.draw(Assets.backgroundLevel1,
                camera.position.x - FRUSTUM_WIDTH / 2,
                camera.position.y - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH,
                FRUSTUM_HEIGHT);
        batch.end();
    }

    public void renderGround() {
        batch.enableBlending();
        batch.begin();
        // Fixed at world y 0 and 0.7 tall, so it scrolls out of sight as the camera rises.
        batch.draw(Assets.groundLevel1, 0, 0, FRUSTUM_WIDTH, 0.7f);
        batch.end();
    }

    public void renderObjects() {
        batch.enableBlending();
        batch.begin();
        // Later draws cover earlier ones, so blocks, items and enemies are drawn over Bob and the
        // remote players.
        renderBob();
        renderEnemy();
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
        TextureRegion keyFrame = Assets.bobHit;
        // Only jump and fall have their own frames; every other state shows the hit frame.
        switch (world.bob.state) {
            case Bob.BOB_STATE_JUMP:
                keyFrame = Assets.bobJump;
                break;
            case Bob.BOB_STATE_FALL:
                keyFrame = Assets.bobFall;
                break;
            default:
                keyFrame = Assets.bobHit;
        }
        // A negative width mirrors the sprite. Moving x to +0.75 keeps the flipped image covering
        // x - 0.75 to x + 0.75.
        float side = (world.bob.velocity.x < 0) ? -1 : 1;
        if (side < 0) {
            batch.draw(keyFrame, world.bob.position.x + 0.75f,
                    world.bob.position.y - 0.885f, side * 1.5f, 1.77f);
            sendLocation(world.bob.position.x, world.bob.position.y, 1.5f, 1.77f);
        } else {
            batch.draw(keyFrame, world.bob.position.x - 0.75f,
                    world.bob.position.y - 0.885f, side * 1.5f, 1.77f);
            sendLocation(world.bob.position.x, world.bob.position.y, 1.5f, 1.77f);
        }
    }

    private void renderEnemy(){
        TextureRegion keyFrame = Assets.conanIdle;
        // The frame and facing come from the local Bob's state and velocity and are applied to
        // every remote player.
        switch (world.bob.state) {
            case Bob.BOB_STATE_JUMP:
                keyFrame = Assets.conanJump;
                break;
            case Bob.BOB_STATE_FALL:
                keyFrame = Assets.conanIdle;
                break;
            default:
                keyFrame = Assets.conanHit;
        }
        float side = (world.bob.velocity.x < 0) ? -1 : 1;
        for (MPPlayer player: players.values()){
            if (side < 0) {
                batch.draw(keyFrame, player.x + 0.75f,
                        player.y - 0.885f, side * 1.5f, 1.77f);
            } else {
                batch.draw(keyFrame, player.x - 0.75f,
                        player.y - 0.885f, side * 1.5f, 1.77f);
            }
        }
    }

    private void sendLocation(float x, float y, float width, float height) {
        // Packets go out only when a coordinate changes, with x and y in separate messages. A
        // purely sideways move at a constant height sends only PacketUpdateX.
        if (_x != x) {
            NetWork.PacketUpdateX u = new NetWork.PacketUpdateX();
            u.x = x;
            lanClient.client.sendUDP(u);
            _x = x;
        }
        if (_y != y) {
            NetWork.PacketUpdateY u = new NetWork.PacketUpdateY();
            u.y = y;
            lanClient.client.sendUDP(u);
            _y = y;
        }
    }
    public void renderPlatformsBlock2() {
        int len = world.platformsBlock2.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock2 platform2 = world.platformsBlock2.get(i);
            TextureRegion keyFrame = Assets.platformerLevel1Block2;

                // Drawn 2 by 0.5 and centred on the block's position.
                batch.draw(keyFrame, platform2.position.x - 1,
                        platform2.position.y - 0.25f, 2,
                        0.5f);

        }
    }

    public void renderPlatformsBlock1() {
        int len = world.platformsBlock1.size();
        for (int i = 0; i < len; i++) {
            PlatformBlock1 platform1 = world.platformsBlock1.get(i);
            TextureRegion keyFrame = Assets.platformerLevel1Block1;

            // Small blocks are drawn 1 unit wide, half the width of block 2.
            batch.draw(keyFrame, platform1.position.x - 0.5f,
                    platform1.position.y - 0.25f, 1,
                    0.5f);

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
            // Each coin's own stateTime picks its animation frame, so coins can be out of step
            // with one another.
            TextureRegion frame = Assets.coinAnim.getKeyFrame(coin.stateTime);
            batch.draw(frame, coin.position.x - 0.65f,
                    coin.position.y - 0.625f, 1.3f,
                    1.25f);
        }
    }

    public void renderLifes() {
        int len = world.lifes.size();
        for (int i = 0; i < len; i++) {
            Life life = world.lifes.get(i);
            TextureRegion frame = Assets.lifeAnim.getKeyFrame(life.stateTime);
            batch.draw(frame, life.position.x - 0.85f,
                    life.position.y - 0.835f, 1.7f,
                    1.67f);

        }
    }

    public void renderObstacle() {
        int len = world.obstacles.size();
        for (int i = 0; i < len; i++) {
            Obstacle obs = world.obstacles.get(i);
            TextureRegion frame = Assets.obstacle;
            batch.draw(frame, obs.position.x - 0.35f,
                    obs.position.y - 0.35f, 0.7f,
                    0.7f);

        }
    }

    public void renderBirds() {
        int len = world.birds.size();
        for (int i = 0; i < len; i++) {
            Bird bird = world.birds.get(i);
            TextureRegion frame = Assets.birdFlyAnim.getKeyFrame(bird.stateTime);
            // Each bird faces by its own velocity, using the same negative-width flip as Bob.
            float side = (bird.velocity.x < 0) ? -1 : 1;
            if (side < 0) {
                batch.draw(frame, bird.position.x + 0.925f,
                        bird.position.y - 1, side * 1.85f,
                        2);
            } else {
                batch.draw(frame, bird.position.x - 0.925f,
                        bird.position.y - 1, side * 1.85f,
                        2);
            }
        }
    }

    public void renderCrabs() {
        int len = world.crabs.size();
        for (int i = 0; i < len; i++) {
            Crab crab = world.crabs.get(i);
            TextureRegion frame = Assets.crabAnim.getKeyFrame(crab.stateTime);
            batch.draw(frame, crab.position.x - 0.9f,
                    crab.position.y - 1, 1.8f,
                    2);
        }
    }

    private void renderCastle() {
        Castle castle = world.castle;
        // Drawn 2 by 2.5, centred on the castle's position.
        batch.draw(Assets.castle, castle.position.x - 1,
                castle.position.y - 1.25f, 2,
                2.5f);
    }
}
