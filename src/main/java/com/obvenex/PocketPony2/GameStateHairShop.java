/*
 * HairShop mode with pony, camera, buttons and hints all off.
 */
package com.obvenex.PocketPony2;

public class GameStateHairShop extends GameState {
	public GameStateHairShop() {
		super();
		STATE = State.HairShop;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;		
	}
}
