/*
 * DragItem mode: the camera is fixed, hints are on, and NeedUpdateScene is true.
 */
package com.obvenex.PocketPony2;

public class GameStateDragItem extends GameState {
	public GameStateDragItem() {
		super();
		STATE = State.DragItem;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		NeedUpdateScene = true;
		CanShowHint = true;	
	}
}
