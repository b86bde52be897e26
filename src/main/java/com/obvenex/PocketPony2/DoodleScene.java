/*
 * Runs a vertical jumping minigame. The pony falls under gravity and is steered left and right by
 * touching a screen half or pressing the arrow keys, and the camera follows it only upward as it
 * climbs. Draw is the per-frame driver: it clamps the frame time, updates the scroll offset, draws
 * and moves the clouds and the pony, and then runs the state machine of FadeIn, Ready, Game,
 * Pause, GameOver and FadeOut. Climb distance feeds two counters that spawn a cloud every 160 px
 * and a coin every 250 px above the screen. The round's coins are added to the saved total when
 * the player leaves with the close button or after death, and a FadeOut returns to GameScene.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.obvenex.PocketPony2.ads.MiniGamesAdManager;

import triple.gdx.Animation;
import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class DoodleScene extends Scene {

	private Region back, empty;
	/**
	 * Coins collected this round; AddCoin increments it, and it is added to Game.COINS when the
	 * round ends.
	 */
	public int coins=0;

	/**
	 * Alpha of the pink full-screen overlay: 1 covers the scene and 0 shows it. Draw changes it by
	 * 2 per second, so each fade lasts half a second.
	 */
	private float fadetimer=1.0f;
	
	public MiniGameState STATE=MiniGameState.FadeIn;

	private Color color_body=new Color(Game.SKIN_R,Game.SKIN_G,Game.SKIN_B,1.0f);
	private Color color_hair=new Color(Game.HAIR_R,Game.HAIR_G,Game.HAIR_B,1.0f);
	private Color color_eye=new Color(Game.EYE_R,Game.EYE_G,Game.EYE_B,1.0f);
	
	private Font font;
	private Game game;
	/**
	 * Camera scroll in world units. It is only ever set to maxoffset, so it never grows and the
	 * view never scrolls back down. The screen y of the pony is pony_y minus offset.
	 */
	public float offset=0;
	
	private CloudPool cloudPool;
	/**
	 * Y grows downward here: the pony starts 300 px above the bottom edge, and that start height
	 * is the zero point for offset.
	 */
	private static final float PONY_OFFSET=-300f;
	public float pony_y = Game.ClientH() + PONY_OFFSET;
	public float pony_x = Game.ClientW2();
	public TripleSound jump, coin, hit, click, game_over;
	private Button pausebutton , continuebutton, menubutton, restartbutton;
	private Region menu, continueplay, restart, arrow;
	/**
	 * Downward acceleration; it ramps up each Game frame and MakeJump resets it to zero.
	 */
	private float gravity=0;
	public float vy=0;
	private float vx=0;
	private float maxoffset=0;
	private TripleMusic music;
	private float timer=0;
	private boolean isresultsended=false;
	private float prevoffset;
	private float total=0,clouder=0,coiner=0;
	/**
	 * Climb distances in px between spawned clouds (160) and between spawned coins (250).
	 */
	private static final float cloud_delay=160;
	private static final float coin_delay=250;
	private boolean right=true;
	/**
	 * Seconds of the death sequence: MakeDeath sets it to 2, and DrawDeath counts it down past
	 * zero.
	 */
	private float deathdelay=0;
	private boolean isadshowed=false;
	
	private Region body0, bodyjump, hair1, hair2, hairjump, haircutjump, eye1, eye1jump, eye2, eye2jump, eye3, eye3jump;

	
	
	public DoodleScene(Game game) {
		this.game=game;
		MiniGamesAdManager.startTimer();		
		// Assets are only queued here; Init later fetches them from the manager.
		Assets().PreloadAtlas("doodle").PreloadAtlas("body").PreloadAtlas("hair").PreloadAtlas("haircut").PreloadAtlas("eye").PreloadAtlas("eye3").PreloadAtlas("eye2");
		if(Game.ENGLISH)
			Assets().PreloadFont("pony");
		else
			Assets().PreloadFont("pony2rus");
		Assets().PreloadSound("coin").PreloadSound("batut").PreloadSound("hit");
		
		Assets().PreloadMusic("flappymusic").PreloadSound("click");
		Assets().PreloadSound("sound_gameover");

		STATE=MiniGameState.FadeIn;
		
	}

	@Override
	public void Init(TripleManager assets) {
		game_over = assets.GetSound("sound_gameover");
		hit = assets.GetSound("hit");
		
		cloudPool=new CloudPool(assets,this);
		
		Atlas atlas = assets.GetAtlas("doodle");
		
		arrow = atlas.GetRegionByName("arrow");		
		continueplay = atlas.GetRegionByName("continue_1");
		click=assets.GetSound("click");
		menu = atlas.GetRegionByName("close_1");
		pausebutton = new Button(Game.ClientW() - 140, 20, atlas.GetRegionByName("close_1"), atlas.GetRegionByName("close_2"));
		continuebutton = new Button(Game.ClientW2() - 291 - 100, Game.ClientH() - 128, atlas.GetRegionByName("restart_1"), atlas.GetRegionByName("restart_2"));
		menubutton = new Button(Game.ClientW2() + 100, Game.ClientH() - 128, atlas.GetRegionByName("back_menu_1"), atlas.GetRegionByName("back_menu_2"));
		restart = atlas.GetRegionByName("restart_1");
		
		music=assets.GetMusic("flappymusic");
		
		if(Game.ENGLISH)
			font=assets.GetFont("pony");
		else
			font=assets.GetFont("pony2rus");
		jump=assets.GetSound("batut");
		
		Animation coin2 = new Animation(0.2f);
		coin2.Add(atlas.GetRegionByName("coin_1"));
		coin2.Add(atlas.GetRegionByName("coin_2"));
		coin2.Add(atlas.GetRegionByName("coin_3"));
		coin2.Add(atlas.GetRegionByName("coin_4"));

		empty = atlas.GetRegionByName("empty");
		back = atlas.GetRegionByName("day_color");
		
		Atlas body = assets.GetAtlas("body");
				
		body0 = body.GetRegionByName("jump_4");
		bodyjump = body.GetRegionByName("jump_2");
				
		body = assets.GetAtlas("hair");
		
		hair1 = body.GetRegionByName("jump_4");
		hairjump = body.GetRegionByName("jump_2");

		body = assets.GetAtlas("haircut");
				
		hair2 = body.GetRegionByName("jump_4");
		haircutjump = body.GetRegionByName("jump_2");
		
		body = assets.GetAtlas("eye");
				
		eye1 = body.GetRegionByName("run_4");
		eye1jump = body.GetRegionByName("jump_1");

		body = assets.GetAtlas("eye2");
				
		eye2 = body.GetRegionByName("run_4");
		eye2jump = body.GetRegionByName("jump_1");

		body = assets.GetAtlas("eye3");
				
		eye3 = body.GetRegionByName("run_5");
		eye3jump = body.GetRegionByName("jump_1");

		Animation coinanimation = new Animation(0.1f);
		coinanimation.Add(atlas.GetRegionByName("coin_1"));
		coinanimation.Add(atlas.GetRegionByName("coin_2"));
		coinanimation.Add(atlas.GetRegionByName("coin_3"));
		coinanimation.Add(atlas.GetRegionByName("coin_4"));
		
		coin=assets.GetSound("coin");
		
		Game.PlayMusic(music, true);
		
		// Seeds the first screen. One cloud sits straight at the pony's start point (ClientW2,
		// ClientH-300), and four more go at random x every 200 px higher. One more is fixed at
		// (800,300), followed by 50 background clouds.
		cloudPool.AddCloudNormal(Game.ClientW2(),Game.ClientH()-300);
		cloudPool.AddCloudNormal(TripleMath.Random()*Game.ClientW(),Game.ClientH()-500);
		cloudPool.AddCloudNormal(TripleMath.Random()*Game.ClientW(),Game.ClientH()-700);
		cloudPool.AddCloudNormal(TripleMath.Random()*Game.ClientW(),Game.ClientH()-900);
		cloudPool.AddCloudNormal(TripleMath.Random()*Game.ClientW(),Game.ClientH()-1100);

		cloudPool.AddCloudNormal(800,300);
		for (int k=0; k<50; k++)
			cloudPool.AddCloudBack();		
		
	}

	@Override
	public void Loading(Batch batch, int percent) {
		// The pink clear matches the fade overlay. The loading image depends on the language flag
		// and is skipped while it is still null.
		batch.ClearColor(1.0f, 0.41f, 0.71f);
		batch.Begin();
		if(game.load!=null && Game.ENGLISH)
			batch.DrawRegionCentered(game.load, Game.ClientW2(), Game.ClientH2());
		if(game.loadrus!=null && !Game.ENGLISH)
			batch.DrawRegionCentered(game.loadrus, Game.ClientW2(), Game.ClientH2());
		batch.End();
		
	}

	@Override
	public void Dispose() {
	}

	@Override
	public void Draw(Batch batch, float delta) {
		// Caps the step at 0.03 s, so one slow frame cannot move the pony or a fade too far.
		if(delta>0.03)
			delta=0.03f;
		
		batch.Begin();
//sky
		batch.ClearColor(1.0f, 1.0f, 1.0f);
		// With k at zero the tint is plain white, so the sky region keeps its own colours.
		float k=0.0f;
		batch.SetColor(1,1-k,1-k,1);
		batch.DrawRegionInRectangle(back, 0,0, Game.ClientW(), Game.ClientH());
	
		// Offset is updated before drawing, so the clouds and the pony use this frame's scroll.
		UpdateOffset(delta);
		DrawClouds(batch, delta);
		DrawPony(batch, delta);

		batch.SetWhiteColor();
		float adsoff=0;
		
		if(Game.ENGLISH)
			batch.DrawTextLeft(font, "COINS: "+Integer.toString(coins), 0, adsoff, -40);
		else
			batch.DrawTextLeft(font, "МОНЕТЫ: "+Integer.toString(coins), 0, adsoff, -36);
		
		pausebutton.Draw(batch);
		// The ad timer advances only during play, not during fades, pause or game over.
		if(STATE==MiniGameState.Game)
			MiniGamesAdManager.updateTimer(delta, game);
				
		// In Game state the close button banks the round's coins at once and starts the fade back
		// to GameScene. In any other state the button is drawn but ignored.
		if (pausebutton.IsClicked() && STATE==MiniGameState.Game){
			Game.Play(click);
			pausebutton.Reset();
			STATE=MiniGameState.FadeOut;
			Game.COINS+=coins;
			Game.SaveInt("COINS", Game.COINS);
		}

		// Pause overlay: a half-transparent band with Play and Back. Play resumes with the looping
		// music restarted, and Back starts the fade-out.
		if(STATE==MiniGameState.Pause){
			batch.SetColor(1, 1, 1, 0.5f);
			batch.DrawRegionInRectangle(empty, 0, Game.ClientH2(), Game.ClientW(), 300);
			
			batch.SetColor(1, 1, 1, 1);
			batch.DrawTextCentered(font, "Play", Game.ClientW2()-200, Game.ClientH2()+150, -40);
			batch.DrawTextCentered(font, "Back", Game.ClientW2()+220, Game.ClientH2()+150, -40);
			batch.DrawRegionCentered(continueplay, Game.ClientW2()-200, Game.ClientH2()+100);
			batch.DrawRegionCentered(menu, Game.ClientW2()+200, Game.ClientH2()+100);

			continuebutton.Draw(batch);
			menubutton.Draw(batch);
			
			if (continuebutton.IsClicked()){
				Game.Play(click);
				continuebutton.Reset();

				Game.PlayMusic(music, true);
				STATE=MiniGameState.Game;
			}else 
				if(menubutton.IsClicked()){
					STATE=MiniGameState.FadeOut;
				}
		}

		// While in GameOver, showAd is called every frame and DrawDeath runs the timed result
		// screen.
		if(STATE==MiniGameState.GameOver){
			DrawDeath(batch, delta);
		
			MiniGamesAdManager.showAd(game);
		}
		if(STATE==MiniGameState.FadeIn || STATE==MiniGameState.FadeOut){
			batch.SetColor(1.0f, 0.41f, 0.71f,fadetimer);
			batch.DrawRegionFullScreen(empty);			
		}		
		
		// The first touch switches to Game and jumps at once. Until then no physics runs, so the
		// pony hangs at its start point.
		if(STATE==MiniGameState.Ready){
			if(Game.ENGLISH)
				batch.DrawTextCentered(font, "TAP TO JUMP", Game.ClientW2(), Game.ClientH2()-50, -40);
			else
				batch.DrawTextCentered(font, "НАЖМИТЕ, ЧТОБЫ НАЧАТЬ", Game.ClientW2(), Game.ClientH2()-50, -40);
			if(Touch.IsTouched()){
				STATE=MiniGameState.Game;
				MakeJump(delta);
			}
			
		}
		
		batch.End();

		// Fades advance after the batch ends. FadeIn going below zero enters Ready, and FadeOut
		// passing 1 loads GameScene; starting at 1.0, a FadeIn takes 0.5 s.
		if(STATE==MiniGameState.FadeIn)
			fadetimer-=2*delta;
		if(STATE==MiniGameState.FadeOut)
			fadetimer+=2*delta;
		
		if(fadetimer<0){ // появление игры
			fadetimer=0;
			if(STATE==MiniGameState.FadeIn)
				STATE=MiniGameState.Ready;
		}

		if(fadetimer>1){ // затухание игры
			fadetimer=1f;
			if(STATE==MiniGameState.FadeOut){
				batch.SetWhiteColor();
				Game.SetScene(new GameScene(game));
			}
		}
	}

	
	
	/**
	 * Turns the pony's height into scroll and spawn counters. newoffset is the pony's y relative
	 * to its start, negative once it is higher, and only a new minimum moves maxoffset and offset.
	 * This frame's climb is prevoffset minus maxoffset: moving from -100 to -130 adds 30 to each
	 * counter, and falling adds nothing.
	 */
	private void UpdateOffset(float delta) {
		prevoffset=offset;
		float newoffset=pony_y-(Game.ClientH()+PONY_OFFSET);
		if (newoffset<maxoffset){
			maxoffset=newoffset;
			offset=maxoffset;
		}
		
		total+=-(maxoffset-prevoffset);
		
		clouder+=-(maxoffset-prevoffset);
		// A while loop, not an if, so a climb longer than one interval in a single frame still
		// spawns every due cloud. New clouds appear 100 to 300 px above the screen top, within 500
		// px of the centre.
		while (clouder>=cloud_delay){
			clouder-=cloud_delay;
			cloudPool.AddCloudNormal(Game.ClientW2()+TripleMath.Random()*1000-500,-100-TripleMath.Random()*200);
		}
		
		coiner+=-(maxoffset-prevoffset);
		// Coins follow the same scheme, one every 250 px of climb.
		while (coiner>=coin_delay){
			coiner-=coin_delay;
			cloudPool.AddCoin(Game.ClientW2()+TripleMath.Random()*1000-500,-100-TripleMath.Random()*200);
		}
		
	}

	@Override
	public void Menu() {
	}

	public void AddCoin() {
		coins++;
		Game.Play(coin);
	}

	/**
	 * Sets a fixed upward speed of 800 px/s and restarts the gravity ramp from zero; delta is not
	 * used.
	 */
	public void MakeJump(float delta) {
		vy=-800;
		gravity=0;
		Game.Play(jump);
	}

	/**
	 * Starts the death sequence. DrawDeath draws nothing until deathdelay drops to 1.
	 */
	public void MakeDeath() {
		Game.Play(hit);
		deathdelay=2;
		STATE=MiniGameState.GameOver;
	}

	private void DrawClouds(Batch batch, float delta) {
		// The cloud pool receives this frame's climb in px, the same scroll amount the counters
		// use.
		cloudPool.DrawObject(batch, delta,-(maxoffset-prevoffset));
		
		batch.SetColor(1,1,1,0.8f);
		// Arrow hints in both bottom corners at 80% opacity, one on each steering side.
		batch.DrawRegion(arrow, 10, Game.ClientH()-arrow.H()-10);
		batch.DrawRegion(arrow, Game.ClientW()-arrow.W()-10, Game.ClientH()-arrow.H()-10, true);
		
		batch.SetWhiteColor();
	}

	private void DrawPony(Batch batch, float delta) {
		if(STATE==MiniGameState.Game){
			
			// Touches in the left or right half of the screen below y=200 move the pony at 250
			// px/s. The top 200 px strip, where the close button sits, does not steer. If both
			// halves are held the moves cancel, and the pony faces right because the right check
			// runs last.
			if(Touch.IsRectangleTouched(0, 200, Game.ClientW2(), Game.ClientH())>-1 || Gdx.input.isKeyPressed(Keys.LEFT)){//left
				pony_x-=250*delta;
				right=false;
			}
			
			if(Touch.IsRectangleTouched(Game.ClientW2(), 200, Game.ClientW2(), Game.ClientH())>-1 || Gdx.input.isKeyPressed(Keys.RIGHT)){//right
				pony_x+=250*delta;
				right=true;
			}
			
		}
		if(STATE==MiniGameState.Game){
			// Gravity grows by 1800 px/s² per second up to 1200 and feeds vy. After a jump at
			// -800, gravity reaches the cap at about 0.67 s with vy near -400, so the rise stops
			// about 1 s after the jump.
			gravity+=1800*delta;
			if(gravity>1200){
				gravity=1200;
			}
			
			vy+=gravity*delta;
			pony_y+=vy*delta;
			
			// The pony dies once its screen y is 50 px below the bottom edge.
			if (pony_y-offset>Game.ClientH()+50){
				MakeDeath();
			}
		}
		// Rising uses the jump frames tilted -10 degrees when facing right. Falling (vy above
		// zero) uses the other frames tilted +20. Facing left negates the angle and mirrors the
		// sprite with a negative x scale.
		float scale=0.6f;
		float angle=-10;
		if (!right)
			angle=10;
		
		if (vy>0)
			if(right)
				angle=20;
			else
				angle=-20;
		
		// Layers are drawn back to front with the same position, scale and angle: hair,
		// skin-tinted body, haircut in the hair colour, two untinted eye layers, and the
		// eye-coloured layer last.
		batch.SetColor(color_hair.r,color_hair.g,color_hair.b,1);
		if (vy>0){
			if(right)
				batch.DrawRegionCentered(hair1, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(hair1, pony_x, pony_y-offset,-scale,scale,angle);
			
		}else{
			if(right)
				batch.DrawRegionCentered(hairjump, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(hairjump, pony_x, pony_y-offset,-scale,scale,angle);
		}
		
		batch.SetColor(color_body.r,color_body.g,color_body.b,1);
		if (vy>0){
			if(right)
				batch.DrawRegionCentered(body0, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(body0, pony_x, pony_y-offset,-scale,scale,angle);
			
		}else{
			if(right)
				batch.DrawRegionCentered(bodyjump, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(bodyjump, pony_x, pony_y-offset,-scale,scale,angle);
		}
		
		batch.SetColor(color_hair.r,color_hair.g,color_hair.b,1);
		if (vy>0){
			if(right)
				batch.DrawRegionCentered(hair2, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(hair2, pony_x, pony_y-offset,-scale,scale,angle);
			
		}else{
			if(right)
				batch.DrawRegionCentered(haircutjump, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(haircutjump, pony_x, pony_y-offset,-scale,scale,angle);
		}
	
		
		batch.SetWhiteColor();
		if (vy>0){
			if(right)
				batch.DrawRegionCentered(eye1, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(eye1, pony_x, pony_y-offset,-scale,scale,angle);
			
		}else{
			if(right)
				batch.DrawRegionCentered(eye1jump, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(eye1jump, pony_x, pony_y-offset,-scale,scale,angle);
		}
		
		batch.SetWhiteColor();
		if (vy>0){
			if(right)
				batch.DrawRegionCentered(eye2, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(eye2, pony_x, pony_y-offset,-scale,scale,angle);
			
		}else{
			if(right)
				batch.DrawRegionCentered(eye2jump, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(eye2jump, pony_x, pony_y-offset,-scale,scale,angle);
		}
		
		batch.SetColor(color_eye.r,color_eye.g,color_eye.b,1);
		if (vy>0){
			if(right)
				batch.DrawRegionCentered(eye3, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(eye3, pony_x, pony_y-offset,-scale,scale,angle);
			
		}else{
			if(right)
				batch.DrawRegionCentered(eye3jump, pony_x, pony_y-offset,scale,scale,angle);
			else
				batch.DrawRegionCentered(eye3jump, pony_x, pony_y-offset,-scale,scale,angle);
		}
		
		
		batch.SetColor(1,1,1,1);
	}

	private boolean soundplayed=false;

	/**
	 * Runs in three phases after MakeDeath sets deathdelay to 2. For the first second nothing is
	 * drawn. After that a pink veil and the coin count show. Once deathdelay is below -1, three
	 * seconds in, the game-over sound plays once and the restart and menu buttons appear.
	 */
	private void DrawDeath(Batch batch, float delta) {
		
		if (deathdelay>1){
			deathdelay-=delta;
			return;
		}
		
		batch.SetColor(1.0f, 0.41f, 0.71f,0.8f);
		batch.DrawRegionFullScreen(empty);			

		batch.SetWhiteColor();
		

		if(Game.ENGLISH)
			batch.DrawTextCentered(font, "You got "+Integer.toString(coins) + " coins.", Game.ClientW2()-20, -10, -40);
		else
			batch.DrawTextCentered(font, "Вы получили "+Integer.toString(coins) + " монет.", Game.ClientW2()-20, -10, -36);
		batch.SetColor(1, 1, 1, 1);
		
		if(deathdelay<-1){
			
			if(!soundplayed){
				soundplayed=true;
				Game.Play(game_over);
			}
			
			batch.SetColor(1, 1, 1, 0.5f);
			batch.DrawRegionInRectangle(empty, 0, Game.ClientH()-130, Game.ClientW(), 110);
			
			batch.SetWhiteColor();
			continuebutton.Draw(batch);
			menubutton.Draw(batch);
			
			// Restart ends the batch, clears to pink and replaces this scene with a fresh
			// DoodleScene.
			if (continuebutton.IsClicked()){
				Game.Play(click);
				continuebutton.Reset();
				STATE=MiniGameState.Game;
				batch.End();
				batch.ClearColor(1.0f, 0.41f, 0.71f);
				Game.SetScene(new DoodleScene(game));
			}else 
				if(menubutton.IsClicked()){
					STATE=MiniGameState.FadeOut;
				}
		}
		
		// Runs once, on the first frame after the one-second wait: it calls PlayMusic with false
		// and adds this round's coins to the saved total.
		if(!isresultsended){
			Game.PlayMusic(music, false);
			isresultsended=true;
			Game.COINS+=coins;
			Game.SaveInt("COINS", Game.COINS);
		}
		
		deathdelay-=delta;
	}
	

	@Override
	public void Back() {
	}

}
