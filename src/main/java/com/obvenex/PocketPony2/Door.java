/*
 * Places a door item at a fixed world position. It switches to its highlighted region, with a
 * cursor at its centre, while the pony is being dragged within 180 px.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Door extends InterractItem {

	public Door(GameScene gamescene) {
		super(gamescene);
		this.TYPE=ItemType.Door;
		this.x=2870;
		this.y=122;
	}
	
	@Override
	public void Draw(Batch batch, float delta, float offsetx, float offsety){
		
		// ACTIVE is recomputed from scratch every frame.
		ACTIVE=false;
		
		if(gamescene.STATE.STATE==State.DragPony)
			if(gamescene.GetDistanceToPony(this,normal.W2(),normal.H2())<180)
					ACTIVE=true;
		
		if(ACTIVE){
			batch.DrawRegion(use, x-offsetx, y-offsety);
			if(gamescene.STATE.STATE==State.DragPony)
				gamescene.DrawCursor(x+normal.W2(),y+normal.H2());
		}else{
				batch.DrawRegion(normal, x-offsetx, y-offsety);
		}
		
		
	}

}
