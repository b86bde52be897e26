package com.obvenex.PocketPony2;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.Scene;

/**
 * Game scene holding the Box2D world. Physics uses 100 pixels per metre, so positions are divided
 * by 100 going in and multiplied by 100 coming out.
 */
public class GameScene extends Scene {
	public static Pony pony;
	public World world;
	public Inventory inventory;
	private Array scene_items;
	private BodyDef bodydef;
	private PolygonShape box;
	private FixtureDef fixturedef;
	private Fixture f;
	private Filter filter;
	private CircleShape circle;
	private InventoryItem item;

	public float offsetx, offsety;
	private static int i = 0;

	/**
	 * Spawns a dynamic circle for an inventory item at a pixel position. The shared bodydef and
	 * fixturedef keep whatever AddBlock set last. Angle, friction and restitution are not assigned
	 * here, so they are inherited from that earlier call.
	 */
	private void AddItemToScene (InventoryItem item, float xpos, float ypos) {
		bodydef.type = BodyDef.BodyType.DynamicBody;
		// Pixels to metres. For example, 350, 420 becomes 3.5, 4.2.
		bodydef.position.set (xpos / 100, ypos / 100);
		bodydef.linearDamping = 1f;
		Body body = world.createBody (bodydef);
		// Radius 0.25 m is 25 pixels.
		circle.setRadius (0.25f);
		fixturedef.shape = circle;
		fixturedef.density = 0.1f;
		Fixture fixture = body.createFixture (fixturedef);
		// DrawItemsOnScene casts this user data back to ContactType, so item.TYPE must be a
		// ContactType or drawing throws.
		fixture.setUserData (item.TYPE);
		scene_items.add (body);

	}

	/**
	 * Draws one shadow per scene item on a fixed ground line at y 680, following each item's x.
	 */
	private void DrawItemsShadows (Batch b, float dt) {
		Body bd;
		// Walks from the last entry down and skips null entries.
		for (int k = scene_items.size - 1; k >= 0; k--) {
			bd = (Body) scene_items.get (k);
			if (bd != null) {
				// Opacity grows with the item's height in pixels over 1000. An item at y 5 m (500
				// px) gets 0.5. Above 1000 px the value passes 1.
				float opacity = bd.getWorldCenter ().y * 100 / 1000;
				b.SetColor (0, 0, 0, opacity);
				// Only x follows the body. The y stays at 680 so the shadow sits on the ground
				// whatever the item's height.
				b.DrawRegionCentered (pony.shadow, bd.getWorldCenter ().x * 100 - offsetx, 680 - offsety);

			}
		}

	}

	/**
	 * Drops item 20 at the pony's current body centre.
	 */
	public void AddKal () {
		// The centre is converted to pixels here because AddItemToScene divides by 100 again.
		AddItemToScene (inventory.GetItem (20), pony.b_body.getWorldCenter ().x * 100, pony.b_body.getWorldCenter ().y * 100);

	}

