/*
 * Draws one frame of the third level from the World3 model, using a libGDX orthographic camera in
 * world units. render raises the camera straight to Bob's height whenever he is above the view
 * centre, and in render the camera never moves down or sideways. It then loads the camera matrix
 * into the shared SpriteBatch and draws an opaque background, the ground strip and all actors in
 * one begin/end pair. Bob is read through the static World3.bob, while every other actor comes
 * from the world3 instance. Most sprites are drawn at their position minus half their size, and
 * later draws cover earlier ones.
 */
package com.lansarel.bobjumper;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.lansarel.bobjumper.utility.Assets;
import com.lansarel.bobjumper.utility.Constants;

public class WorldRenderer3
{

	/**
	 * The frustum matches the world size, so draw sizes and positions below share the actors'
	 * units.
	 */
	public static final float FRUSTUM_WIDTH = Constants.WORLD_WIDTH;
	public static final float FRUSTUM_HEIGHT = Constants.WORLD_HEIGHT;

	public OrthographicCamera camera;
	public SpriteBatch batch;
	public World3 world3;


	/**
	 * The camera starts centred on half the frustum, with its lower-left corner at the origin. Its
	 * x stays there, because render only ever changes y.
	 */
	public WorldRenderer3(SpriteBatch batch, World3 world3)
	{
		this.batch = batch;
		this.world3 = world3;
		camera = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		camera.position.set(FRUSTUM_WIDTH / 2F, FRUSTUM_HEIGHT / 2F, 0);


	}

	public void render(float deltaTime)
	{
		// The camera snaps without easing, so deltaTime goes unused. For example, Bob at y = 12
		// with the camera at 7.5 moves the camera to 12 in one frame, and a later fall leaves it
		// there.
		if (World3.bob.position.y > camera.position.y)
		{
			camera.position.y = World3.bob.position.y;
		}

		// The matrix copied on the next line is rebuilt here, so the new y takes effect in this
		// same frame.
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		renderBackground();
		renderGround();
		renderObjects();
	}

