package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

import triple.gdx.Region;

/** The shops and the roulette in the house, reached as the player reaches them (Desktop: 10000 coins). */
public class ShopTest {
	/** A new start with the pony already made (saved NEW=false), so Play leads to the house. */
	static GameHarness House() {
		GameHarness.Start(true);
		Game.SaveBoolean("NEW", false);
		// A new program keeps no place from an earlier visit to the house.
		Game.GAME_X = 3000;
		Game.GAME_Y = 400;
		Game.OFFSET_X = 2500;
		Game.PONY_STATE = PonyState.Normal;
		GameHarness h = GameHarness.Start(false);
		h.UntilScene(MenuScene.class);
		h.Tap(640, 400);
		h.UntilScene(GameScene.class);
		h.Until(() -> GameScene.STATE.STATE == State.Game, 300);
		return (h);
	}

	static GameScene Scene(GameHarness h) {
		return ((GameScene)h.game.Scene());
	}

	/**
	 * Brings the furniture at room (x, y) into view and taps it, checks its popup, then taps the popup
	 * button, placed (dx, dy) from the furniture's right edge at mid height.
	 */
	static void Open(GameHarness h, float x, float y, String region, State popup, float dx, float dy) {
		GameScene s = Scene(h);
		Region r = s.Assets().GetAtlas("gamescene").GetRegionByName(region);
		GameScene.wantoffsetx = s.offsetx = x - 300;
		h.Frame();
		float z = GameScene.ZOOM;
		h.Tap((x + 20 - s.offsetx) * z, (y + 20 - s.offsety) * z);
		assertEquals(popup, GameScene.STATE.STATE);
		h.Tap((x + r.W() - s.offsetx) * z + dx + 65, (y + r.H2() - s.offsety) * z + dy + 65);
	}

	static void Open(GameHarness h, float x, float y, String region, State popup) {
		Open(h, x, y, region, popup, -80, -140);
	}

	/** Taps item button 0..2 of a shop row whose top is at y: 280 in the food, medicine and bath shops, 200 and 410 in the others. */
	static void Item(GameHarness h, int i, float y) {
		h.Tap(480 + i * 150, y + 70);
	}

	private static void AssertCoins(int coins) {
		assertEquals(coins, Game.COINS);
		assertEquals(coins, GameHarness.Saved().getInteger("COINS"));
	}

	@Test
	public void BuyFood() {
		GameHarness h = House();
		Inventory inv = Scene(h).inventory;
		Open(h, 1320, 62, "fridge", State.Fridge);
		assertEquals(State.FridgeShop, GameScene.STATE.STATE);
		Item(h, 0, 280);
		AssertCoins(9980);
		assertSame(inv.GetItem(11), inv.items.peek());
		int n = inv.ItemsSize();
		Game.COINS = 10;
		Item(h, 0, 280);
		assertEquals(10, Game.COINS);
		assertEquals(n, inv.ItemsSize());
	}

	@Test
	public void BuyMedicineFromTheMedKit() {
		GameHarness h = House();
		Inventory inv = Scene(h).inventory;
		Open(h, 450, 268, "medkit", State.MedKit);
		assertEquals(State.MedKitShop, GameScene.STATE.STATE);
		Item(h, 2, 280);
		AssertCoins(9850);
		assertSame(inv.GetItem(24), inv.items.peek());
	}

	@Test
	public void BuyBathSuppliesOnThe2ndPage() {
		GameHarness h = House();
		Inventory inv = Scene(h).inventory;
		Open(h, 1123, 280, "tumba_bath", State.Umivalnik);
		assertEquals(State.UmivalnikStore, GameScene.STATE.STATE);
		h.Tap(920, 340);
		Item(h, 0, 280);
		AssertCoins(9990);
		assertSame(inv.GetItem(28), inv.items.peek());
	}

