package com.obvenex.PocketPony2;
import com.badlogic.gdx.physics.box2d.BodyDef;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

/**
 * Game scene that draws the room furniture through a camera offset (offsetx, offsety) and ZOOM,
 * and runs a close-up ZOOM_STATE in which the pony is held still and tools act on it.
 */
public class GameScene extends Scene{
	private static float OFFX;
	private static float OFFY;
	private static int i;
	public static Messanger messanger;
	public static Pony pony;
	public static float wantoffsetx = 0f;
	public static float timer = 0f;
	public static float ZOOM = MIN_ZOOM;
	public static GameState STATE = FADE_IN;
	public AnimatedPool animated_pool;
	private Button back;
	private Bath bath;
	private Region bath2;
	public TripleSound bath_sound;
	public TripleSound bath_sound2;
	public TripleSound bath_sound3;
	public TripleSound bath_sound4;
	public TripleSound bath_sound5;
	public TripleSound bath_sound6;
	private Bed bed;
	private Blooder blooder;
	private Button button_hammer;
	private Button button_knife;
	private Button button_whip;
	private Chair chair;
	public TripleSound click;
	private Region coin;
	public Damager damager;
	private Button feather;
	private Region featherregion;
	private Region hammer;
	public Kacheli kacheli;
	private Button kacheli_left;
	private Button kacheli_right;
	private Region knife;
	private Atlas krovat;
	private Region krovat_region;
	private Button palec;
	private Region palec_region;
	private float prevx;
	private TripleSound sound_hammer;
	private TripleSound sound_knife;
	private Table table;
	private Toilet toilet;
	public Button use;
	private Region whip;
	public Button zoom;
	private ZoomState zoomstate;
	private float shooshdelay = 0f;
	private int whipstate = 0;
	private float damagerx = 0f;
	private float damagery = 0f;
	private float shakeamount = 0f;
	private float whipamount = 0f;
	private float angry_delay = 0f;
	private float prevzoom = 0f;
	public float offsetx;
	public float offsety;
	private float WANT_ZOOM;
	private GameStateGame GAME;
	private GameStateDrag DRAG;
	public GameStateZoom ZOOM_STATE;
	private float startdrags;
	private float featherx;
	private float feathery;
	private float featherwantx;
	private float featherwanty;
	private float featherangle;
	private float zoomdelay;
	private float kacheli_left_delay;
	private float kacheli_right_delay;
	private boolean prev_touch;
	private float menu_zoom;

