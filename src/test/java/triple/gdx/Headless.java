package triple.gdx;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

/**
 * libGDX on the headless backend, with a GL20 that answers 0, false or null, and atlas files
 * written to a temporary folder.
 */
final class Headless {
	private static File dir;

	static synchronized void Start() throws IOException {
		if (dir != null) return;
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.gl = Gdx.gl20 = (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(p, m, a) -> m.getReturnType() == int.class ? (Object)0 : m.getReturnType() == boolean.class ? (Object)false : null);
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
