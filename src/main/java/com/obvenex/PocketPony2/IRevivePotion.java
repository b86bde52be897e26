/*
 * Builds the revive potion item with contact type IRevive, its "revive_ico" icon and its "revive"
 * sprite from the inventory atlas.
 */
package com.obvenex.PocketPony2;

public class IRevivePotion extends InventoryItem {
	public IRevivePotion(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.IRevive;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("revive_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("revive");
	}
}
