/*
 * Builds the IPoilnik item: besides its icon and sprite it loads region2, with both the icon and
 * region2 taken from the regions carrying the "_empty" suffix.
 */
package com.obvenex.PocketPony2;

public class IPoilnik extends InventoryItem {
	public IPoilnik(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.IPoilnik;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("access_17_ico_empty");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("access_17");
		region2 = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("access_17_inmouth_empty");
	}
}
