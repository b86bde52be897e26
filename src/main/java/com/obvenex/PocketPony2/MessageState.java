/*
 * Four message display phases: None, FadeIn, Show and FadeOut.
 */
package com.obvenex.PocketPony2;

enum MessageState
{
	None,
	FadeIn,
	Show,
	FadeOut
}
