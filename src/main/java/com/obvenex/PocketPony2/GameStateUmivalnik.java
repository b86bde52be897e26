/*
 * Configures the Umivalnik state: pony, buttons and camera disabled, while hints stay enabled.
 */
package com.obvenex.PocketPony2;

public class GameStateUmivalnik extends GameState
{
	public GameStateUmivalnik()
	{
		STATE = State.Umivalnik;
		CanInterractWithPony = false;
		CanPressButtons = false;
		CanMoveCamera = false;
		CanShowHint = true;
	}

}
