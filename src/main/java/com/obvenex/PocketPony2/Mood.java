/*
 * Eight pony moods, from Happy to Dead.
 */
package com.obvenex.PocketPony2;

public enum Mood 
{
	Happy,
	VeryHappy,
	Neutral,
	Sad,
	VerySad,
	Duying,
	Cry,
	Dead
}
