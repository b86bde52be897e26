/*
 * Desktop entry point: hands a new Game to the desktop host, which opens its window and runs it.
 */
package com.obvenex.PocketPony2;

import triple.gdx.TripleApplication;

public class DesktopLauncher {
	public static void main(String[] args) {
		TripleApplication.Start(new Game("PocketPony2", 1280, 800));
	}
}
