/*
 * Drives the house through GameHarness and checks the in-game menu, ageing, death and revival,
 * tutorial hints, need messages, and how Game's static fields are saved to and loaded from the
 * preferences. Most tests start with House(), which clears the saves. Several then call
 * Start(false) or House(false, ...) to see what a later start reads back, so the order of calls
 * inside a test matters. AddKeepsStatsWithin0And1000 works on Game's statics alone, with no
 * harness.
 */
package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

/** Life-cycle jobs #36, #47-#51 in the house, and the rules of Game they rest on. */
public class LifeTest {
	GameHarness h;

	/**
	 * Reads a private field of GameScene.messanger by reflection, such as its type or state.
	 */
	Object Message(String field) {
		return (GameHarness.Get(GameScene.messanger, field));
	}

	@Test
	public void InGameMenuTogglesResumesAndMainMenuSavesAndLeaves() {
		h = GameHarness.House();
		// The button at 1205, 75 opens the in-game menu, and a second tap on it closes the menu.
		h.Tap(1205, 75);
		assertEquals(State.Menu, h.State());
		h.Frames(20);
		h.Toggle(640, 320, () -> Game.MUSICON, "MUSICON", false);
		h.Toggle(640, 380, () -> Game.SOUNDON, "SOUNDON", false);
		h.Tap(1205, 75);
		assertEquals(State.Game, h.State());
		h.Frames(30);
		h.Tap(1205, 75);
		h.Frames(20);
		// The main-menu button saves the camera offset into OFFSET_X and stores TIME as an integer
		// of TIME * 100000, so 2.5 is saved as 250000.
		h.Tap(640, 540);
		h.UntilScene(MenuScene.class);
		assertEquals(h.house.offsetx, Game.OFFSET_X, 0);
		assertEquals((int)(Game.TIME * 100000), GameHarness.Saved().getInteger("TIME"));
	}

	@Test
	public void PonyGrowsUpAsTimePasses() {
		h = GameHarness.House();
		Game.AGE = 0;
		// Just under the first threshold, so ten frames bring age 1; 7199.9 then brings age 2, and
		// later frames add no further year.
		Game.TIME = 899.9f;
		h.Frames(10);
		assertEquals(1, Game.AGE);
		assertEquals(MessageType.Joy, Message("type"));
		Game.TIME = 7199.9f;
		h.Frames(10);
		assertEquals(2, Game.AGE);
		h.Frames(10);
		assertEquals(2, Game.AGE);
		// The UP key (debug) ages it once per press.
		GameHarness.input.Key(Keys.UP, true);
		h.Frames(5);
		GameHarness.input.Key(Keys.UP, false);
		h.Frame();
		assertEquals(3, Game.AGE);
	}

	@Test
	public void DeadPonyIsRevivedByPotionOrReset() {
		h = GameHarness.House();
		// The potion goes to the front, so Take finds it without browsing.
		h.house.inventory.items.insert(0, h.house.inventory.GetItem(22));
		Game.HEALTH = 0;
		h.Until(() -> h.State() == State.Dead, 700);
		// On the death screen, 940, 450 chooses revival by item, and 440, 450 chooses a reset that
		// leads back to creation with default stats.
		h.Tap(940, 450);
		assertEquals(State.Game, h.State());
		h.Take(22);
		h.AtHead(10);
		h.Lift();
		assertEquals(1000, Game.HEALTH, 0);
		assertEquals(1000, GameHarness.Saved().getInteger("HEALTH"));

		Game.HEALTH = 0;
		h.Until(() -> h.State() == State.Dead, 700);
		h.Tap(440, 450);
		h.UntilScene(CreateCharacterScene.class);
		assertTrue(GameHarness.Saved().getBoolean("NEW"));
		assertEquals(1000, GameHarness.Saved().getInteger("HEALTH"));
		assertEquals(0, GameHarness.Saved().getInteger("TIME"));
	}

	@Test
	public void TutorialHintsShowOnceAndClose() {
		h = GameHarness.House();
		// hinter and hints are private; a first start queues seven hints and has already saved
		// TUT0 as true.
		Array<?> hints = (Array<?>)GameHarness.Get(GameHarness.Get(h.house, "hinter"), "hints");
		assertEquals(7, hints.size);
		assertTrue(GameHarness.Saved().getBoolean("TUT0"));
		h.Frames(30);
		h.Tap(1090, 250);
		h.Until(() -> hints.size == 6, 300);

		// A second start without clearing the saves finds no hints at all.
		h = GameHarness.House(false, () -> {});
		assertEquals(0, ((Array<?>)GameHarness.Get(GameHarness.Get(h.house, "hinter"), "hints")).size);
	}

