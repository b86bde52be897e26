/*
 * Runs a side-scrolling flap-to-fly minigame as a Scene. The constructor queues assets for
 * preload, and Init takes them from the asset manager, builds the buttons, animations and the
 * obstacle and hole pools, and seeds the first screen of scenery. Draw runs once per frame: it
 * advances physics, spawns scenery and holes, renders every layer back to front and steps the
 * state machine. STATE goes FadeIn → Ready when the fade ends, → Game on the first touch, and →
 * Restart → GameOver on ground contact or MakeDeath. FadeOut hands over to a new GameScene, and
 * DrawDeath's continue button replaces this scene with a fresh FlappyScene. Coins from AddCoin are
 * added to Game.COINS and saved when the pause button is pressed or once on the death screen.
 */
package com.obvenex.PocketPony2;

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

public class FlappyScene extends Scene {
	
	private static final float animation_speed = 0.1f;
	private static final float jump_speed = 0.3f;
	private static final float holespawn = 0.1f;
	/**
	 * Static, so its value outlives any one scene instance. Draw divides by GameSpeed - minimum,
	 * so it must stay above 200; at exactly 200 every spawn interval divides by zero.
	 */
	public static float GameSpeed = 950;
	/**
	 * Screen y of the ground line. The pony is drawn at PONYOFFSET + pony_y, so pony_y 0 means it
	 * touches the ground and negative values are higher. The sky sits at y 0 and the grass near
	 * ClientH, so larger y is lower on screen.
	 */
	public static final float PONYOFFSET = Game.ClientH() - 140;
	/**
	 * Base of the spawn-interval factor minimum/(GameSpeed - minimum); at GameSpeed 550 this is
	 * 200/350 ≈ 0.571.
	 */
	public static final float minimum = 200;
	
	private TripleMusic music;
	private TripleSound gameover;
	private TripleSound jump;
	private TripleSound coin;
	private TripleSound hit;
	private TripleSound click;
	private Font font;
	
	private Button menu_button;
	private Button pause_button;
	private Button continue_button;
	private Button restart_button;
	private Button fly_button;
	private Button ads_button;

	private ObstaclePool obstacle_pool;
	private HolePool hole_pool;
	
	public int coins = 0;
	
	private int totaltime = 0;
	
	private float fadetimer = 1;
	
	public MiniGameState STATE = MiniGameState.FadeIn;
	
	//regions
	private Region empty;
	private Region menu;
	private Region continueplay;
	private Region back;
	private Region mountain_1,mountain_2;
	private Region grass,grass2,grass3;
	private Region flowers,flowers_2;
	private Region heart;
	private Region body0, hair1, hair2, eye1, eye2,eye3;
	private Region tree_1, tree_2, tree_3;
	private Region bush_1, bush_2;
	private Region restart;
	private Region wind;
	//animations
	private Animation body_run,body_jump;
	private Animation eye_run,eye_jump,eye2_run,eye2_jump, eye3_run, eye3_jump;
	private Animation hair_run,hair_jump;
	private Animation haircut_run,haircut_jump;
	private Animation wings;
	//color
	private Color[] bodycolors = new Color[8];
	private Color[] haircolors = new Color[9];
	private Color[] eyecolors = new Color[4];
	private Color color_body = new Color(Game.SKIN_R,Game.SKIN_G,Game.SKIN_B,1.0f);
	private Color color_hair = new Color(Game.HAIR_R,Game.HAIR_G,Game.HAIR_B,1.0f);
	private Color color_haircut = new Color(Game.HAIR_R,Game.HAIR_G,Game.HAIR_B,1.0f);
	private Color color_eye = new Color(Game.EYE_R,Game.EYE_G,Game.EYE_B,1.0f);
	private Color color_eye2 = new Color(1.0f,1.0f,1.0f,1.0f);
	private Color color_eye3 = new Color(TripleMath.Random(), TripleMath.Random(), TripleMath.Random(),1.0f);
	
	private Game game;
	
