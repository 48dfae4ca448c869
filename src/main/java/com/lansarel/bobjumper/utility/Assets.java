/*
 * Loads and holds every asset the game uses (texture atlases, FreeType-generated fonts, sounds,
 * music and a scene2d UI skin) in static fields that screens read directly or through getters.
 * Loading happens in two blocking phases: loadLoadingScreen fetches one small atlas and three
 * fonts, and loadGameScreen then fetches the main atlas, the remaining fonts, the audio and the
 * skin. Each phase queues work on one shared AssetManager, waits with finishLoading, and only then
 * pulls the results out with get. The skin is built last because its JSON refers to fonts and
 * atlas regions that must already be in memory. dispose releases the manager and then the stored
 * objects.
 */
package com.lansarel.bobjumper.utility;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Every asset lives in static state, so the whole program shares one set of loaded objects whether
 * it reaches them through the class or through instance.
 */
public class Assets implements Disposable {

	/**
	 * The only instance member is dispose, so this object exists to hand dispose to code that
	 * expects a Disposable; all loading goes through the static methods.
	 */
	public static final Assets instance = new Assets();
	/**
	 * The single manager that queues, loads and caches every asset here. Assets are keyed by the
	 * exact string passed to load, so each later get must repeat that string character for
	 * character, extension included.
	 */
	private static AssetManager assetManager = new AssetManager();
	/**
	 * Resolves paths against the application's internal files; the atlas loader and both FreeType
	 * loaders are built with it, so atlases and fonts are looked up in the same place.
	 */
	private static FileHandleResolver filePathResolver = new InternalFileHandleResolver();
	// Here we declare all texture in all levels
	private static TextureAtlas textureAtlas;
	/**
	 * Kept apart from the main atlas so the loading screen can draw its logo before the much
	 * larger main atlas is loaded.
	 */
	private static TextureAtlas textureAtlasLoadingScreen;
	// Here we declare all font
	private static BitmapFont logoFont;
	/**
	 * Set with logoFont and presentFont by loadLoadingScreen, so all three are ready before
	 * loadGameScreen runs.
	 */
	private static BitmapFont loadingFont;
	/**
	 * This and the other plain fonts below stay null until loadGameScreen reaches getFonts.
	 */
	private static BitmapFont defaultFont;
	private static BitmapFont tapFont;
	private static BitmapFont gameOverFont;
	private static BitmapFont scoreFont;
	private static BitmapFont lifeFont;
	/**
	 * Public, and also returned by getTimeFont, so callers can reach it either way.
	 */
	public static BitmapFont timeFont;
	// For high score and text in menu
	public static BitmapFont highScoreFont;
	/**
	 * Also returned by getHighScoreMenuFont.
	 */
	public static BitmapFont highScoreMenuFont;
	// For dialogue font
	private static BitmapFont dialogueFont;
	// For multiplayer screen
	public static BitmapFont startMultiplayerFont;
	/**
	 * Filled by getFonts together with startMultiplayerFont.
	 */
	public static BitmapFont tipsMultiplayerCloudFont;

	private static BitmapFont presentFont;
	// Skin
	private static BitmapFont defaultFontSkin;
	private static BitmapFont tapFontSkin;
	private static BitmapFont gameOverFontSkin;
	// For new score
	private static BitmapFont newScoreFont;
	/**
	 * Built in getFonts from newScoreFont and registered in the skin as "newScore".
	 */
	private static BitmapFont newScoreFontSkin;
	private static BitmapFont scoreFontSkin;
	private static BitmapFont lifeFontSkin;
	/**
	 * Registered in the skin as "dialogue".
	 */
	private static BitmapFont dialogueFontSkin;
	// For select box
	private static BitmapFont selectBoxFont;
	/**
	 * selectBoxFont itself has no getter; the font reaches screens only through this copy,
	 * registered in the skin as "selectBox".
	 */
	private static BitmapFont selectBoxFontSkin;
	// For time
	public static BitmapFont timeFontSkin;
	public static BitmapFont highScoreFontSkin;
	/**
	 * Registered in the skin as "highScoreMenu"; the plain font has its own getter.
	 */
	public static BitmapFont highScoreMenuFontSkin;
	// For start multiplayer
	public static BitmapFont startMultiplayerFontSkin;
	public static BitmapFont tipsMultiplayerCloudFontSkin;
	// The end font
	private static BitmapFont theEndFont;
	/**
	 * Registered in the skin as "theEnd"; the plain font is returned by getTheEndFont.
	 */
	private static BitmapFont theEndFontSkin;
	// Header tutorial font
	private static BitmapFont headerTutorialFont;
	private static BitmapFont headerTutorialFontSkin;
	// Body tutorial font
	private static BitmapFont bodyTutorialFont;
	/**
	 * Like the header pair above, these reach screens only through the skin, under
	 * "headerTutorial" and "bodyTutorial".
	 */
	private static BitmapFont bodyTutorialFontSkin;
	// Here we also declare audio in all levels
	public static Sound jumpSound;
	/**
	 * Every Sound here is assigned in getSounds from the path queued in loadSounds and stays null
	 * until loadGameScreen has run.
	 */
	public static Sound highJumpSound;
	public static Sound hitSound;
	public static Sound coinSound;
	public static Sound starSound;
	public static Sound clickSound;
	public static Sound lifeSound;
	public static Sound levelCompleteSound;
	public static Sound gameOverSound;
	public static Sound battleFirstSound;
	public static Sound theEndSound;
	public static Sound damageSound;
	/**
	 * Music is streamed rather than fully decoded into memory; the three fields are assigned in
	 * getSounds and mapped to the loopable tracks by path.
	 */
	public static Music battleScreenMusic;
	public static Music missionCompleteMusic;
	public static Music levelCompleteMusic;
	// Skin
	private static Skin skin;
	// Animation
	public static Animation<TextureRegion> coinAnim;
	public static Animation<TextureRegion> lifeAnim;
	public static Animation<TextureRegion> birdFlyAnim;
	public static Animation<TextureRegion> crabAnim;
	public static Animation<TextureRegion> spider2Anim;
	public static Animation<TextureRegion> batFlyAnim;
	public static Animation<TextureRegion> tentacleAnim;
	public static Animation<TextureRegion> penguinAnim;
	public static Animation<TextureRegion> evilFlowerAnim;
	public static Animation<TextureRegion> beeFly;
	public static Animation<TextureRegion> snailAnim;
	/**
	 * Uses the same region name as platformLevel2Block1 but keeps every numbered frame and plays
	 * them in reverse order.
	 */
	public static Animation<TextureRegion> breakingPlatformLevel2Block1;

