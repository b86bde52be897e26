/*
 * Pool of Hole pipe pairs for a FlappyScene, holding the shared pipe region and coin animation.
 * Draw advances the coin animation once per frame, then draws and updates every live hole.
 * CreateHole reuses a pooled hole and clears checked so that its coin is shown and scored again.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Animation;
import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.Region;

public class HolePool extends Pool<Hole> {

	public FlappyScene gamescene;
	public Region hole_1;
	public Animation coin;
	
	public HolePool(FlappyScene gamescene, Region hole_1,Animation coin)
	{
		this.gamescene = gamescene;
		this.hole_1 = hole_1;
		this.coin = coin;
		
		FillPool(10);
		
	}
	
	public void Draw(Batch batch,float delta,float offsetx)
	{
		coin.Update(delta);
		
		ResetIterator();
		while (HasNext()){
			Hole hole = GetNextFromIterator();
			hole.Draw(batch, delta,offsetx);
		}
	}

	@Override
	public void Dispose() {
		
	}

	@Override
	public Hole GetNewInstance() {
		
		return new Hole(this,0);
	}
	
	public Hole CreateHole(float x, float y, int size)
	{
		Hole hole = GetInstance();
		hole.x = x;
		hole.y = y;
		hole.size = size;
		hole.checked = false;
		return hole;
	}

}
