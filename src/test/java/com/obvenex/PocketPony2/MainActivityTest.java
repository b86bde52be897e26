/*
 * Runs MainActivity under Robolectric through a Device and checks what reaches Android when the
 * game's buttons are touched: the banner view's visibility, billing results for removing ads and
 * buying coins, reward pages opened as VIEW intents, and interstitials. Helpers chain screen taps,
 * so House leads to CoinShop, which leads to RewardPage. Game fields, Billing.paid and the current
 * scene are static and carry from one test to the next, so Close resets the scene and billing
 * after each test. Banner changes are queued on the main looper and show only after it is idled.
 */
package com.obvenex.PocketPony2;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obvenex.PocketPony2.ads.MiniGamesAdManager;
import com.obvenex.PocketPony2.timers.LimitedTimer;

import triple.gdx.TripleGame;

/**
 * The Android start under Robolectric: MainActivity as the launcher starts it, with the ad, billing
 * and sign-in stand-ins, and the game reached by touching its buttons (see Device).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The app closes: its scene is disposed while its context lives, and billing is unpaid again. */
	@After
	public void Close() {
		TripleGame.SetScene(null);
		// Billing.paid is static, so a paid test would otherwise make the next test's purchases
		// succeed.
		Billing.paid = false;
	}

	@Test
	public void RemoveAdsUnpaidChangesNothing() {
		Device d = new Device();
		RemoveAds(d);
		assertFalse(Game.FULL);
		// The saved value is checked as well as the field, so a purchase that set only one of them
		// fails.
		assertFalse(Game.LoadBoolean("FULL"));
	}

	@Test
	public void RemoveAdsPaidSavesFullAndHidesBanner() {
		Device d = new Device();
		d.Game().ShowBanner();
		// ShowBanner only queues the change; idling the main looper applies it before visibility
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, Banner(d).getVisibility());
		// Payment is switched on only after the banner is up, so hiding it can only come from the
		// purchase.
		Billing.paid = true;
		RemoveAds(d);
		assertTrue(Game.FULL);
		assertTrue(Game.LoadBoolean("FULL"));
		assertFalse(MainActivity.IsBannerVisible);
		assertEquals(View.GONE, Banner(d).getVisibility());
	}

	@Test
	public void BannerShownAndHiddenThroughHandler() {
		Device d = new Device();
		d.Game().ShowBanner();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MainActivity.IsBannerVisible);
		assertEquals(View.VISIBLE, Banner(d).getVisibility());
		d.Game().HideBanner();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MainActivity.IsBannerVisible);
		assertEquals(View.GONE, Banner(d).getVisibility());
	}

	@Test
	public void BuyCoinsUnpaidChangesNothing() {
		Device d = CoinShop();
		int coins = Game.COINS;
		d.Tap(435, 290); // 0.99: 1000 coins
		assertEquals(coins, Game.COINS);
		assertEquals(coins, Game.LoadInt("COINS"));
	}

	@Test
	public void BuyCoinsPaidAddsAndSaves() {
		Device d = CoinShop();
		int coins = Game.COINS;
		Billing.paid = true;
		d.Tap(435, 290);
		assertEquals(coins + 1000, Game.COINS);
		// This is the same button as in the unpaid test; with billing paid, the 1000 coins land
		// both in memory and in the saved COINS.
		assertEquals(coins + 1000, Game.LoadInt("COINS"));
	}

	@Test
	public void RewardsOpenTheirPageOnceAndSaveTheirFlag() {
		Device d = RewardPage();
		// Each Reward call taps one icon on the page, expects a VIEW of that address, the coins
		// added once and saved, and the flag saved; a second tap must start nothing and pay
		// nothing.
		Reward(d, 860, 300, "market://details?id=com.obvenex.PocketPony2", "RATE", 250);
		Reward(d, 620, 300, "https://www.facebook.com/pages/Sample-Studio/100000000000000", "LIKEFB", 200);
		Reward(d, 380, 520, "https://vk.com/sample.studio", "LIKEVK", 200);
	}

	@Test
	public void PartnerAppPaysOnceAcrossRestarts() {
		Device d = RewardPage();
		int coins = Game.COINS;
		// While the partner package is missing, the tap only opens its store page and pays
		// nothing.
		d.Tap(380, 300);
		assertEquals("market://details?id=com.exoticavg.Blockyland", View(d).getDataString());
		assertEquals(coins, Game.COINS);
		PackageInfo partner = new PackageInfo();
		partner.packageName = "com.exoticavg.Blockyland";
		// Once the package is installed in the shadow package manager, the next tap finds it and
		// pays 500.
		shadowOf(d.activity.getPackageManager()).installPackage(partner);
		d.Tap(380, 300);
		assertEquals(coins + 500, Game.COINS);
		assertTrue(Game.LoadBoolean("ZOMBIE"));
		d.Tap(380, 300);
		assertEquals(coins + 500, Game.COINS);
		Game.ISZOMBIEINSTALLED = false; // a restart begins a new process
		// A new Device reloads saved state, and the saved ZOMBIE flag keeps the restart from
		// paying again.
		new Device();
		assertEquals(coins + 500, Game.COINS);
	}

	@Test
	public void InterstitialShownWhenMiniGameEnds() {
		Device d = new Device();
		Game.SetScene(new FlappyScene(d.Game()));
		MiniGamesAdManager.adsTimer.end(); // the 18 s cooldown is over
		d.Until(() -> ((FlappyScene)d.Game().Scene()).STATE == MiniGameState.Ready, 3000);
		d.Tap(640, 400);
		// Starting the mini-game caches an interstitial; the frame after GameOver shows it, which
		// empties the cache.
		assertTrue(d.Game().IsInterCached());
		d.Until(() -> ((FlappyScene)d.Game().Scene()).STATE == MiniGameState.GameOver, 600);
		d.Frame();
		assertFalse(d.Game().IsInterCached());
	}

	@Test
	public void InterstitialShownInTheHouseWhenItsTimeIsUp() throws Exception {
		Device d = House();
		Field field = GameScene.class.getDeclaredField("adsTimer");
		field.setAccessible(true);
		// adsTimer is private in GameScene, so it is read from the current scene by reflection.
		LimitedTimer timer = (LimitedTimer)field.get(d.Game().Scene());
		timer.end(); // the 210 s of play are over
		d.Frame();
		assertTrue(d.Game().IsInterCached());
		d.Frame();
		assertFalse(d.Game().IsInterCached());
		// The second frame shows the cached ad, and the timer is running again afterwards.
		assertTrue(timer.isTimerOn());
	}

	/** A player with a pony: Play opens the house. */
	private static Device House() {
		Device d = new Device();
		// With NEW false, Play leads to the house and not to character creation.
		Game.NEW = false;
		d.Tap(640, 400);
		// Waits until a GameScene has finished loading and is in its in-game state.
		d.Until(() -> d.Game().Scene() instanceof GameScene && !d.Game().Scene().IsLoading() && GameScene.STATE instanceof GameStateGame, 3000);
		return d;
	}

	/** Options, then REMOVE ADS. */
	private static void RemoveAds(Device d) {
		d.Tap(1179, 704);
		d.Tap(640, 560);
		// Idling runs whatever the billing flow posted to the main looper, before the test reads
		// the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A player with a pony opens the house (Play), taps the cabinet and its buy button. */
	private static Device CoinShop() {
		Device d = House();
		d.Frames(60); // the camera settles
		GameScene s = (GameScene)d.Game().Scene();
		// The cabinet lies at room (3188, 84); a point 140 right and 295 down, moved by the camera
		// offset and scaled by ZOOM, gives the screen tap, e.g. x = (3328 - offsetx) * ZOOM.
		d.Tap((3188 + 140 - s.offsetx) * GameScene.ZOOM, (84 + 295 - s.offsety) * GameScene.ZOOM);
		// The buy button is 140 room units further right, then moved 15 left and 75 up on screen.
		d.Tap((3188 + 280 - s.offsetx) * GameScene.ZOOM - 15, (84 + 295 - s.offsety) * GameScene.ZOOM - 75);
		assertTrue(GameScene.STATE instanceof GameStateShop);
		return d;
	}

	/** The coin shop's right arrow, then the page slides in. */
	private static Device RewardPage() {
		Device d = CoinShop();
		d.Tap(1080, 406);
		d.Frames(60);
		return d;
	}

	private static void Reward(Device d, float x, float y, String address, String flag, int coins) {
		int before = Game.COINS;
		d.Tap(x, y);
		assertEquals(address, View(d).getDataString());
		assertEquals(before + coins, Game.COINS);
		assertEquals(before + coins, Game.LoadInt("COINS"));
		assertTrue(Game.LoadBoolean(flag));
		d.Tap(x, y);
		// Nothing new is started because the reward was already taken.
		assertNull(shadowOf(d.activity).getNextStartedActivity());
		assertEquals(before + coins, Game.COINS);
	}

	/** The next activity started, which must be a VIEW. */
	private static Intent View(Device d) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next started
		// activity.
		Intent intent = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent;
	}

	private static View Banner(Device d) {
		ViewGroup content = d.activity.findViewById(android.R.id.content);
		// The banner is taken to be the last child of the content view.
		return content.getChildAt(content.getChildCount() - 1);
	}
}
