/*
 * Runs a shop panel that sells four inventory items, three per page, with their coin prices. The
 * constructor fills the parallel items and costs arrays first, then derives the last page index.
 * Each Draw call handles the buy buttons, draws the current and neighbouring pages, the page dots
 * and the arrows, and changes page on arrow clicks. face_off holds a slide offset that decays each
 * frame. TryToBuyItem charges coins, saves them, adds the item and starts a fly-in animation.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.TripleSound;

public class ToiletStore {
	/**
	 * Horizontal gap in pixels between pages; neighbours are drawn at plus or minus 440.
	 */
	private static final float radius = 440;

	int bodyoff = 10;
	
	private Array<InventoryItem> items = new Array<InventoryItem>();
	/**
	 * costs.get(i) is the price of items.get(i); both lists are filled together.
	 */
	private Array<Integer> costs = new Array<Integer>();
	/**
	 * Current page, from 0 to max_face.
	 */
	private int currentfaceslot = 0;
	/**
	 * Three invisible 120x140 hit areas, one per column, 150 pixels apart.
	 */
	private Button[] face_button = new Button[3];
	private Button left_face;
	private Button right_face;
	private Region ico; 
	private TripleSound error;
	private Region dot_1;
	private Region dot_2;
	private GameScene gamescene;
	private int max_face;
	private TripleSound purchase;
	

	public ToiletStore(GameScene scene){
		this.gamescene = scene;
		Atlas inv = scene.Assets().GetAtlas("inventory");
		ico = inv.GetRegionByName("ico");
		left_face = new Button(Game.ClientW2()-10-300, Game.ClientH2()-120, inv.GetRegionByName("left_1"),inv.GetRegionByName("left_2"));
		right_face = new Button(Game.ClientW2()+240, Game.ClientH2()-120, inv.GetRegionByName("right_1"),inv.GetRegionByName("right_2"));
		click = scene.Assets().GetSound("click");
		font = scene.Assets().GetFont("pony2");
		error = scene.Assets().GetSound("error");
		purchase = scene.Assets().GetSound("shopsound");
		dot_1 = inv.GetRegionByName("choosing_dot_1");
		dot_2 = inv.GetRegionByName("choosing_dot_2");
		InitAcceses(inv);
		// This must follow InitAcceses: with four items, (4-1)/3 = 1, giving pages {0,1,2} and
		// {3}.
		max_face = (items.size -1)/3;
		for (int i=0;i<3;i++)
			face_button[i] = new Button(Game.ClientW2()-220+i*150, Game.ClientH2()-120,120,140);
	}
	
	private void InitAcceses(Atlas inv){
		items.add(gamescene.inventory.GetItem(25));       costs.add(25);
		items.add(gamescene.inventory.GetItem(26));        costs.add(15);
		items.add(gamescene.inventory.GetItem(27));       costs.add(200);
		items.add(gamescene.inventory.GetItem(28));        costs.add(10);
	}
	private TripleSound click;
	public void Draw(Batch rend, float delta){
		for (int i=0;i<3;i++){
			face_button[i].Draw(rend);
			// The index check blocks empty slots: on page 1, column 1 gives index 4, which is not
			// below 4.
			if (face_button[i].IsClicked() && currentfaceslot*3+i < items.size){
				TryToBuyItem(items.get(currentfaceslot*3+i), currentfaceslot*3+i);
			}
		}
		for (int i=0;i<3;i++){
			if (currentfaceslot*3+i < items.size)
				DrawItem(rend, delta, items.get(currentfaceslot*3+i), i*150-150,-60,0,currentfaceslot*3+i);
			// Neighbour pages are drawn one radius away, so they are in place as face_off slides
			// the view.
			if ((currentfaceslot-1)*3+i >= 0) DrawItem(rend, delta, items.get((currentfaceslot-1)*3+i), i*150-150-radius,-60,-1,(currentfaceslot-1)*3+i);
			if ((currentfaceslot+1)*3+i < items.size) DrawItem(rend, delta, items.get((currentfaceslot+1)*3+i), i*150-150+radius,-60,1,(currentfaceslot+1)*3+i);
		}
		for (int i=0;i<=max_face;i++){
			// Dots are centered on the screen: with max_face 1 they sit at -25 and +25 pixels.
			rend.DrawRegionCentered(dot_1, Game.ClientW2()-max_face*25+i*50, Game.ClientH2()+10);
			if (currentfaceslot == i){
				rend.DrawRegionCentered(dot_2, Game.ClientW2()-max_face*25+i*50, Game.ClientH2()+10);
			}
		}
		if (currentfaceslot > 0) left_face.Draw(rend);
		if (currentfaceslot < max_face) right_face.Draw(rend);
		if (currentfaceslot > 0 && left_face.IsClicked()){
			Game.Play(click);
			currentfaceslot-= 1;
			left_face.Reset();
			// With off=-1 the new page starts 440 pixels left and the old page is drawn at 0, so
			// the view slides from the old position.
			face_off = -1;
		}
		if (currentfaceslot < max_face && right_face.IsClicked()){
			Game.Play(click);
			currentfaceslot+= 1;
			right_face.Reset();
			face_off = 1;
		}
		// ease the page slide offset back to zero
		face_off /= 1+delta*4;
	}
	private float face_off = 0;

	private Font font;
	
	private void TryToBuyItem(InventoryItem item, int slot){
		// Equal coins are enough to buy; the new total is saved right away.
		if (costs.get(slot) <= Game.COINS){
			Game.COINS -= costs.get(slot);	
			Game.SaveInt("COINS", Game.COINS);
			Game.Play(purchase);
			gamescene.inventory.AddItemToInventory(item.ID);
			// The animation starts at column slot%3, so slot 3 starts in column 0.
			gamescene.animated_pool.AddFood(item.region, Game.ClientW2()-150+(slot%3)*150, Game.ClientH2()-100);
		}else {
			Game.Play(error);
		}
	}
	private void DrawItem(Batch rend, float delta, InventoryItem item, float x, float y,int sign,int slot)
	{
		float off = face_off;
		rend.SetWhiteColor();
		// fade items out near the edges of the page
		float curx = Game.ClientW2()+x+radius*off;
		if (curx > 840f){
			// Right-edge fade: curx 860 or less gives 1, 900 gives 0.5, and 940 or more gives 0.
			float col = (940f-curx)/80f;
			if (col < 0) col = 0;
			if (col > 1) col = 1;
			rend.SetColor(1,1,1,col);
		}
		if (curx < 416f){
			// Left-edge fade: curx 376 gives 0.5, and 336 or less gives 0.
			float col = 1-(416f-curx)/80f;
			if (col < 0) col = 0;
			if (col > 1) col = 1;
			rend.SetColor(1,1,1,col);
		}
		rend.DrawRegionCentered(ico, Game.ClientW2()+x+radius*off,Game.ClientH2()+y);
		rend.DrawRegionCentered(item.ico, Game.ClientW2()+x+radius*off,Game.ClientH2()+y);
		// The price is drawn 10 pixels right of the icon and 90 pixels above it.
		rend.DrawTextCentered(font, Integer.toString(costs.get(slot)), (Game.ClientW2()+x+10)+radius*off, Game.ClientH2()+y-90,-18);
		// The color is reset so the fade does not affect later draws.
		rend.SetWhiteColor();
	}
}
