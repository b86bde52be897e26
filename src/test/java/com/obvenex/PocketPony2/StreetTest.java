package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

/** Out of the door, the street's slide, trampoline and swing, and back home. */
public class StreetTest {
	/** Taps a street button placed at room (x, y) under the zoomed camera's shift (SetOffset(-OFFX, -OFFY)). */
	static void TapShifted(GameHarness h, float x, float y, boolean hold) {
		float z = GameScene.ZOOM;
		float sx = x - h.house.offsetx - Game.ClientW() * (1 - z) / 2 + 65, sy = y - h.house.offsety - Game.ClientH() * (1 - z) / 2 + 65;
		if (hold)
			h.Press(sx, sy, 1);
		else
			h.Tap(sx, sy);
	}

	/** Carries the pony onto a door (the house's at 3000, 400; the street's at 2370, 550) and waits for the other side. */
	static void Door(GameHarness h, float x, float y, boolean street) {
		h.Carry(x, y);
		h.Until(() -> h.house.ISONSTREET == street && h.State() == State.Game, 300);
	}

	/** Out on the street, every RandomInt 0 (a coin per ride), the pony carried onto the ride at (x, y). */
	static GameHarness Ride(float x, float y, PonyState state) {
		GameHarness h = GameHarness.House();
		Door(h, 3000, 400, true);
		GameHarness.Rolls(max -> 0);
		h.Carry(x, y);
		assertEquals(state, GameScene.pony.GetState());
		return (h);
	}

	@Test
	public void OutAndBackRoomItemsGoToTheInventory() {
		GameHarness h = GameHarness.House();
		int n = h.house.inventory.ItemsSize();
		h.Tap(73, 160);
		assertEquals(State.Inventory, h.State());
		h.Drag(640, 400, 400, 300, 10);
		assertEquals(n - 1, h.house.inventory.ItemsSize());
		Door(h, 3000, 400, true);
		assertEquals(n, h.house.inventory.ItemsSize());
		assertEquals(1, GameHarness.Saved().getInteger("INVENTORY" + (n - 1)));
		Door(h, 2370, 550, false);
	}

	@Test
	public void Slide() {
		GameHarness h = Ride(4280, 380, PonyState.Gorka);
		int coins = Game.COINS;
		TapShifted(h, 4000, 300, false);
		assertEquals(PonyState.GorkaGo, GameScene.pony.GetState());
		assertEquals(coins + 1, Game.COINS);
	}

	@Test
	public void Trampoline() {
		GameHarness h = Ride(1800, 550, PonyState.Batut);
		int coins = Game.COINS;
		TapShifted(h, 1540, 420, true);
		assertEquals(PonyState.BatutGo, GameScene.pony.GetState());
		h.Frames(120);
		assertTrue(Game.COINS >= coins + 2);
		GameHarness.input.Release();
		TapShifted(h, 2000, 400, false);
		assertEquals(PonyState.Normal, GameScene.pony.GetState());
	}

	@Test
	public void SwingSeatAndPush() {
		GameHarness h = Ride(3515, 550, PonyState.Kacheli);
		GameScene s = h.house;
		h.Tap(h.SX(3700) + 65, h.SY(200) + 65);
		assertTrue(s.kacheli.shlang[9].getLinearVelocity().x > 0);
		float x = s.kacheli.GetEndBody().getPosition().x;
		h.Frames(20);
		assertTrue(s.kacheli.GetEndBody().getPosition().x > x);
	}
}
