/*
 * Six states that a creation flow can be in, from FadeIn to Creation.
 */
package com.obvenex.PocketPony2;

enum CreateState 
{
	FadeIn, FadeOut, Confirm, ToMainMenu, ToGame, Creation
}
