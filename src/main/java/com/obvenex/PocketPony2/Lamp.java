/*
 * A fixed room item that draws its use image while active and its normal image otherwise.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

/**
 * Ceiling lamp hanging over the table. Decoration only.
 */
public class Lamp extends InterractItem
{
	public Lamp(GameScene gamescene)
	{
		super(gamescene);
		TYPE = ItemType.Lamp;
		// Position in level pixels; Draw subtracts the camera offset from it.
		x = 2169;
		y = 0;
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
