/*
 * Wraps a texture region, keeping its position and size in fields and writing each change through
 * to the region. The values read at construction are kept so Reset can restore them.
 */
package triple.gdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Region {
private int x;
private int y;
/**
 * Half height and width of the initial size; they are computed once, and later W or H calls leave
 * them unchanged.
 */
private float h2;
private float w2;
private int w;
private int h;

private int startx;
private int starty;
private int startw;
private int starth;

public String name;
public Atlas atlas;

public int StartX() {
	return(this.startx);
}
public int StartY() {
	return(this.starty);
}
public int StartW() {
	return(this.startw);
}
public int StartH() {
	return(this.starth);
}
public void Reset() {
	this.x=this.startx;
	this.y=this.starty;
	this.w=this.startw;
	this.h=this.starth;
	// All four values are applied in one setRegion call after the fields are restored.
	this.textureregion.setRegion(this.x, this.y, this.w, this.h);
}
public Region(TextureRegion textureregion) {
	this.textureregion=textureregion;
	this.x=this.textureregion.getRegionX();
	this.y=this.textureregion.getRegionY();
	this.w=this.textureregion.getRegionWidth();
	this.h=this.textureregion.getRegionHeight();
	this.h2=this.h/2f;this.w2=this.w/2f;
	this.startx=this.x;
	this.starty=this.y;
	this.startw=this.w;
	this.starth=this.h;
	
}
public TextureRegion textureregion;
public void X(int x) {
	this.x=x;
	this.textureregion.setRegionX(this.x);
}
public void Y(int y) {
	this.y=y;
	this.textureregion.setRegionY(this.y);
}
public void W(int w) {
	this.w=w;
	this.textureregion.setRegionWidth(this.w);
}
public void H(int h) {
	this.h=h;
	this.textureregion.setRegionHeight(this.h);
}
public int W() {
	return(this.w);
}
public int H() {
	return(this.h);
}
public int X() {
	return(this.x);
}
public int Y() {
	return(this.y);
}
public float W2() {
	return(this.w2);
}
public float H2() {
	return(this.h2);
}
}
