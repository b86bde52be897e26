/*
 * Configures the TV state: pony, camera and buttons disabled, hints enabled.
 */
package com.obvenex.PocketPony2;

public class GameStateTV extends GameState
{
	public GameStateTV()
	{
		STATE = State.TV;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;
		CanShowHint = true;
	}
}
