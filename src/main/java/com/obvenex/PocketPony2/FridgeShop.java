/*
 * Runs a one-row carousel shop for four inventory items, each with a price kept at the same index
 * in the parallel costs array. The constructor loads art and sounds and fills both arrays. Draw is
 * called every frame: it renders up to five slots around currentslot, moves the carousel when an
 * arrow is clicked, and sells the centered item when BUY is clicked. A sale takes coins from
 * Game.COINS and saves the new total. Reset returns the carousel to the first item.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Region;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

public class FridgeShop {
	private GameScene gamescene;
	public Array<InventoryItem> items;
	private Region fon;
	private Button left, right, buy;
	/**
	 * Price for items.get(i) is costs.get(i), so both arrays must always grow together.
	 */
	private Array<Integer> costs;
	private TripleSound click,error,purchase;
	/**
	 * currentslot indexes the centered item; offset is the fractional slot shift still being
	 * animated back to zero.
	 */
	private int currentslot = 0;
	private float offset = 0f;
	public FridgeShop(GameScene _gamescene){
		items = new Array<InventoryItem>();
		costs = new Array<Integer>();
		gamescene = _gamescene;
		Atlas atlas = gamescene.Assets().GetAtlas("inventory");
		fon = atlas.GetRegionByName("fon");
		left = new Button(Game.ClientW2()-380,Game.ClientH2()-88,atlas.GetRegionByName("left_1"),atlas.GetRegionByName("left_2"));
		right = new Button(Game.ClientW2()+300,Game.ClientH2()-88,atlas.GetRegionByName("right_1"),atlas.GetRegionByName("right_2"));
		buy = new Button(Game.ClientW2()-95,Game.ClientH2()+100,200,120);
		click = gamescene.Assets().GetSound("click");
		error = gamescene.Assets().GetSound("error");
		purchase = gamescene.Assets().GetSound("shopsound");
		// Each item is followed by its price, for example item 11 sells for 30; adding one without
		// the other would shift every later price.
		items.add(gamescene.inventory.GetItem(11));
		costs.add(30);
		items.add(gamescene.inventory.GetItem(15));
		costs.add(50);
		items.add(gamescene.inventory.GetItem(19));
		costs.add(100);
		items.add(gamescene.inventory.GetItem(7));
		costs.add(200);
	}
	public void Reset(){
		currentslot = 0;
		offset = 0;
	}
	public int ItemsSize(){
		return items.size;
	}
	
	public void Draw(Batch batch,float delta){
		// Offset eases toward zero each frame: from 1 with delta 0.0167 it becomes about 0.88,
		// then 0.78, and so on.
		if(offset!=0)offset = offset/(1+delta*8);
		// Relative slots -2 to 2 are drawn, and each guard keeps the item index inside the array
		// at either end.
		if(currentslot>1)
		DrawItem(batch,delta,items.get(currentslot-2),offset-2,-2);
		if(currentslot>0)
		DrawItem(batch,delta,items.get(currentslot-1),offset-1,-1);
		if(currentslot>=0&&currentslot<items.size)
		DrawItem(batch,delta,items.get(currentslot),offset+0,0);
		if(currentslot<items.size-1)
		DrawItem(batch,delta,items.get(currentslot+1),offset+1,1);
		if(currentslot<items.size-2)
		DrawItem(batch,delta,items.get(currentslot+2),offset+2,2);
		if(currentslot>0)
		left.Draw(batch);
		if(currentslot<items.size-1)
		right.Draw(batch);
		if(left.IsClicked()){
			Game.Play(click);
			currentslot-=1;
			// The new center starts where it sat as the left neighbour, at offset -1, and slides
			// right to the middle.
			offset = -1;
			left.Reset();
		}
		if(right.IsClicked()){
			Game.Play(click);
			currentslot+=1;
			offset = 1;
			right.Reset();
		}
		buy.Draw(batch);
		batch.SetColor(1,1,1,1);
		if(buy.IsTouched()){
			batch.SetColor(1f, 0.5f, 0.5f, 1f);
		}
		batch.DrawTextCentered(gamescene.font2,"BUY",Game.ClientW2()+20,Game.ClientH2()+100,-40);
		batch.SetWhiteColor();
		if(buy.IsClicked()){
			// The price is read for the centered item, and the reduced coin total is saved at once
			// so the purchase persists.
			if(Game.COINS>=costs.get(currentslot)){
			Game.Play(purchase);
			gamescene.inventory.AddItemToInventory(items.get(currentslot).ID);
			Game.COINS-=costs.get(currentslot);
			Game.SaveInt("COINS",Game.COINS);
			}else{
				Game.Play(error);
			}
		}
	}
	public InventoryItem GetActiveItem(){
		return items.get(currentslot);
	}
		/**
		 * Draws one carousel slot at position off, where x is center plus off*200 and the scale is
		 * 1 minus half of |off|. For example, off 0 gives scale 1, off 1 gives 0.5 at x+200, and
		 * off 2 gives scale 0. The icon also tilts by off*10.
		 */
		public void DrawItem(Batch batch,float delta,InventoryItem item,float off,int slot){
			// Outer slots fade out as they move away from the center
			 if(Math.abs(off)>1.5f){
				 off = TripleMath.Limit(off, -2f, 2f);
				batch.SetColor(1, 1, 1, 2-Math.abs(off));
			}
			batch.DrawRegionCentered(fon, Game.ClientW2()+off*200, Game.ClientH2()-40, 1-Math.abs(off)*0.5f, 1-Math.abs(off)*0.5f, 0);
			batch.DrawRegionCentered(item.ico, Game.ClientW2()+off*200, Game.ClientH2()-40, 1-Math.abs(off)*0.5f, 1-Math.abs(off)*0.5f, off*10);
			float zoom = batch.GetZoom();
			batch.Zoom(zoom-Math.abs(off)*0.5f);
			// The price index currentslot+slot matches the item, because Draw passes the same
			// relative slot it used to pick that item. The text shrinks with |off| and the zoom is
			// restored afterward.
			batch.DrawTextCentered(gamescene.font2, Integer.toString(costs.get(currentslot+slot)), Game.ClientW2()+20+ off*300, Game.ClientH2()-Math.abs(off)*50,-40-Math.abs(off)*4);
			batch.Zoom(zoom);
			batch.SetWhiteColor();
		}
	
}
