/*
 * Pool of reusable Hint objects that also holds the panel pieces, arrow, close-button region and
 * font that every Hint draws with. The constructor preallocates ten hints. CreateHint takes one
 * from the pool and reinitialises it through SetText, which is needed because a reused hint keeps
 * its old state.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Font;
import triple.gdx.Pool;
import triple.gdx.Region;

public class HintPool extends Pool<Hint>{

	public Region arrow;
	public Region hint0;
	public Region hint1;
	public Region close;
	public Region panel;
	public Font font;

	@Override
	public Hint GetNewInstance() {
		return new Hint(this);
	}
	
	public HintPool(Region panel, Region hint0, Region hint1, Region arrow,Region close,Font font)
	{
		this.panel =  panel;
		this.arrow =  arrow;
		this.hint0 = hint0;
		this.hint1 = hint1;
		this.font = font;
		this.close = close;
		FillPool(10);
	}
	
	public Hint CreateHint(String text, float delay)
	{
		Hint hint = GetInstance();
		hint.SetText(text, delay);
		return hint;
	}
	
	public Hint CreateHint(String text, float delay,float ax, float ay,float angle)
	{
		Hint hint = GetInstance();
		hint.SetText(text, delay,ax,ay,angle);
		return hint;
	}

	@Override
	public void Dispose() 
	{

	}

}
