package triple.gdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class Atlas {
private Texture texture;
private HashMap<String, Region> regions = new HashMap<String, Region>();
public String name;

public Atlas(Texture texture) {
	this.texture = texture;
}
/**
 * x, y is the top-left corner in the texture. The region is flipped for the y-down camera before
 * it is wrapped, so Region.Y() is its bottom edge (y + h). It is not registered under any name.
 */
public Region CreateRegion(int x, int y, int w, int h) {
	TextureRegion tr = new TextureRegion(texture, x, y, w, h);
	tr.flip(false, true);
	return (new Region(tr));
}
public void AddRegionFromFile(String name, int x, int y, int w, int h) {
	Region region = CreateRegion(x, y, w, h);
	region.name = name;
	region.atlas = this;
	regions.put(name, region);
}
/**
 * Returns the shared region, or null for an unknown name.
 */
public Region GetRegionByName(String name) {
	return (regions.get(name));
}
public void Dispose() {
	texture.dispose();
}
}
