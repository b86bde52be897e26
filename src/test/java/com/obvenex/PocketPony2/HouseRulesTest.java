package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.physics.box2d.Body;

/** Rules the house's jobs rest on: the inventory, wounds and head hits, and the contact rules of water and tears. */
public class HouseRulesTest {
	@Test
	public void InventoryAddRemoveSaveLoad() {
		// A poop kept in the inventory comes back as a poop in the room, not as an item.
		GameHarness h = GameHarness.House(true, () -> Game.INVENTORY[3] = 21);
		Inventory inv = h.house.inventory;
		assertEquals(3, inv.ItemsSize());
		assertNotNull(h.Item(ContactType.Kal));
		// Equal items are one object: removing one takes out one.
		inv.AddItemToInventory(24);
		inv.AddItemToInventory(24);
		inv.RemoveItem(inv.GetItem(24));
		assertEquals(4, inv.ItemsSize());
		// No more than the 100 save slots.
		for (int i = 0; i < 100; i++)
			inv.AddItemToInventory(25);
		assertEquals(100, inv.ItemsSize());
		// Saved as id + 1 per slot; slots past the items are emptied.
		inv.Save();
		assertEquals(26, GameHarness.Saved().getInteger("INVENTORY99"));
		inv.RemoveItem(inv.GetItem(25));
		inv.Save();
		assertEquals(1, GameHarness.Saved().getInteger("INVENTORY0"));
		assertEquals(25, GameHarness.Saved().getInteger("INVENTORY3"));
		assertEquals(0, GameHarness.Saved().getInteger("INVENTORY99"));
		Inventory back = new Inventory(h.house);
		assertEquals(99, back.ItemsSize());
		assertEquals(24, back.items.get(3).ID);
	}

	@Test
	public void WoundsAndHeadHits() throws Exception {
		// Cuts counted before come back four at a time; more than 10 make the pony cry.
		GameHarness h = GameHarness.House(true, () -> Game.POREZ_COUNT = 12);
		Damager d = h.house.damager;
		assertEquals(12, d.GetPorezCount());
		assertEquals(Mood.Cry, GameScene.pony.GetMood());
		d.AddSsadina();
		d.AddSsadina();
		d.AddGematoma();
		assertEquals(2, d.GetSsadinaCount());
		assertEquals(1, d.GetGematomaCount());
		// Every scrape and bruise, on any part, gets a picture.
		java.lang.reflect.Method picture = Damager.class.getDeclaredMethod("GetRegionByType", DamageType.class);
		picture.setAccessible(true);
		DamagePool pool = (DamagePool)GameHarness.Get(d, "pool");
		for (int i = 0; i < 200; i++) {
			d.AddSsadina();
			d.AddGematoma();
		}
		for (pool.ResetIterator(); pool.HasNext();)
			assertNotNull(picture.invoke(d, pool.GetNextFromIterator().damagetype));
		d.Clear();
		assertEquals(0, d.GetPorezCount() + d.GetSsadinaCount() + d.GetGematomaCount());
		// Over 10 m/s costs 100: the y speed on a floor or ceiling, the x speed on a wall; at most once per 0.1 s.
		Pony p = GameScene.pony;
		float health = Game.HEALTH;
		p.b_head.setLinearVelocity(10.5f, 9.5f);
		p.OnHeadHit(true);
		assertEquals(health - 100, Game.HEALTH, 0);
		p.OnHeadHit(true);
		assertEquals(health - 100, Game.HEALTH, 0);
		h.Frames(10);
		health = Game.HEALTH;
		p.b_head.setLinearVelocity(10.5f, 9.5f);
		p.OnHeadHit(false);
		assertEquals(health, Game.HEALTH, 0);
	}

	@Test
	public void TearsAndDropsBurstOnTheFloorDropsWetThePony() {
		GameHarness h = GameHarness.House(true, () -> Game.PUZIRI = 1);
		GameScene s = h.house;
		Pony p = GameScene.pony;
		// A tear inside the head falls through the pony; a drop from the hose falls far from it: both burst on the floor.
		float x = p.GetHeadPositionX() / 100;
		s.AddCry(x, p.GetHeadPositionY() / 100);
		s.AddWater();
		Body tear = h.Item(ContactType.Cry);
		h.Frames(5);
		assertEquals(x, tear.getPosition().x, 0.001f);
		h.Frames(60);
		assertNull(h.Item(ContactType.Cry));
		assertNull(h.Item(ContactType.Voda));
		assertEquals(0, s.GetWaterCount());
		// Under the hose (outside the bath) a drop on the head wets it and washes a bubble off: STAMINA +3.
		h.Carry(690, 280);
		int wet = s.GetWaterCount() + s.gameobject.size;
		float stamina = Game.STAMINA;
		s.AddWater();
		h.Frames(60);
		assertEquals(0, s.GetPuzirsCount());
		assertEquals(stamina + 3 - 0.9f, Game.STAMINA, 0.1f);
		// One drop body more and one drop on the pony (drops falling off turn into tears, one for one).
		assertEquals(wet + 2, s.GetWaterCount() + s.gameobject.size);
	}
}
