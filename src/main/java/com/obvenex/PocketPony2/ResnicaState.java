/*
 * Four named states for ResnicaState; the enum carries no data or logic.
 */
package com.obvenex.PocketPony2;

enum ResnicaState {
	Normal,
	Angry,
	Shy,
	Close
}
