/*
 * Dead mode: pony, camera and buttons are locked, and hints keep the default, off.
 */
package com.obvenex.PocketPony2;

public class GameStateDead extends GameState {
	public GameStateDead() {
		super();
		STATE = State.Dead;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;
		
	}
}
