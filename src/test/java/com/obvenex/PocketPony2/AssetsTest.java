/*
 * Reads every main Java source as one text, collects the quoted first arguments of asset calls,
 * and loads the atlases and fonts through TripleManager; sounds and music are only checked as .ogg
 * files. It then asserts the name counts, that every looked-up region exists in some preloaded
 * atlas, the font glyphs, a few spot lookups and the width of the hsv texture.
 */
package com.obvenex.PocketPony2;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import triple.gdx.Font;
import triple.gdx.TripleManager;

import static org.junit.Assert.*;

/**
 * Every asset the code names is in assets/ and loads through TripleManager: the names are the string
 * literals of the source's preload and lookup calls.
 */
public class AssetsTest {
	@Test
	public void EveryNamedAssetLoadsAndEveryRegionResolves() throws Exception {
		new GameHarness();
		String src;
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			src = files.filter(f -> f.toString().endsWith(".java")).map(f -> {
				try { return Files.readString(f); } catch (java.io.IOException e) { throw new RuntimeException(e); }
			}).collect(Collectors.joining("\n"));
		}
		TripleManager manager = new TripleManager();
		// Only calls whose first argument is a string literal match, so names built at run time
		// are not seen here.
		List<String> atlases = Names(src, "(?:PreloadAtlas|CreateAtlasFromFile)"), fonts = Names(src, "PreloadFont"), sounds = Names(src, "Preload(?:Sound|Music)");
		atlases.forEach(manager::PreloadAtlas);
		fonts.forEach(manager::PreloadFont);
		sounds.forEach(s -> assertTrue(s, Gdx.files.internal(s + ".ogg").exists()));
		manager.Flush();
		// These counts are of distinct names, since Names drops duplicates.
		assertEquals(23, atlases.size());
		assertEquals(80, sounds.size());
		for (String f : fonts) {
			Font font = manager.GetFont(f);
			assertTrue(f, font.GetH() > 0 && font.GetChar('A') != null && font.GetChar(' ') != null);
		}
		assertNotNull(manager.GetFont("pony2rus").GetChar('Ж'));
		// A region passes if any preloaded atlas has it, not only the atlas the code reads it
		// from.
		for (String r : Names(src, "GetRegionByName"))
			assertTrue(r, atlases.stream().map(manager::GetAtlas).anyMatch(a -> a.GetRegionByName(r) != null));
		// A few lookups in the atlas the code reads them from.
		assertNotNull(manager.GetAtlas("krovat").GetRegionByName("feeather_1"));
		assertNotNull(manager.GetAtlas("blood").GetRegionByName("pdj_2"));
		assertEquals(16, manager.GetAtlas("menu").GetRegionByName("empty").W());
		assertEquals(1170, manager.GetAtlas("room2").GetRegionByName("room4").W());
		Texture hsv = new Texture("hsv.png");
		assertTrue(hsv.getWidth() >= 512);
	}

	private static List<String> Names(String src, String call) {
		List<String> names = new ArrayList<String>();
		// Example: with call PreloadFont, the text PreloadFont("pony") yields pony, while a
		// variable argument or a space before the quote gives no match.
		Matcher m = Pattern.compile(call + "\\(\"([^\"]+)\"").matcher(src);
		while (m.find())
			if (!names.contains(m.group(1))) names.add(m.group(1));
		return (names);
	}
}
