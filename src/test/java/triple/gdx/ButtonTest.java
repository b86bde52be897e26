/*
 * Tests Button against a fake finger and frame counter put into the Gdx statics, restoring the old
 * ones after each test. Each Frame call moves to a new frame id and sets the finger, so the
 * button's answers can be compared across frames.
 */
package triple.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ButtonTest {
	/**
	 * One finger, placed in game units.
	 */
	private static class Finger extends MockInput {
		boolean down;
		float x, y;
		@Override public boolean isTouched(int pointer) { return (pointer == 0 && down); }
		/**
		 * Positions are multiplied by TripleGame.Ratio, so tests give them in game units.
		 */
		@Override public int getX(int pointer) { return ((int)(x * TripleGame.Ratio())); }
		@Override public int getY(int pointer) { return ((int)(y * TripleGame.Ratio())); }
	}
	private Finger finger = new Finger();
	private MockGraphics graphics = new MockGraphics();
	private Graphics oldgraphics;
	private Input oldinput;

	@Before
	public void Start() {
		oldgraphics = Gdx.graphics;
		oldinput = Gdx.input;
		Gdx.graphics = graphics;
		Gdx.input = finger;
	}

	@After
	public void Stop() {
		Gdx.graphics = oldgraphics;
		Gdx.input = oldinput;
	}

	private void Frame(boolean down, float x, float y) {
		// A new frame id is how Button tells frames apart; a click lasts only as long as its frame
		// id.
		graphics.incrementFrameId();
		finger.down = down;
		finger.x = x;
		finger.y = y;
	}

	@Test
	public void ClickIsAReleaseAfterAPressAndLastsOneFrame() {
		Button button = new Button(100, 100, 50, 20);
		Frame(true, 110, 105);
		assertTrue(button.IsTouched());
		assertFalse(button.IsClicked());
		Frame(false, 110, 105);
		assertTrue(button.IsClicked());
		// A second read in the same frame still reports the click.
		assertTrue(button.IsClicked());
		Frame(false, 110, 105);
		assertFalse(button.IsClicked());
	}

	@Test
	public void OffsetMovesTheTouchZone() {
		Button button = new Button(100, 100, 50, 20);
		// The offset moves the zone from x 100..150 to 0..50, so a touch at 110 misses and one at
		// 10 hits.
		button.SetOffset(-100, 0);
		Frame(true, 110, 105);
		assertFalse(button.IsTouched());
		Frame(true, 10, 105);
		assertTrue(button.IsTouched());
	}
}
