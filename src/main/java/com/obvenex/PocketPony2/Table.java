/*
 * Table item fixed at (2069, 396). It lights up when the pony is dragged or sitting on it within
 * 180 pixels, and shows a cursor only while dragging.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Table extends InterractItem {
	public Table(GameScene gamescene) {
		super(gamescene);
		TYPE = ItemType.Table;
		x = 2069;
		y = 396;
	}
	
	public void Draw(Batch rend, float delta,float offx, float offy){
		// ACTIVE is recomputed every frame, so it clears as soon as neither condition holds.
		ACTIVE = false;
		if (gamescene.STATE.STATE == State.DragPony || gamescene.pony.GetState() == PonyState.Table)
			if (gamescene.GetDistanceToPony(this, normal.W2(), normal.H2()) < 180)
				ACTIVE = true;
		if (ACTIVE){
			rend.DrawRegion(use,x-offx,y-offy);
			if(gamescene.STATE.STATE == State.DragPony) gamescene.DrawCursor(x+normal.W2(), y+normal.H2()-30);
		} else 
			rend.DrawRegion(normal,x-offx,y-offy);
	}
}
