/*
 * A pooled short-lived effect: TYPE picks how Draw both renders and advances it each frame. Each
 * type removes itself from its pool once alpha, used as remaining life, runs out.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Animation;
import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;

public class DrawObject {

	public DrawObjectType TYPE=DrawObjectType.None;
	public Region region;
	public float x,y;
	public float vx, vy;
	public float gravity=0;
	public float alpha;
	public float angle;
	public float fade;
	public Animation animation;
	
	private DrawObjectPool pool;
	private GameScene gamescene;

	public DrawObject(DrawObjectPool pool,GameScene gamescene) {
		this.pool=pool;
		this.gamescene=gamescene;
		
		this.animation=new Animation(0.1f);
		
		Atlas atlas = gamescene.Assets().GetAtlas("ponygame");
		animation.Add(atlas.GetRegionByName("water0"));
		animation.Add(atlas.GetRegionByName("water1"));
		animation.Add(atlas.GetRegionByName("water2"));
		animation.Add(atlas.GetRegionByName("water3"));
		// Three null frames follow the splash; Draw skips null regions, so nothing is drawn for
		// those steps.
		animation.Add(null);
		animation.Add(null);
		animation.Add(null);
		

	}

	public void Draw(Batch batch, float delta, float offsetx, float offsety){
		if(TYPE==DrawObjectType.Star){
			batch.SetColor(1,1,1,alpha);
			batch.DrawRegionCentered(region, x-offsetx, y-offsety,1.4f*alpha,1.4f*alpha,angle);
			// Each frame the speed is divided by 1+2·delta, so at 60 fps it drops about 3% per
			// frame.
			x+=vx*delta; vx/=(1+2*delta);
			y+=vy*delta; vy/=(1+2*delta);
			
			// Alpha falls by 1 per second and also sets the size, so a star starting at alpha 1
			// shrinks and disappears within a second.
			alpha-=delta;
			
			angle+=vx*vy*delta/22f;
			
			// Gravity ramps up by 400 px/s² per second and is added to vy.
			gravity+=400*delta;
			vy+=gravity*delta;
			
			if(alpha<=0){
				alpha=0;
				pool.Remove(this);
			}
		} else if(TYPE==DrawObjectType.Smoke){
			batch.SetColor(1,1,1,alpha);
			batch.DrawRegionCentered(region, x-offsetx, y-offsety,1.4f*alpha,1.4f*alpha,angle);
			x+=vx*delta;			
			y+=vy*delta;			
			alpha-=delta;
			angle+=vx*vy*delta/22f;
			if(alpha<=0){
				alpha=0;
				pool.Remove(this);
			}
		} else if(TYPE==DrawObjectType.Water){
			
			animation.Update(delta);
			
			Region r=animation.Region();
			if(r!=null){
			batch.SetWhiteColor();
			batch.DrawRegionCentered(r, x-offsetx, y-offsety,angle);
			}			
			// Here alpha only counts down the lifetime; the frame itself is drawn in full white.
			alpha-=delta;
			if(alpha<=0){
				pool.Remove(this);
			}
		}
	}
}
