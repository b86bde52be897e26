/*
 * Pool of Blood splats; each new splat keeps this pool so it can remove itself when expired.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Pool;

class BloodPool extends Pool<Blood>
{
  public BloodPool()
  {
    FillPool(50) ;
  }

	@Override
	public Blood GetNewInstance()
	{
		return new Blood(this);
	}

	@Override
	public void Dispose()
	{
	}
}
