package com.obvenex.PocketPony2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleMath;

public class GameScene extends Scene {

	public static Pony					pony;
	
	private static Pony					pony_cloth;
	
	public static Messanger				messanger;
	
	public static float					ZOOM			= GameScene.MIN_ZOOM;
	
	public static GameState				STATE			= GameScene.FADE_IN;
	
	private Region						voda;
	
	private Atlas						aroom2;
	
	private Atlas						aroom1;
	
	private Atlas						astreet2;
	
	private Atlas						astreet1;
	
	private Shlang						shlang;
	
	private BodyDef						bodydef;
	
	private FixtureDef					fixturedef;
	
	private CircleShape					circle;
	
	private ClothStore					clothstore;
	
	public Inventory					inventory;
	
	public World						world;
	
	public float						offsetx;
	
	public float						offsety;
	
	private GameStateGame				GAME;
	
	private GameState					PREV_STATE;
	
	public boolean						ISONSTREET;
	
	private Atlas						krovat;
	
	public DrawObjectPool				draw_object_pool;
	
	public Array						gameobject;
	
	private static int					i;
	
	private void DrawBodyObjects(Batch batch, float delta) {
		// Body positions are in world units and are drawn at 100 pixels per unit, minus the camera
		// offset.
		int n = gameobject.size - 1;
		for (int q = n; q >= 0; q--) {
			Body b = (Body) gameobject.get(q);
			batch.SetWhiteColor();
			if (b.getFixtureList().size > 0)
				if ((ContactType) b.getFixtureList().get(0).getUserData() == ContactType.Voda) batch.DrawRegionCentered(voda, b.getWorldCenter().x * 100f - offsetx, b.getWorldCenter().y * 100f - offsety, TripleMath.GetAngle(0, 0, b.getLinearVelocity().x, b.getLinearVelocity().y));
				else if ((ContactType) b.getFixtureList().get(0).getUserData() == ContactType.Cry) {
					// The alpha is re-rolled every frame between 0.1 and 0.5 when Random spans 0
					// to 1, so tears flicker. The white reset below keeps this tint off later
					// draws.
					batch.SetColor(1f, 1f, 1f, .1f + (TripleMath.Random() * .4f));
					batch.DrawRegionCentered(voda, b.getWorldCenter().x * 100f - offsetx, b.getWorldCenter().y * 100f - offsety, .5f, .5f, TripleMath.GetAngle(0, 0, b.getLinearVelocity().x, b.getLinearVelocity().y));
				}
		}
		batch.SetWhiteColor();
	}
	
	public void AddSplash(Body b) {
		// The splash gets a random tilt of about ±20 degrees.
		draw_object_pool.CreateSplash(b.getWorldCenter().x * 100f, b.getWorldCenter().y * 100f, TripleMath.Random() * 40f - 20f);
	}
	
	public void AddSplash(float x, float y) {
		draw_object_pool.CreateSplash(x, y, TripleMath.Random() * 40f - 20f);
	}
	
	private Fixture		f;

	/**
	 * Попробуем добавить новый объект - воду, которая вылетает из шланга.
	 */
	public void AddWater() {
		// bodydef, fixturedef and circle are shared by every spawn method, so each call sets type,
		// position, radius and density again rather than relying on what the previous call left.
		bodydef.type = BodyDef.BodyType.DynamicBody;
		bodydef.position.set(shlang.GetEndPosition());
		Body b = world.createBody(bodydef);
		circle.setRadius(.1f);
		fixturedef.shape = circle;
		fixturedef.density = .1f;
		Fixture f = b.createFixture(fixturedef);
		f.setUserData(ContactType.Voda);
		f.setFilterData(empty_filter);
		gameobject.add(b);
		// The end body's angle is turned into degrees and rotated by 90 to get the nozzle
		// direction. The unit vector is scaled by 1/40 and applied at the nozzle without waking
		// the body.
		b.applyLinearImpulse(TripleMath.GetAngleDirection(shlang.GetEndBody().getAngle() * MathUtils.radiansToDegrees + 90).x / 40f, TripleMath.GetAngleDirection(shlang.GetEndBody().getAngle() * MathUtils.radiansToDegrees + 90).y / 40f, shlang.GetEndPosition().x, shlang.GetEndPosition().y, false);
	}
	
