/*
 * Door mode: only hints are allowed, and pony, camera and buttons are locked.
 */
package com.obvenex.PocketPony2;

public class GameStateDoor extends GameState {
	public GameStateDoor() {
		super();
		STATE = State.Door;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;
		CanShowHint = true;	
	}
}
