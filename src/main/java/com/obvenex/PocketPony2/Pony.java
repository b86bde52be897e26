/*
 * Simulates and draws a ragdoll pony. The constructor builds Box2D bodies for the body, head, two
 * legs, two hands and a sensor tail, plus two static anchor bodies. Init then loads sounds and
 * atlas regions, and Draw runs once per frame: it advances timers, pins the anchors for the
 * current PonyState and paints the sprites back to front. The mouth is a small state machine:
 * SetMouthState picks MOUTH_STATE, mood_region and white_color and arms mouth_timer, and DrawMouth
 * counts that timer down and asks for Normal again when it expires. Needs, age, race and colours
 * are static Game fields that feeding, water, hits, the toilet and sleep change and that GetMood
 * turns into a face.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import triple.gdx.Animation;
import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.Touch;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

/**
 * Per-pony state lives in the instance fields at the end of the class. The local offset vectors
 * are static, so every Pony instance shares them. The cloth flag builds a copy that skips
 * UpdateKal, damage overlays and mood rules, and create skips sounds and store accessories.
 */
public class Pony extends GameObject
{
	
	public boolean IsCloth()
	{
		return cloth;
	}
	
	/**
	 * Pushes the whole ragdoll except the tail by giving six bodies the same impulse. Each impulse
	 * acts at the body's world centre rather than at each part's own centre, so the head and limbs
	 * also get a spin that grows with their distance from it. The true flag wakes them.
	 */
	public void ApplyImpleToAllPony(float x, float y)
	{
		b_head.applyLinearImpulse(x, y, b_body.getWorldCenter().x, b_body.getWorldCenter().y, true);
		b_body.applyLinearImpulse(x, y, b_body.getWorldCenter().x, b_body.getWorldCenter().y, true);
		b_hand_l.applyLinearImpulse(x, y, b_body.getWorldCenter().x,
				b_body.getWorldCenter().y, true);
		b_hand_r.applyLinearImpulse(x, y, b_body.getWorldCenter().x,
				b_body.getWorldCenter().y, true);
		b_leg_l.applyLinearImpulse(x, y, b_body.getWorldCenter().x, b_body.getWorldCenter().y, true);
		b_leg_r.applyLinearImpulse(x, y, b_body.getWorldCenter().x, b_body.getWorldCenter().y, true);
	}
	
	/**
	 * Called from SetMouthState while the pony is neither cloth nor create. Below 100 stamina an
	 * event is certain; below 400 it happens when RandomInt(100) is under 2. An adult hands it to
	 * gamescene.AddKal. A baby (AGE 0) instead sets is_kal_in_place, which makes Draw emit smoke,
	 * and adds 4 to kal_delay, which OnWaterHit lowers again.
	 */
	private void UpdateKal()
	{
		// The two checks are independent. From STAMINA 50 a Random of 0 gives 350, still under
		// 400, so the chance-based branch below can also fire in the same call.
		if (Game.STAMINA < 100)
		{
			// Только у взрослой лошади
			if (Game.AGE > 0)
			{
				gamescene.AddKal();
			}else
			{
				is_kal_in_place = true;
				kal_delay += 4;
			}
			// Refills STAMINA by 300 plus Random()*100, for example 350 for a Random of 0.5, which
			// lifts it well above the 100 trigger.
			Game.STAMINA += TripleMath.Random()*100+300;
		}

		if (Game.STAMINA < 400)
		{
			if (TripleMath.RandomInt(100)<2)
			{
				if (Game.AGE > 0)
				{
					gamescene.AddKal();
				}else
				{
					is_kal_in_place = true;
					kal_delay += 4;
				}
				// Smaller refill of Random()*300+100, for example 250 for a Random of 0.5.
				Game.STAMINA += TripleMath.Random()*300+100;
			}
		}
	}
	
	/**
	 * Chooses the mouth for the requested state. Cloth ponies ignore the state and roll a happy or
	 * normal mouth. Otherwise a new state is accepted once mouth_timer has run out, so callers
	 * that must win (EatItem, OnHeadHit, Sleep) zero mouth_timer first. Joy, Palec and Normal are
	 * stored as MOUTH_STATE Normal, where DrawMouth shows mood_region. WantToEat, Eat,
	 * WantToSleep, Hit and Hit2 are stored as given, and DrawMouth picks their region itself.
	 */
	public void SetMouthState(MouthState state)
	{
		// Joy resets mouth_delay and MOOD before any gating, so these two fields change even when
		// mouth_timer blocks the rest.
		if (state == MouthState.Joy)
		{
			mouth_delay = 2;
			MOOD = Mood.Neutral;
		}
		// Cloth branch: MOOD is pinned to VeryHappy and the mouth is rerolled when its 3 timer
		// units are used up.
		if (cloth)
		{
			MOOD = Mood.VeryHappy;
			mouth_timer = 3;
			int rnd = TripleMath.RandomInt(3);
			if (rnd == 1)
			{
				white_color = true;
				mood_region = mouth_happy;
			}
			if (rnd == 0)
			{
				white_color = true;
				mood_region = mouth_happy2;
			}
			if (rnd == 2)
			{
				white_color = false;
				mood_region = mouth_normal;
			}
			if (rnd == 3)
			{
				white_color = false;
				mood_region = mouth_normal_2;
			}
			
		}else
		{
			// !cloth already holds in this branch; the create check keeps create ponies out of
			// UpdateKal.
			if (!cloth && !create)
			{
				UpdateKal();
			}
			// mouth_timer is lowered both in UpdateAnimations and in DrawMouth during one Draw. At
			// a delta of 0.016 it therefore falls by 0.032 a frame, so a timer of 4 lasts about 2
			// seconds.
			if (mouth_timer<=0)
			{
				MOUTH_STATE = state;
				white_color = false;
				// WantToEat leaves mood_region alone; DrawMouth draws mouth_want_eat from
				// MOUTH_STATE.
				if (state == MouthState.WantToEat)
				{
					mouth_timer = 2;
				}else
				if (state == MouthState.Eat)
				{
					// Eat holds for 4 timer units. While MOUTH_STATE stays Eat, DrawMouth draws
					// the eat animation instead of mood_region.
					mouth_timer = 4;
					mood_region = mouth_want_eat;
					white_color = false;
				}else
				if (state == MouthState.WantToSleep)
				{
					mouth_timer = 2;
					mood_region = mouth_want_sleep;
					white_color = false;
					MOUTH_STATE = state;
				}else
				{
					if (state == MouthState.Joy)
					{
						// Joy is stored as Normal so that DrawMouth shows the chosen mood_region
						// and so that PlaySmeh, which demands Normal, can play.
						MOUTH_STATE = MouthState.Normal;
						mouth_timer = 4;
						int rnd = TripleMath.RandomInt(2);
						if (rnd == 1)
						{
							white_color = true;
							mood_region = mouth_happy;
							PlaySmeh();
						}
						if (rnd == 0)
						{
							white_color = true;
							mood_region = mouth_happy2;
							PlaySmeh();
						}
						if (rnd == 2)
						{
							mood_region = mouth_bubik;
							eyes.SetMeshok(true, 4);
						}
					}
					
					if (state == MouthState.Palec)
					{
						
						// Palec zeroes mouth_timer, so the next DrawMouth asks for Normal at once
						// and a mood-based mouth replaces this one. palecdelay is reset for the
						// hrap check in Sleep.
						palecdelay = 0;
						MOUTH_STATE = MouthState.Normal;
						mouth_timer = 0;
						int rnd = TripleMath.RandomInt(2);
						if (rnd == 1)
						{
							white_color = true;
							mood_region = mouth_happy;
						}
						if (rnd == 0)
						{
							white_color = true;
							mood_region = mouth_happy2;
						}
						if (rnd == 2)
						{
							mood_region = mouth_bubik;
							
							eyes.SetMeshok(true, 0);
						}
					}
					
					if (state == MouthState.Normal)
					{
						// Normal derives the face from GetMood and stores it in MOOD, which
						// DrawMouth reads for the shake, AddCry and breath sounds.
						mouth_timer = 4;
						Mood mood = GetMood();
						MOOD = mood;
						if (mood == Mood.Neutral)
						{
							int rnd = TripleMath.RandomInt(4);
							if (rnd == 0)
							{
								mood_region = mouth_normal;
							}
							if (rnd == 1)
							{
								white_color = false;
								mood_region = mouth_normal_4;
							}
							if (rnd == 2)
							{
								white_color = false;
								mood_region = mouth_normal_2;
							}
							if (rnd == 4)
							{
								white_color = false;
								mood_region = mouth_hm;
							}
							if (rnd == 3)
							{
								mood_region = mouth_um;
								
								eyes.SetMeshok(true, 2);
							}
						}
						if (mood == Mood.VeryHappy)
						{
							int rnd = TripleMath.RandomInt(4);
							if (rnd == 1)
							{
								white_color = true;
								mood_region = mouth_happy;
								PlaySmeh();
							}
							if (rnd == 0)
							{
								white_color = true;
								mood_region = mouth_happy2;
								PlaySmeh();
							}
							if (rnd == 2)
							{
								mood_region = mouth_normal;
							}
							if (rnd == 3)
							{
								mood_region = mouth_normal_2;
							}
							if (rnd == 4)
							{
								mood_region = mouth_bubik;
								eyes.SetMeshok(true, 4);
							}
						}
						// Both Cry faces are drawn untinted (white_color true).
						if (mood == Mood.Cry)
						{
							int rnd = TripleMath.RandomInt(1);
							if (rnd == 0)
							{
								mood_region = mouth_cry2;
								white_color = true;
							}
							if (rnd == 1)
							{
								mood_region = mouth_normal_3;
								white_color = true;
							}
						}
						// Duying sets mouth_hit here, and DrawMouth also forces mouth_hit while
						// MOOD is Duying.
						if (mood == Mood.Duying)
						{
							mood_region = mouth_hit;
						}
						// A sleeping pony keeps mouth_normal whatever the mood, and loses the
						// white tint.
						if (IsSlipping())
						{
							white_color = false;
							mood_region = mouth_normal;
						}
					}else
					if (state == MouthState.Hit)
					{
						// Hit and Hit2 do not touch mood_region. DrawMouth draws mouth_hit or
						// mouth_cry for them with a small shake.
						mouth_timer = 4;
					}else
					if (state == MouthState.Hit2)
					{
						white_color = true;
						mouth_timer = 3;
					}
					
				}
			}
		}
	}
	/**
	 * Plays one of the fourteen smeh sounds picked by RandomInt(13). Nothing plays while asleep,
	 * with an item in the mouth or with a MOUTH_STATE other than Normal. The Joy branch of
	 * SetMouthState sets Normal before calling, and in the Normal branch the state is already
	 * Normal.
	 */
	private void PlaySmeh()
	{
		if (!IsSlipping() && item_in_mouth == null && MOUTH_STATE == MouthState.Normal)
		{
			int rnd = TripleMath.RandomInt(13);
			if (rnd == 1)
			{
				Game.Play(smeh_1);
			}
			if (rnd == 0)
			{
				Game.Play(smeh_2);
			}
			if (rnd == 2)
			{
				Game.Play(smeh_3);
			}
			if (rnd == 3)
			{
				Game.Play(smeh_4);
			}
			if (rnd == 4)
			{
				Game.Play(smeh_5);
			}
			if (rnd == 5)
			{
				Game.Play(smeh_6);
			}
			if (rnd == 6)
			{
				Game.Play(smeh_7);
			}
			if (rnd == 7)
			{
				Game.Play(smeh_8);
			}
			if (rnd == 8)
			{
				Game.Play(smeh_9);
			}
			if (rnd == 9)
			{
				Game.Play(smeh_10);
			}
			if (rnd == 10)
			{
				Game.Play(smeh_11);
			}
			if (rnd == 11)
			{
				Game.Play(smeh_12);
			}
			if (rnd == 12)
			{
				Game.Play(smeh_13);
			}
			if (rnd == 13)
			{
				Game.Play(smeh_14);
			}
		}
	}
	public PonyState GetState()
	{
		return STATE;
	}
	/**
	 * Applies a force to the head at world point (0, 0), scaled by 1/400.
	 * OnWaterHit's largest sideways value, 250, becomes 0.625.
	 */
	public void ApplyForce(float x, float y)
	{
		b_head.applyForce(x/100/4, y/100/4, 0, 0, false);
	}
	
