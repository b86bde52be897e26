/*
 * Builds the ISchetka item with its fixed contact type and the "schetka_ico" icon and "schetka"
 * sprite from the inventory atlas.
 */
package com.obvenex.PocketPony2;

public class ISchetka extends InventoryItem {
	public ISchetka(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.ISchetka;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("schetka_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("schetka");
	}
}
