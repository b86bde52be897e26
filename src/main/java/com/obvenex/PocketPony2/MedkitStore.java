/*
 * Runs a coin shop that sells inventory items in pages of three. The constructor loads art, sounds
 * and a font, fills the parallel items and costs arrays, and only then derives the last page index
 * from their size. Each Draw call both renders and handles input. Tapping a column buys that item,
 * and the arrow buttons change the page and set face_off, which decays every frame so the pages
 * slide into place. A purchase deducts and saves Game.COINS, adds the item to the scene's
 * inventory and launches an animation from that column.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.TripleSound;

public class MedkitStore 
{

	/**
	 * Horizontal distance between a page and its neighbours, also the slide distance for face_off.
	 */
	private static final float radius = 440;
	private GameScene gamescene;
	
	int bodyoff = 10;
	
	private Array<InventoryItem> items = new Array<InventoryItem>();
	/**
	 * Parallel to items: costs[i] is the price of items[i], looked up by the same global index.
	 */
	private Array<Integer> costs = new Array<Integer>();
	
	private Region ico;
	private Region fon;
	private Region shop;
	private Button left_face;
	private Button right_face;
	private Button left_body;
	private Button right_body;
	private Button equip;
	private Button unequip;
	private Button buy;
	private Font font;
	private Region check;
	private int currentfaceslot = 0;
	private int currentbodyslot = 0;
	private Region dot_1;
	private Region dot_2;
	public  TripleSound click;
	public TripleSound error;
	public TripleSound purchase;
	
	private Button[] face_button = new Button[3];
	
	public MedkitStore(GameScene gamescene)
	{
		this.gamescene = gamescene;
		Atlas inv = gamescene.Assets().GetAtlas("inventory");
		ico = inv.GetRegionByName("ico");
		fon = inv.GetRegionByName("fon");
		shop = inv.GetRegionByName("store");
		
		left_face 	 = new Button(Game.ClientW2() - 10 - 300, Game.ClientH2() - 120 , inv.GetRegionByName("left_1"), inv.GetRegionByName("left_2"));
		right_face 	 = new Button(Game.ClientW2() + 240 	, Game.ClientH2() - 120, inv.GetRegionByName("right_1"), inv.GetRegionByName("right_2"));
		left_body 	 = new Button(Game.ClientW2() - 10 - 300, Game.ClientH2() - 160 + bodyoff + 170 , inv.GetRegionByName("left_1"), inv.GetRegionByName("left_2"));
		right_body 	 = new Button(Game.ClientW2() + 240 	, Game.ClientH2() - 160 + bodyoff + 170, inv.GetRegionByName("right_1"), inv.GetRegionByName("right_2"));
		
		click = gamescene.Assets().GetSound("click");
		
		font = gamescene.Assets().GetFont("pony2");
		
		check = inv.GetRegionByName("check");
		
		error = gamescene.Assets().GetSound("error");
		purchase = gamescene.Assets().GetSound("shopsound");
		
		dot_1 = inv.GetRegionByName("choosing_dot_1");
		dot_2 = inv.GetRegionByName("choosing_dot_2");
		
		InitAcceses(inv);
		
		// Must follow InitAcceses. With 3 items, (3 - 1) / 3 = 0 gives one page and hides both
		// arrows, while 4 items give 1.
		max_face = (items.size - 1) / 3;
		
		lock = inv.GetRegionByName("lock");
		
		for (int i = 0; i < 3; i++)
		{
			// One tap area per visible column, spaced 150 apart like the drawn items.
			face_button[i] = new Button(Game.ClientW2() - 220 + i * 150, Game.ClientH2() - 120, 120, 140);
		}
	}
	
	private void InitAcceses(Atlas atlas)
	{
		items.add(gamescene.inventory.GetItem(22));
		costs.add(500);
		
		items.add(gamescene.inventory.GetItem(23));
		costs.add(500);
		
		items.add(gamescene.inventory.GetItem(24));
		costs.add(150);
	}
	
	private int max_face;
	private float face_off = 0;
	private float body_off = 0;
	private Region lock;
	
	public void Draw(Batch batch, float delta)
	{
		
		for (int i = 0; i < 3; i++)
		{
			face_button[i].Draw(batch);
			// The index check stops a tap on an empty column of a partly filled last page.
			if (face_button[i].IsClicked() && (currentfaceslot * 3 + i) < items.size)
			TryToBuyItem(items.get(currentfaceslot * 3 + i), currentfaceslot * 3 + i);
		}
		
		for (int i = 0; i < 3; i++)
		{
			if (currentfaceslot * 3 + i < items.size)
			DrawItem(batch, delta, items.get(currentfaceslot * 3 + i), i * 150 - 150, -60, 0, currentfaceslot * 3 + i);
			// Neighbour pages are drawn 440 to either side. After a right tap face_off is 1, so
			// the old page (now previous) lands at 0 and slides left as face_off decays.
			if ((currentfaceslot - 1) * 3 + i >= 0)
			DrawItem(batch, delta, items.get((currentfaceslot - 1) * 3 + i), i * 150 - 150 - radius, -60, -1, (currentfaceslot - 1) * 3 + i);
			if ((currentfaceslot + 1) * 3 + i < items.size)
			DrawItem(batch, delta, items.get((currentfaceslot + 1) * 3 + i), i * 150 - 150 + radius, -60, 1, (currentfaceslot + 1) * 3 + i);
		}
		
		for (int i = 0; i <= max_face; i++)
		{
			// Centres the dots: with max_face 2 they sit at W2 - 50, W2 and W2 + 50, and dot_2
			// overlays the current page.
			batch.DrawRegionCentered(dot_1, Game.ClientW2() - max_face * 25 + i * 50, Game.ClientH2() + 10);
			if (currentfaceslot == i)
			{
				batch.DrawRegionCentered(dot_2, Game.ClientW2() - max_face * 25 + i * 50, Game.ClientH2() + 10);
			}
		}
		
		if (currentfaceslot > 0)
		left_face.Draw(batch);
		
		if (currentfaceslot < max_face)
		right_face.Draw(batch);
		
		if (currentfaceslot > 0 && left_face.IsClicked())
		{
			Game.Play(click);
			currentfaceslot--;
			left_face.Reset();
			face_off = -1;
		}
		
		if (currentfaceslot < max_face && right_face.IsClicked())
		{
			Game.Play(click);
			currentfaceslot++;
			right_face.Reset();
			face_off = 1;
		}

		
		// Decays toward zero without reaching it: at delta 1/60 each frame divides by about 1.067,
		// so 1 drops to about 0.52 after 10 frames.
		face_off /= 1 + delta * 4f;
	}

	private void TryToBuyItem(InventoryItem item, int slot) {
		// Uses <=, so spending the exact balance is allowed. slot % 3 later picks the column the
		// animation starts from.
		if (costs.get(slot) <= Game.COINS)
		{
			Game.COINS -= costs.get(slot);
			Game.SaveInt("COINS", Game.COINS);
			Game.Play(purchase);
			gamescene.inventory.AddItemToInventory(item.ID);
			gamescene.animated_pool.AddFood(item.region, Game.ClientW2() - 150 + slot % 3 * 150, Game.ClientH2() - 100);
		}
		else
		{
			Game.Play(error);
		}
	}

	private void DrawItem(Batch batch, float delta, InventoryItem item, float offsetx, float offsety, int sign, int slot)
	{
		float off = face_off;
		
		// Clears any fade left from the previous item before this one's alpha is chosen.
		batch.SetWhiteColor();
		
		float curx = Game.ClientW2()+ offsetx+ radius * off;
		
		// Absolute screen thresholds: (940 - curx) / 80 clamps to 1 up to 860, gives 0.75 at 880,
		// and 0 from 940 on.
		if (curx > 840)
			{
				float col = (940 - curx) / 80f;
				if (col < 0)
					col = 0;
				if (col > 1)
					col = 1;
				batch.SetColor(1, 1, 1, col);
			}
		
		if (curx < 416)
			{
				// At 376 the alpha is 1 - 40/80 = 0.5, and it reaches 0 at 336.
				float col = 1 - (416 - curx) / 80f;
				if (col < 0)
					col = 0;
				if (col > 1)
					col = 1;
				batch.SetColor(1, 1, 1, col);
			}
		
		batch.DrawRegionCentered(ico, Game.ClientW2()+ offsetx+ radius * off, Game.ClientH2() + offsety);
		
		batch.DrawRegionCentered(item.ico, Game.ClientW2()+ offsetx+ radius * off, Game.ClientH2() + offsety);
		batch.DrawTextCentered(font, Integer.toString(costs.get(slot)), Game.ClientW2()+ offsetx+ radius * off + 10, Game.ClientH2() + offsety - 90, -18);
		// Restores full opacity so later draws in the batch are not faded.
		batch.SetWhiteColor();
	}
	
}
