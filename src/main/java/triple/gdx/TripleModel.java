/*
 * Owns one libGDX Model: GetInstance wraps a new ModelInstance of it on each call, and Dispose
 * releases the model.
 */
package triple.gdx;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class TripleModel {
private Model model;

public TripleModel(Model model) {
	this.model = model;
}
public TripleInstance GetInstance() {
	return (new TripleInstance(new ModelInstance(model)));
}
public void Dispose() {
	model.dispose();
}
}
