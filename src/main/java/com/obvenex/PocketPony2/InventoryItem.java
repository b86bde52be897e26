/*
 * Data holder for one inventory item: subclass constructors set TYPE, the icon and the sprite
 * regions. ID is the index into Inventory's templates, and ID plus one is the saved value.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Region;

public class InventoryItem {
	public Region ico;
	public Region region;
	public Region region2;
	public Region region3;
	public Region region4;
	public Region region5;
	public float radius=30;
	public ContactType TYPE = ContactType.None;
	public int ID = 0;
	public int capacity = 0;
	private GameScene gamescene;

	public InventoryItem(GameScene gamescene, int id) {
		this.gamescene = gamescene;
		this.ID = id;
	}
}
