package com.obvenex.PocketPony2;

import triple.gdx.Batch;

/**
 * Medicine cabinet on the bathroom wall, right of the mirror. A tap opens MEDKIT, whose buy button
 * leads to the medicine shop.
 */
public class MedKit extends InterractItem
{
	public MedKit(GameScene gamescene)
	{
		super(gamescene);
		TYPE = ItemType.MedKit;
		x = 450;
		y = 268;
		CanBeInterracted = true;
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
