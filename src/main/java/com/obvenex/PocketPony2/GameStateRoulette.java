/*
 * Roulette mode with pony, camera, buttons and hints all off.
 */
package com.obvenex.PocketPony2;

public class GameStateRoulette extends GameState {
	public GameStateRoulette() {
		super();
		STATE = State.Roulette;
		CanInterractWithPony = false;		
		CanMoveCamera = false;
		CanPressButtons = false;		
	}
}
