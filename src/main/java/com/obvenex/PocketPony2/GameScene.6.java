package com.obvenex.PocketPony2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

/**
 * Draws the room views, the bed close-up with its tools, and the washstand shop. STATE and ZOOM
 * are static and shared by every instance.
 */
public class GameScene extends Scene 
{
	
	private ZoomState zoomstate;
	
	public static Messanger messanger ;
	

	public static float wantoffsetx = 0;
	
	public static Pony pony;
	
	private float WANT_ZOOM ;
	public static float ZOOM = GameScene.MIN_ZOOM;
	
	private float shooshdelay = 0;
	
	/* Sound */

	public TripleSound click;
	private TripleSound palec_sound;
	private TripleSound sound_whip;
	
	/* Regions */

	private Region featherregion;
	private Region palec_region;
	private Region whip;
	
	/* Objects */

	private ToiletStore umivalnik_stor;
	
	public static float timer = 0;
	private int whipstate = 0 ;
	private Blooder blooder;
	private Region krovat_region ;
	private TumbaBath tumbabath;
	public Damager damager;
	/* Buttons */

	public Button use;
	private Button back;
	private Button feather;
	private Button palec;
	private Button button_whip;
	private Button button_knife;
	private Button button_hammer;
	private Fixture f;
	public Button close_shop;
	
	private BabyBed babybed;
	private Region empty;
	private Region panel;
	private Region store_region;
	
	public static GameState STATE = GameScene.FADE_IN;
	private GameStateGame GAME;
	private GameStateDrag DRAG;

	private Batch batch;
	
	public float offsetx;
	public float offsety;

	private float startdrags;
	private float prevx;
	private float featherx;
	private float feathery;
	private float featherwantx;
	private float featherwanty;
	private float featherangle;

	private float zoomdelay;
	private float forcedelay;

	private boolean prev_touch;

	private float shakeamount = 0;

	private float whipamount = 0;
	private float angry_delay = 0;

	private float prevzoom = 0;

	private float menu_zoom;
	
	private void DrawUmivalnikShop( Batch batch , float delta )
	{
		// The overlay alpha is menu_zoom/2 and the panel scale is 0.75+menu_zoom/4. At menu_zoom 1
		// this gives a 0.5 dim and a scale of 1.0.
		batch.SetColor(1.0f, 1.0f, 1.0f, this.menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
				
		batch.Zoom(0.75f+this.menu_zoom/4);
		batch.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2()-75, 1, 0.9f, 0);
		
		batch.DrawRegionCentered(store_region, Game.ClientW2(), Game.ClientH2()-250);
		batch.SetWhiteColor();
		
		this.umivalnik_stor.Draw(batch, delta);
		
		this.close_shop.X(Game.ClientW2()+170);
		this.close_shop.Y(Game.ClientH2()-330);
		this.close_shop.Draw(batch);
		
		batch.Zoom(0.95f+this.menu_zoom/4);
		batch.Zoom(1.0f);
		
		if( this.close_shop.IsClicked() )
		{
			Game.Play( this.click );
			// Closing the shop deactivates the washstand object and returns control to the game
			// state.
			this.tumbabath.ACTIVE = false;
			STATE = this.GAME;
		}
		
		batch.Zoom(1.0f);
	}

	private void DrawBabyBed( Batch batch , float delta )
	{
		this.babybed.ACTIVE = true;
		// Places the button in screen space: bed world position minus the camera offset, times
		// ZOOM.
		this.use.X( ( this.babybed.x + this.babybed.normal.W() - this.offsetx ) * ZOOM - 80 );
		this.use.Y( ( this.babybed.y + this.babybed.normal.H2() - this.offsety ) * ZOOM - 140 );
		
		this.use.Draw( batch );
		
		if( Touch.IsTouched() )
		{
			// The start x is recorded only on the first frame of a press.
			if( !prev_touch )
				prevx = Touch.X();
			
			// A drag starts only on a fresh press, so a touch slid onto the pony does not pick it
			// up.
			if( this.pony.IsTouched(this.offsetx, this.offsety) 
					&& !this.prev_touch 
					&& STATE.CanInterractWithPony )
			{
				STATE = this.DRAG;
				this.pony.SetSleep( false );			
				this.startdrags = this.pony.GetBodyPositionX();
			}
		}
		
		if( this.use.IsClicked() && STATE.CanPressButtons )
		{
			Game.Play( this.click );
			STATE = this.GAME;
			this.pony.SetSleep( false );		
			this.pony.SetState( PonyState.Normal );

			this.menu_zoom = 0;
			// The pan target is divided by ZOOM so it is expressed in unzoomed world units.
			wantoffsetx =  2200/ZOOM;
		}
	}

