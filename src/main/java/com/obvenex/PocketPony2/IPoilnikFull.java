/*
 * Builds the IPoilnikFull item, the variant of IPoilnik whose icon and region2 use the "access_17"
 * regions without the "_empty" suffix, plus its own sprite and contact type.
 */
package com.obvenex.PocketPony2;

public class IPoilnikFull extends InventoryItem {
	public IPoilnikFull(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.IPoilnikFull;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("access_17_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("access_17_2");
		region2 = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("access_17_inmouth");
	}
}
