package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import java.util.function.Supplier;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;

/** Mini-game jobs #35, #37-#39: chosen on the house TV, played, and their coins banked. */
public class MiniGamesTest {
	GameHarness h;
	int coins;

	/** The TV's play button in a created pony's house (room x 3765, 248): the GAMES panel. */
	void Games() {
		h = GameHarness.House();
		coins = Game.COINS;
		h.Open(3765, 248, "tv", State.TV, State.SelectGame);
		h.Frames(20);
	}

	/** Picks a game on the GAMES panel (the house fades out, saving) and waits for its scene. */
	<T> T Pick(float x, float y, Class<T> type) {
		Games();
		h.Tap(x, y);
		return (h.UntilScene(type));
	}

	/** Waits until the game is Ready, and a tap starts it. */
	void Begin(Supplier<MiniGameState> state) {
		h.Until(() -> state.get() == MiniGameState.Ready, 300);
		h.Tap(640, 500);
		assertEquals(MiniGameState.Game, state.get());
	}

	void AssertBanked(int won) {
		assertEquals(coins + won, Game.COINS);
		assertEquals(Game.COINS, GameHarness.Saved().getInteger("COINS"));
	}

	@Test
	public void TvOpensTheGamesPanel() {
		Games();
		h.Tap(850, 170);
		assertEquals(State.Game, h.State());
		// A touch beside the popup closes it.
		h.Tap(h.SX(3785), h.SY(268));
		h.Tap(640, 700);
		assertEquals(State.Game, h.State());
	}

	@Test
	public void FlappyPipePassedGivesACoinAndACrashBanksThem() {
		FlappyScene f = Pick(530, 350, FlappyScene.class);
		Begin(() -> f.STATE);
		float y = f.pony_y;
		h.Tap(640, 500);
		h.Frames(3);
		assertTrue(f.pony_y < y);
		// Held at the height every gap leaves open (gap tops 10..210, 320 tall) until a pipe passes.
		for (int i = 0; i < 300 && f.coins == 0; i++) {
			f.pony_y = -390;
			h.Frame();
		}
		assertEquals(1, f.coins);
		assertEquals(MiniGameState.Game, f.STATE);
		h.Until(() -> f.STATE == MiniGameState.GameOver, 300);
		h.Frames(90);
		AssertBanked(f.coins);
	}

	/**
	 * Whether to jump now: the jump (92 frames long) clears a hole ahead and lands outside every hole,
	 * holes killing from x to x+220+150*size.
	 */
	boolean JumpNow(JumpScene j, HolePool2 holes) {
		float land = j.pony_x + 92 * JumpScene.GameSpeed / 60;
		boolean clears = false, safe = true;
		holes.ResetIterator();
		while (holes.HasNext()) {
			Hole2 o = holes.GetNextFromIterator();
			float end = o.x + 220 + 150 * (Integer)GameHarness.Get(o, "size");
			clears |= o.x > j.pony_x && end < land - 15;
			safe &= land < o.x - 15 || land > end + 15;
		}
		return (clears && safe);
	}

	@Test
	public void JumpClearsHolesCollectsCoinsAndAFallBanksThem() {
		JumpScene j = Pick(750, 350, JumpScene.class);
		HolePool2 holes = (HolePool2)GameHarness.Get(j, "holepool");
		// Holes come by RandomInt: a short one on the first frame, then none. (Hole after hole is luck: a landing
		// leaves the pony up to 13 below the ground, and a jump from there ends in its first frame.)
		GameHarness.Rolls(max -> 0);
		h.Frame();
		GameHarness.Rolls(max -> max);
		h.Until(() -> j.STATE == MiniGameState.Game, 300);
		boolean jumped = false;
		holes.ResetIterator();
		for (int i = 0; i < 2400 && (holes.HasNext() || j.coins == 0); i++) {
			if (j.ISONGROUND && JumpNow(j, holes)) {
				GameHarness.input.Down(640, 700);
				jumped = true;
			}
			h.Frame();
			GameHarness.input.Release();
			holes.ResetIterator();
		}
		// The hole has passed, jumped over.
		assertTrue(jumped);
		assertEquals(MiniGameState.Game, j.STATE);
		assertTrue(j.coins > 0);
		GameHarness.Rolls(max -> 0);
		h.Until(() -> j.STATE == MiniGameState.GameOver, 600);
		h.Frame();
		AssertBanked(j.coins);
	}

	@Test
	public void DoodleSteersByTouchOrArrowsBouncesAndAFallBanksCoins() {
		DoodleScene d = Pick(642, 545, DoodleScene.class);
		Begin(() -> d.STATE);
		assertTrue(d.vy < 0);
		// Right, onto the cloud placed at x 800.
		GameHarness.input.Key(Keys.RIGHT, true);
		h.Frames(40);
		GameHarness.input.Key(Keys.RIGHT, false);
		assertEquals(640 + 250 * 40 / 60f, d.pony_x, 1);
		h.Until(() -> d.vy > 0, 120);
		h.Until(() -> d.vy < 0, 120);
		float x = d.pony_x;
		h.Press(200, 500, 30);
		GameHarness.input.Release();
		assertEquals(x - 125, d.pony_x, 1);
		// Coins met on the way (their clouds lie at random): three.
		d.coins += 3;
		GameHarness.input.Key(Keys.LEFT, true);
		h.Until(() -> d.STATE == MiniGameState.GameOver, 1200);
		GameHarness.input.Key(Keys.LEFT, false);
		h.Frames(90);
		AssertBanked(d.coins);
	}
}
