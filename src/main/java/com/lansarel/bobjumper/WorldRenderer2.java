/*
 * Draws one frame of the second level from the World2 model, using a libGDX orthographic camera
 * measured in world units. render moves the camera toward Bob while he is above the view centre.
 * It then loads the camera matrix into the shared SpriteBatch and draws three passes: an opaque
 * background, the ground strip, and every actor inside one begin/end pair. Each actor list is read
 * by index every frame. Positions are treated as centres, so each sprite is drawn at its position
 * minus half its width and height, and later draw calls cover earlier ones.
 */
package com.lansarel.bobjumper;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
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
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

public class WorldRenderer2
{

	/**
	 * The view is one world wide and one world high, in the same units as actor positions, so
	 * every draw size below is in world units.
	 */
	public static final float FRUSTUM_WIDTH = Constants.WORLD_WIDTH;
	public static final float FRUSTUM_HEIGHT = Constants.WORLD_HEIGHT;

	public OrthographicCamera camera;
	public SpriteBatch batch;
	public World2 world2;
	/**
	 * A reused target for the camera lerp, so render allocates no vector per frame.
	 */
	public Vector3 lerpTarget = new Vector3();

	/**
	 * Keeps the caller's batch and model. The camera starts centred on half the frustum, so its
	 * lower-left corner is at (0, 0).
	 */
	public WorldRenderer2(SpriteBatch batch, World2 world2)
	{
		this.batch = batch;
		this.world2 = world2;
		camera = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		camera.position.set(FRUSTUM_WIDTH / 2F, FRUSTUM_HEIGHT / 2F, 0);

	}

	public void render(float deltaTime)
	{
		// Bob is followed only while he is higher than the camera centre. When he drops below it
		// the camera holds still, x included.
		if (world2.bob.position.y > camera.position.y)
		{
			// The factor deltaTime * 15 is about 0.25 at 60 fps, so the camera closes a quarter of
			// the gap per frame. Above 1/15 s per frame it is held at 1, so the camera lands on the
			// target and never overshoots. The target x is scaled, so Bob at x = 8 aims at 8.1.
			camera.position.lerp( lerpTarget.set( world2.bob.position.x * 1.0125f, world2.bob.position.y, 0 ), Math.min(deltaTime * 15, 1f) );
		}

		// update must run after the position change and before the matrix is copied, or this frame
		// would be drawn with the previous view.
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		renderBackground();
		renderGround();
		renderObjects();
	}



