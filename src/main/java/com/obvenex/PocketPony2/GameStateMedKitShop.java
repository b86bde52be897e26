/*
 * MedKitShop mode with pony, buttons, camera and hints all off.
 */
package com.obvenex.PocketPony2;

public class GameStateMedKitShop extends GameState {
	public GameStateMedKitShop() {
		super();
		STATE = State.MedKitShop;
		CanInterractWithPony = false;
		CanPressButtons = false;
		CanMoveCamera = false;
	}
}
