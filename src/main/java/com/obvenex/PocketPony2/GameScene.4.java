package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

public class GameScene extends Scene
{
    public static Messanger messanger;
    public static Pony pony;
    public  static float wantoffsetx = 0;
    public  static float ZOOM = GameScene.MIN_ZOOM;
    public  float offsetx, offsety;
    public GameStateZoom ZOOM_STATE;
    private boolean isfen;
    private float drag_timer;
    private float drag_x;
    private float drag_y;
	public static GameState STATE = GameScene.FADE_IN;
	private Region empty;
    private Region light;
    	
	private GameStateGame GAME;
	private GameStateDragItem DRAG_ITEM;
	private GameState PREV_STATE;
	private static int i;
	private boolean prev_touch;
	public Inventory inventory;
	private InventoryItem item;
	private Button user;
	public  AnimatedPool animated_pool;
	private Toilet toilet;
	public  DrawObjectPool draw_object_pool;
	public  Font font2;
	private float item_x;
	private float item_y;
	public  TripleSound pogremuha_sound;
	private float pogremuha_timer;
	public  TripleSound kap,fen,start_drag,stop_drag,click,brush;
	public  Button close_shop;
	private Region panel;
	public  boolean wantinteractwithtoilet;
	private boolean pogremuha_right;
	private float back_to_inventory_offset;
	private long fen_channel;
	private float fen_timer;
	private int pogremuha_total;
	private float menu_zoom;
	
	private void DrawBackToInventory(Batch batch, float dt)
	{
		if(STATE == DRAG_ITEM)
		{
			// back_to_inventory_offset runs from 0 (label shown) to 1 (hidden). It falls at 4/s
			// while the finger is in the strip, rises at 8/s outside it, and rises at 4/s when not
			// dragging.
			if(back_to_inventory_offset > 0)
			{
				back_to_inventory_offset -= dt * 4;
				if(back_to_inventory_offset<0)back_to_inventory_offset=0;
			}
			if(Touch.Y() < 200)
			{
				if(pony.GetState() != PonyState.Zoom)
				{
					batch.SetColor(1,1,1, 1 - back_to_inventory_offset);
					batch.DrawRegionInRectangle(light, 0,0, Game.ClientW(), 200);
					batch.SetWhiteColor();
				}
				
			}
			else
			{
				back_to_inventory_offset += 8 * dt;
				if(back_to_inventory_offset>1)back_to_inventory_offset=1;
			}
		}
		else
		{
			back_to_inventory_offset += 4 * dt;
			if(back_to_inventory_offset>1)back_to_inventory_offset=1;
		}
		if(pony.GetState() != PonyState.Zoom)
			if(back_to_inventory_offset < 1)
				if(Game.ENGLISH)
					batch.DrawTextCentered(font2, "PUT TO INVENTORY", Game.ClientW2() - 20, -back_to_inventory_offset * 200, -40);
				else
					batch.DrawTextCentered(font2, "ПОЛОЖИТЬ В ИНВЕНТАРЬ", Game.ClientW2() - 20, -back_to_inventory_offset * 200, -36);
		
	}
	
	/**
	 * An action counts only on the 11th call since the counter was last reset. Then each action
	 * raises the mood by one step. When no step applies (for example VeryHappy), the counter is
	 * not reset, and every further call shows Joy until the touch is released.
	 */
	private void TryToAddMood()
	{
		pogremuha_total++;
		if(pogremuha_total > 10)
		if(!pony.IsSlipping())
		{
			messanger.Show(MessageType.Joy, 10);
			if(pony.MOOD == Mood.Cry)
				if(pony.IsMoodUnnatural())
				{
					pogremuha_total=0;
					pony.SetMood(Mood.Neutral,10);
				}
			if(pony.MOOD == Mood.Neutral)
			{
				pogremuha_total=0;
				pony.SetMood(Mood.Happy,10);
			}
			if(pony.MOOD == Mood.Happy)
			{
				pogremuha_total=0;
				pony.SetMood(Mood.VeryHappy,10);
			}
		}

	}
	
