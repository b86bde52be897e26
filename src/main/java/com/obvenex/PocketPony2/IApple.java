/*
 * Inventory apple whose picture and contact type follow how much of it is left. The constructor
 * loads five apple regions from the inventory atlas and picks one by capacity: 4 uses apple_5, 3
 * uses apple_4, 2 uses apple_3 and 1 uses apple_2. A capacity of 0 keeps apple_1 and only sets the
 * type. Any other capacity keeps apple_1 and sets no type here.
 */
package com.obvenex.PocketPony2;

public class IApple extends InventoryItem {
	
	public IApple (GameScene gamescene,int id, int capacity)
	{
		super(gamescene,id);
		this.capacity = capacity;
		
		ico = (gamescene.Assets().GetAtlas("inventory").GetRegionByName("apple_1"));
		region = (gamescene.Assets().GetAtlas("inventory").GetRegionByName("apple_1"));
		region2 = (gamescene.Assets().GetAtlas("inventory").GetRegionByName("apple_2"));
		region3 = (gamescene.Assets().GetAtlas("inventory").GetRegionByName("apple_3"));
		region4 = (gamescene.Assets().GetAtlas("inventory").GetRegionByName("apple_4"));
		region5 = (gamescene.Assets().GetAtlas("inventory").GetRegionByName("apple_5"));
		
		if (capacity == 4) {ico = region5;region = region5;TYPE = ContactType.IApple4;};
		if (capacity == 3) {ico = region4;region = region4;TYPE = ContactType.IApple3;};
		if (capacity == 2) {ico = region3;region = region3;TYPE = ContactType.IApple2;};
		if (capacity == 1) {ico = region2;region = region2;TYPE = ContactType.IApple1;};
		if (capacity == 0) {ico = region;TYPE = ContactType.IApple0;};
	}
}
