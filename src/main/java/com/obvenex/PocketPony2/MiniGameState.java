/*
 * Seven mini-game phases, from FadeIn to Ready.
 */
package com.obvenex.PocketPony2;

enum MiniGameState
{
	FadeIn,
	FadeOut,
	Game,
	GameOver,
	Restart,
	Pause,
	Ready
}
