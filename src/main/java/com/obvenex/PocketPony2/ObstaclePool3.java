/*
 * Pool of Obstacle3 sprites for a JumpScene, whose STATE the obstacles read to decide whether to
 * move. The constructor calls FillPool(10). CreateObstacle configures a pooled instance, and Draw
 * draws only obstacles on the given layer, so layers are drawn in the order the scene calls it.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.Region;

public class ObstaclePool3 extends Pool<Obstacle3>
{
	public JumpScene gamescene;
	
	@Override
	public Obstacle3 GetNewInstance() 
	{
		return new Obstacle3(this, 0, 0);
	}
	
	public ObstaclePool3(JumpScene gamescene)
	{
		this.gamescene = gamescene;
		FillPool(10);
	}
	
	public void Draw(Batch batch, float delta, int layer)
	{
		Obstacle3 obstacle;
		ResetIterator();
		while (HasNext())
		{
			obstacle = GetNextFromIterator();
			if (obstacle.layer == layer)
				obstacle.Draw(batch, delta);
		}
	}

	@Override
	public void Dispose() 
	{
	} 
	
	public Obstacle3 CreateObstacle(Region region, float x, float y, float r, int layer, float speed)
	{
		Obstacle3 ob = GetInstance();
		ob.x = x;
		ob.y = y;
		ob.r = r;
		ob.speed = speed;
		ob.layer = layer;
		ob.region = region;
		return ob;
	}
	
	

}
