/*
 * FadeIn mode, identical to the GameState defaults, with every flag false.
 */
package com.obvenex.PocketPony2;

public class GameStateFadeIn extends GameState{
	public GameStateFadeIn() {
		super();
		STATE = State.FadeIn;
		CanInterractWithPony = false;
	}
}