	private void DrawDragItem(Batch batch, float dt)
	{
		// Eases the item toward a point 100 px above the finger. At dt = 1/60 the divisor is about
		// 8.4, so the item covers roughly 12% of the remaining gap each frame.
		float dx = (Touch.X()-item_x)/(1+dt*444);
		float dy = (Touch.Y()-item_y-100)/(1+dt*444);
		item_x+=dx;
		item_y+=dy;
		drag_timer += -dt;
		// Adding 0.1 instead of assigning it keeps the trail at ten stars per second even when a
		// frame overshoots.
		if(drag_timer <= 0)
		{
			drag_timer += 0.1f;
			draw_object_pool.CreateSmallStar(item_x/ZOOM + offsetx,item_y/ZOOM + offsety);
		}
		// The clamp is applied after the position update, so it caps only the tilt and the shake
		// tests below, not how far the item moves.
		dx = TripleMath.Limit(dx, -22, 22);
		dy = TripleMath.Limit(dy, -22, 22);
		if(pony.GetState() == PonyState.Zoom)
			batch.DrawRegionCentered(item.region, item_x,item_y, 2.18f, 2.18f, -2*dx);
		else
			batch.DrawRegionCentered(item.region, item_x,item_y, ZOOM,ZOOM, 2*-dx);
		float dist = TripleMath.Distance(Touch.X()/ZOOM+offsetx, (Touch.Y()-100)/ZOOM+offsety, pony.GetHeadPositionX(), pony.GetHeadPositionY());
		
		if(item.TYPE == ContactType.IPogremuha)
		{
			// pogremuha_timer is a cooldown shared by every item type. It is 0.2 s here and 0.1 s
			// for the stroking items.
			pogremuha_timer -= dt;
			if(pogremuha_timer <= 0)
			if(Math.abs(dx) > 10)
			{
				// The flag flips on each change of direction, so one stroke counts once. Both
				// blocks cannot fire in the same frame, because they need opposite signs of dx.
				if(pogremuha_right)
					if(dx < 0)
					{
						pogremuha_right = !pogremuha_right;
						Game.Play(pogremuha_sound);
						pogremuha_timer = 0.2f;
						TryToAddMood();
					}
				if(!pogremuha_right)
					if(dx > 0)
					{
						pogremuha_right = !pogremuha_right;
						Game.Play(pogremuha_sound);
						pogremuha_timer = 0.2f;
						TryToAddMood();
					}
			}
		}
		
		if(item.TYPE == ContactType.IFen)
		{
			if(dist < 200)
			{
				fen_timer -= dt;
				if(fen_timer <= 0)
				{
					// The next impulse comes after a random 0.1 to 0.4 s.
					fen_timer = 0.1f + 0.3f * TripleMath.Random();
					pony.ApplyImpulse(-TripleMath.Random()*200, 0);
				}
				// isfen keeps the looped sound from being started again every frame. Every path
				// that ends the effect must stop fen_channel.
				if(!isfen)
				{
					isfen = true;
					if(Game.SOUNDON)
						fen_channel = fen.PlayLooped();
				}
			}
			else
				if(isfen)
				{
					isfen = false;
					fen.Stop(fen_channel);
				}
			pogremuha_timer -= dt;
			if(pogremuha_timer <= 0)
			{
				pogremuha_timer = 0.2f;
				if(GetWaterCount() > 0)
					RemoveKaplya();
			}
		}
		
		if(item.TYPE == ContactType.IMilo)
		{
			pogremuha_timer -= dt;
			if(pogremuha_timer <= 0)
			if(Math.abs(dx) > 10 || Math.abs(dy) > 10)
			{
				float rd = 100;
				if(dist < rd)
				{
					if(pogremuha_right)
						if(dx < 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(kap,1 + TripleMath.Random() * 0.5f - 0.25f);
                            						AddPuzir();
							if(TripleMath.RandomInt(100) < 2 && GetPuzirsCount() > 10)
							{
								// Clearing item ends the drag here. The return is required because
								// every later step in this method reads item.
								item = null;
								if(pony.GetState() == PonyState.Zoom)
									STATE = ZOOM_STATE;
								else
									STATE = GAME;
								CreateMouthStars();
								return;
							}
							pogremuha_timer = 0.1f;
						}
					if(!pogremuha_right)
						if(dx > 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(kap,1 + TripleMath.Random() * 0.5f - 0.25f);
							pogremuha_timer = 0.1f;
                            						AddPuzir();
							if(TripleMath.RandomInt(100) < 2 && GetPuzirsCount() > 10)
							{
								item = null;
								if(pony.GetState() == PonyState.Zoom)
									STATE = ZOOM_STATE;
								else
									STATE = GAME;
								CreateMouthStars();
								return;
							}
						}
				}
			}
		}
		if(item.TYPE == ContactType.ISchetka)
		{
			pogremuha_timer -= dt;
			if(pogremuha_timer <= 0)
			if(Math.abs(dx) > 10 || Math.abs(dy) > 10)
			{
				float rd = 100;
				if(dist < rd)
				{
					if(pogremuha_right)
						if(dx < 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(brush);
							if(GetPuzirsCount() > 8)
							{
								Game.Play(kap,1 + TripleMath.Random() * 0.5f - 0.25f);
								AddPuzir();
							}
							if(TripleMath.RandomInt(100) < 3 && GetPuzirsCount() > 10)
							{
								item = null;
								if(pony.GetState() == PonyState.Zoom)
									STATE = ZOOM_STATE;
								else
									STATE = GAME;
								CreateMouthStars();
								return;
							}
							pogremuha_timer = 0.1f;
						}
					if(!pogremuha_right)
						if(dx > 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(brush);
							if(GetPuzirsCount() > 8)
							{
								Game.Play(kap,1 + TripleMath.Random() * 0.5f - 0.25f);
								AddPuzir();
							}
							if(TripleMath.RandomInt(100) < 3 && GetPuzirsCount() > 10)
							{
								item = null;
								if(pony.GetState() == PonyState.Zoom)
									STATE = ZOOM_STATE;
								else
									STATE = GAME;
								CreateMouthStars();
								return;
							}
							pogremuha_timer = 0.1f;
						}
				}
			}
		}
		if(item.TYPE == ContactType.ITowel)
		{
			pogremuha_timer -= dt;
			if(pogremuha_timer <= 0)
			if(Math.abs(dx) > 10 || Math.abs(dy) > 10)
			{
				float rd = 100;
				if(dist < rd)
				{
					if(pogremuha_right)
						if(dx < 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(brush);
							int w = GetWaterCount();
							if(w > 0)
							{
								RemoveKaplya();
								if(TripleMath.RandomInt(100) < 3)
								{
									item = null;
									if(pony.GetState() == PonyState.Zoom)
										STATE = ZOOM_STATE;
									else
										STATE = GAME;
									CreateMouthStars();
									return;
								}
							}
							pogremuha_timer = 0.1f;
						}
					if(!pogremuha_right)
						if(dx > 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(brush);
							int w = GetWaterCount();
							if(w > 0)
							{
								RemoveKaplya();
								if(TripleMath.RandomInt(100) < 3)
								{
									item = null;
									if(pony.GetState() == PonyState.Zoom)
										STATE = ZOOM_STATE;
									else
										STATE = GAME;
									CreateMouthStars();
									return;
								}
							}
							pogremuha_timer = 0.1f;
						}
				}
			}
		}
		if(item.ID == 20)// item that can be used on the toilet
		{
			GameObject o = GetTouchedObject(0, -100);
			// This is reset every frame, so it reflects only what the item is over right now.
			wantinteractwithtoilet = false;
			if(o == toilet)
			if(pony.GetState() != PonyState.Toilet)
			{
				wantinteractwithtoilet = true;
			}
		}
		
		// On release the order decides the target: the inventory strip (Y < 200, not zoomed), then
		// the toilet, then the pony (dist < 100), then the scene floor.
		if(!Touch.IsTouched())
		{
			pogremuha_total=0;
			if(item.TYPE == ContactType.IFen)
				if(isfen)
				{
					isfen = false;
					fen.Stop(fen_channel);
				}
			if(Touch.Y() < 200 && pony.GetState() != PonyState.Zoom)
			{
				inventory.AddItemToInventory(item.ID);
				inventory.Reset();
				STATE = PREV_STATE;
				animated_pool.AddFood(item.region, Touch.X(), Touch.Y()-100);
				item = null;
			}
			else
			if(wantinteractwithtoilet)
			{
				item = null;
				STATE = GAME;
				wantinteractwithtoilet = false;
				AddSplash(toilet.x + toilet.normal.W2() + TripleMath.Random() * 50 - 25,toilet.y + toilet.normal.H2() + TripleMath.Random() * 50 - 25);
				AddSplash(toilet.x + toilet.normal.W2() + TripleMath.Random() * 50 - 25,toilet.y + toilet.normal.H2() + TripleMath.Random() * 50 - 25);
				AddSplash(toilet.x + toilet.normal.W2() + TripleMath.Random() * 50 - 25,toilet.y + toilet.normal.H2() + TripleMath.Random() * 50 - 25);
				AddSplash(toilet.x + toilet.normal.W2() + TripleMath.Random() * 50 - 25,toilet.y + toilet.normal.H2() + TripleMath.Random() * 50 - 25);
			}
			else
			{
				wantinteractwithtoilet = false;
				if(dist < 100)
				{
					OnUseItemOnPony(item);
				}
				else
				{
					if(pony.GetState() != PonyState.Zoom)
					{
						float DY = item_y/ZOOM+offsety;
						// Clamps the drop height to world y 650.
						if(DY > 650)DY = 650;
						AddItemToScene(item, item_x/ZOOM+offsetx,DY);
						Game.Play(stop_drag);
						inventory.Reset();
						STATE = GAME;
					}
					else
					{
						// When zoomed, the item cannot be placed in the scene, so it goes back to
						// the inventory.
						inventory.AddItemToInventory(item.ID);
						inventory.Reset();
						STATE = ZOOM_STATE;
						animated_pool.AddFood(item.region, Touch.X(), Touch.Y()-100);
						item = null;
					}
				}
			}
		}
		else
		{
			// Edge scrolling. The left 30% scrolls left at (ClientW2 - X) * 2 per second; with
			// ClientW2 = 400 and X = 0 that is 800 per second. The right 30% uses (1.3 * ClientW -
			// X) * 2.
			if(Touch.X()<Game.ClientW()*0.3f)
				wantoffsetx -= (Game.ClientW2() - Touch.X()) * dt * 2;
			if(Touch.X()>Game.ClientW()-Game.ClientW()*0.3f)
				wantoffsetx += (Game.ClientW()+Game.ClientW()*0.3f - Touch.X()) * dt * 2;
			if(dist < 100)
			{
				if(pony.IsPonyWantToEat())
				{
					boolean eat = pony.OnItemNearHead(item, dt);
					if(eat)
					{
						item = pony.EatItem(item);
						if(item == null)
						{
							STATE = GAME;
							pony.ResetHungryTimer();
						}
					}
				}
			}
			else
			{
				pony.SetMouthState(MouthState.Normal);
			}
		}
	}
	
