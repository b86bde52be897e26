package triple.gdx;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * The desktop host.
 */
public final class TripleApplication {
private static LwjglApplication application = null;

/**
 * Opens the window from the game's settings. GL30 stays off: LWJGL 2 would make a core context
 * in which the default SpriteBatch shader fails on some drivers.
 */
public static void Start(TripleGame game) {
	LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
	cfg.title = TripleGame.GetName();
	cfg.width = TripleGame.GetDesktopW();
	cfg.height = TripleGame.GetDesktopH();
	cfg.fullscreen = TripleGame.IsFullScreen();
	cfg.resizable = TripleGame.IsResizable();
	cfg.vSyncEnabled = TripleGame.IsVSync();
	cfg.foregroundFPS = game.GetForegroundFPS();
	cfg.useGL30 = false;
	Touch.desktop = true;
	application = new LwjglApplication(game, cfg);
}
/**
 * Null until Start has created the application.
 */
public static LwjglApplication GetApplication() {
	return (application);
}
}
