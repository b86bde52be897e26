/*
 * Two object kinds: Pony and Interract.
 */
package com.obvenex.PocketPony2;

enum ObjectType
{
	Pony,
	Interract
}
