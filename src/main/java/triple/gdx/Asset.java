package triple.gdx;

/**
 * A queued TripleManager asset. Type codes: 0 sound, 1 atlas, 2 music, 3 font, 4 model.
 */
public class Asset {
public int type;
public String name;
public boolean pixelated;

public Asset(int type, String name) {
	this(type, name, false);
}
public Asset(int type, String name, boolean pixelated) {
	this.type = type;
	this.name = name;
	this.pixelated = pixelated;
}
}
