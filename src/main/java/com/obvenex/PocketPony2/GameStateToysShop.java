/*
 * Configures a state reporting Shop, with pony interaction, camera and buttons disabled.
 */
package com.obvenex.PocketPony2;

public class GameStateToysShop extends GameState
{
	public GameStateToysShop()
	{
		STATE = State.Shop;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;
	}

}