	public void CreateMouthStars()
	{
		// Each call adds 5 stars, so three calls add 15.
		for(int i=0;i<5;i++)
		draw_object_pool.CreateStar(pony.GetHeadPositionX(), pony.GetHeadPositionY());		
	}
	
	/**
	 * The checks run in order. The revive potion applies only at HEALTH <= 0, the other effects
	 * only while alive. Anything unhandled falls through to being dropped.
	 */
	private void OnUseItemOnPony(InventoryItem item)
	{
		if(item instanceof IRevivePotion)
		if(Game.HEALTH <= 0)
		{
			Game.HEALTH = 1000;
			Game.SaveInt("HEALTH", 1000);
			Game.AddHungry(100);
			Game.AddStamina(100);
			Game.AddSleep(100);
			inventory.RemoveItem(item);
			STATE = GAME;
			CreateMouthStars();
			CreateMouthStars();
			CreateMouthStars();
			return;
		}
		
		if(item instanceof IUkol)
		if(Game.HEALTH > 0)
		{
			Game.AddHealth(500);
			inventory.RemoveItem(item);
			STATE = GAME;
			CreateMouthStars();
			CreateMouthStars();
			CreateMouthStars();
			if(!pony.IsSlipping())
				pony.SetMood(Mood.Cry,12);
			return;
		}
		
		if(item instanceof IYoungPotion)
		if(Game.AGE > 0)
		{
			// The guard above keeps AGE from going below 0.
			Game.AGE--;
			Game.SaveInt("AGE", Game.AGE);
			pony.SetAge();
			inventory.RemoveItem(item);
			STATE = GAME;
			CreateMouthStars();
			CreateMouthStars();
			CreateMouthStars();
			return;
		}
		
		if(Game.HEALTH > 0)
		if(!pony.HasItemInMouth())
		{
			pony.mouth_delay = 0;
			if(item instanceof ISoska)
			{
				CreateMouthStars();
				pony.SetItemInMouth(item);
				inventory.RemoveItem(item);
				STATE = GAME;
				return;
			}
			else
			if(item instanceof IPoilnik || item instanceof IPoilnikFull)
			{
				CreateMouthStars();
				pony.SetItemInMouth(item);
				inventory.RemoveItem(item);
				STATE = GAME;
				return;
			}
		}
		
		float DY = Touch.Y()/ZOOM+offsety-100;
		if(DY > 650)DY = 650;
		if(pony.GetState() != PonyState.Zoom)
		{
			AddItemToScene(item, Touch.X()/ZOOM+offsetx,DY);
			inventory.RemoveItem(item);
			inventory.Reset();
			STATE = GAME;
		}
		else
		{
			// The item was removed from the inventory when the drag began, so it has to be added
			// back here.
			inventory.AddItemToInventory(item.ID);
			inventory.Reset();
			STATE = GAME;
			animated_pool.AddFood(item.region, Touch.X(), Touch.Y()-100);
		}
	}
	
