/*
 * Base for a screen that loads its own assets before use: OnDraw polls the asset manager each
 * frame and shows the loading hook while below 100 percent. Once loading completes it calls Init
 * once and then switches to drawing.
 */
package triple.gdx;

public abstract class Scene {
public abstract void Draw(Batch batch, float delta);
public abstract void Back();
public abstract void Menu();
public abstract void Loading(Batch batch, int percent);
public abstract void Init(TripleManager assets);
public abstract void Dispose();
private boolean isloading;
private TripleManager assets;
public Scene() {
	isloading=true;
	assets=new TripleManager();
}
public TripleManager Assets() {
	return(assets);
}
/**
 * Assets are released before the subclass cleanup runs.
 */
public void OnDispose() {
	this.assets.Dispose();
	Dispose();
}
public boolean IsLoading() {
	return(isloading);
}
public void OnDraw(Batch batch, float delta) {
	if (this.isloading) {
		int percent=this.assets.Update();
		if (percent<100) {
			Loading(batch, percent);
		} else {
			Init(this.assets);
			this.isloading=false;
		}
	} else {
		Draw(batch, delta);
	}
}
}
