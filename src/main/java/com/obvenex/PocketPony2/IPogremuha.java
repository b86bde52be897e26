/*
 * Builds the IPogremuha item with its fixed contact type, taking the icon and sprite from the
 * "access_18" regions of the inventory atlas.
 */
package com.obvenex.PocketPony2;

public class IPogremuha extends InventoryItem {
	public IPogremuha(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.IPogremuha;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("access_18_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("access_18");
	}
}
