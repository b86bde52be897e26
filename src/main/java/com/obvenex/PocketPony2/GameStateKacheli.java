/*
 * Kacheli mode: buttons and hints are allowed, and the pony and camera are locked.
 */
package com.obvenex.PocketPony2;

public class GameStateKacheli extends GameState {
	public GameStateKacheli() {
		super();
		STATE = State.Kacheli;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = true;
		CanShowHint = true;
	}
}
