/*
 * BigBed mode, which enables pony interaction, camera movement, buttons and hints.
 */
package com.obvenex.PocketPony2;

public class GameStateBigBed extends GameState {
	public GameStateBigBed() {
		super();
		STATE = State.BigBed;
		CanInterractWithPony = true;
		CanMoveCamera = true;
		CanPressButtons = true;
		CanShowHint = true;
	}
}
