/*
 * Builds the young potion item with contact type IYoung, the "young_ico" icon and the "young"
 * sprite from the inventory atlas.
 */
package com.obvenex.PocketPony2;

public class IYoungPotion extends InventoryItem {
	public IYoungPotion(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.IYoung;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("young_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("young");
	}
}
