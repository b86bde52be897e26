package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;

/** Mini-game jobs #35, #37-#39: chosen on the house TV, played, and their coins banked. */
public class MiniGamesTest {
	GameHarness h;
	GameScene house;
	int coins;

	/** A created pony's house, the camera at the TV end (room x 3765). */
	void House() {
		h = GameHarness.Start(true);
		h.UntilScene(MenuScene.class);
		Game.NEW = false;
		Game.GAME_X = 2000;
		h.Tap(640, 400);
		house = h.UntilScene(GameScene.class);
		GameScene.wantoffsetx = 5000;
		h.Until(() -> GameScene.STATE.STATE == State.Game && house.offsetx > 3360, 600);
		coins = Game.COINS;
	}

	/** Taps the TV (280x200 at room 3765, 248) and the play button of its popup. */
	void TapTvPlay() {
		h.Tap((3905 - house.offsetx) * GameScene.ZOOM, (348 - house.offsety) * GameScene.ZOOM);
		assertEquals(State.TV, GameScene.STATE.STATE);
		h.Tap((4045 - house.offsetx) * GameScene.ZOOM - 15, (348 - house.offsety) * GameScene.ZOOM - 75);
		assertEquals(State.SelectGame, GameScene.STATE.STATE);
		h.Frames(20);
	}

	/** Picks a game on the GAMES panel (the house fades out, saving) and waits for its scene. */
	<T> T Pick(float x, float y, Class<T> type) {
		House();
		TapTvPlay();
		h.Tap(x, y);
		return (h.UntilScene(type));
	}

	void AssertBanked(int won) {
		assertEquals(coins + won, Game.COINS);
		assertEquals(Game.COINS, GameHarness.Saved().getInteger("COINS"));
	}

	@Test
	public void tvOpensTheGamesPanel() {
		House();
		TapTvPlay();
		h.Tap(850, 170);
		assertEquals(State.Game, GameScene.STATE.STATE);
		// A touch beside the popup closes it.
		h.Tap((3905 - house.offsetx) * GameScene.ZOOM, (348 - house.offsety) * GameScene.ZOOM);
		h.Tap(640, 700);
		assertEquals(State.Game, GameScene.STATE.STATE);
	}

	@Test
	public void flappyPipePassedGivesACoinAndACrashBanksThem() {
		FlappyScene f = Pick(530, 350, FlappyScene.class);
		h.Until(() -> f.STATE == MiniGameState.Ready, 300);
		h.Tap(640, 500);
		assertEquals(MiniGameState.Game, f.STATE);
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
	boolean JumpNow(JumpScene j) {
		HolePool2 holes = (HolePool2)GameHarness.Get(j, "holepool");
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
	public void jumpClearsHolesCollectsCoinsAndAFallBanksThem() {
		JumpScene j = Pick(750, 350, JumpScene.class);
		h.Until(() -> j.STATE == MiniGameState.Game, 300);
		int jumps = 0;
		for (int i = 0; i < 2400 && (jumps < 3 || j.coins == 0); i++) {
			if (j.ISONGROUND && JumpNow(j)) {
				GameHarness.input.Down(640, 700);
				jumps++;
			}
			h.Frame();
			GameHarness.input.Release();
		}
		assertEquals(MiniGameState.Game, j.STATE);
		assertTrue(j.coins > 0);
		h.Until(() -> j.STATE == MiniGameState.GameOver, 600);
		h.Frame();
		AssertBanked(j.coins);
	}

	@Test
	public void doodleSteersByTouchOrArrowsBouncesAndAFallBanksCoins() {
		DoodleScene d = Pick(642, 545, DoodleScene.class);
		h.Until(() -> d.STATE == MiniGameState.Ready, 300);
		h.Tap(640, 500);
		assertEquals(MiniGameState.Game, d.STATE);
		assertTrue(d.vy < 0);
		// Right, onto the cloud placed at x 800.
		GameHarness.input.Key(Keys.RIGHT, true);
		h.Frames(40);
		GameHarness.input.Key(Keys.RIGHT, false);
		assertEquals(640 + 250 * 40 / 60f, d.pony_x, 1);
		h.Until(() -> d.vy > 0, 120);
		h.Until(() -> d.vy < 0, 120);
		float x = d.pony_x;
		GameHarness.input.Down(200, 500);
		h.Frames(30);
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
