/*
 * Fridge mode: hints are allowed, and pony, camera and buttons are locked.
 */
package com.obvenex.PocketPony2;

public class GameStateFridge extends GameState {
	public GameStateFridge() {
		super();
		STATE = State.Fridge;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;	
		CanShowHint = true;	
	}
}
