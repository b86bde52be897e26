/*
 * A map cell, which reports only whether it can be passed.
 */
package triple.gdx;

public interface Tile {
	boolean IsPassable();
}
