/*
 * Represents one sprite of the doodle scene, recycled through CloudPool. Set reinitialises it for
 * a type and a position, then Draw is called each frame with the scroll offset. Back clouds scroll
 * in proportion to their scale and wrap to the top. Normal clouds act as platforms that call
 * MakeJump, and Coin items raise the scene's coin count on contact. Normal and Coin sprites remove
 * themselves from the pool once they pass below the screen.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleMath;

class Cloud
{
	private boolean		flip;
	private float		alpha, x, y, scale, r;
	public CloudType	type	= CloudType.Normal;
	private Region		region;
	private CloudPool	pool;
	private DoodleScene	doodlescene;

	public Cloud(DoodleScene doodlescene, CloudPool pool)
	{
		this.pool = pool;
		this.doodlescene = doodlescene;
	}

	public void Set(CloudType type, float x, float y)
	{
		this.type = type;
		this.x = x;
		this.y = y;
		alpha = 1;
		if (type != CloudType.Coin)
		{
			if (triple.gdx.TripleMath.RandomBoolean())
				region = pool.cloud1;
			else
				region = pool.cloud2;
			flip = triple.gdx.TripleMath.RandomBoolean();
			if (type == CloudType.Normal)
				scale = 0.55f + triple.gdx.TripleMath.Random() * 0.1f;
			else
				scale = 0.2f + triple.gdx.TripleMath.Random() * 0.24f;
			r = triple.gdx.TripleMath.Random()*10-5;
		}
		else
		{
			scale = 1;
			r = 0;
		}
	}
	
	public void Draw(Batch batch, float delta, float offset)
	{
		if (type == CloudType.Back)
		{
			// Back clouds use half their scale as alpha and move by scale times offset; e.g. a 0.3
			// cloud moves 0.3 of the scroll.
			batch.SetColor(1, 1, 1, scale / 2f);
			y += scale * offset;
			batch.DrawRegionCentered(region, x, y, scale, flip);
			if (y > Game.ClientH() + 50)
			{
				y = -100;
			}
			batch.SetWhiteColor();
		}
		if (type == CloudType.Normal)
		{
			batch.SetColor(1, 1, 1, 1);
			y += offset;
			batch.DrawRegionCentered(region, x, y, scale, flip);
			// Landing box: within 100 px horizontally of pony_x and 30 to 60 px below the pony's
			// screen y (pony_y minus offset), checked only while vy is positive.
			if (doodlescene.vy > 0 && x + 50 > doodlescene.pony_x - 50 && x - 50 < doodlescene.pony_x + 50 && y > doodlescene.pony_y - doodlescene.offset + 30 && y < doodlescene.pony_y - doodlescene.offset + 60)
			{
				doodlescene.MakeJump(delta);
			}
			if (y > Game.ClientH() + 100)
			{
				pool.Remove(this);
			}
			batch.SetWhiteColor();
		}
		if (type == CloudType.Coin)
		{
			batch.SetColor(1, 1, 1, 1);
			y += offset;
			batch.DrawRegionCentered(pool.coin.Region(), x, y, 1, false);
			if (triple.gdx.TripleMath.Distance(x, y, doodlescene.pony_x, doodlescene.pony_y - doodlescene.offset) < 100)
			{
				doodlescene.coins++;
				Game.Play(doodlescene.coin);
				pool.Remove(this);
			}
			if (y > Game.ClientH() + 100)
			{
				pool.Remove(this);
			}
			batch.SetWhiteColor();
		}
	}
}
