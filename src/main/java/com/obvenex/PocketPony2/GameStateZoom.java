/*
 * Configures the Zoom state: buttons and hints on, pony interaction and camera off.
 */
package com.obvenex.PocketPony2;

public class GameStateZoom extends GameState
{
	public GameStateZoom()
	{
		STATE = State.Zoom;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = true;
		CanShowHint = true;
	}

}