	/**
	 * Switches PonyState and the anchor that holds the head. Any state other than Normal activates
	 * anchor, and Draw then moves it each frame to the spot that state needs. For Drag and the
	 * prop states the anchor first jumps 1 world unit from the body centre toward the head side.
	 * This matters for Drag because Draw eases an already active anchor from where it stands
	 * toward the touch point.
	 */
	public void SetState(PonyState state)
	{
		if (state == PonyState.Bath)
		{
			// Bath calls gamescene.AddKaplya 20 times at once.
			for (int i=0;i<20;i++)
			{
				gamescene.AddKaplya();
			}
		}
		if (state != PonyState.Normal)
		{
			anchor.setActive(true);
			STATE = state;
		}
		if (state == PonyState.Normal)
		{
			
			// Leaving Drag keeps anchor active. Draw's fallback branch then sees it once, applies
			// the last drag step px, py as a throw force and switches it off.
			if (STATE != PonyState.Drag)
			{
				anchor.setActive(false);
			}
			STATE = state;
			// Only the eyes are woken through SetResnicaSleep; is_slipping is left as it is.
			eyes.SetResnicaSleep(false);
		}
		if (state == PonyState.Drag)
		{
			
			anchor.setTransform(b_body.getWorldCenter().x,
					b_body.getWorldCenter().y - 1, 0);
			STATE = state;
		}
		if (state == PonyState.Kacheli)
		{
			
			anchor.setTransform(b_body.getWorldCenter().x,
					b_body.getWorldCenter().y - 1, 0);
			STATE = state;
		}
		if (state == PonyState.Gorka)
		{
			anchor.setTransform(b_body.getWorldCenter().x,
					b_body.getWorldCenter().y - 1, 0);
			STATE = state;
		}
		if (state == PonyState.Batut)
		{
			anchor.setTransform(b_body.getWorldCenter().x,
					b_body.getWorldCenter().y - 1, 0);
			STATE = state;
		}
		if (state == PonyState.BatutGo)
		{
			anchor.setTransform(b_body.getWorldCenter().x,
					b_body.getWorldCenter().y - 1, 0);
			STATE = state;
		}
	}
	/**
	 * Saves Game.AGE and picks the collision filter of the four limb fixtures. Babies get category
	 * 4 and older ponies category 1, both with mask 2. Box2D lets two fixtures touch only if each
	 * mask contains the other's category, so the category decides which other fixtures the limbs
	 * meet. get(0) relies on CreateRagdoll giving each limb one fixture. Cloth limbs keep filter2
	 * from CreateRagdoll.
	 */
	public void SetAge()
	{
		Game.SaveInt("AGE", Game.AGE);
		if (!cloth)
		{
			if (Game.AGE == 0)
			{
				b_hand_l.getFixtureList().get(0).setFilterData(invisfilter);
				b_hand_r.getFixtureList().get(0).setFilterData(invisfilter);
				b_leg_l.getFixtureList().get(0).setFilterData(invisfilter);
				b_leg_r.getFixtureList().get(0).setFilterData(invisfilter);
			}
			if (Game.AGE > 0)
			{
				b_hand_l.getFixtureList().get(0).setFilterData(normalfilter);
				b_hand_r.getFixtureList().get(0).setFilterData(normalfilter);
				b_leg_l.getFixtureList().get(0).setFilterData(normalfilter);
				b_leg_r.getFixtureList().get(0).setFilterData(normalfilter);
			}
		}
	}
	
	/**
	 * True while a touch lands within 100 pixels of the head centre. The touch is divided by ZOOM,
	 * reduced by (ZOOM - MIN_ZOOM)*touch/4 and shifted by the camera offset. With ZOOM equal to
	 * MIN_ZOOM and 1, a touch at (300, 200) with offsets (50, 0) tests (350, 200). The head's x is
	 * converted with SCALE and its y with a factor of 100.
	 */
	public boolean IsTouched(float offsetx, float offsety)
	{
		return Touch.IsTouched()
				&& TripleMath.Distance(
						Touch.X()/GameScene.ZOOM - (GameScene.ZOOM-GameScene.MIN_ZOOM)*Touch.X()/4 + offsetx,
						Touch.Y()/GameScene.ZOOM - (GameScene.ZOOM-GameScene.MIN_ZOOM)*Touch.Y()/4 + offsety,
						b_head.getWorldCenter().x * GameScene.SCALE,
						b_head.getWorldCenter().y * 100) < 100;
	}
	
	/**
	 * Draws the accessory region from gamescene at its local offset on the head, at scale 0.6,
	 * turned with the head; 57.29578 converts Box2D radians to degrees. It is skipped when
	 * CURRENT_BANT is 0, in create mode or when the scene returns no region.
	 */
	private void DrawBackAccess(Batch batch, float delta, float offsetx, float offsety)
	{
		batch.SetWhiteColor();
		if (Game.CURRENT_BANT > 0 && !create)
		{
			Region region = gamescene.GetAccessRegion();
			Vector2 offset = gamescene.GetAccessOffset();
			if (region != null)
			{
				batch.DrawRegionCentered(region, b_head.getWorldPoint(offset).x
						* GameScene.SCALE - offsetx, b_head.getWorldPoint(offset).y * GameScene.SCALE - offsety, 0.6f, 0.6f,
						b_head.getAngle() * 57.29578f);
			}
		}
	}
	
	/**
	 * Same scheme as DrawBackAccess, keyed by CURRENT_BUSES and fixed to the body instead of the
	 * head.
	 */
	private void DrawBusesAccess(Batch batch, float delta, float offsetx, float offsety)
	{
		batch.SetWhiteColor();
		if (Game.CURRENT_BUSES > 0 && !create)
		{
			Region region = gamescene.GetBusesRegion();
			Vector2 offset = gamescene.GetBusesOffset();
			if (region != null)
			{
				batch.DrawRegionCentered(region, b_body.getWorldPoint(offset).x
						* GameScene.SCALE - offsetx, b_body.getWorldPoint(offset).y * GameScene.SCALE - offsety, 0.6f, 0.6f,
						b_body.getAngle() * 57.29578f);
			}
		}
	}
	
	/**
	 * Same scheme on the head, keyed by CURRENT_HAT.
	 */
	private void DrawHat(Batch batch, float delta, float offsetx, float offsety)
	{
		batch.SetWhiteColor();
		if (Game.CURRENT_HAT > 0 && !create)
		{
			Region region = gamescene.GetHatRegion();
			Vector2 offset = gamescene.GetHatOffset();
			if (region != null)
			{
				batch.DrawRegionCentered(region, b_head.getWorldPoint(offset).x * GameScene.SCALE
						- offsetx, b_head.getWorldPoint(offset).y * GameScene.SCALE - offsety, 0.6f, 0.6f,
						b_head.getAngle() * 57.29578f);
			}
		}
	}
	
	/**
	 * Same scheme on the head, keyed by CURRENT_GLASSES.
	 */
	private void DrawGlassesAccess(Batch batch, float delta, float offsetx, float offsety)
	{
		batch.SetWhiteColor();
		if (Game.CURRENT_GLASSES > 0 && !create)
		{
			Region region = gamescene.GetGlassesRegion();
			Vector2 offset = gamescene.GetGlassesOffset();
			if (region != null)
			{
				batch.DrawRegionCentered(region, b_head.getWorldPoint(offset).x
						* GameScene.SCALE - offsetx, b_head.getWorldPoint(offset).y * GameScene.SCALE - offsety, 0.6f, 0.6f,
						b_head.getAngle() * 57.29578f);
			}
		}
	}
	
	/**
	 * Same scheme on the head, but region and offset come from gamescene.hair_store and the key is
	 * CURRENT_MOUTH.
	 */
	private void DrawMouthAccess(Batch batch, float delta, float offsetx, float offsety)
	{
		batch.SetWhiteColor();
		if (Game.CURRENT_MOUTH > 0 && !create)
		{
			Region region = gamescene.hair_store.GetMouthRegion();
			Vector2 offset = gamescene.hair_store.GetMouthOffset();
			if (region != null)
			{
				batch.DrawRegionCentered(region, b_head.getWorldPoint(offset).x * GameScene.SCALE
						- offsetx, b_head.getWorldPoint(offset).y * GameScene.SCALE - offsety, 0.6f, 0.6f,
						b_head.getAngle() * 57.29578f);
			}
		}
	}
	
	/**
	 * Draws the held item and drives its timed effects. It runs after DrawMouth and rewrites
	 * MOUTH_STATE each frame, so while an item is held the mouth state follows the item type.
	 * Without an item, or in create mode, it does nothing.
	 */
	private void DrawMouthItem(Batch batch, float delta, float offsetx, float offsety)
	{
		if (item_in_mouth != null && !create)
		{
			if (item_in_mouth instanceof ISoska)
			{
				MOUTH_STATE = MouthState.Soska;
				// For an ISoska, mouth_delay cycles between 0 and 1: below 0.5 region2 is drawn,
				// above it region3, so the two frames swap every half second. soska_timer plays a
				// pisk sound about once a second.
				mouth_delay += delta;
				soska_timer -= delta;
				if (soska_timer <= 0)
				{
					soska_timer += 1;
					if (TripleMath.RandomInt(1) == 1)
					{
						Game.Play(pisk1);
					}else
					{
						Game.Play(pisk2);
					}
				}
				if (mouth_delay > 1)
				{
					mouth_delay -= 1;
				}
				
				ISoska soska = (ISoska) item_in_mouth;
				Region region;
				if (mouth_delay < 0.5f)
				{
					region = soska.region2;
				}else
				{
					region = soska.region3;
				}
				batch.DrawRegionCentered(region, b_head.getWorldPoint(mouthoffset).x * GameScene.SCALE
						- offsetx, b_head.getWorldPoint(mouthoffset).y * GameScene.SCALE - offsety,
						b_head.getAngle() * 57.29578f);
			}
			if (item_in_mouth instanceof IPoilnik)
			{
				MOUTH_STATE = MouthState.Poilnik;
				IPoilnik poilnik = (IPoilnik) item_in_mouth;
				batch.DrawRegionCentered(poilnik.region2, b_head.getWorldPoint(mouthoffset).x
						* GameScene.SCALE - offsetx, b_head.getWorldPoint(mouthoffset).y * GameScene.SCALE - offsety,
						b_head.getAngle() * 57.29578f);
			}
			// A full IPoilnikFull is drawn with a y scale of 0.25 + 0.75 + Sin(timer*8)*0.25,
			// which for Sin values from -1 to 1 pulses between 0.75 and 1.25.
			if (item_in_mouth instanceof IPoilnikFull)
			{
				MOUTH_STATE = MouthState.PoilnikFull;
				IPoilnikFull poilnik = (IPoilnikFull) item_in_mouth;
				batch.DrawRegionCentered(poilnik.region2, b_head.getWorldPoint(mouthoffset).x
						* GameScene.SCALE - offsetx, b_head.getWorldPoint(mouthoffset).y * GameScene.SCALE - offsety, 1,
						0.25f + (0.75f + TripleMath.Sin(GameScene.timer * 8) * 0.25f),
						b_head.getAngle() * 57.29578f);
				
				drink_timer -= delta;
				if (drink_timer <= 0)
				{
					drink_timer += 1;
					Game.Play(drink);
				}
				// Once mouth_delay passes 4, the held item is replaced by inventory item 1,
				// MOUTH_STATE becomes Poilnik and OnDrinkEnd runs; mouth_delay restarts at 0.
				mouth_delay += delta;
				if (mouth_delay > 4)
				{
					mouth_delay = 0;
					MOUTH_STATE = MouthState.Poilnik;
					item_in_mouth = gamescene.inventory.GetItem(1);
					OnDrinkEnd();
				}
			}
		}
	}
	
	private void OnDrinkEnd()
	{
		// Passes 85 to Game.AddHungry when a drink finishes.
		Game.AddHungry(70 + 15);
	}
	
