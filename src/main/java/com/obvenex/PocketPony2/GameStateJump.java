/*
 * Jump mode with pony, camera, buttons and hints all off.
 */
package com.obvenex.PocketPony2;

public class GameStateJump extends GameState {
	public GameStateJump() {
		super();
		STATE = State.Jump;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;
	}
}
