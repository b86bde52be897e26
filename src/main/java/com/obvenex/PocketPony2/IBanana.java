/*
 * Builds a banana inventory item whose sprite, icon and contact type depend on capacity: all four
 * regions load first, then capacity 3, 2 or 1 picks region4, region3 or region2 as both sprite and
 * icon.
 */
package com.obvenex.PocketPony2;

public class IBanana extends InventoryItem {
	public IBanana(GameScene gamescene, int id, int capacity) {
		super(gamescene, id);
		this.capacity = capacity;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("banana_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("banana_1");
		region2 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("banana2");
		region3 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("banana_3");
		region4 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("banana_4");
		if (capacity == 3) {
			ico = region4;
			this.region = region4;
			TYPE = ContactType.IBanana3;
		}
		if (capacity == 2) {
			ico = region3;
			this.region = region3;
			TYPE = ContactType.IBanana2;
		}
		if (capacity == 1) {
			ico = region2;
			this.region = region2;
			TYPE = ContactType.IBanana1;
		}
		// Capacity 0 keeps the first region as sprite and icon; any other value leaves the
		// "banana_ico" icon and TYPE at ContactType.None.
		if (capacity == 0) {
			ico = region;
			TYPE = ContactType.IBanana0;
		}
	}
}
