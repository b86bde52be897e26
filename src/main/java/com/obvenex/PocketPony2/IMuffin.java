/*
 * Builds a muffin inventory item: four regions load first, then capacity 3, 2 or 1 assigns
 * region4, region3 or region2 as sprite and icon plus the matching IMuffin contact type.
 */
package com.obvenex.PocketPony2;

public class IMuffin extends InventoryItem {
	public IMuffin(GameScene gamescene, int id, int capacity) {
		super(gamescene, id);
		this.capacity = capacity;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("muffin_1");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("muffin_1");
		region2 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("muffin_2");
		region3 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("muffin_3");
		region4 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("muffin_4");
		if (capacity == 3) {
			ico = region4;
			this.region = region4;
			TYPE = ContactType.IMuffin3;
		}
		if (capacity == 2) {
			ico = region3;
			this.region = region3;
			TYPE = ContactType.IMuffin2;
		}
		if (capacity == 1) {
			ico = region2;
			this.region = region2;
			TYPE = ContactType.IMuffin1;
		}
		// Capacity 0 keeps the first region for both; values outside 0 to 3 also keep it but leave
		// TYPE at ContactType.None.
		if (capacity == 0) {
			ico = region;
			TYPE = ContactType.IMuffin0;
		}
	}
}
