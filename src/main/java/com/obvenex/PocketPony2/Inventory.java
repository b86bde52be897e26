/*
 * Holds the player's inventory and shows it as a horizontal carousel. The constructor builds one
 * shared template item per id in prepareditems, then refills items from Game.INVENTORY; Save
 * writes the list back. Draw renders the cards around currentslot and also handles the arrow
 * buttons each frame. Entries in items are references into prepareditems, so adding the same id
 * twice puts one object in the list twice.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Region;
import triple.gdx.TripleMath;

public class Inventory {
	public Array<InventoryItem> items = new Array<InventoryItem>();
	private GameScene gamescene;
	private Region fon;
	private Button left, right;
	/**
	 * Index of the centred card in items; only Draw and Reset change it.
	 */
	private int currentslot = 0;
	/**
	 * Slide position of the centred card: -1 or 1 right after a step, then eased toward 0 by Draw.
	 */
	private float offset = 0;
	/**
	 * Templates indexed by id: each constructor call below passes its own position as the id, so
	 * prepareditems.get(n).ID equals n.
	 */
	private Array<InventoryItem> prepareditems = new Array<InventoryItem>();
	/**
	 * Number of saved IKal slots found at load; these never enter items.
	 */
	public int kallcount = 0;

	public Inventory(GameScene scene) {
		gamescene = scene;
		Atlas atlas = gamescene.Assets().GetAtlas("inventory");
		fon = atlas.GetRegionByName("fon");
		left = new Button(Game.ClientW2() - 380, Game.ClientH2() - 58,atlas.GetRegionByName("left_1"), atlas.GetRegionByName("left_2"));
		right = new Button(Game.ClientW2() + 300, Game.ClientH2() - 58,atlas.GetRegionByName("right_1"), atlas.GetRegionByName("right_2"));
		prepareditems.add(new ISoska(scene, 0));
		prepareditems.add(new IPoilnik(scene, 1));
		prepareditems.add(new IPoilnikFull(scene, 2));
		prepareditems.add(new IApple(scene, 3, 4));
		prepareditems.add(new IApple(scene, 4, 3));
		prepareditems.add(new IApple(scene, 5, 2));
		prepareditems.add(new IApple(scene, 6, 1));
		prepareditems.add(new IApple(scene, 7, 0));
		prepareditems.add(new IIceCream(scene, 8, 3));
		prepareditems.add(new IIceCream(scene, 9, 2));
		prepareditems.add(new IIceCream(scene, 10, 1));
		prepareditems.add(new IIceCream(scene, 11, 0));
		prepareditems.add(new IMuffin(scene, 12, 3));
		prepareditems.add(new IMuffin(scene, 13, 2));
		prepareditems.add(new IMuffin(scene, 14, 1));
		prepareditems.add(new IMuffin(scene, 15, 0));
		prepareditems.add(new IPop(scene, 16, 3));
		prepareditems.add(new IPop(scene, 17, 2));
		prepareditems.add(new IPop(scene, 18, 1));
		prepareditems.add(new IPop(scene, 19, 0));
		prepareditems.add(new IKal(scene, 20));
		prepareditems.add(new IPogremuha(scene, 21));
		prepareditems.add(new IRevivePotion(scene, 22));
		prepareditems.add(new IYoungPotion(scene, 23));
		prepareditems.add(new IUkol(scene, 24));
		prepareditems.add(new IMilo(scene, 25));
		prepareditems.add(new ISchetka(scene, 26));
		prepareditems.add(new IFen(scene, 27));
		prepareditems.add(new ITowel(scene, 28));
		prepareditems.add(new IBanana(scene, 29, 3));
		prepareditems.add(new IBanana(scene, 30, 2));
		prepareditems.add(new IBanana(scene, 31, 1));
		prepareditems.add(new IBanana(scene, 32, 0));
		prepareditems.add(new IEgg(scene, 33, 1));
		prepareditems.add(new IEgg(scene, 34, 0));
		prepareditems.add(new IMelon(scene, 35, 3));
		prepareditems.add(new IMelon(scene, 36, 2));
		prepareditems.add(new IMelon(scene, 37, 1));
		prepareditems.add(new IMelon(scene, 38, 0));
		prepareditems.add(new ISandwitch(scene, 39, 2));
		prepareditems.add(new ISandwitch(scene, 40, 1));
		prepareditems.add(new ISandwitch(scene, 41, 0));
		prepareditems.add(new IRevivePotion(scene, 42));
		prepareditems.add(new IYoungPotion(scene, 43));

		// Saved slots hold item id + 1; saved Kal items are only counted, not restored.
		for (int i = 0 ; i<100; i++){
			// Zero marks an empty slot; 21 is IKal's id 20 plus one. Its slot is cleared in memory
			// only, and the stored value stays until Save rewrites every slot.
			if (Game.INVENTORY[i]>0){
				if (Game.INVENTORY[i]==21){
					Game.INVENTORY[i]=0;
					kallcount++;
				} else
					AddItemToInventory(Game.INVENTORY[i]-1);
			}
		}
	}
	
	/**
	 * Clears all 100 slots in memory and storage before writing, so slots past the current item
	 * count keep no old ids; each item is then stored as ID + 1, which leaves 0 free to mean
	 * empty.
	 */
	public void Save() {
		for (int i = 0; i < 100; i++) {
			Game.INVENTORY[i] = 0;
			Game.SaveInt("INVENTORY" + i, 0);
		}
		for (int i = 0; i < items.size; i++) {
			Game.INVENTORY[i] = items.get(i).ID + 1;
			Game.SaveInt("INVENTORY" + i, items.get(i).ID + 1);
		}
	}

	/**
	 * Removes the first entry that is this exact object, so only one of several duplicates goes;
	 * currentslot is not adjusted, and the centre guard in Draw allows for that.
	 */
	public void RemoveItem(InventoryItem item) {
		items.removeValue(item, true);
	}

	/**
	 * Appends the shared template for that id. Once 100 items are held the call does nothing,
	 * which matches the 100 save slots; an id outside 0 to 43 makes Array.get throw.
	 */
	public void AddItemToInventory(int number) {
		if (items.size < 100)
			items.add(prepareditems.get(number));
	}

	/**
	 * Returns the carousel to the first card with no slide.
	 */
	public void Reset() {
		currentslot = 0;
		offset = 0;
	}

	public int ItemsSize() {
		return items.size;
	}

	/**
	 * Returns the template for the id, the same object that AddItemToInventory would add.
	 */
	public InventoryItem GetItem(int item_id) {
		return prepareditems.get(item_id);
	}

	public void Draw(Batch batch, float delta) {
		// Eases the slide each frame: with delta 1/60 the divisor is about 1.13, so an offset of 1
		// drops to about 0.88.
		if (offset != 0)
			offset = offset / (delta*8+1);
		// Draws up to two cards on each side, at positions offset - 2 through offset + 2, each
		// only when that index exists.
		if (currentslot > 1)
			DrawItem(batch, delta, items.get(currentslot - 2), offset - 2);
		if (currentslot > 0)
			DrawItem(batch, delta, items.get(currentslot - 1), offset - 1);
		// This guard also skips the centre card when currentslot has passed the end, as after
		// RemoveItem shortens the list; an empty list draws no cards and shows no arrows.
		if (currentslot >= 0 && currentslot < items.size)
			DrawItem(batch, delta, items.get(currentslot), offset);
		if (currentslot < items.size - 1)
			DrawItem(batch, delta, items.get(currentslot + 1), offset + 1);
		if (currentslot < items.size - 2)
			DrawItem(batch, delta, items.get(currentslot + 2), offset + 2);
		if (currentslot > 0)
			left.Draw(batch);
		if (currentslot < items.size - 1)
			right.Draw(batch);
		// Input is read after drawing, so a step shows from the next frame. After a step left the
		// new centre card was at position -1, so setting offset to -1 lets it slide into the
		// middle.
		if (currentslot > 0 && left.IsClicked()) {
			Game.Play(gamescene.click);
			currentslot--;
			offset = -1;
			left.Reset();
		}
		if (currentslot < items.size - 1 && right.IsClicked()) {
			Game.Play(gamescene.click);
			currentslot++;
			offset = 1;
			right.Reset();
		}
	}

	/**
	 * Array.get throws when items is empty or currentslot has passed the end.
	 */
	public InventoryItem GetActiveItem() {
		return items.get(currentslot);
	}

	public void DrawItem(Batch batch, float delta, InventoryItem item,
			float off) {
		// Cards more than 1.5 slots out fade: off is clamped to -2..2 and alpha becomes 2 - |off|,
		// so off 1.8 draws at alpha 0.2 and off 2 is invisible.
		if (Math.abs(off) > 1.5f) {
			off = TripleMath.Limit(off, -2f, 2f);
			batch.SetColor(1, 1, 1, 2 - Math.abs(off));
		}

		// Cards sit 200 pixels apart and scale by 1 - |off| * 0.5, so the centre card is at 1, its
		// neighbours at 0.5 and the outer cards at 0.
		batch.DrawRegionCentered(fon, Game.ClientW2() + off * 200,
				Game.ClientH2(), 1 - Math.abs(off) * 0.5f, 1 - Math.abs(off)
						* 0.5f, 0);

		batch.DrawRegionCentered(item.ico, Game.ClientW2() + off * 200,
				Game.ClientH2(), 1 - Math.abs(off) * 0.5f, 1 - Math.abs(off)
						* 0.5f, 0);
		// Restores the tint so the fade does not carry into later draws.
		batch.SetWhiteColor();
	}
}
