/*
 * Eye states; Eyes uses them for gaze direction and for Sleep.
 */
package com.obvenex.PocketPony2;

enum EyeState{
	Normal,
	Sleep,
	Right,
	Up,
	Down,
	Left,
	Damage
}
