/*
 * Mutable outcome of one collision check: a position, one int per side and one for ground contact,
 * each with its own setter.
 */
package triple.gdx;

/**
 * Filled in by Collision.Check.
 */
public class CollisionResult {
public float x;
public float y;
public int right;
public int left;
public int top;
public int bottom;
public int onground;

public void SetX(float x) {
	this.x = x;
}
public void SetY(float y) {
	this.y = y;
}
public void SetRight(int right) {
	this.right = right;
}
public void SetLeft(int left) {
	this.left = left;
}
public void SetTop(int top) {
	this.top = top;
}
public void SetBottom(int bottom) {
	this.bottom = bottom;
}
public void SetOnGround(int onground) {
	this.onground = onground;
}
}
