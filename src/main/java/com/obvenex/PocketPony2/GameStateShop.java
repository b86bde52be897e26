/*
 * Configures the Shop state with pony interaction, camera movement and buttons all disabled.
 */
package com.obvenex.PocketPony2;

public class GameStateShop extends GameState
{
	public GameStateShop()
	{
		STATE = State.Shop;
		CanInterractWithPony = false;
		CanMoveCamera = false;
		CanPressButtons = false;
	}

}
