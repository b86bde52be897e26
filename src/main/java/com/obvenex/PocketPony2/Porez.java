/*
 * Short-lived cut effect built from five frames of the blood atlas, created once per instance. Set
 * positions and rotates it, rewinds the animation and arms a 0.14 lifetime. Draw advances and
 * draws the animation, subtracts delta from the lifetime and returns the instance to its pool once
 * the lifetime reaches zero.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Animation;
import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.TripleManager;

class Porez
{

	private float x;
	private float y;
	private float r = 0f;
	private Animation animation;
	private PorezPool pool;
	/**
	 * Until Set is called, an instance would be drawn for 1 before removing itself.
	 */
	private float time = 1;
	
	public Porez(PorezPool pool, TripleManager assets)
	{
		this.pool = pool;
		Atlas atlas = assets.GetAtlas("blood");
		animation = new Animation(0.04f);
		animation.Add(atlas.GetRegionByName("sp_cut_0"));
		animation.Add(atlas.GetRegionByName("sp_cut_1"));
		animation.Add(atlas.GetRegionByName("sp_cut_2"));
		animation.Add(atlas.GetRegionByName("sp_cut_3"));
		animation.Add(atlas.GetRegionByName("sp_cut_4"));
	}
	
	public void Set(float x, float y, float r)
	{
		this.x = x;
		this.y = y;
		this.r = r;
		animation.Reset();
		// Each reuse starts from the first frame with a fresh lifetime.
		time = 0.14f;
	}
	
	public void Draw(Batch batch, float delta)
	{
		animation.Update(delta);
		batch.DrawRegionCentered(animation.Region(), x, y, r);
		time -= delta;
		if (time <= 0)
			pool.Remove(this);
	}
	
}
