package com.obvenex.PocketPony2;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.IntUnaryOperator;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Region;
import triple.gdx.TripleGame;

/**
 * Test harness: runs the game as the desktop start joins it (Game's desktop constructor, create, then render
 * frame by frame) on libGDX's headless backend, with test-side stand-ins for what that backend lacks: a
 * 1280x800 screen, a GPU that reports shaders compiled and linked, and touches and keys. Preferences live in a
 * temporary folder. Then the helpers of the game's tests: the house as a player with a pony reaches it, its
 * camera, carrying the pony and items, and the furniture's popups.
 */
public class GameHarness {
	public static final int W = 1280, H = 800;
	public static final Screen screen = new Screen();
	public static final Pointer input = new Pointer();
	public Game game;
	/** The house, once House has opened it. */
	public GameScene house;

	static {
		try {
			System.setProperty("user.home", Files.createTempDirectory("pony-home").toString());
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
		cfg.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, cfg);
		Gdx.graphics = screen;
		Gdx.gl = Gdx.gl20 = Gpu.gl20;
		screen.setGL20(Gdx.gl20);
		Gdx.input = input;
	}

	/**
	 * A new start of the program: the saved preferences stay unless cleared, and what Game.Init does not load
	 * gets a new program's values (the first commit's initial ones).
	 */
	public static GameHarness Start(boolean clearSaves) {
		// The last test's scene is closed first, so its Dispose (SaveGame) cannot write into this start.
		TripleGame.SetScene(null);
		if (clearSaves) {
			Preferences p = Gdx.app.getPreferences("PocketPony2");
			p.clear();
			p.flush();
		}
		Game.GAME_X = 3000;
		Game.GAME_Y = 400;
		Game.OFFSET_X = 2500f;
		Game.PONY_STATE = PonyState.Normal;
		Game.PUZIRI = Game.WATER = 0;
		screen.delta = 1 / 60f;
		MathUtils.random = new RandomXS128();
		input.Release();
		Arrays.fill(input.keys, false);
		GameHarness h = new GameHarness();
		h.game = new Game("PocketPony2", W, H);
		h.game.create();
		// Only now: GameScene's MIN_ZOOM is taken from the display when the class loads.
		GameScene.ZOOM = GameScene.MIN_ZOOM;
		return (h);
	}

	/** A new start whose pony is made (NEW false): Play on the menu leads to the house. before runs at the menu. */
	public static GameHarness House(boolean clearSaves, Runnable before) {
		GameHarness h = Start(clearSaves);
		h.UntilScene(MenuScene.class);
		Game.NEW = false;
		before.run();
		h.Tap(640, 400);
		h.house = h.UntilScene(GameScene.class);
		h.Until(() -> h.State() == State.Game, 300);
		h.Settle();
		return (h);
	}

	public static GameHarness House() {
		return (House(true, () -> {}));
	}

