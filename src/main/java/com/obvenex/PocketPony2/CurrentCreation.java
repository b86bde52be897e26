/*
 * Picks one of three creation parts: Skin, Eyes or Hair.
 */
package com.obvenex.PocketPony2;

enum CurrentCreation 
{
	Skin, Eyes, Hair
}