	// whipstate: 0 waits for a hit, 1 swings the hammer to the touch point, 2 brings it back
	private void DrawHammer(Batch batch, float delta)
	{
		if(zoomstate == ZoomState.Hammer)
		{
			shakeamount -= delta;
			if(shakeamount < 0f)
			{
				shakeamount = 0f;
			}
			batch.SetColor(1f, 1f, 1f, 1f);
			if(whipstate==0 && Game.HEALTH > 0)
			{
				batch.SetColor(1f, 1f, 1f, 0.5f);
				// A hit starts only inside a circle of radius 180 around (ClientW2+100, ClientH2).
				if(Touch.IsTouched() && TripleMath.Distance(Game.ClientW2()+100, Game.ClientH2(), Touch.X(), Touch.Y()) < 180)
				{
					whipstate = 1;
					whipamount += 1f;
					// Each hit costs 30 health. At zero the close-up ends at once, the body goes
					// back to dynamic after InitKrovat made it static, and ZOOM returns to the
					// value saved in prevzoom. The return skips all hit effects below.
					Game.AddHealth(-30f);
					if(Game.HEALTH <= 0)
					{
						UnloadZoomLoadRooms();
						STATE = GAME;
						pony.b_body.setType(BodyDef.BodyType.DynamicBody);
						pony.SetState(PonyState.BigBed);
						menu_zoom = 1f;
						zoomstate = ZoomState.Normal;
						ZOOM = prevzoom;
						WANT_ZOOM = ZOOM;
						return;
					}
					if(whipamount>0f){
						// The cry lasts longer with every hit, for example 24 on the third hit (3
						// * 8).
						pony.SetMood(Mood.Cry, whipamount*8f);
					}
					featherwantx = Touch.X();
					featherwanty = Touch.Y() + 60f;
					damagerx = featherwantx;
					damagery = featherwanty;
					Game.Play(sound_hammer);
					if(TripleMath.Random() > 0.5f)
					{
						pony.eyes.SetResnicaState(ResnicaState.Close, 4f);
						Game.Play(pony.breath1);
						
					}
					else 
					{
						pony.eyes.SetResnicaState(ResnicaState.Angry, 4f);
						Game.Play(pony.breath2);
					}
					int rnd = TripleMath.RandomInt(6);
					if(rnd == 0)Game.Play(pony.cry2);
					if(rnd == 1)Game.Play(pony.cry11);
					if(rnd == 2)Game.Play(pony.cry14);
					if(rnd == 3)Game.Play(pony.cry15);
					if(rnd == 4)Game.Play(pony.cry17);
					if(rnd == 5)Game.Play(pony.cry18);
				}
			}
			if(whipstate == 1 && Game.HEALTH > 0)
			{
				// The hammer covers a share of the remaining gap each frame. At delta 1/60 the
				// divisor is 1.4, so it moves about 71% of the way.
				float wx = ((featherwantx - featherx) / (1f + delta * 24f));
				float wy = ((featherwanty - feathery) / (1f + delta * 24f));
				featherangle = TripleMath.Limit(wx, -120, 120);
				featherx += wx;
				feathery += wy;
				// The swing ends once featherx is within 2 px of the target or past it on the
				// left. That is the moment the hit lands.
				if(featherx < featherwantx+2f)
				{
					whipstate=2;
					pony.SetSleep(false);
					pony.sleep_delay = 20f;
					pony.OnHeadHit(true);
					messanger.Show(MessageType.Die, 4f);
					pony.SetMouthState(MouthState.Hit);
					shakeamount = 1f;
					damager.AddGematoma();
					// A pony with AGE above 0 gets a second bruise per hit.
					if(Game.AGE > 0) damager.AddGematoma();
					blooder.AddHudBlood();
				}
			}
			if(whipstate == 2 && Game.HEALTH > 0)
			{
				featherwantx = Game.ClientW2() + 290;
				featherwanty = Game.ClientH2();
				featherangle = TripleMath.Limit(-(featherwantx - featherx) / (1f + delta * 94f), -120, 120);
				// Small random impulses each frame make the limbs and head twitch while the hammer
				// returns.
				pony.b_hand_l.applyAngularImpulse( (TripleMath.Random()-0.5f) * delta * 4f, true);
				pony.b_hand_r.applyAngularImpulse((TripleMath.Random()-0.5f) * delta * 4f, true);
				pony.b_leg_l.applyAngularImpulse((TripleMath.Random()-0.5f) * delta / 2f, true);
				pony.b_leg_r.applyAngularImpulse((TripleMath.Random()-0.5f) * delta / 2f, true);
				pony.b_head.applyTorque((TripleMath.Random()-0.5f) * delta * 118f, true);
				// The return runs at a fixed 600 px/s across and 200 px/s up or down. It ends 2 px
				// short of the rest point.
				if(featherx<featherwantx) featherx += delta * 600f;
				if(feathery>featherwanty) feathery -= delta * 200f;
				else if(feathery<featherwanty) feathery += delta * 200f;
				if(featherx>featherwantx-2f) whipstate = 0;
			}
			// shakeamount is 1 after a hit and falls by delta, so the screen shakes for about one
			// second with a jitter of up to 10 px. The translate is reset right after so later
			// drawing is not shaken.
			batch.Translate(TripleMath.Random() * shakeamount * 10f, TripleMath.Random() * shakeamount * 10f);
			batch.DrawRegion(hammer, featherx, feathery, hammer.W2(), hammer.H() - 150, 0.6f, 0.6f, 75f + (featherangle + TripleMath.Sin(timer) * 8f));
			batch.Translate(0f, 0f);
			shooshdelay -= delta;
		}
		damager.DrawKnifeAnimation(batch, delta);

	}
	
	// occasionally rewards a coin in the middle of the screen
	private void AddHihCoin()
	{
		// A coin is granted only when RandomInt(20) returns below 2.
		if(TripleMath.RandomInt(20) < 2)
		{
			animated_pool.AddCoin(coin, Game.ClientW2(), Game.ClientH2());
			Game.COINS++;
		}
	}
	
