package com.obvenex.PocketPony2;

import android.content.Intent;
import android.net.Uri;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Platform;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

public class GameScene extends Scene 
{
	private float menu_zoom;
	
	public static GameState STATE = FADE_IN;
	private float roulette_angle;
	private float roulette_offset;
	private RouletteState roulette_state;
	private Button roulette_spin;
	private Region roulette_region;
	private Region empty;
	private GameStateGame GAME;
	
	private Region panel;
	private MedKit medKit;
	public Button close_shop;
	public Button buy_099;
	public Button buy_199;
	public Button buy_299;
	public Button buy_499;
	public Button buy_599;
	public Button buy_999;
	private Button shareright;
	private Button shareleft;
	private Button fbshare;
	private Button sharevk;
	private Button rate;
	private boolean coinssreenshare;
	private float shareoffset;
	private boolean right;
	private float spin_offset;
	public TripleSound magic;
	public TripleSound prize;
	public TripleSound lose;
	public Inventory inventory;
	public AnimatedPool animated_pool;
	public TripleSound win;
	private float roulette_maxangle;
	public TripleSound click, s_spin, s_roulette;
	public Font font2;
	public Button zombie;
	private Button likefb, likevk;
	private ClothStore clothstore;
	public HairStore hair_store;
	private Cabinet cabinet;
	private Mirror mirror;
	
	private static Pony pony_cloth;
	
	private Closed closet;
	private Game game;
	private int currentcell;
	private int prevcell;
	private Fridge fridge;
	private FridgeStore fridge_shop;
	private MedkitStore medkitstore;
	private TV tv;
	private Region spinend, spin, store_region;
	
	
	

