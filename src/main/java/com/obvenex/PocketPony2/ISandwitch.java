/*
 * Builds a sandwich item with three levels: capacity 2 uses region3 with ISandwitch2 and capacity
 * 1 uses region2 with ISandwitch1, each as both sprite and icon.
 */
package com.obvenex.PocketPony2;

public class ISandwitch extends InventoryItem {
	public ISandwitch(GameScene gamescene, int id, int capacity) {
		super(gamescene, id);
		this.capacity = capacity;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("egg_1");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("sandwitch1");
		region2 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("sandwitch2");
		region3 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("sandwitch3");
		if (capacity == 2) {
			ico = region3;
			this.region = region3;
			TYPE = ContactType.ISandwitch2;
		}
		if (capacity == 1) {
			ico = region2;
			this.region = region2;
			TYPE = ContactType.ISandwitch1;
		}
		// Capacity 0 makes the first region the icon with type ISandwith0; any other value leaves
		// TYPE at None.
		if (capacity == 0) {
			ico = region;
			TYPE = ContactType.ISandwith0;
		}
	}
}
