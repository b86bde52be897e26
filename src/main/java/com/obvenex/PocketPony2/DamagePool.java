/*
 * Pool of Damage marks, filled with 20 when built. Each mark gets a back-reference to the pool so
 * it can remove itself.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Pool;

class DamagePool extends Pool<Damage>
{

	public DamagePool()
	{
		FillPool(20);
	}
	
	/**
	 * Walks the pool and removes each mark it visits.
	 */
	public void ClearAll()
	{
		ResetIterator();
		
		while(HasNext()) 
		{
			Damage dm = GetNextFromIterator();
			Remove(dm);
		}
	}
	
	@Override
	public void Dispose() {}

	@Override
	public Damage GetNewInstance() {
		return new Damage(this);
	}

}
