/*
 * Static helpers that read pointer and mouse input and convert screen pixels into game units by
 * dividing by the display ratio computed in TripleGame. The results therefore match the camera's
 * coordinate space.
 */
package triple.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;

public final class Touch {
/**
 * Per-pointer state sized for two pointers, indexes 0 and 1.
 */
protected static float[] x;
protected static float[] y;
protected static float[] startx;
protected static float[] starty;
protected static boolean[] isdown;
public static boolean desktop;
private static int roller=0;
static {
	x=new float[2];
	y=new float[2];
	startx=new float[2];
	starty=new float[2];
	isdown=new boolean[2];
}
public static int GetWheelRoll() {
	return(roller);
}
public static float X(int id) {
	return(Gdx.input.getX(id)/TripleGame.Ratio());
}
public static float Y(int id) {
	return(Gdx.input.getY(id)/TripleGame.Ratio());
}
public static float X() {
	return(Gdx.input.getX()/TripleGame.Ratio());
}
public static float Y() {
	return(Gdx.input.getY()/TripleGame.Ratio());
}
public static float RawX(int id) {
	// Delta variants give the movement since the last frame, scaled the same way.
	return(Gdx.input.getDeltaX(id)/TripleGame.Ratio());
}
public static float RawY(int id) {
	return(Gdx.input.getDeltaY(id)/TripleGame.Ratio());
}
public static float RawX() {
	return(Gdx.input.getDeltaX()/TripleGame.Ratio());
}
public static float RawY() {
	return(Gdx.input.getDeltaY()/TripleGame.Ratio());
}
/**
 * Returns the index of the first of the two pointers whose scaled position lies inside the
 * rectangle, edges included, or -1 if neither does. Pointer 0 wins if both are inside. E.g. with
 * ratio 2, a touch at pixel 100 maps to 50.
 */
public static int IsRectangleTouched(float x, float y, float w, float h) {
	if (Gdx.input.isTouched(0) && Gdx.input.getX(0)/TripleGame.Ratio()>=x
			&& Gdx.input.getX(0)/TripleGame.Ratio()<=x+w
			&& Gdx.input.getY(0)/TripleGame.Ratio()>=y
			&& Gdx.input.getY(0)/TripleGame.Ratio()<=y+h
			) {
		return(0);
	} else if (Gdx.input.isTouched(1) && Gdx.input.getX(1)/TripleGame.Ratio()>=x
			&& Gdx.input.getX(1)/TripleGame.Ratio()<=x+w
			&& Gdx.input.getY(1)/TripleGame.Ratio()>=y
			&& Gdx.input.getY(1)/TripleGame.Ratio()<=y+h
			) {
		return(1);
	} else {return(-1);}
}
public static boolean IsRollerPressed() {
	return(Gdx.input.isButtonPressed(Buttons.MIDDLE));
}
public static boolean IsTouched() {
	return(Gdx.input.isTouched());
}
public static boolean IsTouched(int id) {
	return(Gdx.input.isTouched(id));
}
public static boolean IsMultiTouched() {
	// On desktop this is always false.
	if (!desktop) {
		return(isdown[0] && isdown[1]);
	} else {return(false);}
}
}
