/*
 * DragPony mode: camera movement and hints are allowed, and pony interaction is off.
 */
package com.obvenex.PocketPony2;

public class GameStateDrag extends GameState {
	public GameStateDrag() {
		super();
		STATE = State.DragPony;
		CanInterractWithPony = false;
		CanMoveCamera = true;
		CanShowHint = true;		
	}
}
