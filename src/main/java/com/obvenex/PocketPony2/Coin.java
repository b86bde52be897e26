/*
 * A collectible coin that a CoinPool owns, draws and reuses, scrolling left while the scene is
 * playing.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.TripleMath;

public class Coin 
{
	private CoinPool pool;
	public float x, y;
	
	public boolean islong = false;

	public Coin(CoinPool pool, float x, float y)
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
		
		// Bobbing follows x, so the coin waves as it scrolls; for example x=0 gives no offset, and
		// the offset stays within ±14.
		batch.DrawRegionCentered(pool.coin.Region(), x, y+TripleMath.Sin(x/80)*14.0f);
		if (pool.gamescene.STATE==MiniGameState.Game || pool.gamescene.STATE==MiniGameState.Restart)
			x-=delta*JumpScene.GameSpeed;
		

		// Once a coin is past x=-400 it goes back to the pool.
		if (x<-400.0f) Remove();
		
		if (pool.gamescene.STATE==MiniGameState.Game || pool.gamescene.STATE==MiniGameState.Restart)
		{
			// A hit is any coin within 100 units of the pony, whose y is shifted by PONYOFFSET; it
			// counts the coin, plays the sound and frees the coin.
			if (TripleMath.Distance(x, y, pool.gamescene.pony_x, pool.gamescene.pony_y+JumpScene.PONYOFFSET)<100.0f)
			{
				pool.gamescene.coins++;
				Game.Play(pool.collect);
				Remove();
			}
		}
	}
}
