/*
 * Builds a melon inventory item from four melon regions; capacity 3, 2 or 1 picks region4, region3
 * or region2 as sprite and icon with the matching IMelon contact type.
 */
package com.obvenex.PocketPony2;

public class IMelon extends InventoryItem {
	public IMelon(GameScene gamescene, int id, int capacity) {
		super(gamescene, id);
		this.capacity = capacity;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("egg_1");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("melon_1");
		region2 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("melon_2");
		region3 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("melon_3");
		region4 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("melon_4");
		if (capacity == 3) {
			ico = region4;
			this.region = region4;
			TYPE = ContactType.IMelon3;
		}
		if (capacity == 2) {
			ico = region3;
			this.region = region3;
			TYPE = ContactType.IMelon2;
		}
		if (capacity == 1) {
			ico = region2;
			this.region = region2;
			TYPE = ContactType.IMelon1;
		}
		// Capacity 0 replaces the initial icon with the first melon region, while the sprite stays
		// that region; values outside 0 to 3 leave TYPE at None.
		if (capacity == 0) {
			ico = region;
			TYPE = ContactType.IMelon0;
		}
	}
}