	// Skin image
	// Logo and background
	public static TextureRegion logo;
	/**
	 * Points at the same atlas region as backgroundLevel1, index 1 of "background_level".
	 */
	public static TextureRegion backgroundMainMenu;
	public static TextureRegion bigLogo;
	public static TextureRegion smallLogo;
	public static TextureRegion playButton;
	public static TextureRegion timeIcon;
	public static TextureRegion moreGame;
	public static TextureRegion backgroundOverlay;
	public static TextureRegion handTap;
	public static TextureRegion cloudButton;

	// High score
	public static TextureRegion highScoreBox;
	public static TextureRegion checkingHighScoreText;
	public static TextureRegion highScoreButtonConnect;
	// Hud
	public static TextureRegion scoreBox;
	public static TextureRegion lifeHud;
	public static TextureRegion extraLifeBox;
	public static TextureRegion extraLifeItem;
	public static TextureRegion pause;
	// Dialogue and banner ads
	public static TextureRegion castle;
	public static TextureRegion princessIdle;
	public static TextureRegion bannerAds;

	// Enemies
	public static TextureRegion obstacle;
	public static TextureRegion hedgehogLevel2;
	public static TextureRegion hedgehogLevel3;
	public static TextureRegion mushroomLevel2;
	public static TextureRegion spring;
	public static TextureRegion snowBall;
	public static TextureRegion bobHit;
	public static TextureRegion snowMan;
	public static TextureRegion springHorse;
	public static TextureRegion water;
	public static TextureRegion snake;
	public static TextureRegion alanaIdle;
	public static TextureRegion baldwinIdle;
	public static TextureRegion conanHit;
	/**
	 * Shares the "spring-horse" region with springHorse.
	 */
	public static TextureRegion springLevel4;
	// Objects level
	public static TextureRegion silkLevel2;
	public static TextureRegion silkLevel4;
	public static TextureRegion bobJump;
	public static TextureRegion bobFall;
	public static TextureRegion bobCrown;
	public static TextureRegion conanJump;
	public static TextureRegion conanIdle;
	public static TextureRegion spiderLevel2;
	public static TextureRegion sword;
	/**
	 * starLevel2, starLevel3 and starLevel4 all point at the same "star" region.
	 */
	public static TextureRegion starLevel2;
	public static TextureRegion starLevel3;
	public static TextureRegion starLevel4;
	public static TextureRegion signLevel2;
	public static TextureRegion signLevel3;
	public static TextureRegion signLevel4;
	public static TextureRegion icicle;
	public static TextureRegion spiderLevel4;
	public static TextureRegion chest;

	// Platform
	public static TextureRegion platformerLevel1Block1;
	public static TextureRegion platformerLevel1Block2;
	public static TextureRegion platformLevel2Block1;
	public static TextureRegion platformLevel2Block2;
	public static TextureRegion platformLevel3Block1;
	public static TextureRegion platformLevel3Block2;
	public static TextureRegion platformLevel4Block1;
	public static TextureRegion platformLevel4Block2;
	// Background
	public static TextureRegion backgroundLevel1;
	public static TextureRegion backgroundMissionComplete;
	public static TextureRegion backgroundLevel2;
	public static TextureRegion backgroundLevel3;
	public static TextureRegion backgroundLevel4;

	// Ground
	public static TextureRegion groundLevel1;
	public static TextureRegion groundLevel2;
	public static TextureRegion groundLevel3;

	public static TextureRegion groundLevel4;
	public static TextureRegion light;
	/**
	 * Fetched with index -1, the index the atlas gives a region that has no number, so it matches
	 * only the unnumbered "rainbow_light".
	 */
	public static TextureRegion rainbowLight;

	// Control
	public static TextureRegion leftButton;
	public static TextureRegion leftButtonPress;
	public static TextureRegion rightButton;
	public static TextureRegion rightButtonPress;
	public static TextureRegion upButton;
	public static TextureRegion upButtonPress;
	public static TextureRegion downButton;
	public static TextureRegion downButtonPress;
	public static TextureRegion actionButton;
	public static TextureRegion actionButtonPress;
	// Menu
	public static TextureRegion multiplayerText;
	public static TextureRegion multiplayerButtonConnect;
	public static TextureRegion lockedMultiplayerText;
	public static TextureRegion watchAdsText;
	public static TextureRegion congratulationsText;
	public static TextureRegion unlockedMultiplayerText;
	public static TextureRegion gameOverBox;
	public static TextureRegion pausedBox;
	public static TextureRegion pausedText;
	public static TextureRegion restartButton;
	public static TextureRegion menuButton;
	public static TextureRegion newText;
	public static TextureRegion hostButton;
	public static TextureRegion lanButton;
	public static TextureRegion joinButton;
	public static TextureRegion exitText;
	public static TextureRegion yesButton;
	public static TextureRegion noButton;
	public static TextureRegion upgradingText;
	public static TextureRegion upgradingYesButton;
	public static TextureRegion signInButton;
	public static TextureRegion signOutButton;
	public static TextureRegion leaderBoardButton;
	public static TextureRegion achievementButton;
	public static TextureRegion signInText;
	public static TextureRegion signOutText;
	public static TextureRegion signInMessageText;
	public static TextureRegion cancelButton;
	public static TextureRegion lockedText;
	public static TextureRegion level2LockedText;
	public static TextureRegion level3LockedText;
	public static TextureRegion level4LockedText;
	public static TextureRegion watchVideoAdsText;
	public static TextureRegion rechargeButton;
	public static TextureRegion closeButtonUI;
	public static TextureRegion cancelButton2;
	public static TextureRegion maxLifeText;
	public static TextureRegion yesMaxLife;
	public static TextureRegion checkInternetText;
	public static TextureRegion yesCheckInternet;
	public static TextureRegion uiBoardStone;
	public static TextureRegion uiBoardParchment;
	public static TextureRegion exclamationYellow;
	public static TextureRegion closeButtonTutorial;
	public static TextureRegion cancelButtonTutorial;
	public static TextureRegion levelCompleteBox;
	public static TextureRegion highScoreBoxLevelComplete;
	public static TextureRegion loseText;
	public static TextureRegion yourChoiceText;
	public static TextureRegion backMenuText;
	private static TextureRegion backMenuTextMultiplayer;
	/**
	 * Set at the end of loadTextures from "back_menu_text" and "are_you_sure_text".
	 */
	private static TextureRegion areYouSureTextMultiplayer;

	/**
	 * Returns the shared manager; callers can queue or fetch extra assets on it, which then share
	 * its lifetime.
	 */
	public static AssetManager getAssetManager() {
		return assetManager;
	}

	/**
	 * Null until loadGameScreen has run, and still null after it if the main atlas file does not
	 * exist.
	 */
	public static TextureAtlas getTextureAtlas() {
		return textureAtlas;
	}

	/**
	 * Null until loadLoadingScreen has run.
	 */
	public static TextureAtlas getTextureAtlasLoadingScreen() {
		return textureAtlasLoadingScreen;
	}