	public void renderBackground()
	{
		// The background covers the whole view, so blending is turned off to write it opaque. It
		// is centred on the camera, so it fills the screen at any height.
		batch.disableBlending();
		batch.begin();
		batch.draw(Assets.backgroundLevel2, camera.position.x - FRUSTUM_WIDTH / 2, camera.position.y - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		batch.end();
	}

	public void renderGround()
	{
		// The strip spans y 0 to 0.7 and follows the camera sideways but not upward, so it scrolls
		// off the bottom once the view climbs.
		batch.enableBlending();
		batch.begin();
		batch.draw(Assets.groundLevel2, camera.position.x - FRUSTUM_WIDTH / 2, 0, FRUSTUM_WIDTH, 0.7f);
		batch.end();
	}

	public void renderObjects()
	{
		// All actors share one begin/end pair and are drawn back to front. Signs sit behind Bob,
		// and Bob sits behind the platforms, items and enemies drawn after him.
		batch.enableBlending();
		batch.begin();
		renderSigns();
		renderBob();
		renderPlatforms();
		renderPlatformsBlock1();
		renderItems();
		renderStars();
		renderHedgehog();
		renderBats();
		renderLifes();
		renderCrabs();
		renderSilk();
		renderSpiders();
		renderChest();
		batch.end();
	}

	public void renderBob()
	{
		TextureRegion keyFrame;
		// state 0 is jumping, 1 is falling, anything else is hit
		switch (world2.bob.state)
		{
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

		// A zero x velocity counts as facing right. A negative width mirrors the sprite, so for
		// side -1 the anchor moves to x + 0.75. For Bob at x = 4 the image then runs from 4.75
		// back to 3.25, the same span as when he faces right.
		float side = world2.bob.velocity.x < 0 ? -1 : 1;
		// -0 compares equal to 0, so this is true only when side is -1.
		if (side < -0)
		{
			batch.draw(keyFrame, world2.bob.position.x + 0.75f, world2.bob.position.y - 0.885f, side * 1.5f, 1.77f);
		}
		else
		{
			batch.draw(keyFrame, world2.bob.position.x - 0.75f, world2.bob.position.y - 0.885f, side * 1.5f, 1.77f);
		}

	}

	/**
	 * Draws the two-unit-wide blocks from platformsBlock2; the one-unit blocks follow in
	 * renderPlatformsBlock1.
	 */
	public void renderPlatforms()
	{
		int len = world2.platformsBlock2.size();
		for (int i = 0; i < len; i++)
		{
			PlatformBlock2 platformBlock2 = world2.platformsBlock2.get(i);
			TextureRegion keyFrame = Assets.platformLevel2Block2;
			batch.draw(keyFrame, platformBlock2.position.x - 1, platformBlock2.position.y - 0.25f, 2f, 0.5f);
		}

	}

	public void renderPlatformsBlock1()
	{
		int len = world2.platformsBlock1.size();
		for (int i = 0; i < len; i++)
		{
			PlatformBlock1 platformsBlock1 = world2.platformsBlock1.get(i);
			TextureRegion keyFrame = Assets.platformLevel2Block1;
			batch.draw(keyFrame, platformsBlock1.position.x - 0.5f, platformsBlock1.position.y - 0.25f, 1f, 0.5f);
		}
	}
	/**
	 * Mushrooms and coins share this method. Each coin picks its frame from its own stateTime, so
	 * coins need not animate in step.
	 */
	public void renderItems()
	{
		int len = world2.mushrooms.size();
		for (int i = 0; i < len; i++)
		{
			Mushroom mushroom = world2.mushrooms.get(i);


			TextureRegion keyFrame = Assets.mushroomLevel2;
			batch.draw(keyFrame, mushroom.position.x - 0.395f, mushroom.position.y - 0.245f, 0.79f, 0.49f);
		}

		len = world2.coins.size();
		for (int i = 0; i < len; i++)
		{
			Coin coin = world2.coins.get(i);

			TextureRegion keyFrame = Assets.coinAnim.getKeyFrame(coin.stateTime);
			batch.draw(keyFrame, coin.position.x - 0.65f, coin.position.y - 0.625f, 1.3f, 1.25f);

		}
	}

	public void renderSigns()
	{
		int len = world2.signs.size();
		for (int i = 0; i < len; i++)
		{
			Sign sign = world2.signs.get(i);
			TextureRegion keyFrame = Assets.signLevel2;
			batch.draw(keyFrame, sign.position.x - 0.5F, sign.position.y - 0.45f, 1F, 0.9F);
		}
	}

	public void renderStars()
	{
		int len = world2.stars.size();
		for (int i = 0; i < len; i++)
		{
			Star star = world2.stars.get(i);
			TextureRegion keyFrame = Assets.starLevel2;
			batch.draw(keyFrame, star.position.x - 0.25f, star.position.y - 0.245f, 0.5F, 0.49F);
		}
	}

	public void renderLifes()
	{
		int len = world2.lifes.size();
		for (int i = 0; i < len; i++)
		{
			Life life = world2.lifes.get(i);
			TextureRegion keyFrame = Assets.lifeAnim.getKeyFrame(life.stateTime);
			batch.draw(keyFrame, life.position.x - 0.85f, life.position.y - 0.835f, 1.7F, 1.67F);
		}
	}

	public void renderHedgehog()
	{
		int len = world2.hedgehogs.size();
		for (int i = 0; i < len; i++)
		{
			Hedgehog hedgehog = world2.hedgehogs.get(i);
			TextureRegion keyFrame = Assets.hedgehogLevel2;
			batch.draw(keyFrame, hedgehog.position.x - 0.5f, hedgehog.position.y - 0.35f, 1.0F, 0.7F);
		}
	}

	public void renderBats()
	{
		int len = world2.bats.size();
		for (int i = 0; i < len; i++)
		{
			Bat bat = world2.bats.get(i);
			TextureRegion keyFrame = Assets.batFlyAnim.getKeyFrame(bat.stateTime);

			// Same mirroring as renderBob. For side -1 the anchor moves right by half the 1.85
			// width, so the flipped bat keeps the same x span.
			float side = bat.velocity.x < 0 ? -1 : 1;
			if (side < -0)
			{
				batch.draw(keyFrame, bat.position.x + 0.925f, bat.position.y - 1f, side * 1.85f, 2f);
			}
			else
			{
				batch.draw(keyFrame, bat.position.x - 0.925f, bat.position.y - 1f, side * 1.85f, 2F);
			}
		}
	}


	/**
	 * Crabs also take their frame from their own stateTime and are drawn 1.8 by 2 around the
	 * centre.
	 */
	public void renderCrabs()
	{
		int len = world2.crabs.size();
		for (int i = 0; i < len; i++)
		{
			Crab crab = world2.crabs.get(i);
			TextureRegion keyFrame = Assets.crabAnim.getKeyFrame(crab.stateTime);
			batch.draw(keyFrame, crab.position.x - 0.9f, crab.position.y - 1f, 1.8F, 2F);
		}
	}

	public void renderSilk()
	{
		int len = world2.silks.size();
		for (int i = 0; i < len; i++)
		{
			Silk silk = world2.silks.get(i);
			TextureRegion keyFrame = Assets.silkLevel2;
			batch.draw(keyFrame, silk.position.x - 0.5f, silk.position.y - 0.65f, 1.0F, 1.3F);
		}
	}

	public void renderSpiders()
	{
		int len = world2.spiders.size();
		for (int i = 0; i < len; i++)
		{
			Spider spider = world2.spiders.get(i);
			TextureRegion keyFrame = Assets.spiderLevel2;
			batch.draw(keyFrame, spider.position.x - 0.75f, spider.position.y - 0.55f, 1.5F, 1.1F);
		}
	}

	/**
	 * The level holds a single chest, read straight from world2.chest rather than from a list. It
	 * is drawn last, so it lies over every other actor it overlaps.
	 */
	private void renderChest()
	{
		Chest chest = world2.chest;
		batch.draw(Assets.chest, chest.position.x - 0.85f, chest.position.y - 0.83f, 1.7F, 1.66F);

	}
}
