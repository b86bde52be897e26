/*
 * Shows eight items as pages of three, prices kept at the same index in a parallel costs array.
 * The constructor loads assets, fills both arrays through InitAcceses and works out the last page
 * index. Each frame Draw takes taps on the three slots as purchases, draws the current page plus
 * the pages on either side and a row of page dots, and turns the page with the arrows.
 * TryToBuyItem takes coins from Game.COINS, saves the total, adds the item to the inventory and
 * starts a food animation.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.TripleSound;

public class FridgeStore {
	/**
	 * Horizontal distance in pixels between adjacent pages; neighbouring pages are drawn this far
	 * left or right.
	 */
	private static final float radius = 440f;
	private GameScene gamescene;
	private Region shop,fon,ico,dot_1,dot_2,check,lock;
	int bodyoff = 10;
	private Array<InventoryItem> items;
	private Array<Integer> costs;
	private Button face_button[];
	private Button left_face,right_face,left_body,right_body;
	private int currentfaceslot = 0,currentbodyslot = 0;
	private int max_face,max_body;
	private Button equip,buy,unequip;
	private TripleSound click,error,purchase;
	/**
	 * face_off is the page slide still pending, set to plus or minus 1 on a page turn and eased to
	 * zero in Draw.
	 */
	private float face_off = 0,body_off = 0;
	private Font font;
	public FridgeStore(GameScene _gamescene){
		items = new Array<InventoryItem>();
		costs = new Array<Integer>();
		gamescene = _gamescene;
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
		InitAcceses(inv);
		// With eight items this is 8/3 = 2, so the pages are 0, 1 and 2, and the last page holds
		// only items 6 and 7.
		max_face = items.size/3;
		lock = inv.GetRegionByName("lock");
		face_button = new Button[3];
		// The three tap areas sit 150 pixels apart, the same spacing as the item columns in Draw.
		for(int i=0;i<3;i++){
			face_button[i] = new Button(Game.ClientW2()-220+i*150,Game.ClientH2()-120,120,140);
		}
	}
	/**
	 * Item and price are added in pairs so costs.get(i) is always the price of items.get(i).
	 */
	private void InitAcceses(Atlas atlas){
		items.add(gamescene.inventory.GetItem(11));
		costs.add(20);
		items.add(gamescene.inventory.GetItem(15));
		costs.add(30);
		items.add(gamescene.inventory.GetItem(19));
		costs.add(50);
		items.add(gamescene.inventory.GetItem(7));
		costs.add(100);
		items.add(gamescene.inventory.GetItem(32));
		costs.add(150);
		items.add(gamescene.inventory.GetItem(34));
		costs.add(150);
		items.add(gamescene.inventory.GetItem(38));
		costs.add(200);
		items.add(gamescene.inventory.GetItem(41));
		costs.add(250);
	}
	
	public void Draw(Batch batch,float delta){
		for(int i=0;i<3;i++){
			face_button[i].Draw(batch);
			// The tapped slot maps to item page*3+column, for example page 1 column 2 gives item
			// 5. Empty slots on the last page are skipped.
			if(face_button[i].IsClicked()&&(currentfaceslot*3+i<items.size)){
				TryToBuyItem(items.get(currentfaceslot*3+i),currentfaceslot*3+i);
			}
		}
		for(int i=0;i<3;i++){
			if(currentfaceslot*3+i<items.size)
				DrawItem(batch,delta,items.get(currentfaceslot*3+i),i*150-150,-60,0,currentfaceslot*3+i);
			// Pages on either side are drawn shifted by one radius so they can slide in while
			// face_off animates; the index guards skip pages that do not exist.
			if((currentfaceslot-1)*3+i>=0)
				DrawItem(batch,delta,items.get((currentfaceslot-1)*3+i),i*150-150-radius,-60,-1,(currentfaceslot-1)*3+i);
			if((currentfaceslot+1)*3+i<items.size)
				DrawItem(batch,delta,items.get((currentfaceslot+1)*3+i),i*150-150+radius,-60,1,(currentfaceslot+1)*3+i);
		}
			
		// One dot per page, max_face+1 in all, 50 pixels apart and centered. For max_face 2 they
		// sit at -50, 0 and +50 from the middle.
		for(int i=0;i<=max_face;i++){
			batch.DrawRegionCentered(dot_1, Game.ClientW2()-max_face*25+i*50,Game.ClientH2()+10);
			if(currentfaceslot==i)
				batch.DrawRegionCentered(dot_2, Game.ClientW2()-max_face*25+i*50,Game.ClientH2()+10);
		}
		if(currentfaceslot>0)
			left_face.Draw(batch);
		if(currentfaceslot<max_face)
		right_face.Draw(batch);	
			
		// Each click is acted on only when the arrow is actually shown, which keeps
		// currentfaceslot between 0 and max_face.
		if(currentfaceslot>0 && left_face.IsClicked()){
			Game.Play(click);
			currentfaceslot-=1;
			left_face.Reset();
			face_off=-1;
		}
		if(currentfaceslot<max_face && right_face.IsClicked()){
			Game.Play(click);
			currentfaceslot+=1;
			right_face.Reset();
			// After a right turn the new page starts one radius to the right and the old one sits
			// where it was, so both slide left together.
			face_off= 1;
		}
		// The decay runs after drawing, so the frame of the click still shows the full offset.
		face_off/=1+4*delta;
	}
	
	private  void TryToBuyItem(InventoryItem item, int slot){
		// When coins are short, nothing is changed and only the error sound plays.
		if(costs.get(slot)<=Game.COINS){
			Game.COINS -=costs.get(slot);
			Game.SaveInt("COINS",Game.COINS);
			Game.Play(purchase);
			gamescene.inventory.AddItemToInventory(item.ID);
			// slot%3 gives the column, so the food animation starts above the tapped item, for
			// example item 4 starts at center.
			gamescene.animated_pool.AddFood(item.region, Game.ClientW2()-150+slot%3*150,Game.ClientH2()-100);
		}else{
			Game.Play(error);
		}
	}
	
	private void DrawItem(Batch batch,float delta,InventoryItem item,float offsetx,float offsety,int sign,int slot){
		float off = face_off;
		batch.SetWhiteColor();
		// curx is the item's on-screen x after adding the page slide, and both fades below test it
		// against fixed pixel values.
		float curx = Game.ClientW2()+offsetx+ radius*off;
		// Fade items out near the left and right edges of the shelf
		if(curx>840f)
		{
			// Alpha falls linearly to the right: curx 860 or less gives 1, 900 gives 0.5, and 940
			// or more gives 0.
			float col = (940f-curx)/80f;
			if(col<0)col=0;if(col>1)col=1;
			batch.SetColor(1, 1, 1, col);
		}
		if(curx<416f)
		{
			// To the left, curx 416 gives alpha 1, 376 gives 0.5, and 336 or less gives 0.
			float col = 1-(416f-curx)/80f;
			if(col<0)col=0;if(col>1)col=1;
			batch.SetColor(1, 1, 1, col);
		}	
		batch.DrawRegionCentered(ico,Game.ClientW2()+offsetx+ radius*off,Game.ClientH2()+offsety);
		batch.DrawRegionCentered(item.ico,Game.ClientW2()+offsetx+ radius*off,Game.ClientH2()+offsety);
		batch.DrawTextCentered(font, Integer.toString(costs.get(slot)), Game.ClientW2()+10+offsetx + radius*off,Game.ClientH2()+offsety-90,-18);
		batch.SetWhiteColor();
	}
	
	


}
