/*
 * Fixed mirror at (243, 268) that can be interacted with. It draws its use region while ACTIVE and
 * its normal region otherwise, shifted back by the given offsets.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Mirror extends InterractItem 
{
	
	public Mirror(GameScene gamescene)
	{
		super(gamescene);
		TYPE = ItemType.Mirror;
		x 	 = 243;
		y 	 = 268;
		CanBeInterracted = true;
	}
	
	@Override
	public void Draw(Batch batch, float delta, float offsetx, float offsety)
	{
		if (ACTIVE)
			batch.DrawRegion(use, 
							  x - offsetx,
							  y - offsety);
		else
			batch.DrawRegion(normal, 
							  x - offsetx,
							  y - offsety);
	}
	
}
