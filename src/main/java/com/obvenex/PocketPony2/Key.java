package com.obvenex.PocketPony2;

import triple.gdx.Button;

/**
 * One key of the name keyboard: a square hot zone at (x, y) and its letter, or null for the delete
 * key.
 */
public class Key {
	public int x;
	public int y;
	public Button button;
	private String letter;

	public Key(int x, int y, int size, String letter) {
		this.x = x;
		this.y = y;
		this.letter = letter;
		button = new Button(x, y, size, size);
	}

	public boolean IsDelete() {
		return letter == null;
	}

	public String GetLetter() {
		return letter;
	}
}
