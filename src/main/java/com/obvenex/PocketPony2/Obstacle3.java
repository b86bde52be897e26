/*
 * Pooled scrolling sprite for JumpScene. It draws rotated by r and moves left by GameSpeed / speed
 * per second, but only while the scene is in the Game, Restart or FadeIn state, so it holds still
 * during a pause or game over. It returns itself to its pool once x drops below minus its width
 * minus 100.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Region;

public class Obstacle3 
{
	
	public int layer = 0;
	private ObstaclePool3 pool;
	public float x;
	public float y;
	public Region region;
	public float r;
	public float speed = 0;
	
	public Obstacle3(ObstaclePool3 pool, float x, float y)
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
		if (pool.gamescene.STATE == MiniGameState.Game || pool.gamescene.STATE == MiniGameState.Restart  || pool.gamescene.STATE == MiniGameState.FadeIn)
		x -= (JumpScene.GameSpeed / speed) * delta;
		if (x < -region.W() - 100)
			Remove();
	}
	
}
