/*
 * Builds an egg inventory item from two atlas regions: capacity 1 uses the second region as sprite
 * and icon with type IEgg1, capacity 0 the first with IEgg0, and other values keep
 * ContactType.None.
 */
package com.obvenex.PocketPony2;

public class IEgg extends InventoryItem {
	public IEgg(GameScene gamescene, int id, int capacity) {
		super(gamescene, id);
		this.capacity = capacity;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("egg_1");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("egg_1");
		region2 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("egg_2");
		if (capacity == 1) {
			ico = region2;
			this.region = region2;
			TYPE = ContactType.IEgg1;
		}
		if (capacity == 0) {
			ico = region;
			TYPE = ContactType.IEgg0;
		}
	}
}
