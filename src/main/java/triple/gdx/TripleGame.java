/*
 * Base application listener that owns the rendering batch, camera and current scene, and holds
 * global display, audio, preference and asset-loading helpers as static state. create builds the
 * display mapping and batch, then calls the subclass Init. Each render clears the screen, samples
 * the frame rate, draws the current scene and then the subclass Draw, handles a back press, and
 * exits if asked. CreateDisplay rewrites the static display values on create and on every resize,
 * so readers such as Touch see the latest scale. Scenes are swapped through SetScene, which
 * disposes the old one.
 */
package triple.gdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics.DisplayMode;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class TripleGame implements ApplicationListener {
private static String name;
private static int w;
private static int h;
/**
 * Client size is the visible area in game units; CreateDisplay derives the halves below from it.
 */
private static int clientw = 1;
private static int clienth = 1;
private static int clientw2 = 1;
private static int clienth2 = 1;
private static int realw = 1;
private static int realh = 1;
private static int offsetx = 1;
private static int offsety = 1;
private static Platform platform;
private static Scene scene = null;
private Object context;
private boolean wanttoexit;
private Batch batch;
private int foregroundfps;
private float fpstimer;
private static int fps = 0;
private static float volume = 1.0f;
private boolean backprevpressed;
/**
 * Screen pixels per game unit; Touch divides by it to map input positions.
 */
private static float ratio=10.0f;
private static int MAXSPRITES = 500;
private static boolean isfullscreen;
private static boolean isresizable;
private static boolean isvsync;
private static int fullscreenw;
private static int fullscreenh;
private static int desktopsizew;
private static int desktopsizeh;
private static boolean usegl30;

static {
	isfullscreen = false;
	isresizable = false;
	isvsync = true;
	fullscreenw = 0;fullscreenh = 0;
	desktopsizew = 0;desktopsizeh = 0;
	usegl30 = true;
}
/**
 * Set from outside to request one back action; render clears it after calling onBack.
 */
public static boolean isbackpressed=false;
public void SetForegroundFPS(int fPS) {
	this.foregroundfps = fPS;
}
public int GetForegroundFPS() {
	return(this.foregroundfps);
}
public static boolean IsFullScreen() {
	return(isfullscreen);
}

public static boolean IsResizable() {
	return(isresizable);
}
public static boolean IsVSync() {
	return(isvsync);
}
public OrthographicCamera camera;

public TripleGame(String name, Object context, int w, int h, Platform platform) {
	this.foregroundfps=600;
	this.fpstimer=0.0f;
	this.wanttoexit=false;
	this.context=null;
	TripleGame.platform=platform;
	TripleGame.name=name;
	TripleGame.w=w;
	TripleGame.h=h;
	this.backprevpressed=false;
	this.context=context;
	// The requested game size doubles as the initial windowed size, which is restored when leaving
	// full screen.
	desktopsizew = w;
	desktopsizeh = h;
}
public static Platform Platform() {
	return (TripleGame.platform);
}
public static String GetName() {
	return (TripleGame.name);
}
public static void SetClientW(int clientw) {
	TripleGame.clientw = clientw;
}
public static void SetClientH(int clienth) {
	TripleGame.clienth = clienth;
}
public static void SetVolume(float volume) {
	if (volume < 0.0f) {
		volume = 0.0f;
	}
	// Clamps into 0 to 1, so -0.5 becomes 0 and 1.3 becomes 1.
	TripleGame.volume = volume > 1.0f ? 1.0f : volume;
}
public static float GetVolume() {
	return (TripleGame.volume);
}
public static void SetFullScreenResolution(int w, int h) {
	fullscreenw = w;fullscreenh = h;
}
/**
 * Returns the flag that SetUseGL30 writes; it defaults to true.
 */
public static boolean IsUseGL30() {
	return usegl30;
}
public static void SetUseGL30(boolean usegl30) {
	TripleGame.usegl30 = usegl30;
}
public static void SetResizable(boolean resizable) {
	isresizable=resizable;
}
public static void SetDisplay(int w, int h) {
	desktopsizew = w;desktopsizeh = h;
	// Only a windowed desktop app is resized at once; in full screen, the stored size is applied
	// when SetFullScreen switches back.
	if (TripleGame.platform == Platform.Desktop && !isfullscreen) {
		LwjglApplication app = TripleApplication.GetApplication();
		if (app != null) {
			app.getGraphics().setWindowedMode(w, h);
		}
	}
}
public static void SetFullScreen(boolean fullscreen) {
	// Acts only on desktop and only when the requested state differs from the current one, so
	// repeated calls do nothing.
	if (!isfullscreen && (TripleGame.platform == Platform.Desktop) && (fullscreen)) {
		isfullscreen = true;
		LwjglApplication app = TripleApplication.GetApplication();
		if (app != null) {
			// The display mode of that size, else the current one.
			DisplayMode mode = app.getGraphics().getDisplayMode();
			for (DisplayMode m : app.getGraphics().getDisplayModes()) {
				if (m.width == fullscreenw && m.height == fullscreenh) mode = m;
			}
			app.getGraphics().setFullscreenMode(mode);
		}
	} else if (isfullscreen && (TripleGame.platform == Platform.Desktop) && (!fullscreen)) {
		isfullscreen = false;
		LwjglApplication app = TripleApplication.GetApplication();
		if (app != null) {
			app.getGraphics().setWindowedMode(desktopsizew, desktopsizeh);
		}
	}
}
public static int GetDesktopW() {
	return(desktopsizew);
}
public static int GetDesktopH() {
	return(desktopsizeh);
}
public void SetMaxSprites(int max) {
	MAXSPRITES=max;
	// Before create there is no batch yet; the stored value is used when create builds it.
	if (batch != null) {
		batch.SetMaxSprites(max);
	}
}
public static int ClientW() {
	return (clientw);
}
public static int ClientH() {
	return (clienth);
}
public static int ClientH2() {
	return (clienth2);
}
public static int ClientW2() {
	return (clientw2);
}
public static int DeviceW() {
	return realw;
}
public static int DeviceH() {
	return realh;
}
public static int GameW() {
	return w;
}
public static int GameH() {
	return h;
}
public static int OffsetX() {
	return offsetx;
}
public static int OffsetY() {
	return offsety;
}
public static float Ratio() {
	return ratio;
}
public void Exit() {
	wanttoexit = true;
}
@Override
public void create() {
	// The display must exist first because the batch is given the camera that CreateDisplay
	// creates.
	CreateDisplay();
	batch = new Batch(MAXSPRITES);
	batch.SetCamera(this.camera);
	batch.SetProjectionMatrix(this.camera.combined);
	Init();
}
private void CreateDisplay() {
	LOG.W("CREATING DISPLAY...");
	realw = Gdx.graphics.getWidth();
	realh = Gdx.graphics.getHeight();
	if (w != 0 && h != 0) {
		realw = Gdx.graphics.getWidth();
		realh = Gdx.graphics.getHeight();
		float cw = realw;
		float ch = realh;
		// Taking the smaller axis ratio keeps the whole game area visible. E.g. a 1920x1080 device
		// with an 800x480 game gives 2.4 and 2.25, so ratio 2.25, client 853x480, offsetx
		// floor(1920-1800)=120 and offsety 0.
		float ratiox = cw / w;
		float ratioy = ch / h;
		float ratio2 = ratiox;
		if (ratiox > ratioy) {
			ratio2 = ratioy;
		}
		ratio=ratio2;
		clienth = (int)(ch / ratio);
		clientw = (int)(cw / ratio);
		offsetx = (int)Math.floor(cw - w * ratio);
		offsety = (int)Math.floor(ch - h * ratio);
	} else {
		// With no game size, one game unit equals one pixel, and client size keeps its previous
		// values.
		ratio = 1.0f;
	}
	this.camera = new OrthographicCamera();
	// The camera is y-down with its origin at the top left, matching the screen coordinates Touch
	// reads.
	this.camera.setToOrtho(true, clientw, clienth);
	Gdx.gl.glViewport(0, 0, realw, realh);
	clientw2 = clientw / 2;
	clienth2 = clienth / 2;
}
public static String FPS() {
	return(Integer.toString(fps));
}
@Override
public void dispose() {
	if (scene != null) {
		LOG.W("EXIT...");
		scene.OnDispose();
		scene=null;
	}
	// The scene is disposed before the subclass cleanup, and the batch last.
	TripleGame.this.Dispose();
	this.batch.Dispose();
}
@Override
public void pause() {
	LOG.W("PAUSE...");
	OnPause();
}
public Object Context() {
	return (this.context);
}
private float delta;
@Override
public void render() {
	Gdx.gl.glViewport(0, 0, realw, realh);
	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
	delta = Gdx.graphics.getDeltaTime();
	Batch.delta = delta;
	fpstimer += delta;
	// The rate is sampled from a single frame's delta about every 0.4 seconds, e.g. delta 0.016
	// gives 62.
	if (fpstimer >= 0.4f) {
		fpstimer = 0.0f;
		fps = (int)(1.0f/delta);
	}
	this.camera.update();
	this.batch.SetProjectionMatrix(this.camera.combined);
	if (scene != null) {
		// Scene drawing comes first in the frame, and the game's own Draw follows it.
		scene.OnDraw(this.batch, delta);
	}
	TripleGame.this.Draw(this.batch,delta);
	// Escape fires once per press: backprevpressed blocks repeats until the key is released. The
	// isbackpressed flag fires regardless and is cleared here.
	if ((Gdx.input.isKeyPressed(Keys.ESCAPE) && (!this.backprevpressed)) || isbackpressed) {
		isbackpressed = false;
		this.backprevpressed = true;
		onBack();
	}
	if (!Gdx.input.isKeyPressed(Keys.ESCAPE)) {
		this.backprevpressed = false;
	}
	if (this.wanttoexit) {
		// An exit requested through Exit takes effect here, after the frame has been drawn.
		Gdx.app.exit();
	}
}
public static TripleModel LoadModel(String name) {
	// A fresh asset manager loads the binary model synchronously and blocks until it is done.
	AssetManager assets = new AssetManager();
	assets.load(name + ".g3db", Model.class);
	assets.finishLoading();
	return(new TripleModel(assets.get(name + ".g3db", Model.class)));
}
public static Font CreateFont(String name,boolean pixelated) {
	return(new Font(name,pixelated));
}
public static Font CreateFontFromRegion(Region reg) {
	return(new Font(reg));
}
public static TripleSound LoadSound(String name) {
	return(new TripleSound(Gdx.audio.newSound(Gdx.files.internal(name + ".ogg"))));
}
public void onBack() {
	// The game's handler runs before the scene's.
	TripleGame.this.Back();
	if (this.scene != null) {
		this.scene.Back();
	}
}
public void onMenu() {
	TripleGame.this.Menu();
	if (this.scene != null) {
		this.scene.Menu();
	}
}
@Override
public void resize(int width, int height) {
	// Each resize recomputes the ratio, client size and offsets and creates a new camera. On the
	// next frame, render passes that camera's matrix to the batch.
	CreateDisplay();
}
@Override
public void resume() {
	LOG.W("RESUME...");
	OnResume();
}
public static TripleMusic LoadMusic(String name) {
	Music music;
	music = Gdx.audio.newMusic(Gdx.files.internal(name + ".ogg"));
	// Music is always set to loop.
	music.setLooping(true);
	return(new TripleMusic(music));
}
public Scene Scene() {
	return(scene);
}
public static void SetScene(Scene newscene) {
	// The old scene's assets and cleanup are released before the new scene takes its place; the
	// new scene starts loading at its first OnDraw.
	if (scene!=null) {
		scene.OnDispose();
	}
	scene = newscene;
}
public static Atlas CreateAtlasFromFile(String name, boolean pixelated) {
	Texture tex = new Texture(Gdx.files.internal(name + ".png"));
	if (!pixelated) {
		tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	} else {
		 tex.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
	}
	tex.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
	Atlas atlas = new Atlas(tex);
	atlas.name=name;
	try {
		// The .atlas file holds a region count on the first line. Then, for each region, a name
		// line is followed by four integer lines, which are passed in that order to
		// AddRegionFromFile.
		BufferedReader br = new BufferedReader(new InputStreamReader(Gdx.files.internal(name + ".atlas").read()));
		int regionscount = Integer.parseInt(br.readLine());
		String regionname;
		for (int i=0;i<regionscount;i++) {
			regionname=br.readLine();
			atlas.AddRegionFromFile(regionname, Integer.parseInt(br.readLine()), Integer.parseInt(br.readLine()), Integer.parseInt(br.readLine()), Integer.parseInt(br.readLine()));
		}
		br.close();
	} catch (IOException ex) {
		ex.printStackTrace();
	}
	return(atlas);
}
public abstract void Init();
public abstract void Dispose();
public abstract void Draw(Batch batch,float delta);
public abstract void OnPause();
public abstract void OnResume();
public abstract void Back();
public abstract void Menu();
public static int LoadInt(String key) {
	// Preferences are stored under the game name, so all the Load and Save helpers share one
	// store, except the overload that takes its own preference name. Missing keys give 0, false or
	// an empty string.
	Preferences editor = Gdx.app.getPreferences(name);
	return(editor.getInteger(key, 0));
}
public static boolean LoadBoolean(String key) {
	Preferences editor = Gdx.app.getPreferences(name);
	return(editor.getBoolean(key, false));
}
public static boolean LoadBoolean(String key, String pref) {
	Preferences editor = Gdx.app.getPreferences(pref);
	return(editor.getBoolean(key, false));
}
public static String LoadString(String key) {
	Preferences editor = Gdx.app.getPreferences(name);
	return(editor.getString(key,""));
}
public static void SaveInt(String key, int value) {
	Preferences editor = Gdx.app.getPreferences(name);
	editor.putInteger(key, value);
	// Each save flushes at once, writing the store on every call.
	editor.flush();
}
public static void SaveBoolean(String key, boolean value) {
	Preferences editor = Gdx.app.getPreferences(name);
	editor.putBoolean(key, value);
	editor.flush();
}
public static void SaveString(String key, String value) {
	Preferences editor = Gdx.app.getPreferences(name);
	editor.putString(key, value);
	editor.flush();
}
public static Texture CreateTextureJPG(String file) {
	return(new Texture(Gdx.files.internal(file + ".jpg")));
}
public static Atlas CreateAtlas(String file,boolean pixelated) {
	Texture tex = new Texture(Gdx.files.internal(file + ".png"));
	if (!pixelated) {
		tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	} else {
		 tex.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
	}
	// Unlike the file-based atlas, which repeats, this texture clamps at its edges.
	tex.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
	return(new Atlas(tex));
}
}
