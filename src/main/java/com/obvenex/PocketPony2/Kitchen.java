package com.obvenex.PocketPony2;

import triple.gdx.Batch;

/**
 * Kitchen counter between the fridge and the chair, standing on the floor (y 680). Decoration only.
 */
public class Kitchen extends InterractItem
{
	public Kitchen(GameScene gamescene)
	{
		super(gamescene);
		TYPE = ItemType.Kitchen;
		x = 1610;
		y = 280;
	}

	@Override
	public void Draw(Batch batch, float delta, float offsetx, float offsety)
	{
		if (ACTIVE)
			batch.DrawRegion(use, x - offsetx, y - offsety);
		else
			batch.DrawRegion(normal, x - offsetx, y - offsety);
	}
}
