package com.obvenex.PocketPony2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

public class GameScene extends Scene
{
	public static Pony pony;
	
	public AnimatedPool animated_pool;

	private static GameStateFadeIn FADE_IN = new GameStateFadeIn();
	public static GameState STATE = FADE_IN;

	public static float wantoffsetx = 0;
	public static float timer = 0;

	/**
	 * Scales so that 822 world units fill the client height. A 1644-pixel-high client gives 2.0,
	 * and MAX_ZOOM is always 0.32 above this.
	 */
	public static final float MIN_ZOOM = Game.ClientH() / 822f;
	public static float ZOOM = MIN_ZOOM;
	private static final float MAX_ZOOM = MIN_ZOOM + .32f;

	private static float OFFX = 0, OFFY = 0;

	// Images
	private Atlas astreet1, astreet2;
	private Region street1, street2, street3, street4;
	private Atlas aroom1, aroom2;
	private Region room1, room2, room3, room4;

	// Buttons
	private Button user, menu;
	public Button use;

	// Other stuff
	private Button finger;
	private Button zoom_in;
	private Button zoom_out;
	private ZoomState zoomstate;
	private boolean is_dialog_interracted = false;

	private float backdelay = 0.0f;

	// Batut
	private Region batut_use;

	private boolean prevpressed = false;

	private boolean is_dialog_visible = false;

	private Blooder blooder;

	// Poilnik
	private float poilniktimer;

	private float water_timer;

	// Helper vars
	public float offsetx, offsety, fader;

	private float WANT_ZOOM;

	private Region empty;

	// Other data
	public Damager damager;
	private Region coin;
	private Region gorka;
	private Region door_back;
	private Atlas krovat;
	public boolean ISONSTREET;
	private boolean isgorkaactive;
	private float menu_zoom;

	// Inventory
	public Inventory inventory;

	private boolean is_backdoor_active;

	// Physics
	public World world;
	private Array scene_items;

	private Game game;

	// Other
	private GameStateFlappy FLAPPY;
	public GameStateClothShop CLOTH_SHOP;
	
	private GameStateMenu MENU;
	private GameStateJump JUMP;

	private GameStateFadeOut FADE_OUT;
	private GameStateGame GAME;
	
	private GameStateShop SHOP;
	private GameStateHairShop HAIR_SHOP;
	private GameStateUmivalnikStore UMIVALNIK_STORE;
	private GameStateMedKitShop MEDKIT_SHOP;

	private GameStateRoulette ROULETTE;

	private GameStateFridgeShop FRIDGE_SHOP;
	private GameStateSelectGame SELECT_GAME;
	private GameStateInventory INVENTORY;
	public GameStateZoom ZOOM_STATE;
	private GameStateDoodle DOODLE;
	
	private GameState PREV_STATE;
	private GameState WANT_STATE;

	public Font font;

	// SFX
	public TripleSound click;

	// Matrix for drawing
	private Matrix4 matrix;

	/**
	 * Needs aroom1 and aroom2 to be loaded, because they are disposed after the street atlases are
	 * created.
	 */
	private void UnloadRoomsLoadStreet()
	{
		// Load the street atlases and dispose the room atlases
		astreet1 = Game.CreateAtlasFromFile("street", false);
		street1 = astreet1.GetRegionByName("street1");
		street2 = astreet1.GetRegionByName("street2");

		batut_use = astreet1.GetRegionByName("batut_use");

		astreet2 = Game.CreateAtlasFromFile("street0", false);
		street3 = astreet2.GetRegionByName("street3");
		street4 = astreet2.GetRegionByName("street4");

		aroom1.Dispose();
		aroom2.Dispose();
	}

	/**
	 * Needs krovat to be loaded, because it is disposed here.
	 */
	private void UnloadZoomLoadRooms()
	{
		// Dispose the bed atlas and load the room atlases
		krovat.Dispose();
		aroom1 = Game.CreateAtlasFromFile("room", false);
		room1 = aroom1.GetRegionByName("room1");
		room2 = aroom1.GetRegionByName("room2");

		aroom2 = Game.CreateAtlasFromFile("room2", false);
		room3 = aroom2.GetRegionByName("room3");
		room4 = aroom2.GetRegionByName("room4");
	}