	/**
	 * Null until loadGameScreen has reached getSkins.
	 */
	public static Skin getSkin() {
		return skin;
	}

	/**
	 * Returns the same manager object as getAssetManager; getFonts reaches the manager through
	 * this name.
	 */
	public static AssetManager getAssetmanager() {
		return assetManager;
	}

	/**
	 * The resolver both FreeType loaders and the atlas loader were built with.
	 */
	public static FileHandleResolver getFilePathResolver() {
		return filePathResolver;
	}

	/**
	 * Non-null only after loadLoadingScreen, as with getPresentFont and getLogoFont below.
	 */
	public static BitmapFont getLoadingFont() {
		return loadingFont;
	}

	public static BitmapFont getPresentFont() {
		return presentFont;
	}

	public static BitmapFont getLogoFont() {
		return logoFont;
	}

	/**
	 * This getter and the ones that follow return fonts filled by getFonts, so they give null
	 * before loadGameScreen.
	 */
	public static BitmapFont getTapFont() {
		return tapFont;
	}

	public static BitmapFont getGameOverFont() {
		return gameOverFont;
	}

	public static BitmapFont getScoreFont() {
		return scoreFont;
	}

	public static BitmapFont getLifeFont() {
		return lifeFont;
	}

	public static BitmapFont getTimeFont() {
		return timeFont;
	}

	public static BitmapFont getHighScoreFont() {
		return highScoreFont;
	}

	public static BitmapFont getHighScoreMenuFont() {
		return highScoreMenuFont;
	}

	public static BitmapFont getDialogueFont() {
		return dialogueFont;
	}

	public static BitmapFont getTheEndFont() {
		return theEndFont;
	}

	/**
	 * First loading phase, and it blocks the calling thread until done. The atlas comes first so
	 * the logo region is set; the fonts must be queued and fully loaded before
	 * getFontsLoadingScreen reads them, since get fails for an asset that is not loaded.
	 */
	public static void loadLoadingScreen() {
		loadTexturesLoadingScreen();
		loadFontsLoadingScreen();
		getFontsLoadingScreen();
	}

	/**
	 * If the atlas file is missing, getTextureAtlasAsset returns null and the findRegion call
	 * after it throws a NullPointerException.
	 */
	private static void loadTexturesLoadingScreen() {
		loadTextureAtlasAsset("data/textures/LoadingScreen" + ".txt");
		textureAtlasLoadingScreen = getTextureAtlasAsset("data/textures/LoadingScreen" + ".txt");
		logo = textureAtlasLoadingScreen.findRegion("logo");
	}

