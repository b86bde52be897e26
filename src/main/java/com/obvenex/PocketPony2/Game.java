/*
 * Holds the pony game's saved state in static fields and starts the game. Init loads the loading
 * atlas, writes default values on first start, reads saved values into the statics, puts the
 * starter items 1, 3 and 22 back into the inventory if any is missing, grants the install reward,
 * and then shows MenuScene. Other code reads and changes the statics directly and saves them
 * through SaveInt or SaveCoins. The ad and banner helpers act only off Desktop while FULL is
 * false. render drives the banner timer on every frame.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.Gdx;
import com.obvenex.PocketPony2.ads.Ad;
import com.obvenex.PocketPony2.ads.BannerAdManager;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Platform;
import triple.gdx.Region;
import triple.gdx.TripleActivity;
import triple.gdx.TripleGame;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class Game extends TripleGame {
	
	/**
	 * Message codes. ShowBanner and HideBanner send SHOW_BANNER and HIDE_BANNER to the activity's
	 * handler.
	 */
	public static final int SHOW_ADS = 0;
	public static final int CACHE_INTER = 7;
	public static final int SHOW_INTER = 8;
	public static final int SHOW_BANNER = 5;
	public static final int SHOW_FB_SHARE = 10;
	public static final int SHOW_VK_SHARE = 11;
	public static final int HIDE_BANNER = 6;
	
	public static int GEMATOMA_COUNT = 0, POREZ_COUNT = 0, SSADINA_COUNT = 0;
	public static boolean ENGLISH_NAME = true;
	public static String NAME = "";
	public static boolean ISZOMBIEINSTALLED = false;
	public static boolean ISVKSHARED = false, ISLIKEDVK = false, ISLIKEDFB = false, ISFBSHARED = false, ISRATED = false;
	
	public static int PUZIRI = 0;
	public static int WATER = 0;
	public static boolean ENGLISH = true;
	
	/**
	 * One item id per slot, and 0 marks an empty slot. Init relies on that when it fills gaps.
	 */
	public static int[] INVENTORY = new int[100];
	public static float TIME = 0;
	public static int HEALTH_RATE = 1, HUNGRY_RATE = 1, SLEEP_RATE = 1, STAMINA_RATE = 1;
	public static int AGE = 0;
	
	public static final int MAX_HAT = 100, MAX_HEAD = 100, MAX_BODY = 100;
	public static int CURRENT_BANT = 0, CURRENT_HAT = 0, CURRENT_GLASSES = 0, CURRENT_BUSES = 0, CURRENT_HAIR = 0, CURRENT_MOUTH = 0;
	/**
	 * Ownership flags, loaded in Init from keys such as "HAS_HAT" plus the index.
	 */
	public static boolean[] HAS_HAT = new boolean[MAX_HAT], HAS_HEAD = new boolean[MAX_HEAD], HAS_MOUTH = new boolean[100];
	public static boolean[] HAS_HAIR = new boolean[100], HAS_BODY = new boolean[MAX_BODY];
	
	public static int AD_COUNT = 3;
	public static int GAME_X = 3000, GAME_Y = 400;
	public static float OFFSET_X = 2500f;
	public static boolean MUSICON = true, SOUNDON = true, FULL = true, NEW = true, FIRSTSTART = false;
	/**
	 * Init replaces these with stored values on a 0..1000 scale, and the Add methods clamp them to
	 * that range.
	 */
	public static float HEALTH = 10, STAMINA = 10, HUNGRY = 10, SLEEP = 10;
	public static int COINS = 0;
	/**
	 * Init divides each stored contrast int by 255 and doubles each stored RGB int.
	 */
	public static float EYE_CONTRAST = 0.5f, SKIN_CONTRAST = 0.5f, HAIR_CONTRAST = 0.5f;
	public static float EYE_RGB, HAIR_RGB, SKIN_RGB;
	public static float EYE_R, EYE_G, EYE_B, HAIR_R, HAIR_G, HAIR_B, SKIN_R, SKIN_G, SKIN_B;
	public static int RACE = 0;
	public static PonyState PONY_STATE = PonyState.Normal;
	
	
	public Region load, loadrus;
	private Atlas loading;
	private Ad ad;
	private MainActivity activity;
	
	/**
	 * Desktop constructor: no activity and no Ad, so ad and activity stay null. A 1024x768
	 * display, half volume and 60 FPS are set.
	 */
	public Game(String title, int appWidth, int appHeight) {
		super(title, (TripleActivity)null, appWidth, appHeight, Platform.Desktop);
		SetDisplay(1024, 768);
		SetVolume(0.5f);
		SetForegroundFPS(60);	
	}
	
	public static boolean connected() {
		return TripleMath.RandomInt(100) < 80;
	}
	
	public static void SaveCoins() {
		SaveInt("COINS", COINS);
	}
	
	/**
	 * The same gate appears in every ad helper. It skips Desktop, where ad and activity are null,
	 * and skips FULL. FULL is true until Init loads it.
	 */
	public void CacheInter() {
		if (Platform() != Platform.Desktop && !FULL)
			ad.cacheInter();
	}
	
	public void ShowInter() {
		if (Platform() != Platform.Desktop && !FULL)
			ad.showInter();
	}
	
	/**
	 * Reports false whenever the gate is closed, so callers never touch the null ad.
	 */
	public boolean IsInterCached() {
		if (Platform() != Platform.Desktop && !FULL)
			return ad.interCached();
		else return false;
	}
	
	public void ShowBanner() {
		// The banner is changed through a message to the activity's Android handler, which handles
		// it on that handler's thread, not here.
		if (Platform() != Platform.Desktop && !FULL)
			activity.handler.sendEmptyMessage(SHOW_BANNER);
	}
	
	public void HideBanner() {
		if (Platform() != Platform.Desktop && !FULL)
			activity.handler.sendEmptyMessage(HIDE_BANNER);
	}
	
	/**
	 * context must be a MainActivity, or the cast throws.
	 */
	public Game(String title, TripleActivity context, Ad ad, int appWidth, int appHeight) {
		super(title, context, appWidth, appHeight, Platform.Android);
		this.ad = ad;
		activity = (MainActivity)context;
	}
	
	public static void PauseMusic(TripleMusic music) {
		music.Pause();
	}
	
	/**
	 * Starting playback obeys MUSICON, but stopping always happens.
	 */
	public static void PlayMusic(TripleMusic music, boolean play) {
		if (play) {
			if (MUSICON)
				music.Play();
		} else music.Stop();
	}
	
	public MainActivity MainActivity() {
		return activity;
	}
	
	public static void Play(TripleSound sound) {
		if (SOUNDON) 
			if (sound != null)
				sound.Play();
	}
	
	/**
	 * Plays at full volume, 1f, with the given pitch. Nothing plays when sound is off or null.
	 */
	public static void Play(TripleSound sound, float pitch) {
		if (SOUNDON) 
			if (sound != null)
				sound.Play(1f, pitch);
	}
	
	@Override
	public void Init() {
		
		// load and loadrus come from this atlas, which Dispose releases.
		loading = CreateAtlasFromFile("load", false);
		load = loading.GetRegionByName("loading");
		loadrus = loading.GetRegionByName("loadingrus");
		
		
		// True when the stored flag reads false. Saving it true further down makes later starts
		// skip the defaults block.
		FIRSTSTART = !LoadBoolean("FIRSTSTART");
		
		// These defaults are overwritten by the load loop further down, which reads every slot
		// from storage.
		INVENTORY[0] = 1;
		INVENTORY[1] = 3;
		INVENTORY[2] = 22;
		for (int i = 3; i < MAX_BODY; i++) {
			INVENTORY[i] = 0;
		}
		
		// Writes the starting values once, before the loads below read them back.
		if (FIRSTSTART) {
			SaveInt("INVENTORY" + 0, INVENTORY[0]);
			SaveInt("INVENTORY" + 1, INVENTORY[1]);
			SaveInt("INVENTORY" + 2, INVENTORY[2]);
			SaveInt("CURRENT_HAT", 0);
			SaveInt("CURRENT_BANT", 0);
			SaveInt("CURRENT_GLASSES", 0);
			SaveInt("CURRENT_BUSES", 0);
			SaveInt("CURRENT_MOUTH", 0);
			SaveInt("COINS", 0);
			SaveBoolean("FIRSTSTART", true);
			SaveBoolean("FULL", false);
			SaveBoolean("MUSICON", true);
			SaveBoolean("SOUNDON", true);
			SaveBoolean("NEW", true);
			// Colours are saved as raw ints. On load, 155 becomes SKIN_RGB 310, and a contrast of
			// 200 becomes about 0.784.
			SaveInt("SKIN_RGB", 155);
			SaveInt("SKIN_CONTRAST", 200);
			SaveInt("HAIR_RGB", 255);
			SaveInt("HAIR_CONTRAST", 100);
			SaveInt("EYE_RGB", 55);
			SaveInt("EYE_CONTRAST", 125);
			SaveInt("HEALTH", 1000);
			SaveInt("STAMINA", 1000);
			SaveInt("HUNGRY", 1000);
			SaveInt("SLEEP", 1000);
			// Rates are stored as 0 and loaded with +1, so a fresh game starts with every rate at
			// 1.
			SaveInt("HUNGRY_RATE", 0);
			SaveInt("SLEEP_RATE", 0);
			SaveInt("STAMINA_RATE", 0);
			SaveInt("HEALTH_RATE", 0);
			SaveInt("TIME", 0);
			
			SaveBoolean("FB", false);
			SaveBoolean("RATE", false);
			SaveBoolean("LIKEFB", false);
			SaveBoolean("LIKEVK", false);
			
			SaveBoolean("VK", false);
			
			SaveBoolean("ZOMBIE", false);
			
			SaveString("NAME", "");
			SaveBoolean("ENGLISH_NAME", true);
			
			// Called only after the defaults have been saved.
			MenuScene.ResetPony();
		}
		
		// HAS_HAIR and HAS_MOUTH share the MAX_HEAD bound, which works because all these arrays
		// have 100 entries.
		for (int a = 0; a < MAX_HAT; a++)
			HAS_HAT[a] = LoadBoolean("HAS_HAT" + a);
		for (int a = 0; a < MAX_HEAD; a++) {
			HAS_HEAD[a] = LoadBoolean("HAS_HEAD" + a);
			HAS_HAIR[a] = LoadBoolean("HAS_HAIR" + a);
			HAS_MOUTH[a] = LoadBoolean("HAS_MOUTH" + a);
		}
		for (int a = 0; a < MAX_BODY; a++) {
			HAS_BODY[a] = LoadBoolean("HAS_BODY" + a);
		}
		
		boolean hassoska = false;
		boolean hasbootle = false;
		boolean haspogremuha = false;
		
		// Loads every slot and records whether item ids 1, 3 and 22 are present anywhere.
		for (int i = 0; i < MAX_BODY; i++) {
			INVENTORY[i] = LoadInt("INVENTORY" + i);
			if (INVENTORY[i] == 1) hassoska = true;
			if (INVENTORY[i] == 3) hasbootle = true;
			if (INVENTORY[i] == 22) haspogremuha = true;
		}
		// Each missing starter item goes into the first empty slot. Setting i to 1000 ends the
		// loop after one insert. If no slot is 0, nothing is added.
		if (!hassoska)
		for (int i = 0; i < MAX_BODY; i++) {
			if (INVENTORY[i] == 0) {
				INVENTORY[i] = 1;
				SaveInt("INVENTORY" + i, 1);
				i = 1000;
			}
		}
		if (!hasbootle)
		for (int i = 0; i < MAX_BODY; i++) {
			if (INVENTORY[i] == 0) {
				INVENTORY[i] = 3;
				SaveInt("INVENTORY" + i, 3);
				i = 1000;
			}
		}
		if (!haspogremuha)
		for (int i = 0; i < MAX_BODY; i++) {
			if (INVENTORY[i] == 0) {
				INVENTORY[i] = 22;
				SaveInt("INVENTORY" + i, 22);
				i = 1000;
			}
		}
		
		CURRENT_HAT = LoadInt("CURRENT_HAT");
		CURRENT_BANT = LoadInt("CURRENT_BANT");
		CURRENT_GLASSES = LoadInt("CURRENT_GLASSES");
		CURRENT_BUSES = LoadInt("CURRENT_BUSES");
		CURRENT_HAIR = LoadInt("CURRENT_HAIR");
		CURRENT_MOUTH = LoadInt("CURRENT_MOUTH");
		MUSICON = LoadBoolean("MUSICON");
		SOUNDON = LoadBoolean("SOUNDON");
		FULL = LoadBoolean("FULL");
		NEW = LoadBoolean("NEW");
		HAIR_RGB = LoadInt("HAIR_RGB") * 2f;
		HAIR_CONTRAST = LoadInt("HAIR_CONTRAST") / 255f;
		SKIN_RGB = LoadInt("SKIN_RGB") * 2f;
		SKIN_CONTRAST = LoadInt("SKIN_CONTRAST") / 255f;
		
		SKIN_R = LoadInt("SKIN_R") / 255f;
		SKIN_G = LoadInt("SKIN_G") / 255f;
		SKIN_B = LoadInt("SKIN_B") / 255f;
		EYE_R = LoadInt("EYE_R") / 255f;
		EYE_G = LoadInt("EYE_G") / 255f;
		EYE_B = LoadInt("EYE_B") / 255f;
		HAIR_R = LoadInt("HAIR_R") / 255f;
		HAIR_G = LoadInt("HAIR_G") / 255f;
		HAIR_B = LoadInt("HAIR_B") / 255f;
		
		EYE_RGB = LoadInt("EYE_RGB") * 2f;
		COINS = LoadInt("COINS");
		EYE_CONTRAST = LoadInt("EYE_CONTRAST") / 255f;
		AGE = LoadInt("AGE");
		RACE = LoadInt("RACE");
		
		
		HEALTH = LoadInt("HEALTH");
		STAMINA = LoadInt("STAMINA");
		SLEEP = LoadInt("SLEEP");
		HUNGRY = LoadInt("HUNGRY");
		// Example: a stored 0 loads as a rate of 1.
		HUNGRY_RATE = LoadInt("HUNGRY_RATE") + 1;
		SLEEP_RATE = LoadInt("SLEEP_RATE") + 1;
		STAMINA_RATE = LoadInt("STAMINA_RATE") + 1;
		HEALTH_RATE = LoadInt("HEALTH_RATE") + 1;
		// TIME is kept as an int scaled by 100000, so a stored 250000 loads as 2.5.
		TIME = LoadInt("TIME") / 100000f;
		// Inverted: a stored true means ENGLISH is false.
		ENGLISH = LoadBoolean("ENGLISH") ? false : true;
		
		
		
		ISFBSHARED = LoadBoolean("FB");
		ISRATED = LoadBoolean("RATE");
		ISLIKEDFB = LoadBoolean("LIKEFB");
		
		ISVKSHARED = LoadBoolean("VK");
		ISLIKEDVK = LoadBoolean("LIKEVK");
		
		NAME = LoadString("NAME");
		ENGLISH_NAME = LoadBoolean("ENGLISH_NAME");
		
		ISZOMBIEINSTALLED = LoadBoolean("ZOMBIE");
		// Must run after ZOMBIE is loaded just above. Otherwise the 500-coin reward would be
		// granted again.
		CheckZombie();
		
		// On Desktop, fixed coins, stats and age replace the loaded values.
		if (Platform() == Platform.Desktop) {
			COINS = 10000;
			HEALTH = 410;
			SLEEP = 800;
			HUNGRY = 800;
			STAMINA = 800;
			AGE = 2;
		}
		
		// Set last, so the menu sees every loaded static.
		SetScene(new MenuScene(this));
	}
	
	/**
	 * Grants 500 coins and saves them when the activity reports the app installed.
	 * ISZOMBIEINSTALLED (saved as "ZOMBIE") blocks any repeat grant. Skipped on Desktop, where there is
	 * no activity.
	 */
	public void CheckZombie() {
		if (!ISZOMBIEINSTALLED && Platform() != Platform.Desktop) {
			if (MainActivity().IsZombieInstalled()) {
				COINS += 500;
				SaveBoolean("ZOMBIE", true);
				ISZOMBIEINSTALLED = true;
				SaveCoins();
			}
		}
	}
		
	
	
	/**
	 * Each Add method adds and then clamps to 0..1000. SLEEP 990 plus 25 gives 1000, and 10 minus
	 * 40 gives 0.
	 */
	public static void AddSleep(float n) {
		SLEEP += n;
		SLEEP = TripleMath.Limit(SLEEP, 0, 1000);
	}
	
	public static void AddHungry(float n) {
		HUNGRY += n;
		HUNGRY = TripleMath.Limit(HUNGRY, 0, 1000);
	}
	
	public static void AddStamina(float n) {
		STAMINA += n;
		STAMINA = TripleMath.Limit(STAMINA, 0, 1000);
	}
	
	public static void AddHealth(float n) {
		HEALTH += n;
		HEALTH = TripleMath.Limit(HEALTH, 0, 1000);
	}
	
	@Override
	public void Dispose() {
		loading.Dispose();
	}
	
	@Override
	public void Draw(Batch batch, float parentAlpha) {
		
	}
	
	@Override
	public void Menu() {
	}

	@Override
	public void Back() {
	}

	@Override
	public void OnPause() {
	}

	@Override
	public void OnResume() {
		
	}

	@Override
	public void render() {
	    // Once per frame, after the scene renders, the banner timer advances by the frame's delta
	    // time.
	    super.render();	 
	    BannerAdManager.updateTimer(Gdx.graphics.getDeltaTime(), this);	
	}
}
