/*
 * Inventory mode with pony, camera, buttons and hints all off.
 */
package com.obvenex.PocketPony2;

public class GameStateInventory extends GameState {
	public GameStateInventory() {
		super();
		STATE = State.Inventory;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;
	}
}
