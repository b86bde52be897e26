/*
 * Keeps pooled damage marks for one Pony and draws each mark on the body part it was given. The
 * three Add methods take a Damage from the pool and set its category, part, texture variant, angle
 * and lifetime. The Draw methods later walk the same pool, keep only the marks of one part, look
 * up the Region for the stored type and pass that part's current camera-relative position and
 * angle. Init loads every Region from the "blood" atlas and builds the separate pool behind the
 * knife animation, so it must run before any drawing or AddKnifeAnimation. Every walk starts by
 * resetting its pool's iterator.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;

public class Damager {
	/**
	 * Supplies the head, body and limb transforms that the Draw methods follow; it is set once in
	 * the constructor.
	 */
	private Pony pony;
	/**
	 * Holds every mark made by the Add methods; the counters and the Draw methods walk it through
	 * its single iterator.
	 */
	private DamagePool pool;
	/**
	 * These Regions stay null until Init fills them; GetRegionByType maps each DamageType to one
	 * of these fields.
	 */
	private Region ssadina0,ssadina1,ssadina2,ssadina3;
	private Region blood0,blood1,blood2,blood3;
	private Region handssadina0,handssadina1,handssadina2,handssadina3,handssadina4,handssadina5;
	private Region handporez0,handporez1,handporez2,handporez3,handporez4,handporez5,handporez6,handporez7,handporez8;
	private Region gematoma0,gematoma1,gematoma2,gematoma3;
	private Region handgematoma0,handgematoma1,handgematoma2,handgematoma3,handgematoma4;
	/**
	 * Created in Init, not in the constructor, so AddKnifeAnimation and DrawKnifeAnimation both
	 * need Init to have run.
	 */
	private PorezPool porez_pool;

	/**
	 * Empties the damage pool through ClearAll; knife animations in porez_pool are left as they
	 * are.
	 */
	public void Clear(){
		pool.ClearAll();
	}
	/**
	 * Walks the whole pool and counts the marks whose category matches; an empty pool gives 0.
	 */
	public int GetPorezCount(){
		int porez_count=0;
		// The reset is needed because the iterator lives in the pool and is shared: without it
		// this walk would continue from wherever the last walk stopped.
		pool.ResetIterator();
		while(pool.HasNext()){
			Damage d=pool.GetNextFromIterator();
			if(d.category==DamageCategory.porez){
				porez_count++;
			}
		}
		return porez_count;
	}
	/**
	 * Same walk as GetPorezCount, counting the gematoma category.
	 */
	public int GetGematomaCount(){
		int gematoma_count=0;
		pool.ResetIterator();
		while(pool.HasNext()){
			Damage d=pool.GetNextFromIterator();
			if(d.category==DamageCategory.gematoma){
				gematoma_count++;
			}
		}
		return gematoma_count;
	}
	/**
	 * Same walk as GetPorezCount, counting the ssadina category.
	 */
	public int GetSsadinaCount(){
		int ssadina_count=0;
		pool.ResetIterator();
		while(pool.HasNext()){
			Damage d=pool.GetNextFromIterator();
			if(d.category==DamageCategory.ssadina){
				ssadina_count++;
			}
		}
		return ssadina_count;
	}
	/**
	 * Builds only the empty damage pool; the Regions and the knife pool come later from Init.
	 */
	public Damager(Pony pony)
	{
		this.pony=pony;
		pool=new DamagePool();
	}
	/**
	 * Adds one mark of this category at a random zone, where zone follows the order head, arml,
	 * armr, legl, legr, body given in the comment below. Every zone sets a lifetime of 10 plus
	 * five times TripleMath.Random(), so a Random of 0.5 gives 12.5.
	 */
	public void AddSsadina(){
		Damage d=pool.GetInstance();
		// Every mark sits at the local origin; the Draw methods supply the part's position when
		// drawing.
		d.SetPosition(0, 0);
		d.category = DamageCategory.ssadina;
		int zone = TripleMath.RandomInt(5);
		// When Game.AGE is 0, the mark goes to the head whatever zone was rolled.
		if(Game.AGE==0)
			zone=0;
		/*
		 head
		 arml
		 armr
		 legl
		 legr
		 body
		 */
		if(zone==0){
			// Only head marks get a random rotation of 360 times Random(); the other zones keep 0.
			// In every case the part's own angle is passed separately when drawing.
			d.SetAngle(TripleMath.Random()*360);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.Head;
			// The head uses the same ssadina variants as the body zone, while the four limb zones
			// use the handssadina variants.
			int rnd=TripleMath.RandomInt(3);
			if(rnd==0)
				d.damagetype=DamageType.ssadina0;
			if(rnd==1)
				d.damagetype=DamageType.ssadina1;
			if(rnd==2)
				d.damagetype=DamageType.ssadina2;
			if(rnd==3)
				d.damagetype=DamageType.ssadina3;
		}
		else if(zone==1){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.ArmL;
			// Arms and legs both pick from the handssadina variants by the random index.
			int rnd=TripleMath.RandomInt(5);
			if(rnd==0)
				d.damagetype=DamageType.handssadina0;
			if(rnd==1)
				d.damagetype=DamageType.handssadina1;
			if(rnd==2)
				d.damagetype=DamageType.handssadina2;
			if(rnd==3)
				d.damagetype=DamageType.handssadina3;
			if(rnd==4)
				d.damagetype=DamageType.handssadina4;
			if(rnd==5)
				d.damagetype=DamageType.handssadina5;
		}
		else if(zone==2){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.ArmR;
			int rnd=TripleMath.RandomInt(5);
			if(rnd==0)
				d.damagetype=DamageType.handssadina0;
			if(rnd==1)
				d.damagetype=DamageType.handssadina1;
			if(rnd==2)
				d.damagetype=DamageType.handssadina2;
			if(rnd==3)
				d.damagetype=DamageType.handssadina3;
			if(rnd==4)
				d.damagetype=DamageType.handssadina4;
			if(rnd==5)
				d.damagetype=DamageType.handssadina5;
		}else if(zone==3){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.LegL;
			int rnd=TripleMath.RandomInt(5);
			if(rnd==0)
				d.damagetype=DamageType.handssadina0;
			if(rnd==1)
				d.damagetype=DamageType.handssadina1;
			if(rnd==2)
				d.damagetype=DamageType.handssadina2;
			if(rnd==3)
				d.damagetype=DamageType.handssadina3;
			if(rnd==4)
				d.damagetype=DamageType.handssadina4;
			if(rnd==5)
				d.damagetype=DamageType.handssadina5;
		}else if(zone==4){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.LegR;
			int rnd=TripleMath.RandomInt(5);
			if(rnd==0)
				d.damagetype=DamageType.handssadina0;
			if(rnd==1)
				d.damagetype=DamageType.handssadina1;
			if(rnd==2)
				d.damagetype=DamageType.handssadina2;
			if(rnd==3)
				d.damagetype=DamageType.handssadina3;
			if(rnd==4)
				d.damagetype=DamageType.handssadina4;
			if(rnd==5)
				d.damagetype=DamageType.handssadina5;
		}else if(zone==5){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.Body;
			// The body zone picks from the same ssadina variants as the head.
			int rnd=TripleMath.RandomInt(3);
			if(rnd==0)
				d.damagetype=DamageType.ssadina0;
			if(rnd==1)
				d.damagetype=DamageType.ssadina1;
			if(rnd==2)
				d.damagetype=DamageType.ssadina2;
			if(rnd==3)
				d.damagetype=DamageType.ssadina3;
		}
	}
	/**
	 * Uses the same zone, angle and lifetime scheme as AddSsadina. Only the category and the
	 * variant lists differ: gematoma variants for the head and body, handgematoma variants for the
	 * limbs.
	 */
	public void AddGematoma(){
		Damage d=pool.GetInstance();
		d.SetPosition(0, 0);
		d.category = DamageCategory.gematoma;
		int zone = TripleMath.RandomInt(5);
		// An AGE of 0 again sends the mark to the head.
		if(Game.AGE==0)
			zone=0;
		/*
		 head
		 arml
		 armr
		 legl
		 legr
		 body
		 */
		if(zone==0){
			d.SetAngle(TripleMath.Random()*360);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.Head;
			int rnd=TripleMath.RandomInt(3);
			if(rnd==0)
				d.damagetype=DamageType.gematoma0;
			if(rnd==1)
				d.damagetype=DamageType.gematoma1;
			if(rnd==2)
				d.damagetype=DamageType.gematoma2;
			if(rnd==3)
				d.damagetype=DamageType.gematoma3;
		}
		else if(zone==1){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.ArmL;
			// The limb zones pick from the five handgematoma variants; the head and body choose
			// among four gematoma variants.
			int rnd=TripleMath.RandomInt(4);
			if(rnd==0)
				d.damagetype=DamageType.handgematoma0;
			if(rnd==1)
				d.damagetype=DamageType.handgematoma1;
			if(rnd==2)
				d.damagetype=DamageType.handgematoma2;
			if(rnd==3)
				d.damagetype=DamageType.handgematoma3;
			if(rnd==4)
				d.damagetype=DamageType.handgematoma4;
		}
		else if(zone==2){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.ArmR;
			int rnd=TripleMath.RandomInt(4);
			if(rnd==0)
				d.damagetype=DamageType.handgematoma0;
			if(rnd==1)
				d.damagetype=DamageType.handgematoma1;
			if(rnd==2)
				d.damagetype=DamageType.handgematoma2;
			if(rnd==3)
				d.damagetype=DamageType.handgematoma3;
			if(rnd==4)
				d.damagetype=DamageType.handgematoma4;
		}else if(zone==3){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.LegL;
			int rnd=TripleMath.RandomInt(4);
			if(rnd==0)
				d.damagetype=DamageType.handgematoma0;
			if(rnd==1)
				d.damagetype=DamageType.handgematoma1;
			if(rnd==2)
				d.damagetype=DamageType.handgematoma2;
			if(rnd==3)
				d.damagetype=DamageType.handgematoma3;
			if(rnd==4)
				d.damagetype=DamageType.handgematoma4;
		}else if(zone==4){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.LegR;
			int rnd=TripleMath.RandomInt(4);
			if(rnd==0)
				d.damagetype=DamageType.handgematoma0;
			if(rnd==1)
				d.damagetype=DamageType.handgematoma1;
			if(rnd==2)
				d.damagetype=DamageType.handgematoma2;
			if(rnd==3)
				d.damagetype=DamageType.handgematoma3;
			if(rnd==4)
				d.damagetype=DamageType.handgematoma4;
		}else if(zone==5){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.Body;
			// The body zone shares the gematoma variants with the head.
			int rnd=TripleMath.RandomInt(3);
			if(rnd==0)
				d.damagetype=DamageType.gematoma0;
			if(rnd==1)
				d.damagetype=DamageType.gematoma1;
			if(rnd==2)
				d.damagetype=DamageType.gematoma2;
			if(rnd==3)
				d.damagetype=DamageType.gematoma3;
		}
	}
	/**
	 * Uses the same scheme again. The head and body take the blood variants and the limbs take the
	 * nine handporez variants. The category is porez even when the texture is a blood region, and
	 * that category is what GetPorezCount counts.
	 */
	public void AddPorez(){
		Damage d=pool.GetInstance();
		d.SetPosition(0, 0);
		d.category = DamageCategory.porez;
		int zone = TripleMath.RandomInt(5);
		// An AGE of 0 sends the mark to the head.
		if(Game.AGE==0)
			zone=0;
		/*
		 head
		 arml
		 armr
		 legl
		 legr
		 body
		 */
		if(zone==0){
			d.SetAngle(TripleMath.Random()*360);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.Head;
			int rnd=TripleMath.RandomInt(3);
			if(rnd==0)
				d.damagetype=DamageType.blood0;
			if(rnd==1)
				d.damagetype=DamageType.blood1;
			if(rnd==2)
				d.damagetype=DamageType.blood2;
			if(rnd==3)
				d.damagetype=DamageType.blood3;
		}
		else if(zone==1){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.ArmL;
			// Every limb zone picks among the nine handporez variants by this index.
			int rnd=TripleMath.RandomInt(8);
			if(rnd==0)
				d.damagetype=DamageType.handporez0;
			if(rnd==1)
				d.damagetype=DamageType.handporez1;
			if(rnd==2)
				d.damagetype=DamageType.handporez2;
			if(rnd==3)
				d.damagetype=DamageType.handporez3;
			if(rnd==4)
				d.damagetype=DamageType.handporez4;
			if(rnd==5)
				d.damagetype=DamageType.handporez5;
			if(rnd==6)
				d.damagetype=DamageType.handporez6;
			if(rnd==7)
				d.damagetype=DamageType.handporez7;
			if(rnd==8)
				d.damagetype=DamageType.handporez8;
		}
		else if(zone==2){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.ArmR;
			int rnd=TripleMath.RandomInt(8);
			if(rnd==0)
				d.damagetype=DamageType.handporez0;
			if(rnd==1)
				d.damagetype=DamageType.handporez1;
			if(rnd==2)
				d.damagetype=DamageType.handporez2;
			if(rnd==3)
				d.damagetype=DamageType.handporez3;
			if(rnd==4)
				d.damagetype=DamageType.handporez4;
			if(rnd==5)
				d.damagetype=DamageType.handporez5;
			if(rnd==6)
				d.damagetype=DamageType.handporez6;
			if(rnd==7)
				d.damagetype=DamageType.handporez7;
			if(rnd==8)
				d.damagetype=DamageType.handporez8;
		}else if(zone==3){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.LegL;
			int rnd=TripleMath.RandomInt(8);
			if(rnd==0)
				d.damagetype=DamageType.handporez0;
			if(rnd==1)
				d.damagetype=DamageType.handporez1;
			if(rnd==2)
				d.damagetype=DamageType.handporez2;
			if(rnd==3)
				d.damagetype=DamageType.handporez3;
			if(rnd==4)
				d.damagetype=DamageType.handporez4;
			if(rnd==5)
				d.damagetype=DamageType.handporez5;
			if(rnd==6)
				d.damagetype=DamageType.handporez6;
			if(rnd==7)
				d.damagetype=DamageType.handporez7;
			if(rnd==8)
				d.damagetype=DamageType.handporez8;
		}else if(zone==4){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.LegR;
			int rnd=TripleMath.RandomInt(8);
			if(rnd==0)
				d.damagetype=DamageType.handporez0;
			if(rnd==1)
				d.damagetype=DamageType.handporez1;
			if(rnd==2)
				d.damagetype=DamageType.handporez2;
			if(rnd==3)
				d.damagetype=DamageType.handporez3;
			if(rnd==4)
				d.damagetype=DamageType.handporez4;
			if(rnd==5)
				d.damagetype=DamageType.handporez5;
			if(rnd==6)
				d.damagetype=DamageType.handporez6;
			if(rnd==7)
				d.damagetype=DamageType.handporez7;
			if(rnd==8)
				d.damagetype=DamageType.handporez8;
		}else if(zone==5){
			d.SetAngle(0);
			d.SetPosition(0, 0);
			d.SetTime(10f + TripleMath.Random()*5f);
			d.damageposition=DamagePosition.Body;
			// The body zone shares the blood variants with the head.
			int rnd=TripleMath.RandomInt(3);
			if(rnd==0)
				d.damagetype=DamageType.blood0;
			if(rnd==1)
				d.damagetype=DamageType.blood1;
			if(rnd==2)
				d.damagetype=DamageType.blood2;
			if(rnd==3)
				d.damagetype=DamageType.blood3;
		}
	}
	/**
	 * Draws the head marks at the head position minus the camera point cx, cy. For example, a head
	 * at (300, 200) with the camera at (100, 50) gives px 200 and py 150.
	 */
	public void DrawHeadDamage(Batch batch,float delta,float cx,float cy){
		float px=pony.GetHeadPositionX()-cx;
		float py=pony.GetHeadPositionY()-cy;
		// The body angle is in radians; RadToDeg turns it into the degrees that Damage.Draw
		// receives.
		float ra=pony.b_head.getAngle()*TripleMath.RadToDeg;
		pool.ResetIterator();
		while(pool.HasNext()){
			Damage d=pool.GetNextFromIterator();
			if(d.damageposition==DamagePosition.Head){
				d.Draw(GetRegionByType(d.damagetype), batch, delta,px,py,ra);
			}
		}
	}
	/**
	 * Same walk as the head for the body marks, using the body position and angle. It is the only
	 * walk that passes the extra 0.4f argument to Damage.Draw.
	 */
	public void DrawBodyDamage(Batch batch,float delta,float cx,float cy){
		float px=pony.GetBodyPositionX()-cx;
		float py=pony.GetBodyPositionY()-cy;
		float ra=pony.b_body.getAngle()*TripleMath.RadToDeg;
		pool.ResetIterator();
		while(pool.HasNext()){
			Damage d=pool.GetNextFromIterator();
			if(d.damageposition==DamagePosition.Body){
				d.Draw(GetRegionByType(d.damagetype), batch, delta,px,py,ra,0.4f);
			}
		}
	}
	/**
	 * Starts a knife animation at a random spot near the client centre. x lies from ClientW2() up
	 * to 200 to the right, and y lies within 100 above or below ClientH2(). For example, Random
	 * values of 0.25 and 0.25 give x = ClientW2()+50 and y = ClientH2()-50, with a random rotation
	 * up to 360.
	 */
	public void AddKnifeAnimation(){
		Porez p=porez_pool.GetInstance();
		p.Set(TripleMath.Random()*200f + Game.ClientW2(), TripleMath.Random()*200f - (100f)+Game.ClientH2(), TripleMath.Random()*360f);
	}
	/**
	 * Draws every entry of the knife pool, using that pool's own iterator, which is separate from
	 * the damage pool.
	 */
	public void DrawKnifeAnimation(Batch batch,float delta){
		porez_pool.ResetIterator();
		while(porez_pool.HasNext()){
			Porez p=porez_pool.GetNextFromIterator();
			p.Draw(batch, delta);
		}
	}
	/**
	 * Limb marks are not placed at the limb's own position. A point fixed to the body
	 * (Pony.handloffset) is turned into world space by b_body.getWorldPoint, scaled to pixels by
	 * GameScene.SCALE and then made relative to the camera. The rotation comes from the hand's own
	 * body: 57.29578 is 180/pi, and the left hand takes off 180 degrees, so a hand angle of pi/2
	 * gives 90-180 = -90.
	 */
	public void DrawLHandDamage(Batch batch,float delta,float cx,float cy){
		pool.ResetIterator();
		while(pool.HasNext()){
			Damage d=pool.GetNextFromIterator();
			if(d.damageposition==DamagePosition.ArmL){
				d.Draw(
					GetRegionByType(d.damagetype), 
					batch, 
					delta,
					pony.b_body.getWorldPoint(Pony.handloffset).x * GameScene.SCALE - cx,
					pony.b_body.getWorldPoint(Pony.handloffset).y * GameScene.SCALE - cy,
					pony.b_hand_l.getAngle()*57.29578f -180f,0f,16f
				);
			}
		}
	}
	/**
	 * Uses the same placement as the left hand with Pony.legloffset. The leg angle gets 90 degrees
	 * added, so a leg at angle 0 draws at 90, and the trailing arguments are 6f and 16f.
	 */
	public void DrawLLegDamage(Batch batch,float delta,float cx,float cy){
		pool.ResetIterator();
		while(pool.HasNext()){
			Damage d=pool.GetNextFromIterator();
			if(d.damageposition==DamagePosition.LegL){
				d.Draw(
					GetRegionByType(d.damagetype), 
					batch, 
					delta,
					pony.b_body.getWorldPoint(Pony.legloffset).x * GameScene.SCALE - cx,
					pony.b_body.getWorldPoint(Pony.legloffset).y * GameScene.SCALE - cy,
					pony.b_leg_l.getAngle()*57.29578f +90f,6f,16f
				);
			}
		}
	}
	/**
	 * Differs from the left leg only in the legroffset point, the b_leg_r angle and a last
	 * argument of 8f instead of 16f.
	 */
	public void DrawRLegDamage(Batch batch,float delta,float cx,float cy){
		pool.ResetIterator();
		while(pool.HasNext()){
			Damage d=pool.GetNextFromIterator();
			if(d.damageposition==DamagePosition.LegR){
				d.Draw(
					GetRegionByType(d.damagetype), 
					batch, 
					delta,
					pony.b_body.getWorldPoint(Pony.legroffset).x * GameScene.SCALE - cx,
					pony.b_body.getWorldPoint(Pony.legroffset).y * GameScene.SCALE - cy,
					pony.b_leg_r.getAngle()*57.29578f +90f,6f,8f
				);
			}
		}
	}
	/**
	 * Uses the same placement as the left hand with handroffset. Unlike the left hand, the angle
	 * is used without the 180-degree shift.
	 */
	public void DrawRHandDamage(Batch batch,float delta,float cx,float cy){
		pool.ResetIterator();
		while(pool.HasNext()){
			Damage d=pool.GetNextFromIterator();
			if(d.damageposition==DamagePosition.ArmR){
				d.Draw(
					GetRegionByType(d.damagetype), 
					batch, 
					delta,
					pony.b_body.getWorldPoint(Pony.handroffset).x * GameScene.SCALE - cx,
					pony.b_body.getWorldPoint(Pony.handroffset).y * GameScene.SCALE - cy,
					pony.b_hand_r.getAngle()*57.29578f,0f,16f
				);
			}
		}
	}
	/**
	 * Returns the Region field that Init loaded for the stored type. A type not listed here
	 * returns null, and every result is null until Init has run.
	 */
	private Region GetRegionByType(DamageType t){
		if(t==DamageType.ssadina0)
			return ssadina0;
		else if(t==DamageType.ssadina1)
			return ssadina1;
		else if(t==DamageType.ssadina2)
			return ssadina2;
		else if(t==DamageType.ssadina3)
			return ssadina3;
		else if(t==DamageType.blood0)
			return blood0;
		else if(t==DamageType.blood1)
			return blood1;
		else if(t==DamageType.blood2)
			return blood2;
		else if(t==DamageType.blood3)
			return blood3;
		else if(t==DamageType.handssadina0)
			return handssadina0;
		else if(t==DamageType.handssadina1)
			return handssadina1;
		else if(t==DamageType.handssadina2)
			return handssadina2;
		else if(t==DamageType.handssadina3)
			return handssadina3;
		else if(t==DamageType.handssadina4)
			return handssadina4;
		else if(t==DamageType.handssadina5)
			return handssadina5;
		else if(t==DamageType.handporez0)
			return handporez0;
		else if(t==DamageType.handporez1)
			return handporez1;
		else if(t==DamageType.handporez2)
			return handporez2;
		else if(t==DamageType.handporez3)
			return handporez3;
		else if(t==DamageType.handporez4)
			return handporez4;
		else if(t==DamageType.handporez5)
			return handporez5;
		else if(t==DamageType.handporez6)
			return handporez6;
		else if(t==DamageType.handporez7)
			return handporez7;
		else if(t==DamageType.handporez8)
			return handporez8;
		else if(t==DamageType.gematoma0)
			return gematoma0;
		else if(t==DamageType.gematoma1)
			return gematoma1;
		else if(t==DamageType.gematoma2)
			return gematoma2;
		else if(t==DamageType.gematoma3)
			return gematoma3;
		else if(t==DamageType.handgematoma0)
			return handgematoma0;
		else if(t==DamageType.handgematoma1)
			return handgematoma1;
		else if(t==DamageType.handgematoma2)
			return handgematoma2;
		else if(t==DamageType.handgematoma3)
			return handgematoma3;
		else if(t==DamageType.handgematoma4)
			return handgematoma4;
		else
			return null;
	}
	/**
	 * Looks up every Region by name in the atlas registered as "blood" and then builds the knife
	 * pool from the same manager. It must run before any Draw or knife call. Calling it again
	 * reloads the Regions and replaces porez_pool, so knife animations already started are
	 * dropped.
	 */
	public void Init(TripleManager assets){
		Atlas atlas=assets.GetAtlas("blood");
		ssadina0=atlas.GetRegionByName("ssadina0");
		ssadina1=atlas.GetRegionByName("ssadina1");
		ssadina2=atlas.GetRegionByName("ssadina2");
		ssadina3=atlas.GetRegionByName("ssadina3");
		blood0=atlas.GetRegionByName("blood0");
		blood1=atlas.GetRegionByName("blood1");
		blood2=atlas.GetRegionByName("blood2");
		blood3=atlas.GetRegionByName("blood3");
		handssadina0=atlas.GetRegionByName("handssadina0");
		handssadina1=atlas.GetRegionByName("handssadina1");
		handssadina2=atlas.GetRegionByName("handssadina2");
		handssadina3=atlas.GetRegionByName("handssadina3");
		handssadina4=atlas.GetRegionByName("handssadina4");
		handssadina5=atlas.GetRegionByName("handssadina5");
		handporez0=atlas.GetRegionByName("handporez0");
		handporez1=atlas.GetRegionByName("handporez1");
		handporez2=atlas.GetRegionByName("handporez2");
		handporez3=atlas.GetRegionByName("handporez3");
		handporez4=atlas.GetRegionByName("handporez4");
		handporez5=atlas.GetRegionByName("handporez5");
		handporez6=atlas.GetRegionByName("handporez6");
		handporez7=atlas.GetRegionByName("handporez7");
		handporez8=atlas.GetRegionByName("handporez8");
		gematoma0=atlas.GetRegionByName("gematoma0");
		gematoma1=atlas.GetRegionByName("gematoma1");
		gematoma2=atlas.GetRegionByName("gematoma2");
		gematoma3=atlas.GetRegionByName("gematoma3");
		handgematoma0=atlas.GetRegionByName("handgematoma0");
		handgematoma1=atlas.GetRegionByName("handgematoma1");
		handgematoma2=atlas.GetRegionByName("handgematoma2");
		handgematoma3=atlas.GetRegionByName("handgematoma3");
		handgematoma4=atlas.GetRegionByName("handgematoma4");
		// The knife pool is built last, from the same TripleManager as the atlas.
		porez_pool=new PorezPool(assets);
	}
}
