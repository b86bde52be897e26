/*
 * Stages of a hint's life; Hint.Draw moves FadeIn to Wait to FadeOut to Delay to End.
 */
package com.obvenex.PocketPony2;

enum HintState {
	Delay,
	FadeIn,
	Wait,
	FadeOut,
	End
}
