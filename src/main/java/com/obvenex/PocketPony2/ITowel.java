/*
 * Builds the towel inventory item with contact type ITowel and its "towel_ico" icon and "towel"
 * sprite from the inventory atlas.
 */
package com.obvenex.PocketPony2;

public class ITowel extends InventoryItem {
	public ITowel(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.ITowel;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("towel_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("towel");
	}
}
