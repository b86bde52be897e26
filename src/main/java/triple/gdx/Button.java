package triple.gdx;

import com.badlogic.gdx.Gdx;

/**
 * x, y is the top-left corner in game units. A button built from a size alone is an invisible hot
 * zone.
 */
public class Button {
private float x;
private float y;
private float w;
private float h;
private float startx;
private float offsetx = 0;
private float offsety = 0;
private Region normal;
private Region pressed;
private boolean touched;
private boolean clicked;
private int pointer;
private long frame = -1;

public Button(float x, float y, float w, float h) {
	this.x = x;
	this.y = y;
	this.w = w;
	this.h = h;
	this.startx = x;
}
public Button(float x, float y, Region normal, Region pressed) {
	this(x, y, normal.W(), normal.H());
	this.normal = normal;
	this.pressed = pressed;
}
public Button(float x, float y, Region region) {
	this(x, y, region, region);
}
/**
 * Samples the touch once per frame, in whichever of Draw, IsTouched or IsClicked runs first, so
 * every call within a frame gives the same answer. A click is the release of the pointer that was
 * inside in the previous frame; sliding out before the release cancels it.
 */
private void Update() {
	long f = Gdx.graphics.getFrameId();
	if (f == frame) return;
	int id = Touch.IsRectangleTouched(x + offsetx, y + offsety, w, h);
	clicked = touched && frame == f - 1 && id == -1 && !Touch.IsTouched(pointer);
	touched = id != -1;
	if (touched) pointer = id;
	frame = f;
}
public boolean IsTouched() {
	Update();
	return (touched);
}
public boolean IsClicked() {
	Update();
	return (clicked);
}
public void Reset() {
	touched = false;
	clicked = false;
}
/**
 * Shifts the hit box only, for buttons drawn under a translated camera.
 */
public void SetOffset(float dx, float dy) {
	offsetx = dx;
	offsety = dy;
}
public void X(float x) {
	this.x = x;
}
public void Y(float y) {
	this.y = y;
}
public float StartX() {
	return (startx);
}
/**
 * Draws the pressed region while touched.
 */
public void Draw(Batch batch) {
	Update();
	batch.DrawRegion(touched ? pressed : normal, x, y);
}
/**
 * Scales and turns (degrees) the image about its centre; the hit box stays as it is.
 */
public void Draw(Batch batch, float scale, float angle) {
	Update();
	batch.DrawRegion(touched ? pressed : normal, x + w / 2, y + h / 2, w / 2, h / 2, scale, scale, angle);
}
}
