package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import java.util.Random;
import java.util.function.IntUnaryOperator;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;

import triple.gdx.TripleMath;

/** Out of the door, the street's slide, trampoline and swing, and back home. */
public class StreetTest {
	/** Makes every TripleMath.RandomInt(max) answer roll(max). */
	static void Rolls(IntUnaryOperator roll) {
		MathUtils.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return (roll.applyAsInt(bound - 1));
			}
		};
	}

	@After
	public void RandomAgain() {
		MathUtils.random = new RandomXS128();
	}

	/**
	 * Drags the pony by the head until its body is near room point (x, y), then drops it. The drag point is 200
	 * above the finger and the body hangs about 90 below the drag point.
	 */
	static void DragPony(GameHarness h, float x, float y) {
		GameScene s = ShopTest.Scene(h);
		Pony p = GameScene.pony;
		float z = GameScene.ZOOM;
		GameHarness.input.Down((p.GetHeadPositionX() - s.offsetx) * z, (p.GetHeadPositionY() - s.offsety) * z);
		h.Frame();
		assertEquals(State.DragPony, GameScene.STATE.STATE);
		h.Until(() -> {
			GameHarness.input.Down(Math.min(Math.max((x - s.offsetx) * z, 0), 1279), (y + 110 - s.offsety) * z);
			return (TripleMath.Distance(x, y, p.GetBodyPositionX(), p.GetBodyPositionY()) < 60);
		}, 600);
		GameHarness.input.Release();
		h.Frame();
	}

	/** Taps a street button placed at room (x, y) under the zoomed camera's shift (SetOffset(-OFFX, -OFFY)). */
	static void TapShifted(GameHarness h, float x, float y, boolean hold) {
		GameScene s = ShopTest.Scene(h);
		float z = GameScene.ZOOM;
		float sx = x - s.offsetx - Game.ClientW() * (1 - z) / 2 + 65, sy = y - s.offsety - Game.ClientH() * (1 - z) / 2 + 65;
		if (hold) {
			GameHarness.input.Down(sx, sy);
			h.Frame();
		} else
			h.Tap(sx, sy);
	}

	/** Through the door to the street (in the house: drag onto the door). */
	static GameHarness Street() {
		GameHarness h = ShopTest.House();
		DragPony(h, 3000, 400);
		h.Until(() -> ShopTest.Scene(h).ISONSTREET && GameScene.STATE.STATE == State.Game, 300);
		return (h);
	}

	@Test
	public void OutAndBackRoomItemsGoToTheInventory() {
		GameHarness h = ShopTest.House();
		GameScene s = ShopTest.Scene(h);
		int n = s.inventory.ItemsSize();
		h.Tap(73, 160);
		assertEquals(State.Inventory, GameScene.STATE.STATE);
		h.Drag(640, 400, 400, 300, 10);
		assertEquals(n - 1, s.inventory.ItemsSize());
		DragPony(h, 3000, 400);
		h.Until(() -> s.ISONSTREET && GameScene.STATE.STATE == State.Game, 300);
		assertEquals(n, s.inventory.ItemsSize());
		assertEquals(1, GameHarness.Saved().getInteger("INVENTORY" + (n - 1)));
		DragPony(h, 2370, 550);
		h.Until(() -> !s.ISONSTREET && GameScene.STATE.STATE == State.Game, 300);
	}

	@Test
	public void Slide() {
		GameHarness h = Street();
		Rolls(max -> 0);
		int coins = Game.COINS;
		DragPony(h, 4280, 380);
		assertEquals(PonyState.Gorka, GameScene.pony.GetState());
		TapShifted(h, 4000, 300, false);
		assertEquals(PonyState.GorkaGo, GameScene.pony.GetState());
		assertEquals(coins + 1, Game.COINS);
	}

	@Test
	public void Trampoline() {
		GameHarness h = Street();
		Rolls(max -> 0);
		int coins = Game.COINS;
		DragPony(h, 1800, 550);
		assertEquals(PonyState.Batut, GameScene.pony.GetState());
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
		GameHarness h = Street();
		GameScene s = ShopTest.Scene(h);
		DragPony(h, 3515, 550);
		assertEquals(PonyState.Kacheli, GameScene.pony.GetState());
		float z = GameScene.ZOOM;
		h.Tap((3700 - s.offsetx) * z + 65, (200 - s.offsety) * z + 65);
		assertTrue(s.kacheli.shlang[9].getLinearVelocity().x > 0);
		float x = s.kacheli.GetEndBody().getPosition().x;
		h.Frames(20);
		assertTrue(s.kacheli.GetEndBody().getPosition().x > x);
	}
}