	private void DrawZoomBed( Batch batch , float delta )
	{
		// The close-up pins zoom to 1 and the camera to the bed every frame, overriding any zoom
		// easing.
		ZOOM = 1.0f;
		WANT_ZOOM = 1.0f;
		
		wantoffsetx = 4420-Game.ClientW2()-50;
		
		// shake is applied to the scene's own batch, not the one passed in
		this.batch.Translate(TripleMath.Random()*shakeamount*10, 
						TripleMath.Random()*shakeamount*10 );
		
		offsetx = 4420-Game.ClientW2()-50;
		offsety =  (( 360 - Game.ClientH2() ) / 2.0f);
		
		offsety += 40;
		
		batch.Zoom(ZOOM+menu_zoom*0.1f);

		batch.DrawRegionCentered(this.krovat_region, Game.ClientW2()+50, Game.ClientH2() );
		
		this.blooder.Draw(batch, delta);
		
		batch.Translate(0,0);
		
		batch.SetWhiteColor();
		
		if( this.zoomstate == ZoomState.Hammer )
			batch.SetColor(1, TripleMath.SmoothSin(timer*8), 1, 1);
		
		batch.SetWhiteColor();
		
		if( this.zoomstate == ZoomState.Feather )
			batch.SetColor(1, TripleMath.SmoothSin(timer*8), 1, 1);
		
		this.feather.Draw(batch);
	
		batch.SetWhiteColor();
		if( this.zoomstate == ZoomState.Palec )
			batch.SetColor(1, TripleMath.SmoothSin(timer*8), 1, 1);
		
		this.palec.Draw(batch);

		batch.SetWhiteColor();
		if( this.zoomstate == ZoomState.Whip )
			batch.SetColor(1, TripleMath.SmoothSin(timer*8), 1, 1);

		batch.SetWhiteColor();
		if( this.zoomstate == ZoomState.Knife )
			batch.SetColor(1, TripleMath.SmoothSin(timer*8), 1, 1);
		
		batch.SetWhiteColor();

		this.back.Draw(batch);
		
		// Each tool button toggles. Selecting a tool parks it at ClientW2+340 with a target 50 px
		// to the left, so it glides in, and pressing it again returns to Normal.
		if( this.button_hammer.IsClicked() && STATE.CanPressButtons )
		{
			if( this.zoomstate != ZoomState.Hammer )
			{
				Game.Play( this.click );	
				this.zoomstate = ZoomState.Hammer;
				featherx = Game.ClientW2() + 340;
				feathery = Game.ClientH2();
				featherwantx = (float) (featherx - 50);
				featherwanty = feathery;
			
				this.zoomdelay = 0;			
			}
			else if( this.zoomstate == ZoomState.Hammer )
			{
				Game.Play( this.click );		
				this.zoomstate = ZoomState.Normal;
			}
		}
		

		
		if( this.feather.IsClicked() && STATE.CanPressButtons  )
		{
			if( this.zoomstate != ZoomState.Feather )
			{
				Game.Play( this.click );	
				this.zoomstate = ZoomState.Feather;
				featherx = Game.ClientW2() + 340;
				feathery = Game.ClientH2();
				featherwantx = (float) (featherx - 50);
				featherwanty = feathery;
			
				this.zoomdelay = 0;			
			}
			else if( this.zoomstate == ZoomState.Feather )
			{
				Game.Play( this.click );		
				this.zoomstate = ZoomState.Normal;
			}
		}
		
		if( this.palec.IsClicked() && STATE.CanPressButtons )
		{
			if( this.zoomstate != ZoomState.Palec  )
			{
				Game.Play( this.click );	
				this.zoomstate = ZoomState.Palec ;
				featherx = Game.ClientW2() + 340;
				feathery = Game.ClientH2();
				featherwantx = (float) (featherx - 50);
				featherwanty = feathery;
			
				this.zoomdelay = 0;			
			}
			else if( this.zoomstate == ZoomState.Palec )
			{
				Game.Play( this.click );		
				this.zoomstate = ZoomState.Normal;
			}
		}

		if( this.button_whip.IsClicked() && STATE.CanPressButtons )
		{
			if( this.zoomstate != ZoomState.Whip  )
			{
				Game.Play( this.click );	
				this.zoomstate = ZoomState.Whip ;
				featherx = Game.ClientW2() + 340;
				feathery = Game.ClientH2();
				featherwantx = (float) (featherx - 50);
				featherwanty = feathery;
			
				this.zoomdelay = 0;			
			}
			else if( this.zoomstate == ZoomState.Whip )
			{
				Game.Play( this.click );		
				this.zoomstate = ZoomState.Normal;
			}
		}

		
		if( this.button_knife.IsClicked() && STATE.CanPressButtons )
		{
			if( this.zoomstate != ZoomState.Knife )
			{
				Game.Play( this.click );	
				this.zoomstate = ZoomState.Knife;
				featherx = Game.ClientW2() + 340;
				feathery = Game.ClientH2();
				featherwantx = (float) (featherx - 50);
				featherwanty = feathery;
			
				this.zoomdelay = 0;			
			}
			else if( this.zoomstate == ZoomState.Knife )
			{
				Game.Play( this.click );		
				this.zoomstate = ZoomState.Normal;
			}
		}

		if( this.back.IsClicked() && STATE.CanPressButtons  )
		{
			Game.Play( this.click );
			UnloadZoomLoadRooms();
			
			STATE = this.GAME;
			

			this.pony.b_body.setType( BodyDef.BodyType.DynamicBody );
			this.pony.SetState( PonyState.BigBed );

			// menu_zoom set to 1 makes the room view start from its enlarged state on return.
			this.menu_zoom = 1;
			this.zoomstate = ZoomState.Normal;
			// Restores the zoom saved before entering, and sets WANT_ZOOM to match so no easing
			// follows.
			ZOOM = this.prevzoom;
			WANT_ZOOM = ZOOM;
		}
		
		batch.Zoom(1.58f + this.menu_zoom*0.1f/1.58f);
		this.batch.Translate(TripleMath.Random()*shakeamount*10, 
				TripleMath.Random()*shakeamount*10 );
	}

