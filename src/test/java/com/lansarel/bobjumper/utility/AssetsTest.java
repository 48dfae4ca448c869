/*
 * Boots a headless libGDX application with a do-nothing GL and loads the loading-screen and
 * game-screen assets through Assets. It then uses reflection to check that every static field of
 * Assets except one is non-null and that each Animation among them has frames. Finally it checks
 * two AssetManager textures, atlas regions and skin styles by name.
 */
package com.lansarel.bobjumper.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

class AssetsTest {

    @Test
    void loadsEveryAssetTheCodeLooksUp() throws Exception {
        // The application sets Gdx.app and Gdx.files before Assets loads. The proxy answers 0 and
        // false for int and boolean returns because a null returned for a primitive type would
        // throw when unboxed.
        new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        // The headless backend leaves Gdx.gl null; textures only need calls that do nothing.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
                (proxy, method, args) -> method.getReturnType() == int.class ? 0
                        : method.getReturnType() == boolean.class ? false : null);
        // The checks below cover fields filled by both loads, so both loads run first.
        Assets.loadLoadingScreen();
        Assets.loadGameScreen();

        // Every region, animation, font, sound and music Assets keeps (bannerAds is never loaded).
        for (Field f : Assets.class.getDeclaredFields()) {
            // f.get(null) only works on static fields, so instance fields are skipped.
            if (!Modifier.isStatic(f.getModifiers()) || f.getName().equals("bannerAds")) continue;
            // Needed because the fields may be private.
            f.setAccessible(true);
            Object value = f.get(null);
            assertNotNull(value, f.getName());
            if (value instanceof Animation) {
                for (Object frame : ((Animation<?>) value).getKeyFrames()) assertNotNull(frame, f.getName());
                // An empty frame array would pass the loop above, so its length is checked
                // separately.
                assertTrue(((Animation<?>) value).getKeyFrames().length > 0, f.getName());
            }
        }
        assertNotNull(Assets.getAssetmanager().get("res/graphics/characters/bob_attack.png"));
        assertNotNull(Assets.getAssetmanager().get("res/graphics/characters/snake_attack.png"));

        // Regions other classes look up by name.
        TextureAtlas atlas = Assets.getTextureAtlas();
        for (String name : new String[] { "SelectStage", "help", "hitmark", "bandit", "archer_bandit", "god",
                "snakeWinScreen4", "groundWinGameScreen4" }) {
            assertNotNull(atlas.findRegion(name), name);
        }
        // The indexed lookup finds the regions named background_level with indices 1 to 4.
        for (int i = 1; i <= 4; i++) assertNotNull(atlas.findRegion("background_level", i));
        // createSprites returns one sprite per region named cloud, so exactly three such regions
        // must exist.
        assertEquals(3, atlas.createSprites("cloud").size);

        // Skin styles the screens and battle widgets name.
        Skin skin = Assets.getSkin();
        for (String name : new String[] { "score", "life", "gameOver", "highScore", "newScore", "tap", "theEnd",
                "headerTutorial", "bodyTutorial", "dialogue", "selectBox" }) {
            // Skin.get throws when no style of that name and type exists, and the font check also
            // catches a style with no font.
            assertNotNull(skin.get(name, Label.LabelStyle.class).font, name);
        }
        for (String name : new String[] { "level1", "level2", "level2Locked", "level3", "level3Locked", "level4",
                "level4Locked", "yes_button", "close_button" }) {
            // Each button style must also have its up drawable set.
            assertNotNull(skin.get(name, ImageButton.ImageButtonStyle.class).up, name);
        }
        for (String name : new String[] { "dialoguebox", "optionbox", "arrow", "white" }) {
            assertNotNull(skin.getDrawable(name), name);
        }
    }
}
