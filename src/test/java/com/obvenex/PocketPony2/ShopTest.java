package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

/** The shops and the roulette in the house, reached as the player reaches them (Desktop: 10000 coins). */
public class ShopTest {
	/** Taps item button 0..2 of a shop row whose top is at y: 280 in the food, medicine and bath shops, 200 and 410 in the others. */
	static void Item(GameHarness h, int i, float y) {
		h.Tap(480 + i * 150, y + 70);
	}

	private static void AssertCoins(int coins) {
		assertEquals(coins, Game.COINS);
		assertEquals(coins, GameHarness.Saved().getInteger("COINS"));
	}

	/** Buys item i of the row at 280: the coins left, and the item with this id last in the inventory. */
	private static void Buy(GameHarness h, int i, int coins, int id) {
		Item(h, i, 280);
		AssertCoins(coins);
		assertSame(h.house.inventory.GetItem(id), h.house.inventory.items.peek());
	}

	@Test
	public void BuyFood() {
		GameHarness h = GameHarness.House();
		Inventory inv = h.house.inventory;
		h.Open(1320, 62, "fridge", State.Fridge, State.FridgeShop);
		// The arrows are hidden at either end: a tap where they would be does nothing.
		h.Tap(370, 340);
		Buy(h, 0, 9980, 11);
		int n = inv.ItemsSize();
		Game.COINS = 10;
		Item(h, 0, 280);
		assertEquals(10, Game.COINS);
		assertEquals(n, inv.ItemsSize());
	}

	@Test
	public void BuyMedicineFromTheMedKit() {
		GameHarness h = GameHarness.House();
		h.Open(450, 268, "medkit", State.MedKit, State.MedKitShop);
		h.Tap(920, 340);
		Buy(h, 2, 9850, 24);
	}

	@Test
	public void BuyBathSuppliesOnThe2ndPage() {
		GameHarness h = GameHarness.House();
		h.Open(1123, 280, "tumba_bath", State.Umivalnik, State.UmivalnikStore);
		h.Tap(920, 340);
		h.Tap(920, 340);
		Buy(h, 0, 9990, 28);
	}

	@Test
	public void DressUpBuyWearTakeOff() {
		GameHarness h = GameHarness.House();
		h.Open(3490, 119, "closet_1", State.Cloth, State.ClothStore);
		h.Tap(370, 300);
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
		// The pony wears the 7th body item's picture, not its icon.
		Game.CURRENT_BUSES = 7;
		assertEquals("access_14", h.house.GetBusesRegion().name);
	}

	@Test
	public void HairstyleAndMouth() {
		GameHarness h = GameHarness.House();
		h.Open(243, 268, "mirror", State.Hair, State.HairShop);
		Item(h, 0, 200);
		Item(h, 0, 200);
		Item(h, 1, 410);
		Item(h, 1, 410);
		AssertCoins(9650);
		assertTrue(GameHarness.Saved().getBoolean("HAS_HAIR1") && GameHarness.Saved().getBoolean("HAS_MOUTH2"));
		assertEquals(1, GameHarness.Saved().getInteger("CURRENT_HAIR"));
		assertEquals(2, GameHarness.Saved().getInteger("CURRENT_MOUTH"));
		// 15 mouths make 5 pages: the right arrow stops at the 5th, whose last item is the 15th.
		for (int i = 0; i < 6; i++)
			h.Tap(920, 480);
		Item(h, 2, 410);
		AssertCoins(9550);
		assertTrue(GameHarness.Saved().getBoolean("HAS_MOUTH15"));
	}

	@Test
	public void CoinShopOpensAndCloses() {
		GameHarness h = GameHarness.House();
		h.Open(3188, 84, "cabinet", State.Shkaf, State.Shop);
		h.Tap(435, 290);
		assertEquals(10000, Game.COINS);
		h.Tap(930, 150);
		assertEquals(State.Game, h.State());
	}

	/** The desktop has no activity: REMOVE ADS (main and in-game menu) and RATE are drawn but do nothing. */
	@Test
	public void DesktopIgnoresRemoveAdsAndRewards() {
		GameHarness h = GameHarness.House(true, () -> {});
		h.Open(3188, 84, "cabinet", State.Shkaf, State.Shop);
		h.Tap(1080, 406);
		h.Frames(60);
		h.Tap(860, 300);
		h.Tap(930, 150);
		h.Frames(30);
		h.Tap(1205, 75);
		assertEquals(State.Menu, h.State());
		h.Frames(30);
		h.Tap(640, 440);
		h.Frame();
		assertFalse(Game.ISRATED || GameHarness.Saved().getBoolean("RATE"));
		assertEquals(10000, Game.COINS);
		h = GameHarness.Start(false);
		h.UntilScene(MenuScene.class);
		h.Frames(20);
		h.Tap(1179, 704);
		h.Frames(30);
		h.Tap(640, 560);
		h.Frames(10);
		assertFalse(Game.FULL);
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
			field.set(h.house, f[1]);
		}
		h.Frame();
	}

	@Test
	public void RouletteCosts100AndPaysTheCell() throws Exception {
		GameHarness h = GameHarness.House();
		GameScene s = h.house;
		Inventory inv = s.inventory;
		int[] coins = {300, 0, 100, 0, 0, 0, 0, 0, 200, 0};
		h.Open(3765, 248, "tv", State.TV, State.Roulette, -65, 20);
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
		assertEquals(State.Game, h.State());
	}
}
