/*
 * A paged store screen that sells inventory items for coins, three items per page. Items and their
 * prices sit in two parallel lists. Draw runs every frame: it handles taps on the three slots of
 * the current page, draws that page and its neighbours, the page dots and the arrows, then handles
 * arrow taps. A page change sets a slide offset to ±1, which shrinks toward zero over later frames
 * so the pages glide into place. A successful purchase deducts and saves coins, adds the item to
 * the inventory and starts a drop animation.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.TripleSound;

public class ToyStore 
{
	private int max_face,max_body;
	/**
	 * Horizontal distance between adjacent pages; face_off scales it for the slide.
	 */
	private static final float radius = 440;
	
	private Region ico,fon,shop;
	private Button left_face,right_face,left_body,right_body;
	private Button buy,equip,unequip;
	
	private Region lock;
		
	public TripleSound click,error,purchase;
	
	private Font font;
	private GameScene gamescene;
	private Region check;
	
	private Region dot_1,dot_2;
	
	int bodyoff = 10;
	
	/**
	 * Parallel lists: costs.get(i) is the price of items.get(i), so every add to one needs a
	 * matching add to the other.
	 */
	private Array<InventoryItem> items = new Array<InventoryItem>();
	private Array<Integer> costs = new Array<Integer>();
	
	private int currentfaceslot = 0,currentbodyslot = 0;
	private Button[] face_button = new Button[3];
	
	public ToyStore(GameScene gamescene)
	{
		this.gamescene = gamescene;
		
		Atlas inv = gamescene.Assets().GetAtlas("inventory");
		
		ico = inv.GetRegionByName("ico");
		fon = inv.GetRegionByName("fon");
		shop = inv.GetRegionByName("store");

	
		 left_face = new Button(Game.ClientW2()-10-300,Game.ClientH2()-120,inv.GetRegionByName("left_1"),inv.GetRegionByName("left_2"));
 		right_face = new Button(Game.ClientW2()+240,Game.ClientH2()-120,inv.GetRegionByName("right_1"),inv.GetRegionByName("right_2"));
 		 
 		 left_body = new Button(Game.ClientW2()-10-300,Game.ClientH2()-160+bodyoff+170,inv.GetRegionByName("left_1"),inv.GetRegionByName("left_2"));
 		right_body = new Button(Game.ClientW2()+240,Game.ClientH2()-160+bodyoff+170,inv.GetRegionByName("right_1"),inv.GetRegionByName("right_2"));
 		 
 		click = gamescene.Assets().GetSound("click");
 		font = gamescene.Assets().GetFont("pony2");
 		 
 		check = inv.GetRegionByName("check");
 		
 		error = gamescene.Assets().GetSound("error");
 		purchase = gamescene.Assets().GetSound("shopsound");          
 		
 		dot_1 = inv.GetRegionByName("choosing_dot_1");
 		dot_2 = inv.GetRegionByName("choosing_dot_2");
 		
 		// Must run before max_face is computed. With two items, (2-1)/3 = 0, one page; with none,
 		// Java truncation also gives 0.
 		InitAcceses(inv);
 		
 		// index of the last page, three items per page
 		max_face = (items.size-1) / 3;
 		lock = inv.GetRegionByName("lock");
 		
 		for (int i=0; i<3; i++)
 		{
 			// Invisible tap areas for the three slots, 150 px apart like the drawn items.
 			face_button[i] = new Button(Game.ClientW2()-220+i*150,Game.ClientH2()-120,120,140);
 		}
	}
	
	private void InitAcceses (Atlas atlas)
	{		
		items.add(gamescene.inventory.GetItem(43));
		costs.add(300);

		items.add(gamescene.inventory.GetItem(42));
		costs.add(500);
	}
	
	/**
	 * Draws one slot at offsetx shifted by radius*face_off: backdrop, item icon and price from
	 * costs at slot, 90 px lower, fading near the edges.
	 */
	private  void DrawItem (Batch batch,float delta,InventoryItem item,float offsetx,float offsety,int sign,final int slot)
	{
		float off = face_off;
		float col = 0;
		batch.SetWhiteColor();
		float curx =  (Game.ClientW2()+offsetx+radius*off);			
		// fade out items sliding past the edges
		if (curx > radius+400)
		{
			// Alpha is 1 up to x=860 and 0 from 940; e.g. curx 900 gives (940-900)/80 = 0.5.
			col = ((radius+500) -curx) / 80.0f;
			if (col < 0) col = 0;
			if (col > 1) col = 1;
			batch.SetColor(1,1,1,col);
		}
		
		if (curx < 400+16)
		{
			// For example, curx 376 gives 1-(416-376)/80 = 0.5.
			col = 1 - ( (400+16) - curx) / 80.0f;
			if (col < 0) col = 0;
			if (col > 1) col = 1;
			batch.SetColor(1,1,1,col);
		}
		
		batch.DrawRegionCentered(ico, (Game.ClientW2()+offsetx+radius*off),  (Game.ClientH2()+offsety));
		batch.DrawRegionCentered(item.ico, (Game.ClientW2()+offsetx+radius*off), (Game.ClientH2()+offsety));
		batch.DrawTextCentered(font,Integer.toString(costs.get(slot)), (Game.ClientW2()+offsetx+10+radius*off), (Game.ClientH2()+offsety-90),-18);
		// Resets the tint so later draws are not faded.
		batch.SetWhiteColor();
		
		
	}
	
	/**
	 * Slide offset in page widths.
	 */
	private float face_off = 0,body_off = 0;
	
	public void Draw (Batch batch,float delta)
	{
		for (int i=0; i<3; i++)
		{
			face_button[i].Draw(batch);
			
			if (face_button[i].IsClicked())
			{
				// Skips empty slots on a partly filled last page.
				if (currentfaceslot*3+i < items.size)
				{
					TryToBuyItem(items.get(currentfaceslot*3+i),currentfaceslot*3+i);
				}
			}
		}
		
		for (int i=0; i<3; i++)
		{
			if (currentfaceslot*3+i<items.size)
				DrawItem(batch,delta,items.get(currentfaceslot*3+i),i*150-150,-60,0,currentfaceslot*3+i);
			
			// The previous page exists only when the current page is above 0.
			if ((currentfaceslot-1)*3+i >= 0)
			{
				DrawItem(batch,delta,items.get((currentfaceslot-1)*3+i),i*150-150-radius,-60,-1,(currentfaceslot-1)*3+i);
			}
			
			if ((currentfaceslot+1)*3+i < items.size)
			{
				DrawItem(batch,delta,items.get((currentfaceslot+1)*3+i),i*150-150+radius,-60,1,(currentfaceslot+1)*3+i);
			}
		}
		
		for (int i=0; i<=max_face; i++)
		{
			// The dots form a centred row 50 px apart; with max_face 2 they sit at -50, 0 and +50
			// from the centre.
			batch.DrawRegionCentered(dot_1, Game.ClientW2()-(max_face)*25+i*25*2,  Game.ClientH2()+10);
			if (currentfaceslot == i)
			{
				batch.DrawRegionCentered(dot_2, Game.ClientW2()-(max_face)*25+i*25*2,  Game.ClientH2()+10);
			}
		}
		
		if (currentfaceslot>0) left_face.Draw(batch);
		if (currentfaceslot<max_face) right_face.Draw(batch);
		 
		
		if (left_face.IsClicked())
		{
			Game.Play(click);
			currentfaceslot--;
			left_face.Reset();
			
			// The new page starts one radius to the left and slides right as face_off decays.
			face_off=-1;
		}
		
		if (right_face.IsClicked())
		{
			Game.Play(click);
			currentfaceslot++;			
			right_face.Reset();
		
			face_off=1;
		}
		
		
		// At delta 1/60 the divisor is about 1.067, so face_off goes from 1 to 0.9375 in one
		// frame.
		face_off /= (4*delta+1);
	}
	
	private void TryToBuyItem (InventoryItem item,int slot)
	{
		// An exact balance is enough to buy.
		if (costs.get(slot) <= Game.COINS)
		{
			Game.COINS -= costs.get(slot);
			Game.SaveInt("COINS", Game.COINS);
			
			Game.Play(purchase);
			
			gamescene.inventory.AddItemToInventory(item.ID);
			
			// slot%3 picks the column, e.g. slot 4 drops from the centre.
			gamescene.animated_pool.AddFood(item.region, Game.ClientW2()-150+slot%3*150, Game.ClientH2()-100);
			
		}
		else
		{
			Game.Play(error);
		}
	}
}
