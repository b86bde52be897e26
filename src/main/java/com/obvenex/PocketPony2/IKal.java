/*
 * Builds the IKal item with contact type Kal, taking both its icon and sprite from the same "kal"
 * region of the ponygame atlas.
 */
package com.obvenex.PocketPony2;

public class IKal extends InventoryItem {
	public IKal(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.Kal;
		ico = gamescene.Assets().GetAtlas("ponygame").GetRegionByName("kal");
		region = gamescene.Assets().GetAtlas("ponygame")
				.GetRegionByName("kal");
	}
}
