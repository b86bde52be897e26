/*
 * Pooled scrolling sprite for FlappyScene. Draw shows it centred half a width left of x, rotated
 * by r. Only while that scene is in Game state, it moves left by GameSpeed / speed per second, so
 * a larger speed moves slower. It returns to its pool once x is past minus its width minus 100.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Region;

public class Obstacle 
{
	
	public int layer = 0;
	private ObstaclePool pool;
	public float x;
	public float y;
	public Region region;
	public float r;
	public float speed = 0;
	
	public Obstacle(ObstaclePool pool, float x, float y)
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
		if (pool.gamescene.STATE == MiniGameState.Game)
		x -= (FlappyScene.GameSpeed / speed) * delta;
		if (x < -region.W() - 100)
			Remove();
	}
	
}
