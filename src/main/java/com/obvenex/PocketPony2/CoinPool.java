/*
 * Pool of Coin objects for a JumpScene. It holds the scene, the coin animation and the collect
 * sound that each Coin reads through its pool reference, and it calls FillPool(10) when built.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Animation;
import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.TripleSound;

public class CoinPool extends Pool<Coin>
{
	
	public JumpScene gamescene;
	public Animation coin;
	public TripleSound collect;
	
	public CoinPool(JumpScene gamescene, Animation coin, TripleSound collect) 
	{
		this.collect = collect;
		this.gamescene = gamescene;
		this.coin = coin;
		
		FillPool(10);
	}


	public void Draw(Batch batch, float delta)
	{
		// Advanced once per frame before the loop, so every coin draws the same animation frame.
		coin.Update(delta);
		
		ResetIterator();
	
		
		while(HasNext()) 
		{
			GetNextFromIterator().Draw(batch, delta);
		}
	}
	
	public Coin CreateCoin(float x, float y)
	{
		Coin coin = GetInstance();
		
		// The position is reset here because a pooled coin still holds wherever it last was.
		coin.x = x;
		coin.y = y;
		
		return coin;
	}
	

	@Override
	public void Dispose() {
		
	}

	@Override
	public Coin GetNewInstance() {
		return new Coin(this, 0, 0);
	}

}