	@Test
	public void NeedsMessagesShowTheMostUrgentNeedFirst() {
		h = GameHarness.House();
		assertEquals(MessageState.None, Message("state"));
		// With two needs at once, HEALTH 150 outranks HUNGRY 300, so Die shows first.
		Game.HUNGRY = 300;
		Game.HEALTH = 150;
		h.Frame();
		assertEquals(MessageType.Die, Message("type"));
		h.Until(() -> Message("state") == MessageState.None, 400);
		h.Frame();
		// Die waits out its 10 s, so the next need shows.
		assertEquals(MessageType.Hungry, Message("type"));
	}

	@Test
	public void FirstStartWritesDefaultsAndClosingSavesForTheNextStart() {
		h = GameHarness.Start(true);
		Preferences p = GameHarness.Saved();
		assertTrue(p.getBoolean("FIRSTSTART"));
		assertTrue(p.getBoolean("NEW"));
		assertEquals(1000, p.getInteger("HEALTH"));
		assertEquals(0, p.getInteger("COINS"));
		assertEquals(155, p.getInteger("SKIN_RGB"));
		assertEquals(1, p.getInteger("INVENTORY0"));
		assertEquals(3, p.getInteger("INVENTORY1"));
		assertEquals(22, p.getInteger("INVENTORY2"));
		assertEquals(0, Game.INVENTORY[3]);

		// This time the saves are kept; dispose writes the changed stats, and the next Start reads
		// them back.
		h = GameHarness.House(false, () -> {});
		Game.TIME = 12.5f;
		Game.HEALTH = 333;
		Game.HEALTH_RATE = 3;
		h.game.dispose();
		assertEquals(333, p.getInteger("HEALTH"));
		assertEquals(3, p.getInteger("HEALTH_RATE"));
		GameHarness.Start(false);
		assertEquals(12.5f, Game.TIME, 0);
		assertFalse(Game.FIRSTSTART);
	}

	@Test
	public void InitPutsMissingStarterItemsIntoFreeSlots() {
		GameHarness.Start(true);
		Preferences p = GameHarness.Saved();
		// Slots 0 and 1 are emptied and 1 is moved to slot 4. On the next start the missing 3
		// takes the first free slot, 0, and 1 is not added again because slot 4 holds it.
		p.putInteger("INVENTORY0", 0).putInteger("INVENTORY1", 0).putInteger("INVENTORY4", 1).flush();
		GameHarness.Start(false);
		assertEquals(3, Game.INVENTORY[0]);
		assertEquals(3, p.getInteger("INVENTORY0"));
		assertEquals(0, Game.INVENTORY[1]);
		assertEquals(22, Game.INVENTORY[2]);
		assertEquals(1, Game.INVENTORY[4]);
		// No free slot: nothing is added.
		for (int i = 0; i < 100; i++)
			p.putInteger("INVENTORY" + i, 5);
		p.flush();
		GameHarness.Start(false);
		for (int i = 0; i < 100; i++)
			assertEquals(5, Game.INVENTORY[i]);
	}

	@Test
	public void AddKeepsStatsWithin0And1000() {
		// 990 + 25 is clamped to 1000 for each stat, and 1000 - 2000 is clamped to 0.
		Game.HEALTH = Game.SLEEP = Game.HUNGRY = Game.STAMINA = 990;
		Game.AddHealth(25);
		Game.AddSleep(25);
		Game.AddHungry(25);
		Game.AddStamina(25);
		assertEquals(4000, Game.HEALTH + Game.SLEEP + Game.HUNGRY + Game.STAMINA, 0);
		Game.AddHealth(-2000);
		Game.AddSleep(-2000);
		Game.AddHungry(-2000);
		Game.AddStamina(-2000);
		assertEquals(0, Game.HEALTH + Game.SLEEP + Game.HUNGRY + Game.STAMINA, 0);
	}

	@Test
	public void LoadScalesColoursAndTimeAndKeepsTheMouth() {
		GameHarness.Start(true);
		// Loading rescales: HAIR_RGB doubles (100 to 200), contrasts and channels are divided by
		// 255 (51 to 0.2, 255 to 1), and TIME is divided by 100000 (250000 to 2.5). CURRENT_MOUTH
		// comes back as stored.
		GameHarness.Saved().putInteger("HAIR_RGB", 100).putInteger("EYE_CONTRAST", 51).putInteger("SKIN_G", 255)
				.putInteger("TIME", 250000).putInteger("CURRENT_MOUTH", 4).flush();
		GameHarness.Start(false);
		assertEquals(200, Game.HAIR_RGB, 0);
		assertEquals(0.2f, Game.EYE_CONTRAST, 1e-6);
		assertEquals(1, Game.SKIN_G, 0);
		assertEquals(2.5f, Game.TIME, 0);
		assertEquals(4, Game.CURRENT_MOUTH);
	}
}