	public FlappyScene(Game game) {
		
		this.game = game;
		
		// Each new scene restarts the minigame ad timer; Draw advances it only while STATE is
		// Game.
		MiniGamesAdManager.startTimer();
		
		Assets().PreloadAtlas("menuscene").PreloadAtlas("body").PreloadAtlas("hair").PreloadAtlas("haircut").PreloadAtlas("eye").PreloadAtlas("eye3").PreloadAtlas("eye2");
		if (Game.ENGLISH) Assets().PreloadFont("pony"); else Assets().PreloadFont("pony2rus");
		Assets().PreloadSound("coin").PreloadSound("jump");
		Assets().PreloadMusic("flappymusic").PreloadSound("click");
		Assets().PreloadSound("hit").PreloadSound("sound_gameover");
		
		// GameSpeed is static, so each new scene resets it here instead of inheriting the last
		// value it was left at.
		GameSpeed = 550;
		
		STATE = MiniGameState.FadeIn;
		
		bodycolors[0] = new Color(242.0f/255,202.0f/255,255.0f/255,1.0f);
		bodycolors[1] = new Color(1.0f,202.0f/255,178.0f/255,1.0f);
		bodycolors[2] = new Color(180.0f/255,202.0f/255,255.0f/255,1.0f);
		
		bodycolors[3] = new Color(178.0f/255,245.0f/255,255.0f/255,1.0f);
		bodycolors[4] = new Color(178.0f/255,1.0f,255.0f/255,1.0f);
		bodycolors[5] = new Color(178.0f/255,1.0f,180.0f/255,1.0f);
		
		bodycolors[6] = new Color(1.0f,247.0f/255,178.0f/255,1.0f);
		bodycolors[7] = new Color(238.0f/255,184.0f/255,133.0f/255,1.0f);
		
		haircolors[0] = new Color(251.0f/255,1.0f,180.0f/255,1.0f);
		haircolors[1] = new Color(251.0f/255,216.0f/255,180.0f/255,1.0f);
		
		haircolors[2] = new Color(148.0f/255,1.0f,150.0f/255,1.0f);
		haircolors[3] = new Color(148.0f/255,1.0f,195.0f/255,1.0f);
		haircolors[4] = new Color(148.0f/255,186.0f/255,225.0f/255,1.0f);
		haircolors[5] = new Color(190.0f/255,168.0f/255,225.0f/255,1.0f);
		
		haircolors[6] = new Color(225.0f/255,168.0f/255,219.0f/255,1.0f);
		haircolors[7] = new Color(225.0f/255,168.0f/255,186.0f/255,1.0f);
		haircolors[8] = new Color(225.0f/255,168.0f/255,148.0f/255,1.0f);
		
		
		// Assigns the same Color object, so both fields share one instance and a component change
		// through either shows in both.
		color_haircut = color_hair;
		
		eyecolors[0] = new Color(61.0f/255,176.0f/255,195.0f/255,1.0f);
		eyecolors[1] = new Color(61.0f/255,176.0f/255,64.0f/255,1.0f);
		
		eyecolors[2] = new Color(75.0f/255,62.0f/255,6.0f/255,1.0f);
		eyecolors[3] = new Color(103.0f/255,20.0f/255,124.0f/255,1.0f);
		
	}
	
	/**
	 * Starts 300 units above the ground line. Physics runs only in Game and GameOver, so the pony
	 * hovers here through FadeIn and Ready.
	 */
	public float pony_y = -300 ;
	public float pony_x = Game.ClientW2() - 380;
	public boolean ISONGROUND = true;
	/**
	 * vy is vertical velocity, where negative is upward. gravity is ramped each frame, so the pull
	 * grows the longer the pony falls after a flap.
	 */
	private float vy,gravity;
	private float cointimer = 0;
	private float coinspawn = 0.5f;
	
	// offset - background scroll position
	private float offset = 0.0f;
	private float treetimer = 0.0f;
	
	private float holetimer = 0.0f;
	/**
	 * Seconds until the next hole. It starts at 0, so the first Game frame spawns a hole at once;
	 * after that OnHole sets it to 0.9 + 0.4 × Random().
	 */
	private float holedealy = 0.0f;
	/**
	 * With offset 0 the x lands just past the right screen edge; Init passes larger offsets to
	 * place scenery further left. The fifth CreateObstacle argument is the layer number that
	 * obstacle_pool.Draw later selects by, here 0.
	 */
	private void CreateGrass(float offset) {
		obstacle_pool.CreateObstacle(flowers,Game.ClientW() - offset + 300 + TripleMath.Random() * 200,Game.ClientH() - 190 + TripleMath.Random() * 40,TripleMath.Random() * 20 - 10,0,2.0f);
	}
	/**
	 * Spawns two obstacles with independent random x near the same base: flowers_2 on layer 2 and
	 * a tree on layer 1. t 0 picks tree_2, t 1 picks tree_3, and any other value keeps tree_1.
	 */
	private void CreateTree(float offset) {
		Region r = tree_1;
		int t = TripleMath.RandomInt(2);
		if (t==0) r = tree_2;
		if (t==1) r = tree_3;
		obstacle_pool.CreateObstacle(flowers_2,Game.ClientW() - offset + 200 + TripleMath.Random() * 200,Game.ClientH() - 260 + TripleMath.Random() * 20,TripleMath.Random() * 40 - 20,2,3.0f);
		obstacle_pool.CreateObstacle(r,Game.ClientW() - offset + 200 + TripleMath.Random() * 200,Game.ClientH() - 170 + TripleMath.Random() * 80,TripleMath.Random() * 40 - 20,1,2.5f);		
	}
	/**
	 * t 0 picks bush_2 and anything else keeps bush_1. Layer -1 is drawn before grass3, so bushes
	 * sit behind all the grass strips.
	 */
	private void CreateBush(float offset) {
		Region r = bush_1;
		int t = TripleMath.RandomInt(1);
		if (t==0) r = bush_2;
		obstacle_pool.CreateObstacle(r,Game.ClientW() - offset + 200 + r.W2() + TripleMath.Random() * 200,Game.ClientH() - 290 + TripleMath.Random() * 20,TripleMath.Random() * 4 - 2,-1,3.5f);
	}
	/**
	 * Places the hole at the right screen edge, with RandomInt(200) + 10 as its second argument
	 * and 320 as its third. It then picks the delay before the following hole.
	 */
	private void OnHole() {
		hole_pool.CreateHole(Game.ClientW(),TripleMath.RandomInt(200) + 10,320);
		holedealy = 0.9f + TripleMath.Random() * 0.4f;
	}
	/**
	 * Public entry for awarding one coin. The count reaches Game.COINS only when it is banked on
	 * pause or on the death screen.
	 */
	public void AddCoin() {
		coins++;
		Game.Play(coin);
	}
	/**
	 * Wind is added only in Game, so streaks stop spawning once the pony dies. Each streak is
	 * placed within 40 to the right of pony_x and within 100 above or below the pony.
	 */
	private void AddWind() {
		if (STATE == MiniGameState.Game) {
			obstacle_pool.CreateObstacle(wind,pony_x + TripleMath.Random() * 40,PONYOFFSET + pony_y + TripleMath.Random() * 200 - 100, 0, 3, TripleMath.Random() * 0.2f + 0.5f);
		}
	}

