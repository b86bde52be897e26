package com.obvenex.PocketPony2;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import triple.gdx.TripleGame;

/**
 * Test harness: runs the game as the desktop start joins it (Game's desktop constructor, create, then render
 * frame by frame) on libGDX's headless backend, with test-side stand-ins for what that backend lacks: a
 * 1280x800 screen, a GPU that reports shaders compiled and linked, and touches and keys. Preferences live in a
 * temporary folder.
 */
public class GameHarness {
	public static final int W = 1280, H = 800;
	public static final Screen screen = new Screen();
	public static final Pointer input = new Pointer();
	public Game game;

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
		Gdx.gl = Gdx.gl20 = (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, m, args) -> {
					// Compile and link status: 1, every other query: 0; new objects get the name 1.
					if (m.getName().startsWith("glGet") && m.getName().endsWith("iv") && args[args.length - 1] instanceof IntBuffer)
						((IntBuffer)args[args.length - 1]).put(0,
								(int)args[1] == GL20.GL_COMPILE_STATUS || (int)args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
					Class<?> r = m.getReturnType();
					return r == int.class ? (Object)1 : r == boolean.class ? (Object)false : r == float.class ? (Object)0f
							: r == String.class ? "" : null;
				});
		screen.setGL20(Gdx.gl20);
		Gdx.input = input;
	}

	/** A new start of the program: the saved preferences stay unless cleared. */
	public static GameHarness Start(boolean clearSaves) {
		if (clearSaves) {
			Preferences p = Gdx.app.getPreferences("PocketPony2");
			p.clear();
			p.flush();
		}
		input.Release();
		GameHarness h = new GameHarness();
		h.game = new Game("PocketPony2", W, H);
		h.game.create();
		return (h);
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
