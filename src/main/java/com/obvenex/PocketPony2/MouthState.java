/*
 * Eleven named mouth poses for the pony.
 */
package com.obvenex.PocketPony2;

public enum MouthState 
{
	Normal,
	Soska,
	Eat,
	PoilnikFull,
	Poilnik,
	WantToEat,
	Hit,
	Hit2,
	WantToSleep,
	Joy,
	Palec
}
