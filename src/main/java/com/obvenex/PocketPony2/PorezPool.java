/*
 * Pool of Porez effects. It keeps the asset manager so each new instance can load its frames, and
 * it calls FillPool(2) on construction.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Pool;
import triple.gdx.TripleManager;

class PorezPool extends Pool<Porez>
{
	private TripleManager assets;
	
	public PorezPool(TripleManager assets)
	{
		this.assets = assets;
		FillPool(2);
	}
	
	@Override
	public Porez GetNewInstance() 
	{
		return new Porez(this, assets);
	}

	@Override
	public void Dispose() 
	{
	}

}
