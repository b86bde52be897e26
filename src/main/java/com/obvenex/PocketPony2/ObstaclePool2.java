/*
 * Pool of Obstacle2 sprites for a MenuScene, filled with FillPool(10) on construction.
 * CreateObstacle configures an instance taken from the pool. Draw visits the pool's items and
 * draws only those whose layer matches, so the scene calls it once per layer to control draw
 * order.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.Region;

public class ObstaclePool2 extends Pool<Obstacle2>
{
	public MenuScene gamescene;
	
	@Override
	public Obstacle2 GetNewInstance() 
	{
		return new Obstacle2(this, 0, 0);
	}
	
	public ObstaclePool2(MenuScene gamescene)
	{
		this.gamescene = gamescene;
		FillPool(10);
	}
	
	public void Draw(Batch batch, float delta, int layer)
	{
		Obstacle2 obstacle;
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
	
	public Obstacle2 CreateObstacle(Region region, float x, float y, float r, int layer, float speed)
	{
		Obstacle2 ob = GetInstance();
		ob.x = x;
		ob.y = y;
		ob.r = r;
		ob.speed = speed;
		ob.layer = layer;
		ob.region = region;
		return ob;
	}
	
	

}