	private void UnloadStreetLoadRoom()
	{
		// Dispose the street atlases and load the room atlases
		astreet1.Dispose();
		astreet2.Dispose();

		aroom1 = Game.CreateAtlasFromFile("room", false);
		room1 = aroom1.GetRegionByName("room1");
		room2 = aroom1.GetRegionByName("room2");

		aroom2 = Game.CreateAtlasFromFile("room2", false);
		room3 = aroom2.GetRegionByName("room3");
		room4 = aroom2.GetRegionByName("room4");
	}

	private void CreateShlang()
	{

	}

	private void LimitOffset(float delta)
	{
		// Eases offsetx toward wantoffsetx by a twentieth of the gap, scaled by (1 + delta). For
		// example, with want 1000, offset 800 and delta 0.016, the offset becomes 800 + 200 / 20 *
		// 1.016 = 810.16.
		offsetx += (wantoffsetx - offsetx) / 20 * (1 + delta);
		if (offsetx < 20)
		{
			offsetx = 20;
		}
		// Both offsets are kept in [20, 4680 - ClientW / ZOOM]. 4680 is the four 1170-wide
		// backgrounds side by side, and ClientW / ZOOM is the visible width in world units. With
		// ClientW 1280 and ZOOM 1 the limit is 3400.
		if (offsetx > 4680 - (Game.ClientW() / ZOOM))
		{
			offsetx = 4680 - (Game.ClientW() / ZOOM);
		}
		if (wantoffsetx < 20)
		{
			wantoffsetx = 20;
		}
		if (wantoffsetx > 4680 - (Game.ClientW() / ZOOM))
		{
			wantoffsetx = 4680 - (Game.ClientW() / ZOOM);
		}
	}

	private void ZoomIn(float delta)
	{
		ZOOM += delta / 2f;
		if (ZOOM > MAX_ZOOM)
		{
			ZOOM = MAX_ZOOM;
		}
	}

	private void ZoomOut(float delta)
	{
		ZOOM -= delta / 2f;
		if (ZOOM < MIN_ZOOM)
		{
			ZOOM = MIN_ZOOM;
		}
	}

	private void DrawFader(Batch batch, float delta)
	{
		batch.SetColor(1, .41f, .71f, fader);
		batch.DrawRegionFullScreen(empty);
		batch.SetWhiteColor();
	}

	private void UpdatePoilnik()
	{
		// Walks backwards and replaces every IPoilnik inventory entry with item 2. Bodies in the
		// world are switched to IPoilnikFull and get a splash.
		int s = inventory.ItemsSize() - 1;
		for (int i = s; i >= 0; i--)
		{
			if (inventory.items.get(i).TYPE == ContactType.IPoilnik)
			{
				inventory.items.set(i, inventory.GetItem(2)); // Full poilnik
			}
		}

		s = scene_items.size - 1;
		for (int i = s; i >= 0; i--)
		{
			if ((ContactType) ((Body) scene_items.get(i)).getFixtureList().get(0).getUserData() == ContactType.IPoilnik)
			{
				((Body) scene_items.get(i)).getFixtureList().get(0).setUserData(ContactType.IPoilnikFull);
				AddSplash(((Body) scene_items.get(i)));
			}
		}
	}

