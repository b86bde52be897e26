/*
 * A tiled level's size: its tile size, width and height.
 */
package triple.gdx;

public interface TileLevel {
	int GetTileSize();
	int GetW();
	int GetH();
}