	private float timer = 0;
	private boolean isresultsended = false;
	
	private float windtimer = 0,winder = 0;
	
	private boolean prevtouch = false;
	private float wingangle = 0.0f;
	
	private boolean isadsshowed = true;
	
	/**
	 * Set to 2 at death. DrawDeath draws nothing until it falls to 1 and shows the buttons once it
	 * drops below -1.
	 */
	private float deathdelay = 0;
	private boolean isadshowed = false;
	
	@Override
	public void Draw(Batch b, float delta) {

		// Caps the step at 0.03 s so a long stall does not send the pony through the ground in one
		// step; slow frames make the game run slower instead.
		if (delta > 0.03) delta = 0.03f;
		
		if (STATE == MiniGameState.Game || STATE == MiniGameState.GameOver) {
			
			timer += delta;
			
			// Scrolling stops in GameOver, but physics below still runs, so the pony keeps falling
			// onto frozen scenery.
			if (STATE == MiniGameState.Game) offset += GameSpeed * delta;
			
			if (STATE == MiniGameState.Game) MiniGamesAdManager.updateTimer(delta, game);
			
			windtimer += delta;
			// Wind interval. At GameSpeed 550 it is 1/350 × 200/4 ≈ 0.143 s, and faster speeds
			// shorten it.
			winder = 1.0f/(GameSpeed - minimum)*minimum/4.0f;
			if (windtimer >= winder) {
				windtimer -= winder;
				AddWind();
			}											
			treetimer += delta;
			// Tree, bush and grass interval, 2.5 × factor, about 1.43 s at speed 550. Subtracting
			// the interval instead of zeroing the timer keeps leftover time, so spawns do not
			// drift.
			if (treetimer >= (2.5f/(GameSpeed - minimum)*minimum)) {
				treetimer -= (2.5f/(GameSpeed - minimum)*minimum);
				CreateTree(0);
				CreateBush(0);
				CreateGrass(0);				
			}	
			
			// The accumulation and the threshold are scaled by the same factor, so it cancels out.
			// A hole spawns every holedealy seconds of clamped frame time, whatever GameSpeed is.
			holetimer += delta/(GameSpeed - minimum)*minimum;
			if (holetimer >= (holedealy/(GameSpeed - minimum)*minimum)) {
				holetimer -= (holedealy/(GameSpeed - minimum)*minimum);
				// The subtraction above used the old delay; OnHole sets the next delay right after
				// this.
				if (holedealy>0) holedealy = 0;
				OnHole();
			}			
			
			fly_button.Draw(b);
			// prevtouch turns a held touch into a single flap, and lifting the finger rearms it.
			// Flaps are accepted only in Game.
			if (fly_button.IsTouched() && STATE == MiniGameState.Game) {
				if (!prevtouch) {
					prevtouch = true;
					// A flap sets upward speed 600 and a slight upward pull (gravity -100), and
					// restarts the wing animation from its first frame.
					vy = -600;
					wingangle = 1.0f;
					wings.Reset();
					gravity = -100;
					Game.Play(jump);
				}
			}
			else
                prevtouch = false;
			
			// Velocity is updated before gravity ramps. For example, at 0.03 s frames gravity
			// rises by about 241 per frame, and a flap's -600 becomes downward after roughly 0.35
			// s. Downward speed is capped at 1100.
			vy+=gravity*delta;
			gravity+=8042*delta;
			if (vy>1100)  vy = 1100;
			pony_y += vy*delta;
			
			// Reaching pony_y 0 counts as ground contact; beyond 50 the pony is held in place.
			if (pony_y>=0) {
				if (pony_y>=50) {
					vy=0;
					pony_y=50;
				}
				
				// After contact gravity is reset to a fixed 1000 on every frame at or below the
				// ground line.
				gravity=1000;
				// Death is triggered only from Game, so GameOver frames on the ground do not
				// replay the hit sound.
				if (STATE == MiniGameState.Game) {
					//death
					Game.Play(hit);
					deathdelay = 2;
					STATE = MiniGameState.Restart;
				}
				
			}
			
			//animation update
			float time = (GameSpeed/900);				
			// Run animations advance at delta × (1 + GameSpeed/900), which is about 1.61 × delta
			// at speed 550.
			body_run.Update(time*delta + delta);
			hair_run.Update(time*delta + delta);
			haircut_run.Update(time*delta + delta);
			eye_run.Update(time*delta + delta);
			eye2_run.Update(time*delta + delta);
			eye3_run.Update(time*delta + delta);
			
		}
		//drawing
		b.Begin();
		
		b.ClearColor(1.0f, 1.0f, 1.0f);
		
		// With amount 0 every tint below is plain white; a larger amount would cut green and blue,
		// least on the farther layers.
		float amount = 0;
		
		//backsky
		b.SetColor(1,1.0f - amount,1.0f - amount,1.0f);
		
		b.DrawRegionInRectangle(back,0,0,Game.ClientW(),500);
						
		b.SetColor(1,1.0f - amount/1.2f,1.0f - amount/1.2f,1.0f);
		float of = offset/6.0f/327.0f - TripleMath.Floor(offset/6.0f/327.0f);
		for (int i=0;i<5;i++)
			b.DrawRegion(mountain_2,-of*(mountain_2.W() - 100) + (mountain_2.W() - 100) * i,Game.ClientH() - 500);
		
		b.SetColor(1,1.0f - amount/1.4f,1.0f - amount/1.4f,1.0f);
		of = offset/5.0f/mountain_1.W() - TripleMath.Floor(offset/5.0f/mountain_1.W());
		for (int i=0;i<3;i++)
			b.DrawRegion(mountain_1,-of*mountain_1.W() + mountain_1.W() * i,Game.ClientH() - 420);
		
		// The order of the draw calls sets depth: sky, two mountain ranges, bushes (-1), grass3,
		// flowers_2 (2), trees (1), grass, flowers (0), then the tinted foreground grass.
		obstacle_pool.Draw(b,delta,-1);
		
		of = offset/3.0f/grass3.W() - TripleMath.Floor(offset/3.0f/grass3.W());
		for (int i=0;i<3;i++)
			b.DrawRegion(grass3,-of*grass3.W() + grass3.W() * i,Game.ClientH() - 320);
		
		obstacle_pool.Draw(b,delta,2);
		obstacle_pool.Draw(b,delta,1);
		
		of = offset/2.0f/grass.W() - TripleMath.Floor(offset/2.0f/grass.W());
		for (int i=0;i<3;i++)
			b.DrawRegion(grass,-of*grass.W() + grass.W() * i,Game.ClientH() - 240);
		
		of = offset/1.0f/grass.W() - TripleMath.Floor(offset/1.0f/grass.W());
		
		b.DrawRegionInRectangle(grass2,0,Game.ClientH() - 240 + grass.H(),Game.ClientW(),200);
		
		obstacle_pool.Draw(b,delta,0);
		
		b.SetColor(0.92f,0.92f - amount/1.4f,0.92f - amount/1.4f,1.0f);
		for (int i=0;i<3;i++)
			b.DrawRegion(grass,-of*grass.W() + grass.W() * i,Game.ClientH() - 140);
		b.DrawRegionInRectangle(grass2,0,Game.ClientH() - 140 + grass.H(),Game.ClientW(),100);
		
		b.SetWhiteColor();
		
		// Holes are drawn after all scenery, so they sit in front of it; the pool receives the
		// current scroll offset.
		hole_pool.Draw(b,delta,offset);
		
		//wind and pony draw
		b.SetColor(1,1,1,GameSpeed / 4000);
		obstacle_pool.Draw(b,delta,3);
		
		DrawPony(b,delta);
		
		b.SetWhiteColor();
		
		float adsoff = 0;

		if (Game.ENGLISH) b.DrawTextLeft(font,"COINS: ".concat(Integer.toString(coins)),0,adsoff,-40);
		else b.DrawTextLeft(font,"\u041c\u041e\u041d\u0415\u0422\u042b: ".concat(Integer.toString(coins)),0,adsoff,-36);
		
		pause_button.Draw(b);
		// Pressing pause during Game banks and saves the coins, then fades out to GameScene.
		if (pause_button.IsClicked() && STATE == MiniGameState.Game) {
			Game.Play(click);
			pause_button.Reset();		
			STATE = MiniGameState.FadeOut;
			Game.COINS += coins;
			Game.SaveInt("COINS",Game.COINS);
		}
		
		// Overlay with continue and menu choices; continue restarts the looping music and returns
		// to Game.
		if (STATE == MiniGameState.Pause) {
			b.SetColor(1,1,1,0.5f);
			b.DrawRegionInRectangle(empty,0,Game.ClientH2(),Game.ClientW(),300);
			b.SetColor(1,1,1,1);
			b.DrawTextCentered(font,"Play",Game.ClientW2() - 200,Game.ClientH2() + 150,-40);
			b.DrawTextCentered(font,"Back",Game.ClientW2() + 220,Game.ClientH2() + 150,-40);
			b.DrawRegionCentered(continueplay,Game.ClientW2() - 200,Game.ClientH2() + 100);
			b.DrawRegionCentered(menu,Game.ClientW2() + 200,Game.ClientH2() + 100);
			continue_button.Draw(b);
			menu_button.Draw(b);
			
			if (continue_button.IsClicked()) {
				Game.Play(click);
				continue_button.Reset();
				Game.PlayMusic(music,true);
				STATE = MiniGameState.Game;
			}
			else
			if (menu_button.IsClicked()) {
				STATE = MiniGameState.FadeOut;
			}
		}
		
		// Restart lasts only until this line, so every death reaches GameOver handling in the same
		// frame.
		if (STATE == MiniGameState.Restart) STATE = MiniGameState.GameOver;
		
		if (STATE == MiniGameState.GameOver) {
			
			// Called on each frame spent in GameOver.
			MiniGamesAdManager.showAd(game);
			
			DrawDeath(b, delta);
			
		}

		if (STATE == MiniGameState.FadeIn || STATE == MiniGameState.FadeOut) {
			// Full-screen pink overlay whose alpha is fadetimer: 1 is fully covered and 0 is
			// clear.
			b.SetColor(1.0f, 0.41f, 0.71f, fadetimer);
			b.DrawRegionFullScreen(empty);
		}
		
		if (STATE == MiniGameState.Ready) {
			if (Game.ENGLISH) b.DrawTextCentered(font,"TAP TO FLY", Game.ClientW2(), Game.ClientH2() - 50, -40);
			else b.DrawTextCentered(font,"\u041d\u0410\u0416\u041c\u0418\u0422\u0415, \u0427\u0422\u041e\u0411\u042b \u041d\u0410\u0427\u0410\u0422\u042c", Game.ClientW2(), Game.ClientH2() - 50, -40);
			
			// Any touch on the screen starts play, not only one inside fly_button.
			if (Touch.IsTouched()) {
				STATE = MiniGameState.Game;
			}
		}
		
		b.End();
		//end
		
		if (STATE == MiniGameState.FadeIn) 		   fadetimer -= 2.0f * delta;
		// At 2 per second a fade lasts 0.5 s; with delta capped at 0.03 that is at least 17
		// frames.
		if (STATE == MiniGameState.FadeOut) 	   fadetimer += 2.0f * delta;
		if (fadetimer < 0) {
			fadetimer = 0;
			// Only a finished fade-in leads to Ready; the clamp alone changes nothing in other
			// states.
			if (STATE == MiniGameState.FadeIn) STATE = MiniGameState.Ready;
		}
		if (fadetimer > 1) {
			fadetimer = 1;
			if (STATE == MiniGameState.FadeOut) {
				b.SetWhiteColor();
				// A finished fade-out leaves for GameScene, whether it started from pause, the
				// pause overlay or the death screen.
				Game.SetScene(new GameScene(game));
			}
		}
		
	}

