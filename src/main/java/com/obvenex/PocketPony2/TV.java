/*
 * TV item fixed at (3765, 248); it draws its use region while ACTIVE and reports taps on its right
 * side as action 0.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.TripleMath;

public class TV extends InterractItem {
	public TV(GameScene gamescene) {
		super(gamescene);
		TYPE = ItemType.TV;
		x = 3765;
		y = 248;
		CanBeInterracted = true;
	}
	public void Draw(Batch rend, float delta,float offx, float offy){
		if (ACTIVE)
			rend.DrawRegion(use,x-offx,y-offy);
		else
			rend.DrawRegion(normal,x-offx,y-offy);
	}
	public int GetActiveAction(float mx, float my){
		// Taps outside the 50-pixel circle around the right edge's midpoint return -1.
		if (TripleMath.Distance(mx, my, x+normal.W(),y+normal.H2()) < 50) return 0;
		return -1;
	}
}