	private void UpdateTimers(Batch batch, float delta)
	{
		timer += delta;

		water_timer -= delta;
		if (water_timer <= 0)
		{
			water_timer = 1 + (TripleMath.Random() * 2);
			// RemoveKaplya is only called while the water count is above zero.
			if (GetWaterCount() > 0)
			{
				Vector2 k = RemoveKaplya();
				AddCry(k.x, k.y);
			}
		}

		poilniktimer -= delta;
		if (poilniktimer <= 0)
		{
			// Adds to the timer rather than resetting it, so any overshoot carries into the next
			// 10-second period.
			poilniktimer += 10;
			UpdatePoilnik();
		}

		// Outside the menu and shop states, or in ZOOM_STATE, menu_zoom shrinks by a tenth of
		// itself each frame toward 0.
		if (STATE != SELECT_GAME && STATE != MENU && STATE != SHOP && STATE != CLOTH_SHOP && STATE != INVENTORY && STATE != FRIDGE_SHOP && STATE != MEDKIT_SHOP
				&& STATE != UMIVALNIK_STORE && STATE != ROULETTE && STATE != HAIR_SHOP || STATE == ZOOM_STATE)
		{
			menu_zoom -= (menu_zoom / 10f);
			if (menu_zoom < 0)
			{
				menu_zoom = 0;
			}
		}

		if (STATE == MENU || STATE == SELECT_GAME || STATE == SHOP || STATE == CLOTH_SHOP  || STATE == INVENTORY || STATE == FRIDGE_SHOP || STATE == MEDKIT_SHOP || STATE == UMIVALNIK_STORE|| STATE == ROULETTE || STATE == HAIR_SHOP)
		{
			if (menu_zoom < 1)
			{
				// In a menu or shop state, menu_zoom grows by a tenth of the remaining gap each
				// frame: 0, then 0.1, then 0.19, and so on. It is capped at 1.
				menu_zoom += ((1 - menu_zoom) / 10f);
				if (menu_zoom > 1)
				{
					menu_zoom = 1;
				}
			}
		}

		// The fader moves at 2 per second, so a full fade takes half a second. OnFadeOut runs once
		// fader reaches 1.
		if (STATE.STATE == State.FadeOut)
		{
			fader += delta * 2;
			if (fader >= 1)
			{
				fader = 1;
				OnFadeOut(batch, delta);
			}
		}
		if (STATE.STATE == State.FadeIn)
		{
			fader -= delta * 2;
			if (fader <= 0)
			{
				fader = 0;

				// A fade-in always ends in GAME, whatever state came before it.
				STATE = GAME;
			}
		}
	}

