/*
 * FadeOut mode, with every flag false as in the GameState defaults.
 */
package com.obvenex.PocketPony2;

public class GameStateFadeOut extends GameState{
	public GameStateFadeOut() {
		super();
		STATE = State.FadeOut;
		CanInterractWithPony = false;
	}
}
