/*
 * Pooled scrolling sprite for MenuScene. It draws rotated by r and moves left by
 * MenuScene.GameSpeed / speed on every Draw call, in any state. It returns itself to its pool once
 * x drops below minus its width minus 100.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Region;

public class Obstacle2 
{
	
	public int layer = 0;
	private ObstaclePool2 pool;
	public float x;
	public float y;
	public Region region;
	public float r;
	public float speed = 0;
	
	public Obstacle2(ObstaclePool2 pool, float x, float y)
	{
		this.pool = pool;
		this.x = x;
		this.y = y;
	}
	
	public void Remove()
	{
		pool.Remove(this);
	}
	
	public void Draw(Batch batch, float delta)
	{
		batch.DrawRegionCentered(region, x - region.W2(), y - region.H2(), r);
			
		x -= (MenuScene.GameSpeed / speed) * delta;
		if (x < -region.W() - 100)
			Remove();
	}
	
}