	/**
	 * Same steps as the ground-contact branch in Draw. Draw then turns Restart into GameOver
	 * within the frame, and DrawDeath counts down the 2 s delay.
	 */
	public void MakeDeath() {
		//death
		Game.Play(hit);
		deathdelay = 2;
		STATE = MiniGameState.Restart;
	}
	
	private void DrawPony(Batch b,float delta) {
	
		float scale = 0.6f; 

		// Tilt follows velocity. For example, a fresh flap with vy -600 gives -42°, vy 0 gives
		// -30°, and the 1100 fall cap gives -8°. The clamp at -50 applies only below vy -1000.
		float angle = vy/50-30;
		if (angle<-50) angle = -50;
		// Live pose: static body, hair and eye regions all rotated by the velocity tilt and
		// layered back to front.
		if (STATE == MiniGameState.Game || STATE == MiniGameState.Ready || STATE == MiniGameState.FadeIn) {

			b.SetColor(color_hair.r,color_hair.g,color_hair.b,1.0f);
			b.DrawRegionCentered(hair1,pony_x,PONYOFFSET + pony_y,scale,scale,angle);

			//shadow
			b.SetColor(0,0,0,0.2f);
			// Shadow drawn with negative height; its y uses -pony_y, so it moves opposite to the
			// pony.
			b.DrawRegionInRectangle(body0,pony_x - 179,PONYOFFSET - pony_y + 310,286.4f, -240);
			b.SetColor(color_body.r,color_body.g,color_body.b,1.0f);

			b.DrawRegionCentered(body0,pony_x,PONYOFFSET + pony_y,scale,scale,angle);

			b.SetColor(color_hair.r,color_hair.g,color_hair.b,1.0f);
			b.DrawRegionCentered(hair2,pony_x,PONYOFFSET + pony_y,scale,scale,angle);
									
			b.SetWhiteColor();
			b.DrawRegionCentered(eye1,pony_x,PONYOFFSET + pony_y,scale,scale,angle);				
			
			b.SetColor(color_eye.r,color_eye.g,color_eye.b,1.0f);
			b.SetWhiteColor();
			b.DrawRegionCentered(eye2,pony_x,PONYOFFSET + pony_y,scale,scale,angle);
			
			b.SetColor(color_eye.r,color_eye.g,color_eye.b,1.0f);
			b.DrawRegionCentered(eye3,pony_x,PONYOFFSET + pony_y,scale,scale,angle);
		
			b.SetColor(1,1,1,1);
			
			// Decays by a factor of 1 + 4 × delta per frame, about 1.12 at 0.03 s.
			if (wingangle > 0) wingangle/=(1.0f + 4*delta);

			b.SetColor(color_body.r,color_body.g,color_body.b,1.0f);
			
			Region f;
			// Before play the wings hold frame 1; in Game the non-looping animation plays through
			// after each flap resets it.
			if (STATE == MiniGameState.Ready || STATE == MiniGameState.FadeIn) f = wings.GetFrameRegion(1);
			else {
				wings.Update(delta);
				f = wings.Region();
			}
			
			// The negative x scale mirrors the wing region horizontally.
			b.DrawRegionCentered(f,pony_x, PONYOFFSET + pony_y - 20 ,-scale*0.6f, scale*0.6f, angle);	
			
		}
		else {
			
			// Frozen pose for every other state: fixed frame 1 of the run and jump animations,
			// drawn without tilt.
			int cadr = 1;
			
				b.SetColor(color_hair.r,color_hair.g,color_hair.b,1.0f);
				b.DrawRegionCentered(hair_run.GetFrameRegion(cadr),pony_x,PONYOFFSET + pony_y,scale,scale,0);
				//shadow				
				b.SetColor(0,0,0,0.2f);
				b.DrawRegionInRectangle(body_run.GetFrameRegion(cadr),pony_x + 70 - 179,PONYOFFSET - pony_y - 60 + 310,214.8f, -180);
				b.SetColor(color_body.r,color_body.g,color_body.b,1.0f);
				b.DrawRegionCentered(body_run.GetFrameRegion(cadr),pony_x,PONYOFFSET + pony_y,scale,scale,0);
				b.SetColor(color_hair.r,color_hair.g,color_hair.b,1.0f);
				b.DrawRegionCentered(haircut_run.GetFrameRegion(cadr),pony_x,PONYOFFSET + pony_y,scale,scale,0);

				b.SetWhiteColor();
				b.DrawRegionCentered(eye_jump.GetFrameRegion(cadr),pony_x,PONYOFFSET + pony_y,scale,scale,0);									
				
				b.SetColor(color_eye.r,color_eye.g,color_eye.b,1.0f);
				b.SetWhiteColor();
				b.DrawRegionCentered(eye2_jump.GetFrameRegion(cadr),pony_x,PONYOFFSET + pony_y,scale,scale,0);
				b.SetColor(color_body.r,color_body.g,color_body.b,1.0f);
				
				wings.Update(delta);
					
				// A fixed wing frame 4, turned 90° past the body angle.
				b.DrawRegionCentered(wings.GetFrameRegion(4),pony_x +20, PONYOFFSET + pony_y - 10,-scale*0.6f, scale*0.6f, angle+90);								
				
		}
		
	}
	
