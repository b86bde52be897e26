/*
 * ClothStore mode with pony, camera, buttons and hints all off.
 */
package com.obvenex.PocketPony2;

public class GameStateClothShop extends GameState {
	public GameStateClothShop() {
		super();
		STATE = State.ClothStore;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;	
	}
}
