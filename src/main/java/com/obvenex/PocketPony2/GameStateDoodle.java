/*
 * Reports State.Game but locks pony, camera and buttons, like GameStateFlappy.
 */
package com.obvenex.PocketPony2;

public class GameStateDoodle extends GameState {
	public GameStateDoodle() {
		super();
		STATE = State.Game;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;		
	}
}