	// Called when fades out to change scene
	private void OnFadeOut(Batch batch, float delta)
	{
		// Every body still in the world is turned into an inventory item before the bodies are
		// destroyed. The mapping from contact type to item ID is fixed, for example IApple4 gives
		// 3 and IApple0 gives 7. A type with no entry here is dropped.
		ContactType type;
		// Add items in world to inventory
		for (int i = 0; i < scene_items.size; i++)
		{
			type = (ContactType) ((Body) scene_items.get(i)).getFixtureList().get(0).getUserData();
			if (type == ContactType.ISoska)
			{
				inventory.AddItemToInventory(0);
			}

			if (type == ContactType.Kal)
			{
				inventory.AddItemToInventory(20);
			}
			if (type == ContactType.IPoilnik)
			{
				inventory.AddItemToInventory(1);
			}
			if (type == ContactType.IPoilnikFull)
			{
				inventory.AddItemToInventory(2);
			}
			// Apple
			if (type == ContactType.IApple4)
			{
				inventory.AddItemToInventory(3);
			}
			if (type == ContactType.IApple3)
			{
				inventory.AddItemToInventory(4);
			}
			if (type == ContactType.IApple2)
			{
				inventory.AddItemToInventory(5);
			}
			if (type == ContactType.IApple1)
			{
				inventory.AddItemToInventory(6);
			}
			if (type == ContactType.IApple0)
			{
				inventory.AddItemToInventory(7);
			}
			// Ice Cream
			if (type == ContactType.IIceCream3)
			{
				inventory.AddItemToInventory(8);
			}
			if (type == ContactType.IIceCream2)
			{
				inventory.AddItemToInventory(9);
			}
			if (type == ContactType.IIceCream1)
			{
				inventory.AddItemToInventory(10);
			}
			if (type == ContactType.IIceCream0)
			{
				inventory.AddItemToInventory(11);
			}
			// Muffins
			if (type == ContactType.IMuffin3)
			{
				inventory.AddItemToInventory(12);
			}
			if (type == ContactType.IMuffin2)
			{
				inventory.AddItemToInventory(13);
			}
			if (type == ContactType.IMuffin1)
			{
				inventory.AddItemToInventory(14);
			}
			if (type == ContactType.IMuffin0)
			{
				inventory.AddItemToInventory(15);
			}
			// Pops
			if (type == ContactType.IPop3)
			{
				inventory.AddItemToInventory(16);
			}
			if (type == ContactType.IPop2)
			{
				inventory.AddItemToInventory(17);
			}
			if (type == ContactType.IPop1)
			{
				inventory.AddItemToInventory(18);
			}
			if (type == ContactType.IPop0)
			{
				inventory.AddItemToInventory(19);
			}
			if (type == ContactType.IPogremuha)
			{
				inventory.AddItemToInventory(21);
			}
			if (type == ContactType.IRevive)
			{
				inventory.AddItemToInventory(22);
			}
			if (type == ContactType.IYoung)
			{
				inventory.AddItemToInventory(23);
			}
			if (type == ContactType.IUkol)
			{
				inventory.AddItemToInventory(24);
			}
			if (type == ContactType.IMilo)
			{
				inventory.AddItemToInventory(25);
			}
			if (type == ContactType.ISchetka)
			{
				inventory.AddItemToInventory(26);
			}
			if (type == ContactType.IFen)
			{
				inventory.AddItemToInventory(27);
			}
			if (type == ContactType.ITowel)
			{
				inventory.AddItemToInventory(28);
			}
			if (type == ContactType.IBanana3)
			{
				inventory.AddItemToInventory(29);
			}
			if (type == ContactType.IBanana2)
			{
				inventory.AddItemToInventory(30);
			}
			if (type == ContactType.IBanana1)
			{
				inventory.AddItemToInventory(31);
			}
			if (type == ContactType.IBanana0)
			{
				inventory.AddItemToInventory(32);
			}
			if (type == ContactType.IEgg1)
			{
				inventory.AddItemToInventory(33);
			}
			if (type == ContactType.IEgg0)
			{
				inventory.AddItemToInventory(34);
			}
			if (type == ContactType.IMelon3)
			{
				inventory.AddItemToInventory(35);
			}
			if (type == ContactType.IMelon2)
			{
				inventory.AddItemToInventory(36);
			}
			if (type == ContactType.IMelon1)
			{
				inventory.AddItemToInventory(37);
			}
			if (type == ContactType.IMelon0)
			{
				inventory.AddItemToInventory(38);
			}
			if (type == ContactType.ISandwitch2)
			{
				inventory.AddItemToInventory(39);
			}
			if (type == ContactType.ISandwitch1)
			{
				inventory.AddItemToInventory(40);
			}
			if (type == ContactType.ISandwith0)
			{
				inventory.AddItemToInventory(41);
			}
		}

		// Whatever the pony holds in its mouth is also stored, and the mouth is emptied.
		if (pony.HasItemInMouth() == true)
		{
			inventory.AddItemToInventory(pony.GetItemInMouth().ID);
			pony.SetItemInMouth(null);
		}

		// Saved before any branch below switches scene.
		inventory.Save();

		// Delete all elements
		for (int i = scene_items.size - 1; i >= 0; i--)
		{
			// Only bodies tracked in scene_items are destroyed. The list ends up empty.
			world.destroyBody((Body) scene_items.get(i));
			scene_items.set(i, null);
		}
		scene_items.clear();

		// Menu, Dead and the minigame branches end the batch before handing over to a new scene.
		// Door and Street stay in this scene, swap the atlases and restart the fade-in.
		if (WANT_STATE.STATE == State.Menu)
		{
			batch.ClearColor(1f, .41f, .71f);
			batch.End();

			SavePositions();
			SaveGame();
			Game.SetScene(new MenuScene(game));
		}
		else if (WANT_STATE.STATE == State.Dead)
		{
			// Pony is dead
			batch.ClearColor(1f, .41f, .71f);
			batch.End();
			damager.Clear();
			MenuScene.ResetPony();
			SaveGame();

			Game.SetScene(new CreateCharacterScene(game));
		}
		else if (WANT_STATE.STATE == State.Door)
		{
			STATE = FADE_IN; // Play fade in
			WANT_STATE = GAME;
			ISONSTREET = true;
			pony.SetStreet();
			UnloadRoomsLoadStreet();

			// The target offset is divided by ZOOM, so at ZOOM 2 the view aims at 700.
			wantoffsetx = 1400f / ZOOM;
		}
		else if (WANT_STATE.STATE == State.Street)
		{
			STATE = FADE_IN; // Play fade in
			WANT_STATE = GAME;
			ISONSTREET = false;
			is_backdoor_active = false;
			UnloadStreetLoadRoom();
			pony.SetHome();
			wantoffsetx = 2000f / ZOOM;
		}
		else if (WANT_STATE == FLAPPY)
		{
			batch.ClearColor(1f, .41f, .71f);
			batch.End();

			SavePositions();
			SaveGame();
			Game.SetScene(new FlappyScene(game));
		}
		else if (WANT_STATE == DOODLE)
		{
			batch.ClearColor(1f, .41f, .71f);
			batch.End();

			SavePositions();
			SaveGame();
			Game.SetScene(new DoodleScene(game));
		}
		else if (WANT_STATE == JUMP)
		{
			SavePositions();
			SaveGame();

			batch.ClearColor(1f, .41f, .71f);
			batch.End();
			Game.SetScene(new JumpScene(game));
		}
	}

