/*
 * Main Game mode, with pony, camera, buttons and hints all enabled.
 */
package com.obvenex.PocketPony2;

public class GameStateGame extends GameState {
	public GameStateGame() {
		super();
		STATE = State.Game;
		CanInterractWithPony = true;
		CanMoveCamera = true;
		CanPressButtons = true;
		CanShowHint = true;
	}
}
