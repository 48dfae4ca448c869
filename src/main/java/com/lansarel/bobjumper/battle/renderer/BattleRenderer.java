package com.lansarel.bobjumper.battle.renderer;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.lansarel.bobjumper.battle.BATTLE_PARTY;
import com.lansarel.bobjumper.battle.animation.BattleAnimation;
import com.lansarel.bobjumper.battle.animation.BattleSprite;
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;
import com.lansarel.bobjumper.utility.Settings;

/**
 * Draws the fight in GUI units: background, Bob on the left, Python on the right, the current
 * animation on its primary party, and the on-screen buttons BattleScreenController hit-tests.
 */
public class BattleRenderer {

    /**
     * Drawn size of a character and the unit of animation offsets. Python stands 1.8 units right
     * of Bob, where ChargeAnimation puts its hit mark; for Python the offsets are mirrored.
     */
    private static final float SQUARE = 140f;
    private static final float PLAYER_X = 30f;
    private static final float OPPONENT_X = PLAYER_X + 1.8f * SQUARE;
    private static final float GROUND_Y = 360f;

    private float width = Constants.VIEWPORT_GUI_WIDTH;
    private float height = Constants.VIEWPORT_GUI_HEIGHT;
    private Matrix4 projection = new Matrix4().setToOrtho2D(0, 0, width, height);

    private Texture playerTexture;
    private Texture opponentTexture;

    public BattleRenderer(AssetManager assetManager, ShaderProgram overlayShader) {
    }

    public void setBobCharacterSprite(Texture texture, BATTLE_PARTY party) {
        if (party == BATTLE_PARTY.PLAYER) {
            playerTexture = texture;
        } else {
            opponentTexture = texture;
        }
    }

    /**
     * The batch is begun; its projection is set here.
     */
    public void render(SpriteBatch batch, BattleAnimation animation, BATTLE_PARTY primary) {
        batch.setProjectionMatrix(projection);
        batch.draw(Assets.backgroundLevel4, 0, 0, width, height);

        drawParty(batch, playerTexture, PLAYER_X, 1f, primary == BATTLE_PARTY.PLAYER ? animation : null);
        drawParty(batch, opponentTexture, OPPONENT_X, -1f, primary == BATTLE_PARTY.OPPONENT ? animation : null);

        // Each button sits centred in the hit area BattleScreenController gives it.
        batch.draw(Settings.isLeftPress ? Assets.leftButtonPress : Assets.leftButton,
                15, height / 10.3f + height / 36f);
        batch.draw(Settings.isRightPress ? Assets.rightButtonPress : Assets.rightButton,
                150, height / 10.3f + height / 36f);
        batch.draw(Settings.isUpPress ? Assets.upButtonPress : Assets.upButton,
                90, height / 6.55f + height / 28.8f + height / 36f + height / 144f);
        batch.draw(Settings.isDownPress ? Assets.downButtonPress : Assets.downButton,
                90, height / 72f + height / 144f);
        batch.draw(Settings.isActionPress ? Assets.actionButtonPress : Assets.actionButton,
                320, height / 12.016f + 20f);
    }

    private void drawParty(SpriteBatch batch, Texture texture, float x, float direction, BattleAnimation animation) {
        if (animation == null) {
            batch.draw(texture, x, GROUND_Y, SQUARE, SQUARE);
            return;
        }
        batch.setColor(1f, 1f, 1f, animation.getAlpha());
        batch.draw(texture, x + direction * animation.getX() * SQUARE, GROUND_Y + animation.getY() * SQUARE, SQUARE, SQUARE);
        for (BattleSprite sprite : animation.getSprites()) {
            batch.setColor(1f, 1f, 1f, sprite.getAlpha());
            batch.draw(sprite.getRegion(), x + direction * sprite.getX() * SQUARE, GROUND_Y + sprite.getY() * SQUARE,
                    sprite.getWidth() * SQUARE, sprite.getHeight() * SQUARE);
        }
        batch.setColor(Color.WHITE);
    }
}
