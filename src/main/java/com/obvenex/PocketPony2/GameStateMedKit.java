/*
 * MedKit mode: hints are allowed, and pony, buttons and camera are locked.
 */
package com.obvenex.PocketPony2;

public class GameStateMedKit extends GameState {
	public GameStateMedKit() {
		super();
		STATE = State.MedKit;
		CanInterractWithPony = false;
		CanPressButtons = false;
		CanMoveCamera = false;
		CanShowHint = true;
	}
}
