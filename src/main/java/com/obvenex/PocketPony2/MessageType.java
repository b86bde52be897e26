/*
 * Six message kinds, including None, which Messanger.Show never accepts.
 */
package com.obvenex.PocketPony2;

enum MessageType
{
	Toilet,
	Hungry,
	Joy,
	Sleep,
	Die,
	None
}
