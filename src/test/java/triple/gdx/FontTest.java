/*
 * Checks the pony2 font's glyph count and how measuring cuts colour tags.
 */
package triple.gdx;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class FontTest {
	@BeforeClass
	public static void Start() throws Exception {
		Headless.Start();
	}

	@Test(timeout = 20000)
	public void CountsGlyphsAndCutsOnlyClosedColourTags() {
		Font font = TripleGame.CreateFont("pony2", false);
		assertEquals(95, font.TotalCharacters());
		// With cutting on, the closed tag {255,0,0} adds no width, so the text measures as "ab".
		assertEquals(font.MeasureText("ab", 1, false), font.MeasureText("a{255,0,0}b", 1, true));
		// An unclosed brace is measured as text, with or without a scale.
		int plain = font.MeasureText("a{b", 1, false);
		assertEquals(plain, font.MeasureText("a{b", 1, true));
		assertEquals(plain, font.MeasureText("a{b", 1, 1, true));
	}
}
