/*
 * Checks that iterating a Pool survives removing items and taking new ones during the loop.
 */
package triple.gdx;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;

public class PoolTest {
	private int created = 0;
	private Pool<Object> pool = new Pool<Object>() {
		@Override
		public Object GetNewInstance() {
			created++;
			return (new Object());
		}
		@Override
		public void Dispose() {
		}
	};

	@Test
	public void IteratesWhileItemsAreRemovedAndTaken() {
		pool.FillPool(2);
		Object a = pool.GetInstance(), b = pool.GetInstance(), c = pool.GetInstance();
		// FillPool(2) makes two objects up front, and the third GetInstance creates one more: 3.
		assertEquals(3, created);
		ArrayList<Object> seen = new ArrayList<Object>();
		Object d = null;
		pool.ResetIterator();
		while (pool.HasNext()) {
			Object o = pool.GetNextFromIterator();
			seen.add(o);
			if (o == a) d = pool.GetInstance();
			pool.Remove(o);
			// Removing the same object twice must not disturb the iteration.
			pool.Remove(o);
		}
		// d, taken while the loop ran, is still visited after c.
		assertEquals(Arrays.asList(a, b, c, d), seen);
		pool.ResetIterator();
		assertFalse(pool.HasNext());
		// Removed instances are reused.
		pool.GetInstance();
		assertEquals(4, created);
	}
}
