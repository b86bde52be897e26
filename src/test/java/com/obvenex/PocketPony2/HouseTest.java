package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.physics.box2d.Body;

/** The house (GameScene) as the player reaches it: camera, carrying the pony, inventory, talk, chair and table. */
public class HouseTest {
	@Test
	public void PanAndZoom() {
		GameHarness h = GameHarness.House();
		float w = GameScene.wantoffsetx;
		// A drag of 40 per frame: the first frame turns it into a pan, the next nine move the view.
		h.Drag(1000, 300, 600, 300, 10);
		assertEquals(w + 360, GameScene.wantoffsetx, 1);
		// Not past the room's right end.
		h.Drag(1200, 300, 0, 300, 10);
		assertEquals(4680 - 1280 / GameScene.ZOOM, GameScene.wantoffsetx, 0.01f);
		// zoom in (W-110, H-110) five steps of 0.1: it stops 0.32 above the least zoom; zoom out (W-220) back.
		for (int i = 0; i < 5; i++)
			h.Tap(1220, 740);
		h.Frames(60);
		assertEquals(GameScene.MIN_ZOOM + 0.32f, GameScene.ZOOM, 0.01f);
		for (int i = 0; i < 5; i++)
			h.Tap(1110, 740);
		h.Frames(60);
		assertEquals(GameScene.MIN_ZOOM, GameScene.ZOOM, 0.01f);
	}

	@Test
	public void CarryAndThrowThePony() {
		GameHarness h = GameHarness.House();
		Pony p = GameScene.pony;
		h.Hold(2500, 400);
		h.Lift();
		assertEquals(PonyState.Normal, p.GetState());
		// A hard throw: the head hits the ceiling at over 10 m/s (a fling reaches that only now and then, so it is given).
		for (Body b : new Body[] {p.b_head, p.b_body, p.b_hand_l, p.b_hand_r, p.b_leg_l, p.b_leg_r, p.b_tail})
			b.setLinearVelocity(0, -20);
		float health = Game.HEALTH;
		h.Frames(30);
		assertEquals(health - 100, Game.HEALTH, 1);
		// A fling: the drag point's last step becomes the throw.
		h.Hold(2500, 400);
		h.Press(0, 400, 2);
		h.Lift();
		h.Frame();
		assertTrue(p.b_body.getLinearVelocity().len() > 8);
		// Zoomed in, the drag point's height follows the finger's height alone.
		h.Carry(2500, 500);
		for (int i = 0; i < 3; i++)
			h.Tap(1220, 740);
		h.Frames(60);
		float k = 1 / GameScene.ZOOM - (GameScene.ZOOM - GameScene.MIN_ZOOM) / 4;
		h.Press((p.GetHeadPositionX() - h.house.offsetx) / k, (p.GetHeadPositionY() - h.house.offsety) / k, 1);
		assertEquals(State.DragPony, h.State());
		h.Press(300, 400, 1);
		float y = GameScene.WANT_Y;
		h.Press(900, 400, 1);
		assertEquals(y, GameScene.WANT_Y, 0.01f);
	}

	@Test
	public void InventoryTakeBackDropPickUp() {
		GameHarness h = GameHarness.House();
		// The left arrow is hidden at the first item: a tap there leaves it the one taken.
		h.Tap(73, 160);
		h.Tap(300, 402);
		h.Press(640, 400, 1);
		h.Press(640, 370, 1);
		assertEquals(State.DragItem, h.State());
		h.Back();
		// The pacifier out of the inventory and back; then out and dropped in the room, and picked up there.
		h.Take(0);
		assertEquals(2, h.house.inventory.ItemsSize());
		h.Back();
		assertEquals(State.Game, h.State());
		assertEquals(3, h.house.inventory.ItemsSize());
		h.Take(0);
		h.Press(850, 300, 20);
		h.Lift();
		assertEquals(2, h.house.inventory.ItemsSize());
		h.Frames(60);
		h.PickUp(ContactType.ISoska);
		assertNull(h.Item(ContactType.ISoska));
		h.Back();
		assertEquals(3, h.house.inventory.ItemsSize());
	}

	@Test
	public void TalkToThePony() {
		GameHarness h = GameHarness.House();
		Pony p = GameScene.pony;
		float delay = p.sleep_delay;
		// The finger button, then "You are ugly".
		h.Tap(73, 278);
		h.Tap(250, 474);
		assertEquals(Mood.Cry, p.GetMood());
		assertEquals(delay + 2, p.sleep_delay, 0.001f);
		// The answer shows for 1 s; SLEEP is below 800 on Desktop, so "Go to sleep" makes it sleepy at once.
		h.Frames(61);
		h.Tap(250, 538);
		assertEquals(0, p.sleep_delay, 0);
	}

	@Test
	public void SitOnChairAndTable() {
		GameHarness h = GameHarness.House();
		Pony p = GameScene.pony;
		h.Carry(1988, 532);
		assertEquals(PonyState.Chair, p.GetState());
		// use: at the chair's right edge, 100 above its middle.
		h.Tap(h.SX(2068) + 65, h.SY(532) - 35);
		assertEquals(PonyState.Normal, p.GetState());
		h.Carry(2219, 538);
		assertEquals(PonyState.Table, p.GetState());
	}
}
