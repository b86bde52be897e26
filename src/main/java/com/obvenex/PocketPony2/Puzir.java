/*
 * Attaches a mark to one of the pony's physics bodies at a random local offset and draws it there
 * each frame. Set picks the body from the contact type and rolls scale, alpha, angle and a pixel
 * offset, which is divided by GameScene.SCALE into physics units. Draw and GetOffset map that
 * offset through the body's transform, so the mark follows the body as it moves.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleMath;

public class Puzir {
	private Body body;
	private Vector2 offset = new Vector2(0,0);
	public boolean active = false;
	private Region region;
	private float scale = 1f;
	private float alpha = 1f;
	private Pony pony;
	private ContactType type;
	private float angle = 0;
	
	public Vector2 GetOffset(){
		return body.getWorldPoint(offset);
	}
	public Puzir(Pony pon, Region reg,ContactType ty){
		region = reg;
		pony = pon;
		type = ty;
	}
	public void Set(boolean active, ContactType body_part){
		this.active = active;
		// For a random value r, scale is 0.5r+0.5, so r=0.4 gives 0.7; alpha uses the same
		// formula.
		scale = TripleMath.Random()*0.5f+0.5f;
		alpha = TripleMath.Random()*0.5f+0.5f;
		// Cry keeps whatever angle the mark already had.
		if (body_part != ContactType.Cry)
			angle = TripleMath.Random()*360;
		if (body_part == ContactType.Body){
			body = pony.b_body;
			offset.x = (TripleMath.Random()*50-25)/GameScene.SCALE;
			offset.y = (TripleMath.Random()*40+10-20)/GameScene.SCALE;
		} else if (body_part == ContactType.Head){
			body = pony.b_head;
			offset.x = (TripleMath.Random()*60-30)/GameScene.SCALE;
			offset.y = (TripleMath.Random()*60-30)/GameScene.SCALE;
		} else {
			// A type that matches none of these four leaves body unchanged, so it may still be
			// null; Draw skips a null body.
			if (body_part == ContactType.Arm_L) body = pony.b_hand_l;
			if (body_part == ContactType.Arm_R) body = pony.b_hand_r;
			if (body_part == ContactType.Leg_R) body = pony.b_leg_r;
			if (body_part == ContactType.Leg_L) body = pony.b_leg_l;
			offset.x = (TripleMath.Random()*10-5)/GameScene.SCALE;
			offset.y = (TripleMath.Random()*20-10)/GameScene.SCALE;
		}
	}
	public void Draw(Batch rend, float delta,float offx, float offy){
		if (active){
			if (body != null){
			rend.SetColor(1, 1, 1, alpha);
			// For IMilo, the sine phase mixes in the offset, so marks at different spots pulse out
			// of step.
			if (type == ContactType.IMilo){
			rend.DrawRegionCentered(region,body.getWorldPoint(offset).x*GameScene.SCALE-offx,body.getWorldPoint(offset).y*GameScene.SCALE-offy,
					scale+TripleMath.Sin(GameScene.timer*4+offset.x*100+offset.y*100)*0.1f,
					scale+TripleMath.Sin(GameScene.timer*4+offset.x*100+offset.y*100)*0.1f,angle);
			} else {
				// Health drains while a non-IMilo mark is drawn, 0.04 per unit of delta, so 5
				// units of delta remove 0.2.
				Game.HEALTH -= 0.04f*delta;
				rend.DrawRegion(region,body.getWorldPoint(offset).x*GameScene.SCALE-offx,body.getWorldPoint(offset).y*GameScene.SCALE-offy,region.W2(),0,0.5f,0.5f,0);
			}
			}
		}
	}
}