	private void SavePositions()
	{
		// Save pos
		Game.GAME_X = (int) pony.GetBodyPositionX();
		// The stored Y is 100 below the body position.
		Game.GAME_Y = (int) (pony.GetBodyPositionY() - 100);
		Game.OFFSET_X = offsetx;
		// Zoom is never saved as the pony state; it is stored as BigBed instead.
		if (pony.GetState() == PonyState.Zoom)
		{
			pony.SetState(PonyState.BigBed);
		}
		Game.PONY_STATE = pony.GetState();
	}

	private void SaveGame()
	{
		Game.PUZIRI = GetPuzirsCount();
		Game.WATER = GetWaterCount();
		// Save game
		Game.SaveInt("AGE", Game.AGE);
		Game.SaveInt("HUNGRY", (int) Game.HUNGRY);
		Game.SaveInt("HEALTH", (int) Game.HEALTH);
		Game.SaveInt("STAMINA", (int) Game.STAMINA);
		Game.SaveInt("SLEEP", (int) Game.SLEEP);
		Game.SaveInt("HUNGRY_RATE", Game.HUNGRY_RATE);
		Game.SaveInt("SLEEP_RATE", Game.SLEEP_RATE);
		Game.SaveInt("STAMINA_RATE", Game.STAMINA_RATE);
		Game.SaveInt("HEALTH_RATE", Game.STAMINA_RATE);
		// TIME is stored scaled by 100000 and truncated, so 0.5 is saved as 50000.
		Game.SaveInt("TIME", (int) (Game.TIME * 100000));
	}

	private void DrawRoom(Batch batch, float delta)
	{
		// menu_zoom / 8 adds at most 0.125 on top of ZOOM while a menu is open.
		batch.Zoom(ZOOM + (menu_zoom / 8f));
		if (ISONSTREET == false)// Draw room
		{
			// While the pony is in the Zoom state, no room background is drawn.
			if (pony.GetState() != PonyState.Zoom)
			{
				batch.DrawRegion(room1, -offsetx, -offsety);
				batch.DrawRegion(room2, -offsetx + 1170f, -offsety);
				batch.DrawRegion(room3, -offsetx + 1170f * 2f, -offsety);
				batch.DrawRegion(room4, -offsetx + 1170f * 3f, -offsety);
			}
		}
		else
		{
			// draw street
			batch.DrawRegion(street1, -offsetx, -offsety);
			batch.DrawRegion(street2, -offsetx + 1170f, -offsety);
			batch.DrawRegion(street3, -offsetx + 1170f * 2f, -offsety);
			batch.DrawRegion(street4, -offsetx + 1170f * 3f, -offsety);

			DrawBackDoor(batch, delta);
			DrawGorka(batch, delta);
			DrawBatut(batch, delta);
		}
	}

	private void DrawBackDoor(Batch batch, float delta)
	{
		// The flag is cleared on every draw, so it is only true in frames where the pony is within
		// 150 units of the door.
		is_backdoor_active = false;
		if (TripleMath.Distance(2370, 560, pony.GetBodyPositionX(), pony.GetBodyPositionY()) < 150)
		{
			batch.DrawRegion(door_back, 2370 - 38 - offsetx, 410 - offsety);
			DrawCursor(2400, 540);
			is_backdoor_active = true;
		}
	}

