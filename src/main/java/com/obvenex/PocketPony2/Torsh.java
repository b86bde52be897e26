/*
 * Torsh item fixed at (2490, 152); it shows its use region while ACTIVE, which is set elsewhere,
 * and otherwise its normal region.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Torsh extends InterractItem {

	public Torsh(GameScene gamescene) {
		super(gamescene);
		TYPE = ItemType.Torsh;
		x = 2490;
		y = 152;
	}
	public void Draw(Batch rend, float delta,float offx, float offy){
		if (ACTIVE)
			rend.DrawRegion(use,x-offx,y-offy);
		else
			rend.DrawRegion(normal,x-offx,y-offy);
	}
}
