/*
 * SelectGame mode with pony, camera, buttons and hints all off.
 */
package com.obvenex.PocketPony2;

public class GameStateSelectGame extends GameState {
	public GameStateSelectGame() {
		super();
		STATE = State.SelectGame;
		CanInterractWithPony = false;	
		CanMoveCamera = false;
		CanPressButtons = false;	
	}
}