	/**
	 * Builds the physics pony around pixel point (x, y). Pixels become Box2D units by dividing by
	 * GameScene.SCALE, and a smaller y lies toward the head. The parts are a circle body, a circle
	 * head 50 px up, two thin box legs, a sensor tail and two box hands, linked by limited
	 * revolute joints, plus a static anchor jointed to the head and a static anchor2 tied to the
	 * body by a distance joint. Cloth builds give each part filter2 and ContactType.None;
	 * otherwise each fixture carries its part's ContactType as user data.
	 */
	private void CreateRagdoll(float x, float y, boolean cloth)
	{
		
		float density = 1f;
		float friction = 0.5f;
		
		// filter2 has category 1 and mask 2. It is used for cloth parts and for the cloth anchors.
		Filter filter2 = new Filter();
		filter2.categoryBits = 1;
		filter2.maskBits = 2;
		
		// Body
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// allowSleep false keeps Box2D from putting a resting part to sleep; this definition is
		// dynamic for the body.
		bodyDef.allowSleep = false;
		
		// Circle shape.
		CircleShape bodyshape = new CircleShape();
		bodyshape.setRadius(0.24f);
		
		// Fixture defenition.
		FixtureDef bodyFixtureDef = new FixtureDef();
		bodyFixtureDef.shape = bodyshape;
		bodyFixtureDef.density = density;
		
		bodyDef.position.set(x / GameScene.SCALE, y / GameScene.SCALE);
		bodyDef.fixedRotation = false;
		
		b_body = world.createBody(bodyDef);
		Fixture fixture = b_body.createFixture(bodyFixtureDef);
		if (cloth)
		{
			fixture.setFilterData(filter2);
			fixture.setUserData(ContactType.None);
		}else
		{
			fixture.setUserData(ContactType.Body);
		}
		
		// Head
		BodyDef bodyDef1 = new BodyDef();
		bodyDef1.type = BodyDef.BodyType.DynamicBody;
		bodyDef1.allowSleep = false;
		
		CircleShape bodyshape1 = new CircleShape();
		bodyshape1.setRadius(0.36f);
		
		// Fixture defenition.
		FixtureDef bodyFixtureDef1 = new FixtureDef();
		bodyFixtureDef1.shape = bodyshape1;
		// The head uses a quarter of the density of the other parts.
		bodyFixtureDef1.density = density / 4;
		bodyFixtureDef1.friction = friction;
		
		bodyDef1.position.set(x / GameScene.SCALE, (y - 50) / GameScene.SCALE);
		bodyDef1.fixedRotation = false;
		
		b_head = world.createBody(bodyDef1);
		Fixture fixture2 = b_head.createFixture(bodyFixtureDef1);
		if (cloth)
		{
			fixture2.setFilterData(filter2);
			fixture2.setUserData(ContactType.None);
		}else
		{
			fixture2.setUserData(ContactType.Head);
		}
		
		// joint
		RevoluteJointDef rjd = new RevoluteJointDef();
		
		rjd.enableLimit = true;
		rjd.collideConnected = false;
		// Neck limit of ±0.349 rad, which is ±20 degrees, around a pivot 30 px above the body
		// centre.
		rjd.lowerAngle = -0.3490659f;
		rjd.upperAngle = 0.3490659f;
		
		Vector2 worldAxis = new Vector2(x / GameScene.SCALE, (y - 30) / GameScene.SCALE);
		rjd.initialize(b_body, b_head, worldAxis);
		
		world.createJoint(rjd);
		
		// Right Leg
		PolygonShape leg_shape = new PolygonShape();
		leg_shape.setAsBox(0.04f, 0.15f);
		
		// bodyDef1 and bodyFixtureDef1 are reused for every limb, so earlier settings carry over.
		// For example, the right hand sets angularDamping to 0 and the left hand inherits it.
		bodyFixtureDef1.shape = leg_shape;
		bodyFixtureDef1.density = density;
		bodyFixtureDef1.friction = friction;
		
		bodyDef1.position.set((x + legoffx) / GameScene.SCALE,
				(y + legoffy) / GameScene.SCALE);
		bodyDef1.angularDamping = 2.0f;
		bodyDef1.allowSleep = false;
		
		b_leg_r = world.createBody(bodyDef1);
		fixture = b_leg_r.createFixture(bodyFixtureDef1);
		if (cloth)
		{
			fixture.setFilterData(filter2);
			fixture.setUserData(ContactType.None);
		}else
		{
			fixture.setUserData(ContactType.Leg_R);
		}
		rjd = new RevoluteJointDef();
		
		rjd.enableLimit = true;
		rjd.collideConnected = false;
		// The right leg swings between -80 and -40 degrees; the left leg mirrors it at 40 to 80.
		rjd.lowerAngle = -1.396263f;
		rjd.upperAngle = -0.6981317f;
		rjd.enableMotor = true;
		rjd.initialize(b_body, b_leg_r, new Vector2((x + legoffx)
				/ GameScene.SCALE, (y + legoffy) / GameScene.SCALE));
		
		world.createJoint(rjd);
		
		// Left Leg
		PolygonShape leg_shape_l = new PolygonShape();
		leg_shape_l.setAsBox(0.04f, 0.15f);
		
		bodyFixtureDef1.shape = leg_shape_l;
		bodyFixtureDef1.density = density;
		bodyFixtureDef1.friction = friction;
		
		bodyDef1.position.set((x - legoffx) / GameScene.SCALE, (y + legoffy) / GameScene.SCALE);
		
		bodyDef1.angularDamping = 2.0f;
		bodyDef1.allowSleep = false;
		
		b_leg_l = world.createBody(bodyDef1);
		fixture = b_leg_l.createFixture(bodyFixtureDef1);
		
		if (cloth)
		{
			fixture.setFilterData(filter2);
			fixture.setUserData(ContactType.None);
		}else
		{
			fixture.setUserData(ContactType.Leg_L);
		}
		
		rjd = new RevoluteJointDef();
		
		rjd.enableLimit = true;
		rjd.collideConnected = false;
		rjd.enableMotor = true;
		rjd.lowerAngle = 0.6981317f;
		rjd.upperAngle = 1.396263f;
		
		rjd.initialize(b_body, b_leg_l, new Vector2(
				(x - legoffx) / GameScene.SCALE, (y + legoffy) / GameScene.SCALE));
		world.createJoint(rjd);
		
		//Tail
		PolygonShape tail_shape = new PolygonShape();
		tail_shape.setAsBox(0.04f, 0.15f);
		
		bodyFixtureDef1.shape = tail_shape;
		bodyFixtureDef1.density = density;
		bodyFixtureDef1.friction = friction;
		
		bodyDef1.position.set(x / GameScene.SCALE, (y + 30) / GameScene.SCALE);
		
		bodyDef1.angularDamping = 20.0f;
		bodyDef1.allowSleep = false;
		
		b_tail = world.createBody(bodyDef1);
		fixture = b_tail.createFixture(bodyFixtureDef1);
		
		// The tail is a sensor with its own filter (category 128, mask 8 + 4 = 12), so Box2D
		// reports its overlaps without a collision response. Damping 20 slows its swing, and its
		// joint allows ±90 degrees.
		fixture.setSensor(true);
		Filter tailfilter = new Filter();
		tailfilter.categoryBits = 1 << 7;
		tailfilter.maskBits = 8 + 4;
		fixture.setFilterData(tailfilter);
		fixture.setUserData(ContactType.None);
		
		rjd = new RevoluteJointDef();
		
		rjd.enableLimit = true;
		rjd.collideConnected = false;
		rjd.lowerAngle = -1.570796f;
		rjd.upperAngle = 1.570796f;
		
		rjd.initialize(b_body, b_tail, new Vector2(
				x / GameScene.SCALE, (y + 10) / GameScene.SCALE));
		world.createJoint(rjd);
		
		//Right Hand		
		PolygonShape hand_shape_r = new PolygonShape();
		hand_shape_r.setAsBox(0.1f, 0.05f);
		
		bodyFixtureDef1.shape = hand_shape_r;
		bodyFixtureDef1.density = density;
		bodyFixtureDef1.friction = friction;
		
		// The hands start 30 px out from the centre and pivot 20 px out. The right hand moves from
		// -40 to 30 degrees and the left from -30 to 40.
		bodyDef1.position.set((x + 30) / GameScene.SCALE,
				y / GameScene.SCALE);
		bodyDef1.angularDamping = 0.0f;
		bodyDef1.allowSleep = false;
		
		b_hand_r = world.createBody(bodyDef1);
		fixture = b_hand_r.createFixture(bodyFixtureDef1);
		if (cloth)
		{
			fixture.setFilterData(filter2);
			fixture.setUserData(ContactType.None);
		}else
		{
			fixture.setUserData(ContactType.Arm_R);
		}
		
		rjd = new RevoluteJointDef();
		
		rjd.enableLimit = true;
		rjd.collideConnected = false;
		rjd.lowerAngle = -0.6981317f;
		rjd.upperAngle = 0.5235988f;
		rjd.initialize(b_body, b_hand_r, new Vector2(
				(x + 20) / GameScene.SCALE, y / GameScene.SCALE));
		
		world.createJoint(rjd);
		
		//Left Hand
		PolygonShape hand_shape = new PolygonShape();
		hand_shape.setAsBox(0.1f, 0.05f);
		
		bodyFixtureDef1.shape = hand_shape;
		bodyFixtureDef1.density = density;
		bodyFixtureDef1.friction = friction;
		
		bodyDef1.position.set((x - 30) / GameScene.SCALE, y / GameScene.SCALE);
		bodyDef1.allowSleep = false;
		
		b_hand_l = world.createBody(bodyDef1);
		fixture = b_hand_l.createFixture(bodyFixtureDef1);
		
		if (cloth)
		{
			fixture.setFilterData(filter2);
			fixture.setUserData(ContactType.None);
		}else
		{
			fixture.setUserData(ContactType.Arm_L);
		}
		
		rjd = new RevoluteJointDef();
		
		rjd.enableLimit = true;
		rjd.collideConnected = false;
		rjd.lowerAngle = -0.5235988f;
		rjd.upperAngle = 0.6981317f;
		
		rjd.initialize(b_body, b_hand_l, new Vector2(
				(x - 20) / GameScene.SCALE, y / GameScene.SCALE));
		world.createJoint(rjd);
		
		// Anchor
		BodyDef anchorDef = new BodyDef();
		anchorDef.type = BodyDef.BodyType.StaticBody;
		
		CircleShape anchorShape = new CircleShape();
		anchorShape.setRadius(0.24f);
		
		FixtureDef anchorfd = new FixtureDef();
		anchorfd.shape = anchorShape;
		anchorfd.density = density;
		anchorfd.friction = friction;
		
		anchorDef.position.set(x / GameScene.SCALE, (y - 100) / GameScene.SCALE);
		anchorDef.fixedRotation = false;
		anchorDef.allowSleep = false;
		
		anchor = world.createBody(anchorDef);
		fixture = anchor.createFixture(anchorfd);
		fixture.setUserData(ContactType.None);
		anchor.setActive(false);
		
		Filter filter = new Filter();
		if (cloth)
		{
			filter = filter2;
		}else
		{
			// Non-cloth anchors use category 2 and mask 2; cloth anchors share filter2.
			filter.categoryBits = 2;
			filter.maskBits = 2;
		}
		fixture.setFilterData(filter);
		
		// rjd is the left hand's joint definition reused. initialize replaces its bodies and
		// pivot, and the limits are set again.
		rjd.enableLimit = true;
		rjd.collideConnected = false;
		rjd.lowerAngle = -0.6981317f;
		rjd.upperAngle = 0.6981317f;
		
		rjd.initialize(anchor, b_head, new Vector2(x / GameScene.SCALE, (y - 75) / GameScene.SCALE));
		world.createJoint(rjd);
		
		// Anchor
		BodyDef anchorDef2 = new BodyDef();
		anchorDef2.type = BodyDef.BodyType.StaticBody;
		
		CircleShape anchorShape2 = new CircleShape();
		anchorShape2.setRadius(0.04f);
		
		FixtureDef anchorfd2 = new FixtureDef();
		anchorfd2.shape = anchorShape2;
		anchorfd2.density = density;
		anchorfd2.friction = friction;
		
		anchorDef2.position.set(x / GameScene.SCALE, y / GameScene.SCALE);
		anchorDef2.fixedRotation = false;
		
		anchor2 = world.createBody(anchorDef2);
		fixture = anchor2.createFixture(anchorfd2);
		fixture.setUserData(ContactType.None);
		
		if (cloth)
		{
			fixture.setFilterData(filter2);
		}
		
		anchor2.setActive(false);
		
		fixture.setFilterData(filter);
		
		// anchor2 is a small static circle at the body centre, tied to the body by a distance
		// joint of length 0.1. frequencyHz 0 makes Box2D treat that joint as stiff. Draw moves
		// anchor2 to hold the body for beds, the toilet, Kacheli and other props.
		djd = new DistanceJointDef();
		djd.frequencyHz = 0.0f;
		djd.initialize(b_body, anchor2, b_body.getWorldCenter(), anchor2.getWorldCenter());
		djd.length = 0.1f;
		world.createJoint(djd);
		anchor2.setActive(false);
		
	}
	/**
	 * Passes sleep to eyes.SetResnicaSleep. Waking also clears is_slipping and zevok and sets
	 * sleep_delay to 6, so Sleep shows 4 seconds of the Normal mouth before zevok can start again
	 * below 2. Passing true does not set is_slipping; Sleep sets it before calling this.
	 */
	public void SetSleep(boolean sleep)
	{
		eyes.SetResnicaSleep(sleep);
		if (sleep == false)
		{
			is_slipping = false;
			sleep_delay = 6;
			zevok = false;
		}
	}
	/**
	 * The position getters return Box2D centres converted back to pixels with SCALE.
	 */
	public float GetBodyPositionX()
	{
		return b_body.getWorldCenter().x * GameScene.SCALE;
	}
	public float GetBodyPositionY()
	{
		return b_body.getWorldCenter().y * GameScene.SCALE;
	}
	public float GetHeadPositionX()
	{
		return b_head.getWorldCenter().x * GameScene.SCALE;
	}
	public float GetHeadPositionY()
	{
		return b_head.getWorldCenter().y * GameScene.SCALE;
	}
	public void SetItemInMouth(InventoryItem item)
	{
		// Storing null asks for a Normal mouth, which still waits for mouth_timer to run out.
		item_in_mouth = item;
		if (item_in_mouth == null)
		{
			SetMouthState(MouthState.Normal);
		}
	}
	public boolean HasItemInMouth()
	{
		return item_in_mouth != null;
	}
	public InventoryItem GetItemInMouth()
	{
		return item_in_mouth;
	}
	
