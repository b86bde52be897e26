/*
 * Static float helpers for degree-based angles, random values, clamping, distance and point
 * rotation, built on java.lang.Math and libGDX MathUtils.
 */
package triple.gdx;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public final class TripleMath {
	
	public final static float DegToRad = 0.01745329f;
	public final static float RadToDeg = 57.295776f;
	
	/**
	 * Shared scratch vectors: GetAngleDirection and RotatePoint return these same instances, so
	 * each call overwrites the previous result; copy it before calling again.
	 */
	private static Vector2 vector = new Vector2(0, 0);
	private static Vector2 tempvector = new Vector2(0, 0);
	
	public static int Floor(double val){
		return (int) Math.floor(val);
	}
	
	public static float Abs(double value){
		return (float) Math.abs(value);
	}
	
	public static int RandomSign(){
		if ((float) Math.random() >= 0.5)
			return 1;
		return -1;
	}
	
	public static boolean RandomBoolean(){
		if ((float) Math.random() < 0.5f)
			return true;
		return false;
	}
	
	/**
	 * Min is checked before max, so if min exceeds max the result is max. For example, Limit(5, 0,
	 * 3) gives 3.
	 */
	public static float Limit(float value, float min, float max){
		if (value < min)
			value = min;
		if (value > max)
			value = max;
		return value;
	}
	
	public static int Ceil(double val){
		return (int) Math.ceil(val);
	}
	
	/**
	 * Angle in degrees from (fX, fY) toward the target, between -180 and 180; from (0, 0) to (0,
	 * 1) it is 90.
	 */
	public static float GetAngle(float fX, float fY, float fTX, float fTY) {
		return (float) (Math.atan2(fTY - fY, fTX - fX) * RadToDeg);
	}
	
	/**
	 * Takes degrees and returns a unit vector; 90 yields about (0, 1).
	 */
	public static Vector2 GetAngleDirection(float angle){
		vector.x = Cos(angle * DegToRad);
		vector.y = Sin(angle * DegToRad);
		return vector;
	}
	
	public static float Distance(float x, float y, float destx, float desty){
		return (float) Math.sqrt((destx - x) * (destx - x) + (desty - y) * (desty - y));
	}
	
	/** smooth sin wave from 0 to 1 **/
	public static float SmoothSin(double val){
		return (Sin(val) + 1) / 2;
	}
	
	/** sin wave from -1 to 1 **/
	public static float Sin(double val){
		return (float) Math.sin(val);
	}
	
	public static float Cos(double val){
		return (float) Math.cos(val);
	}
	
	/**
	 * The angle here is in radians, unlike GetAngle and GetAngleDirection; rotating (1, 0) about
	 * (0, 0) by pi/2 gives about (0, 1).
	 */
	public static final Vector2 RotatePoint(float x, float y, float originx, float originy, float angle) {
		
		tempvector.x =(float) (originx + (x - originx) * Math.cos(angle) - (y - originy) * Math.sin(angle));
	    tempvector.y = (float) (originy + (y - originy) * Math.cos(angle) + (x - originx) * Math.sin(angle));
	 
	    
	    return tempvector;
	}
	
	public static final float Random(){
		return (float) Math.random();
	}

	/**
	 * MathUtils.random(int) includes both ends, so results range from 0 to max.
	 */
	public static final int RandomInt(int max) {
		return MathUtils.random(max);
	}

}
