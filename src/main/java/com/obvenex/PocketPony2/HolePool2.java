/*
 * Pool of Hole2 pits for a JumpScene, holding the start and filler regions they draw with. Draw
 * draws and updates every live pit. CreateHole reuses one from the pool and sets islong before
 * Init, because Init reads it to size the pit.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.Region;

public class HolePool2 extends Pool<Hole2> {

	public JumpScene gamescene;
	public Region hole_1;
	public Region hole_2;
	
	public HolePool2(JumpScene gamescene, Region hole_1,Region hole_2)
	{
		this.gamescene = gamescene;
		this.hole_1 = hole_1;
		this.hole_2 = hole_2;
		
		FillPool(10);
		
	}
	
	public void Draw(Batch batch,float delta,float offsetx)
	{
		
		ResetIterator();
		while (HasNext()){
			Hole2 hole = GetNextFromIterator();
			hole.Draw(batch, delta,offsetx);
		}
	}

	@Override
	public void Dispose() {
		
	}

	@Override
	public Hole2 GetNewInstance() {
		
		return new Hole2(this,0);
	}
	
	public Hole2 CreateHole(float x, boolean islong)
	{
		Hole2 hole = GetInstance();
		hole.x = x;
		hole.islong = islong;
		hole.Init();
		return hole;
	}

}
