/*
 * Keeps a pool of DrawObject effects (smoke, water splash, stars) for a game scene, loading their
 * regions once from the ponygame atlas. Each Create method takes an instance with GetInstance and
 * fills in its type, position, motion and fade. Draw walks the pool's iterator and draws every
 * object. GetNewInstance builds new objects bound to this pool and the scene.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.Region;
import triple.gdx.TripleMath;

public class DrawObjectPool extends Pool<DrawObject> {
	public Region [] star = new Region[3];
	public Region smoke;
	private GameScene gamescene;
	public DrawObjectPool(GameScene gs){
		Atlas atlas = gs.Assets().GetAtlas("ponygame");
		star[0]=atlas.GetRegionByName("star0");
		star[1]=atlas.GetRegionByName("star1");
		star[2]=atlas.GetRegionByName("star2");
		smoke=atlas.GetRegionByName("smoke");
		// GetNewInstance reads gamescene, so it is assigned before FillPool(100) fills the pool.
		gamescene = gs;
		FillPool(100);
	}
	public void Draw(Batch batch,float delta,float offsetx, float offsety){
		ResetIterator();
		while (HasNext()){
			DrawObject object = GetNextFromIterator();
			object.Draw(batch, delta, offsetx, offsety);
		}
		// Resets the batch to white so a color left by the last object does not tint later
		// drawing.
		batch.SetWhiteColor();
	}
	public void CreateSmoke(float _x,float _y){
		DrawObject object =GetInstance();
		object.TYPE=DrawObjectType.Smoke;
		// Smoke spawns within ±30 of the point: Random()=0.25 gives an x offset of 0.25*60-30 =
		// -15. vy is never positive, and fade ranges from 0.5 to 1.
		object.x=_x+TripleMath.Random()*60-30;
		object.y=_y+TripleMath.Random()*60-30;
		
		object.vx=TripleMath.Random()*100-50;
		object.vy=-TripleMath.Random()*200;
		object.alpha=1.0f;
		object.fade=TripleMath.Random()*0.5f+0.5f;
		object.angle=TripleMath.Random()*360;
		object.region=smoke;
	}
	public void CreateSplash(float _x,float _y,float _angle){
		DrawObject object =GetInstance();
		object.TYPE=DrawObjectType.Water;
		object.x=_x;
		object.y=_y;
		object.angle=_angle;
		object.animation.Reset();
		object.alpha=0.5f;
	}
	public void CreateStar(float _x, float _y){
		DrawObject object =GetInstance();
		object.TYPE=DrawObjectType.Star;
		object.x=_x;
		object.y=_y;
		// Stars fly out with each velocity component within ±500 and a random gravity of up to 80.
		object.vx=TripleMath.Random()*1000-500;
		object.vy=TripleMath.Random()*1000-500;
		object.alpha=0.7f;
		object.gravity=TripleMath.Random()*80;
		object.fade=TripleMath.Random()*0.5f+0.5f;
		object.angle=TripleMath.Random()*360;
		object.region=star[TripleMath.RandomInt(2)];
	}
	
	public void CreateSmallStar(float _x, float _y){
		DrawObject object =GetInstance();
		object.TYPE=DrawObjectType.Star;
		object.x=_x;
		object.y=_y;
		object.vx=TripleMath.Random()*1000-500;
		object.vy=TripleMath.Random()*1000-500;
		object.alpha=0.7f;
		object.gravity=TripleMath.Random()*80;
		object.fade=TripleMath.Random()*0.5f+0.5f;
		object.angle=TripleMath.Random()*360;
		object.region=star[TripleMath.RandomInt(2)];
	}
	@Override
	public DrawObject GetNewInstance() {
		return new DrawObject(this,gamescene);
	}

	@Override
	public void Dispose() {
		
	}

}
