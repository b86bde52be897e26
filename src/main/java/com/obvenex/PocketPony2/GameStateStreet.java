/*
 * Configures the Street state: pony interaction and buttons on, camera movement off.
 */
package com.obvenex.PocketPony2;

public class GameStateStreet extends GameState
{  
	
	public GameStateStreet()
	{ 
		STATE = State.Street;
		CanInterractWithPony = true;
		CanMoveCamera = false;
		CanPressButtons = true;
	}

}
