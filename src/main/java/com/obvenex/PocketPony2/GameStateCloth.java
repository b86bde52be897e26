/*
 * Cloth mode: pony, camera and buttons are locked, and only hints remain allowed.
 */
package com.obvenex.PocketPony2;

public class GameStateCloth extends GameState {
	public GameStateCloth() {
		super();
		STATE = State.Cloth;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;
		CanShowHint = true;		
	}
}
