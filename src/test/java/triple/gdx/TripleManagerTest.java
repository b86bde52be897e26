/*
 * Checks the progress percentages TripleManager reports as it loads queued atlases.
 */
package triple.gdx;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class TripleManagerTest {
	@BeforeClass
	public static void Start() throws Exception {
		Headless.Start();
	}

	@Test
	public void ReportsProgressOneAssetPerUpdate() throws Exception {
		String a = Headless.Atlas("a", "0\n"), b = Headless.Atlas("b", "0\n"), c = Headless.Atlas("c", "0\n");
		// The repeated name is queued once.
		TripleManager manager = new TripleManager().PreloadAtlas(a).PreloadAtlas(b, true).PreloadAtlas(c).PreloadAtlas(a);
		// Each Update loads one asset; the repeated a is not queued again.
		assertEquals(33, manager.Update());
		assertEquals(50, manager.Update());
		// c is not yet available after two updates and is after the last one.
		assertNull(manager.GetAtlas(c));
		assertEquals(99, manager.Update());
		assertEquals(100, manager.Update());
		assertNotNull(manager.GetAtlas(c));
	}
}
