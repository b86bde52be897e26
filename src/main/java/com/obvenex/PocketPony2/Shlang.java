/*
 * Builds a hose in the Box2D world from ten jointed dynamic segments hanging from a static anchor,
 * and drives it from touch. The constructor runs Create before loading regions, so the segments
 * exist before any other method is called. Callers set istouched. While it is set, Draw pulls the
 * end segment toward the touch, keeps a looped sound playing and asks the scene for water every
 * 0.1 of delta; when it clears, Draw stops the sound.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.Touch;
import triple.gdx.TripleMath;

public class Shlang {
	private Body b_shlang;
	private Region region;
	private Region end;
	private GameScene gameScene;
	private World world;
	/**
	 * Index 9 is the free end, used by GetEnd*, IsTouched and the pull force.
	 */
	private Body[] shlang = new Body[10];
	public Vector2 GetEndPosition(){
		return shlang[9].getPosition();
	}
	public Body GetEndBody(){
		return shlang[9];
	}
	public boolean IsTouched(float offx, float offy){
		// Screen touch is divided by ZOOM, corrected by (ZOOM-MIN_ZOOM)*X/4 and shifted by the
		// camera offset, then compared with the end center in pixels, using a 100-pixel radius.
		return Touch.IsTouched() && (TripleMath.Distance (Touch.X()/GameScene.ZOOM-(GameScene.ZOOM-GameScene.MIN_ZOOM)*Touch.X()/4+offx, Touch.Y()/GameScene.ZOOM-(GameScene.ZOOM-GameScene.MIN_ZOOM)*Touch.Y()/4+offy, shlang[9].getWorldCenter().x*GameScene.SCALE, shlang[9].getWorldCenter().y*GameScene.SCALE) < 100);
	}
	public boolean istouched = false;
	private float wantx;
	private float wanty;
	/**
	 * Countdown until the next AddWater call; it carries over between touches.
	 */
	private float water_delay = 0;
	private boolean isplaying = false;
	/**
	 * Sound channel handle, only meaningful while isplaying is true.
	 */
	private long channel = -1;
	private void Create(){
		float x=690;
		float y=30;
		float size = 20;
		Filter shlangfilter = new Filter();
		shlangfilter.categoryBits = 64;
		// Category 64 with mask 11 (bits 1, 2 and 8) lets segments hit only those categories and
		// never each other, since 64 is not in the mask.
		shlangfilter.maskBits = 11;
		Filter nofilter = new Filter();
		// Zero bits make the anchor collide with nothing.
		nofilter.categoryBits = 0;
		nofilter.maskBits = 0;
		
		// static anchor the hose hangs from
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.04f,(size/2)/GameScene.SCALE);
		FixtureDef fixtureDef = new FixtureDef();
	    fixtureDef.shape = shape;
	    fixtureDef.density = 0.1f;
	    fixtureDef.friction = 0.1f;
	    // The anchor sits at (690, 50) pixels, one segment below the start point y.
	    bodyDef.position.set(x/GameScene.SCALE,(y+size)/GameScene.SCALE);
		Body parent = world.createBody(bodyDef);
		Fixture fixture = parent.createFixture(fixtureDef);
		fixture.setFilterData(nofilter);
		fixture.setSensor(false);
		Body prevbody = parent;
		for (int i=0;i<10;i++){
			BodyDef partDef = new BodyDef();
			partDef.type = BodyDef.BodyType.DynamicBody;
			PolygonShape partshape = new PolygonShape();
			partshape.setAsBox(0.04f,(size/2)/GameScene.SCALE);
			FixtureDef partfixtureDef = new FixtureDef();
		    partfixtureDef.shape = partshape;
		    partfixtureDef.density = 0.1f;
		    partfixtureDef.friction = 0.1f;
		    // Segment i is centered at y+20i pixels: 30, 50, ..., 210.
		    partDef.position.set(x/GameScene.SCALE,(y+size*i)/GameScene.SCALE);
			Body shlang_part = world.createBody(partDef);
			shlang[i] = shlang_part;
			Fixture partfixture = shlang_part.createFixture(partfixtureDef);
			partfixture.setFilterData(shlangfilter);
			
			RevoluteJointDef joint = new RevoluteJointDef();
			joint.enableLimit = true;
			joint.collideConnected = false;
			// Each joint bends at most 90 degrees (pi/2 rad) either way from the previous link.
			joint.lowerAngle = -1.5707964f;
			joint.upperAngle = 1.5707964f;
			// The joint point sits half a segment above the new segment's center (y grows downward).
			joint.initialize(prevbody, shlang_part, new Vector2(x/GameScene.SCALE,(y+size*i-size/2)/GameScene.SCALE));
			world.createJoint(joint);
			// The next segment is chained to this one, making a single line of links.
			prevbody = shlang_part;
		}
	}
	public Shlang(GameScene scene, World wor){
		gameScene = scene;
		world = wor;
		Create();
		region = scene.Assets().GetAtlas("gamescene2").GetRegionByName("shlang");
		end = scene.Assets().GetAtlas("gamescene2").GetRegionByName("shlang2");
	}
	public void Draw(Batch rend, float delta,float offx, float offy){
		// The first nine links use the hose region, squashed to 0.8 vertically; Box2D angles in
		// radians are converted to degrees.
		for (int i=0;i<9;i++){
			rend.DrawRegionCentered(region, shlang[i].getWorldCenter().x*GameScene.SCALE-offx,shlang[i].getWorldCenter().y*GameScene.SCALE-offy,1,0.8f,TripleMath.RadToDeg*shlang[i].getAngle());
		}
		rend.DrawRegionCentered(end, shlang[9].getWorldCenter().x*GameScene.SCALE-offx,shlang[9].getWorldCenter().y*GameScene.SCALE-offy,TripleMath.RadToDeg*shlang[9].getAngle());
		if (istouched){
			// isplaying ensures the loop starts once per touch, not every frame.
			if (!isplaying && Game.SOUNDON){
				channel = gameScene.dush.PlayLooped();
				isplaying = true;
			}
			// This is the gap from the end center to the touch, in pixels, converted to physics
			// units.
			wantx = (Touch.X()/GameScene.ZOOM+offx-shlang[9].getWorldCenter().x*GameScene.SCALE)/GameScene.SCALE;
			wanty = (Touch.Y()/GameScene.ZOOM+offy-shlang[9].getWorldCenter().y*GameScene.SCALE)/GameScene.SCALE;
			// Clamping caps the pull: 1.2 becomes 0.4, and upward y is limited to -0.02, so the
			// end is mostly pulled down or sideways.
			wantx = TripleMath.Limit(wantx, -0.4f, 0.4f);
			wanty = TripleMath.Limit(wanty, -0.02f, 0.4f);
			// The force is applied at the center, so it moves the end without adding torque.
			shlang[9].applyForce(wantx,wanty,shlang[9].getWorldCenter().x,shlang[9].getWorldCenter().y,true);
			water_delay -= delta;
			if (water_delay <= 0){
				// Adding 0.1 instead of resetting keeps the overshoot, so at 60 fps water comes
				// about every 6 frames, at most once per frame.
				water_delay += 0.1f;
				gameScene.AddWater();
			}
		} else {
			if (isplaying){
				gameScene.dush.Stop(channel);
				isplaying = false;
			}
		}
	}
}
