/*
 * FridgeShop mode with pony, camera, buttons and hints all off.
 */
package com.obvenex.PocketPony2;

public class GameStateFridgeShop extends GameState {
	public GameStateFridgeShop() {
		super();
		STATE = State.FridgeShop;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;			
	}
}
