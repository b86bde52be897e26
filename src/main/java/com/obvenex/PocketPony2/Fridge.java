/*
 * Places a fridge at a fixed spot (1320, 62) and draws its use region while ACTIVE, otherwise its
 * normal region.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Fridge extends InterractItem{

	public Fridge(GameScene gs){
		super(gs);
		TYPE=ItemType.Fridge;
		x=1320;
		y=62;
		CanBeInterracted=true;
	}
	@Override
	public void Draw(Batch batch, float delta, float offsetx, float offsety) {
		if (ACTIVE)
			batch.DrawRegion(use,x-offsetx,y-offsety);
		else
			batch.DrawRegion(normal,x-offsetx,y-offsety);
		
	}
}