	public void AddCry() {
		bodydef.type = BodyDef.BodyType.DynamicBody;
		// A result of 0 spawns at the eyeloffset point; any other value spawns at eyeroffset.
		int rnd = TripleMath.RandomInt(1);
		if (rnd == 0) bodydef.position.set(pony.b_head.getWorldPoint(Pony.eyeloffset).x, pony.b_head.getWorldPoint(Pony.eyeloffset).y);
		else bodydef.position.set(pony.b_head.getWorldPoint(Pony.eyeroffset).x, pony.b_head.getWorldPoint(Pony.eyeroffset).y);
		Body b = world.createBody(bodydef);
		circle.setRadius(.1f);
		fixturedef.shape = circle;
		fixturedef.density = 2f;
		Fixture f = b.createFixture(fixturedef);
		f.setUserData(ContactType.Cry);
		f.setFilterData(empty_filter);
		gameobject.add(b);
		b.applyLinearImpulse(-.1f + TripleMath.Random() * .2f, -.06f + TripleMath.Random() * .005f, 0, 0, true);
	}
	
	public void AddCry(float y) {
		bodydef.type = BodyDef.BodyType.DynamicBody;
		// The spawn point is jittered by up to ±0.25 world units (25 pixels) around the head
		// centre.
		bodydef.position.set(pony.b_head.getWorldCenter().x + TripleMath.Random() * 50f / 100f - .25f, pony.b_head.getWorldCenter().y + TripleMath.Random() * 50f / 100f - .25f);
		Body b = world.createBody(bodydef);
		circle.setRadius(.1f);
		fixturedef.shape = circle;
		fixturedef.density = 6f;
		Fixture f = b.createFixture(fixturedef);
		f.setUserData(ContactType.Cry);
		f.setFilterData(empty_filter);
		gameobject.add(b);
		b.applyLinearImpulse(-.3f + TripleMath.Random() * .6f, -.06f - TripleMath.Random() * .6f, 0, 0, true);
	}
	
	public void AddCry(float x, float y) {
		// In the Zoom state no body is created. A splash is shown instead, and the world
		// coordinates are scaled by 100 because AddSplash(x, y) takes pixels.
		if (pony.GetState() != PonyState.Zoom) {
			bodydef.type = BodyDef.BodyType.DynamicBody;
			bodydef.position.set(x, y);
			Body b = world.createBody(bodydef);
			circle.setRadius(.1f);
			fixturedef.shape = circle;
			fixturedef.density = 6f;
			Fixture f = b.createFixture(fixturedef);
			f.setUserData(ContactType.Cry);
			f.setFilterData(empty_filter);
			gameobject.add(b);
		} else AddSplash(x * 100f, y * 100f);
	}
	
	@Override
	public void Back() {
	}
	
	@Override
	public void Dispose() {
		// The game is saved before any resources are released.
		SaveGame();
		// Only the atlases of the current location are disposed: the street pair, krovat in the
		// Zoom state, or the room pair.
		if (ISONSTREET) {
			astreet1.Dispose();
			astreet2.Dispose();
		} else {
			if (pony.GetState() == PonyState.Zoom) krovat.Dispose();
			else {
				aroom1.Dispose();
				aroom2.Dispose();
			}
		}
		if (world != null) world.dispose();
	}
	
	public Region GetAccessRegion() {
		return clothstore.GetBantRegion();
	}
	
	public Vector2 GetAccessOffset() {
		return clothstore.getBantOffset();
	}
	
	public Region GetHatRegion() {
		return clothstore.GetHatRegion();
	}
	
	public Vector2 GetHatOffset() {
		return clothstore.getHatOffset();
	}
	