	@Test
	public void DressUpBuyWearTakeOff() {
		GameHarness h = House();
		Open(h, 3490, 119, "closet_1", State.Cloth);
		assertEquals(State.ClothStore, GameScene.STATE.STATE);
		Item(h, 0, 200);
		AssertCoins(9700);
		assertTrue(Game.HAS_HEAD[1] && GameHarness.Saved().getBoolean("HAS_HEAD1"));
		assertEquals(0, Game.CURRENT_BANT);
		Item(h, 0, 200);
		assertEquals(1, GameHarness.Saved().getInteger("CURRENT_BANT"));
		Item(h, 0, 200);
		assertEquals(0, GameHarness.Saved().getInteger("CURRENT_BANT"));
		Item(h, 0, 410);
		Item(h, 0, 410);
		AssertCoins(9500);
		assertEquals(1, Game.CURRENT_BUSES);
		assertEquals(1, GameHarness.Saved().getInteger("CURRENT_BUSES"));
	}

	@Test
	public void HairstyleAndMouth() {
		GameHarness h = House();
		Open(h, 243, 268, "mirror", State.Hair);
		assertEquals(State.HairShop, GameScene.STATE.STATE);
		Item(h, 0, 200);
		Item(h, 0, 200);
		Item(h, 1, 410);
		Item(h, 1, 410);
		AssertCoins(9650);
		assertTrue(GameHarness.Saved().getBoolean("HAS_HAIR1") && GameHarness.Saved().getBoolean("HAS_MOUTH2"));
		assertEquals(1, GameHarness.Saved().getInteger("CURRENT_HAIR"));
		assertEquals(2, GameHarness.Saved().getInteger("CURRENT_MOUTH"));
	}

	@Test
	public void CoinShopOpensAndCloses() {
		GameHarness h = House();
		Open(h, 3188, 84, "cabinet", State.Shkaf);
		assertEquals(State.Shop, GameScene.STATE.STATE);
		h.Tap(435, 290);
		assertEquals(10000, Game.COINS);
		h.Tap(930, 150);
		assertEquals(State.Game, GameScene.STATE.STATE);
	}

	/**
	 * Where a spin lands is drawn with Math.random, so the wheel is put to rest just past the middle of the
	 * given cell, as a spin ends; the next frame pays it.
	 */
	private static void Land(GameHarness h, int cell) throws Exception {
		for (Object[] f : new Object[][] {{"currentcell", cell}, {"roulette_angle", 342.01f - (cell - 1) * 36},
				{"roulette_state", RouletteState.Connect}}) {
			java.lang.reflect.Field field = GameScene.class.getDeclaredField((String)f[0]);
			field.setAccessible(true);
			field.set(Scene(h), f[1]);
		}
		h.Frame();
	}

	@Test
	public void RouletteCosts100AndPaysTheCell() throws Exception {
		GameHarness h = House();
		GameScene s = Scene(h);
		Inventory inv = s.inventory;
		int[] coins = {300, 0, 100, 0, 0, 0, 0, 0, 200, 0};
		Open(h, 3765, 248, "tv", State.TV, -65, 20);
		assertEquals(State.Roulette, GameScene.STATE.STATE);
		h.Tap(340, 320);
		AssertCoins(9900);
		h.Until(() -> GameHarness.Get(s, "roulette_state") == RouletteState.Wait, 800);
		AssertCoins(9900 + coins[(int)GameHarness.Get(s, "currentcell") - 1]);
		for (int cell : new int[] {1, 3, 9, 2}) {
			int c = Game.COINS;
			Land(h, cell);
			AssertCoins(c + coins[cell - 1]);
		}
		Game.HEALTH = Game.SLEEP = 500;
		int n = inv.ItemsSize();
		Land(h, 5);
		assertEquals(700, Game.HEALTH, 0.1f);
		assertEquals(700, Game.SLEEP, 0.1f);
		Land(h, 7);
		assertEquals(n + 1, inv.ItemsSize());
		Game.COINS = 99;
		h.Tap(340, 320);
		assertEquals(99, Game.COINS);
		h.Tap(860, 120);
		assertEquals(State.Game, GameScene.STATE.STATE);
	}
}
