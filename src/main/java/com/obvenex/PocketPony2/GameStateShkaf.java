/*
 * Shkaf mode: hints are allowed, and pony, camera and buttons are locked.
 */
package com.obvenex.PocketPony2;

public class GameStateShkaf extends GameState {
	public GameStateShkaf() {
		super();
		STATE = State.Shkaf;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;
		CanShowHint = true;
	}
}