	public Region GetGlassesRegion() {
		return clothstore.GetGlassesRegion();
	}
	
	public Vector2 GetGlassesOffset() {
		return clothstore.GetGlassesOffset();
	}
	
	public Region GetBusesRegion() {
		return clothstore.GetBusesRegion();
	}
	
	public Vector2 GetBusesOffset() {
		return clothstore.getBusesOffset();
	}
	
	private void DrawAd(Batch batch, float delta) {
	}
	
	private Array			scene_items;
	
	private Filter			empty_filter;
	
	private static float	bloodtimer	= 6f;

	/**
	 * Обновим пока что аи и текущие данные пони если игра работает сейчас.
	 */
	public static void UpdateAI(float delta) {
		// Stats drain per second only while the pony is alive. Both age checks can fire in one
		// tick: with TIME above 7200 and AGE 0, AGE goes from 0 to 2.
		if (Game.HEALTH > 0) {
			Game.AddHungry(-delta * 1f);
			Game.AddSleep(-delta * 1.1f);
			Game.AddStamina(-delta * .9f);
			Game.AddHealth(-delta * .8f);
			Game.TIME += delta;
			if (Game.TIME > 900f && Game.AGE == 0) {
				Game.AGE++;
				pony.SetAge();
				pony_cloth.SetAge();
				messanger.Show(MessageType.Joy, 0);
			}
			if (Game.TIME > 7200f && Game.AGE == 1) {
				Game.AGE++;
				pony.SetAge();
				pony_cloth.SetAge();
				messanger.Show(MessageType.Joy, 0);
			}
			// These checks run every tick for as long as their condition holds.
			if (Game.HEALTH < 200) messanger.Show(MessageType.Die, 10f);
			if (Game.STAMINA < 360) messanger.Show(MessageType.Toilet, 14f);
			if (Game.HUNGRY < 400) messanger.Show(MessageType.Hungry, 12f);
			if (Game.SLEEP < 300) messanger.Show(MessageType.Sleep, 12f);
			if (Game.HEALTH > 800 && Game.HUNGRY > 850 && Game.SLEEP > 750 && Game.STAMINA > 700) messanger.Show(MessageType.Joy, 10f);
		}
	}
	
	/**
	 * Offline drain is a flat 0.5 per second with no messages, and the first age-up waits until
	 * 3600 s instead of 900 s.
	 */
	public static void UpdateOfflineAI(float delta) {
		if (Game.HEALTH > 0) {
			Game.AddHungry(-delta * .5f);
			Game.AddSleep(-delta * .5f);
			Game.AddStamina(-delta * .5f);
			Game.AddHealth(-delta * .5f);
			Game.TIME += delta;
			if (Game.TIME > 3600f && Game.AGE == 0) {
				Game.AGE++;
				pony.SetAge();
				pony_cloth.SetAge();
			}
			if (Game.TIME > 7200f && Game.AGE == 1) {
				Game.AGE++;
				pony.SetAge();
				pony_cloth.SetAge();
			}
		}
		// The wound timer runs even at zero health. Every 6 s, POREZ_COUNT drops by 4 and
		// SSADINA_COUNT by 1, and neither goes below 0.
		bloodtimer -= delta;
		if (bloodtimer <= 0) {
			bloodtimer = 6f;
			Game.POREZ_COUNT -= 4;
			if (Game.POREZ_COUNT < 0) Game.POREZ_COUNT = 0;
			Game.SSADINA_COUNT--;
			if (Game.SSADINA_COUNT < 0) Game.SSADINA_COUNT = 0;
		}
	}
	
