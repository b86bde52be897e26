/*
 * Wraps one libGDX ModelInstance in a public field for direct access.
 */
package triple.gdx;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class TripleInstance {
public ModelInstance instance;

public TripleInstance(ModelInstance instance) {
	this.instance = instance;
}
}