	/**
	 * Plays the fall sound for a hard body contact. A non-vertical hit measures only the head's y
	 * velocity and a vertical one only its x velocity. Above 3 units per second the sound plays if
	 * hit_delay has run out; hit_delay 0.1 then blocks repeats for a tenth of a second, since Draw
	 * lowers it by delta.
	 */
	public void OnBodyHit(final boolean vertical)
	{
		power_vector.x = 0;
		power_vector.y = 0;
		if (!vertical)
		{
			power_vector.y = b_head.getLinearVelocity().y;
		}else
		{
			power_vector.x = b_head.getLinearVelocity().x;
		}
		
		if (power_vector.len() > 3)
		{
			if (hit_delay <= 0)
			{
				Game.Play(gamescene.fall);
				hit_delay = 0.1f;
			}
		}
	}
	public boolean IsSlipping()
	{
		return is_slipping;
	}
	public boolean IsPonyWantToEat()
	{
		// The pony wants food while HUNGRY is under 990, it is awake, it is not in the Eat mouth
		// state, nothing is in its mouth and HEALTH is above 0.
		return Game.HUNGRY < 990 && (!IsSlipping() && (MOUTH_STATE != MouthState.Eat && !HasItemInMouth())
				&& Game.HEALTH > 0);
	}
	/**
	 * Called while an item is held near the head; returns true when the pony decides to eat it.
	 * Each call requests the WantToEat mouth, subject to mouth_timer, and lowers hungry_timer.
	 * After 2 seconds of delta (about 125 calls at 0.016), the listed item types reset the timer
	 * and return false, and anything else switches to Eat and returns true. An item with ID 20
	 * leaves the timer expired and gets no decision.
	 */
	public boolean OnItemNearHead(InventoryItem item, float delta)
	{
		SetMouthState(MouthState.WantToEat);
		hungry_timer -= delta;
		if (hungry_timer <= 0 && item.ID != 20)
		{
			if ((item instanceof ISoska || item instanceof IPoilnik || item instanceof IPoilnikFull)
					|| (item instanceof IPogremuha || item instanceof IRevivePotion
							|| item instanceof IYoungPotion || item instanceof IUkol
							|| item instanceof IMilo || item instanceof ISchetka
					|| item instanceof IFen || item instanceof ITowel))
			{
				ResetHungryTimer();
				return false;
			}else
			{
				SetMouthState(MouthState.Eat);
				ResetHungryTimer();
				return true;
			}
		}
		return false;
	}
	public void ResetHungryTimer()
	{
		hungry_timer = 2;
	}
	/**
	 * Applies one bite and returns the item that remains, or null. It zeroes mouth_timer to force
	 * Eat, shows a Joy message and mouth stars, adds 25 health, plays nyam and calls
	 * eyes.SetMeshok when Random() is under 0.5. The item type and capacity then pick the hunger
	 * gain and the leftover ID, which counts down as capacity rises. For example, an IApple with
	 * capacity 1 adds 70 and returns item 5; with capacity 4 it adds 70 and returns null. Types
	 * not listed add no hunger.
	 */
	public InventoryItem EatItem(InventoryItem item)
	{
		InventoryItem leftover = null;
		mouth_timer = 0;
		SetMouthState(MouthState.Eat);
		//Messeger, Звездочки
		GameScene.messanger.Show(MessageType.Joy, 12);
		gamescene.CreateMouthStars();
		//Здоровье
		Game.AddHealth(25);
		//Звук
		Game.Play(nyam);
		//Пони довольна
		if (TripleMath.Random() < 0.5f)
		{
			eyes.SetMeshok(true, 2);
		}
		if (item instanceof IBanana)
		{
			if (item.capacity == 0)
			{
				Game.AddHungry(65 + 15);
				leftover = gamescene.inventory.GetItem(31);
			}else
			if (item.capacity == 1)
			{
				Game.AddHungry(65 + 15);
				leftover = gamescene.inventory.GetItem(30);
			}else
			if (item.capacity == 2)
			{
				Game.AddHungry(65 + 15);
				leftover = gamescene.inventory.GetItem(29);
			}else
			{
				Game.AddHungry(65 + 15);
			}
		}else
		if (item instanceof IMelon)
		{
			if (item.capacity == 0)
			{
				Game.AddHungry(75 + 15);
				leftover = gamescene.inventory.GetItem(37);
			}else
			if (item.capacity == 1)
			{
				Game.AddHungry(75 + 15);
				leftover = gamescene.inventory.GetItem(36);
			}else
			if (item.capacity == 2)
			{
				Game.AddHungry(75 + 15);
				leftover = gamescene.inventory.GetItem(35);
			}else
			{
				// The last IMelon capacity adds only 10 hunger, far below the 90 of the earlier
				// bites.
				Game.AddHungry(10);
			}
		}else
		if (item instanceof ISandwitch)
		{
			if (item.capacity == 0)
			{
				Game.AddHungry(120);
				// The extra 50 health is given only while HEALTH is above 0; the 25 added at the
				// top of the method has no such check.
				if (Game.HEALTH > 0)
				{
					Game.AddHealth(50);
				}
				leftover = gamescene.inventory.GetItem(40);
			}else
			if (item.capacity == 1)
			{
				Game.AddHungry(120);
				if (Game.HEALTH > 0)
				{
					Game.AddHealth(50);
				}
				leftover = gamescene.inventory.GetItem(39);
			}else
			{
				Game.AddHungry(80);
			}
		}else
		if (item instanceof IEgg)
		{
			if (item.capacity == 0)
			{
				Game.AddHungry(100);
				leftover = gamescene.inventory.GetItem(33);
			}else
			{
				Game.AddHungry(80);
			}
		}else
		if (item instanceof IApple)
		{
			
			if (item.capacity == 0)
			{
				Game.AddHungry(55 + 15);
				leftover = gamescene.inventory.GetItem(6);
			}else if (item.capacity == 1)
			{
				Game.AddHungry(55 + 15);
				leftover = gamescene.inventory.GetItem(5);
			}else if (item.capacity == 2)
			{
				Game.AddHungry(55 + 15);
				leftover = gamescene.inventory.GetItem(4);
			}else if (item.capacity == 3)
			{
				Game.AddHungry(55 + 15);
				leftover = gamescene.inventory.GetItem(3);
			}else
			{
				Game.AddHungry(55 + 15);
			}
		}else
		if (item instanceof IIceCream)
		{
			if (item.capacity == 0)
			{
				Game.AddHungry(30 + 15);
				leftover = gamescene.inventory.GetItem(10);
			}else if (item.capacity == 1)
			{
				Game.AddHungry(30 + 15);
				leftover = gamescene.inventory.GetItem(9);
			}else if (item.capacity == 2)
			{
				Game.AddHungry(30 + 15);
				leftover = gamescene.inventory.GetItem(8);
			}else
			{
				Game.AddHungry(30 + 15);
			}
		}else
		if (item instanceof IMuffin)
		{
			if (item.capacity == 0)
			{
				Game.AddHungry(55);
				leftover = gamescene.inventory.GetItem(14);
			}else if (item.capacity == 1)
			{
				Game.AddHungry(55);
				leftover = gamescene.inventory.GetItem(13);
			}else if (item.capacity == 2)
			{
				Game.AddHungry(55);
				leftover = gamescene.inventory.GetItem(12);
			}else
			{
				Game.AddHungry(55);
			}
		}else
		if (item instanceof IPop)
		{
			if (item.capacity == 0)
			{
				Game.AddHungry(45 + 15);
				leftover = gamescene.inventory.GetItem(18);
			}else if (item.capacity == 1)
			{
				Game.AddHungry(45 + 15);
				leftover = gamescene.inventory.GetItem(17);
			}else if (item.capacity == 2)
			{
				Game.AddHungry(45 + 15);
				leftover = gamescene.inventory.GetItem(16);
			}else
			{
				Game.AddHungry(18 + 15);
			}
		}
		return leftover;
	}
	/**
	 * Reacts to one water hit. It pushes the head with a random force, calls AddKaplya, and if any
	 * puzir exists it removes one and, while HEALTH is above 0, adds 3 health and 3 stamina (5
	 * each in Bath).
	 */
	public void OnWaterHit()
	{
		//Параметры при столкновении с капелькой воды
		ApplyForce(TripleMath.Random()*500-250, TripleMath.Random()*500);
		// kal_delay drops by 0.1 per hit, or 0.2 in Bath. Since a baby event in UpdateKal adds 4,
		// about 40 hits outside the bath or 20 in it clear is_kal_in_place, and kal_delay is then
		// clamped at 0.
		kal_delay -= 0.1f;
		gamescene.AddKaplya();
		if (gamescene.GetPuzirsCount() > 0)
		{
			gamescene.RemovePuzir();
			if (Game.HEALTH > 0)
			{
				Game.AddHealth(3);
				Game.AddStamina(3);
				if (STATE == PonyState.Bath)
				{
					Game.AddHealth(2);
					Game.AddStamina(2);
				}
			}
		}
		if (STATE == PonyState.Bath)
		{
			kal_delay -= 0.1f;
		}
		if (kal_delay <= 0)
		{
			is_kal_in_place = false;
			kal_delay = 0;
		}
	}
	/**
	 * Measures the head speed like OnBodyHit, with a harder tier above 10 while HEALTH is above 0.
	 * In that tier the eyes may turn Angry (when Random() is under 0.5), and if hit_delay allows,
	 * hit_head plays, 100 health is taken, a Die message shows and mouth_timer is zeroed so Hit or
	 * Hit2 shows at once. That path sets hit_delay, so the fall sound below does not also play for
	 * the same hit.
	 */
	public void OnHeadHit(final boolean vertical)
	{
		power_vector.x = 0;
		power_vector.y = 0;
		if (!vertical)
		{
			power_vector.y = b_head.getLinearVelocity().y;
		}else
		{
			power_vector.x = b_head.getLinearVelocity().x;
		}
		if (power_vector.len() > 10 && Game.HEALTH > 0)
		{
			if (TripleMath.Random() < 0.5)
			{
				eyes.SetResnicaState(ResnicaState.Angry, 3);
			}
			//звуки
			if (hit_delay <= 0)
			{
				Game.Play(gamescene.hit_head);
				hit_delay = 0.1f;
				Game.AddHealth(-100);
				GameScene.messanger.Show(MessageType.Die, 4);
				mouth_timer = 0;
				if (TripleMath.RandomInt(1) == 1)
				{
					SetMouthState(MouthState.Hit);
				}else
				{
					SetMouthState(MouthState.Hit2);
				}
			}
		}
		
		//Звуки при столкновении
		if (power_vector.len() > 3)
		{
			if (hit_delay <= 0)
			{
				Game.Play(gamescene.fall);
				hit_delay = 0.1f;
			}
		}
	}
	/**
	 * Picks and draws this frame's mouth and runs the sounds tied to it. While alive or cloth,
	 * MOUTH_STATE picks the region, the expired timer requests a fresh Normal mouth, Eat plays the
	 * eat animation, and Normal uses mood_region with Cry or Duying extras. After that, death, the
	 * white flag, cloth and WantToSleep adjust the result in that order. The region is drawn at
	 * mouthoffset on the head at scale 0.45, shifted by offx and offy.
	 */
	private void DrawMouth(Batch batch, float delta, float offsetx, float offsety)
	{
		Region region = mouth_normal;
		float offx = 0;
		float offy = 0;
		if (Game.HEALTH > 0 || cloth)
		{
			if (MOUTH_STATE == MouthState.WantToEat)
			{
				region = mouth_want_eat;
			}
			if (MOUTH_STATE == MouthState.Hit)
			{
				region = mouth_hit;
				// Random()*2-1 shakes the mouth by up to one pixel each way for hit faces.
				offx = TripleMath.Random()*2f-1f;
				offy = TripleMath.Random()*2f-1f;
			}
			if (MOUTH_STATE == MouthState.Hit2)
			{
				offx = TripleMath.Random()*2f-1f;
				offy = TripleMath.Random()*2f-1f;
				region = mouth_cry;
			}
			
			// When the timer expires, a fresh Normal state is requested; for Normal this rerolls
			// the mood face once its 4 timer units are used.
			mouth_timer -= delta;
			if (mouth_timer <= 0)
			{
				SetMouthState(MouthState.Normal);
			}
			
			// This check comes after the timer step, so an Eat state that expires this frame is
			// already drawn as Normal.
			if (MOUTH_STATE == MouthState.Eat)
			{
				region = eat.Region();
				// mouth_delay spaces the food sound 0.6 seconds apart. The Joy branch of
				// SetMouthState and the soska and full IPoilnikFull code also use mouth_delay.
				mouth_delay -= delta;
				if (mouth_delay <= 0)
				{
					Game.Play(food);
					mouth_delay += 0.6f;
				}
			}
			if (MOUTH_STATE == MouthState.Normal)
			{
				region = mood_region;
				if (MOOD == Mood.Cry || MOOD == Mood.Duying)
				{
					offx = TripleMath.Random()*2f-1f;
					offy = TripleMath.Random()*2f-1f;
					// gamescene.AddCry runs every 0.1 seconds, plus up to 0.2 more for Duying, and
					// not at all while asleep.
					cry_delay -= delta;
					if (MOOD == Mood.Duying)
					{
						region = mouth_hit;
						breath_delay -= delta;
						if (breath_delay <= 0)
						{
							// дыхание
							breath_delay += 0.6f + TripleMath.Random() * 0.5f;
							if (TripleMath.RandomInt(1) == 1)
							{
								Game.Play(breath1);
							}else
							{
								Game.Play(breath2);
							}
							breath_in = !breath_in;
						}
					}
					if (cry_delay <= 0)
					{
						cry_delay += 0.1f;
						if (!IsSlipping())
						{
							gamescene.AddCry();
							if (MOOD == Mood.Duying)
							{
								cry_delay += TripleMath.Random() * 0.2f;
							}
						}
					}
					
					if (!IsSlipping() && MOOD == Mood.Cry)
					{
						// A crying, awake pony plays one of twenty cry sounds. The first three
						// hold the next one off for 4 seconds and the rest for 3. If the roll
						// matches no case, cry_sound_delay stays at or below zero and a new roll
						// happens next frame.
						cry_sound_delay -= delta;
						if (cry_sound_delay <= 0)
						{
							int rnd = TripleMath.RandomInt(19);
							
							if (rnd == 0)
							{
								Game.Play(cry1);
								cry_sound_delay = 4;
							}
							if (rnd == 1)
							{
								Game.Play(cry2);
								cry_sound_delay = 4;
							}
							if (rnd == 2)
							{
								Game.Play(cry3);
								cry_sound_delay = 4;
							}
							if (rnd == 3)
							{
								Game.Play(cry4);
								cry_sound_delay = 3;
							}
							if (rnd == 4)
							{
								Game.Play(cry5);
								cry_sound_delay = 3;
							}
							if (rnd == 5)
							{
								Game.Play(cry6);
								cry_sound_delay = 3;
							}
							if (rnd == 6)
							{
								Game.Play(cry7);
								cry_sound_delay = 3;
							}
							if (rnd == 7)
							{
								Game.Play(cry8);
								cry_sound_delay = 3;
							}
							if (rnd == 8)
							{
								Game.Play(cry9);
								cry_sound_delay = 3;
							}
							if (rnd == 9)
							{
								Game.Play(cry10);
								cry_sound_delay = 3;
							}
							if (rnd == 10)
							{
								Game.Play(cry11);
								cry_sound_delay = 3;
							}
							if (rnd == 11)
							{
								Game.Play(cry12);
								cry_sound_delay = 3;
							}
							if (rnd == 12)
							{
								Game.Play(cry13);
								cry_sound_delay = 3;
							}
							if (rnd == 13)
							{
								Game.Play(cry14);
								cry_sound_delay = 3;
							}
							if (rnd == 14)
							{
								Game.Play(cry15);
								cry_sound_delay = 3;
							}
							if (rnd == 15)
							{
								Game.Play(cry16);
								cry_sound_delay = 3;
							}
							if (rnd == 16)
							{
								Game.Play(cry17);
								cry_sound_delay = 3;
							}
							if (rnd == 17)
							{
								Game.Play(cry18);
								cry_sound_delay = 3;
							}
							if (rnd == 18)
							{
								Game.Play(cry19);
								cry_sound_delay = 3;
							}
							if (rnd == 19)
							{
								Game.Play(cry20);
								cry_sound_delay = 3;
							}
							
						}
					}
				}
			}
		}
		// A dead non-cloth pony shows mouth_hit, untinted, unless MOUTH_STATE is WantToSleep,
		// which is checked last.
		if (Game.HEALTH <= 0 && !cloth)
		{
			region = mouth_hit;
			white_color = false;
		}
		// SetWhiteColor runs only for white mouths. Otherwise the skin colour that Draw sets just
		// before DrawMouth tints the region.
		if (white_color)
		{
			batch.SetWhiteColor();
		}
		if (cloth)
		{
			offx = 0;
			offy = 0;
		}
		if (MOUTH_STATE == MouthState.WantToSleep)
		{
			region = mouth_want_sleep;
		}
		// mood_region starts as null, so nothing is drawn until SetMouthState first assigns it.
		if (region != null)
		{
			batch.DrawRegionCentered(region, b_head.getWorldPoint(mouthoffset).x * GameScene.SCALE
					- offsetx + offx, b_head.getWorldPoint(mouthoffset).y * GameScene.SCALE - offsety + offy,
					0.45f, 0.45f, 57.29578f * b_head.getAngle());
		}
	}
	/**
	 * Runs every frame while Draw holds the pony in BabyBed, BigBed or Zoom. With SLEEP under 950
	 * and the pony awake, sleep_delay counts down: above 2 the mouth stays Normal, below 2 zevok
	 * runs once (Shy eyes, sleep sound) and WantToSleep shows, and at 0 the pony falls asleep.
	 * From the initial 4 that is 2 seconds of each. Asleep, SLEEP rises by 8 and HEALTH by 5 per
	 * second while alive, and hrap plays every 2 seconds when palecdelay is at or below 0. Sleep
	 * itself never wakes the pony.
	 */
	private void Sleep(float delta)
	{
		if (Game.SLEEP < 950 && is_slipping == false)
		{
			sleep_delay -= delta;
			if (sleep_delay < 2)
			{
				if (zevok == false)
				{
					eyes.SetResnicaState(ResnicaState.Shy, 2);
					zevok = true;
					Game.Play(sleep);
				}
				mouth_timer = 0;
				SetMouthState(MouthState.WantToSleep);
			}else
			{
				SetMouthState(MouthState.Normal);
			}
			if (sleep_delay <= 0)
			{
				is_slipping = true;
				SetSleep(true);
				SetMouthState(MouthState.Normal);
			}
		}
		
		if (is_slipping)
		{
			if (Game.HEALTH > 0)
			{
				Game.AddSleep(8 * delta);
				Game.AddHealth(5 * delta);
			}
			hrap_delay -= delta;
			palecdelay -= delta;
			if (hrap_delay <= 0)
			{
				hrap_delay += 2;
				if (palecdelay <= 0)
				{
					Game.Play(hrap);
				}
			}
		}
	}
	