	public void renderBackground()
	{
		// Blending is off because the background fills the whole view opaque. It is centred on the
		// camera, so it tracks the climb.
		batch.disableBlending();
		batch.begin();
		batch.draw(Assets.backgroundLevel3, camera.position.x - FRUSTUM_WIDTH / 2, camera.position.y - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		batch.end();
	}

	public void renderGround()
	{
		batch.enableBlending();
		batch.begin();
		// The camera x never changes, so a strip from x 0 to FRUSTUM_WIDTH matches the view
		// exactly. It sits at y 0 to 0.7 and leaves the screen as the camera rises.
		batch.draw(Assets.groundLevel3, 0, 0, FRUSTUM_WIDTH, 0.7f);
		batch.end();
	}

	public void renderObjects()
	{
		// Drawn back to front. Snowballs come first, so anything overlapping covers them. Water
		// comes last, so it lies over every actor it overlaps. Bob sits behind the platforms,
		// items and enemies.
		batch.enableBlending();
		batch.begin();
		renderSnowBall();
		renderSigns();
		renderBob();
		renderPlatformsBlock2();
		renderPlatformsBlock1();
		renderItems();
		renderStars();
		renderLifes();
		renderHedgehog();
		renderIcicle();
		renderPenguins();
		renderTentacles();
		renderTentacles2();
		renderSword();
		renderSnowMan();
		renderBees();
		renderWater();
		batch.end();
	}

	public void renderBob()
	{
		TextureRegion keyFrame;
		// state 0 is jumping, 1 is falling, anything else is hit
		switch (World3.bob.state)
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

		// A zero x velocity counts as facing right. For side -1 the width is -1.5 and the anchor
		// is x + 0.75, so Bob at x = 2 covers 1.25 to 2.75, the same span as when facing right.
		float side = World3.bob.velocity.x < 0 ? -1 : 1;
		// -0 compares equal to 0, so only side -1 takes this branch.
		if (side < -0)
		{
			batch.draw(keyFrame, World3.bob.position.x + 0.75f, World3.bob.position.y - 0.885f, side * 1.5f, 1.77f);
		}
		else
		{
			batch.draw(keyFrame, World3.bob.position.x - 0.75f, World3.bob.position.y - 0.885f, side * 1.5f, 1.77f);
		}
	}

	public void renderPlatformsBlock2()
	{
		int len = world3.platformsBlock2.size();
		for (int i = 0; i < len; i++)
		{
			PlatformBlock2 platformBlock2 = world3.platformsBlock2.get(i);
			TextureRegion keyFrame = Assets.platformLevel3Block2;
			batch.draw(keyFrame, platformBlock2.position.x - 1, platformBlock2.position.y - 0.25f, 2f, 0.5f);
		}
	}

	public void renderPlatformsBlock1()
	{
		int len = world3.platformsBlock1.size();
		for (int i = 0; i < len; i++)
		{
			PlatformBlock1 platformsBlock1 = world3.platformsBlock1.get(i);
			TextureRegion keyFrame = Assets.platformLevel3Block1;
			batch.draw(keyFrame, platformsBlock1.position.x - 0.5f, platformsBlock1.position.y - 0.25f, 1f, 0.5f);
		}
	}

	/**
	 * Springs are drawn as 0.79-unit squares. Coins pick their frame from each coin's own
	 * stateTime.
	 */
	public void renderItems()
	{
		int len = world3.springs.size();
		for (int i = 0; i < len; i++)
		{
			Spring spring = world3.springs.get(i);


			TextureRegion keyFrame = Assets.springHorse;
			batch.draw(keyFrame, spring.position.x - 0.395f, spring.position.y - 0.395f, 0.79f, 0.79f);
		}

		len = world3.coins.size();
		for (int i = 0; i < len; i++)
		{
			Coin coin = world3.coins.get(i);

			TextureRegion keyFrame = Assets.coinAnim.getKeyFrame(coin.stateTime);
			batch.draw(keyFrame, coin.position.x - 0.65f, coin.position.y - 0.625f, 1.3f, 1.25f);
		}
	}

	public void renderSigns()
	{
		int len = world3.signs.size();
		for (int i = 0; i < len; i++)
		{
			Sign sign = world3.signs.get(i);
			TextureRegion keyFrame = Assets.signLevel3;
			batch.draw(keyFrame, sign.position.x - 0.5F, sign.position.y - 0.45f, 1F, 0.9F);
		}
	}

	public void renderStars()
	{
		int len = world3.stars.size();
		for (int i = 0; i < len; i++)
		{
			Star star = world3.stars.get(i);
			TextureRegion keyFrame = Assets.starLevel3;
			batch.draw(keyFrame, star.position.x - 0.25f, star.position.y - 0.245f, 0.5F, 0.49F);
		}
	}

	public void renderLifes()
	{
		int len = world3.lifes.size();
		for (int i = 0; i < len; i++)
		{
			Life life = world3.lifes.get(i);
			TextureRegion keyFrame = Assets.lifeAnim.getKeyFrame(life.stateTime);
			batch.draw(keyFrame, life.position.x - 0.85f, life.position.y - 0.835f, 1.7F, 1.67F);
		}
	}

	public void renderHedgehog()
	{
		int len = world3.hedgehogs.size();
		for (int i = 0; i < len; i++)
		{
			Hedgehog hedgehog = world3.hedgehogs.get(i);
			TextureRegion keyFrame = Assets.hedgehogLevel3;
			// The height is 1.24 * 0.5 = 0.62, and the 0.31 offset is half of it, so the hedgehog
			// stays centred on its position.
			batch.draw(keyFrame, hedgehog.position.x - 0.5f, hedgehog.position.y - 0.31f, 1.0F, 1.24f * 0.5f);
		}
	}

	public void renderSnowBall()
	{
		int len = world3.snowBalls.size();
		for (int i = 0; i < len; i++)
		{
			Snowball snowball = world3.snowBalls.get(i);
			TextureRegion keyFrame = Assets.snowBall;
			// Snowballs are the smallest sprites at 0.3 by 0.3, and they are drawn first in
			// renderObjects.
			batch.draw(keyFrame, snowball.position.x - 0.15f, snowball.position.y - 0.15f, 0.3F, 0.3F);
		}
	}

	public void renderSnowMan()
	{
		int len = world3.snowmans.size();
		for (int i = 0; i < len; i++)
		{
			Snowman snowman = world3.snowmans.get(i);
			TextureRegion keyFrame = Assets.snowMan;
			batch.draw(keyFrame, snowman.position.x - 0.6f, snowman.position.y - 0.6f, 1.2F, 1.2F);
		}
	}

	/**
	 * The single water object is drawn 10 wide and 24 tall: 5 to each side of its position, and 12
	 * below and above it.
	 */
	public void renderWater()
	{
		Water water = world3.water;
		batch.draw(Assets.water, water.position.x - 5f, water.position.y - 12f, 10F, 24F);
	}

	public void renderIcicle()
	{
		int len = world3.icicles.size();
		for (int i = 0; i < len; i++)
		{
			Icicle icicle = world3.icicles.get(i);
			// Unlike the other sprites, the icicle is not centred. Its lower edge sits about 0.15
			// above position.y and its top near position.y + 0.85, so the whole sprite lies above
			// the stored point.
			batch.draw(Assets.icicle, icicle.position.x - 0.26f, icicle.position.y + 0.14999999f, 0.52f, 0.7f);
		}
	}

	public void renderPenguins()
	{
		int len = world3.penguins.size();
		for (int i = 0; i < len; i++)
		{
			Penguin penguin = world3.penguins.get(i);
			TextureRegion keyFrame = Assets.penguinAnim.getKeyFrame(penguin.stateTime);
			batch.draw(keyFrame, penguin.position.x - 0.925f, penguin.position.y - 1.0f, 1.85F, 2F);

		}
	}

	public void renderTentacles()
	{
		int len = world3.tentacles.size();
		for (int i = 0; i < len; i++)
		{
			Tentacle tentacle = world3.tentacles.get(i);
			TextureRegion keyFrame = Assets.tentacleAnim.getKeyFrame(tentacle.stateTime);
			batch.draw(keyFrame, tentacle.position.x - 0.9f, tentacle.position.y - 1f, 1.8F, 2F);

		}
	}

	/**
	 * Tentacle2 actors use the same tentacleAnim and size as Tentacle ones but come from their own
	 * tentacles2 list. Each picks its frame from its own stateTime.
	 */
	public void renderTentacles2()
	{
		int len = world3.tentacles2.size();
		for (int i = 0; i < len; i++)
		{
			Tentacle2 tentacle = world3.tentacles2.get(i);
			TextureRegion keyFrame = Assets.tentacleAnim.getKeyFrame(tentacle.stateTime);
			batch.draw(keyFrame, tentacle.position.x - 0.9f, tentacle.position.y - 1f, 1.8F, 2F);

		}
	}

	public void renderBees()
	{
		int len = world3.bees.size();
		for (int i = 0; i < len; i++)
		{
			Bee bee = world3.bees.get(i);
			TextureRegion keyFrame = Assets.beeFly.getKeyFrame( bee.stateTime);

			// For side -1 the anchor moves right by half the 1.85 width, so the mirrored bee spans
			// the same x range as when it faces right.
			float side = bee.velocity.x < 0 ? -1 : 1;
			if (side < -0)
			{
				batch.draw(keyFrame, bee.position.x + 0.925f, bee.position.y - 1f, side * 1.85f, 2f);
			}
			else
			{
				batch.draw(keyFrame, bee.position.x - 0.925f, bee.position.y - 1f, side * 1.85f, 2F);
			}
		}
	}

	/**
	 * A single sword is read from world3.sword and drawn 1.03 by 1.3 around its centre, between
	 * the tentacles and the snowmen.
	 */
	private void renderSword()
	{
		Sword sword = world3.sword;
		batch.draw(Assets.sword, sword.position.x - 0.515f, sword.position.y - 0.65f, 1.03F, 1.3F);

	}
}
