/*
 * Writes an atlas file with Headless and checks that each region's numbers are read, that Y is
 * flipped, and that regions are found by name.
 */
package triple.gdx;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class AtlasTest {
	@BeforeClass
	public static void Start() throws Exception {
		Headless.Start();
	}

	@Test
	public void ReadsRegionsAndFindsThemByName() throws Exception {
		// leg's lines give 16, 4, 8, 12: X is 16, W 8, H 12, and the flipped Y is 4 + 12 = 16.
		Atlas atlas = TripleGame.CreateAtlasFromFile(Headless.Atlas("pony", "2\nhead\n0\n0\n16\n8\nleg\n16\n4\n8\n12\n"), false);
		Region leg = atlas.GetRegionByName("leg");
		assertEquals(16, leg.X());
		// Flipped for the y-down camera: Y() is the bottom edge.
		assertEquals(16, leg.Y());
		assertEquals(8, leg.W());
		assertEquals(12, leg.H());
		assertEquals("leg", leg.name);
		assertSame(atlas, leg.atlas);
		assertNull(atlas.GetRegionByName("tail"));
	}
}