	/**
	 * Per-frame update and render, in this order: death resets the state, idle hand twitches,
	 * smoke, the flight start check, animation and cooldown timers, shadows and the drag line,
	 * sprites back to front, the held item, then anchor placement for the current state and an
	 * occasional torque that turns the head back upright. offsetx and offsety are the camera
	 * position in pixels and are subtracted from every drawn position.
	 */
	public void Draw(Batch batch, float delta, float offsetx, float offsety)
	{
		// A dead pony is dropped out of beds, props and flight on every frame.
		if (Game.HEALTH <= 0)
		{
			STATE = PonyState.Normal;
		}
		
		//Случайные движения левой руки
		if (Game.HEALTH > 0)
		{
			// Each hand waits its delay, then twists for its push time with a set torque. With a
			// Random of 0.5 that is a 3 second wait, a 1.5 second push and a power of 0.7. The
			// right hand's power is negated, so the hands turn in opposite directions.
			if (l_hand_push_time <= 0)
			{
				l_hand_delay -= delta;
				if (l_hand_delay <= 0)
				{
					l_hand_delay += 1 + TripleMath.Random() * 4;
					l_hand_push_time = 0.5f + TripleMath.Random() * 2;
					l_hand_power = 0.4f + TripleMath.Random() * 0.6f;
				}
			}else
			{
				b_hand_l.applyTorque(l_hand_power * delta, false);
				l_hand_push_time -= delta;
			}
			
			//Случайные движения правой руки
			if (r_hand_push_time <= 0)
			{
				r_hand_delay -= delta;
				if (r_hand_delay <= 0)
				{
					r_hand_delay += 1 + TripleMath.Random() * 4;
					r_hand_push_time = 0.5f + TripleMath.Random() * 2;
					r_hand_power = -(0.4f + TripleMath.Random() * 0.6f);
				}
			}else
			{
				b_hand_r.applyTorque(r_hand_power * delta, false);
				r_hand_push_time -= delta;
			}
		}
		
		//Дым, если пони не убрали
		smoke_delay -= delta;
		if (smoke_delay <= 0)
		{
			// Smoke appears at the body centre every 0.1 seconds while is_kal_in_place is set.
			smoke_delay += 0.1f;
			if (is_kal_in_place)
			{
				gamescene.draw_object_pool.CreateSmoke(b_body.getWorldCenter().x * GameScene.SCALE,
						b_body.getWorldCenter().y * GameScene.SCALE);
			}
		}
		
		headoffset.x = 0;
		headoffset.y = 0.36f;
		
		//Голова дрожит, когда пони умирает
		if (MOOD == Mood.Duying && Game.HEALTH > 0 && !IsSlipping())
		{
			headoffset.x = (TripleMath.Random() * 2 - 1) / GameScene.SCALE;
			headoffset.y = (36 + TripleMath.Random() * 2 - 1) / GameScene.SCALE;
		}
		
		fly_delay -= delta;
		// Only RACE 1 enters Fly. When fly_delay runs out on a living, non-cloth pony in Normal
		// state, the pony flies around a point 2 units above its head, with the anchor half a unit
		// above the head, for 6 + Random()*4 seconds.
		if (fly_delay <= 0 && Game.RACE == 1 && !cloth && STATE == PonyState.Normal
				&& Game.HEALTH > 0)
		{
			fly_delay = 6 + TripleMath.Random() * 4;
			STATE = PonyState.Fly;
			startfly_x = b_head.getWorldCenter().x;
			startfly_y = b_head.getWorldCenter().y - 2;
			anchor.setTransform(b_head.getWorldCenter().x, b_head.getWorldCenter().y - 0.5f, 0);
		}
		UpdateAnimations(delta);
		
		hit_delay -= delta;
		{
			// Shadow alpha is the head's pixel height over 1000, so a head at y 500 gives 0.5. The
			// shadows drawn next use this colour.
			float opacity = b_head.getWorldCenter().y * GameScene.SCALE / 1000;
			batch.SetColor(0, 0, 0, opacity);
		}
		
		// Shadows sit on a fixed floor line at y 680, except in the states that hold the pony on a
		// prop. On Batut and BatutGo they move to 590. The third shadow is drawn halfway between
		// the head and body x.
		if (STATE != PonyState.BabyBed && STATE != PonyState.BigBed && STATE != PonyState.Toilet && STATE != PonyState.Table && STATE != PonyState.Bath
				&& STATE != PonyState.Gorka && STATE != PonyState.Chair && STATE != PonyState.GorkaGo
				&& STATE != PonyState.Batut && STATE != PonyState.BatutGo && STATE != PonyState.Zoom)
		{
			batch.DrawRegionCentered(shadow, b_body.getWorldCenter().x * GameScene.SCALE - offsetx, 680
					- offsety);
			batch.DrawRegionCentered(shadow, b_head.getWorldCenter().x * GameScene.SCALE - offsetx, 680
					- offsety);
			batch.DrawRegionCentered(shadow, b_head.getWorldCenter().x * GameScene.SCALE + (b_body.getWorldCenter().x
					* GameScene.SCALE - b_head.getWorldCenter().x * GameScene.SCALE) / 2
					- offsetx, 680 - offsety);
		}
		if (STATE == PonyState.Batut || STATE == PonyState.BatutGo)
		{
			batch.DrawRegionCentered(shadow, b_body.getWorldCenter().x * GameScene.SCALE - offsetx, 590
					- offsety);
			batch.DrawRegionCentered(shadow, b_head.getWorldCenter().x * GameScene.SCALE - offsetx, 590
					- offsety);
			batch.DrawRegionCentered(shadow, b_head.getWorldCenter().x * GameScene.SCALE + (b_body.getWorldCenter().x
					* GameScene.SCALE - b_head.getWorldCenter().x * GameScene.SCALE) / 2
					- offsetx, 590 - offsety);
		}
		
		//Линия от головы к точке перетаскивания
		if (STATE == PonyState.Drag)
		{
			// The drag line is stretched by its pixel length over 100, turned toward WANT_X,
			// WANT_Y, and given an alpha that pulses with SmoothSin.
			batch.SetColor(1, 1, 1, TripleMath.SmoothSin(GameScene.timer * 10) / 2);
			batch.DrawRegion(gamescene.line, b_head.getWorldPoint(shleifoffset).x
					* GameScene.SCALE - offsetx, b_head.getWorldPoint(shleifoffset).y * GameScene.SCALE - offsety, 0, 8,
					TripleMath.Distance(b_head.getWorldPoint(shleifoffset).x * GameScene.SCALE,
							b_head.getWorldPoint(shleifoffset).y * GameScene.SCALE, GameScene.WANT_X,
							GameScene.WANT_Y) / 100, 1,
					TripleMath.GetAngle(b_head.getWorldPoint(shleifoffset).x * GameScene.SCALE,
							b_head.getWorldPoint(shleifoffset).y * GameScene.SCALE, GameScene.WANT_X,
							GameScene.WANT_Y));
		}
		
		{
			batch.SetColor(Game.HAIR_R, Game.HAIR_G, Game.HAIR_B, 1);
		}
		// Sprites are drawn back to front: tail, back accessory, wings, back hair, body, legs,
		// hands, pampers, body accessory, ears, head, eyes, mouth, nose, mouth accessory, front
		// hair, corn, hat, glasses, damage overlays and the held item. Each SetColor before a
		// group tints it with the hair or skin colour. The tail shows for AGE above 1 or in create
		// mode.
		if (Game.AGE > 1 || create)
		{
			batch.DrawRegionCentered(tail, b_tail.getWorldPoint(tailoffset).x * GameScene.SCALE
					- offsetx, b_tail.getWorldPoint(tailoffset).y * GameScene.SCALE - offsety, 0.45f, 0.45f,
					57.29578f * b_tail.getAngle());
		}
		batch.SetWhiteColor();
		DrawBackAccess(batch, delta, offsetx, offsety);
		{
			batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, 1);
		}
		{
			if (Game.RACE == 1)
			{
				float scale = 0.45f;
				if (Game.AGE == 0)
				{
					scale = 0.3f;
				}
				// A negative x scale mirrors the left wing from the same frame; babies use scale
				// 0.3 instead of 0.45.
				batch.DrawRegionCentered(wing_animation.Region(), b_body.getWorldPoint(wingroffset).x
						* GameScene.SCALE - offsetx, b_body.getWorldPoint(wingroffset).y * GameScene.SCALE - offsety, scale,
						scale, b_body.getAngle() * 57.29578f);
				batch.DrawRegionCentered(wing_animation.Region(), b_body.getWorldPoint(wingloffset).x
						* GameScene.SCALE - offsetx, b_body.getWorldPoint(wingloffset).y * GameScene.SCALE - offsety, -scale,
						scale, b_body.getAngle() * 57.29578f);
			}
		}
		{
			batch.SetColor(Game.HAIR_R, Game.HAIR_G, Game.HAIR_B, 1);
		}
		