	private void DrawGorka(Batch batch, float delta)
	{
		isgorkaactive = false;
		if (TripleMath.Distance(4280, 380, pony.GetBodyPositionX(), pony.GetBodyPositionY()) < 150)
		{
			if (pony.GetState() != PonyState.Gorka && pony.GetState() != PonyState.GorkaGo)
			{
				batch.DrawRegion(gorka, 4280 - 47 - offsetx, 220 - offsety);
				DrawCursor(4280, 380);
			}
			if (pony.GetState() == PonyState.Gorka)
			{
				// The use button is drawn at zoom 1 and offset by -OFFX, -OFFY, and the batch zoom
				// is then set back to ZOOM.
				batch.Zoom(1);
				use.X(4000 - offsetx);
				use.Y(300 - offsety);
				use.SetOffset(-OFFX, -OFFY);
				use.Draw(batch);
				batch.Zoom(ZOOM);

				if (use.IsClicked())
				{
					if (TripleMath.RandomInt(10) < 4)
					{
						Game.COINS += 1;
						Game.AddSleep(15);
						Game.AddStamina(10);
						Game.AddHungry(10);
						// The coin position is converted from world to screen space as (world -
						// offset) * ZOOM.
						animated_pool.AddCoin(coin, (pony.GetBodyPositionX() - offsetx) * ZOOM, (pony.GetHeadPositionY() - offsety) * ZOOM);
					}
					Game.Play(click);
					use.Reset();
					pony.mouth_timer = 0;
					pony.SetState(PonyState.GorkaGo);
					pony.SetMouthState(MouthState.Joy);
				}
			}
			isgorkaactive = true;
		}
	}

	private void DrawHUD(Batch batch, float delta)
	{
		blooder.DrawHUD(batch, delta);

		// The UP key ages the pony by one
		if (Gdx.input.isKeyPressed(Keys.UP))
		{
			// Edge detection means that holding UP ages the pony only once per press.
			if (!prevpressed)
			{
				prevpressed = true;
				Game.AGE += 1;
				pony.SetAge();
			}
		}
		else
		{
			prevpressed = false;
		}

		if (zoomstate == ZoomState.Whip)
		{
			batch.Translate(0f, 0f);
		}

		menu.Draw(batch);
		// The menu opens only after backdelay has run out. backdelay keeps falling every HUD
		// frame.
		if (menu.IsClicked() && STATE.CanPressButtons && backdelay <= 0)
		{
			Game.Play(click);
			PREV_STATE = STATE;
			STATE = MENU;
			menu_zoom = 0;
		}

		backdelay -= delta;

		// Status Bars
		DrawStatus(batch, delta);

		// Coins
		batch.DrawRegionCentered(coin, 60, 55);
		batch.DrawTextLeft(font, Integer.toString(Game.COINS), 58, 25, -20);

		// Draw Inventory
		user.Draw(batch);

		if (pony.GetState() != PonyState.Zoom)
		{
			// User can press
			if (is_dialog_visible == false)
			{
				finger.Draw(batch);
			}

			zoom_in.Draw(batch);
			zoom_out.Draw(batch);

			if (zoom_in.IsClicked() && STATE.CanPressButtons)
			{
				Game.Play(click);

				WANT_ZOOM += 0.1f;
				if (WANT_ZOOM > MAX_ZOOM)
				{
					WANT_ZOOM = MAX_ZOOM;
				}
				else
				{
					// The view is shifted by 150 only when the zoom step was not clamped. The same
					// rule applies when zooming out.
					wantoffsetx += 150f;
				}
			}
			if (zoom_out.IsClicked() && STATE.CanPressButtons)
			{
				Game.Play(click);

				WANT_ZOOM -= 0.1f;
				if (WANT_ZOOM < MIN_ZOOM)
				{
					WANT_ZOOM = MIN_ZOOM;
				}
				else
				{
					wantoffsetx -= 150f;
				}
			}
		}

		// Closing the inventory is checked first. The else-if stops the same click from reopening
		// it in that frame.
		if (user.IsClicked() && STATE == INVENTORY)
		{
			zoomstate = ZoomState.Normal;
			Game.Play(click);

			STATE = PREV_STATE;
		}
		else if (user.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);

			inventory.Reset();
			PREV_STATE = STATE;
			STATE = INVENTORY;
			zoomstate = ZoomState.Normal;
		}

		if (finger.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);

			finger.Reset();
			is_dialog_visible = true;
			is_dialog_interracted = true;
		}

		if (is_dialog_visible)
		{
			DrawDialog(batch, delta);
		}

	}

	// Steps the physics world unless the scene is fading out
	private void DrawWorld(Batch batch, float delta)
	{
		this.ProccessDeleteObjects();
		// While fading out, the world is not stepped, so the bodies stay where they are. Box2D
		// uses 12 velocity and 12 position iterations per step.
		if (STATE != FADE_OUT)
		{
			world.step(delta, 12, 12);
			matrix.translate(-offsetx * ZOOM, 0, 0);
		}
	}
}
