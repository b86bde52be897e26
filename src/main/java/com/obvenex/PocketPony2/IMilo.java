/*
 * Builds the IMilo item with a fixed contact type and separate icon ("milo_ico") and sprite
 * ("milo") regions from the inventory atlas.
 */
package com.obvenex.PocketPony2;

public class IMilo extends InventoryItem {
	public IMilo(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.IMilo;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("milo_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("milo");
	}
}
