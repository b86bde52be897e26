/*
 * Toilet item fixed at (950, 340). It lights up when the pony is dragged or using it within 180
 * pixels, or when the scene asks for toilet interaction.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Toilet extends InterractItem {

	public Toilet(GameScene gamescene) {
		super(gamescene);
		TYPE = ItemType.Toilet;
		x = 950;
		y = 340;
		CanBeInterracted = true;
	}
	public void Draw(Batch rend, float delta,float offx, float offy){
		ACTIVE = false;
		if (gamescene.STATE.STATE == State.DragPony || gamescene.pony.GetState() == PonyState.Toilet)
			if (gamescene.GetDistanceToPony(this, normal.W2(), normal.H2()) < 180)
				ACTIVE = true;
		// The scene's request forces the highlight and cursor whatever the distance.
		if (gamescene.wantinteractwithtoilet) ACTIVE = true;
		if (ACTIVE){
			rend.DrawRegion(use,x-offx,y-offy);
			if(gamescene.STATE.STATE == State.DragPony || gamescene.wantinteractwithtoilet)
				gamescene.DrawCursor(x+normal.W2(), y+normal.H2());
		}
		else rend.DrawRegion(normal,x-offx,y-offy);
	}
}
