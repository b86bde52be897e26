package triple.gdx;

import com.obvenex.PocketPony2.GameHarness;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * libGDX on the game's headless test harness, and atlas files written to a temporary folder.
 */
final class Headless {
	private static File dir;

	static synchronized void Start() throws IOException {
		if (dir != null) return;
		new GameHarness();
		dir = Files.createTempDirectory("atlas").toFile();
	}

	/**
	 * Writes a 32x32 name.png and name.atlas; returns the path without extension.
	 */
	static String Atlas(String name, String atlas) throws IOException {
		File f = new File(dir, name);
		ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "png", new File(f + ".png"));
		Files.writeString(new File(f + ".atlas").toPath(), atlas);
		return (f.getPath());
	}
}
