/*
 * Lists five menu states: Main, Options, Game, GameOver and Reset.
 */
package com.obvenex.PocketPony2;

public enum MenuState 
{
	Main,
	Options,
	Game,
	GameOver,
	Reset
}
