/*
 * Four roulette states: waiting, two spin directions and Connect; no logic here.
 */
package com.obvenex.PocketPony2;

public enum RouletteState {
	Wait,
	SpinPlus,
	SpinMinus,
	Connect
}
