/*
 * Menu mode: every permission is off, but NeedUpdateScene is set true.
 */
package com.obvenex.PocketPony2;

public class GameStateMenu extends GameState {
	public GameStateMenu() {
		super();
		STATE = State.Menu;
		CanPressButtons = false;
		CanInterractWithPony = false;
		NeedUpdateScene = true;
	}
}
