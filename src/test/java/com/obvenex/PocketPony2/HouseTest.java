package com.obvenex.PocketPony2;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

/** The house (GameScene) as the player reaches it: camera, carrying the pony, inventory, talk, chair and table. */
public class HouseTest {
	static GameHarness h;
	static GameScene s;

	/** A new program whose pony is already made (NEW false): Play leads to the house. before runs at the menu. */
	static GameScene House(Runnable before) {
		// Statics a new program starts with (Start reloads only what Game.Init loads).
		Game.GAME_X = 3000;
		Game.GAME_Y = 400;
		Game.OFFSET_X = 2500;
		Game.PONY_STATE = PonyState.Normal;
		GameHarness.screen.delta = 1 / 60f;
		h = GameHarness.Start(true);
		// Not before the first start: GameScene's MIN_ZOOM is taken from the screen when the class loads.
		GameScene.ZOOM = GameScene.MIN_ZOOM;
		h.UntilScene(MenuScene.class);
		// Here, as the last test's scene has been disposed (its SaveGame keeps bubbles and drops in memory).
		Game.PUZIRI = Game.WATER = 0;
		Game.NEW = false;
		before.run();
		h.Tap(640, 400);
		s = h.UntilScene(GameScene.class);
		h.Until(() -> GameScene.STATE.STATE == State.Game, 300);
		Settle();
		return (s);
	}

	static GameScene House() {
		return (House(() -> {}));
	}

	/** Waits until the camera has reached its target. */
	static void Settle() {
		h.Until(() -> Math.abs(s.offsetx - GameScene.wantoffsetx) < 1, 300);
	}

	/** Room point to screen. */
	static float SX(float x) {
		return ((x - s.offsetx) * GameScene.ZOOM);
	}

	static float SY(float y) {
		return ((y - s.offsety) * GameScene.ZOOM);
	}

	/** Holds the finger on room point (x, y) for n frames (followed as the camera moves). */
	static void Point(float x, float y, int n) {
		for (int i = 0; i < n; i++) {
			GameHarness.input.Down(Math.max(0, Math.min(1279, SX(x))), SY(y));
			h.Frame();
		}
	}

	static void Lift() {
		GameHarness.input.Release();
		h.Frame();
	}

	/** Takes the pony by the head and carries it until its body is near room point (x, y); the finger stays down. */
	static void Hold(float x, float y) {
		Pony p = GameScene.pony;
		Point(p.GetHeadPositionX(), p.GetHeadPositionY(), 1);
		assertEquals(State.DragPony, GameScene.STATE.STATE);
		// The body hangs 75 below the drag point, which is 200 above the finger.
		for (int i = 0; i < 600 && Math.hypot(p.GetBodyPositionX() - x, p.GetBodyPositionY() - y) > 40; i++)
			Point(x, y + 125, 1);
		assertEquals(0, Math.hypot(p.GetBodyPositionX() - x, p.GetBodyPositionY() - y), 40);
		// Still for a moment, so letting go drops it rather than throws it.
		Point(x, y + 125, 30);
	}

	/** Carries the pony to room point (x, y) and lets go there. */
	static void Carry(float x, float y) {
		Hold(x, y);
		Lift();
		Settle();
	}

	/** Opens the inventory, browses to the item with this id and drags it out; the finger stays down. */
	static void Take(int id) {
		h.Tap(73, 160);
		assertEquals(State.Inventory, GameScene.STATE.STATE);
		for (int i = 0; s.inventory.items.get(i).ID != id; i++)
			h.Tap(980, 400);
		GameHarness.input.Down(640, 400);
		h.Frame();
		GameHarness.input.Down(640, 370);
		h.Frame();
		assertEquals(State.DragItem, GameScene.STATE.STATE);
	}

	/** Holds a dragged item (its spot is 100 above the finger) at the pony's head for n frames. */
	static void AtHead(int n) {
		for (int i = 0; i < n; i++)
			Point(GameScene.pony.GetHeadPositionX(), GameScene.pony.GetHeadPositionY() + 100 / GameScene.ZOOM, 1);
	}

	/** Puts a dragged item back: released in the top strip. */
	static void Back() {
		GameHarness.input.Down(640, 100);
		h.Frames(5);
		Lift();
	}

	/** The room body of an item of this type, or null. */
	static Body Item(ContactType type) {
		Array<Body> a = new Array<Body>();
		s.world.getBodies(a);
		for (Body b : a)
			if (b.getFixtureList().size > 0 && b.getFixtureList().get(0).getUserData() == type)
				return (b);
		return (null);
	}

	@Test
	public void PanAndZoom() {
		House();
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
		House();
		Pony p = GameScene.pony;
		Hold(2500, 400);
		Lift();
		assertEquals(PonyState.Normal, p.GetState());
		// A hard throw: the head hits the ceiling at over 10 m/s (a fling reaches that only now and then, so it is given).
		for (Body b : new Body[] {p.b_head, p.b_body, p.b_hand_l, p.b_hand_r, p.b_leg_l, p.b_leg_r, p.b_tail})
			b.setLinearVelocity(0, -20);
		float health = Game.HEALTH;
		h.Frames(30);
		assertEquals(health - 100, Game.HEALTH, 1);
		// A fling: the drag point's last step becomes the throw.
		Hold(2500, 400);
		GameHarness.input.Down(0, 400);
		h.Frames(2);
		Lift();
		h.Frame();
		assertTrue(p.b_body.getLinearVelocity().len() > 8);
	}

	@Test
	public void InventoryTakeBackDropPickUp() {
		House();
		// The pacifier out of the inventory and back; then out and dropped in the room, and picked up there.
		Take(0);
		assertEquals(2, s.inventory.ItemsSize());
		Back();
		assertEquals(State.Game, GameScene.STATE.STATE);
		assertEquals(3, s.inventory.ItemsSize());
		Take(0);
		GameHarness.input.Down(850, 300);
		h.Frames(20);
		Lift();
		assertEquals(2, s.inventory.ItemsSize());
		h.Frames(60);
		Body b = Item(ContactType.ISoska);
		Point(b.getPosition().x * 100, b.getPosition().y * 100, 1);
		assertEquals(State.DragItem, GameScene.STATE.STATE);
		assertNull(Item(ContactType.ISoska));
		Back();
		assertEquals(3, s.inventory.ItemsSize());
	}

	@Test
	public void TalkToThePony() {
		House();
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
		House();
		Pony p = GameScene.pony;
		Carry(1988, 532);
		assertEquals(PonyState.Chair, p.GetState());
		// use: at the chair's right edge, 100 above its middle.
		h.Tap(SX(2068) + 65, SY(532) - 35);
		assertEquals(PonyState.Normal, p.GetState());
		Carry(2219, 538);
		assertEquals(PonyState.Table, p.GetState());
	}
}
