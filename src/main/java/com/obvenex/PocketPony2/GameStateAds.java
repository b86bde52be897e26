/*
 * Ads mode: only the camera may move, and buttons and the pony stay locked.
 */
package com.obvenex.PocketPony2;

public class GameStateAds extends GameState {
	public GameStateAds() {
		super();
		STATE = State.Ads;
		CanInterractWithPony = false;
		CanMoveCamera = true;
		CanPressButtons = false;
		
	}
}
