/*
 * Abstract base for touchable scene objects: subclasses supply the regions and Draw, while hit
 * testing uses x, y and the size of the normal region.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Region;

public abstract class InterractItem extends GameObject {
	protected Region normal;
	protected Region active;
	protected Region use;
	protected GameScene gamescene;
	public float x;
	public float y;
	public boolean ACTIVE = false;
	public ItemType TYPE = ItemType.Closet;

	public InterractItem(GameScene gamescene) {
		this.gamescene = gamescene;
	}
	
	public abstract void Draw(Batch batch, float delta, float offsetx, float offsety);
	
	/**
	 * Bounds are strict, so with x 100 and a 50-wide region only a touchx strictly between 100 and
	 * 150 hits; normal must be set before this runs.
	 */
	public boolean IsTouched(float touchx, float touchy) {
		return touchx > x && touchx < x + normal.W() && touchy > y && touchy < y + normal.H();
	}
	
	public int GetActiveAction(float touchx, float touchy) {
		return -1;
	}
}
