/*
 * Drives the main menu through GameHarness taps at screen coordinates and checks static Game
 * fields, the saved preferences, and the menu's private state read by GameHarness.Get. Menu
 * restarts the program, clearing saved data when asked, and waits for MenuScene; Options builds on
 * that and opens the panel. Restarting with Menu(false) keeps saved values, so a test can show
 * that a change survives a restart.
 */
package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/** Main menu jobs #1-#7 (MenuScene at 1280x800: centre 640,400). */
public class MenuTest {
	/**
	 * The harness of the latest start; each Menu call replaces it.
	 */
	GameHarness h;
	MenuScene menu;

	/** A new start of the program, run until the menu is up. */
	void Menu(boolean clear) {
		h = GameHarness.Start(clear);
		menu = h.UntilScene(MenuScene.class);
		h.Frames(20);
	}

	/** The menu with its options panel opened by the options button (bottom right). */
	void Options() {
		Menu(true);
		h.Tap(1179, 704);
		assertEquals(MenuState.Options, GameHarness.Get(menu, "state"));
		h.Frames(30);
	}

	@Test
	public void PlayGoesToCreationWhileNewElseToTheHouse() {
		Menu(true);
		assertTrue(Game.NEW);
		h.Tap(640, 400);
		h.UntilScene(CreateCharacterScene.class);

		// NEW is saved as false and the restart keeps saved data, so Play now follows the saved
		// value.
		GameHarness.Saved().putBoolean("NEW", false).flush();
		Menu(false);
		assertFalse(Game.NEW);
		h.Tap(640, 400);
		h.UntilScene(GameScene.class);
	}

	@Test
	public void CloseAsksLibGdxToExit() {
		Menu(true);
		// runnables is read from Gdx.app by reflection; asking to exit posts exactly one more
		// runnable.
		Array<?> runnables = (Array<?>)GameHarness.Get(Gdx.app, "runnables");
		int posted = runnables.size;
		h.Tap(97, 703);
		assertEquals(true, GameHarness.Get(h.game, "wanttoexit"));
		assertEquals(posted + 1, runnables.size);
	}

	@Test
	public void OptionsPanelOpensAndBackClosesIt() {
		Options();
		h.Tap(1169, 714);
		assertEquals(MenuState.Main, GameHarness.Get(menu, "state"));
		// Closed, its rows no longer react.
		h.Frames(30);
		// 640, 320 is the music row; after the panel closes the tap leaves MUSICON true.
		h.Tap(640, 320);
		assertTrue(Game.MUSICON);
	}

	@Test
	public void MusicRowTogglesMusic() {
		Options();
		h.Toggle(640, 320, () -> Game.MUSICON, "MUSICON", false);
		h.Toggle(640, 320, () -> Game.MUSICON, "MUSICON", true);
	}

	@Test
	public void SoundRowTogglesSound() {
		Options();
		h.Toggle(640, 400, () -> Game.SOUNDON, "SOUNDON", false);
		h.Toggle(640, 400, () -> Game.SOUNDON, "SOUNDON", true);
	}

	@Test
	public void FlagsSwitchLanguageSavedInverted() {
		Options();
		h.Tap(260, 260);
		assertFalse(Game.ENGLISH);
		assertTrue(GameHarness.Saved().getBoolean("ENGLISH"));
		// The restart reads back the inverted saved value, so the language is still not English.
		Menu(false);
		assertFalse(Game.ENGLISH);
		h.Tap(260, 390);
		assertTrue(Game.ENGLISH);
		assertFalse(GameHarness.Saved().getBoolean("ENGLISH"));
	}

	@Test
	public void ResetPonyAsksFirstAndKeepsCoinsAndClothes() {
		Options();
		Game.NEW = false;
		Game.TIME = 500;
		Game.CURRENT_HAIR = 3;
		Game.CURRENT_HAT = 2;
		Game.INVENTORY[5] = 21;
		h.Tap(640, 480);
		assertEquals(MenuState.Reset, GameHarness.Get(menu, "state"));
		// 900, 420 declines the confirmation; NEW and TIME stay as they were.
		h.Tap(900, 420);
		assertEquals(MenuState.Options, GameHarness.Get(menu, "state"));
		assertFalse(Game.NEW);
		assertEquals(500, Game.TIME, 0);

		h.Tap(640, 480);
		// 400, 420 confirms, resetting the pony's needs, hair and inventory.
		h.Tap(400, 420);
		assertEquals(MenuState.Options, GameHarness.Get(menu, "state"));
		assertTrue(Game.NEW);
		assertTrue(GameHarness.Saved().getBoolean("NEW"));
		assertEquals(0, Game.AGE);
		assertEquals(0, Game.TIME, 0);
		assertEquals(1000, Game.HEALTH, 0);
		assertEquals(1000, GameHarness.Saved().getInteger("SLEEP"));
		assertEquals(0, Game.CURRENT_HAIR);
		assertEquals(0, Game.INVENTORY[5]);
		// Coins and the hat are kept.
		assertEquals(10000, Game.COINS);
		assertEquals(2, Game.CURRENT_HAT);
	}
}
