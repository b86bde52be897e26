/*
 * Camera mode: camera movement and hints are on, the pony is off, and buttons stay off by default.
 */
package com.obvenex.PocketPony2;

public class GameStateCamera extends GameState {
	public GameStateCamera() {
		super();
		STATE = State.Camera;
		CanInterractWithPony = false;
		CanMoveCamera = true;
		CanShowHint = true;
	}
}
