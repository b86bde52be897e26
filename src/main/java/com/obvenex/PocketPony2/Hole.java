/*
 * One pipe pair in the flappy minigame, with a gap of height size starting at y. Draw paints the
 * coin in the gap and both pipes, and moves the pair left while the scene is in Game. It awards a
 * coin once the pony passes, returns the pair to the pool once it is far off screen, and ends the
 * run if the pony is outside the gap.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Hole {

	public float x;
	public float y;
	public int size;
	
	public boolean islong = false;
	
	/**
	 * Package-visible so that HolePool.CreateHole can clear it when the hole is reused; once true,
	 * the coin is hidden and not counted again.
	 */
	boolean checked = false;
	
	private HolePool pool;
	
	public Hole(HolePool pool,float x)
	{
		this.pool = pool;
		this.x = x;
	}
	
	public void Remove(){
		pool.Remove(this);
	}
	
	public void Draw(Batch batch,float delta,float offsetx)
	{
		if (!checked) batch.DrawRegion(pool.coin.Region(),x+80,y-30+size/2f);
		
		batch.DrawRegionInRectangle(pool.hole_1, x, size+y, 219, Game.ClientH()-20-y-size);
		batch.DrawRegionInRectangle(pool.hole_1, x, y, 219, -y-60);
		
		if (pool.gamescene.STATE == MiniGameState.Game)
		{
			x = x- FlappyScene.GameSpeed*delta;
		
			// The coin is scored when the pair's left edge is 90 to the left of the pony.
			if (x < pool.gamescene.pony_x - 90 && !checked) 
			{
				checked = true;
				pool.gamescene.AddCoin();
			}
		}
		
		if (x < -400-size*220) Remove();
		
		if (pool.gamescene.STATE == MiniGameState.Game)
		{
			float px = pool.gamescene.pony_x;
			float py = pool.gamescene.pony_y + FlappyScene.PONYOFFSET;
			
			// Collision uses a 169-wide span from x and shrinks the gap by 30 at each edge. For
			// example, with y 300 and size 400, the pony is safe only between 330 and 670.
			if (px > x && px < x+169)
				if (py < y+30||py > y+size-30) // pony touches the top or bottom edge of the gap
				{
					pool.gamescene.MakeDeath();
				}
		}
		
	}
		
}