	private void DrawZoomBedPost( Batch batch , float delta )
	{
		// whipamount decays by 1 per second and never drops below 0.
		this.whipamount -= delta;
		if( whipamount < 0 )
			this.whipamount = 0;
		
		batch.Zoom(1);
		this.pony.anchor.setActive( false );
		// The body is forced static every frame while zoomed. Both exits back to the rooms set it
		// to DynamicBody again.
		this.pony.b_body.setType( BodyDef.BodyType.StaticBody );
		
		// Box2D takes radians, so the sway value is in degrees and divided by 57.2957795.
		this.pony.b_body.setTransform( this.pony.b_body.getPosition(), TripleMath.Sin( this.timer )*2/57.2957795f);
		
		if( this.zoomstate == ZoomState.Feather )
		{
						
			this.zoomdelay -= delta;
			
			if( zoomdelay > 0 && Game.HEALTH > 0 )
			{
				// Random limb impulses fire every 0.2 s, and only while zoomdelay is positive.
				// Selecting a tool resets zoomdelay to 0.
				this.forcedelay -= delta;
				
				if( this.forcedelay <= 0 )
				{
					this.pony.b_hand_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta, true );
					this.pony.b_hand_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta, true );
					this.pony.b_leg_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/8, true );
					this.pony.b_leg_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/8, true  );
					this.pony.b_head.applyTorque( (TripleMath.Random()-0.5f)*delta*8, true  );
					
					
					this.forcedelay = 0.2f;
				}
			}
			
			if( Touch.IsTouched() )
			{
				this.featherwantx = Touch.X();
				this.featherwanty = Touch.Y();
				
				batch.SetWhiteColor();
			}
			else
			{
				batch.SetColor(1.0f, 1.0f, 1.0f, 0.6f);		
			}
			
			// Eases toward the target by dividing the gap by 1+94*delta, so each frame moves a
			// share of the gap that does not depend on frame rate. At delta 1/60 the divisor is
			// about 2.57, so a 100 px gap moves about 39 px.
			float wx = (featherwantx - featherx ) / (1.0f+94*delta) ;
			float wy = (featherwanty - feathery ) / (1.0f+94*delta);
			// The tilt is the negated frame step clamped to ±20, so fast moves lean the feather.
			this.featherangle = -TripleMath.Limit(wx, -20, 20) ;
			
			
			this.featherx += wx;
			this.feathery += wy;

			batch.DrawRegion(featherregion, this.featherx, this.feathery, 0,
					this.featherregion.H(), 1, 1, this.featherangle+ TripleMath.Sin( this.timer )*8);
			
			// A stroke counts only when the feather itself moves more than 24 px in one frame over
			// the pony, so slow drags never tickle.
			if( this.IsZoomedPonyIsTouched() && Game.HEALTH > 0 )
			if( (TripleMath.Abs( wx ) > 24 ) || (TripleMath.Abs( wy ) > 24) )
			{
				this.MakeFeatherHi( delta );
			}
		}
		
		if( this.zoomstate == ZoomState.Palec )
		{
						
			this.zoomdelay -= delta;
			
			if( zoomdelay > 0 && Game.HEALTH > 0 )
			{
				this.forcedelay -= delta;
				
				if( this.forcedelay <= 0 )
				{
					this.pony.b_hand_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta, true );
					this.pony.b_hand_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta, true );
					this.pony.b_leg_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/8, true );
					this.pony.b_leg_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/8, true  );
					this.pony.b_head.applyTorque( (TripleMath.Random()-0.5f)*delta*8, true  );
					
					
					this.forcedelay = 0.2f;
				}
			}
			
			if( Touch.IsTouched() )
			{
				this.featherwantx = Touch.X();
				this.featherwanty = Touch.Y();
				
				batch.SetWhiteColor();
			}
			else
			{
				batch.SetColor(1.0f, 1.0f, 1.0f, 0.6f);		
			}
			
			float wx = (featherwantx - featherx ) / (1.0f+94*delta) ;
			float wy = (featherwanty - feathery ) / (1.0f+94*delta);
			this.featherangle = -TripleMath.Limit(wx, -20, 20) ;
			
			
			this.featherx += wx;
			this.feathery += wy;

			batch.DrawRegion(this.palec_region, 
					this.featherx, this.feathery, 
					this.palec_region.W2(), 
					this.palec_region.H()-150, 0.8f, 0.8f, this.featherangle);
			
			shooshdelay -= delta;
			
			// The finger counts only for a per-frame step strictly between 5 and 10 px on either
			// axis. Both faster and slower motion are ignored.
			if( this.IsZoomedPonyIsTouched() && Game.HEALTH > 0 )
			if( 
					( (TripleMath.Abs( wx ) > 5) && (TripleMath.Abs( wx ) < 10)  )
					|| ( (TripleMath.Abs( wy ) > 5) && (TripleMath.Abs( wy ) < 10) ) 
				    )
			{

				// angry_delay accumulates only while the pony is slipping.
				if( this.pony.IsSlipping() )
				{
					this.angry_delay += delta;
				}
				
				if( shooshdelay <= 0 )
				{
					// The 0.1 s throttle caps the sound at ten plays a second. If RandomInt(4)
					// yields 0 to 3, half of those plays also call MakePalecHi.
					shooshdelay = 0.1f;
					Game.Play( this.palec_sound );
		
					if( TripleMath.RandomInt(4)>=2 )
					this.MakePalecHi( delta );
				}
			}
		}
		
		if( this.zoomstate == ZoomState.Whip )
		{
			shakeamount -=delta;
			
			if( this.shakeamount < 0 )
				this.shakeamount = 0;
			
				batch.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
				// whipstate cycles 0 (waiting for a touch), 1 (strike toward the touch) and 2
				// (return to rest). Every stage requires HEALTH above zero.
				if( this.whipstate == 0 && Game.HEALTH > 0 )
				{
					// Жду удара
					
					batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
					
					if( Touch.IsTouched() )
					{
						// The hit zone is a 180 px radius around ClientW2+100, ClientH2.
						if( TripleMath.Distance(Game.ClientW2()+100, Game.ClientH2(), Touch.X() ,Touch.Y() ) < 180 )
						{
							
							this.whipstate = 1;
							this.whipamount += 1;
							
							Game.AddHealth( -10 );
							
							// A killing blow leaves the close-up exactly as the back button does.
							// The return skips the knife, hammer and dialog drawing for this
							// frame.
							if( Game.HEALTH <= 0 )
							{
								UnloadZoomLoadRooms();
								
								STATE = this.GAME;
								

								this.pony.b_body.setType( BodyDef.BodyType.DynamicBody );
								this.pony.SetState( PonyState.BigBed );

								this.menu_zoom = 1;
								this.zoomstate = ZoomState.Normal;
								ZOOM = this.prevzoom;
								WANT_ZOOM = ZOOM;
								
								return;
							}
							
							// whipamount rises by 1 per hit and decays by 1 per second, so crying
							// needs a second hit within a second. For example, two hits 0.5 s
							// apart give 1.5, which means Cry with 3.0.
							if( this.whipamount > 1 )
								this.pony.SetMood( Mood.Cry , this.whipamount*2);
							
							featherwantx = (float) (Touch.X() );
							featherwanty = (float) (Touch.Y()+60);
							
							Game.Play( this.sound_whip , 0.75f + TripleMath.Random()*0.5f);
							
							if( TripleMath.Random() > 0.5f )
							{
								this.pony.eyes.SetResnicaState( ResnicaState.Close, 2.0f );
								Game.Play( this.pony.breath1 );
							}
							else
							{
								this.pony.eyes.SetResnicaState( ResnicaState.Angry, 2.0f );
								Game.Play( this.pony.breath2 );
							}
							
							// Cases 0 to 5 each play one cry. Any other value plays nothing.
							switch( TripleMath.RandomInt(6) )
							{
								case 0:
									Game.Play( this.pony.cry2 );
								break;
								
								case 1:
									Game.Play( this.pony.cry11 );
								break;
								
								case 2:
									Game.Play( this.pony.cry14 );
								break;
								
								case 3:
									Game.Play( this.pony.cry15 );
								break;
								
								case 4:
									Game.Play( this.pony.cry17 );
								break;
								
								case 5:
									Game.Play( this.pony.cry18 );
								break;
							}					
						}
					}
				}
				
				if( this.whipstate == 1 && Game.HEALTH > 0 ) // удар
				{
					float wx = (featherwantx - featherx ) / (1.0f+24*delta) ;
					float wy = (featherwanty - feathery ) / (1.0f+24*delta);
					this.featherangle = TripleMath.Limit(wx, -120, 120);
					
					
					this.featherx += wx;
					this.feathery += wy;
					
					// The strike always travels leftward from the rest position, so arriving
					// within 2 px of the target ends it.
					if( this.featherx < featherwantx+2 )
					{
						this.whipstate = 2;
					
						this.damager.AddSsadina();
						
						// Any AGE above zero adds a second abrasion per hit.
						if( Game.AGE > 0 )
							this.damager.AddSsadina();
						
						this.pony.SetSleep( false );
						
						this.pony.OnHeadHit(true);
						this.messanger.Show( MessageType.Die , 4.0f);
						this.pony.SetMouthState( MouthState.Hit );
						
						this.shakeamount = 1;
					}
					
				}				
				
				if( this.whipstate == 2 && Game.HEALTH > 0 ) // возврат кнута
				{
					featherwantx = (float) (Game.ClientW2()+320);
					featherwanty = Game.ClientH2();
					
					
					this.featherangle = TripleMath.Limit( -(featherwantx - featherx ) / (1.0f+94*delta) , -120, 120);
					
					
					this.pony.b_hand_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta*4, true );
					this.pony.b_hand_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta*4, true );
					this.pony.b_leg_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/2, true );
					this.pony.b_leg_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/2, true  );
					this.pony.b_head.applyTorque( (TripleMath.Random()-0.5f)*delta*118, true  );
					
					
					// The return runs at fixed speeds of 600 px/s across and 200 px/s vertically.
					// The whip is back at rest once x reaches the target, whatever y is.
					if( this.featherx < featherwantx )
						this.featherx += 600*delta;
					
					if( this.feathery < featherwanty )
						this.feathery += 200*delta;
					
					if( this.feathery > featherwanty )
						this.feathery -= 200*delta;
					
					if( this.featherx >= featherwantx )
					{
						this.whipstate = 0;
					}
				}
				
				batch.Translate(TripleMath.Random()*shakeamount*10, 
						TripleMath.Random()*shakeamount*10 );
			
			batch.DrawRegion(this.whip, 
					this.featherx, 
					this.feathery, 
					this.palec_region.W2(), 
					this.palec_region.H()- 150 , 0.8f, 0.8f, this.featherangle+ TripleMath.Sin( this.timer )*8);

			batch.Translate(0,0);
			
			shooshdelay -= delta;
			
		}
		
		
		this.DrawKnife( batch , delta);
		this.DrawHammer(batch, delta);
		
		this.DrawDialog( batch , delta );
	}
}