		if (Game.AGE > 0 && Game.CURRENT_HAIR == 0)
		{
			batch.DrawRegionCentered(hair_2, b_head.getWorldPoint(hair2offset).x * GameScene.SCALE
					- offsetx, b_head.getWorldPoint(hair2offset).y * GameScene.SCALE - offsety, 0.45f, 0.45f,
					b_head.getAngle() * 57.29578f);
		}
		
		if (Game.CURRENT_HAIR > 0 && !create)
		{
			batch.SetWhiteColor();
			batch.DrawRegionCentered(gamescene.hair_store.GetBackHairRegion(),
					b_head.getWorldPoint(hairaccessoffset).x * GameScene.SCALE - offsetx, b_head.getWorldPoint(hairaccessoffset).y * GameScene.SCALE - offsety, 0.45f, 0.45f,
					b_head.getAngle() * 57.29578f);
		}
		
		{
			batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, 1);
		}
		if (Game.AGE == 0)
		{
			batch.SetWhiteColor();
			// The baby body is drawn white at scale 1; older bodies are skin-tinted at 0.45.
			batch.DrawRegionCentered(body_baby, b_body.getWorldPoint(bodyoffset).x * GameScene.SCALE
					- offsetx, b_body.getWorldPoint(bodyoffset).y * GameScene.SCALE - offsety, 1, 1,
					b_body.getAngle() * 57.29578f);
		}else
		{
			batch.DrawRegionCentered(body, b_body.getWorldPoint(bodyoffset).x * GameScene.SCALE
					- offsetx, b_body.getWorldPoint(bodyoffset).y * GameScene.SCALE - offsety, 0.45f, 0.45f,
					b_body.getAngle() * 57.29578f);
		}
		batch.SetWhiteColor();
		if (!cloth)
		{
			gamescene.damager.DrawBodyDamage(batch, delta, offsetx, offsety);
		}
		{
			batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, 1);
		}
		
		if (Game.AGE > 0)
		{
			// Legs are drawn with pivots (5, 18) and (5, 48), turned by their body angles plus 80
			// and 90 degrees.
			batch.DrawRegion(leg_r, b_body.getWorldPoint(legroffset).x * GameScene.SCALE - offsetx,
					b_body.getWorldPoint(legroffset).y * GameScene.SCALE - offsety, 5, 18, 0.45f, 0.45f,
					b_leg_r.getAngle() * 57.29578f + 80);
			
			batch.DrawRegion(leg_l, b_body.getWorldPoint(legloffset).x * GameScene.SCALE - offsetx,
					b_body.getWorldPoint(legloffset).y * GameScene.SCALE - offsety, 5, 48, 0.45f, 0.45f,
					b_leg_l.getAngle() * 57.29578f + 90);
		}
		if (!cloth)
		{
			batch.SetWhiteColor();
			gamescene.damager.DrawLLegDamage(batch, delta, offsetx, offsety);
			gamescene.damager.DrawRLegDamage(batch, delta, offsetx, offsety);
		}
		
		{
			batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, 1);
		}
		if (Game.AGE > 0)
		{
			batch.DrawRegion(hand_r, b_body.getWorldPoint(handroffset).x * GameScene.SCALE - offsetx,
					b_body.getWorldPoint(handroffset).y * GameScene.SCALE - offsety, 0, hand_r.H2(), 0.45f,
					0.45f, b_hand_r.getAngle() * 57.29578f);
			batch.DrawRegion(hand_l, b_body.getWorldPoint(handloffset).x * GameScene.SCALE - offsetx,
					b_body.getWorldPoint(handloffset).y * GameScene.SCALE - offsety, 0, hand_l.H2(), 0.45f,
					0.45f, b_hand_l.getAngle() * 57.29578f - 180);
		}
		batch.SetWhiteColor();
		if (!cloth)
		{
			gamescene.damager.DrawRHandDamage(batch, delta, offsetx, offsety);
			gamescene.damager.DrawLHandDamage(batch, delta, offsetx, offsety);
		}
		if (Game.AGE == 1)
		{
			batch.DrawRegionCentered(pampers, b_body.getWorldPoint(pampersoffset).x * GameScene.SCALE
					- offsetx, b_body.getWorldPoint(pampersoffset).y * GameScene.SCALE - offsety, 1, 1,
					b_body.getAngle() * 57.29578f);
		}
		DrawBusesAccess(batch, delta, offsetx, offsety);
		{
			batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, 1);
		}
		batch.DrawRegion(ear_l, b_head.getWorldPoint(earloffset).x * GameScene.SCALE - offsetx, b_head.getWorldPoint(earloffset).y * GameScene.SCALE - offsety,
				ear_l.W2(), ear_l.H2(), 0.45f, 0.45f, b_head.getAngle() * 57.29578f);
		batch.DrawRegion(ear_r, b_head.getWorldPoint(earroffset).x * GameScene.SCALE - offsetx, b_head.getWorldPoint(earroffset).y * GameScene.SCALE - offsety,
				ear_r.W2(), ear_r.H2(), 0.45f, 0.45f, b_head.getAngle() * 57.29578f);
		
		batch.DrawRegionCentered(head, b_head.getWorldPoint(head2offset).x
				* GameScene.SCALE - offsetx, b_head.getWorldPoint(head2offset).y * GameScene.SCALE - offsety, Scale(),
				Scale(), b_head.getAngle() * 57.29578f);
		batch.SetWhiteColor();
		eyes.Draw(batch, delta, offsetx, offsety);
		
		{
			batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, 1);
		}
		DrawMouth(batch, delta, offsetx, offsety);
		{
			batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, 1);
		}
		batch.DrawRegionCentered(nose, b_head.getWorldPoint(noseoffset).x * GameScene.SCALE
				- offsetx, b_head.getWorldPoint(noseoffset).y * GameScene.SCALE - offsety, 0.45f, 0.45f,
				b_head.getAngle() * 57.29578f);
		DrawMouthAccess(batch, delta, offsetx, offsety);
		{
			batch.SetColor(Game.HAIR_R, Game.HAIR_G, Game.HAIR_B, 1);
		}
		
		if (Game.AGE > 0 && Game.CURRENT_HAIR == 0)
		{
			batch.DrawRegionCentered(hair_1, b_head.getWorldPoint(hairoffset).x * GameScene.SCALE
					- offsetx, b_head.getWorldPoint(hairoffset).y * GameScene.SCALE - offsety, 0.45f, 0.45f,
					b_head.getAngle() * 57.29578f);
		}
		
		if (Game.CURRENT_HAIR > 0 && !create)
		{
			batch.SetWhiteColor();
			batch.DrawRegionCentered(gamescene.hair_store.GetHairRegion(),
					b_head.getWorldPoint(hairaccessoffset).x * GameScene.SCALE - offsetx, b_head.getWorldPoint(hairaccessoffset).y * GameScene.SCALE - offsety, 0.45f, 0.45f,
					b_head.getAngle() * 57.29578f);
		}
		
		{
			batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, 1);
		}
		if (Game.RACE == 2)
		{
			batch.DrawRegionCentered(corn, b_head.getWorldPoint(cornoffset).x * GameScene.SCALE
					- offsetx, b_head.getWorldPoint(cornoffset).y * GameScene.SCALE - offsety, -0.45f, 0.45f,
					b_head.getAngle() * 57.29578f);
		}
		
		batch.SetWhiteColor();
		DrawHat(batch, delta, offsetx, offsety);
		DrawGlassesAccess(batch, delta, offsetx, offsety);
		
		if (!cloth)
		{
			gamescene.damager.DrawHeadDamage(batch, delta, offsetx, offsety);
		}
		
		batch.SetWhiteColor();
		DrawMouthItem(batch, delta, offsetx, offsety);
		
		// While the scene is in DragPony, the anchor chases the touch point. If it was off, it
		// starts 200 px below WANT_Y. Each frame it then covers 2.4*delta of the x gap and
		// 4.8*delta of the y gap, so a 1 unit x gap at delta 0.016 gives a step of 0.038. px and
		// py keep the last step for the throw in the fallback branch, and fly_delay 40 stops a
		// flight from starting right after.
		if (GameScene.STATE.STATE == State.DragPony
				&& STATE != PonyState.Cloth)
		{
			fly_delay = 40;
			anchor2.setActive(false);
			if (anchor.isActive() == false)
			{
				anchor.setTransform(GameScene.WANT_X / GameScene.SCALE, (GameScene.WANT_Y + 200) / GameScene.SCALE, 0);
			}
			anchor.setActive(true);
			float power = 2.4f;
			px = (GameScene.WANT_X / GameScene.SCALE - anchor.getWorldCenter().x) * power * delta;
			py = (GameScene.WANT_Y / GameScene.SCALE - anchor.getWorldCenter().y) * power * 2 * delta;
			anchor.setTransform(anchor.getWorldCenter().x + px,
					anchor.getWorldCenter().y + py, 0);
			
			batch.SetColor(1, 1, 1, TripleMath.SmoothSin(GameScene.timer * 10));
			batch.DrawRegionCentered(gamescene.point, GameScene.WANT_X - offsetx, GameScene.WANT_Y
					- offsety, TripleMath.SmoothSin(GameScene.timer * 10) / 2, false);
			batch.SetWhiteColor();
		}else
		if (STATE == PonyState.BabyBed)
		{
			// The beds and Zoom use fixed world positions for anchor (head) and anchor2 (body) and
			// run Sleep.
			anchor.setTransform(26.3f, 3.8f, 0);
			anchor2.setTransform(26.88f, 4.4f, 0);
			anchor2.setActive(true);
			Sleep(delta);
		}else
		if (STATE == PonyState.BigBed)
		{
			anchor.setTransform(44, 3.4f, 0);
			anchor2.setTransform(43.5f, 4, 0);
			anchor2.setActive(true);
			Sleep(delta);
		}else
		if (STATE == PonyState.Zoom)
		{
			anchor.setTransform(44, 3.4f, 0);
			anchor2.setTransform(44, 4.44f, 0);
			anchor2.setActive(true);
			Sleep(delta);
		}else
		if (STATE == PonyState.Kacheli)
		{
			// On Kacheli both anchors follow points on its end body, and its front part is drawn
			// after the pony so that it overlaps the pony.
			anchor.setTransform(gamescene.kacheli.GetEndBody().getWorldPoint(Kacheli.topoff), 0);
			anchor.setActive(true);
			anchor2.setTransform(gamescene.kacheli.GetEndBody().getWorldPoint(Kacheli.bottomoff),
					0);
			anchor2.setActive(true);
			gamescene.kacheli.DrawFront(batch, delta, offsetx, offsety);
		}else
		if (STATE == PonyState.Gorka)
		{
			anchor.setTransform(42.8f, 3.1f, 0);
			anchor.setActive(true);
			anchor2.setTransform(42.8f, 4.1f, 0);
			anchor2.setActive(true);
			// Waiting on Gorka resets gravity and gorka_offset, so the next GorkaGo starts from
			// rest.
			gravity = 0;
			gorka_offset = 0;
		}else
		if (STATE == PonyState.Batut)
		{
			anchor.setTransform(18f, 4.6f, 0);
			anchor.setActive(true);
			anchor2.setTransform(18f, 5.6f, 0);
			anchor2.setActive(true);
			gravity = 0;
			gorka_offset = 0;
			
		}else
		if (STATE == PonyState.BatutGo)
		{
			
			// BatutGo follows gamescene.batut_y, converted from pixels.
			anchor.setTransform(18f, 4.6f + gamescene.batut_y / GameScene.SCALE, 0);
			anchor.setActive(true);
			anchor2.setTransform(18f, 5.6f + gamescene.batut_y / GameScene.SCALE, 0);
			anchor2.setActive(true);
		}else
		if (STATE == PonyState.GorkaGo)
		{
			// GorkaGo moves both anchors down by gorka_offset pixels, with a speed that grows by
			// 2*delta each frame. At delta 0.016 the offset is 0.016*n*(n+1) after n frames and
			// reaches 250 after about 125 frames, which ends the run through SetState(Normal).
			anchor.setTransform(42.8f, (310 + gorka_offset) / GameScene.SCALE, 0);
			anchor.setActive(true);
			anchor2.setTransform(42.8f, (410 + gorka_offset) / GameScene.SCALE, 0);
			anchor2.setActive(true);
			gravity += 2 * delta;
			gorka_offset += gravity;
			if (gorka_offset >= 250)
			{
				SetState(PonyState.Normal);
			}
		}else
		if (STATE == PonyState.Toilet)
		{
			anchor.setTransform(10.2f, 3.7f, 0);
			anchor2.setTransform(10.2f, 4.7f, 0);
			anchor2.setActive(true);
			// In Toilet, while STAMINA is under 910, the toilet sound plays every 10 + Random()*4
			// seconds and adds 300 stamina, or 500 for a baby. The first one comes after the
			// initial 10 seconds of toilet_delay.
			if (Game.STAMINA < 910)
			{
				toilet_delay -= delta;
				if (toilet_delay <= 0)
				{
					toilet_delay = 10 + TripleMath.Random() * 4;
					Game.Play(toilet);
					Game.AddStamina(300);
					if (Game.AGE == 0)
					{
						Game.AddStamina(200);
					}
				}
			}
		}else
		if (STATE == PonyState.Table)
		{
			anchor.setTransform(22.2f, 3.0f, 0);
			anchor2.setTransform(22.2f, 4.0f, 0);
			anchor2.setActive(true);
		}else
		if (STATE == PonyState.Chair)
		{
			anchor.setTransform(19.7f, 3.4f, 0);
			anchor2.setTransform(19.7f, 4.4f, 0);
			anchor2.setActive(true);
		}else
		if (STATE == PonyState.Bath)
		{
			anchor.setTransform(7, 3.7f, 0);
			anchor2.setTransform(7, 4.7f, 0);
			anchor2.setActive(true);
		}else
		if (STATE == PonyState.Fly)
		{
			// Every 2 seconds a new target is picked at Random()*0.8 - 0.4 around the start point.
			// The anchor moves a fortieth of the remaining gap per frame, clamped to 0.01, plus a
			// Sin bob of at most 0.005, and anchor2 hangs 1 unit below it. A gap of 0.3 gives a
			// step of 0.0075; a gap of 1 is clamped to 0.01.
			changedir_delay -= delta;
			if (changedir_delay <= 0)
			{
				changedir_delay = 2;
				fly_x = TripleMath.Random() * 0.8f - 0.4f;
				fly_y = TripleMath.Random() * 0.8f - 0.4f;
			}
			{
				float offx = (startfly_x + fly_x - anchor.getWorldCenter().x) / 40;
				float offy = (startfly_y + fly_y - anchor.getWorldCenter().y) / 40;
				float limit = 0.01f;
				if (offx > limit)
				{
					offx = limit;
				}
				if (offx < -limit)
				{
					offx = -limit;
				}
				if (offy > limit)
				{
					offy = limit;
				}
				if (offy < -limit)
				{
					offy = -limit;
				}
				anchor.setTransform(anchor.getWorldCenter().x + offx,
						anchor.getWorldCenter().y + offy + TripleMath.Sin(GameScene.timer) * 0.005f, 0);
				anchor.setActive(true);
				anchor2.setTransform(anchor.getWorldCenter().x, anchor.getWorldCenter().y + 1, 0);
				anchor2.setActive(true);
				// When the flight time is used up, both anchors are released and the next flight
				// waits 20 + Random()*40 seconds.
				if (fly_delay <= 0)
				{
					fly_delay = 20 + TripleMath.Random() * 40;
					anchor.setActive(false);
					anchor2.setActive(false);
					STATE = PonyState.Normal;
				}
			}
		}else
		{
			// Fallback for states without a branch above, such as Normal. anchor2 is released, and
			// an anchor left active by a finished drag gives one throw: px and py are clamped to
			// ±0.1 and scaled by 40/delta, so a 0.1 step at delta 0.016 becomes a force of 250 on
			// the body centre.
			anchor2.setActive(false);
			if (anchor.isActive())
			{
				if (px > 0.1)
				{
					px = 0.1f;
				}
				if (px < -0.1)
				{
					px = -0.1f;
				}
				if (py > 0.1)
				{
					py = 0.1f;
				}
				if (py < -0.1)
				{
					py = -0.1f;
				}
				b_body.applyForceToCenter(px * 40 / delta, py * 40 / delta, true);
			}
			anchor.setActive(false);
		}
		// On about one frame in a hundred, outside DragPony and while alive or cloth, the head
		// gets a torque of 0.5 plus Random() that works against its current tilt.
		if (TripleMath.RandomInt(100) == 1
				&& GameScene.STATE.STATE != State.DragPony && (Game.HEALTH > 0 || cloth))
		{
			if (b_head.getAngle() * 57.29578f > 0)
			{
				b_head.applyTorque(-TripleMath.Random() - 0.5f, true);
			}else
			{
				b_head.applyTorque(TripleMath.Random() + 0.5f, true);
			}
		}
	}
	
	public float Scale()
	{
		// Head sprite scale, used by Draw for both axes.
		return 0.5f;
	}
	
	/**
	 * Places the head anchor at pixel point (x, y) and the body anchor 100 px below it, and
	 * switches both on. In a state that reaches Draw's fallback branch, the next Draw switches
	 * them off again.
	 */
	public void AnchorPonyTo(float x, float y)
	{
		anchor.setTransform(x / GameScene.SCALE, y / GameScene.SCALE, 0);
		anchor.setActive(true);
		anchor2.setTransform(x / GameScene.SCALE, (y + 100) / GameScene.SCALE, 0);
		anchor2.setActive(true);
	}
	
	/**
	 * Overrides GetMood with mood for time seconds; UpdateAnimations counts mood_delay down and
	 * stops at 0.
	 */
	public void SetMood(Mood mood, float time)
	{
		current_mood = mood;
		mood_delay = time;
	}
	
	public boolean IsMoodUnnatural()
	{
		return mood_delay > 0;
	}
	
	/**
	 * Shifts a body by a pixel offset and stops its motion, so the moved part does not keep its
	 * old speed.
	 */
	private void MoveBody(Body body, float x, float y)
	{
		body.setLinearVelocity(0, 0);
		body.setAngularVelocity(0);
		body.setTransform(body.getPosition().x + x / GameScene.SCALE, body.getPosition().y + y / GameScene.SCALE, body
				.getAngle());
	}
	
	//сдвинуть все части пони
	private void MovePonyBy(float plusx, float plusy)
	{
		// Only the seven dynamic parts are moved; the anchors get their positions from Draw,
		// SetState or AnchorPonyTo.
		MoveBody(b_head, plusx, plusy);
		MoveBody(b_body, plusx, plusy);
		MoveBody(b_hand_l, plusx, plusy);
		MoveBody(b_hand_r, plusx, plusy);
		MoveBody(b_leg_l, plusx, plusy);
		MoveBody(b_leg_r, plusx, plusy);
		MoveBody(b_tail, plusx, plusy);
	}
	//Переносим персонажа на улицу
	public void SetStreet()
	{
		MovePonyBy(-550f, 200f);
	}
	//домой
	public void SetHome()
	{
		MovePonyBy(550f, -100f);
	}
	
	/**
	 * Checks run in this order: cloth, a timed SetMood override, death, HEALTH up to 150 as
	 * Duying, Cry when stamina, hunger or health is low, VeryHappy when all four needs are high,
	 * and Neutral otherwise. HEALTH 200 gives Cry, 100 gives Duying and 0 gives Dead.
	 */
	public Mood GetMood()
	{
		if (cloth)
		{
			return Mood.Happy;
		}
		
		if (mood_delay > 0)
		{
			return current_mood;
		}else if (Game.HEALTH <= 0)
		{
			return Mood.Dead;
		} else if (Game.HEALTH <= 150)
		{
			return Mood.Duying;
		}
		else
		if (Game.STAMINA < 120 || Game.HUNGRY < 150 || Game.HEALTH < 250)
		{
			return Mood.Cry;
		}else if (Game.HEALTH > 900 && Game.SLEEP > 600 && Game.HUNGRY > 700 && Game.STAMINA > 600)
		{
			return Mood.VeryHappy;
		}
		else
		return Mood.Neutral;
	}
	
	/**
	 * Timer step that Draw runs before drawing: the mood override countdown, eat frames,
	 * mouth_timer, the idle eye animations, and the wings, which animate only in Fly and otherwise
	 * rest on frame 3.
	 */
	private void UpdateAnimations(float delta)
	{
		mood_delay -= delta;
		if (mood_delay <= 0)
		{
			mood_delay = 0;
		}
		hihi_delay -= delta;
		
		{
			eat.Update(delta);
		}
		mouth_timer -= delta;
		{
			eye_normal_l1.Update(delta);
			eye_normal_l2.Update(delta);
			eye_normal_l3.Update(delta);
		}
		{
			Mood mood = Mood.Duying;
			if (STATE == PonyState.Fly)
			{
				wing_animation.Update(delta);
			}else
			{
				wing_animation.CurrentFrame(3);
			}
		}
	}
	
	/**
	 * Loads assets and ends with SetAge, so it needs the filters that the constructor fills.
	 * Sounds are skipped in create mode, so those fields stay null there.
	 */
	public void Init(TripleManager assets)
	{
		if (create == false)
		{
			
			drink = assets.GetSound("drink");
			food = assets.GetSound("food");
			nyam = assets.GetSound("nyam");
			pisk1 = assets.GetSound("pisk1");
			pisk2 = assets.GetSound("pisk2");
			smeh_1 = assets.GetSound("smeh_1");
			smeh_2 = assets.GetSound("smeh_2");
			smeh_3 = assets.GetSound("smeh_3");
			smeh_4 = assets.GetSound("smeh_4");
			smeh_5 = assets.GetSound("smeh_5");
			smeh_6 = assets.GetSound("smeh_6");
			smeh_7 = assets.GetSound("smeh_7");
			smeh_8 = assets.GetSound("smeh_8");
			smeh_9 = assets.GetSound("smeh_9");
			smeh_10 = assets.GetSound("smeh_10");
			smeh_11 = assets.GetSound("smeh_11");
			smeh_12 = assets.GetSound("smeh_12");
			smeh_13 = assets.GetSound("smeh_13");
			smeh_14 = assets.GetSound("smeh_14");
			hrap = assets.GetSound("hrap");
			cry1 = assets.GetSound("cry1");
			cry2 = assets.GetSound("cry2");
			cry3 = assets.GetSound("cry3");
			cry4 = assets.GetSound("cry4");
			cry5 = assets.GetSound("cry5");
			cry6 = assets.GetSound("cry6");
			cry7 = assets.GetSound("cry7");
			cry8 = assets.GetSound("cry8");
			cry9 = assets.GetSound("cry9");
			cry10 = assets.GetSound("cry10");
			cry11 = assets.GetSound("cry11");
			cry12 = assets.GetSound("cry12");
			cry13 = assets.GetSound("cry13");
			cry14 = assets.GetSound("cry14");
			cry15 = assets.GetSound("cry15");
			cry16 = assets.GetSound("cry16");
			cry17 = assets.GetSound("cry17");
			cry18 = assets.GetSound("cry18");
			cry19 = assets.GetSound("cry19");
			cry20 = assets.GetSound("cry20");
			breath1 = assets.GetSound("breath1");
			breath2 = assets.GetSound("breath2");
			toilet = assets.GetSound("toilet");
			sleep = assets.GetSound("sleep");
		}
		
		Atlas atlas = assets.GetAtlas("ponygame");
		{
			mouth_want_sleep = atlas.GetRegionByName("mouth_want_to_sleep");
			body = atlas.GetRegionByName("body");
			mouth_hit = atlas.GetRegionByName("mouth_hit");
			mouth_cry = atlas.GetRegionByName("mouth_cry");
			mouth_cry2 = atlas.GetRegionByName("mouth_cry2");
			mouth_happy = atlas.GetRegionByName("mouth_happy");
			mouth_happy2 = atlas.GetRegionByName("mouth_happy2");
			mouth_hm = atlas.GetRegionByName("mouth_333");
			mouth_bubik = atlas.GetRegionByName("mouth_334");
			mouth_um = atlas.GetRegionByName("mouth_um");
			leg_l = atlas.GetRegionByName("leg_l");
			leg_l = atlas.GetRegionByName("leg_l");
			leg_r = atlas.GetRegionByName("leg_r");
			hand_l = atlas.GetRegionByName("hand_l");
			hand_r = atlas.GetRegionByName("hand_r");
			pampers = atlas.GetRegionByName("pampers");
			head = atlas.GetRegionByName("head");
			shadow = atlas.GetRegionByName("shadow");
			ear_r = atlas.GetRegionByName("ear_r");
			ear_l = atlas.GetRegionByName("ear_l");
			tail = atlas.GetRegionByName("tail");
			
			eat.Add(atlas.GetRegionByName("eat_1"));
			eat.Add(atlas.GetRegionByName("eat_2"));
			
			// Each eye animation has four 0.7 second frames; the fourth is null for l1 and l2 and
			// a different region for l3.
			eye_normal_l1 = new Animation(0.7f);
			eye_normal_l2 = new Animation(0.7f);
			eye_normal_l3 = new Animation(0.7f);
			
			eye_normal_l1.Add(atlas.GetRegionByName("eye_normal_l1_1"));
			eye_normal_l2.Add(atlas.GetRegionByName("eye_normal_l2_1"));
			eye_normal_l3.Add(atlas.GetRegionByName("eye_normal_l3_1"));
			eye_normal_l1.Add(atlas.GetRegionByName("eye_normal_l1_1"));
			eye_normal_l2.Add(atlas.GetRegionByName("eye_normal_l2_1"));
			eye_normal_l3.Add(atlas.GetRegionByName("eye_normal_l3_1"));
			eye_normal_l1.Add(atlas.GetRegionByName("eye_normal_l1_1"));
			eye_normal_l2.Add(atlas.GetRegionByName("eye_normal_l2_1"));
			eye_normal_l3.Add(atlas.GetRegionByName("eye_normal_l3_1"));
			eye_normal_l1.Add(null);
			eye_normal_l2.Add(null);
			eye_normal_l3.Add(atlas.GetRegionByName("eye_normal_l3_2"));
			
			// eye_1 to eye_3 point at the same Animation objects that UpdateAnimations advances.
			eye_1 = eye_normal_l1;
			eye_2 = eye_normal_l2;
			eye_3 = eye_normal_l3;
			
			nose = atlas.GetRegionByName("nose");
			mouth_normal = atlas.GetRegionByName("mouse_normal");
			mouth_normal_2 = atlas.GetRegionByName("mouse_normal_2");
			mouth_normal_3 = atlas.GetRegionByName("mouse_normal_3");
			mouth_normal_4 = atlas.GetRegionByName("mouth_normal_4");
			mouth_want_eat = atlas.GetRegionByName("mouth_want_eat");
			hair_1 = atlas.GetRegionByName("hair_1");
			hair_2 = atlas.GetRegionByName("hair_2");
			corn = atlas.GetRegionByName("corn");
			// Seven wing frames at 0.06 seconds each.
			wing_animation = new Animation(0.06f);
			wing_animation.Add(atlas.GetRegionByName("wing1"));
			wing_animation.Add(atlas.GetRegionByName("wing2"));
			wing_animation.Add(atlas.GetRegionByName("wing3"));
			wing_animation.Add(atlas.GetRegionByName("wing4"));
			wing_animation.Add(atlas.GetRegionByName("wing5"));
			wing_animation.Add(atlas.GetRegionByName("wing6"));
			wing_animation.Add(atlas.GetRegionByName("wing7"));
			
			body_baby = atlas.GetRegionByName("baby_body");
			// Applies the limb filters for the loaded age and saves it.
			SetAge();
		}
	}
	
	/**
	 * Counted down in Sleep; the hrap sound plays only while it is at or below 0. The Palec mouth
	 * state sets it to 0.
	 */
	public float palecdelay = 0;
	public float batut_y = 0;
	/**
	 * Raised by 4 per baby event in UpdateKal and lowered in OnWaterHit; is_kal_in_place clears
	 * when it reaches 0.
	 */
	public float kal_delay = 0;
	public TripleSound breath1;
	public TripleSound breath2;
	private TripleSound drink;
	private TripleSound food;
	private TripleSound nyam;
	private TripleSound pisk1;
	private TripleSound pisk2;
	private TripleSound smeh_1;
	private TripleSound smeh_2;
	private TripleSound smeh_3;
	private TripleSound smeh_4;
	private TripleSound smeh_5;
	private TripleSound smeh_6;
	private TripleSound smeh_7;
	private TripleSound smeh_8;
	private TripleSound smeh_9;
	private TripleSound smeh_10;
	private TripleSound smeh_11;
	private TripleSound smeh_12;
	private TripleSound smeh_13;
	private TripleSound smeh_14;
	private TripleSound hrap;
	private TripleSound cry1;
	public TripleSound cry2;
	private TripleSound cry3;
	private TripleSound cry4;
	private TripleSound cry5;
	private TripleSound cry6;
	private TripleSound cry7;
	private TripleSound cry8;
	private TripleSound cry9;
	private TripleSound cry10;
	public TripleSound cry11;
	private TripleSound cry12;
	private TripleSound cry13;
	public TripleSound cry14;
	public TripleSound cry15;
	private TripleSound cry16;
	public TripleSound cry17;
	public TripleSound cry18;
	private TripleSound cry19;
	private TripleSound cry20;
	private TripleSound toilet;
	private TripleSound sleep;
	
	/**
	 * Leg joint offsets from the body centre in pixels; CreateRagdoll divides them by SCALE.
	 */
	private static final float legoffx = 22;
	private static final float legoffy = 14;
	/**
	 * The offset vectors below are in Box2D units, in the local frame of the part whose
	 * getWorldPoint receives them, so each sprite follows that part's rotation.
	 */
	private static final Vector2 tailoffset = new Vector2(0, 0);
	private static final Vector2 bodyoffset = new Vector2(0, 0);
	private static final Vector2 wingroffset = new Vector2(0.25f, -0.16f);
	public static final Vector2 meshokroffset = new Vector2(0.15f, 0.27f);
	public static final Vector2 meshokloffset = new Vector2(-0.15f, 0.27f);
	private static final Vector2 wingloffset = new Vector2(-0.25f, -0.16f);
	private static final Vector2 noseoffset = new Vector2(0, 0.27f);
	private static final Vector2 cornoffset = new Vector2(0, -0.38f);
	private static final Vector2 hairaccessoffset = new Vector2(-0.04f, 0.06f);
	private static final Vector2 hairoffset = new Vector2(-0.02f, -0.23f);
	private static final Vector2 hair2offset = new Vector2(0.38f, 0.04f);
	private static final Vector2 mouthoffset = new Vector2(0, 0.36f);
	/**
	 * headoffset is static and not final, and Draw rewrites it every frame, so every Pony instance
	 * shares its values.
	 */
	private static Vector2 headoffset = new Vector2(0, 0.36f);
	private static Vector2 head2offset = new Vector2(0, 0.06f);
	private static final Vector2 earloffset = new Vector2(-0.32f, -0.22f);
	public static final Vector2 eyeloffset = new Vector2(-0.25f, 0.12f);
	public static final Vector2 eyeroffset = new Vector2(0.25f, 0.12f);
	public static final Vector2 blinkloffset = new Vector2(-0.18f, 0.12f);
	public static final Vector2 blinkroffset = new Vector2(0.18f, 0.12f);
	
	private static final Vector2 earroffset = new Vector2(0.32f, -0.22f);
	private static final Vector2 pampersoffset = new Vector2(0, 0.22f);
	public static final Vector2 legroffset = new Vector2(0.06f, 0.2f);
	public static final Vector2 legloffset = new Vector2(-0.06f, 0.2f);
	public static final Vector2 handroffset = new Vector2(0.02f, -0.06f);
	public static final Vector2 handloffset = new Vector2(-0.02f, -0.06f);
	private static final Vector2 shleifoffset = new Vector2(0, -0.3f);
	
	/**
	 * Assigned in the constructor after CreateRagdoll, which receives the flag as a parameter
	 * instead.
	 */
	public boolean cloth = false;
	
	/**
	 * Builds the ragdoll, fills the two limb filters that SetAge applies later, and creates the
	 * eyes. The eyes use the game scene's assets, or the character scene's when create is true,
	 * which is the only case that uses scene.
	 */
	public Pony(GameScene gamescene, World world, float x, float y, boolean cloth, boolean create,
			CreateCharacterScene scene)
	{
		this.gamescene = gamescene;
		this.create = create;
		this.world = world;
		CreateRagdoll(x, y, cloth);
		// invisfilter and normalfilter differ only in category.
		invisfilter.categoryBits = 4;
		invisfilter.maskBits = 2;
		
		normalfilter.categoryBits = 1;
		normalfilter.maskBits = 2;
		this.cloth = cloth;
		if (create == false)
		{
			eyes = new Eyes(gamescene.Assets(), this);
		}else
		{
			eyes = new Eyes(scene.Assets(), this);
		}
	}
	
	private World world;
	
	/**
	 * The last anchor step while dragging, in world units; reused as the throw force when the drag
	 * ends.
	 */
	float px = 0;
	float py = 0;
	
	public Body b_head;
	public Body b_body;
	public Body b_leg_r;
	public Body b_leg_l;
	public Body b_hand_r;
	public Body b_hand_l;
	public Body b_tail;
	public boolean create = false;
	private MouthState MOUTH_STATE = MouthState.Normal;
	private PonyState STATE = PonyState.Normal;
	private InventoryItem item_in_mouth = null;
	/**
	 * anchor is jointed to the head and anchor2 to the body. Both are static and switched on while
	 * a state or prop holds the pony.
	 */
	public Body anchor;
	public Body anchor2;
	private GameScene gamescene;
	/**
	 * Scratch vector for OnBodyHit and OnHeadHit.
	 */
	private Vector2 power_vector = new Vector2(0, 0);
	/**
	 * Cooldown for the hit and fall sounds, lowered by delta in Draw.
	 */
	private float hit_delay = 0;
	/**
	 * How long the current mouth state is held; SetMouthState accepts a new state once it is at or
	 * below 0.
	 */
	public float mouth_timer = 0;
	/**
	 * A shared phase timer: the food sound interval in Eat, the soska frame phase and the drinking
	 * time for IPoilnikFull.
	 */
	public float mouth_delay = 0;
	private boolean is_slipping = false;
	private float drink_timer = 0;
	public Eyes eyes;
	/**
	 * The mood the face is built from, stored by SetMouthState; GetMood computes a fresh one.
	 */
	public Mood MOOD = Mood.Neutral;
	/**
	 * Two 0.4 second eat frames, filled in Init.
	 */
	private Animation eat = new Animation(0.4f);
	private Filter invisfilter = new Filter();
	
	private Filter normalfilter = new Filter();
	
	/**
	 * Seconds an item must stay near the head before OnItemNearHead decides.
	 */
	public float hungry_timer = 2;
	public float soska_timer = 0;
	
	private float fly_x;
	private float fly_y;
	/**
	 * The first flight can start after 44 seconds; Draw holds it at 40 while dragging.
	 */
	private float fly_delay = 44;
	private Animation eye_1;
	private Animation eye_2;
	private Animation eye_3;
	private Animation eye_normal_l1;
	private Animation eye_normal_l2;
	private Animation eye_normal_l3;
	private float startfly_x = 0;
	private float startfly_y = 0;
	private float cry_delay = 0;
	private Animation wing_animation;
	private float breath_delay = 0;
	
	private Region body;
	private Region head;
	private Region leg_r;
	private Region leg_l;
	private Region hand_r;
	private Region hand_l;
	private Region pampers;
	private Region nose;
	private Region mouth_normal;
	private Region mouth_normal_2;
	private Region mouth_normal_3;
	private Region mouth_normal_4;
	private Region mouth_want_eat;
	private Region mouth_want_sleep;
	private Region mouth_cry;
	private Region mouth_cry2;
	private Region mouth_happy;
	private Region mouth_hit;
	private Region mouth_um;
	private Region mouth_hm;
	private Region mouth_bubik;
	private Region mouth_happy2;
	/**
	 * Starts as null, because mouth_normal is still null when this initializer runs.
	 */
	private Region mood_region = mouth_normal;
	
	private Region hair_1;
	private Region corn;
	private Region hair_2;
	public Region shadow;
	private Region tail;
	private Region ear_l;
	private Region ear_r;
	
	private Region body_baby;
	
	private boolean breath_in = false;
	
	private float cry_sound_delay = 1;
	private float smoke_delay = 0;
	private float toilet_delay = 10;
	/**
	 * Makes Draw emit smoke; set for babies by UpdateKal and cleared by OnWaterHit.
	 */
	public boolean is_kal_in_place = false;
	private float l_hand_delay = 1;
	private float l_hand_push_time = 0;
	private float l_hand_power = 0;
	private boolean zevok = false;
	private float r_hand_delay = 1;
	private float r_hand_push_time = 0;
	private float r_hand_power = 0;
	/**
	 * Countdown to falling asleep in Sleep; zevok starts below 2.
	 */
	public float sleep_delay = 4;
	private float changedir_delay = 2;
	private float hrap_delay = 2;
	private DistanceJointDef djd;
	/**
	 * Chosen together with the mouth: true draws the mouth untinted, false keeps the skin tint.
	 */
	private boolean white_color = false;
	private float hihi_delay = 0;
	
	/**
	 * Speed in pixels per frame for GorkaGo, grown by 2*delta each frame.
	 */
	private float gravity = 0;
	private float gorka_offset = 0;
	
	/**
	 * Seconds left on a SetMood override.
	 */
	private float mood_delay = 0;
	private Mood current_mood = Mood.Neutral;
}
