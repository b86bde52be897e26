/*
 * Hair mode: only hints are enabled, and pony, camera and buttons are locked.
 */
package com.obvenex.PocketPony2;

public class GameStateHair extends GameState {
	public GameStateHair() {
		super();
		STATE = State.Hair;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;	
		CanShowHint = true;	
	}
}
