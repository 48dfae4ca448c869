package com.lansarel.bobjumper.mutiplayer.cloud;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lansarel.bobjumper.WorldRenderer;
import com.lansarel.bobjumper.actors.Bob;
import com.lansarel.bobjumper.appwarp.WarpController;
import com.lansarel.bobjumper.utility.Assets;

import org.json.JSONObject;

/**
 * Level 1's WorldRenderer in a cloud match: it also draws the opponent's Bob, and sends this Bob's
 * position as {"x":…,"y":…} whenever it changed.
 */
public class WorldRendererCloud extends WorldRenderer {
    private float enemyX, enemyY;
    private float sentX, sentY;

    public WorldRendererCloud(SpriteBatch batch, WorldCloud world) {
        super(batch, world);
        // The opponent starts where this Bob does.
        enemyX = this.world.bob.position.x;
        enemyY = this.world.bob.position.y;
    }

    public void updateEnemyLocation(float x, float y) {
        enemyX = x;
        enemyY = y;
    }

    @Override
    public void renderBob() {
        super.renderBob();
        renderEnemy();
        sendLocation(world.bob.position.x, world.bob.position.y);
    }

    /**
     * As in the LAN renderer, the opponent's frame and facing follow this Bob's state and speed.
     */
    private void renderEnemy() {
        TextureRegion keyFrame = Assets.conanIdle;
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
        if (side < 0) {
            batch.draw(keyFrame, enemyX + 0.75f, enemyY - 0.885f, side * 1.5f, 1.77f);
        } else {
            batch.draw(keyFrame, enemyX - 0.75f, enemyY - 0.885f, side * 1.5f, 1.77f);
        }
    }

    private void sendLocation(float x, float y) {
        if (x != sentX || y != sentY) {
            WarpController.getInstance().sendGameUpdate(new JSONObject().put("x", x).put("y", y).toString());
            sentX = x;
            sentY = y;
        }
    }
}
