/*
 * Draws a pony's two eyes on each call, placed by the head body's position and angle, in this
 * order: a base region, a tinted glaz, a white blick, then a skin-tinted resnica lid. Draw is the
 * only place where state advances. It counts down the gaze timer, steps both blink animations, and
 * decrements the resnica and meshok timers by delta, so nothing changes without regular Draw
 * calls. SetResnicaState and SetMeshok each accept a request only after their own timer has run
 * out. Game.AGE chooses between the resnica and resnica_age frame sets.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Animation;
import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.FrameListener;
import triple.gdx.Region;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

public class Eyes {
	private static final int EYE_BABY_NORMAL = 0;
	private static final int BLICK_NORMAL = 0;
	
	private GameScene gamescene;
	
	private Pony pony;
	
	private EyeState DIRECTION=EyeState.Normal;
	private EyeState RESNICA=EyeState.Normal;
	private EyeState GLAZ=EyeState.Normal;
	
	/**
	 * Seconds left before Draw picks a new random gaze; the first change comes after 4 s.
	 */
	private float look_delay=4.0f;
	
	/**
	 * Holds only while resnica_timer stays above zero; after that Draw drops it back to Normal.
	 */
	private ResnicaState resnica_state = ResnicaState.Normal;
	
	private float res_delay=0.0f;
	
	private float resnica_timer=0.0f;
	
	private float meshoktimer=0.0f;
	private boolean meshokactive=false;
	
	private Region back;
	private Region meshok;
	
	private Animation glazL;
	private Animation glazR;
	
	private Animation blickL;
	private Animation blickR;
	
	private Animation resnica;
	private Animation resnica_age;
	
	private Region resnica_angry;
	private Region resnica_shy;
	
	private TripleSound sound_eye;
	
	public Eyes(TripleManager assets,Pony pony){

		
		this.pony = pony;
		Atlas atlas = assets.GetAtlas("ponygame");
		back = atlas.GetRegionByName("eye_baby_l1_1");
		
		meshok=atlas.GetRegionByName("meshok");
		
		resnica_angry=atlas.GetRegionByName("resnica_angry");
		resnica_shy=atlas.GetRegionByName("resnica_shy");
		
		// The glaz and blick sets are never advanced by time; Draw picks a frame by index in the
		// order added here: 0 normal, 1 down, 2 left, 3 right, 4 up.
		glazL = new Animation(0.0f);
		glazL.Add(atlas.GetRegionByName("eye_baby_l2_1"));
		glazL.Add(atlas.GetRegionByName("eye_baby_down"));
		glazL.Add(atlas.GetRegionByName("eye_baby_left"));
		glazL.Add(atlas.GetRegionByName("eye_baby_right"));
		glazL.Add(atlas.GetRegionByName("eye_baby_up"));
		
		
		glazR = new Animation(0.0f);
		glazR.Add(atlas.GetRegionByName("eye_baby_l2_1_r"));
		glazR.Add(atlas.GetRegionByName("eye_baby_down_r"));
		glazR.Add(atlas.GetRegionByName("eye_baby_left_r"));
		glazR.Add(atlas.GetRegionByName("eye_baby_right_r"));
		glazR.Add(atlas.GetRegionByName("eye_baby_up_r"));
	
		
		blickL = new Animation(0.0f);
		blickL.Add(atlas.GetRegionByName("eye_baby_l3_1"));
		blickL.Add(atlas.GetRegionByName("eye_baby_blend_down"));
		blickL.Add(atlas.GetRegionByName("eye_baby_blend_left"));
		blickL.Add(atlas.GetRegionByName("eye_baby_blend_right"));
		blickL.Add(atlas.GetRegionByName("eye_baby_blend_up"));
		
		blickR = new Animation(0.0f);
		blickR.Add(atlas.GetRegionByName("eye_baby_l3_1_r"));
		blickR.Add(atlas.GetRegionByName("eye_baby_blend_down"));
		blickR.Add(atlas.GetRegionByName("eye_baby_blend_left"));
		blickR.Add(atlas.GetRegionByName("eye_baby_blend_right"));
		blickR.Add(atlas.GetRegionByName("eye_baby_blend_up"));
		
		
		// Frames 0–8 run from l4_1 to l4_5 (frame 4) and back, and frames 9–24 repeat l4_1 so the
		// eye stays open between blinks. Draw pins frame 4 for sleep and for Close.
		resnica = new Animation(0.05f);
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_2"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_3"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_4"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_5"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_4"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_3"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_2"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		resnica.Add(atlas.GetRegionByName("eye_baby_l4_1"));
		
		// Uses the same 25-frame layout as resnica, so frame indices line up and Draw can switch
		// sets by Game.AGE without changing the frame.
		resnica_age = new Animation(0.05f);
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica1"));
		resnica_age.Add(atlas.GetRegionByName("resnica2"));
		resnica_age.Add(atlas.GetRegionByName("resnica3"));
		resnica_age.Add(atlas.GetRegionByName("resnica4"));
		resnica_age.Add(atlas.GetRegionByName("resnica3"));
		resnica_age.Add(atlas.GetRegionByName("resnica2"));
		resnica_age.Add(atlas.GetRegionByName("resnica1"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		resnica_age.Add(atlas.GetRegionByName("resnica0"));
		
		
		resnica.SetFrameListener(new FrameListener(){
			@Override
			public void OnFrameChange(int frame) {
				if (frame==5 && pony.GetState()!=PonyState.BabyBed && pony.GetState()!=PonyState.BigBed
						&& !pony.IsCloth() && Game.HEALTH>0) {}
			}});
	}
	
	/**
	 * Only RESNICA is set here; on its next call Draw turns Sleep into frame 4, unless the pony
	 * wears cloth.
	 */
	public void SetResnicaSleep(boolean sleep){
		if (sleep==true)
			RESNICA=EyeState.Sleep;
		else
			RESNICA=EyeState.Normal;
	}
	
	/**
	 * Every eye layer is drawn at this scale; the left copies of back and the lid use its negative
	 * to mirror the region.
	 */
	private	float AgeScale(){
		return 0.45f;
	}
	
	/**
	 * A new state is taken only after the previous one has expired, so repeated calls neither
	 * replace a running state nor extend it. For example, with Angry set for 2 s, a Shy request 1
	 * s later is ignored.
	 */
	public void SetResnicaState(ResnicaState rs,float time){
		if (resnica_timer<=0.0f){
			resnica_state=rs;
			resnica_timer=time;
		}
	}
	
	public void Draw(Batch batch,float delta,float offsetx, float offsety){
		// When the delay runs out, a random direction is chosen and the delay becomes
		// Random()*2+2; for example, 0.5 gives 3 s until the next change.
		look_delay-=delta;
		if (look_delay<=0){
			int rnd=TripleMath.RandomInt(4);
			if (rnd==0)	GLAZ=EyeState.Normal;
			if (rnd==1)	GLAZ=EyeState.Down;
			if (rnd==2)	GLAZ=EyeState.Left;
			if (rnd==3)	GLAZ=EyeState.Right;
			if (rnd==4)	GLAZ=EyeState.Up;
			look_delay=TripleMath.Random()*2.0f+2.0f;
		}
		
		// on the last (open) frame, wait a random delay before the next blink
		if (resnica.CurrentFrame()>24){
			res_delay-=delta;
			if (res_delay<=0.0f){
				// Both lid animations step with the same delta, so their frames stay equal when
				// the AGE switch below picks one of them.
				resnica.Update(delta);
				resnica_age.Update(delta);
				res_delay=TripleMath.Random();
			}
		}
		else{
			
				resnica.Update(delta);
				resnica_age.Update(delta);
		}
		
		// Runs after stepping, so sleep or zero health overrides this frame's blink position with
		// frame 4 in both sets.
		if (RESNICA==EyeState.Sleep || Game.HEALTH<=0)
			if (!pony.cloth){
				resnica.CurrentFrame(4);
				resnica_age.CurrentFrame(4);
			}
		
		
		batch.SetWhiteColor();
		
		if (GLAZ==EyeState.Normal){
			glazL.CurrentFrame(0);
			glazR.CurrentFrame(0);
			blickL.CurrentFrame(0);
			blickR.CurrentFrame(0);
		}
		if (GLAZ==EyeState.Down){
			glazL.CurrentFrame(1);
			glazR.CurrentFrame(1);
			blickL.CurrentFrame(1);
			blickR.CurrentFrame(1);
		}
		if (GLAZ==EyeState.Left){
			glazL.CurrentFrame(2);
			glazR.CurrentFrame(2);
			blickL.CurrentFrame(2);
			blickR.CurrentFrame(2);
		}
		if (GLAZ==EyeState.Right){
			glazL.CurrentFrame(3);
			glazR.CurrentFrame(3);
			blickL.CurrentFrame(3);
			blickR.CurrentFrame(3);
		}
		if (GLAZ==EyeState.Up){
			glazL.CurrentFrame(4);
			glazR.CurrentFrame(4);
			blickL.CurrentFrame(4);
			blickR.CurrentFrame(4);
		}
		// Comes after the direction checks, so the bed states win and force frame 0.
		if (pony.GetState()==PonyState.BabyBed || pony.GetState()==PonyState.BigBed){
			glazL.CurrentFrame(0);
			glazR.CurrentFrame(0);
			blickL.CurrentFrame(0);
			blickR.CurrentFrame(0);
		}	
		
		// Each layer sits at the head body's world point for that eye, multiplied by
		// GameScene.SCALE, shifted by the offset, and rotated by the head angle converted to
		// degrees.
		batch.DrawRegionCentered(back,pony.b_head.getWorldPoint(Pony.eyeroffset).x*GameScene.SCALE-offsetx,pony.b_head.getWorldPoint(Pony.eyeroffset).y*GameScene.SCALE-offsety,AgeScale(),AgeScale(),pony.b_head.getAngle()*TripleMath.RadToDeg);
		batch.DrawRegionCentered(back,pony.b_head.getWorldPoint(Pony.eyeloffset).x*GameScene.SCALE-offsetx,pony.b_head.getWorldPoint(Pony.eyeloffset).y*GameScene.SCALE-offsety,-AgeScale(),AgeScale(),pony.b_head.getAngle()*TripleMath.RadToDeg);
		// White is restored before the blick layer, so only glaz takes the Game.EYE tint.
		batch.SetColor(Game.EYE_R, Game.EYE_G, Game.EYE_B, 1.0f);
		batch.DrawRegionCentered(glazL.Region(),pony.b_head.getWorldPoint(Pony.eyeroffset).x*GameScene.SCALE-offsetx,pony.b_head.getWorldPoint(Pony.eyeroffset).y*GameScene.SCALE-offsety,AgeScale(),AgeScale(),pony.b_head.getAngle()*TripleMath.RadToDeg);
		batch.DrawRegionCentered(glazR.Region(),pony.b_head.getWorldPoint(Pony.eyeloffset).x*GameScene.SCALE-offsetx,pony.b_head.getWorldPoint(Pony.eyeloffset).y*GameScene.SCALE-offsety,AgeScale(),AgeScale(),pony.b_head.getAngle()*TripleMath.RadToDeg);
		batch.SetWhiteColor();
		batch.DrawRegionCentered(blickL.Region(),pony.b_head.getWorldPoint(Pony.blinkloffset).x*GameScene.SCALE-offsetx,pony.b_head.getWorldPoint(Pony.blinkloffset).y*GameScene.SCALE-offsety,AgeScale(),AgeScale(),pony.b_head.getAngle()*TripleMath.RadToDeg);
		batch.DrawRegionCentered(blickR.Region(),pony.b_head.getWorldPoint(Pony.blinkroffset).x*GameScene.SCALE-offsetx,pony.b_head.getWorldPoint(Pony.blinkroffset).y*GameScene.SCALE-offsety,AgeScale(),AgeScale(),pony.b_head.getAngle()*TripleMath.RadToDeg);
		// The skin tint applies to the lid and meshok drawn below, and it stays on the batch after
		// Draw returns.
		batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, 1.0f);
		
		// res starts as the current frame of the set that matches Game.AGE. The checks below
		// replace it in turn, and the last match wins: Duying, then Angry or Shy, then Close.
		Region res = resnica.Region();
		if (Game.AGE>0)
			res=resnica_age.Region();
		
		
		
		// While the blink is on frames 1–6 it still shows; otherwise a dying pony without cloth
		// holds frame 2. For an aged pony, a Random()*100 below 2 also asks for Angry for 2 s.
		if (pony.MOOD==Mood.Duying)
			if (!pony.cloth)
				if (resnica.CurrentFrame()>6 || resnica.CurrentFrame()==0){
					if (Game.AGE==0){
						res=resnica.GetFrameRegion(2);
					}
					else{
						res=resnica_age.GetFrameRegion(2);
						if (TripleMath.Random()*100<2)
							SetResnicaState(ResnicaState.Angry,2.0f);
					}
				}
		
		// Angry and Shy only show for an aged pony; at AGE 0 the state still runs its timer but
		// changes nothing on screen.
		if (Game.AGE>0){
			if (resnica_state==ResnicaState.Angry) res=resnica_angry;
			if (resnica_state==ResnicaState.Shy) res=resnica_shy;
		}
		// Once the timer reaches zero, SetResnicaState accepts Normal with time 0, which leaves
		// the way open for the next request.
		resnica_timer-=delta;
		if (resnica_timer<=0.0f){
			SetResnicaState(ResnicaState.Normal,0.0f);
		}
		
		// Checked last, so it overrides Angry, Shy and the dying frame with frame 4 of the current
		// set, unless the pony wears cloth.
		if (resnica_state==ResnicaState.Close)
			if (!pony.cloth){
				if (Game.AGE==0)
					res=resnica.GetFrameRegion(4);
				else res=resnica_age.GetFrameRegion(4);
			}
		
		batch.DrawRegionCentered(res,pony.b_head.getWorldPoint(Pony.eyeroffset).x*GameScene.SCALE-offsetx,pony.b_head.getWorldPoint(Pony.eyeroffset).y*GameScene.SCALE-offsety,AgeScale(),AgeScale(),pony.b_head.getAngle()*TripleMath.RadToDeg);
		batch.DrawRegionCentered(res,pony.b_head.getWorldPoint(Pony.eyeloffset).x*GameScene.SCALE-offsetx,pony.b_head.getWorldPoint(Pony.eyeloffset).y*GameScene.SCALE-offsety,-AgeScale(),AgeScale(),pony.b_head.getAngle()*TripleMath.RadToDeg);
		
		if (meshokactive){
			batch.DrawRegionCentered(meshok,pony.b_head.getWorldPoint(Pony.meshokroffset).x*GameScene.SCALE-offsetx,pony.b_head.getWorldPoint(Pony.meshokroffset).y*GameScene.SCALE-offsety,AgeScale(),AgeScale(),pony.b_head.getAngle()*TripleMath.RadToDeg);
			batch.DrawRegionCentered(meshok,pony.b_head.getWorldPoint(Pony.meshokloffset).x*GameScene.SCALE-offsetx,pony.b_head.getWorldPoint(Pony.meshokloffset).y*GameScene.SCALE-offsety,-AgeScale(),AgeScale(),pony.b_head.getAngle()*TripleMath.RadToDeg);
		}
		
		// The timer runs down after drawing, so a meshok set for t seconds shows until the
		// accumulated delta reaches t.
		meshoktimer-=delta;
		if (meshoktimer<=0.0f)
			meshokactive=false;
		
	}
	
	/**
	 * Like SetResnicaState, this ignores any request while an earlier one's time is still running,
	 * including a call with active false.
	 */
	public void SetMeshok(boolean active,float _time){
		if (meshoktimer<=0.0f){
			meshoktimer=_time;
			meshokactive=active;
		}
	}
	
}
