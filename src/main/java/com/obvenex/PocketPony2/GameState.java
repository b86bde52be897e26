/*
 * Pairs a State value with flags for camera movement, pony interaction, scene updates, button
 * presses and hints. By default it is FadeIn with every flag false, and each subclass overrides
 * only some of the fields.
 */
package com.obvenex.PocketPony2;

public class GameState {
	public State STATE;
	public boolean CanMoveCamera;
	public boolean CanInterractWithPony;
	public boolean NeedUpdateScene;
	public boolean CanPressButtons;
	public boolean CanShowHint;
	
	public GameState() {
		STATE = State.FadeIn;
		CanMoveCamera = false;
		CanInterractWithPony = false;
		NeedUpdateScene = false;
		CanPressButtons = false;
		CanShowHint = false;
	}
	
}
