/*
 * A pooled, timed mark that is drawn at an offset and angle relative to a caller's position. The
 * time field is both its remaining life and its opacity. Each Draw overload runs the same steps:
 * update time and tint, draw, reset the tint to white, then return the mark to its DamagePool once
 * time reaches zero.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Region;

class Damage
{
	public DamageType damagetype;
	public DamagePosition damageposition;
	public DamageCategory category;
	
	private float time = 0.0f;
	private float r = 0.0f;
	
	public float x = 0.0f;
	public float y = 0.0f;
	
	private DamagePool pool;
	
	public Damage(DamagePool pool)
	{
		this.pool = pool;
		this.x = 0.0f;
		this.y = 0.0f;
	}
	
	public void SetAngle(float ra)
	{
		r = ra;
	}
	
	public void SetPosition(float xa, float ya)
	{
		this.x = xa;
		this.y = ya;
	}
	
	public void SetTime(float time)
	{
		this.time = time;
	}
	
	private void UpdateTime(Batch batch, float delta)
	{
		// Time drops by delta/8, so it takes a total delta of 8 to fall from 1 to 0. A mark set to
		// time 2 stays fully opaque for 8 units of delta and then fades over the next 8.
		time -= delta/8.0f;
		if (time<0.0f) time = 0.0f;
		
		// The tint only changes below 1, so a larger time draws fully opaque. The value is clamped
		// at 0 first, so alpha never goes negative.
		if (time<1.0f) batch.SetColor(1.0f, 1.0f, 1.0f, time);
	}
	
	private void RemoveIfTime(float delta)
	{
		if (time<=0.0f) pool.Remove(this);
	}
	
	public void Draw(Region region, Batch batch, float delta, float x, float y, float rt)
	{
		UpdateTime(batch, delta);
		batch.DrawRegionCentered(region, this.x+x, this.y+y, this.r+rt);
		// Resets the tint so that later draws on the same batch are not faded.
		batch.SetWhiteColor();
		// The removal check runs after drawing, so the mark is drawn once more at alpha 0 before
		// it goes back to the pool.
		RemoveIfTime(delta);
	}
	
	public void Draw(Region region, Batch batch, float delta, float x, float y, float rt, float scale)
	{
		UpdateTime(batch, delta);
		batch.DrawRegionCentered(region, x+this.x, y+this.y, scale, scale, rt+this.r);
		batch.SetWhiteColor();
		RemoveIfTime(delta);
	}
	
	public void Draw(Region region, Batch batch, float delta, float x, float y, float rt, float ox, float oy)
	{
		UpdateTime(batch, delta);
		// Unlike the centered overloads, this one draws from the given ox, oy origin at scale 1.
		batch.DrawRegion(region, x+this.x, y+this.y, ox, oy, 1.0f, 1.0f, rt+this.r);
		batch.SetWhiteColor();
		RemoveIfTime(delta);
	}
}
