package com.obvenex.PocketPony2;
import com.badlogic.gdx.physics.box2d.Fixture;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class GameScene extends Scene
{
	private static float OFFX, OFFY;
	public static Pony pony;
	private TV tv;
	private Cabinet cabinet;
	private Closed closet;
	private Bed bed;
	private Door door;
	private BabyBed babybed;
	private MedKit medKit;
	private Chair chair;
	private Bath bath;
	private TumbaBath tumbabath;
	private Toilet toilet;
	private Mirror mirror;
	private Fridge fridge;
	public  static Messanger messanger;
	public  Font font2;
	private Font namefont;
	private Batch batch;
	private Region touch, empty, panel, cursor, batut_use, coin;
	public  AnimatedPool animated_pool;
	public  Kacheli kacheli;
	private Button kacheli_left;
	public  static float wantoffsetx = 0;
	private TripleMusic music;
	private Button playbutton, adsbutton, musicbutton, soundbutton, menubutton;
	public  Button use;
	public  TripleSound bath_sound, bath_sound2, bath_sound3, bath_sound4, bath_sound5, bath_sound6, stop_drag, click;
	private float backdelay=0;
	private boolean isbatutactive = false;
	private int batut_power = 0;
	private boolean batut_checked = false;
	private TripleSound sound_batut;
	public  float batut_y = 0;
	private float batut_vy = 0, batut_gravity = 0;
	
	public  float offsetx = 0, offsety = 0;
	public  static  float ZOOM = GameScene.MIN_ZOOM, WANT_X=0, WANT_Y=0;
	public  static  float timer = 0;
	private float WANT_ZOOM;
		
	private GameStateMenu      MENU;
	private GameStateFadeOut   FADE_OUT;
	private GameStateGame      GAME;
	private GameStateDoor      DOOR;
	private GameStateStreet    STREET;
	private GameState PREV_STATE;
	private GameState WANT_STATE;
	public  static GameState STATE = GameScene.FADE_IN;
	
	public boolean ISONSTREET = false;
	
	private float startdrags = 0;
  	 
	static private int i = 0;
	private float drag_timer = 0;
	private InterractItem founded_interract_item;
	private boolean isgorkaactive;
	private boolean prev_touch;
	private float menu_zoom;
	private Game game;
		
	private void DragPony(Batch batch, float tpf)
	{
		// Subtracting 0.1 instead of zeroing keeps the leftover time, so stars come out ten per
		// second even with uneven tpf.
		drag_timer += tpf;
		if(drag_timer > 0.1f)
		{
			drag_timer -= 0.1f;
			draw_object_pool.CreateSmallStar(WANT_X, WANT_Y);
		}
		
		pony.SetSleep(false);
			
		float power = TripleMath.Distance(pony.GetBodyPositionX(), pony.GetBodyPositionY(), WANT_X, WANT_Y);
		
		if(!Touch.IsTouched())
		{		                                                             
			founded_interract_item = null;
			
			Game.Play(stop_drag);
			prev_touch = false;
			
			// On release within 340 of the target, the first active item in this chain wins, so
			// the order sets priority. Door, back door, gorka and batut do not need HEALTH > 0.
			if(power < 340)
			{
				if(babybed.ACTIVE==true && Game.HEALTH>0)
				{
					STATE = GAME;  
					pony.SetState(PonyState.BabyBed);
					founded_interract_item = (InterractItem)babybed;
				}
				else                
				if(bed.ACTIVE==true && Game.HEALTH>0)
				{
					STATE = GAME;  
					bed.ACTIVE=true;
					pony.SetState(PonyState.BigBed);
					founded_interract_item = (InterractItem)bed;
				}
				else
				if(toilet.ACTIVE==true && Game.HEALTH>0)
				{
					STATE = GAME;  
					toilet.ACTIVE=true;
					pony.SetState(PonyState.Toilet);
					founded_interract_item = (InterractItem)toilet;
				}
				else
				if(table.ACTIVE==true && Game.HEALTH>0)
				{
					STATE = GAME;  
					table.ACTIVE=true;
					pony.SetState(PonyState.Table);
					founded_interract_item = (InterractItem)table;
				}
				else
				if(bath.ACTIVE==true && Game.HEALTH>0)
				{
					STATE = GAME;  
					bath.ACTIVE=true;
					pony.SetState(PonyState.Bath);
					founded_interract_item = (InterractItem)bath;
					
					int rnd = TripleMath.RandomInt(5);									
					
					if(rnd == 0)Game.Play(bath_sound);
					if(rnd == 1)Game.Play(bath_sound2);
					if(rnd == 2)Game.Play(bath_sound3);
					if(rnd == 3)Game.Play(bath_sound4);
					if(rnd == 4)Game.Play(bath_sound5);
					if(rnd == 5)Game.Play(bath_sound6);
					
					for(int i=0;i<10;++i)AddCry(0);
				}
				else
				if(chair.ACTIVE == true && Game.HEALTH > 0)
				{
					STATE = GAME;  
					chair.ACTIVE=true;
					pony.SetState(PonyState.Chair);
					founded_interract_item = (InterractItem)chair;
				}
				else
				if(door.ACTIVE==true)
				{
					// Fades out first. WANT_STATE tells the fade which state to switch to
					// afterwards.
					STATE = FADE_OUT;
					door.ACTIVE=false;
					pony.SetState(PonyState.Normal);
					founded_interract_item = (InterractItem)door;
					WANT_STATE = DOOR;
				}
				else
				if(is_backdoor_active)
				{
					STATE = FADE_OUT;
					door.ACTIVE=false;
					pony.SetState(PonyState.Normal);
					founded_interract_item = null;
					WANT_STATE = STREET;
					for(int i=0;i<20;++i)draw_object_pool.CreateStar(2370, 560);
				}	
				else
				if(isgorkaactive)
				{
					STATE = GAME;
					pony.SetState(PonyState.Gorka);
					
					founded_interract_item = null;
					
					isgorkaactive = false;
					
					for(int i=0;i<20;++i)draw_object_pool.CreateStar(2370, 560);
				}
				else
				if(isbatutactive)
				{
					STATE = GAME;  
					pony.SetState(PonyState.Batut);					
					founded_interract_item = null;					
					isbatutactive = false;					
					for(int i=0;i<20;++i)draw_object_pool.CreateStar(1800, 560);
				}
				else
				if(kacheli.istouched==true && Game.HEALTH>0)
				{
					STATE=GAME;
					kacheli.istouched=false;
					pony.SetState(PonyState.Kacheli);
				}
				else
				{
					pony.SetState(PonyState.Normal);
					STATE = GAME;
				}
				// Stars burst at the item's horizontal centre. The table uses its base y, the
				// others their vertical centre.
				if(founded_interract_item != null)
				{					
					for(int i=0;i<20;++i)
					{
						if(founded_interract_item == table)
						draw_object_pool.CreateStar(founded_interract_item.x + founded_interract_item.normal.W2(), founded_interract_item.y);
						else 						
						draw_object_pool.CreateStar(founded_interract_item.x + founded_interract_item.normal.W2(), founded_interract_item.y + founded_interract_item.normal.H2());
					}
				}
			}
			else
			{
				pony.SetState(PonyState.Normal);
				STATE = GAME;
			}
		}
		else
		{  
			// Turns the screen touch into world coordinates. At ZOOM == MIN_ZOOM the middle term
			// is 0, so WANT_X is Touch.X()/ZOOM + offsetx.
			WANT_X = Touch.X() / ZOOM - (((float)ZOOM - (float)MIN_ZOOM) * (float)Touch.X()/2) + offsetx;
			WANT_Y = Touch.Y() / ZOOM - (((float)ZOOM - (float)MIN_ZOOM) * (float)Touch.X()/2) - 200 + offsety;
			
			// Keeps the drag target between 20 and 550 vertically.
			if(WANT_Y < 20)WANT_Y = 20;
			if(WANT_Y > 550)WANT_Y = 550;  
			
			// The camera starts following only after the pony moves more than 140 from where the
			// drag began. Setting startdrags to -100000 keeps this test true on every later frame,
			// so the view keeps recentring on WANT_X.
			if(Math.abs(startdrags - pony.GetBodyPositionX())>140)
			{		
				startdrags = -100000;
				wantoffsetx = WANT_X - (float)Game.ClientW2()/ZOOM;
			}
		}
	}	
	
	private Table table;
	
	private void DrawOptions(Batch batch, float delta)
	{						
		float dh = Game.ClientH2() - 280;
						
		batch.Zoom(1);
		batch.SetColor(1, 1, 1, 0.5f * menu_zoom);
		batch.DrawRegionFullScreen(empty);
		batch.SetWhiteColor();		 
		
		{	
			batch.Zoom(0.75f + 0.25f * menu_zoom);
			
			batch.DrawRegionCentered(panel,Game.ClientW2(),Game.ClientH2());
			
			// The fade value is inverted for the rest of the panel and restored at the end. With
			// the menu fully open (menu_zoom 1) every "N * menu_zoom" text offset is 0 and "1 -
			// menu_zoom" gives alpha 1.
			menu_zoom = 1 - menu_zoom;
						
			if(Game.ENGLISH)
			batch.DrawTextCentered(font2, "OPTIONS", Game.ClientW2() + 17, dh, -34);
			else
			batch.DrawTextCentered(font2, "НАСТРОЙКИ", Game.ClientW2() + 17, dh, -34);			
   		
			soundbutton.Draw(batch);
			musicbutton.Draw(batch);
			menubutton.Draw(batch);
			adsbutton.Draw(batch);

			// Holding a button dims its label to half alpha. Clicks are acted on only while STATE
			// is MENU.
			if(musicbutton.IsTouched() && STATE == MENU)batch.SetColor(1, 1, 1, 0.5f);
   		
			if(Game.MUSICON)
			{
				if(Game.ENGLISH)
				batch.DrawTextCentered(font2, "MUSIC: ON", Game.ClientW2(), Game.ClientH2() - 160 + 50 * menu_zoom, -40);
				else
				batch.DrawTextCentered(font2, "МУЗЫКА: ВКЛ", Game.ClientW2(), Game.ClientH2() - 160 + 50 * menu_zoom, -36);
			}
			else
			{
				if(Game.ENGLISH)
				batch.DrawTextCentered(font2, "MUSIC: OFF", Game.ClientW2(), Game.ClientH2() - 160 + 50 * menu_zoom, -40);
				else
				batch.DrawTextCentered(font2, "МУЗЫКА: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 160 + 50 * menu_zoom, -36);
			}
			
			// Puts the label alpha back to the fade value after the music line may have dimmed it.
			batch.SetColor(1, 1, 1, 1 - menu_zoom);
   		
			if(soundbutton.IsTouched() && STATE == MENU)batch.SetColor(1, 1, 1, 0.5f);
   			
			if(Game.SOUNDON)
			{
				if(Game.ENGLISH)
				batch.DrawTextCentered(font2, "SOUND: ON", Game.ClientW2(), Game.ClientH2() - 80 + 100 * menu_zoom, -40);
				else
				batch.DrawTextCentered(font2, "ЗВУК: ВКЛ", Game.ClientW2(), Game.ClientH2() - 80 + 100 * menu_zoom, -36);
			}
			else
			{
				if(Game.ENGLISH)
				batch.DrawTextCentered(font2, "SOUND: OFF", Game.ClientW2(), Game.ClientH2() - 80 + 100 * menu_zoom, -40);
				else
				batch.DrawTextCentered(font2, "ЗВУК: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 80 + 100 * menu_zoom, -36);
			}
   			
			if(soundbutton.IsClicked() && STATE == MENU)
			{
				// The toggled value is saved before the field flips, so the stored and live
				// settings match.
				Game.SaveBoolean("SOUNDON", !Game.SOUNDON);
				Game.SOUNDON = !Game.SOUNDON;
				Game.Play(click);
			}
			
			if(musicbutton.IsClicked() && STATE == MENU)
			{
				Game.SaveBoolean("MUSICON", !Game.MUSICON);
				Game.MUSICON = !Game.MUSICON;
				Game.Play(click);
				Game.PlayMusic(music, Game.MUSICON);
			}
   		
			batch.SetColor(1, 1, 1, 1 - menu_zoom);
   		
			if(menubutton.IsTouched() && STATE == MENU)batch.SetColor(1, 1, 1, 0.5f);
			if(menubutton.IsClicked() && STATE == MENU)
			{
				Game.Play(click);
				STATE = FADE_OUT;
				WANT_STATE = MENU;
			}
						     			
			if(Game.ENGLISH)
			batch.DrawTextCentered(font2, "MAIN MENU",Game.ClientW2(), Game.ClientH2() + 80 + 200 * menu_zoom, -40);
			else
			batch.DrawTextCentered(font2, "ВЫХОД В МЕНЮ",Game.ClientW2(), Game.ClientH2() + 80 + 200 * menu_zoom, -36);
   		
			batch.SetColor(1, 1, 1, 1 - menu_zoom);
			if(adsbutton.IsTouched() && STATE == MENU)batch.SetColor(1, 1, 1, 0.5f);
   		
			if(adsbutton.IsClicked() && STATE == MENU)
			{
				Game.Play(click);
				game.MainActivity().BuyFull();
			}   		
   		
			if(Game.ENGLISH)
			batch.DrawTextCentered(font2, "REMOVE ADS", Game.ClientW2(), Game.ClientH2() + 150 * menu_zoom, -40);
			else
			batch.DrawTextCentered(font2, "УБРАТЬ РЕКЛАМУ", Game.ClientW2(), Game.ClientH2() + 150 * menu_zoom, -39);
						
			batch.SetColor(1, 1, 1, 1 - menu_zoom);			
			batch.Zoom(1);
			
			playbutton.Draw(batch);
			
			if(playbutton.IsClicked() && STATE == MENU)
			{
				Game.Play(click);
				STATE = PREV_STATE;
				backdelay = 0.3f;
			}
			
			// h is total hours and is not wrapped. The loops below wrap m and s into 0..59, so
			// TIME 3725 shows "1:2:5".
			int h = (int)(Game.TIME / 60 / 60);
			int m = (int)(Game.TIME / 60); while(m>=60)m-=60;
			int s = (int)(Game.TIME ); while(s>=60)s-=60;
			
			batch.DrawTextCentered(namefont, Game.NAME.concat("  ")
					.concat(Integer.toString(h)).concat((":"))
					.concat(Integer.toString(m)).concat((":"))
					.concat(Integer.toString(s)),
					Game.ClientW2() - 40,
					0,
					-40);
			
			// Undoes the inversion at the top of the block. The two flips must stay paired, or the
			// stored menu_zoom is left inverted for the next frame.
			menu_zoom = 1 - menu_zoom; 
			
			batch.SetWhiteColor();
		}
	}
	
	/**
	 * Scales a design height of 822 units to the client, e.g. a 1644 px tall client gives 2.0.
	 * Game.ClientH() is read once, when the class loads.
	 */
	static public final float MIN_ZOOM = Game.ClientH() / 822.0f;
		
	private void UpdateZoom(float tpf)
	{
		// Closes a tenth of the gap to WANT_ZOOM per call, independent of tpf. offsety is 0 at
		// MIN_ZOOM and grows 600 per unit of extra zoom.
		ZOOM += (float)((float)WANT_ZOOM - ZOOM) / (float)10;
		offsety = (ZOOM-MIN_ZOOM)*600f;
	}
	
	private float prevx;
	private void UpdateCamera(float tpf)
	{
		if(Touch.IsTouched())
		{
			// Pans opposite to the finger. The tpf * 60 factor makes it one unit per pixel at 60
			// frames per second.
			wantoffsetx -= (Touch.X() - prevx) * tpf * 60;
			prevx = Touch.X();
		}
		else 
		{
			// Lifting the finger ends the pan and returns to normal play.
			STATE = GAME;
		}
	} 
	
	public void DrawCursor(float objx, float objy)
	{
		batch.DrawRegionCentered(cursor, objx - offsetx, objy - offsety, timer * 40);
	}
	
	private GameObject GetTouchedObject(float xoff, float yoff)
	{		
		// Objects are tested in a fixed order, so where they overlap the first one listed wins. On
		// the street nothing is touchable and null is returned.
		if(ISONSTREET == false)
		{
			if(tv.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)tv;
			else
			if(cabinet.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)cabinet;
			else
			if(closet.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)closet;
			else
			if(toilet.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)toilet;
			else
			if(fridge.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)fridge;
			else
			if(medKit.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)medKit;
			else
			if(tumbabath.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)tumbabath;
			else
			if(mirror.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)mirror;
		}
				
		return null;
	}	
	
	private void DrawTouch(Batch batch, float tpf)
	{
		if(Touch.IsTouched())
		{
			batch.DrawRegionCentered(touch, Touch.X()/ZOOM, Touch.Y()/ZOOM);
		}		
	}
	
	private void DrawBatut(Batch batch, float tpf)
	{
		// Recomputed every frame. It is true only while the pony is within 150 of the trampoline
		// at (1800, 580).
		isbatutactive = false;
		
		if(TripleMath.Distance(1800,580,pony.GetBodyPositionX(),pony.GetBodyPositionY())<150)
		{
			if(pony.GetState() != PonyState.Batut && pony.GetState() != PonyState.BatutGo)
			{
				batch.DrawRegion(batut_use, 1800 - 210 - offsetx, 580 - 40 - offsety);
				DrawCursor(1800, 580);
			}		
			isbatutactive = true;
		}
		
		// Idle on the trampoline: "use" leaves it, and holding kacheli_left starts a bounce at
		// power 1 with upward speed 200.
		if(pony.GetState() == PonyState.Batut)
		{	
			batch.Zoom(1);
			
			use.X(2000 - offsetx);
			use.Y(400 - offsety);
			use.SetOffset(-OFFX,-OFFY);
			use.Draw(batch);
			
			kacheli_left.X(1540 - offsetx);
			kacheli_left.Y(420 - offsety);
			kacheli_left.SetOffset(-OFFX,-OFFY);
			kacheli_left.Draw(batch, 1, 90);
						
			batch.Zoom(ZOOM);
			
			if(use.IsClicked())
			{
				Game.Play(click);
				use.Reset();
				pony.SetState(PonyState.Normal);
				
				batut_power = 0;
				batut_checked = false;
				kacheli_left.Reset();				
			}
			else
			if(kacheli_left.IsTouched())
			{
				pony.SetState(PonyState.BatutGo);
				
				batut_power = 1; 
				batut_checked = false;
				
				batut_y = 0;
				batut_vy = -200;
				
				GetBatutPrize(1);
				
				Game.Play(sound_batut);
			}									
		}
		
		if(pony.GetState() == PonyState.BatutGo)
		{
			batch.Zoom(1);
			
			use.X(2000 - offsetx);
			use.Y(400 - offsety);
			use.SetOffset(-OFFX,-OFFY);
			use.Draw(batch);
			
			if(use.IsClicked())
			{
				Game.Play(click);
				use.Reset();
				pony.SetState(PonyState.Normal);
				
				batut_power = 0;
				batut_checked = false;
				kacheli_left.Reset();				
			}
			
			kacheli_left.X(1540 - offsetx);
			kacheli_left.Y(420 - offsety);
			kacheli_left.SetOffset(-OFFX,-OFFY);
			kacheli_left.Draw(batch, 1, 90);
			
			batch.Zoom(ZOOM);
			
			
			// Gravity builds by 20 × power each frame, up to 800, and fall speed is also capped at
			// 800. Negative vy is upward.
			batut_gravity += (float)batut_power * (float)20;
			if(batut_gravity > 800)batut_gravity = 800;
			
			batut_vy += (float)batut_gravity * (float)tpf;
			if(batut_vy > 800)batut_vy = 800;
			
			batut_y += (float)batut_vy * (float)tpf;
			
			// batut_y above 0 means the pony has landed.
			if(batut_y > 0)
			{
				if(!kacheli_left.IsTouched())
				{
					// Not held: at power 1 the pony settles back to idle. Otherwise power drops by
					// one and the next bounce is lower.
					if(batut_power == 1)
					{
						batut_power = 0;
						pony.SetState(PonyState.Batut);
					}
					else
					{
						Game.Play(sound_batut);
												
						batut_power--;
						
						batut_vy = - ((float)batut_power / (float)3 + 1) * (float)200;
						batut_gravity = 0;
						
						pony.batut_y = (float)batut_y / (float)100;
					}
				}
				else
				{
					// Held on landing: power climbs to at most 8. Launch speed is (power/3 + 1) ×
					// 200, e.g. 400 at power 3 and about 733 at power 8.
					if(batut_power < 8)batut_power++;
				
					batut_y = 0;
					batut_vy = - ((float)batut_power / (float)3 + 1) * (float)200;
					batut_gravity = 0;
					
					// Integer division: power 2 and 3 pass 1, power 8 passes 4.
					GetBatutPrize(batut_power / 2);
					
					Game.Play(sound_batut);
				}
			}
		}
	}
	
	private void GetBatutPrize(int p)
	{
		// Coins and stat gains come only when the roll is below p. The joy message, mouth and
		// stars below happen on every call.
		if(TripleMath.RandomInt(10) < p)
		{
			Game.COINS++;
			Game.AddSleep(15);
			Game.AddStamina(10);
			Game.AddHungry(10);
			
			// World position becomes screen position by removing the camera offset and applying
			// ZOOM.
			animated_pool.AddCoin(
					coin, 
					(pony.GetBodyPositionX() - offsetx) * ZOOM,
					(pony.GetHeadPositionY() - offsety) * ZOOM);
		}
		
		pony.mouth_timer = 0;
		messanger.Show(MessageType.Joy, 10);
		pony.SetMouthState(MouthState.Joy);
		
		for(int i=0;i<20;++i)
		draw_object_pool.CreateStar(1800, 560);
	}
	
	private boolean is_backdoor_active = false;
	
	private Fixture f;

	public DrawObjectPool draw_object_pool;
}
