/*
 * Reports State.Game but locks pony, camera and buttons, like GameStateDoodle.
 */
package com.obvenex.PocketPony2;

public class GameStateFlappy extends GameState {
	public GameStateFlappy() {
		super();
		STATE = State.Game;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;		
	}
}
