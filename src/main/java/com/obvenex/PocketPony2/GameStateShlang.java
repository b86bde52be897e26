/*
 * Configures the Shkaf state: no pony interaction, camera or buttons, but hints allowed.
 */
package com.obvenex.PocketPony2;

public class GameStateShlang extends GameState
{
	public GameStateShlang()
	{
		STATE = State.Shkaf;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;
		CanShowHint = true;
	}

}
