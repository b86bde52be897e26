/*
 * Inventory item whose capacity, icon and two sprite regions come from the gamescene3 atlas
 * "ball2" entries.
 */
package com.obvenex.PocketPony2;

public class IBall2 extends InventoryItem {
	public IBall2 (GameScene gamescene, int id, int capacity)
	{
		super(gamescene,id);
		this.capacity = capacity;
		ico = gamescene.Assets().GetAtlas("gamescene3").GetRegionByName("ball2_ico");
		region = gamescene.Assets().GetAtlas("gamescene3").GetRegionByName("ball2");
		region2 = gamescene.Assets().GetAtlas("gamescene3").GetRegionByName("ball2");
		
		// At zero capacity, the full sprite replaces the icon and the contact type is set.
		if (capacity == 0)
		{
			ico = region;
			TYPE = ContactType.Iball2;
		}
	}
}