	private void DrawInventory(Batch batch, float dt)
	{
		batch.Zoom(1);
		// At menu_zoom = 1 the backdrop alpha is 0.5 and the panel scale is 1.0. At 0 they are 0
		// and 0.75.
		batch.SetColor(1,1,1, menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.SetWhiteColor();
		batch.Zoom(0.75f + menu_zoom/4);
		batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2());
		if(Game.ENGLISH)
			batch.DrawTextCentered(font2, "INVENTORY", Game.ClientW2(), Game.ClientH2() - 270, -40);
		else
			batch.DrawTextCentered(font2, "ИНВЕНТАРЬ", Game.ClientW2(), Game.ClientH2() - 270, -36);
		
        if(inventory.ItemsSize() > 0)
        	inventory.Draw(batch, dt);
        
        close_shop.X(Game.ClientW2() + 170);
        close_shop.Y(Game.ClientH2() - 280);
        close_shop.Draw(batch);
        if(close_shop.IsClicked())
        {
        	Game.Play(click);
        	close_shop.Reset();
        	STATE = PREV_STATE;
        	
        }
        batch.Zoom(1);
        
        user.Draw(batch);
        // A drag starts only after the finger moves more than 10 px from where it first touched
        // the central 140x140 area.
        if(Touch.IsRectangleTouched(Game.ClientW2()-70, Game.ClientH2()-70, 140, 140) == 0)
		{
			if(prev_touch == false)
			{
				drag_x = Touch.X();
				drag_y = Touch.Y();
			}
			else
			{
				if(TripleMath.Abs(Touch.X()-drag_x) > 10 || TripleMath.Abs(Touch.Y()-drag_y) > 10)
				{
					STATE = DRAG_ITEM;
					Game.Play(start_drag);
					item_x = Touch.X();
					item_y = Touch.Y();
					item = inventory.GetActiveItem();
					// The item leaves the inventory as soon as the drag starts. Each way of ending
					// the drag must add it back or consume it.
					inventory.RemoveItem(item);
					inventory.Reset();
				}
			}
		}
	}
}
