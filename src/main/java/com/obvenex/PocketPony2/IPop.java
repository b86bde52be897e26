/*
 * Builds a pop inventory item whose four regions are loaded first; capacity 3, 2 or 1 then sets
 * region4, region3 or region2 as sprite and icon with the matching IPop contact type.
 */
package com.obvenex.PocketPony2;

public class IPop extends InventoryItem {
	public IPop(GameScene gamescene, int id, int capacity) {
		super(gamescene, id);
		this.capacity = capacity;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("pop_1");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("pop_1");
		region2 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("pop_2");
		region3 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("pop_3");
		region4 = gamescene.Assets().GetAtlas("inventory").GetRegionByName("pop_4");
		if (capacity == 3) {
			ico = region4;
			this.region = region4;
			TYPE = ContactType.IPop3;
		}
		if (capacity == 2) {
			ico = region3;
			this.region = region3;
			TYPE = ContactType.IPop2;
		}
		if (capacity == 1) {
			ico = region2;
			this.region = region2;
			TYPE = ContactType.IPop1;
		}
		// Capacity 0 stays on the first region; capacities outside 0 to 3 also keep it and leave
		// TYPE at None.
		if (capacity == 0) {
			ico = region;
			TYPE = ContactType.IPop0;
		}
	}
}