	private static void loadFontsLoadingScreen() {
		// The FreeType font loader needs a font generator as a dependency, so a generator loader
		// is registered first; the BitmapFont loader is tied to the ".ttf" suffix, so only asset
		// names ending in .ttf go through FreeType.
		assetManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(filePathResolver));
		assetManager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(filePathResolver));
		// The string passed to load, such as "logoFont.ttf", is only a key: the real file comes
		// from fontFileName. Distinct keys let one TTF file yield several fonts, here TitanOne at
		// size 45 for the logo and size 40 for loading text.
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontSmallParameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontSmallParameter.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		// Glyphs are rasterised at this pixel size; drawing at another scale is smoothed by the
		// linear filters set next.
		fontSmallParameter.fontParameters.size = 45;
		fontSmallParameter.fontParameters.color = Color.WHITE;
		fontSmallParameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontSmallParameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("logoFont" + ".ttf", BitmapFont.class, fontSmallParameter);
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontMediumParameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontMediumParameter.fontFileName = "data/fonts/UVN-HongHaHep" + ".ttf";
		// A second font file, UVN-HongHaHep, at size 20 for the present text.
		fontMediumParameter.fontParameters.size = 20;
		fontMediumParameter.fontParameters.color = Color.WHITE;
		fontMediumParameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontMediumParameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("presentFont" + ".ttf", BitmapFont.class, fontMediumParameter);
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontLargeParameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontLargeParameter.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontLargeParameter.fontParameters.size = 40;
		fontLargeParameter.fontParameters.color = Color.WHITE;
		fontLargeParameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontLargeParameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("loadingFont" + ".ttf", BitmapFont.class, fontLargeParameter);
		// Blocks until everything queued so far, the three fonts here, is loaded, so the following
		// get calls find them.
		assetManager.finishLoading();
	}

	private static void getFontsLoadingScreen() {
		// The keys must match the load calls exactly; an unknown or misspelt key makes get throw
		// instead of returning null.
		logoFont = assetManager.get("logoFont" + ".ttf", BitmapFont.class);
		presentFont = assetManager.get("presentFont" + ".ttf", BitmapFont.class);
		loadingFont = assetManager.get("loadingFont" + ".ttf", BitmapFont.class);
	}

	/**
	 * Second loading phase, also blocking. The order matters: fonts and their skin copies must
	 * exist before getSkins puts them into the skin's resource map, and each get step follows its
	 * finishLoading. Each message prints after its step has completed.
	 */
	public static void loadGameScreen() {

		loadTextures();
		System.out.println("Loading TextureAtlas....");
		loadFonts();
		getFonts();
		System.out.println("Loading fonts....");
		loadSounds();
		getSounds();
		System.out.println("Loading sounds....");
		loadSkins();
		getSkins();
		System.out.println("Loading skin....");
	}

	private static void loadTextures() {
		loadTextureAtlasAsset("data/textures/BobJumperPack" + ".txt");
		// Loaded and retrieved at once, because every findRegion below needs the atlas in memory.
		textureAtlas = getTextureAtlasAsset("data/textures/BobJumperPack" + ".txt");

		// genMipMaps builds smaller copies of each texture for smoother scaling down. The two PNGs
		// are only queued here; the finishLoading at the end of loadFonts is what actually loads
		// them.
		TextureLoader.TextureParameter texParameter = new TextureLoader.TextureParameter();
		texParameter.genMipMaps = true;

		assetManager.load("res/graphics/characters/bob_attack.png", Texture.class, texParameter);
		assetManager.load("res/graphics/characters/snake_attack.png", Texture.class, texParameter);
		// Logo and background
		backgroundMainMenu = textureAtlas.findRegion("background_level", 1);
		bigLogo = textureAtlas.findRegion("big-logo");
		smallLogo = textureAtlas.findRegion("small-logo");
		playButton = textureAtlas.findRegion("play_button");
		timeIcon = textureAtlas.findRegion("time_icon");
		moreGame = textureAtlas.findRegion("more_game");
		highScoreBox = textureAtlas.findRegion("high_score_box_menu");
		checkingHighScoreText = textureAtlas.findRegion("checking_high_score");
		highScoreButtonConnect = textureAtlas.findRegion("high_score_button");
		multiplayerText = textureAtlas.findRegion("multiplayer_text");
		multiplayerButtonConnect = textureAtlas.findRegion("multiplayer_button");
		lockedMultiplayerText = textureAtlas.findRegion("locked_multiplayer");
		watchAdsText = textureAtlas.findRegion("watch_ads");
		congratulationsText = textureAtlas.findRegion("congratulations_text");
		unlockedMultiplayerText = textureAtlas.findRegion("unlock_multiplayer");
		handTap = textureAtlas.findRegion("hand-tap-clicked");
		gameOverBox = textureAtlas.findRegion("game_over_box");
		newText = textureAtlas.findRegion("New");
		backgroundOverlay = textureAtlas.findRegion("background_overlay");
		pausedBox = textureAtlas.findRegion("paused_box");
		pausedText = textureAtlas.findRegion("paused_text");
		restartButton = textureAtlas.findRegion("restart_button");
		menuButton = textureAtlas.findRegion("menu_button");
		pause = textureAtlas.findRegion("pause_button");
		scoreBox = textureAtlas.findRegion("score_box");
		lifeHud = textureAtlas.findRegion("life_hud");
		exitText = textureAtlas.findRegion("exit_text");
		yesButton = textureAtlas.findRegion("yes_button");
		noButton = textureAtlas.findRegion("close_button");
		upgradingText = textureAtlas.findRegion("upgrading_text");
		upgradingYesButton = textureAtlas.findRegion("yes_button");
		signInButton = textureAtlas.findRegion("sign_in_button");
		signOutButton = textureAtlas.findRegion("sign_out_button");
		leaderBoardButton = textureAtlas.findRegion("leaderboard_button");
		achievementButton = textureAtlas.findRegion("achievement_button");
		cancelButton = textureAtlas.findRegion("cancel_button2");
		signInText = textureAtlas.findRegion("signin_text");
		signOutText = textureAtlas.findRegion("signout_text");
		signInMessageText = textureAtlas.findRegion("signin_message");
		lockedText = textureAtlas.findRegion("locked_text");
		level2LockedText = textureAtlas.findRegion("level2_locked_text");
		level3LockedText = textureAtlas.findRegion("level3_locked_text");
		level4LockedText = textureAtlas.findRegion("level4_locked_text");
		extraLifeBox = textureAtlas.findRegion("extra_life_box");
		extraLifeItem = textureAtlas.findRegion("extra_life_item");
		watchVideoAdsText = textureAtlas.findRegion("watch_video_ads");
		rechargeButton = textureAtlas.findRegion("recharge_now");
		closeButtonUI = textureAtlas.findRegion("close_button_ui");
		checkInternetText = textureAtlas.findRegion("check_internet");
		yesCheckInternet = textureAtlas.findRegion("yes_button");
		maxLifeText = textureAtlas.findRegion("max_life_text");
		yesMaxLife = textureAtlas.findRegion("yes_button");
		uiBoardStone = textureAtlas.findRegion("ui_board_stone");
		uiBoardParchment = textureAtlas.findRegion("ui_board_parchment");
		exclamationYellow = textureAtlas.findRegion("exclamation_yellow");
		closeButtonTutorial = textureAtlas.findRegion("close_button_tutorial");
		cancelButtonTutorial = textureAtlas.findRegion("cancel_button");
		levelCompleteBox = textureAtlas.findRegion("level_complete_box");
		highScoreBoxLevelComplete = textureAtlas.findRegion("high_score_box");
		rainbowLight = textureAtlas.findRegion("rainbow_light", -1);
		bobJump = textureAtlas.findRegion("bob_jump");
		bobFall = textureAtlas.findRegion("bob_fall");
		bobHit = textureAtlas.findRegion("bob_hit");

		// Animation
		coinAnim = new Animation<TextureRegion>(1 / 5f, textureAtlas.findRegions("coin"),
				Animation.PlayMode.LOOP);
		lifeAnim = new Animation<TextureRegion>(1 / 5f, textureAtlas.findRegions("life"),
				Animation.PlayMode.LOOP);
		birdFlyAnim = new Animation<TextureRegion>(1 / 5f, textureAtlas.findRegions("bird"),
				Animation.PlayMode.LOOP);
		crabAnim = new Animation<TextureRegion>(1 / 5f, textureAtlas.findRegions("crab"),
				Animation.PlayMode.LOOP);
		spider2Anim = new Animation<TextureRegion>(1 / 5f, textureAtlas.findRegions("spider_level2"),
				Animation.PlayMode.LOOP);
		batFlyAnim = new Animation<TextureRegion>(1 / 5f, textureAtlas.findRegions("bat"),
				Animation.PlayMode.LOOP);
		tentacleAnim = new Animation<TextureRegion>(1 / 5f, getTextureAtlas().findRegions("tentacle"),
				Animation.PlayMode.LOOP);
		// A frame time of 1/1f holds each penguin frame for a full second, five times slower than
		// the others.
		penguinAnim = new Animation<TextureRegion>(1 / 1f, getTextureAtlas().findRegions("Penguin"),
				Animation.PlayMode.LOOP);
		evilFlowerAnim = new Animation<TextureRegion>(1 / 5f, getTextureAtlas().findRegions("EvilFlower2"),
				Animation.PlayMode.LOOP);
		beeFly = new Animation<TextureRegion>(1 / 5f, getTextureAtlas().findRegions("bee"),
				Animation.PlayMode.LOOP);
		snailAnim = new Animation<TextureRegion>(1 / 5f, getTextureAtlas().findRegions("snail"),
				Animation.PlayMode.LOOP);
		// LOOP_REVERSED runs the frames from last to first and repeats; with three frames at 0.2
		// seconds the cycle is frame 2, 1, 0 over 0.6 seconds.
		breakingPlatformLevel2Block1 = new Animation<TextureRegion>(1 / 5f,
				getTextureAtlas().findRegions("platformer_level2_block1"), Animation.PlayMode.LOOP_REVERSED);
		// Background
		backgroundLevel1 = textureAtlas.findRegion("background_level", 1);
		castle = textureAtlas.findRegion("castle");
		obstacle = textureAtlas.findRegion("obstacle");
		// Index 0 picks the first numbered frame, so the static platform image is frame 0 of the
		// same sequence the animations use.
		platformerLevel1Block2 = textureAtlas.findRegion("platformer_level1_block2", 0);
		platformerLevel1Block1 = textureAtlas.findRegion("platformer_level1_block1", 0);
		groundLevel1 = textureAtlas.findRegion("ground_level1");
		backgroundLevel2 = textureAtlas.findRegion("background_level", 2);
		platformLevel2Block2 = textureAtlas.findRegion("platformer_level2_block2", 0);
		// The same name as breakingPlatformLevel2Block1, limited to frame 0 for drawing the
		// unbroken block.
		platformLevel2Block1 = textureAtlas.findRegion("platformer_level2_block1", 0);
		signLevel2 = textureAtlas.findRegion("sign2");
		starLevel2 = textureAtlas.findRegion("star");
		hedgehogLevel2 = textureAtlas.findRegion("hedgehog_level2");
		silkLevel2 = textureAtlas.findRegion("silk");
		mushroomLevel2 = textureAtlas.findRegion("mushroom_levl2");
		spiderLevel2 = textureAtlas.findRegion("spider");
		chest = textureAtlas.findRegion("chest");
		groundLevel2 = textureAtlas.findRegion("ground_level2");
		backgroundLevel3 = textureAtlas.findRegion("background_level", 3);
		platformLevel3Block2 = textureAtlas.findRegion("platformer_level3_block2", 0);
		platformLevel3Block1 = textureAtlas.findRegion("platformer_level3_block1", 0);
		springHorse = textureAtlas.findRegion("spring-horse");
		water = textureAtlas.findRegion("water");
		hedgehogLevel3 = textureAtlas.findRegion("hedgehog_level3");
		icicle = textureAtlas.findRegion("icicles2");
		signLevel3 = textureAtlas.findRegion("sign3");
		starLevel3 = textureAtlas.findRegion("star");
		snowBall = textureAtlas.findRegion("snow_ball");
		snowMan = textureAtlas.findRegion("snow_man");
		sword = textureAtlas.findRegion("sword");

		groundLevel3 = textureAtlas.findRegion("ground_level3");

		backgroundLevel4 = textureAtlas.findRegion("background_level", 4);
		platformLevel4Block2 = textureAtlas.findRegion("platformer_level4_block2", 0);
		platformLevel4Block1 = textureAtlas.findRegion("platformer_level4_block1", 0);
		// The same region as springHorse, so changing one image in the atlas changes both.
		springLevel4 = textureAtlas.findRegion("spring-horse");
		signLevel4 = textureAtlas.findRegion("sign4");
		starLevel4 = textureAtlas.findRegion("star");
		silkLevel4 = textureAtlas.findRegion("silk");
		spiderLevel4 = textureAtlas.findRegion("spider");
		snake = textureAtlas.findRegion("snake");

		groundLevel4 = textureAtlas.findRegion("ground_level4");
		light = textureAtlas.findRegion("light");
		spring = textureAtlas.findRegion("spring");
		leftButton = textureAtlas.findRegion("control_left_button");
		leftButtonPress = textureAtlas.findRegion("control_left_button_press");
		rightButton = textureAtlas.findRegion("control_right_button");
		rightButtonPress = textureAtlas.findRegion("control_right_button_press");
		upButton = textureAtlas.findRegion("control_up_button");
		upButtonPress = textureAtlas.findRegion("control_up_button_press");
		downButton = textureAtlas.findRegion("control_down_button");
		downButtonPress = textureAtlas.findRegion("control_down_button_press");
		actionButton = textureAtlas.findRegion("control_attack_button");
		actionButtonPress = textureAtlas.findRegion("control_attack_button_press");
		loseText = textureAtlas.findRegion("lose_text");
		backgroundMissionComplete = textureAtlas.findRegion("background_mission_complete");
		bobCrown = textureAtlas.findRegion("bob_crown");
		conanIdle = textureAtlas.findRegion("conan_idle");
		conanJump = textureAtlas.findRegion("conan_jump");
		conanHit = textureAtlas.findRegion("conan_hit");
		alanaIdle = textureAtlas.findRegion("alana_idle");
		princessIdle = textureAtlas.findRegion("princess");
		baldwinIdle = textureAtlas.findRegion("baldwin_idle");
		yourChoiceText = textureAtlas.findRegion("your_choice_text");
		lanButton = textureAtlas.findRegion("lan_button");
		cloudButton = textureAtlas.findRegion("cloud_button");
		backMenuText = textureAtlas.findRegion("back_menu_button");

		// For multiplayer screen
		cancelButton2 = textureAtlas.findRegion("cancel_button2");
		hostButton = textureAtlas.findRegion("host_button");
		joinButton = textureAtlas.findRegion("join_button");
		backMenuTextMultiplayer = textureAtlas.findRegion("back_menu_text");
		areYouSureTextMultiplayer = textureAtlas.findRegion("are_you_sure_text");

	}

	/**
	 * Loads one atlas synchronously. Null or empty paths are ignored, an atlas already loaded is
	 * not queued again, so a repeat call does nothing, and a missing file is only logged, which
	 * leaves nothing for getTextureAtlasAsset to find.
	 */
	private static void loadTextureAtlasAsset(String textureAtlasPath) {
		if (textureAtlasPath != null && !textureAtlasPath.isEmpty()) {
			if (!assetManager.isLoaded(textureAtlasPath)) {
				FileHandle fh = filePathResolver.resolve(textureAtlasPath);
				if (fh.exists()) {
					// Re-registered on every call with the shared resolver; the loader stays
					// registered afterwards and also serves the skin atlas queued in loadSkins.
					assetManager.setLoader(TextureAtlas.class, new TextureAtlasLoader(filePathResolver));
					assetManager.load(textureAtlasPath, TextureAtlas.class);
					// Waits for this one atlas rather than the whole queue, so the caller can read
					// its regions immediately.
					assetManager.finishLoadingAsset(textureAtlasPath);
				} else {
					System.out.println("TextureAtlas doesn't exists: " + textureAtlasPath);
				}
			}
		}
	}

	/**
	 * Returns the loaded atlas after switching every page texture to linear filtering, or null
	 * with a log line if the atlas was never loaded. Callers do not check for null.
	 */
	private static TextureAtlas getTextureAtlasAsset(String textureAtlasPath) {
		TextureAtlas textureAtlasAsset;
		if (assetManager.isLoaded(textureAtlasPath)) {
			textureAtlasAsset = assetManager.get(textureAtlasPath, TextureAtlas.class);
			// An atlas can span several page textures; each one is set, so regions on any page
			// scale the same way.
			for (Texture t : textureAtlasAsset.getTextures()) {
				t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		} else {
			textureAtlasAsset = null;
			System.out.println("TextureAtlas is not loaded: " + textureAtlasPath);
		}
		return textureAtlasAsset;
	}

	/**
	 * Queues the sixteen game fonts, each as its own key with its own FreeType parameters, then
	 * loads them all at once. The loaders are registered again, so this method works even if
	 * loadLoadingScreen was skipped.
	 */
	private static void loadFonts() {
		assetManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(filePathResolver));
		assetManager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(filePathResolver));
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontDefault = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontDefault.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontDefault.fontParameters.size = 40;
		fontDefault.fontParameters.color = Color.WHITE;
		fontDefault.fontParameters.borderColor = Color.BLACK;
		// A 3-pixel black outline is drawn around each glyph; borderStraight gives it sharp
		// corners instead of rounded ones.
		fontDefault.fontParameters.borderWidth = 3;
		fontDefault.fontParameters.borderStraight = true;
		fontDefault.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontDefault.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("defaultFont" + ".ttf", BitmapFont.class, fontDefault);
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontTap = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontTap.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontTap.fontParameters.size = 45;
		fontTap.fontParameters.color = Color.WHITE;
		fontTap.fontParameters.borderColor = Color.BLACK;
		fontTap.fontParameters.borderWidth = 3;
		fontTap.fontParameters.borderStraight = true;
		// An offset of 0 across and 1 down places a black shadow one pixel below each glyph;
		// gameOverFont below uses 1 and 2 for a deeper shadow.
		fontTap.fontParameters.shadowOffsetX = 0;
		fontTap.fontParameters.shadowOffsetY = 1;
		fontTap.fontParameters.shadowColor = new Color(0, 0, 0, 1);
		fontTap.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontTap.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("tapFont" + ".ttf", BitmapFont.class, fontTap);
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontGameOver = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontGameOver.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontGameOver.fontParameters.size = 40;
		fontGameOver.fontParameters.color = Color.WHITE;
		fontGameOver.fontParameters.borderColor = Color.BLACK;
		fontGameOver.fontParameters.borderWidth = 3;
		fontGameOver.fontParameters.borderStraight = true;
		fontGameOver.fontParameters.shadowOffsetX = 1;
		fontGameOver.fontParameters.shadowOffsetY = 2;
		fontGameOver.fontParameters.shadowColor = new Color(0, 0, 0, 1);
		fontGameOver.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontGameOver.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("gameOverFont" + ".ttf", BitmapFont.class, fontGameOver);
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontScore = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontScore.fontFileName = "data/fonts/WendyOne-Regular" + ".ttf";
		fontScore.fontParameters.size = 30;
		// Color channels take values from 0 to 1, so 0-255 values are divided by 255: 94/255 ≈
		// 0.369, 46/255 ≈ 0.180, 10/255 ≈ 0.039, with alpha 1. lifeFont, timeFont and dialogueFont
		// use the same color.
		fontScore.fontParameters.color = new Color(94f / 255f, 46f / 255f, 10f / 255f, 1);
		fontScore.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontScore.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("scoreFont" + ".ttf", BitmapFont.class, fontScore);
		// For new score
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontNewScore = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontNewScore.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontNewScore.fontParameters.size = 18;
		// 253/255 ≈ 0.992 red and 2/255 ≈ 0.008 for green and blue, drawn with a 2-pixel white
		// outline at the small size of 18.
		fontNewScore.fontParameters.color = new Color(253f / 255f, 2f / 255f, 2f / 255f, 1);
		fontNewScore.fontParameters.borderColor = Color.WHITE;
		fontNewScore.fontParameters.borderWidth = 2;
		fontNewScore.fontParameters.borderStraight = true;
		fontNewScore.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontNewScore.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("newScoreFont" + ".ttf", BitmapFont.class, fontNewScore);

		FreetypeFontLoader.FreeTypeFontLoaderParameter fontLife = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontLife.fontFileName = "data/fonts/WendyOne-Regular" + ".ttf";
		fontLife.fontParameters.size = 30;
		fontLife.fontParameters.color = new Color(94f / 255f, 46f / 255f, 10f / 255f, 1);
		fontLife.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontLife.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("lifeFont" + ".ttf", BitmapFont.class, fontLife);
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontTime = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontTime.fontFileName = "data/fonts/WendyOne-Regular" + ".ttf";
		fontTime.fontParameters.size = 23;
		fontTime.fontParameters.color = new Color(94f / 255f, 46f / 255f, 10f / 255f, 1);
		fontTime.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontTime.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("timeFont" + ".ttf", BitmapFont.class, fontTime);

		FreetypeFontLoader.FreeTypeFontLoaderParameter fontHighScore = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontHighScore.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontHighScore.fontParameters.size = 25;
		// These channels are given directly in the 0 to 1 range, with no division by 255.
		fontHighScore.fontParameters.color = new Color(0.6f, 0.2f, 0, 1);
		fontHighScore.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontHighScore.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("highScoreFont" + ".ttf", BitmapFont.class, fontHighScore);
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontHighScoreMenu = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontHighScoreMenu.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontHighScoreMenu.fontParameters.size = 33;
		fontHighScoreMenu.fontParameters.color = new Color(0.6f, 0.2f, 0, 1);
		fontHighScoreMenu.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontHighScoreMenu.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("highScoreMenuFont" + ".ttf", BitmapFont.class, fontHighScoreMenu);
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontDialogue = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontDialogue.fontFileName = "data/fonts/WendyOne-Regular" + ".ttf";
		fontDialogue.fontParameters.size = 30;
		fontDialogue.fontParameters.color = new Color(94f / 255f, 46f / 255f, 10f / 255f, 1);
		fontDialogue.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontDialogue.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("dialogueFont" + ".ttf", BitmapFont.class, fontDialogue);
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontSelectBox = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontSelectBox.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontSelectBox.fontParameters.size = 25;
		fontSelectBox.fontParameters.color = new Color(94f / 255f, 46f / 255f, 10f / 255f, 1);
		fontSelectBox.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontSelectBox.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("selectBoxFont" + ".ttf", BitmapFont.class, fontSelectBox);

		FreetypeFontLoader.FreeTypeFontLoaderParameter fontHeaderTutorial = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontHeaderTutorial.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontHeaderTutorial.fontParameters.size = 25;
		fontHeaderTutorial.fontParameters.color = Color.BLACK;
		fontHeaderTutorial.fontParameters.borderColor = Color.WHITE;
		fontHeaderTutorial.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontHeaderTutorial.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("headerTutorialFont" + ".ttf", BitmapFont.class, fontHeaderTutorial);

		FreetypeFontLoader.FreeTypeFontLoaderParameter fontBodyTutorial = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontBodyTutorial.fontFileName = "data/fonts/UVN-HongHaHep" + ".ttf";
		// The only game font from the UVN-HongHaHep file; its shadow is one pixel straight down
		// because shadowOffsetX keeps its default.
		fontBodyTutorial.fontParameters.size = 25;
		fontBodyTutorial.fontParameters.color = Color.BLACK;
		fontBodyTutorial.fontParameters.shadowOffsetY = 1;
		fontBodyTutorial.fontParameters.shadowColor = new Color(0, 0, 0, 1);
		fontBodyTutorial.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontBodyTutorial.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("bodyTutorialFont" + ".ttf", BitmapFont.class, fontBodyTutorial);
		FreetypeFontLoader.FreeTypeFontLoaderParameter fontTheEnd = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontTheEnd.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontTheEnd.fontParameters.size = 50;
		fontTheEnd.fontParameters.color = Color.WHITE;
		fontTheEnd.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontTheEnd.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("theEndFont" + ".ttf", BitmapFont.class, fontTheEnd);

		FreetypeFontLoader.FreeTypeFontLoaderParameter fontStartMultiplayer = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontStartMultiplayer.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontStartMultiplayer.fontParameters.size = 32;
		// 48/255 ≈ 0.188 for red and green and 34/255 ≈ 0.133 for blue.
		fontStartMultiplayer.fontParameters.color = new Color(48f / 255f, 48f / 255f, 34f / 255f, 1);
		fontStartMultiplayer.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontStartMultiplayer.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("startMultiplayerFont" + ".ttf", BitmapFont.class, fontStartMultiplayer);

		FreetypeFontLoader.FreeTypeFontLoaderParameter fontTipsMultiplayer = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		fontTipsMultiplayer.fontFileName = "data/fonts/TitanOne-Regular" + ".ttf";
		fontTipsMultiplayer.fontParameters.size = 16;
		fontTipsMultiplayer.fontParameters.color = new Color(0.4f, 0, 0, 1);
		fontTipsMultiplayer.fontParameters.minFilter = Texture.TextureFilter.Linear;
		fontTipsMultiplayer.fontParameters.magFilter = Texture.TextureFilter.Linear;
		assetManager.load("tipsMultiplayerCloudFont" + ".ttf", BitmapFont.class, fontTipsMultiplayer);

		// Drains the whole queue: the sixteen fonts and also the two PNG textures queued in
		// loadTextures.
		assetManager.finishLoading();
	}

	/**
	 * Must run after loadFonts has finished loading. Each plain font is read back by its key, then
	 * a copy is made with integer=true, which rounds glyph positions to whole pixels. Only the
	 * plain fonts are held by the manager; the copies are plain objects.
	 */
	private static void getFonts() {
		defaultFont = assetManager.get("defaultFont" + ".ttf", BitmapFont.class);
		// The copy shares data and regions with defaultFont, so changes made through one to shared
		// font data, such as its scale, show in the other.
		defaultFontSkin = new BitmapFont(defaultFont.getData(), defaultFont.getRegions(), true);
		tapFont = getAssetmanager().get("tapFont" + ".ttf", BitmapFont.class);
		tapFontSkin = new BitmapFont(tapFont.getData(), tapFont.getRegions(), true);
		gameOverFont = getAssetmanager().get("gameOverFont" + ".ttf", BitmapFont.class);
		gameOverFontSkin = new BitmapFont(gameOverFont.getData(), gameOverFont.getRegions(), true);
		scoreFont = getAssetmanager().get("scoreFont" + ".ttf", BitmapFont.class);
		scoreFontSkin = new BitmapFont(scoreFont.getData(), scoreFont.getRegions(), true);
		newScoreFont = getAssetmanager().get("newScoreFont" + ".ttf", BitmapFont.class);
		newScoreFontSkin = new BitmapFont(newScoreFont.getData(), newScoreFont.getRegions(), true);
		lifeFont = getAssetmanager().get("lifeFont" + ".ttf", BitmapFont.class);
		lifeFontSkin = new BitmapFont(lifeFont.getData(), lifeFont.getRegions(), true);
		timeFont = getAssetmanager().get("timeFont" + ".ttf", BitmapFont.class);
		timeFontSkin = new BitmapFont(timeFont.getData(), timeFont.getRegions(), true);
		highScoreFont = getAssetmanager().get("highScoreFont" + ".ttf", BitmapFont.class);
		highScoreFontSkin = new BitmapFont(highScoreFont.getData(), highScoreFont.getRegions(), true);
		highScoreMenuFont = getAssetmanager().get("highScoreMenuFont" + ".ttf", BitmapFont.class);
		highScoreMenuFontSkin = new BitmapFont(highScoreMenuFont.getData(), highScoreMenuFont.getRegions(), true);
		dialogueFont = getAssetmanager().get("dialogueFont" + ".ttf", BitmapFont.class);
		dialogueFontSkin = new BitmapFont(dialogueFont.getData(), dialogueFont.getRegions(), true);
		selectBoxFont = getAssetmanager().get("selectBoxFont" + ".ttf", BitmapFont.class);
		selectBoxFontSkin = new BitmapFont(selectBoxFont.getData(), selectBoxFont.getRegions(), true);
		headerTutorialFont = getAssetmanager().get("headerTutorialFont" + ".ttf", BitmapFont.class);
		headerTutorialFontSkin = new BitmapFont(headerTutorialFont.getData(), headerTutorialFont.getRegions(), true);
		bodyTutorialFont = getAssetmanager().get("bodyTutorialFont" + ".ttf", BitmapFont.class);
		bodyTutorialFontSkin = new BitmapFont(bodyTutorialFont.getData(), bodyTutorialFont.getRegions(), true);
		theEndFont = getAssetmanager().get("theEndFont" + ".ttf", BitmapFont.class);
		theEndFontSkin = new BitmapFont(theEndFont.getData(), theEndFont.getRegions(), true);
		startMultiplayerFont = getAssetmanager().get("startMultiplayerFont" + ".ttf", BitmapFont.class);
		startMultiplayerFontSkin = new BitmapFont(startMultiplayerFont.getData(), startMultiplayerFont.getRegions(),
				true);
		tipsMultiplayerCloudFont = getAssetmanager().get("tipsMultiplayerCloudFont" + ".ttf", BitmapFont.class);
		tipsMultiplayerCloudFontSkin = new BitmapFont(tipsMultiplayerCloudFont.getData(),
				tipsMultiplayerCloudFont.getRegions(), true);
	}

	/**
	 * Each sound or music key is its full path with extension, so the ".wav" files must be fetched
	 * with ".wav" as well. All fifteen are loaded in the one finishLoading call at the end.
	 */
	private static void loadSounds() {
		assetManager.load("data/sounds/jump" + ".ogg", Sound.class);
		assetManager.load("data/sounds/highjump" + ".ogg", Sound.class);
		assetManager.load("data/sounds/hit" + ".ogg", Sound.class);
		assetManager.load("data/sounds/coin" + ".ogg", Sound.class);
		assetManager.load("data/sounds/star" + ".ogg", Sound.class);
		assetManager.load("data/sounds/click" + ".ogg", Sound.class);
		assetManager.load("data/sounds/life" + ".ogg", Sound.class);
		assetManager.load("data/sounds/levelComplete" + ".wav", Sound.class);
		assetManager.load("data/sounds/gameOver" + ".ogg", Sound.class);
		assetManager.load("data/sounds/damage" + ".ogg", Sound.class);
		assetManager.load("data/sounds/BattleFirst" + ".wav", Sound.class);
		assetManager.load("data/sounds/TheEnd" + ".wav", Sound.class);
		// Musics
		assetManager.load("data/sounds/MerryCheeryLoopable" + ".ogg", Music.class);
		assetManager.load("data/sounds/QuantumLoopable" + ".ogg", Music.class);
		assetManager.load("data/sounds/SunShineLoopable" + ".ogg", Music.class);

		assetManager.finishLoading();
	}

	/**
	 * Must follow loadSounds; each key here matches the string queued there. The music fields are
	 * named for screens: QuantumLoopable goes to battleScreenMusic, MerryCheeryLoopable to
	 * missionCompleteMusic and SunShineLoopable to levelCompleteMusic.
	 */
	private static void getSounds() {
		// Sounds
		jumpSound = assetManager.get("data/sounds/jump" + ".ogg", Sound.class);
		highJumpSound = assetManager.get("data/sounds/highjump" + ".ogg", Sound.class);
		hitSound = assetManager.get("data/sounds/hit" + ".ogg", Sound.class);
		coinSound = assetManager.get("data/sounds/coin" + ".ogg", Sound.class);
		starSound = assetManager.get("data/sounds/star" + ".ogg", Sound.class);
		clickSound = assetManager.get("data/sounds/click" + ".ogg", Sound.class);
		lifeSound = assetManager.get("data/sounds/life" + ".ogg", Sound.class);
		levelCompleteSound = assetManager.get("data/sounds/levelComplete" + ".wav", Sound.class);
		gameOverSound = assetManager.get("data/sounds/gameOver" + ".ogg", Sound.class);
		damageSound = assetManager.get("data/sounds/damage" + ".ogg", Sound.class);
		battleFirstSound = assetManager.get("data/sounds/BattleFirst" + ".wav", Sound.class);
		theEndSound = assetManager.get("data/sounds/TheEnd" + ".wav", Sound.class);
		// Music
		battleScreenMusic = assetManager.get("data/sounds/QuantumLoopable" + ".ogg", Music.class);
		missionCompleteMusic = assetManager.get("data/sounds/MerryCheeryLoopable" + ".ogg", Music.class);
		levelCompleteMusic = assetManager.get("data/sounds/SunShineLoopable" + ".ogg", Music.class);
	}

	/**
	 * Plays at volume 1, the maximum. A Sound field is null before loadGameScreen, and passing it
	 * in throws a NullPointerException.
	 */
	public static void playSound(Sound sound) {
		sound.play(1);
	}

	/**
	 * Only the atlas of the skin is loaded here, through the atlas loader registered in
	 * loadTextureAtlasAsset; the JSON is loaded in getSkins once the fonts are ready.
	 */
	private static void loadSkins() {
		// Loading skin
		assetManager.load("data/skin/uiskin.atlas", TextureAtlas.class);
		assetManager.finishLoading();
	}

	/**
	 * The resource map is passed to the skin loader, which adds its entries to the skin before
	 * reading the JSON, so JSON styles can name fonts by these short keys and images by region
	 * name. Must follow getFonts, or the map would hold null fonts.
	 */
	private static void getSkins() {
		// Getting skins
		ObjectMap<String, Object> resources = new ObjectMap<String, Object>();
		// Only the integer-positioned copies go into the skin; the plain fonts stay with the
		// screens.
		resources.put("default", defaultFontSkin);
		resources.put("tap", tapFontSkin);
		resources.put("gameOver", gameOverFontSkin);
		resources.put("score", scoreFontSkin);
		resources.put("newScore", newScoreFontSkin);
		resources.put("life", lifeFontSkin);
		resources.put("time", timeFontSkin);
		resources.put("highScore", highScoreFontSkin);
		resources.put("highScoreMenu", highScoreMenuFontSkin);
		resources.put("dialogue", dialogueFontSkin);
		resources.put("selectBox", selectBoxFontSkin);
		resources.put("headerTutorial", headerTutorialFontSkin);
		resources.put("bodyTutorial", bodyTutorialFontSkin);
		resources.put("theEnd", theEndFontSkin);
		resources.put("startMultiplayer", startMultiplayerFontSkin);
		resources.put("tipsMultiplayerCloud", tipsMultiplayerCloudFontSkin);
		// This local shadows the static textureAtlas field, so the main game atlas is left
		// untouched.
		TextureAtlas textureAtlas = assetManager.get("data/skin/uiskin.atlas", TextureAtlas.class);
		// Each atlas region is added as a TextureRegion under its name. put replaces an existing
		// key, so an atlas region named like a font key, say "default", would replace that font,
		// and for repeated names only the last region is kept.
		for (int i = 0; i < textureAtlas.getRegions().size; i++) {
			TextureAtlas.AtlasRegion region = textureAtlas.getRegions().get(i);
			TextureRegion textureRegion = new TextureRegion(region);
			resources.put(region.name, textureRegion);
		}
		// No atlas path is given, so the skin loader uses the atlas with the JSON's own base name,
		// data/skin/uiskin.atlas, which loadSkins has already loaded.
		SkinLoader.SkinParameter skinParameter = new SkinLoader.SkinParameter(resources);
		assetManager.load("data/skin/uiskin.json", Skin.class, skinParameter);
		assetManager.finishLoading();
		// The untyped get works because this key was loaded as a Skin just above, and the result
		// is taken as a Skin.
		skin = assetManager.get("data/skin/uiskin.json");
	}

	/**
	 * Run it only once every asset use is over: the shared manager is released first, and the
	 * fields are not cleared, so the getters still return the same objects. The plain fonts
	 * without getters, the skin font copies and levelCompleteMusic are not disposed by name here.
	 */
	@Override
	public void dispose() {
		assetManager.dispose();
		textureAtlas.dispose();
		skin.dispose();
		logoFont.dispose();
		presentFont.dispose();
		loadingFont.dispose();
		tapFont.dispose();
		gameOverFont.dispose();
		scoreFont.dispose();
		newScoreFont.dispose();
		lifeFont.dispose();
		timeFont.dispose();
		highScoreFont.dispose();
		highScoreMenuFont.dispose();
		dialogueFont.dispose();
		jumpSound.dispose();
		highJumpSound.dispose();
		hitSound.dispose();
		coinSound.dispose();
		starSound.dispose();
		clickSound.dispose();
		lifeSound.dispose();
		levelCompleteSound.dispose();
		gameOverSound.dispose();
		battleFirstSound.dispose();
		theEndSound.dispose();
		battleScreenMusic.dispose();
		missionCompleteMusic.dispose();
	}
}
