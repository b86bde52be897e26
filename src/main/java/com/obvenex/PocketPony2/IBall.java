/*
 * Inventory item whose capacity, icon and two sprite regions come from the gamescene3 atlas "ball"
 * entries.
 */
package com.obvenex.PocketPony2;

public class IBall extends InventoryItem {
	public IBall (GameScene gamescene, int id, int capacity)
	{
		super(gamescene,id);
		this.capacity = capacity;
		ico = gamescene.Assets().GetAtlas("gamescene3").GetRegionByName("ball_ico");
		region = gamescene.Assets().GetAtlas("gamescene3").GetRegionByName("ball");
		region2 = gamescene.Assets().GetAtlas("gamescene3").GetRegionByName("ball");
		
		// At zero capacity, the full sprite replaces the icon and the contact type is set.
		if (capacity == 0)
		{
			ico = region;
			TYPE = ContactType.IBall;
		}
	}
}
