package com.obvenex.PocketPony2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleMath;

/**
 * The street swing: 9 rope links and the seat (index 9) hanging on revolute joints from a static
 * pivot at (3515, 150) px, between the push buttons at x 3200 and 3700. Its fixtures carry
 * ContactType.Kacheli, so Contacter lets it pass through everything.
 */
public class Kacheli {
	private static final float X = 3515;
	private static final float Y = 150;
	private static final float SIZE = 46;
	/**
	 * Pony anchors on the seat, in metres of the seat body: the body anchor 20 px above the seat
	 * centre, the head anchor 1 m above that, as in the other pinned states.
	 */
	public static Vector2 topoff = new Vector2(0, -1.2f);
	public static Vector2 bottomoff = new Vector2(0, -0.2f);
	private GameScene gameScene;
	private Region rope;
	private Region seat;
	private Region front;
	public Body[] shlang = new Body[10];
	public boolean istouched = false;

	public Kacheli(GameScene scene, World world){
		gameScene = scene;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(X/GameScene.SCALE, Y/GameScene.SCALE);
		Body prevbody = world.createBody(bodyDef);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.5f;
		for (int i=0;i<10;i++){
			BodyDef partDef = new BodyDef();
			partDef.type = BodyDef.BodyType.DynamicBody;
			// A little damping lets the swing slow down between pushes.
			partDef.linearDamping = 0.1f;
			partDef.position.set(X/GameScene.SCALE, (Y+SIZE*i+SIZE/2)/GameScene.SCALE);
			PolygonShape partshape = new PolygonShape();
			// The last link is the seat, 160 px wide.
			if (i < 9) partshape.setAsBox(0.04f, (SIZE/2)/GameScene.SCALE);
			else partshape.setAsBox(0.8f, 0.1f);
			fixtureDef.shape = partshape;
			shlang[i] = world.createBody(partDef);
			shlang[i].createFixture(fixtureDef).setUserData(ContactType.Kacheli);
			RevoluteJointDef joint = new RevoluteJointDef();
			// The top joint turns freely; small limits below keep the ropes nearly straight.
			joint.enableLimit = i > 0;
			joint.lowerAngle = -0.05f;
			joint.upperAngle = 0.05f;
			joint.initialize(prevbody, shlang[i], new Vector2(X/GameScene.SCALE, (Y+SIZE*i)/GameScene.SCALE));
			world.createJoint(joint);
			prevbody = shlang[i];
		}
		Atlas atlas = scene.Assets().GetAtlas("gamescene2");
		rope = atlas.GetRegionByName("kacheli");
		seat = atlas.GetRegionByName("kacheli_seat");
		front = atlas.GetRegionByName("kacheli_front");
	}

	public Body GetEndBody(){
		return shlang[9];
	}

	public void Draw(Batch rend, float delta, float offx, float offy){
		for (int i=0;i<9;i++){
			rend.DrawRegionCentered(rope, shlang[i].getWorldCenter().x*GameScene.SCALE-offx, shlang[i].getWorldCenter().y*GameScene.SCALE-offy, TripleMath.RadToDeg*shlang[i].getAngle());
		}
		rend.DrawRegionCentered(seat, shlang[9].getWorldCenter().x*GameScene.SCALE-offx, shlang[9].getWorldCenter().y*GameScene.SCALE-offy, TripleMath.RadToDeg*shlang[9].getAngle());
		// While the pony is dragged within 150 px of the seat, dropping it puts it on the swing.
		istouched = false;
		if (GameScene.STATE.STATE == State.DragPony && TripleMath.Distance(shlang[9].getWorldCenter().x*GameScene.SCALE, shlang[9].getWorldCenter().y*GameScene.SCALE, GameScene.pony.GetBodyPositionX(), GameScene.pony.GetBodyPositionY()) < 150){
			gameScene.DrawCursor(shlang[9].getWorldCenter().x*GameScene.SCALE, shlang[9].getWorldCenter().y*GameScene.SCALE);
			istouched = true;
		}
	}

	/**
	 * Front of the seat, drawn over the pony while it sits on the swing.
	 */
	public void DrawFront(Batch rend, float delta, float offx, float offy){
		rend.DrawRegionCentered(front, shlang[9].getWorldCenter().x*GameScene.SCALE-offx, shlang[9].getWorldCenter().y*GameScene.SCALE-offy, TripleMath.RadToDeg*shlang[9].getAngle());
	}
}
