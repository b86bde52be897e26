package com.obvenex.PocketPony2;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Plays the device for MainActivity under Robolectric, where no GL surface appears: it creates and
 * sizes the surface (1280x800, so game units are pixels), lends a GPU that compiles and links every
 * shader and a media player that plays music as empty tracks, draws frames of 1/60 s, and touches
 * the activity's view.
 */
public class Device {
	private static final int W = 1280, H = 800;
	private static final GL10 gl10 = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, m, args) -> m.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
	public final MainActivity activity;
	private final AndroidGraphics graphics;
	private final Field lastFrameTime;

	/** Starts the app as the launcher does and runs frames until the menu has loaded. */
	public Device() {
		// Every music file plays as an empty track.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics)activity.getGraphics();
		try {
			lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
		lastFrameTime.setAccessible(true);
		graphics.onSurfaceCreated(gl10, null);
		Gdx.gl = Gdx.gl20 = Gpu.gl20;
		graphics.onSurfaceChanged(gl10, W, H);
		Until(() -> Game().Scene() instanceof MenuScene && !Game().Scene().IsLoading(), 3000);
	}

	public Game Game() {
		return (Game)activity.getApplicationListener();
	}

	/** One frame: 1/60 s passes on the main looper (handler messages run), then libGDX draws. */
	public void Frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		try {
			// libGDX takes the frame time from the real clock.
			lastFrameTime.setLong(graphics, System.nanoTime() - 1000000000L / 60);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		graphics.onDrawFrame(gl10);
	}

	public void Frames(int n) {
		for (int i = 0; i < n; i++)
			Frame();
	}

	/** Runs frames until the condition holds; fails after max frames. */
	public void Until(BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++)
			Frame();
		if (!done.getAsBoolean())
			throw new AssertionError("not reached in " + max + " frames");
	}

	/** Presses at (x, y) for a frame and releases it for the next. */
	public void Tap(float x, float y) {
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Frame();
		Touch(MotionEvent.ACTION_UP, x, y);
		Frame();
	}

	private void Touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}
}