	private void MakePalecHi(float delta)
	{
		// zoomdelay set to 1 blocks repeats until it is back at 0 or below.
		if(Game.HEALTH>0f && zoomdelay<=0){
			AddHihCoin();
			zoomdelay = 1f;
			pony.mouth_timer = 0;
			pony.palecdelay = 0f;
			pony.SetMouthState(MouthState.Joy);
		}
	}
	
	private void MakePalecHi2(float delta)
	{
		if(Game.HEALTH>0f && zoomdelay<=0){
			AddHihCoin();
			if(angry_delay>10){ pony.SetSleep(false); pony.sleep_delay=12f; }
			// This leaves zoomdelay at 0, so unlike MakePalecHi it can fire on consecutive frames.
			zoomdelay = 0;
			pony.mouth_timer = 0;
			pony.palecdelay = 0f;
			pony.SetMouthState(MouthState.Normal);
		}
	}
	
	private void MakeFeatherHi(float delta)
	{
		if(Game.HEALTH>0f && zoomdelay<=0){
			messanger.Show(MessageType.Joy, 7f);
			pony.SetSleep(false); 
			pony.sleep_delay=12f; 
			zoomdelay = 1f;
			pony.mouth_timer = 0;
			pony.SetMouthState(MouthState.Joy);
		}
	}
	
	private boolean IsZoomedPonyIsTouched()
	{
		// The zoomed pony counts as touched inside a circle of radius 140 around (ClientW2+50,
		// ClientH2+100).
		return Touch.IsTouched() && TripleMath.Distance(Game.ClientW2() + 50, Game.ClientH2()+100, Touch.X(), Touch.Y()) < 140;
	}
	
	private void DrawBigBed(Batch batch, float delta) {
		bed.ACTIVE = true;
		// Buttons follow the furniture. The world position minus the camera offset is scaled by
		// ZOOM, then shifted by fixed screen pixels.
		use.X((bed.x + bed.normal.W() - offsetx) * ZOOM - 180f);
		use.Y((bed.y + bed.normal.H2() - offsety) * ZOOM - 180f);
		use.Draw(batch);
		zoom.X((bed.x + bed.normal.W() - offsetx) * ZOOM - 320f);
		zoom.Y((bed.y + bed.normal.H2() - offsety) * ZOOM - 190f);
		zoom.Draw(batch);
		
		if(Touch.IsTouched())
		{
			// prevx is taken only on the first frame of a touch. Dragging likewise starts only on
			// a fresh touch, never while a finger is held down.
			if(prev_touch==false)
			{
				prevx = Touch.X();
			}
			if(pony.IsTouched(offsetx, offsety) && prev_touch == false && STATE.CanInterractWithPony)
			{
				STATE = DRAG;
				pony.SetSleep(false);
				bed.ACTIVE = false;
				startdrags = pony.GetBodyPositionX();
			}
		}
		
		if(use.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			menu_zoom = 0f;
			STATE = GAME;
			pony.SetSleep(false);
			pony.SetState(PonyState.Normal);
			// The camera target is divided by ZOOM, for example 4400 at ZOOM 2 gives 2200.
			wantoffsetx = 4400f / ZOOM;
		}
		
		if(zoom.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			menu_zoom = 1f;
			STATE = GAME;
			SetState(ZOOM_STATE);
			InitKrovat();
		}
	}
	
	private void InitKrovat()
	{
		krovat = Game.CreateAtlasFromFile("krovat", false);
		whip = krovat.GetRegionByName("whip");
		krovat_region = krovat.GetRegionByName("Bed");
		feather = new Button(Game.ClientW() - 200, Game.ClientH2() - 250, krovat.GetRegionByName("feeather_1"), krovat.GetRegionByName("feather_2"));
		palec = new Button(Game.ClientW() - 150, Game.ClientH2() - 120, krovat.GetRegionByName("touch_1"), krovat.GetRegionByName("touch_2"));
		button_whip = new Button(Game.ClientW() - 210, Game.ClientH2() + 35 - 50, krovat.GetRegionByName("whip_1"), krovat.GetRegionByName("whip_2"));
		featherregion = krovat.GetRegionByName("feather");
		palec_region = krovat.GetRegionByName("palec");
		back = new Button(Game.ClientW() - 160, Game.ClientH() - 120, krovat.GetRegionByName("back_1"), krovat.GetRegionByName("back_2"));
		// The pony is pinned at body position (44, 4.44) as a static body with its anchor off, so
		// physics cannot move it during the close-up.
		pony.SetState(PonyState.Zoom);
		pony.anchor.setActive(false);
		pony.b_body.setTransform(44, 4.44f, 0);
		pony.b_body.setType(BodyDef.BodyType.StaticBody);
		zoomstate = ZoomState.Normal;
		wantoffsetx = 4400f / ZOOM;
		// Saved here so that the lethal hammer hit can restore the zoom from before the close-up.
		prevzoom = ZOOM;
		
		button_knife = new Button(Game.ClientW() - 150, Game.ClientH2() + 80, krovat.GetRegionByName("knife_1"), krovat.GetRegionByName("knife_2"));
		button_hammer = new Button(Game.ClientW() - 284, Game.ClientH2() + 73, krovat.GetRegionByName("hammer_1"), krovat.GetRegionByName("hammer_2"));
		hammer = krovat.GetRegionByName("hammer");
		knife = krovat.GetRegionByName("knife");
		sound_knife = Assets().GetSound("knife");
	}
	
