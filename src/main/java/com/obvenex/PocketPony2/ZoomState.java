/*
 * Enumerates six zoom states: Normal plus five named modes.
 */
package com.obvenex.PocketPony2;

public enum ZoomState {
    Normal,
    Feather,
    Palec,
    Whip,
    Knife,
    Hammer
}