	@Override
	public void Init(TripleManager assets) {
	
		gameover = assets.GetSound("sound_gameover");
		hit = assets.GetSound("hit");		
		
		Atlas menuScene = assets.GetAtlas("menuscene");
		
		// Full-width touch area starting 200 units down, below the pause button placed at y 20.
		fly_button = new Button(0,200,Game.ClientW(),Game.ClientH() - 200);
		ads_button = new Button(Game.ClientW2() - 275,0,menuScene.GetRegionByName("closead_1"),menuScene.GetRegionByName("closead_2"));
		
		wind = menuScene.GetRegionByName("wind");
		
		continueplay = menuScene.GetRegionByName("continue_1");
		click = assets.GetSound("click");
			
		menu = menuScene.GetRegionByName("close_1");
		pause_button = new Button(Game.ClientW() - 140,20,menuScene.GetRegionByName("close_1"),menuScene.GetRegionByName("close_2"));
		continue_button = new Button(Game.ClientW2() - 291 - 100,Game.ClientH() - 128,menuScene.GetRegionByName("restart_1"),menuScene.GetRegionByName("restart_2"));
		menu_button = new Button(Game.ClientW2() + 100,Game.ClientH() - 128,menuScene.GetRegionByName("back_menu_1"),menuScene.GetRegionByName("back_menu_2"));
		
		heart = menuScene.GetRegionByName("heart");		
		restart = menuScene.GetRegionByName("restart_1");
		tree_1 = menuScene.GetRegionByName("tree_1");
		flowers = menuScene.GetRegionByName("flowers");
		flowers_2 = menuScene.GetRegionByName("flowers_2");
		tree_2 = menuScene.GetRegionByName("tree_2");
		tree_3 = menuScene.GetRegionByName("tree_3");
		
		bush_1 = menuScene.GetRegionByName("bush_1");
		bush_2 = menuScene.GetRegionByName("bush_2");
		
		obstacle_pool = new ObstaclePool(this);
		
		music = assets.GetMusic("flappymusic");
		
		if (Game.ENGLISH) font = assets.GetFont("pony");
		else font = assets.GetFont("pony2rus");
		jump = assets.GetSound("jump");
		
		Animation coin_animation = new Animation(0.2f);
		coin_animation.Add(menuScene.GetRegionByName("coin_1"));
		coin_animation.Add(menuScene.GetRegionByName("coin_2"));
		coin_animation.Add(menuScene.GetRegionByName("coin_3"));
		coin_animation.Add(menuScene.GetRegionByName("coin_4"));
		
		// The hole pool gets a back-reference to this scene, the tree region and a four-frame coin
		// animation with a 0.2 s step.
		hole_pool = new HolePool(this,menuScene.GetRegionByName("flappytree"),coin_animation);
	
		empty = menuScene.GetRegionByName("empty");
		back = menuScene.GetRegionByName("day_color");
		grass3 = menuScene.GetRegionByName("grass_3");
		grass = menuScene.GetRegionByName("grass");		
		grass2 = menuScene.GetRegionByName("grass_2");
		mountain_1 = menuScene.GetRegionByName("mountain_1");
		mountain_2 = menuScene.GetRegionByName("mountain_2");

		//body animation
		Atlas body = assets.GetAtlas("body");
		body_run = new Animation(animation_speed);
		body_run.Add(body.GetRegionByName("run_0"));
		body_run.Add(body.GetRegionByName("run_1"));
		body_run.Add(body.GetRegionByName("run_2"));
		body_run.Add(body.GetRegionByName("run_3"));
		body_run.Add(body.GetRegionByName("run_4"));

		body_jump = new Animation(jump_speed);
		body_jump.Looped(false);
			body_jump.Add(body.GetRegionByName("jump_1"));
			body_jump.Add(body.GetRegionByName("jump_2"));
			body_jump.Add(body.GetRegionByName("jump_3"));
			body_jump.Add(body.GetRegionByName("jump_4"));
			
			// Static frames for the live pose, taken from the last jump or run frame of each
			// atlas.
			body0 = body.GetRegionByName("jump_4");
			
			body = assets.GetAtlas("hair");
			hair_run = new Animation(animation_speed);
			hair_run.Add(body.GetRegionByName("run_0"));
			hair_run.Add(body.GetRegionByName("run_1"));
			hair_run.Add(body.GetRegionByName("run_2"));
			hair_run.Add(body.GetRegionByName("run_3"));
			hair_run.Add(body.GetRegionByName("run_4"));

			hair_jump = new Animation(jump_speed);
			hair_jump.Looped(false);
			hair_jump.Add(body.GetRegionByName("jump_1"));
			hair_jump.Add(body.GetRegionByName("jump_2"));
			hair_jump.Add(body.GetRegionByName("jump_3"));
			hair_jump.Add(body.GetRegionByName("jump_4"));
			
			hair1 = body.GetRegionByName("jump_4");
			
			body = assets.GetAtlas("haircut");
			haircut_run = new Animation(animation_speed);
			haircut_run.Add(body.GetRegionByName("run_0"));
			haircut_run.Add(body.GetRegionByName("run_1"));
			haircut_run.Add(body.GetRegionByName("run_2"));
			haircut_run.Add(body.GetRegionByName("run_3"));
			haircut_run.Add(body.GetRegionByName("run_4"));

			haircut_jump = new Animation(jump_speed);
			haircut_jump.Looped(false);
			haircut_jump.Add(body.GetRegionByName("jump_1"));
			haircut_jump.Add(body.GetRegionByName("jump_2"));
			haircut_jump.Add(body.GetRegionByName("jump_3"));
			haircut_jump.Add(body.GetRegionByName("jump_4"));
			
			hair2 = body.GetRegionByName("jump_4");
			
			body = assets.GetAtlas("eye");
			eye_run = new Animation(animation_speed);
			eye_run.Add(body.GetRegionByName("run_0"));
			eye_run.Add(body.GetRegionByName("run_1"));
			eye_run.Add(body.GetRegionByName("run_2"));
			eye_run.Add(body.GetRegionByName("run_3"));
			eye_run.Add(body.GetRegionByName("run_4"));

			eye_jump = new Animation(jump_speed);
			eye_jump.Looped(false);
			eye_jump.Add(body.GetRegionByName("jump_1"));
			eye_jump.Add(body.GetRegionByName("jump_2"));
			eye_jump.Add(body.GetRegionByName("jump_3"));
			eye_jump.Add(body.GetRegionByName("jump_4"));
			
			eye1 = body.GetRegionByName("run_4");
			
			body = assets.GetAtlas("eye2");
			eye2_run = new Animation(animation_speed);
			eye2_run.Add(body.GetRegionByName("run_0"));
			eye2_run.Add(body.GetRegionByName("run_1"));
			eye2_run.Add(body.GetRegionByName("run_2"));
			eye2_run.Add(body.GetRegionByName("run_3"));
			eye2_run.Add(body.GetRegionByName("run_4"));

			eye2 = body.GetRegionByName("run_4");			
			
			eye2_jump = new Animation(jump_speed);
			eye2_jump.Looped(false);
			eye2_jump.Add(body.GetRegionByName("jump_1"));
			eye2_jump.Add(body.GetRegionByName("jump_2"));
			eye2_jump.Add(body.GetRegionByName("empty"));			
			
			body = assets.GetAtlas("eye3");
			eye3_run = new Animation(animation_speed);
			eye3_run.Add(body.GetRegionByName("run_1"));
			eye3_run.Add(body.GetRegionByName("run_2"));
			eye3_run.Add(body.GetRegionByName("run_3"));
			eye3_run.Add(body.GetRegionByName("run_4"));
			eye3_run.Add(body.GetRegionByName("run_5"));
			
			eye3 = body.GetRegionByName("run_5");
			
			eye3_jump = new Animation(jump_speed);
			eye3_jump.Looped(false);
			eye3_jump.Add(body.GetRegionByName("jump_1"));
			eye3_jump.Add(body.GetRegionByName("empty"));				
			
			Animation coinanimation = new Animation(0.1f);
			coinanimation.Add(menuScene.GetRegionByName("coin_1"));
			coinanimation.Add(menuScene.GetRegionByName("coin_2"));
			coinanimation.Add(menuScene.GetRegionByName("coin_3"));
			coinanimation.Add(menuScene.GetRegionByName("coin_4"));
			
			coin = assets.GetSound("coin");

			// Fills the visible width plus 200 with scenery in 300-unit steps so the first frame
			// is not bare. For example, a 1000-wide screen gets columns at 0, 300, 600 and 900,
			// each shifted left by i.
			for (int i = 0;i<Game.ClientW() + 200;i+=300) {
				CreateTree(i); CreateBush(i); CreateGrass(i);
			}
			
			//wings
			wings = new Animation(0.06f);
			// Seven frames at 0.06 s each, about 0.42 s for a full flap stroke, not looped.
			wings.Looped(false);
			wings.Add(menuScene.GetRegionByName("wings_6"));
			wings.Add(menuScene.GetRegionByName("wings_5"));
			wings.Add(menuScene.GetRegionByName("wings_4"));
			wings.Add(menuScene.GetRegionByName("wings_3"));
			wings.Add(menuScene.GetRegionByName("wings_2"));
			wings.Add(menuScene.GetRegionByName("wings_1"));
			wings.Add(menuScene.GetRegionByName("wings_7"));
			
			// Music starts looping only after every asset has been fetched.
			Game.PlayMusic(music,true);		
	}

