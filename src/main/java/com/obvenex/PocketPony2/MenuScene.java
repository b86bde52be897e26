/*
 * Runs the title screen: a scrolling parallax landscape behind a logo, a pulsing play button, an
 * exit button, and an options panel with music, sound, language, reset and remove-ads controls.
 * The constructor queues assets by name, and Init fetches them under the same names, builds the
 * buttons and seeds the scenery. Draw then runs every frame: it advances the timers, draws
 * everything, reads clicks and changes state. One MenuState field moves between Main, Options,
 * Reset and Game, and three eased timers shared by Draw and DrawOptions turn each change into a
 * fade. Reaching Game fades the screen to pink and the music to silence, then hands control to
 * character creation or the game scene.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Platform;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class MenuScene extends Scene
{
	/**
	 * Only queues assets here. Init later fetches them by these same names, so a name changed in
	 * one place must change in the other.
	 */
	public MenuScene(Game game)
	{
		this.game = game;
		Assets().PreloadFont("pony").PreloadFont("pony2rus");
		Assets().PreloadAtlas("menu");
		Assets().PreloadSound("click").PreloadSound("start");
		Assets().PreloadMusic("music");
	}
	@Override
	public void Init(TripleManager assets)
	{
		start = assets.GetSound("start");
		font = assets.GetFont("pony");
		fontrus = assets.GetFont("pony2rus");
		Atlas atlas = assets.GetAtlas("menu");
		// The four text-row buttons are 400 wide at ClientW2()-200, so they are centred
		// horizontally. Each sits 40 below its text row (rows at H2-160, -80, 0 and +80).
		musicbutton = new Button(Game.ClientW2()-200,Game.ClientH2()-160+40,200*2,40*2);
		soundbutton = new Button(Game.ClientW2()-200,Game.ClientH2()-80+40,200*2,40*2);
		resetbutton = new Button(Game.ClientW2()-200,Game.ClientH2()+40,200*2,40*2);
		adsbutton = new Button(Game.ClientW2()-200,Game.ClientH2()+80+40,200*2,40*2);
		logo = atlas.GetRegionByName("pocketpony");
		logorus = atlas.GetRegionByName("pocketponyrus");
		back = atlas.GetRegionByName("day_color");
		rus = new Button(Game.ClientW2()-440,Game.ClientH2()-200,atlas.GetRegionByName("rus1"),atlas.GetRegionByName("rus2"));
		eng = new Button(Game.ClientW2()-440,Game.ClientH2()-70,atlas.GetRegionByName("eng"),atlas.GetRegionByName("eng2"));
		play = new Button(Game.ClientW2()-60,Game.ClientH2()-60,atlas.GetRegionByName("play_1"),atlas.GetRegionByName("play_2"));
		exit = new Button(40,Game.ClientH()-154,atlas.GetRegionByName("close_1"),atlas.GetRegionByName("close_2"));
		options = new Button(Game.ClientW()-161,Game.ClientH()-156,atlas.GetRegionByName("options_1"),atlas.GetRegionByName("options_2"));
		mountain_2 = atlas.GetRegionByName("mountain_2");
		mountain_1 = atlas.GetRegionByName("mountain_1");
		tree_1 = atlas.GetRegionByName("tree_1");
		flowers = atlas.GetRegionByName("flowers");
		flowers_2 = atlas.GetRegionByName("flowers_2");
		tree_2 = atlas.GetRegionByName("tree_2");
		tree_3 = atlas.GetRegionByName("tree_3");
		bush_1 = atlas.GetRegionByName("bush_1");
		bush_2 = atlas.GetRegionByName("bush_2");
		obstaclepool = new ObstaclePool2(this);
		empty = atlas.GetRegionByName("empty");
		back = atlas.GetRegionByName("day_color");
		grass3 = atlas.GetRegionByName("grass_3");
		grass = atlas.GetRegionByName("grass");
		grass2 = atlas.GetRegionByName("grass_2");
		mountain_1 = atlas.GetRegionByName("mountain_1");
		mountain_2 = atlas.GetRegionByName("mountain_2");
		click = assets.GetSound("click");
		music = assets.GetMusic("music");
		options_plane = atlas.GetRegionByName("options_plane");
		backbutton = new Button(Game.ClientW()-181,Game.ClientH()-146,atlas.GetRegionByName("back_1"),atlas.GetRegionByName("back_2"));
		optionsregion = atlas.GetRegionByName("options");
		optionsregionrus = atlas.GetRegionByName("optionsrus");
		empty = atlas.GetRegionByName("empty");
		// Starts silent. Draw sets the volume to gametimer each frame, so the music fades in as
		// gametimer rises from 0 to 1.
		music.SetVolume(0);
		yes = new Button(Game.ClientW2()-300,Game.ClientH2(),atlas.GetRegionByName("yes_1"),atlas.GetRegionByName("yes_2"));
		no = new Button(Game.ClientW2()+100,Game.ClientH2(),atlas.GetRegionByName("no_1"),atlas.GetRegionByName("no_2"));
		yesrus = new Button(Game.ClientW2()-300,Game.ClientH2(),atlas.GetRegionByName("yesrus_1"),atlas.GetRegionByName("yesrus_2"));
		norus = new Button(Game.ClientW2()+100,Game.ClientH2(),atlas.GetRegionByName("norus_1"),atlas.GetRegionByName("norus_2"));
		// Fills the screen with scenery before the first frame by spawning at offsets 0, 300, 600
		// and so on. For example, ClientW() 1280 gives five passes: i = 0, 300, 600, 900 and 1200.
		for (int i=0; i<Game.ClientW()+200; i+=300)
		{
			CreateTree(i);
			CreateBush(i);
			CreateGrass(i);
		}
		Game.PlayMusic(music, true);
	}
	@Override
	public void Draw(Batch batch, float delta)
	{
		batch.ClearColor(1,1,1);
		timer += delta;
		// Main eases the logo back in and the options panel out. menutimer is divided each frame:
		// at delta 0.1 it drops 1 → 0.833. optionstimer moves toward 1.
		if (state == MenuState.Main)
		{
			menutimer /= 1 + delta*2;
			optionstimer += (1-optionstimer) * delta*8;
			if (optionstimer > 1) optionstimer = 1;
		}
		if (state == MenuState.Options)
		{
			// The clamp guards long frames. At delta 0.5 the step is (1-0)*2 = 2, so without the
			// clamp menutimer would reach 2 and make 1-menutimer negative.
			menutimer += (1-menutimer) * delta*4;
			if (menutimer > 1) menutimer = 1;
			optionstimer /= 1 + delta*4;
		}
		// In Game, gametimer falls by delta per second, so from 1 it reaches 0 after one second
		// and triggers the scene switch below. In every other state it climbs back at twice that
		// rate. In Reset, menutimer and optionstimer stay frozen.
		if (state == MenuState.Game)
		{
			gametimer -= delta;
			if (gametimer < 0) gametimer = 0;
			menutimer += (1-menutimer) * delta*4;
			if (menutimer > 1) menutimer = 1;
		}
		else
		{
			gametimer += delta*2;
			if (gametimer > 1) gametimer = 1;
		}
		batch.Begin();
		batch.SetColor(1,1,1,1);
		batch.DrawRegionFullScreen(back);
		DrawBack(batch,delta);
		batch.Zoom(1);
		batch.SetColor(1,1,1,1-menutimer);
		// The logo is scaled by 1+menutimer, so it grows to twice its size as it fades out.
		if (Game.ENGLISH) batch.DrawRegionCentered(logo,Game.ClientW2(),Game.ClientH2()-200,(1 + menutimer), false);
		else batch.DrawRegionCentered(logorus,Game.ClientW2(),Game.ClientH2()-200,(1 + menutimer),false);
		// The play button pulses between 0.9 and 1.1 zoom, with one cycle about every 1.57
		// seconds.
		batch.Zoom(TripleMath.Sin(timer*4)*0.1f+1);
		play.Draw(batch);
		// The state checks keep hidden buttons inert. Play only starts the game from Main, not
		// while options or the reset prompt are showing.
		if (play.IsClicked() && state == MenuState.Main)
		{
			Game.Play(start);
			Game.PlayMusic(music, false);
			state = MenuState.Game;
		}
		batch.Zoom(1);
		exit.Draw(batch);
		if (exit.IsClicked() && state == MenuState.Main)
		{
			// The batch is ended before exiting so that no open batch is left behind. The rest of
			// the frame is skipped.
			batch.End();
			game.Exit();
		}
		else
		{
			batch.SetColor(1,1,1,1-menutimer);
			options.Draw(batch);
			if (options.IsClicked() && state == MenuState.Main)
			{
				Game.Play(click);
				state = MenuState.Options;
			}
			DrawOptions(batch,delta);
			if (state == MenuState.Game)
			{
				// Draws a pink overlay whose opacity rises as gametimer falls.
				batch.SetColor(1,0.41f,0.71f,1-gametimer);
				batch.DrawRegionFullScreen(empty);
			}
			batch.SetWhiteColor();
			music.SetVolume(gametimer);
			if (gametimer <= 0)
			{
				// Clears to the same pink as the finished overlay, so the last menu frame matches
				// the fade. Game.NEW picks character creation (set by ResetPony) or the normal
				// game scene.
				batch.ClearColor(1,0.41f,0.71f);
				batch.End();
				if (Game. NEW)  Game.SetScene (new CreateCharacterScene (game));
				else Game.SetScene(new GameScene(game));
			}
			else batch.End();
		}
	}
	/**
	 * Alpha of the main menu is 1-menutimer: 0 means the menu is fully shown, 1 means it is
	 * hidden. It starts at 1, so the menu fades in.
	 */
	private float menutimer = 1;
	/**
	 * Opposite sense to menutimer: 1 means the options panel is hidden, 0 means it is fully shown.
	 * The panel's alpha is 1-optionstimer.
	 */
	private float optionstimer = 1;
	private Region optionsregion, options_plane,optionsregionrus;
	private Button rus,eng;
	private Button yes,no,yesrus,norus;
	private Button backbutton;
	/**
	 * Draws every frame in every state. Visibility comes only from optionstimer, so the panel is
	 * simply transparent in Main.
	 */
	private void DrawOptions(Batch batch, float delta)
	{
		batch.SetColor(1,1,1,1-optionstimer);
		// The zoom goes from 0.875 when hidden to 1 when shown, so the panel swells slightly as it
		// appears.
		batch.Zoom(1-optionstimer/8);
		rus.Draw(batch);eng.Draw(batch);
		if (rus.IsClicked())
		{
			Game.Play(click);
			Game.ENGLISH = false;
			Game.SaveBoolean("ENGLISH", true);
		}
		if (eng.IsClicked())
		{
			Game.Play(click);
			Game.ENGLISH = true;
			Game.SaveBoolean("ENGLISH", false);
		}
		batch.DrawRegionCentered(options_plane,Game.ClientW2(),Game.ClientH2(),optionstimer*4);
		if (Game.ENGLISH) batch.DrawRegionCentered(optionsregion,Game.ClientW2(),Game.ClientH2()-200,-optionstimer*4);
		else batch.DrawRegionCentered(optionsregionrus,Game.ClientW2(),Game.ClientH2()-200,-optionstimer*4);
		soundbutton.Draw(batch);
		musicbutton.Draw(batch);
		resetbutton.Draw(batch);
		adsbutton.Draw(batch);
		// While a row is held, its text is drawn at half alpha. The colour is restored to
		// 1-optionstimer before the next row.
		if (musicbutton.IsTouched() && state == MenuState.Options) batch.SetColor(1,1,1,0.5f);
		if (Game.MUSICON)
		{
			// Text rows slide into place as optionstimer falls to 0. Their offsets are 50, 100,
			// 150 and 200 when hidden, so lower rows travel further.
			if (Game.ENGLISH) batch.DrawTextCentered(font,"MUSIC: ON",Game.ClientW2(),Game.ClientH2()-160+optionstimer*50,-40);
			else batch.DrawTextCentered(fontrus,"МУЗЫКА: ВКЛ",Game.ClientW2(),Game.ClientH2()-160+optionstimer*50,-36);
		}
		else
		{
			if (Game.ENGLISH) batch.DrawTextCentered(font,"MUSIC: OFF",Game.ClientW2(),Game.ClientH2()-160+optionstimer*50,-40);
			else batch.DrawTextCentered(fontrus,"МУЗЫКА: ВЫКЛ",Game.ClientW2(),Game.ClientH2()-160+optionstimer*50,-36);
		}
		batch.SetColor(1,1,1,1-optionstimer);
		if (soundbutton.IsTouched() && state == MenuState.Options) batch.SetColor(1,1,1,0.5f);
		if (Game.SOUNDON)
			{
			if (Game.ENGLISH) batch.DrawTextCentered(font,"SOUND: ON",Game.ClientW2(),Game.ClientH2()-80+optionstimer*100,-40);
			else batch.DrawTextCentered(fontrus,"ЗВУК: ВКЛ",Game.ClientW2(),Game.ClientH2()-80+optionstimer*100,-36);
			}
		else
		{
			if (Game.ENGLISH) batch.DrawTextCentered(font,"SOUND: OFF",Game.ClientW2(),Game.ClientH2()-80+optionstimer*100,-40);
			else batch.DrawTextCentered(fontrus,"ЗВУК: ВЫКЛ",Game.ClientW2(),Game.ClientH2()-80+optionstimer*100,-36);
		}
		if (soundbutton.IsClicked() && state == MenuState.Options)
		{
			// The negated value is saved before the flag is flipped, so the stored value equals
			// the new in-memory setting.
			Game.SaveBoolean("SOUNDON",!Game.SOUNDON);
			Game.SOUNDON = !Game.SOUNDON;
			Game.Play(click);
		}
		if (musicbutton.IsClicked() && state == MenuState.Options)
		{
			Game.SaveBoolean("MUSICON",!Game.MUSICON);
			Game.MUSICON = !Game.MUSICON;
			Game.Play(click);
			Game.PlayMusic(music, Game.MUSICON);
		}
		batch.SetColor(1,1,1,1-optionstimer);
		if (resetbutton.IsTouched() && state == MenuState.Options) batch.SetColor(1,1,1,0.5f);
		if (resetbutton.IsClicked() && state == MenuState.Options)
		{
			Game.Play(click);
			state = MenuState.Reset;
		}
		if (Game.ENGLISH) batch.DrawTextCentered(font,"RESET PONY",Game.ClientW2(),Game.ClientH2()+optionstimer*150,-40);
		else batch.DrawTextCentered(fontrus,"СБРОС ПОНИ",Game.ClientW2(),Game.ClientH2()+optionstimer*150,-36);
		batch.SetColor(1,1,1,1-optionstimer);
		if (adsbutton.IsTouched() && state == MenuState.Options) batch.SetColor(1,1,1,0.5f);
		// The purchase call is made only on non-desktop platforms. On desktop the click does
		// nothing.
		if (adsbutton.IsClicked() && state == MenuState.Options && Game.Platform()!=Platform.Desktop)
		{
			Game.Play(click);
			game.MainActivity().BuyFull();
		}
		if (Game.ENGLISH) batch.DrawTextCentered(font,"REMOVE ADS",Game.ClientW2(),(Game.ClientH2()+optionstimer*200)+80,-40);
		else batch.DrawTextCentered(fontrus,"УБРАТЬ РЕКЛАМУ",Game.ClientW2(),(Game.ClientH2()+optionstimer*200)+80,-39);
		batch.SetColor(1,1,1,1-optionstimer);
		backbutton.Draw(batch);
		// Back only works once optionstimer is below 0.5, meaning the panel is more than half
		// faded in.
		if (backbutton.IsClicked() && state == MenuState.Options && optionstimer < 0.5f)
		{
			Game.Play(click);
			state = MenuState.Main;
		}
		batch.Zoom(1);
		// The confirmation prompt is drawn over a half-transparent white wash, with a tinted 300
		// px band centred vertically. Only the button pair for the current language is drawn.
		if (state == MenuState.Reset)
		{
			batch.SetColor(1,1,1,0.5f);
			batch.DrawRegionFullScreen(empty);
			batch.SetColor(0.8f,0.3f,0.7f,0.7f);
			batch.DrawRegionInRectangle(empty,0,Game.ClientH2()-150, Game.ClientW(),300);
			batch.SetWhiteColor();
			if (Game.ENGLISH) batch.DrawTextCentered(font, "RESET PONY?",Game.ClientW2(),Game.ClientH2()-140, -32);
			else batch.DrawTextCentered(fontrus, "СБРОСИТЬ ПОНИ?",Game.ClientW2(),Game.ClientH2()-140, -32);
			if (Game.ENGLISH)
			{
				yes.Draw(batch);
				no.Draw(batch);
			}
			else
			{
				yesrus.Draw(batch);
				norus.Draw(batch);
			}
			if (yes.IsClicked() || yesrus.IsClicked())
			{
				Game.Play(click);
				// Reset Pony
				ResetPony();
				state = MenuState.Options;
			}
			if (no.IsClicked() || norus.IsClicked())
			{
				Game.Play(click);
				state = MenuState.Options;
			}
		}
		batch.SetWhiteColor();
		
	}
	/**
	 * Static, so it can be called without a menu instance. Setting NEW makes the next play route
	 * through CreateCharacterScene.
	 */
	public static void ResetPony()
	{
		Game.NEW = true;
		Game.SaveBoolean("NEW", true);
		Game.AGE = 0;
		// Scans the first 100 inventory slots and clears only those that hold item 21, saving each
		// cleared slot.
		for (int i=0; i<100; i++)
		if (Game.INVENTORY[i] == 21)
		{
			Game.INVENTORY[i] = 0;
			Game.SaveInt("INVENTORY"+i,0);
		}
		Game.SaveInt("AGE",0);
		// Stats reset to 1000 both in storage and in memory. The saved rates are 0, while the
		// in-memory rates are set to 1.
		Game.SaveInt("HEALTH",1000);
		Game.SaveInt("STAMINA",1000);
		Game.SaveInt("HUNGRY",1000);
		Game.SaveInt("SLEEP",1000);
		Game.HEALTH = 1000;
		Game.STAMINA = 1000;
		Game.SLEEP = 1000;
		Game.HUNGRY = 1000;
		Game.SaveInt("HUNGRY_RATE",0);
		Game.SaveInt("SLEEP_RATE",0);
		Game.SaveInt("STAMINA_RATE",0);
		Game.SaveInt("HEALTH_RATE",0);
		Game.SaveInt("TIME",0);
		Game.TIME = 0;
		Game.HUNGRY_RATE = 1;
		Game.SLEEP_RATE = 1;
		Game.STAMINA_RATE = 1;
		Game.HEALTH_RATE = 1;
		Game.CURRENT_BANT = 0;
		Game.CURRENT_BUSES = 0;
		Game.CURRENT_GLASSES = 0;
		Game.CURRENT_HAIR = 0;
		Game.SaveInt("CURRENT_BANT", 0);
		Game.SaveInt("CURRENT_BUSES", 0);
		Game.SaveInt("CURRENT_GLASSES", 0);
		Game.SaveInt("CURRENT_HAIR", 0);
		// These three counters are set in memory only; no Save call is made for them here.
		Game.POREZ_COUNT = 0;
		Game.SSADINA_COUNT = 0;
		Game.GEMATOMA_COUNT = 0;
	}
	private Game game;
	@Override
	public void Loading(Batch batch, int percent)
	{
		// Shows the localized loading image on pink. Either image may be null, in which case only
		// the clear colour appears.
		batch.ClearColor(1,0.41f,0.71f);
		batch.Begin();
		if (game.load != null)
		if (Game.ENGLISH) batch.DrawRegionCentered(game.load, Game.ClientW2(), Game.ClientH2());
		if (game.loadrus != null)
		if (! Game.ENGLISH) batch.DrawRegionCentered(game.loadrus, Game.ClientW2(), Game.ClientH2());
		batch.End();
	}
	@Override
	public void Menu()
	{
	}
	private float gametimer = 0;
	@Override
	public void Dispose()
	{
	}
	
	@Override
	public void Back()
	{
	}
	/**
	 * Base scroll speed in pixels per second. Each layer in DrawBack divides it: mountains by 6
	 * and 5, back grass by 3 and 2, front grass by 1.
	 */
	public static float GameSpeed = 125f;
	private float treetimer = 0;
	private float offset = 0;
	// Parallax background: each layer scrolls at a fraction of the game speed
	private void DrawBack(Batch batch, float delta)
	{
		// Every 2.5 seconds new scenery is spawned with off 0, which places it just beyond the
		// right edge.
		offset += GameSpeed * delta;
		treetimer += delta;
		if (treetimer >= 2.5f)
		{
			treetimer -= 2.5f;
			CreateTree(0);
			CreateBush(0);
			CreateGrass(0);
		}
		float dif = 0.02f;
		// Each layer takes the fractional part of its scrolled distance over its tile width and
		// shifts its tiles left by that fraction. For example, with mountain_1 width 1000 and
		// offset 7500: 7500/5/1000 = 1.5, fraction 0.5, so tiles start at -500, 500 and 1500. The
		// far mountains are spaced W()-100 apart, so neighbouring tiles overlap by 100.
		float of = offset/6/327-TripleMath.Floor(offset/6/327);
		for (int i=0; i<5; i++)
		{
			batch.DrawRegion(mountain_2,-of*(mountain_2.W()-100) + (mountain_2.W()-100) * i,Game.ClientH()-500);
		}
		// Colour persists until changed. This tint applies to every layer below it until the 0.92
		// tint before the front grass darkens the foreground.
		batch.SetColor(1f,1f-dif/1.4f,1f-dif/1.4f,1);
		of = offset/5/mountain_1.W()-TripleMath.Floor(offset/5/mountain_1.W());
		for (int i=0; i<3; i++)
		{
			batch.DrawRegion(mountain_1,-of*mountain_1.W() + mountain_1.W() * i,Game.ClientH()-420);
		}
		// Obstacle layers are drawn between the landscape strips to set depth. The order from back
		// to front is -1, 2, 1, 0, 4, 3, matching the fifth argument the Create methods pass to
		// CreateObstacle.
		obstaclepool.Draw(batch,delta,-1);
		of = offset/3/grass3.W()-TripleMath.Floor(offset/3/grass3.W());
		for (int i=0; i<3; i++)
		{
			batch.DrawRegion(grass3,-of*grass3.W() + grass3.W() * i,Game.ClientH()-320);
		}
		obstaclepool.Draw(batch,delta,2);
		obstaclepool.Draw(batch,delta,1);
		of = offset/2/grass.W()-TripleMath.Floor(offset/2/grass.W());
		for (int i=0; i<3; i++)
		{
			batch.DrawRegion(grass,-of*grass.W() + grass.W() * i,Game.ClientH()-240);
		}
		// This is computed here but used only by the front grass strip after the tint change
		// below. With divisor 1, that strip scrolls at full GameSpeed.
		of = offset/1f/grass.W()-TripleMath.Floor(offset/1f/grass.W());
		batch.DrawRegionInRectangle(grass2,0,Game.ClientH()-240+grass.H(),Game.ClientW(),200);
		obstaclepool.Draw(batch,delta,0);
		batch.SetColor(0.92f,0.92f-dif/1.4f,0.92f-dif/1.4f,1);
		for (int i=0; i<3; i++)
		{
			batch.DrawRegion(grass,-of*grass.W() + grass.W() * i,Game.ClientH()-140);
		}
		batch.DrawRegionInRectangle(grass2,0,Game.ClientH()-140+grass.H(),Game.ClientW(),100);
		obstaclepool.Draw(batch,delta,4);
		obstaclepool.Draw(batch,delta,3);
	}
	/**
	 * Spawns x at ClientW()-off+300 plus up to 200, so off shifts the spawn left. Init uses this
	 * to place scenery across the visible screen.
	 */
	private void CreateGrass(float off)
	{
		obstaclepool.CreateObstacle(flowers,Game.ClientW()-off+300+TripleMath.Random()*200,Game.ClientH()-190+TripleMath.Random()*40,TripleMath.Random()*20-10,0,2);
	}
	private void CreateFrontBush(float off)
	{
		
		obstaclepool.CreateObstacle(bush_1,Game.ClientW()-off+400+TripleMath.Random()*200,Game.ClientH(),0,3,0.7f);
		obstaclepool.CreateObstacle(flowers,Game.ClientW()-off+300+TripleMath.Random()*200,Game.ClientH()-70+TripleMath.Random()*40,TripleMath.Random()*20-10,4,1f);
	}
	private void CreateTree(float off)
	{
		CreateFrontBush(off);
		Region r = tree_1;
		// RandomInt(2) picks tree_2 on 0 and tree_3 on 1. Any other result keeps tree_1.
		int t = TripleMath.RandomInt(2);
		if (t == 0) r = tree_2;
		if (t == 1) r = tree_3;
		obstaclepool.CreateObstacle(flowers_2,Game.ClientW()-off+200+TripleMath.Random()*200,Game.ClientH()-260+TripleMath.Random()*20,TripleMath.Random()*40-20,2,3f);
		obstaclepool.CreateObstacle(r,Game.ClientW()-off+200+TripleMath.Random()*200,Game.ClientH()-170+TripleMath.Random()*80,TripleMath.Random()*40-20,1,2.5f);
	}
	private void CreateBush(float off)
	{
		Region r = bush_1;
		// A result of 0 picks bush_2. Any other result keeps bush_1.
		int t = TripleMath.RandomInt(1);
		if (t == 0) r = bush_2;
		// The x position is also pushed right by half the chosen bush's width.
		obstaclepool.CreateObstacle(r,Game.ClientW()-off+200+r.W2()+TripleMath.Random()*200,Game.ClientH()-290+TripleMath.Random()*20,TripleMath.Random()*4-2,-1,3.5f);
	}
	private Font font,fontrus;
	private Button soundbutton, musicbutton,resetbutton,adsbutton;
	private Region empty;
	private Region back;
	private Button sharefb;
	private Region logo,logorus;
	private ObstaclePool2 obstaclepool;
	private Button play,exit,options;
	private Region mountain_2, mountain_1, tree_1, tree_2, tree_3,flowers_2,flowers;
	private Region bush_1,bush_2;
	private Region grass_2,grass;
	private Region grass3;
	private Region grass2;
	private TripleSound click;
	private TripleSound start;
	private TripleMusic music;
	private float timer = 0;
	/**
	 * Drives both Draw and DrawOptions. Every button action checks it, so only the controls of the
	 * current screen respond.
	 */
	private MenuState state = MenuState.Main;
	private MenuState wantstate = MenuState.Main;
}
