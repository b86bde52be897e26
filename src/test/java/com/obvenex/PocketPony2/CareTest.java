package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

import triple.gdx.Region;

/** The care jobs in the house, with items from the inventory (extra items as bought in the shops). */
public class CareTest {
	GameHarness h;

	/** The id of the last inventory item. */
	private int Last() {
		return (h.house.inventory.items.peek().ID);
	}

	/** A dragged tool: settles 20 frames at the side (-1 left, 1 right) of the head, then strokes to the other sides. */
	private void Rub(int side, int strokes) {
		for (int i = 0; i <= strokes; i++, side = -side)
			for (int f = 0; f < (i == 0 ? 20 : 8); f++) {
				Pony p = GameScene.pony;
				h.Point(p.GetHeadPositionX() + side * 80, p.GetHeadPositionY() + 100 / GameScene.ZOOM, 1);
			}
	}

	/** Water drops on the pony plus drops fallen off (each fall adds a tear body), so only drying lowers it. */
	private int Wet() {
		return (h.house.GetWaterCount() + h.house.gameobject.size);
	}

	@Test
	public void FeedTheHungryPony() {
		h = GameHarness.House();
		// A whole apple (id 7): a bite gives HUNGRY +70 and HEALTH +25, and leaves id 6.
		h.house.inventory.AddItemToInventory(7);
		h.Take(7);
		float hungry = Game.HUNGRY, health = Game.HEALTH;
		// One bite after 2 s at the head (the next comes only after the chewing).
		h.AtHead(150);
		assertEquals(hungry + 70 - 2.5f, Game.HUNGRY, 0.1f);
		assertEquals(health + 25 - 2, Game.HEALTH, 0.1f);
		h.Back();
		assertEquals(6, Last());
	}

	@Test
	public void BottleOfMilk() {
		h = GameHarness.House();
		Pony p = GameScene.pony;
		// The full bottle on the head: after 4 s of drinking HUNGRY +85, and the bottle is empty (id 1).
		h.Take(2);
		h.AtHead(1);
		h.Lift();
		assertEquals(2, p.GetItemInMouth().ID);
		float hungry = Game.HUNGRY;
		h.Frames(250);
		assertEquals(1, p.GetItemInMouth().ID);
		assertEquals(hungry + 85 - 250 / 60f, Game.HUNGRY, 0.1f);
		// A touch takes the empty bottle out of the mouth; back in the inventory it refills within 10 s.
		h.Point(p.GetHeadPositionX(), p.GetHeadPositionY(), 1);
		assertFalse(p.HasItemInMouth());
		h.Back();
		assertEquals(1, Last());
		h.Frames(600);
		assertEquals(2, Last());
	}

	@Test
	public void Pacifier() {
		h = GameHarness.House();
		h.Take(0);
		h.AtHead(1);
		h.Lift();
		assertEquals(0, GameScene.pony.GetItemInMouth().ID);
		assertEquals(2, h.house.inventory.ItemsSize());
	}

	@Test
	public void RattleCheersUp() {
		h = GameHarness.House();
		Pony p = GameScene.pony;
		h.Take(21);
		// Shaken left and right, away from the pony: every 11th shake raises the mood.
		h.Press(640, 350, 15);
		for (int i = 1; i <= 11; i++) {
			assertEquals(Mood.Neutral, p.GetMood());
			h.Press(i % 2 == 1 ? 450 : 830, 350, 15);
		}
		assertEquals(Mood.Happy, p.GetMood());
	}

	@Test
	public void SleepInBabyBedAndBigBed() {
		h = GameHarness.House();
		Pony p = GameScene.pony;
		// Frames of 0.03 s. Asleep (after 6 s in bed): SLEEP +8/s, HEALTH +5/s, less the usual drain.
		GameHarness.screen.delta = 0.03f;
		h.Carry(2713, 530);
		assertEquals(PonyState.BabyBed, p.GetState());
		h.Until(p::IsSlipping, 300);
		float sleep = Game.SLEEP, health = Game.HEALTH;
		h.Frames(100);
		assertEquals(sleep + (8 - 1.1f) * 3, Game.SLEEP, 0.1f);
		assertEquals(health + (5 - 0.8f) * 3, Game.HEALTH, 0.1f);
		h.Carry(4350, 453);
		assertEquals(PonyState.BigBed, p.GetState());
		assertFalse(p.IsSlipping());
		h.Until(p::IsSlipping, 300);
		sleep = Game.SLEEP;
		h.Frames(100);
		assertEquals(sleep + (8 - 1.1f) * 3, Game.SLEEP, 0.1f);
	}