	/**
	 * Draws every scene item with the inventory region matching the ContactType on its first
	 * fixture. A type with no branch below is not drawn.
	 */
	private void DrawItemsOnScene (Batch b, float dt) {
		Body bd;
		// Newest items are drawn first, so older items end up painted over them.
		for (int k = scene_items.size - 1; k >= 0; k--) {
			bd = (Body) scene_items.get (k);
			if (bd != null) {
				// Only fixture 0 is read. Bodies in scene_items must have at least one fixture
				// with ContactType user data.
				ContactType t = (ContactType) ((Fixture) bd.getFixtureList ().get (0)).getUserData ();
				// 57.2957795 converts the body angle from radians to the degrees the batch takes.
				// For example, 1.5708 rad gives 90.
				if (t == ContactType.ISoska) {
					InventoryItem item = inventory.GetItem (0);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle () * 57.2957795f);
				}
				// This type is drawn shifted by 10 pixels in y from the body centre, unlike the
				// other types.
				if (t == ContactType.Kal) {
					InventoryItem item = inventory.GetItem (20);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety + 10, bd.getAngle ()
						* 57.2957795f / 100);
				}
				if (t == ContactType.IPoilnik) {
					InventoryItem item = inventory.GetItem (1);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPoilnikFull) {
					InventoryItem item = inventory.GetItem (2);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IApple4) {
					InventoryItem item = inventory.GetItem (3);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IApple3) {
					InventoryItem item = inventory.GetItem (4);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IApple2) {
					InventoryItem item = inventory.GetItem (5);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IApple1) {
					InventoryItem item = inventory.GetItem (6);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IApple0) {
					InventoryItem item = inventory.GetItem (7);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IBanana3) {
					InventoryItem item = inventory.GetItem (29);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IBanana2) {
					InventoryItem item = inventory.GetItem (30);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IBanana1) {
					InventoryItem item = inventory.GetItem (31);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IBanana0) {
					InventoryItem item = inventory.GetItem (32);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IEgg1) {
					InventoryItem item = inventory.GetItem (33);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IEgg0) {
					InventoryItem item = inventory.GetItem (34);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMelon3) {
					InventoryItem item = inventory.GetItem (35);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMelon2) {
					InventoryItem item = inventory.GetItem (36);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMelon1) {
					InventoryItem item = inventory.GetItem (37);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMelon0) {
					InventoryItem item = inventory.GetItem (38);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IIceCream3) {
					InventoryItem item = inventory.GetItem (8);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IIceCream2) {
					InventoryItem item = inventory.GetItem (9);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IIceCream1) {
					InventoryItem item = inventory.GetItem (10);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IIceCream0) {
					InventoryItem item = inventory.GetItem (11);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.ISandwitch2) {
					InventoryItem item = inventory.GetItem (39);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.ISandwitch1) {
					InventoryItem item = inventory.GetItem (40);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.ISandwith0) {
					InventoryItem item = inventory.GetItem (41);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMuffin3) {
					InventoryItem item = inventory.GetItem (12);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMuffin2) {
					InventoryItem item = inventory.GetItem (13);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMuffin1) {
					InventoryItem item = inventory.GetItem (14);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMuffin0) {
					InventoryItem item = inventory.GetItem (15);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPop3) {
					InventoryItem item = inventory.GetItem (16);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPop2) {
					InventoryItem item = inventory.GetItem (17);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPop1) {
					InventoryItem item = inventory.GetItem (18);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPop0) {
					InventoryItem item = inventory.GetItem (19);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPogremuha) {
					InventoryItem item = inventory.GetItem (21);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IRevive) {
					InventoryItem item = inventory.GetItem (22);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IYoung) {
					InventoryItem item = inventory.GetItem (23);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IUkol) {
					InventoryItem item = inventory.GetItem (24);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMilo) {
					InventoryItem item = inventory.GetItem (25);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.ISchetka) {
					InventoryItem item = inventory.GetItem (26);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IFen) {
					InventoryItem item = inventory.GetItem (27);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.ITowel) {
					InventoryItem item = inventory.GetItem (28);
					b.DrawRegionCentered (item.region, bd.getWorldCenter ().x * 100 - offsetx, bd.getWorldCenter ().y * 100 - offsety, bd.getAngle ()
						* 57.2957795f);
				}
			}
		}

	}

	/**
	 * Creates a box body from pixel units and returns it. Type, density 10, friction, restitution,
	 * damping, shape and angle are all set on the shared defs before createBody. The shared filter
	 * is applied afterwards.
	 */
	private Body AddBlock (Region reg, float xpos, float ypos, float width, float height, boolean dynamic, float angle, ContactType type) {
		if (dynamic) {
			bodydef.type = BodyDef.BodyType.DynamicBody;

		} else {
			bodydef.type = BodyDef.BodyType.StaticBody;
		}
		fixturedef.density = 10f;
		fixturedef.friction = 0.5f;
		fixturedef.restitution = 0.2f;
		// setAsBox takes half extents in metres. A 200 x 50 pixel block gives 1.0 x 0.25, which is
		// a 2 m x 0.5 m box.
		box.setAsBox (width / 2f / 100f, height / 2f / 100f);
		// 0.01745329 converts the degree argument to radians. For example, 90 gives 1.5708.
		bodydef.angle = 0.01745329f * angle;
		fixturedef.shape = box;
		bodydef.position.set (xpos / 100, ypos / 100);
		bodydef.linearDamping = 0.1f;
		Body b = world.createBody (bodydef);
		f = b.createFixture (fixturedef);
		// Every block fixture gets the same shared filter object's data. Item circles from
		// AddItemToScene do not get it.
		f.setFilterData (filter);
		// Tags the fixture so contact handling and drawing can tell blocks apart by ContactType.
		f.setUserData (type);
		return b;

	}

}
