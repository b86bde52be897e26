/*
 * Drives the character-creation scene with taps in game units through GameHarness, then checks
 * Game's static fields and the saved preferences. Each test begins with Create, and the tests
 * share no harness.
 */
package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

/** Pony creation jobs #9-#13, reached from the menu's play button on a first start. */
public class CreateCharacterTest {
	GameHarness h;

	void Create() {
		// true clears the saves, so NEW is true and the play tap at 640, 400 opens creation
		// instead of the house.
		h = GameHarness.Start(true);
		h.UntilScene(MenuScene.class);
		h.Tap(640, 400);
		h.UntilScene(CreateCharacterScene.class);
		h.Frames(30);
	}

	/** Taps the key (row, column) of the name keyboard: 84 px keys, rows centred from y 200. */
	void Key(int row, int col, int keys) {
		// keys is the count of keys in that row, which centres the row: Key(0, 0, 10) taps x 640 -
		// 420 + 0 + 42 = 262, y 242, and Key(2, 7, 8) taps 934, 410.
		h.Tap(640 - keys * 42 + col * 84 + 42, 242 + row * 84);
	}

	@Test
	public void HueAndContrastBarsColourTheChosenPart() {
		Create();
		float skin = Game.SKIN_R;
		// Picks the hair, so the bars below act on HAIR_* and leave SKIN_R as it was.
		h.Tap(260, 400);
		// The hue bar begins at x 384, so this tap sets HAIR_RGB to 100, the hsv.png column read
		// below.
		h.Tap(384 + 100, 580);
		h.Tap(640, 650);
		assertEquals(100, Game.HAIR_RGB, 0);
		assertEquals(0.5f, Game.HAIR_CONTRAST, 0);
		// The expected colour is row 0, column 100 of hsv.png; at contrast 0.5 it comes through
		// unchanged.
		Pixmap hsv = new Pixmap(Gdx.files.internal("hsv.png"));
		Color c = new Color(hsv.getPixel(100, 0));
		hsv.dispose();
		assertEquals(c.r, Game.HAIR_R, 0);
		assertEquals(c.g, Game.HAIR_G, 0);
		assertEquals(c.b, Game.HAIR_B, 0);
		assertEquals(skin, Game.SKIN_R, 0);
		// Contrast 1 (right end of the bar) turns the colour white.
		h.Tap(895, 650);
		assertEquals(3, Game.HAIR_R + Game.HAIR_G + Game.HAIR_B, 0.02f);
	}

	@Test
	public void RaceButtonsPickPonyPegasusUnicorn() {
		Create();
		h.Tap(1020, 400);
		assertEquals(1, Game.RACE);
		h.Tap(1020, 540);
		assertEquals(2, Game.RACE);
		h.Tap(1020, 260);
		assertEquals(0, Game.RACE);
	}

	@Test
	public void NameKeyboardTypesDeletesAndStopsAt14() {
		Create();
		h.Tap(640, 140);
		Key(0, 0, 10);
		Key(0, 1, 10);
		assertEquals("QW", Game.NAME);
		// Row 2, column 7 of an 8-key row deletes the last letter.
		Key(2, 7, 8);
		assertEquals("Q", Game.NAME);
		// Fifteen taps, but only thirteen more letters fit after the Q before the 14-letter limit.
		for (int i = 0; i < 15; i++)
			Key(1, 0, 9);
		assertEquals("QAAAAAAAAAAAAA", Game.NAME);
		// A tap off the keys hides the keyboard; its keys no longer type.
		h.Tap(640, 700);
		Key(2, 7, 8);
		assertEquals(14, Game.NAME.length());
	}

	@Test
	public void ConfirmAsksThenSavesAndStartsLife() {
		Create();
		h.Tap(1020, 540);
		// The confirm button asks first, and 840, 450 answers no: creation stays open and NEW is
		// still saved as true.
		h.Tap(1198, 724);
		h.Tap(840, 450);
		h.Frames(30);
		assertTrue(h.game.Scene() instanceof CreateCharacterScene);
		assertTrue(GameHarness.Saved().getBoolean("NEW"));

		h.Tap(1198, 724);
		// 440, 450 answers yes, which saves and opens the house.
		h.Tap(440, 450);
		h.UntilScene(GameScene.class);
		assertFalse(Game.NEW);
		assertFalse(GameHarness.Saved().getBoolean("NEW"));
		assertEquals(2, GameHarness.Saved().getInteger("RACE"));
		assertEquals(0, GameHarness.Saved().getInteger("AGE"));
		// An empty name becomes the placeholder.
		assertEquals("NAME", GameHarness.Saved().getString("NAME"));
		assertTrue(GameHarness.Saved().getBoolean("ENGLISH_NAME"));
		// Saving rescales: SKIN_RGB is halved, and contrasts and colour channels are stored as
		// integers of value * 255.
		assertEquals((int)(Game.SKIN_RGB / 2), GameHarness.Saved().getInteger("SKIN_RGB"));
		assertEquals((int)(Game.EYE_CONTRAST * 255), GameHarness.Saved().getInteger("EYE_CONTRAST"));
		assertEquals((int)(Game.HAIR_G * 255), GameHarness.Saved().getInteger("HAIR_G"));
	}

	@Test
	public void BackReturnsToTheMenuSavingNothing() {
		Create();
		h.Tap(1020, 400);
		// Back drops the race picked at 1020, 400, so the saved RACE keeps its default 0.
		h.Tap(70, 733);
		h.UntilScene(MenuScene.class);
		assertTrue(Game.NEW);
		assertEquals(0, GameHarness.Saved().getInteger("RACE"));
	}
}
