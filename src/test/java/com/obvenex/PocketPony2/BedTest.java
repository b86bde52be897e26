package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

import triple.gdx.Region;

/** The big bed's close-up: feather and finger, and the whip, knife and hammer (never drawn, hit where they sit). */
public class BedTest {
	/** In the house, the pony dropped into the big bed, then the zoom button beside the bed. */
	private static GameHarness CloseUp() {
		GameHarness h = GameHarness.House();
		h.Carry(4350, 453);
		assertEquals(PonyState.BigBed, GameScene.pony.GetState());
		h.Frames(30); // settles in the bed
		Region bed = h.house.Assets().GetAtlas("gamescene").GetRegionByName("bed");
		// The middle of the 130x130 zoom button, well clear of the pony's head.
		h.Tap(h.SX(4100 + bed.W()) - 255, h.SY(228 + bed.H2()) - 125);
		assertEquals(State.Zoom, h.State());
		assertEquals(PonyState.Zoom, GameScene.pony.GetState());
		return (h);
	}

	@Test
	public void FeatherWakesFingerGiggles() {
		GameHarness h = CloseUp();
		h.Tap(1145, 215);
		h.Press(690, 500, 1);
		assertEquals(12, GameScene.pony.sleep_delay, 0.1f);
		GameHarness.input.Release();
		h.Tap(1195, 345);
		// RandomInt(4) rolls 4 (a giggle with a Joy face), every other roll 0 (a coin).
		GameHarness.Rolls(max -> max == 4 ? 4 : 0);
		int coins = Game.COINS;
		for (int x = 560; x < 820; x += 7)
			h.Press(x, 500, 1);
		assertEquals(coins + 1, Game.COINS);
	}

	/** Picks a tool at its button, hits the pony once and waits for the stroke to end; returns the health lost. */
	private static float Hit(GameHarness h, float bx, float by) {
		h.Tap(bx, by);
		float health = Game.HEALTH;
		h.Tap(740, 400);
		float lost = health - Game.HEALTH;
		h.Until(() -> (int)GameHarness.Get(h.house, "whipstate") == 0, 300);
		return (lost);
	}

	@Test
	public void WhipKnifeHammer() {
		GameHarness h = CloseUp();
		Damager d = h.house.damager;
		assertEquals(10, Hit(h, 1100, 450), 0.1f);
		assertEquals(2, d.GetSsadinaCount());
		assertEquals(10, Hit(h, 1230, 580), 0.1f);
		assertEquals(4, d.GetPorezCount());
		assertEquals(30, Hit(h, 1010, 590), 0.1f);
		assertEquals(2, d.GetGematomaCount());
	}
}