	private void DrawToilet(Batch batch, float delta) {
		toilet.ACTIVE = true;
		use.X((toilet.x + toilet.normal.W() - offsetx) * ZOOM - 250f);
		use.Y((toilet.y + toilet.normal.H2() - offsety) * ZOOM - 250f);
		use.Draw(batch);
		
		if(Touch.IsTouched())
		{
			if(prev_touch==false)
			{
				prevx = Touch.X();
			}
			if(pony.IsTouched(offsetx, offsety) && prev_touch == false && STATE.CanInterractWithPony)
			{
				STATE = DRAG;
				toilet.ACTIVE = false;
				startdrags = pony.GetBodyPositionX();
			}
		}

		if(use.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			STATE = GAME;
			pony.SetState(PonyState.Normal);
			menu_zoom = 0f;
			wantoffsetx = 500f / ZOOM;
		}
	}
	
	private void DrawTable(Batch batch, float delta) {
		table.ACTIVE = true;
		use.X((table.x + table.normal.W() - offsetx) * ZOOM - 100f);
		use.Y((table.y + table.normal.H2() - offsety) * ZOOM - 150f);
		use.Draw(batch);
		
		if(Touch.IsTouched())
		{
			if(prev_touch==false)
			{
				prevx = Touch.X();
			}
			if(pony.IsTouched(offsetx, offsety) && prev_touch == false && STATE.CanInterractWithPony)
			{
				STATE = DRAG;
				table.ACTIVE = false;
				startdrags = pony.GetBodyPositionX();
			}
		}

		if(use.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			STATE = GAME;
			pony.SetState(PonyState.Normal);
			menu_zoom = 0f;
			wantoffsetx = 1200f / ZOOM;
		}
	}
	
	private void DrawKacheli(Batch batch, float delta) {
		kacheli_left.X((3200f - offsetx) * ZOOM);
		kacheli_left.Y((200f-offsety) * ZOOM);

		kacheli_left.SetOffset(0f, 0f);
		if(kacheli_left_delay<=0f)kacheli_left.Draw(batch); else kacheli_left_delay -= delta;
		if(kacheli_left.IsClicked() && STATE.CanPressButtons)
		{
			kacheli_left.Reset();
			pony.mouth_timer = 0;
			pony.SetMouthState(MouthState.Joy);
			Game.Play(click);
			for(int i = 0;i<10;i++)
			{
				// The force grows with the index, from 0 on shlang[0] up to 4.5 on shlang[9]. The
				// left button pushes toward negative x.
				kacheli.shlang[i].applyForceToCenter(-i*0.5f, 0, true);
			}
			// The button hides for 2 seconds. The delay only counts down while the button is not
			// drawn.
			kacheli_left_delay = 2f;
			// A reward is possible only when the pony already moves in the push direction, with a
			// roll of RandomInt(10) below 3.
			if(pony.b_body.getLinearVelocity().x < 0f && TripleMath.RandomInt(10)<3)
			{
				Game.COINS++;
				Game.AddSleep(15f);
				Game.AddStamina(10f);
				Game.AddHungry(10f);
				animated_pool.AddCoin(coin, (pony.GetBodyPositionX() - offsetx) * ZOOM, (pony.GetHeadPositionY() - offsety) * ZOOM);
			}
		}
		kacheli_right.X((3700f - offsetx) * ZOOM);
		kacheli_right.Y((200f-offsety) * ZOOM);
		if(kacheli_right_delay<=0f)kacheli_right.Draw(batch); else kacheli_right_delay -= delta;
		if(kacheli_right.IsClicked() && STATE.CanPressButtons)
		{
			kacheli_right.Reset();
			pony.mouth_timer = 0;
			pony.SetMouthState(MouthState.Joy);
			Game.Play(click);
			for(int i = 0;i<10;i++)
			{
				kacheli.shlang[i].applyForceToCenter(i*0.5f, 0, true);
			}
			if(pony.b_body.getLinearVelocity().x > 0f && TripleMath.RandomInt(10)<3)
			{
				Game.COINS++;
				Game.AddSleep(15f);
				Game.AddStamina(10f);
				Game.AddHungry(10f);
				animated_pool.AddCoin(coin, (pony.GetBodyPositionX() - offsetx) * ZOOM, (pony.GetHeadPositionY() - offsety) * ZOOM);
			}
			kacheli_right_delay = 2f;
		}
	}
	
