/*
 * Configures the UmivalnikStore state with pony interaction, buttons and camera movement disabled.
 */
package com.obvenex.PocketPony2;

public class GameStateUmivalnikStore extends GameState
{
	public GameStateUmivalnikStore()
	{
		STATE = State.UmivalnikStore;
		CanInterractWithPony = false;
		CanPressButtons = false;
		CanMoveCamera = false;
	}

}
