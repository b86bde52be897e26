/*
 * Builds the IUkol item with its fixed contact type and separate "ukol_ico" icon and "ukol" sprite
 * regions.
 */
package com.obvenex.PocketPony2;

public class IUkol extends InventoryItem {
	public IUkol(GameScene gamescene, int id) {
		super(gamescene, id);
		TYPE = ContactType.IUkol;
		ico = gamescene.Assets().GetAtlas("inventory").GetRegionByName("ukol_ico");
		region = gamescene.Assets().GetAtlas("inventory")
				.GetRegionByName("ukol");
	}
}