	private void DrawCoinShop(Batch batch,float dt)
	{
		
		// The background dim and the zoom follow menu_zoom. At 0 the zoom is 0.75; at 1 the dim
		// alpha is 0.5 and the zoom is 1.0.
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		batch.SetColor(1, 1, 1, 1);
			
		batch.DrawRegionCentered(panel, Game.ClientW2()-10 ,Game.ClientH2(),1.3f,1.1f,0.0f);
		
		if(Game.ENGLISH)batch.DrawTextCentered(font2, "GET MORE COINS", Game.ClientW2()-50,Game.ClientH2()-300, -40);
		else batch.DrawTextCentered(font2, "ПОЛУЧИТЬ МОНЕТЫ", Game.ClientW2()-50,Game.ClientH2()-300, -40);
			
		
		batch.SetColor(1, 1, 1, 1-shareoffset);
		
		// shareoffset runs from 0 to 1. The buy buttons slide left by up to 400 and fade out,
		// while the reward buttons below slide in from +400.
		buy_099.X(buy_099.StartX()-shareoffset*400);
		buy_199.X(buy_199.StartX()-shareoffset*400);
		buy_299.X(buy_299.StartX()-shareoffset*400);
		buy_499.X(buy_499.StartX()-shareoffset*400);
		buy_599.X(buy_599.StartX()-shareoffset*400);
		buy_999.X(buy_999.StartX()-shareoffset*400);
		
		buy_099.Draw(batch);
		buy_199.Draw(batch);
		buy_299.Draw(batch);
		buy_499.Draw(batch);
		buy_599.Draw(batch);
		buy_999.Draw(batch);
		
		// Purchases go through the Android activity, so desktop builds draw the buy buttons but
		// ignore clicks. Clicks are also ignored while the reward page is showing.
		if(Game.Platform()!=Platform.Desktop){
		
			if(buy_099.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(1000);
			}
			
			if(buy_199.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(3000);	
			}
		
		
			if(buy_299.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(5000);	
			}
			
			if(buy_499.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(10000);	
			}
		
			if(buy_599.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(20000);	
			}
		
			if(buy_999.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(50000);	
			}
		}
		
		fbshare.X(fbshare.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		// Rewards already claimed are drawn at half alpha.
		if(Game.ISFBSHARED)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		
		
		if(fbshare.IsClicked())
		{
			Game.Play(click);
		}
		
		rate.X(rate.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		if(Game.ISRATED)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		rate.Draw(batch);
		if(rate.IsClicked()&&coinssreenshare)
		{
			Game.Play(click);
			// The flag is saved before the store opens, so the 250-coin reward can be claimed only
			// once.
			if(!Game.ISRATED){
				
				Game.ISRATED = true;
				Game.SaveBoolean("RATE", Game.ISRATED);
				Game.SaveCoins();
				
			final String appPackageName = "com.obvenex.PocketPony2";
			Intent intent = new Intent(Intent.ACTION_VIEW
	                , Uri.parse("market://details?id=" + appPackageName));
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
			    Intent.FLAG_ACTIVITY_NEW_TASK |
			    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			game.MainActivity().startActivity(intent);
				
				Game.COINS += 250;
			}
			
		}
		
		
		zombie.X(zombie.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		if(Game.ISZOMBIEINSTALLED)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		zombie.Draw(batch);
		if(zombie.IsClicked()&&coinssreenshare)
		{
			Game.Play(click);
			// No flag is set here. CheckZombie runs after the store is opened.
			if(!Game.ISZOMBIEINSTALLED){
				String uri = "market://details?id=com.exoticavg.Blockyland";

				Intent intent = new Intent(Intent.ACTION_VIEW
		                , Uri.parse(uri));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				    Intent.FLAG_ACTIVITY_NEW_TASK |
				    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				game.MainActivity().startActivity(intent);
				
				game.CheckZombie();
				
				
			}
			
		}
		
		likefb.X(likefb.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		if(Game.ISLIKEDFB)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		likefb.Draw(batch);
		if(likefb.IsClicked()&&coinssreenshare)
		{
			Game.Play(click);
			// The flag is saved before the page opens, so each like reward is granted once.
			if(!Game.ISLIKEDFB){
				Game.ISLIKEDFB = true;
				Game.SaveBoolean("LIKEFB", Game.ISLIKEDFB);
				Game.SaveCoins();
				String uri = "https://www.facebook.com/pages/Sample-Studio/100000000000000";
				Intent intent = new Intent(Intent.ACTION_VIEW
		                , Uri.parse(uri));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				    Intent.FLAG_ACTIVITY_NEW_TASK |
				    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				game.MainActivity().startActivity(intent);
				Game.COINS += 200;
			}
			
		}
		
		likevk.X(likevk.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		if(Game.ISLIKEDVK)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		likevk.Draw(batch);
		if(likevk.IsClicked()&&coinssreenshare)
		{
			Game.Play(click);
			if(!Game.ISLIKEDVK){
				Game.ISLIKEDVK = true;
				Game.SaveBoolean("LIKEVK", Game.ISLIKEDVK);
				Game.SaveCoins();
				String uri = "https://vk.com/sample.studio";
				Intent intent = new Intent(Intent.ACTION_VIEW
		                , Uri.parse(uri));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				    Intent.FLAG_ACTIVITY_NEW_TASK |
				    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				game.MainActivity().startActivity(intent);
				Game.COINS += 200;
			}
			
		}
		

		
		sharevk.X(sharevk.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		if(Game.ISVKSHARED)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		
		
		if(sharevk.IsClicked()&&coinssreenshare)
		{
			Game.Play(click);
		}
		batch.SetWhiteColor();
		if(true)
		{
		close_shop.X(Game.ClientW2()+240);
		close_shop.Y(Game.ClientH2()-300);
		close_shop.Draw(batch);
		}
		batch.SetWhiteColor();
		if(!coinssreenshare)
		{
			if(shareoffset>0)
			{
				// Each frame covers 8*dt of the remaining distance, an ease-out. The clamp keeps
				// the value from passing 0 or 1 on long frames.
				shareoffset -= shareoffset*dt*8;
				if(shareoffset<0)shareoffset = 0;
				
			}
			shareright.Draw(batch);
			if(shareright.IsClicked())
			{
				shareright.Reset();
				Game.Play(click);
				coinssreenshare = !coinssreenshare;
			}
		}else
		{
			
			if(shareoffset<1)
			{
				shareoffset += (1-shareoffset)*dt*8;
				if(shareoffset>1)shareoffset = 1;
				
			}
			
			
			shareleft.Draw(batch);
			if(shareleft.IsClicked())
			{
				shareright.Reset();
				Game.Play(click);
				coinssreenshare = !coinssreenshare;
			}
		}

		// Closing a shop clears the ACTIVE flag of the furniture that opened it and returns to the
		// GAME state.
		if(close_shop.IsClicked())
		{
			Game.Play(click);
			cabinet.ACTIVE = false;
			STATE = GAME;
		}
		
		// The zoom is reset so later drawing in the frame is not scaled by the menu zoom.
		batch.Zoom(1);
		
		 if (MainActivity.ISSESIONACTIVE)
		 {
			 if(MainActivity.WANTSHAREFB)
				{
				
					 MainActivity.WANTSHAREFB = false;
				
				}
		 }
		
	
		
	}
	
	private void DrawClothShop(Batch batch, float dt)
	{
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		batch.SetColor(1, 1, 1, 1);
		batch.DrawRegionCentered(panel, Game.ClientW2(),Game.ClientH2()-50,1f,false);
		batch.DrawRegionCentered(store_region, Game.ClientW2(),Game.ClientH2()-250);
			
		batch.SetWhiteColor();
		clothstore.Draw(batch,dt);
		
		close_shop.X(Game.ClientW2()+170);
		close_shop.Y(Game.ClientH2()-330);
		close_shop.Draw(batch);
		batch.Zoom(0.95f+menu_zoom/4);
		
		pony_cloth.Draw(batch,dt,-220,300);
		batch.Zoom(1);
		
		if(close_shop.IsClicked())
		{
			Game.Play(click);
			closet.ACTIVE = false;
			STATE = GAME;
		}
	
		batch.Zoom(1);
	}
	private void DrawHairShop(Batch batch, float dt)
	{
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		batch.SetColor(1, 1, 1, 1);
		batch.DrawRegionCentered(panel, Game.ClientW2(),Game.ClientH2()-50,1f,false);
		batch.DrawRegionCentered(store_region, Game.ClientW2(),Game.ClientH2()-250);
			
		batch.SetWhiteColor();
		hair_store.Draw(batch,dt);
		
		close_shop.X(Game.ClientW2()+170);
		close_shop.Y(Game.ClientH2()-330);
		close_shop.Draw(batch);
		batch.Zoom(0.95f+menu_zoom/4);
		
		pony_cloth.Draw(batch,dt,-220,300);
		batch.Zoom(1);
		
		if(close_shop.IsClicked())
		{
			Game.Play(click);
			mirror.ACTIVE = false;
			STATE = GAME;
		}
	
		batch.Zoom(1);
	}
	private void DrawFridgeShop(Batch batch, float dt)
	{
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		batch.SetColor(1, 1, 1, 1);
		batch.DrawRegionCentered(panel, Game.ClientW2(),Game.ClientH2()-75,1f,0.9f,0);
		batch.DrawRegionCentered(store_region, Game.ClientW2(),Game.ClientH2()-250);
			
		batch.SetWhiteColor();
		fridge_shop.Draw(batch,dt);
		
		close_shop.X(Game.ClientW2()+170);
		close_shop.Y(Game.ClientH2()-330);
		close_shop.Draw(batch);
		batch.Zoom(0.95f+menu_zoom/4);
		
		batch.Zoom(1);
		
		if(close_shop.IsClicked())
		{
			Game.Play(click);
			fridge.ACTIVE = false;
			STATE = GAME;
		}
	
		batch.Zoom(1);
	}
	private void DrawMedKitShop(Batch batch, float dt)
	{
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		batch.SetColor(1, 1, 1, 1);
		batch.DrawRegionCentered(panel, Game.ClientW2(),Game.ClientH2()-75,1f,0.9f,0);
		batch.DrawRegionCentered(store_region, Game.ClientW2(),Game.ClientH2()-250);
			
		batch.SetWhiteColor();
		medkitstore.Draw(batch,dt);
		
		close_shop.X(Game.ClientW2()+170);
		close_shop.Y(Game.ClientH2()-330);
		close_shop.Draw(batch);
		batch.Zoom(0.95f+menu_zoom/4);
		
		batch.Zoom(1);
		
		if(close_shop.IsClicked())
		{
			Game.Play(click);
			medKit.ACTIVE = false;
			STATE = GAME;
		}
	
		batch.Zoom(1);
	}

	
	private void DrawRoulette(Batch batch, float dt)
	{
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		
		batch.SetColor(1, 1, 1, 1);
		
		batch.DrawRegionCentered(panel,  Game.ClientW2(),Game.ClientH2()-40,1.1f,1.0f,0);
		
		batch.SetWhiteColor();
		
		batch.DrawRegionCentered(roulette_region, Game.ClientW2()+10 ,Game.ClientH2()-40,roulette_angle);
		
		batch.DrawRegionCentered(spin, Game.ClientW2()-320 ,Game.ClientH2()-40);
		
		batch.DrawRegionCentered(spinend, Game.ClientW2()+10 ,Game.ClientH2()-310);
		
		roulette_spin.X(Game.ClientW2()-320-54);
		roulette_spin.Y(Game.ClientH2()-150+spin_offset);
		roulette_spin.Draw(batch);
		
		close_shop.X(Game.ClientW2()+170);
		close_shop.Y(Game.ClientH2()-330);
		close_shop.Draw(batch);
		
		if(roulette_state==RouletteState.Wait)
		{
			batch.DrawTextCentered(font2, "100", Game.ClientW2()-310,Game.ClientH2()-170, -36);
		}else{
			// The lever slides down to 100 once, then returns to 0. right is set again only when a
			// new spin starts.
			if(right)
			{
				spin_offset += 180*dt;
				if(spin_offset>=100)
				{
					spin_offset = 100;
					right = false;
				}
			}else{
				spin_offset -= 180*dt;
				if(spin_offset<=0)
				{
					spin_offset = 0;
				}
			}
			
		}
		batch.Zoom(1);
		
		// The roulette can only be closed while the wheel is idle, so a spin in progress always
		// finishes and pays out.
		if(close_shop.IsClicked()&&roulette_state==RouletteState.Wait)
		{
			Game.Play(click);
			tv.ACTIVE = false;
			STATE = GAME;
		}
		
		// A spin starts only while the wheel is idle and at least 100 coins are held. The cost is
		// saved at once, before any prize.
		if(roulette_spin.IsClicked()&&roulette_state==RouletteState.Wait&&Game.COINS>=100)
		{
			Game.Play(s_spin);
			Game.COINS -=100;
			right = true;
			Game.SaveInt("COINS", Game.COINS);
			roulette_state = RouletteState.SpinPlus;
			
			// The wheel has 10 cells of 36 degrees each, and cells count down as the angle grows.
			// For example, an angle of 100 gives 100/36 = 2.78, truncated to 2, so the cell is 8.
			// Any angle from 0 up to 360 maps to cells 1 to 10.
			float offset = roulette_angle%360/36;
			currentcell = 10-(int)offset;
			// Starting prevcell at the resting cell means the first tick sound plays only when the
			// wheel crosses into the next cell.
			prevcell = currentcell;
			
			// The peak speed is picked from 10 up to 16 degrees per frame, so the landing cell
			// varies from spin to spin.
			roulette_maxangle = 10+TripleMath.Random()*6;
		}
		
		// turn the wheel slowly onto the centre of the landed cell, then pay out
		if(roulette_state==RouletteState.Connect)
		{
			float cellOffset = roulette_angle%360/36;
			// This is the centre of the landed cell, measured as a negative angle. For example,
			// cell 3 gives -(2*36+18) = -90.
			float wantangle = -((currentcell-1)*36+18);
			// This moves the wheel angle into the same negative range as wantangle so the two can
			// be compared directly.
			float realangle = roulette_angle%360-360;
			if(realangle>wantangle)
			{
				roulette_angle -= 8*dt;
				// The prize is paid on the frame whose 8-degree-per-second step reaches or passes
				// the centre. GetPrize returns the state to Wait, so it is paid only once.
				if(realangle-8*dt<=wantangle)GetPrize(currentcell);
			}else{
				if(realangle<wantangle)
				{
					roulette_angle +=  8*dt;
					if(realangle+8*dt>=wantangle)GetPrize(currentcell);
				}
				
			}
		}
		
		// SpinMinus is checked before SpinPlus, so the switch made in the SpinPlus block starts
		// slowing the wheel on the next frame.
		if(roulette_state==RouletteState.SpinMinus)
		{
			// The wheel slows by 4 per second until its speed reaches zero, then Connect snaps it
			// to the centre of its cell.
			roulette_offset -= 4*dt;
			roulette_angle +=roulette_offset;
			float offset = roulette_angle%360/36;
			currentcell = 10-(int)offset;
			PlaySpinSound();
			if(roulette_offset<=0.0f)
			{
				roulette_state = RouletteState.Connect;
			}
		}
		
		if(roulette_state==RouletteState.SpinPlus)
		{
			// roulette_offset is the speed added to the angle every frame, so the wheel speeds up
			// until it reaches roulette_maxangle.
			roulette_offset +=4*dt;
			roulette_angle +=roulette_offset;
			float offset = roulette_angle%360/36;
			currentcell = 10-(int)offset;
			PlaySpinSound();
			if(roulette_offset>=roulette_maxangle)
			{
				roulette_state = RouletteState.SpinMinus;
			}
		}
	
		batch.Zoom(1);
	}
	
	private void PlaySpinSound()
	{
		// One tick plays per cell boundary crossed, with pitch varied between 0.9 and 1.1.
		if(currentcell!=prevcell)
		{
			Game.Play(s_roulette,1+TripleMath.Random()*0.2f-0.1f);
			prevcell = currentcell;
		}
		
	}
	/**
	 * Odd cells give a reward and even cells play the losing sound. Every call returns the wheel
	 * to Wait.
	 */
	private void GetPrize(int number)
	{
		if(number==1)
		{
			Game.COINS+=300;
			Game.SaveInt("COINS", Game.COINS);
			Game.Play(win);
		}
		
		if(number==3)
		{
			Game.COINS+=100;
			Game.SaveInt("COINS", Game.COINS);
			Game.Play(win);
		}
		if(number==5)
		{
			// The health bonus is skipped when health is at zero, so this prize never restores a
			// pony with no health. The other needs are still topped up.
			if(Game.HEALTH>0)
			{
				Game.AddHealth(200);
			}
			Game.AddHungry(200);
			Game.AddStamina(200);
			Game.AddSleep(200);
			Game.Play(magic);
		}
		if(number==7)
		{
			// The result picks one item from the prize table, and each match adds the item and
			// shows it flying from the bottom of the screen.
			int rnd = TripleMath.RandomInt(10);
			if(rnd==0)
			{
				inventory.AddItemToInventory(28);
				animated_pool.AddFood(inventory.GetItem(28).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==10)
			{
				inventory.AddItemToInventory(26);
				animated_pool.AddFood(inventory.GetItem(26).region, Game.ClientW2(), Game.ClientH2()-300);
				
			}
			if(rnd==9)
			{
				inventory.AddItemToInventory(25);
				animated_pool.AddFood(inventory.GetItem(25).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==8)
			{
				inventory.AddItemToInventory(24);
				animated_pool.AddFood(inventory.GetItem(24).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==7)
			{
				inventory.AddItemToInventory(23);
				animated_pool.AddFood(inventory.GetItem(23).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==6)
			{
				inventory.AddItemToInventory(22);
				animated_pool.AddFood(inventory.GetItem(22).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==5)
			{
				inventory.AddItemToInventory(20);
				animated_pool.AddFood(inventory.GetItem(20).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==4)
			{
				inventory.AddItemToInventory(11);
				animated_pool.AddFood(inventory.GetItem(11).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==3)
			{
				inventory.AddItemToInventory(19);
				animated_pool.AddFood(inventory.GetItem(19).region, Game.ClientW2(), Game.ClientH2()-300);
				
			}
			if(rnd==2)
			{
				inventory.AddItemToInventory(15);
				animated_pool.AddFood(inventory.GetItem(15).region, Game.ClientW2(), Game.ClientH2()-300);
				
			}
			if(rnd==1)
			{
				inventory.AddItemToInventory(7);
				animated_pool.AddFood(inventory.GetItem(7).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			Game.Play(prize);
		}
		if(number==9)
		{
			Game.COINS+=200;
			Game.SaveInt("COINS", Game.COINS);
			Game.Play(win);
		}
		if(number==8||number==2||number==4||number==6||number==10)
		{
			Game.Play(lose);
		}
		
		roulette_state = RouletteState.Wait;
	}

}