	private InventoryItem GetTouchedItem() {
		if (Touch.IsTouched()) {
			int n = scene_items.size - 1;
			float dist;
			// Scanning from the end lets the most recently added item win when several lie within
			// 100 pixels. current_body keeps the index of the hit.
			for (int q = n; q >= 0; q--) {
				// Screen touch is turned into scene pixels as offset + touch / ZOOM. For example,
				// touch 200 at ZOOM 2 with offset 50 gives 150.
				dist = TripleMath.Distance(offsetx + Touch.X() / ZOOM, offsety + Touch.Y() / ZOOM, ((Body) scene_items.get(q)).getWorldCenter().x * 100f, ((Body) scene_items.get(q)).getWorldCenter().y * 100f);
				if (dist < 100) {
					current_body = q;
					return GetItemFromBody((Body) scene_items.get(q));
				}
			}
		}
		return null;
	}
	
	private InventoryItem GetItemFromBody(Body b) {
		ContactType d = (ContactType) b.getFixtureList().get(0).getUserData();
		// Each contact type maps to a fixed inventory slot; Kal takes slot 20. Any other type
		// yields null.
		return d == ContactType.ISoska ? inventory.GetItem(0) : d == ContactType.Kal ? inventory.GetItem(20) : d == ContactType.IPoilnik ? inventory.GetItem(1) : d == ContactType.IPoilnikFull ? inventory.GetItem(2) : d == ContactType.IApple4 ? inventory.GetItem(3) : d == ContactType.IApple3 ? inventory.GetItem(4) : d == ContactType.IApple2 ? inventory.GetItem(5) : d == ContactType.IApple1 ? inventory.GetItem(6) : d == ContactType.IApple0 ? inventory.GetItem(7) : d == ContactType.IIceCream3 ? inventory.GetItem(8) : d == ContactType.IIceCream2 ? inventory.GetItem(9) : d == ContactType.IIceCream1 ? inventory.GetItem(10) : d == ContactType.IIceCream0 ? inventory.GetItem(11) : d == ContactType.IMuffin3 ? inventory.GetItem(12) : d == ContactType.IMuffin2 ? inventory.GetItem(13) : d == ContactType.IMuffin1 ? inventory.GetItem(14) : d == ContactType.IMuffin0 ? inventory.GetItem(15) : d == ContactType.IPop3 ? inventory.GetItem(16) : d == ContactType.IPop2 ? inventory.GetItem(17) : d == ContactType.IPop1 ? inventory.GetItem(18) : d == ContactType.IPop0 ? inventory.GetItem(19) : d == ContactType.IPogremuha ? inventory.GetItem(21) : d == ContactType.IRevive ? inventory.GetItem(22) : d == ContactType.IYoung ? inventory.GetItem(23) : d == ContactType.IUkol ? inventory.GetItem(24) : d == ContactType.IMilo ? inventory.GetItem(25) : d == ContactType.ISchetka ? inventory.GetItem(26) : d == ContactType.IFen ? inventory.GetItem(27) : d == ContactType.ITowel ? inventory.GetItem(28) : d == ContactType.IBanana3 ? inventory.GetItem(29) : d == ContactType.IBanana2 ? inventory.GetItem(30) : d == ContactType.IBanana1 ? inventory.GetItem(31) : d == ContactType.IBanana0 ? inventory.GetItem(32) : d == ContactType.IEgg1 ? inventory.GetItem(33) : d == ContactType.IEgg0 ? inventory.GetItem(34) : d == ContactType.IMelon3 ? inventory.GetItem(35) : d == ContactType.IMelon2 ? inventory.GetItem(36) : d == ContactType.IMelon1 ? inventory.GetItem(37) : d == ContactType.IMelon0 ? inventory.GetItem(38) : d == ContactType.ISandwitch2 ? inventory.GetItem(39) : d == ContactType.ISandwitch1 ? inventory.GetItem(40) : d == ContactType.ISandwith0 ? inventory.GetItem(41) : null;
	}
	
	private void SetState(GameState newstate) {
		// The GAME state is remembered when left, and asking for GAME restores PREV_STATE.
		if (STATE == GAME) PREV_STATE = STATE;
		if (newstate == GAME) STATE = PREV_STATE;
		else STATE = newstate;
	}
	
	private int	current_body;
}
