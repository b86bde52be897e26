/*
 * BabyBed mode, which enables pony interaction, camera movement, button presses and hints.
 */
package com.obvenex.PocketPony2;

public class GameStateBabyBed extends GameState {
	public GameStateBabyBed() {
		super();
		STATE = State.BabyBed;
		CanInterractWithPony = true;
		CanMoveCamera = true;
		CanPressButtons = true;
		CanShowHint = true;
	}
}