	private void DrawChair(Batch batch, float delta) {
		chair.ACTIVE = true;
		use.X((chair.x + chair.normal.W() - offsetx) * ZOOM - 0f);
		use.Y((chair.y + chair.normal.H2() - offsety) * ZOOM - 100f);
		use.Draw(batch);
		
		if(Touch.IsTouched())
		{
			if(prev_touch==false)
			{
				prevx = Touch.X();
			}
			if(pony.IsTouched(offsetx, offsety) && prev_touch == false && STATE.CanInterractWithPony)
			{
				STATE = DRAG;
				chair.ACTIVE = false;
				startdrags = pony.GetBodyPositionX();
			}
		}

		if(use.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			STATE = GAME;
			pony.SetState(PonyState.Normal);
			menu_zoom = 0f;
			wantoffsetx = 1000f / ZOOM;
		}
	}
	
	private void DrawBath(Batch batch, float delta) {
		bath.ACTIVE = true;
		use.X((bath.x + bath.normal.W() - offsetx) * ZOOM - 100f);
		use.Y((bath.y + bath.normal.H2() - offsety) * ZOOM - 150f);
		// The bath overlay is drawn in world space at ZOOM plus menu_zoom/8. Zoom and translate
		// are then reset so the use button is placed in screen pixels.
		batch.Zoom(ZOOM + menu_zoom / 8f);
		batch.Translate(-OFFX, -OFFY);
		batch.DrawRegion(bath2, bath.x - offsetx, bath.y - offsety);
		batch.Zoom(1f);
		batch.Translate(0f, 0f);
		use.Draw(batch);
		
		if(Touch.IsTouched())
		{
			if(prev_touch==false)
			{
				prevx = Touch.X();
			}
			if(pony.IsTouched(offsetx, offsety) && prev_touch == false && STATE.CanInterractWithPony)
			{
				STATE = DRAG;
				pony.SetState(PonyState.Drag);
				int rnd = TripleMath.RandomInt(5);
				if(rnd == 0) Game.Play(bath_sound);
				if(rnd == 1) Game.Play(bath_sound2);
				if(rnd == 2) Game.Play(bath_sound3);
				if(rnd == 3) Game.Play(bath_sound4);
				if(rnd == 4) Game.Play(bath_sound5);
				if(rnd == 5) Game.Play(bath_sound6);
				bath.ACTIVE = false;
				startdrags = pony.GetBodyPositionX();
				for(int i=0;i<5;i++)AddCry(0f);
			}
		}

		if(use.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			STATE = GAME;
			int rnd = TripleMath.RandomInt(5);
			if(rnd == 0) Game.Play(bath_sound);
			if(rnd == 1) Game.Play(bath_sound2);
			if(rnd == 2) Game.Play(bath_sound3);
			if(rnd == 3) Game.Play(bath_sound4);
			if(rnd == 4) Game.Play(bath_sound5);
			if(rnd == 5) Game.Play(bath_sound6);
			bath.ACTIVE = false;
			pony.SetState(PonyState.Normal);
			menu_zoom = 0f;
			for(int i=0;i<5;i++)AddCry(0f);
			wantoffsetx = 100f / ZOOM;
		}
		// The method returns with the batch back in world zoom and translation.
		batch.Zoom(ZOOM);
		batch.Translate(-OFFX, -OFFY);
	}
	
}