	/** Makes every TripleMath.RandomInt(max) answer roll(max) (Start sets a true random again). */
	public static void Rolls(IntUnaryOperator roll) {
		MathUtils.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return (roll.applyAsInt(bound - 1));
			}
		};
	}

	public static Preferences Saved() {
		return (Gdx.app.getPreferences("PocketPony2"));
	}

	/** A field of a game object, private ones too (looked up the class chain), for checking results. */
	public static Object Get(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (f.get(o));
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		throw new IllegalArgumentException(name);
	}

	public void Frame() {
		screen.frame++;
		game.render();
		input.EndFrame();
	}

	public void Frames(int n) {
		for (int i = 0; i < n; i++)
			Frame();
	}

	/** Runs frames until the condition holds; fails after max frames. */
	public void Until(BooleanSupplier done, int max) {
		for (int i = 0; i < max; i++) {
			if (done.getAsBoolean())
				return;
			Frame();
		}
		if (!done.getAsBoolean())
			throw new AssertionError("condition not reached in " + max + " frames");
	}

	/** Runs frames until the current scene is of the given class and has finished loading. */
	public <T> T UntilScene(Class<T> type) {
		Until(() -> type.isInstance(game.Scene()) && !game.Scene().IsLoading(), 3000);
		return (type.cast(game.Scene()));
	}

	/** Presses at (x, y) in game units for one frame and releases it for the next. */
	public void Tap(float x, float y) {
		input.Down(x, y);
		Frame();
		input.Release();
		Frame();
	}

	/** Presses at (x0, y0), moves to (x1, y1) over the given frames, and releases there. */
	public void Drag(float x0, float y0, float x1, float y1, int frames) {
		input.Down(x0, y0);
		Frame();
		for (int i = 1; i <= frames; i++) {
			input.Down(x0 + (x1 - x0) * i / frames, y0 + (y1 - y0) * i / frames);
			Frame();
		}
		input.Release();
		Frame();
	}

	/** Presses at (x, y) for n frames; the finger stays down. */
	public void Press(float x, float y, int n) {
		input.Down(x, y);
		Frames(n);
	}

	/** Lifts the finger for a frame. */
	public void Lift() {
		input.Release();
		Frame();
	}

	/** Taps (x, y) and checks a switch: its flag in memory and saved under its name. */
	public void Toggle(float x, float y, BooleanSupplier flag, String name, boolean on) {
		Tap(x, y);
		assertEquals(on, flag.getAsBoolean());
		assertEquals(on, Saved().getBoolean(name));
	}

	public State State() {
		return (GameScene.STATE.STATE);
	}

	/** Runs frames until the house's camera has reached its target. */
	public void Settle() {
		Until(() -> Math.abs(house.offsetx - GameScene.wantoffsetx) < 1, 300);
	}

	/** Room point to screen. */
	public float SX(float x) {
		return ((x - house.offsetx) * GameScene.ZOOM);
	}

	public float SY(float y) {
		return ((y - house.offsety) * GameScene.ZOOM);
	}

	/** Holds the finger on room point (x, y) for n frames (followed as the camera moves). */
	public void Point(float x, float y, int n) {
		for (int i = 0; i < n; i++)
			Press(Math.max(0, Math.min(W - 1, SX(x))), SY(y), 1);
	}

	/** Takes the pony by the head and carries it until its body is near room point (x, y); the finger stays down. */
	public void Hold(float x, float y) {
		Pony p = GameScene.pony;
		Point(p.GetHeadPositionX(), p.GetHeadPositionY(), 1);
		assertEquals(State.DragPony, State());
		// The body hangs 75 below the drag point, which is 200 above the finger.
		for (int i = 0; i < 600 && Math.hypot(p.GetBodyPositionX() - x, p.GetBodyPositionY() - y) > 40; i++)
			Point(x, y + 125, 1);
		assertEquals(0, Math.hypot(p.GetBodyPositionX() - x, p.GetBodyPositionY() - y), 40);
		// Still for a moment, so letting go drops it rather than throws it.
		Point(x, y + 125, 30);
	}

	/** Carries the pony to room point (x, y), lets go there and waits for the camera. */
	public void Carry(float x, float y) {
		Hold(x, y);
		Lift();
		Settle();
	}

	/** Opens the inventory, browses to the item with this id and drags it out; the finger stays down. */
	public void Take(int id) {
		Tap(73, 160);
		assertEquals(State.Inventory, State());
		for (int i = 0; house.inventory.items.get(i).ID != id; i++)
			Tap(980, 400);
		Press(640, 400, 1);
		Press(640, 370, 1);
		assertEquals(State.DragItem, State());
	}

	/** Holds a dragged item (its spot is 100 above the finger) at the pony's head for n frames. */
	public void AtHead(int n) {
		for (int i = 0; i < n; i++)
			Point(GameScene.pony.GetHeadPositionX(), GameScene.pony.GetHeadPositionY() + 100 / GameScene.ZOOM, 1);
	}

	/** Puts a dragged item back: released in the top strip. */
	public void Back() {
		Press(640, 100, 5);
		Lift();
	}

	/** The room body of an item of this type, or null. */
	public Body Item(ContactType type) {
		Array<Body> a = new Array<Body>();
		house.world.getBodies(a);
		for (Body b : a)
			if (b.getFixtureList().size > 0 && b.getFixtureList().get(0).getUserData() == type)
				return (b);
		return (null);
	}

	/** Picks up the room body of an item of this type. */
	public void PickUp(ContactType type) {
		Body b = Item(type);
		Point(b.getPosition().x * 100, b.getPosition().y * 100, 1);
		assertEquals(State.DragItem, State());
	}

	/**
	 * Brings the furniture at room (x, y) into view and taps it, checks its popup, then taps the popup's
	 * button, placed (dx, dy) from the furniture's right edge at mid height, and checks where it leads.
	 */
	public void Open(float x, float y, String region, State popup, State next, float dx, float dy) {
		Region r = house.Assets().GetAtlas("gamescene").GetRegionByName(region);
		GameScene.wantoffsetx = house.offsetx = x - 300;
		Frame();
		Tap(SX(x + 20), SY(y + 20));
		assertEquals(popup, State());
		Tap(SX(x + r.W()) + dx + 65, SY(y + r.H2()) + dy + 65);
		assertEquals(next, State());
	}

	public void Open(float x, float y, String region, State popup, State next) {
		Open(x, y, region, popup, next, -80, -140);
	}

	/** The screen stand-in: a fixed size, a fixed frame time and a frame counter. */
	public static class Screen extends MockGraphics {
		public long frame;
		public float delta = 1 / 60f;

		@Override
		public int getWidth() {
			return (W);
		}

		@Override
		public int getHeight() {
			return (H);
		}

		@Override
		public long getFrameId() {
			return (frame);
		}

		@Override
		public float getDeltaTime() {
			return (delta);
		}
	}

	/** Pointer 0 and the keyboard, in screen pixels (game units at ratio 1). */
	public static class Pointer extends MockInput {
		float x, y, px, py;
		boolean down;
		final boolean[] keys = new boolean[256];

		public void Down(float x, float y) {
			if (!down) {
				px = x;
				py = y;
			}
			this.x = x;
			this.y = y;
			down = true;
		}

		public void Release() {
			down = false;
		}

		public void Key(int key, boolean pressed) {
			keys[key] = pressed;
		}

		void EndFrame() {
			px = x;
			py = y;
		}

		float Scale() {
			return (TripleGame.Ratio());
		}

		@Override
		public int getX() {
			return ((int)(x * Scale()));
		}

		@Override
		public int getY() {
			return ((int)(y * Scale()));
		}

		@Override
		public int getX(int p) {
			return (p == 0 ? getX() : 0);
		}

		@Override
		public int getY(int p) {
			return (p == 0 ? getY() : 0);
		}

		@Override
		public int getDeltaX() {
			return ((int)((x - px) * Scale()));
		}

		@Override
		public int getDeltaY() {
			return ((int)((y - py) * Scale()));
		}

		@Override
		public int getDeltaX(int p) {
			return (p == 0 ? getDeltaX() : 0);
		}

		@Override
		public int getDeltaY(int p) {
			return (p == 0 ? getDeltaY() : 0);
		}

		@Override
		public boolean isTouched() {
			return (down);
		}

		@Override
		public boolean isTouched(int p) {
			return (p == 0 && down);
		}

		@Override
		public boolean isButtonPressed(int button) {
			return (button == 0 && down);
		}

		@Override
		public boolean isKeyPressed(int key) {
			return (key >= 0 && key < keys.length && keys[key]);
		}
	}
}