	@Test
	public void ToiletAndFlushingPoop() {
		h = GameHarness.House();
		GameHarness.screen.delta = 0.03f;
		h.Carry(1050, 510);
		assertEquals(PonyState.Toilet, GameScene.pony.GetState());
		// Below 910 the toilet gives 300 after 10 s.
		Game.STAMINA = 500;
		h.Frames(340);
		assertEquals(500 + 300 - 340 * 0.03f * 0.9f, Game.STAMINA, 0.1f);
		// The urge: an adult pony poops into the room (and gains 300 to 400).
		Game.STAMINA = 50;
		h.Until(() -> h.Item(ContactType.Kal) != null, 100);
		assertTrue(Game.STAMINA > 340);
		// The middle of the 130x130 use button gets it up.
		Region toilet = h.house.Assets().GetAtlas("gamescene").GetRegionByName("toilet");
		h.Tap(h.SX(950 + toilet.W()) - 185, h.SY(340 + toilet.H2()) - 185);
		assertEquals(State.Game, h.State());
		assertEquals(PonyState.Normal, GameScene.pony.GetState());
		// Above 400 no second one comes by chance.
		Game.STAMINA = 800;
		h.Carry(1500, 500);
		h.Frames(30);
		h.PickUp(ContactType.Kal);
		// Over the toilet (the item's spot, 100 above the finger) and let go: flushed.
		h.Point(1050, 500, 20);
		h.Lift();
		assertEquals(State.Game, h.State());
		assertNull(h.Item(ContactType.Kal));
		assertEquals(3, h.house.inventory.ItemsSize());
	}

	@Test
	public void Bath() {
		h = GameHarness.House();
		h.Carry(679, 530);
		assertEquals(PonyState.Bath, GameScene.pony.GetState());
		assertTrue(h.house.GetWaterCount() > 15);
		// use: at the bath's right edge, 150 above its middle.
		h.Tap(h.SX(904) - 35, h.SY(530) - 85);
		assertEquals(PonyState.Normal, GameScene.pony.GetState());
	}

	@Test
	public void HoseWashesOffTheSoapInTheBath() {
		h = GameHarness.House(true, () -> Game.PUZIRI = 4);
		assertEquals(4, h.house.GetPuzirsCount());
		h.Carry(679, 530);
		float stamina = Game.STAMINA;
		// The hose's end hangs at (690, 210) above the bath: held there, it sprays the pony's head.
		h.Point(690, 200, 120);
		assertTrue(GameScene.STATE instanceof GameStateShlang);
		h.Lift();
		assertEquals(0, h.house.GetPuzirsCount());
		assertEquals(stamina + 4 * 5 - 121 * 0.9f / 60, Game.STAMINA, 0.1f);
	}

	@Test
	public void SoapBrushTowelHairDryer() {
		h = GameHarness.House(true, () -> Game.WATER = 10);
		for (int id = 25; id <= 28; id++)
			h.house.inventory.AddItemToInventory(id);
		// The brush makes foam only on more than 8 bubbles; the soap makes a bubble per stroke.
		h.Take(26);
		Rub(1, 4);
		assertEquals(0, h.house.GetPuzirsCount());
		h.Back();
		h.Take(25);
		Rub(1, 9);
		assertEquals(9, h.house.GetPuzirsCount());
		h.Back();
		h.Take(26);
		Rub(-1, 1);
		assertEquals(10, h.house.GetPuzirsCount());
		h.Back();
		// The towel takes a drop per stroke, the hair dryer one every 0.2 s.
		int wet = Wet();
		h.Take(28);
		Rub(1, 1);
		assertEquals(wet - 1, Wet());
		h.Back();
		h.Take(27);
		h.AtHead(30);
		assertTrue(Wet() <= wet - 3);
	}

	@Test
	public void Medicine() {
		h = GameHarness.House();
		Pony p = GameScene.pony;
		// Two injections, as bought.
		for (int id : new int[] {22, 23, 24, 24})
			h.house.inventory.AddItemToInventory(id);
		h.Take(24);
		float health = Game.HEALTH;
		h.AtHead(1);
		h.Lift();
		assertEquals(health + 500, Game.HEALTH, 0.1f);
		assertEquals(Mood.Cry, p.GetMood());
		// The other injection stays.
		assertEquals(6, h.house.inventory.ItemsSize());
		h.Take(23);
		h.AtHead(1);
		h.Lift();
		assertEquals(1, Game.AGE);
		assertEquals(1, GameHarness.Saved().getInteger("AGE"));
		// The revive potion does nothing to a living pony: it drops into the room.
		h.Take(22);
		health = Game.HEALTH;
		h.AtHead(1);
		h.Lift();
		assertEquals(health, Game.HEALTH, 0.1f);
		assertEquals(4, h.house.inventory.ItemsSize());
		// Carried away from the potion; then the pony dies, and the potion from the room revives it.
		h.Carry(3400, 500);
		Game.HEALTH = 0;
		h.Frames(30);
		h.PickUp(ContactType.IRevive);
		h.AtHead(10);
		h.Lift();
		assertEquals(1000, Game.HEALTH, 0);
		assertEquals(1000, GameHarness.Saved().getInteger("HEALTH"));
		assertNull(h.Item(ContactType.IRevive));
	}
}
