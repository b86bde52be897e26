package com.obvenex.PocketPony2;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.TripleManager;

/**
 * On-screen keyboard of the name plate: three rows of capital letters in the language of
 * Game.ENGLISH under the plate, the delete key ("<") ending the last row. Keys are drawn 4 px
 * smaller than their cells, but each hot zone is the whole cell.
 */
public class Keyboard {
	private static final String[] ENG = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
	private static final String[] RUS = {"ЙЦУКЕНГШЩЗХЪ", "ФЫВАПРОЛДЖЭ", "ЁЯЧСМИТЬБЮ"};
	private static final int SIZE = 84;
	private static final int TOP = 200;
	private Array<Key> keys = new Array<Key>();
	private Region empty;
	private boolean visible = false;
	public Font font_eng;
	public Font font_rus;

	public Keyboard(TripleManager assets) {
		assets.PreloadAtlas("create").PreloadFont("pony").PreloadFont("pony2rus");
	}

	public void Init(TripleManager assets) {
		empty = assets.GetAtlas("create").GetRegionByName("empty");
		font_eng = assets.GetFont("pony");
		font_rus = assets.GetFont("pony2rus");
		String[] rows = Game.ENGLISH ? ENG : RUS;
		for (int r = 0; r < 3; r++) {
			// The last row has one more key, the delete key. Rows are centred.
			int n = rows[r].length() + (r == 2 ? 1 : 0);
			int left = Game.ClientW2() - n * SIZE / 2;
			for (int i = 0; i < rows[r].length(); i++)
				keys.add(new Key(left + i * SIZE, TOP + r * SIZE, SIZE, rows[r].substring(i, i + 1)));
			if (r == 2) keys.add(new Key(left + rows[r].length() * SIZE, TOP + r * SIZE, SIZE, null));
		}
	}

	public boolean IsVisible() {
		return visible;
	}

	public void SetVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Draws the keys and returns the one released this frame, or null (always null while hidden).
	 */
	public Key Draw(Batch batch, float delta) {
		if (!visible) return null;
		Font font = Game.ENGLISH ? font_eng : font_rus;
		Key clicked = null;
		for (Key key : keys) {
			if (key.button.IsTouched()) batch.SetColor(1, 0.6f, 0.9f, 0.9f);
			else batch.SetColor(0.8f, 0.3f, 0.7f, 0.9f);
			batch.DrawRegionInRectangle(empty, key.x, key.y, SIZE - 4, SIZE - 4);
			batch.SetWhiteColor();
			batch.DrawTextCentered(font, key.IsDelete() ? "<" : key.GetLetter(), key.x + (SIZE - 4) / 2, key.y + (SIZE - 4 - font.GetH()) / 2, 0);
			if (key.button.IsClicked()) clicked = key;
		}
		return clicked;
	}
}