	@Override
	public void Loading(Batch b, int percent) {
		// Shown while preloading: a pink screen with the loading image for the current language,
		// skipped when that image is null.
		b.ClearColor(1.0f,0.41f,0.71f);
		b.Begin();
		if (game.load != null && Game.ENGLISH) b.DrawRegionCentered(game.load,Game.ClientW2(),Game.ClientH2());
		if (game.loadrus != null && !Game.ENGLISH) b.DrawRegionCentered(game.loadrus,Game.ClientW2(),Game.ClientH2());		
		b.End();
	}
	

	private boolean soundplayed = false;
	
	/**
	 * Death screen timeline, driven by deathdelay falling from 2. Nothing is drawn for the first
	 * second, then the result overlay shows, and after three seconds the buttons and the game-over
	 * sound appear.
	 */
	private void DrawDeath(Batch b,float delta) {

		if (deathdelay <= 1) {
			if (!isadshowed) {
				isadshowed = true;
			}
			b.SetColor(1,0.41f,0.71f,0.8f);
			b.DrawRegionFullScreen(empty);

			b.SetWhiteColor();
			
			if (Game.ENGLISH) b.DrawTextCentered(font,"You got ".concat(Integer.toString(coins)).concat(" coins."),Game.ClientW2() - 20,-10,-40);
			else b.DrawTextCentered(font,"\u0412\u044b \u043f\u043e\u043b\u0443\u0447\u0438\u043b\u0438 ".concat(Integer.toString(coins)).concat(" \u043c\u043e\u043d\u0435\u0442."),Game.ClientW2() - 20,-10,-36);			
			
			b.SetColor(1,1,1,1);
			
			// soundplayed makes the game-over sound play once, even though this branch runs on
			// every later frame.
			if (deathdelay < -1) {
				
				if (!soundplayed) {
					soundplayed = true;
					Game.Play(gameover);
				}
				
				b.SetColor(1,1,1,0.5f);
				b.DrawRegionInRectangle(empty,0,Game.ClientH() - 130,Game.ClientW(),110);
				b.SetWhiteColor();
				continue_button.Draw(b);
				menu_button.Draw(b);
				
				// Continue ends the current batch and swaps in a brand-new FlappyScene, so all run
				// state, including coins and timers, starts over.
				if (continue_button.IsClicked()) {
					Game.Play(click);
					continue_button.Reset();
					STATE = MiniGameState.Game;
					b.End();
					b.ClearColor(1.0f, 0.41f, 0.71f);
					Game.SetScene(new FlappyScene(game));
				}
				else
				if (menu_button.IsClicked()) {
					STATE = MiniGameState.FadeOut;
				}
			}
			
			// Banks the coins and saves them once per scene, on the first frame the overlay
			// appears.
			if (!isresultsended) {
				Game.PlayMusic(music,false);
				isresultsended = true;
				Game.COINS += coins;
				Game.SaveInt("COINS",Game.COINS);
			}
			
			isadsshowed = false;
			
			if (isadsshowed) {
					b.SetColor(0,0,0,0.2f);
					b.DrawRegionFullScreen(empty);
					b.SetWhiteColor();
			}
			
		}
		
		// Decrements on every call, including the first second when nothing is drawn.
		deathdelay -= delta;

	}	
	/**
	 * Menu, Dispose and Back have empty bodies in this scene.
	 */
	@Override
	public void Menu() {
		
	}

	@Override
	public void Dispose() {
		
	}

	@Override
	public void Back() {
		
	}

	
}
