/*
 * Configures the Toilet state with pony interaction, camera, buttons and hints all enabled.
 */
package com.obvenex.PocketPony2;

public class GameStateToilet extends GameState
{
	public GameStateToilet()
	{
		STATE = State.Toilet;
		CanInterractWithPony = true;
		CanMoveCamera = true;
		CanPressButtons = true;
		CanShowHint = true;
	}

}
