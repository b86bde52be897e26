/*
 * Builds the ISoska item with its fixed contact type and an icon, with "access_16" as the sprite
 * and two further variants held in region2 and region3.
 */
package com.obvenex.PocketPony2;

public class ISoska extends InventoryItem {
	public ISoska(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.ISoska;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("access_16_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("access_16");
		region2 = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("access_16_2");
		region3 = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("access_16_2_2");
	}
}
