/*
 * A pit in the ground of the jump minigame, drawn as a start piece followed by repeated filler
 * pieces whose count grows with JumpScene.GameSpeed. Draw scrolls the pit left while the scene is
 * in Game and returns it to the pool once it is far off screen. While the pony is on the ground
 * over the pit, Draw sets the scene to Restart. Init must run after islong is set.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.TripleMath;

public class Hole2 {

	public float x;
	private int size;
	
	public boolean islong = false;
	
	private HolePool2 pool;
	
	public Hole2(HolePool2 pool,float x)
	{
		this.pool = pool;
		this.x = x;
	}
	
	public void Init()
	{
		// For example, a GameSpeed of 900 gives size 3 for a long pit and 1 for a short one, since
		// the halving is integer division.
		size = TripleMath.Floor((JumpScene.GameSpeed/300f));
		if (!islong) size = size/2;
	}
	
	public void Remove(){
		pool.Remove(this);
	}
	
	public void Draw(Batch batch,float delta,float offsetx)
	{
		if (!islong){
			batch.DrawRegion(pool.hole_1,x,Game.ClientH()-132);
			for (int i = 0; i<size;i++)
				batch.DrawRegion(pool.hole_2,x+150+i*140,Game.ClientH()-132);

		};
		// Long pits add one extra filler at x+150 and shift the repeated fillers to start at
		// x+220.
		if (islong){ 
			batch.DrawRegion(pool.hole_1,x,Game.ClientH()-132);
			batch.DrawRegion(pool.hole_2,x+150,Game.ClientH()-132);
			for (int i = 0; i<size;i++)
				batch.DrawRegion(pool.hole_2,x+220+i*140,Game.ClientH()-132);
		};
		
		if (pool.gamescene.STATE == MiniGameState.Game)
			x = x- JumpScene.GameSpeed*delta;
		
		if (x < -400-size*220) Remove();
		
		// Both kinds use the same span, x to x+220+size*150, for the ground check.
		if (pool.gamescene.ISONGROUND){
		
			if (!islong){
				if (pool.gamescene.pony_x > x && pool.gamescene.pony_x < x+220+size*150)
					pool.gamescene.STATE = MiniGameState.Restart;
			}
		
			if (islong){
				if (pool.gamescene.pony_x > x && pool.gamescene.pony_x < x+220+size*150)
						pool.gamescene.STATE = MiniGameState.Restart;
			}
		
		}

	
	}
		
}
