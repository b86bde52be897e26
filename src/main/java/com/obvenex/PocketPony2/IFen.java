/*
 * Builds the IFen inventory item: a fixed contact type plus icon and sprite regions from the
 * inventory atlas.
 */
package com.obvenex.PocketPony2;

public class IFen extends InventoryItem {
	public IFen(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.IFen;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("fen_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("fen");
	}
}
