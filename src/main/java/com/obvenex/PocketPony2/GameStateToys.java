/*
 * Configures the Toys state with pony interaction, camera, buttons and hints all enabled.
 */
package com.obvenex.PocketPony2;

public class GameStateToys extends GameState
{

	public GameStateToys()
	{
		STATE = State.Toys;
		CanInterractWithPony = true;
		CanMoveCamera = true;
		CanPressButtons = true;
		CanShowHint =true;
	}
}
