/*
 * Runs the character-creation screen, where the player tints skin, hair and eyes, picks one of
 * three races, types a name and confirms before the game starts. The constructor preloads assets
 * and Init builds the buttons, samples the starting colors and creates a Box2D world with four
 * static walls and a Pony, so Init must run before the first Draw. Each Draw steps the world,
 * draws the UI and handles input, then UpdateTimers moves the fade state machine. The chosen
 * colors, race and name live in static Game fields shared with other scenes, and SaveGame writes
 * them to storage just before GameScene is opened.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

public class CreateCharacterScene extends Scene
{
	private Pony pony;
	private Pixmap pixmap;
	private Texture hsv;
	/**
	 * Copies the stored slider positions of the part being edited (creation) from Game into the
	 * two slider fields, then recomputes that part's tint from them.
	 */
	private void ChangeSelectors()
	{
		if (creation == CurrentCreation.Skin) { selector_rgb = Game.SKIN_RGB; selector_contrast = Game.SKIN_CONTRAST; }
		if (creation == CurrentCreation.Hair) { selector_rgb = Game.HAIR_RGB; selector_contrast = Game.HAIR_CONTRAST; }
		if (creation == CurrentCreation.Eyes) { selector_rgb = Game.EYE_RGB; selector_contrast = Game.EYE_CONTRAST; }


		if (creation == CurrentCreation.Hair) LoadHairColor();
		if (creation == CurrentCreation.Skin) LoadSkinColor();
		if (creation == CurrentCreation.Eyes) LoadEyesColor();
	}
	/**
	 * Shifts every channel by (contrast - 0.5) * 2 and clamps it to 0..1, so 0.5 leaves the hue
	 * alone, 0 gives black and 1 gives white; e.g. contrast 0.75 adds 0.5, turning a channel of
	 * 0.6 into 1.1, clamped to 1. The passed Color is changed in place, and callers rely on that
	 * rather than on the return value.
	 */
	private Color UpdateColor(Color color, float contrast)
	{
		R = color.r * 1.5f;
		G = color.g * 1.5f;
		B = color.b * 1.5f;

		color.r += (contrast - 0.5f) * 2.0f;
		if (color.r > 1) color.r = 1;
		if (color.r < 0) color.r = 0;

		color.g += (contrast - 0.5f) * 2.0f;
		if (color.g > 1) color.g = 1;
		if (color.g < 0) color.g = 0;

		color.b += (contrast - 0.5f) * 2.0f;
		if (color.b > 1) color.b = 1;
		if (color.b < 0) color.b = 0;

		return color;
	}
	/**
	 * Reads row 0 of the hsv pixmap at column selector_rgb as an RGBA8888 color, applies the
	 * contrast shift and stores the result as the hair tint; the skin and eye loaders below do the
	 * same for their parts.
	 */
	private void LoadHairColor()
	{
		Color color = new Color(pixmap.getPixel((int)selector_rgb, 0));
		UpdateColor(color, selector_contrast);

		Game.HAIR_R = color.r;
		Game.HAIR_G = color.g;
		Game.HAIR_B = color.b;
	}
	private void LoadSkinColor()
	{
		Color color = new Color(pixmap.getPixel((int)selector_rgb, 0));
		UpdateColor(color, selector_contrast);

		Game.SKIN_R = color.r;
		Game.SKIN_G = color.g;
		Game.SKIN_B = color.b;
	}
	private void LoadEyesColor()
	{
		Color color = new Color(pixmap.getPixel((int)selector_rgb, 0));
		UpdateColor(color, selector_contrast);

		Game.EYE_R = color.r;
		Game.EYE_G = color.g;
		Game.EYE_B = color.b;
	}
	/**
	 * Builds one Box2D body whose size and position are given in pixels and divided by
	 * GameScene.SCALE; setAsBox takes half extents, hence w / 2. The same box shape and defs are
	 * reused for every block, so each call resets the fields it needs.
	 */
	private Body AddBlock(Region region, float x, float y, float w, float h, boolean dynamic, float angle, ContactType type)
	{
		if (dynamic)
		{
			bodydef.type = BodyDef.BodyType.DynamicBody;
		}
		else bodydef.type = BodyDef.BodyType.StaticBody;
		fixturedef.density = 10.0f;
		fixturedef.friction = 0.5f;
		fixturedef.restitution = 0.2f;
		box.setAsBox(w / 2.0f / GameScene.SCALE, h / 2.0f / GameScene.SCALE);

		// degrees to radians
		bodydef.angle = TripleMath.DegToRad * angle;

		fixturedef.shape = box;
		bodydef.position.set(x / GameScene.SCALE, y / GameScene.SCALE);		
		bodydef.linearDamping = 0.1f;

		Body newBody = world.createBody(bodydef);
		fixture = newBody.createFixture(fixturedef);
		// The shared filter puts every wall in category 2 and lets it collide only with fixtures
		// in category 1.
		fixture.setFilterData(filter);

		// The ContactType tag lets contact handling tell vertical walls from horizontal ones.
		fixture.setUserData(type);


		return newBody;
	}
	private PolygonShape box;
	private CircleShape circle;
	private FixtureDef fixturedef;
	private World world;
	private Filter filter;
	private BodyDef bodydef;
	private Fixture fixture;

	private Keyboard	keyboard;
	private Button		name_button;
	private TripleSound click;
	private Button back;
	private Button play;
	private Region panel;
	private Region create;
	private Region rgb;
	private Region contrast;
	private Region empty;
	private Region selector;
	private Region current;
	private Button skin;
	private Button hair;
	private Button eye;

	private Button rase;
	private Button wing;
	private Button unicorn;

	/**
	 * Starts in FadeIn; UpdateTimers switches to WANT_STATE once the fade reaches zero.
	 */
	private CreateState STATE		= CreateState.FadeIn;
	
	/**
	 * Alpha of the pink overlay and the driver of the intro zoom and slide-in offsets: 1 means
	 * fully covered, 0 fully clear.
	 */
	private float fadfer = 1.0f;
	/**
	 * Releases the native texture, pixmap, physics world and shapes created in Init.
	 */
	@Override public void Dispose()
	{
			hsv				.dispose();
			pixmap			.dispose();
			world			.dispose();
			box				.dispose();
			circle			.dispose();
	}
	
	/**
	 * Stores the current slider positions under the part being edited, then reloads them through
	 * ChangeSelectors. The part buttons call this before changing creation, so the old part keeps
	 * its values and the new part gets its own.
	 */
	private void SaveRGB()
	{
		if (creation == CurrentCreation.Skin)
		{
			Game.SKIN_RGB			= selector_rgb;
			Game.SKIN_CONTRAST		= selector_contrast;
		}
		if (creation == CurrentCreation.Eyes)
		{
			Game.EYE_RGB			= selector_rgb;
			Game.EYE_CONTRAST		= selector_contrast;
		}
		if (creation == CurrentCreation.Hair)
		{
			Game.HAIR_RGB			= selector_rgb;
			Game.HAIR_CONTRAST		= selector_contrast;
		}
		
		ChangeSelectors();
	}
	/**
	 * Draws the pony layers back to front: back hair, wings for race 1, body, pampers, eye white,
	 * tinted iris, eye highlight, top hair and, for race 2, the horn in skin color. The whole
	 * figure bobs by up to 10 px and rocks with Sin(timer * 2).
	 */
	private void DrawPony(Batch batch, float delta)
	{
		float x = 0;
		float y = -40 + TripleMath.SmoothSin(timer) * 10;
		float y2 = 10;

		float a = 1.0f;
		batch.Rotate(TripleMath.Sin(timer * 2));
		
		batch.SetColor(Game.HAIR_R, Game.HAIR_G, Game.HAIR_B, a);
		batch.DrawRegionCentered(hair_back, Game.ClientW2() + x, Game.ClientH2() + y);

		batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, a);
		// The if covers only the wings line; the body is drawn for every race.
		if (Game.RACE == 1)
		batch.DrawRegionCentered(wings, Game.ClientW2() + x, Game.ClientH2() + y);
			batch.DrawRegionCentered(body, Game.ClientW2() + x, Game.ClientH2() + y);

		batch.SetWhiteColor();
		batch.DrawRegionCentered(pampers, Game.ClientW2() + x, Game.ClientH2() + y);

		batch.DrawRegionCentered(eyes_back, Game.ClientW2() + x, Game.ClientH2() + y + y2);
		
		batch.SetColor(Game.EYE_R, Game.EYE_G, Game.EYE_B, a);
		batch.DrawRegionCentered(eyes_color, Game.ClientW2() + x, Game.ClientH2() + y + y2);
		batch.SetWhiteColor();
		batch.DrawRegionCentered(eyes_front, Game.ClientW2() + x, Game.ClientH2() + y + y2);
		
		batch.SetColor(Game.HAIR_R, Game.HAIR_G, Game.HAIR_B, a);
		batch.DrawRegionCentered(hair_top, Game.ClientW2() + x, Game.ClientH2() + y);

		if (Game.RACE == 2)
		{
			batch.SetColor(Game.SKIN_R, Game.SKIN_G, Game.SKIN_B, a);
			batch.DrawRegionCentered(unicorn_top, Game.ClientW2() + x, Game.ClientH2() + y);
		}
		// Resetting rotation and color keeps later draws unaffected.
		batch.Rotate(0);
		batch.SetWhiteColor();
	}
	/**
	 * Reset when a race or part is picked, so the pulsing marker restarts from its base scale.
	 */
	private float left_timer = 0;
	private float right_timer = 0;
	/**
	 * Pulses the selection marker between scale 0.6 and 1.4 via SmoothSin(4 * timer) * 0.4.
	 */
	private void DrawCurrent(Batch batch, float delta, float x, float y, float timer)
	{
		batch.DrawRegionCentered(current, x, y, 1.0f + TripleMath.SmoothSin(4.0f * timer) * 0.4f, false);
	}
	/**
	 * Drawn last in Draw, so the pink overlay at alpha fadfer covers the whole screen.
	 */
	private void DrawFader(Batch batch, float delta)
	{
		batch.SetColor(1, 0.41f, 0.71f, fadfer);
		batch.DrawRegionFullScreen(empty);
		batch.SetWhiteColor();
	}
	private void UpdateTimers(Batch batch, float delta)
	{
		timer	+= delta;

		if (STATE == CreateState.FadeIn)
		{
			if (fadfer > 0)
			{
				// Fade-in decays geometrically rather than linearly; at delta 0.016 the value is
				// divided by 1.064 each frame.
				fadfer /= (delta * 4.0f + 1.0f);
				if (fadfer <= 0)
				{
					fadfer = 0;
					STATE = WANT_STATE;
				}
			}
		}
		else
		{
			if (STATE == CreateState.FadeOut)
			{
				if (fadfer < 1.0f)
				{
					// Fade-out is linear at 4 per second, so from 0 it reaches 1 in 0.25 s.
					fadfer += delta * 4.0f;
					if (fadfer >= 1.0f)
					{
						fadfer = 1.0f;
						batch.End();
						batch.ClearColor(1, 0.41f, 0.71f);
						// Any target other than ToMainMenu means the player confirmed, so the age
						// is reset and saved and the whole character is saved before GameScene
						// opens.
						if (WANT_STATE == CreateState.ToMainMenu) Game.SetScene(new MenuScene(game));
						else
						{
							Game.AGE = 0;
							Game.SaveInt("AGE",		Game.AGE); 
							SaveGame();
							Game.SetScene(new GameScene(game));
						}
					}
				}
			}
		}
	}
	/**
	 * Writes race and appearance as integers: slider columns are halved (300 becomes 150), and
	 * contrasts and channels are scaled by 255 and truncated (0.5 becomes 127).
	 */
	private void SaveGame()
	{
		Game.SaveInt("RACE", Game.RACE);
		Game.SaveBoolean("NEW", false);
		Game.NEW = false;
		
		Game.SaveInt("SKIN_RGB",	(int)(Game.SKIN_RGB / 2.0f));
		Game.SaveInt("HAIR_RGB",	(int)(Game.HAIR_RGB / 2.0f));
		Game.SaveInt("EYE_RGB",		(int)(Game.EYE_RGB / 2.0f));

		Game.SaveInt("SKIN_CONTRAST",	(int)(Game.SKIN_CONTRAST * 255.0f));
		Game.SaveInt("HAIR_CONTRAST",	(int)(Game.HAIR_CONTRAST * 255.0f));
		Game.SaveInt("EYE_CONTRAST",	(int)(Game.EYE_CONTRAST * 255.0f));		
		
		Game.SaveInt("SKIN_R",	(int)(Game.SKIN_R * 255.0f));
		Game.SaveInt("SKIN_G",	(int)(Game.SKIN_G * 255.0f));
		Game.SaveInt("SKIN_B",	(int)(Game.SKIN_B * 255.0f));

		Game.SaveInt("HAIR_R",	(int)(Game.HAIR_R * 255.0f));
		Game.SaveInt("HAIR_G",	(int)(Game.HAIR_G * 255.0f));
		Game.SaveInt("HAIR_B",	(int)(Game.HAIR_B * 255.0f));

		Game.SaveInt("EYE_R",	(int)(Game.EYE_R * 255.0f));
		Game.SaveInt("EYE_G",	(int)(Game.EYE_G * 255.0f));
		Game.SaveInt("EYE_B",	(int)(Game.EYE_B * 255.0f));
	}
	private Button yes;
	private Button no;
	private float timer;
	private Region body;
	private Region hair_back;
	private Region hair_top;
	private Region pampers;
	private Region eyes_back;
	private Region eyes_color;
	private Region eyes_front;
	private Region wings;
	private Region unicorn_top;


	/**
	 * Seconds left before the on-screen keyboard closes itself for lack of key presses.
	 */
	private float keyboard_timer;
	/**
	 * Whether a touch was down on the previous frame, so Draw can spot a release.
	 */
	private boolean prevtouch;
	/**
	 * True while the start-confirmation dialog is open; most other input is ignored meanwhile.
	 */
	private boolean isasking = false;
	private Font font,fontrus;
	private Game				game;
	/**
	 * Only queues assets for loading; they are fetched in Init once loading completes. The player
	 * name is cleared here.
	 */
	public CreateCharacterScene(Game game)
	{
		this.game = game;
		Assets()
			.PreloadAtlas("create")
			.PreloadAtlas("createpony");
		Assets()
			.PreloadSound("click");
		Assets()
			.PreloadFont("pony")
			.PreloadFont("pony2rus");
		Assets()
			.PreloadAtlas("ponygame");

		keyboard = new Keyboard(Assets());
		Game.NAME = "";
	}
	@Override public void Menu()
	{
	}
	@Override public void Back()
	{
	}

	
	private CreateState WANT_STATE	= CreateState.Creation;
	
	/**
	 * Column in the hsv strip, 0..511, used as the pixel x to sample.
	 */
	private float selector_rgb = 0;
	/**
	 * Contrast slider position in 0..1; 0.5 leaves the sampled hue unchanged.
	 */
	private float selector_contrast = 0;
	private float R = 1.0f;
	private float G = 1.0f;
	private float B = 1.0f;
	private CurrentCreation	creation = CurrentCreation.Skin;
	/**
	 * Shown while assets load: a pink screen with the loading image for the current language.
	 */
	@Override public void Loading(Batch batch, int percent)
	{
		batch.ClearColor(1.0f, 0.41f, 0.71f);
		batch.Begin();
		if (game.load	!= null && Game.ENGLISH) batch.DrawRegionCentered(game.load, Game.ClientW2(), Game.ClientH2());
		if (game.loadrus!= null && !Game.ENGLISH)batch.DrawRegionCentered(game.loadrus,Game.ClientW2(), Game.ClientH2());
		batch.End();
	
	}
	@Override public void Draw(Batch batch, float delta)
	{
		// Steps the physics world with 12 velocity and 12 position iterations per frame.
		world.step(delta, 12, 12);

		left_timer += delta;
		right_timer += delta;
		batch.ClearColor(1, 0.7f, 1);
		batch.Begin		();
		// Zooms from 0.8 up to 1.0 as the fade-in clears, and the title slides down from 200 px
		// above its place.
		batch.Zoom(1.0f - fadfer * 0.2f);
		
		batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2());
		
			batch.DrawRegionCentered(create, Game.ClientW2(), create.H2() + 0 - fadfer * 200);

			// The right-hand marker sits on the current race button and the left-hand one on the
			// part being edited; the offsets match the button layout built in Init.
			if (Game.RACE == 0) DrawCurrent(batch, delta, Game.ClientW2() + 370, Game.ClientH2() - 140, right_timer);
			if (Game.RACE == 1) DrawCurrent(batch, delta, Game.ClientW2() + 380, Game.ClientH2(), right_timer);
			if (Game.RACE == 2) DrawCurrent(batch, delta, Game.ClientW2() + 370, Game.ClientH2() + 140, right_timer);
	
			if (creation == CurrentCreation.Skin)	DrawCurrent(batch, delta, Game.ClientW2() - 380 + 10, Game.ClientH2() - 140, left_timer);
			if (creation == CurrentCreation.Hair)	DrawCurrent(batch, delta, Game.ClientW2() - 380, Game.ClientH2() + 2, left_timer);
			if (creation == CurrentCreation.Eyes)	DrawCurrent(batch, delta, Game.ClientW2() - 370, Game.ClientH2() + 140, left_timer);

			// The touch x is mapped onto the 0..511 strip; a touch at the screen center gives 256.
			if (Touch.IsRectangleTouched(Game.ClientW2() - 256, Game.ClientH2() + 160,  511, 40) > -1 && !isasking && !keyboard.IsVisible())
			{
				selector_rgb = Touch.X() - Game.ClientW2() + 256.0f;
				SaveRGB();

				if (creation == CurrentCreation.Hair) LoadHairColor();
				if (creation == CurrentCreation.Skin) LoadSkinColor();
				if (creation == CurrentCreation.Eyes) LoadEyesColor();
			}
			if (Touch.IsRectangleTouched(Game.ClientW2() - 256, Game.ClientH2() + 230, 511, 40) > -1 && !isasking && !keyboard.IsVisible())
			{
				// The same mapping divided by 512 gives contrast; a touch 128 px right of center
				// gives 384 / 512 = 0.75.
				selector_contrast = (Touch.X() - Game.ClientW2() + 256.0f) / 512.0f;
				SaveRGB();

				if (creation == CurrentCreation.Hair) LoadHairColor();
				if (creation == CurrentCreation.Skin) LoadSkinColor();
				if (creation == CurrentCreation.Eyes) LoadEyesColor();
			}
			
			
			skin.Draw(batch);
			hair.Draw(batch);
			eye.Draw(batch);
			rase.Draw(batch);
			wing.Draw(batch);
			unicorn.Draw(batch);
				
			batch.DrawRegionCentered(rgb, Game.ClientW2(), Game.ClientH2() + 180 + fadfer * 100);

			batch.DrawRegionCentered(contrast, Game.ClientW2(), Game.ClientH2() + 240 + fadfer * 150);

			batch.SetColor(R, G, B, 1);
			batch.SetWhiteColor();
			
			batch.DrawRegionCentered(selector, Game.ClientW2() - 256 + selector_rgb, Game.ClientH2() + 180 + fadfer * 100);
			batch.DrawRegionCentered(selector, Game.ClientW2() - 256 + selector_contrast * 512, Game.ClientH2() + 240 + fadfer * 150);

		back.Draw(batch);
		play.Draw(batch);

		// Every control checks the dialog and keyboard flags so that taps meant for an overlay do
		// not reach the screen behind it.
		if (back.IsClicked() && !isasking && !keyboard.IsVisible())
		{
			Game.Play(click);
			STATE = CreateState.FadeOut;
			WANT_STATE = CreateState.ToMainMenu;
		}
		if (skin.IsClicked() && !isasking && !keyboard.IsVisible())
		{
			Game.Play(click);

			if (creation != CurrentCreation.Skin)
			{
				left_timer = 0;
				SaveRGB();
			}

			creation = CurrentCreation.Skin;
			ChangeSelectors();
		}
		if (hair.IsClicked() && !isasking && !keyboard.IsVisible())
		{
			Game.Play(click);
			
			if (creation != CurrentCreation.Hair)
			{
				left_timer = 0;
				SaveRGB();
			}

			creation = CurrentCreation.Hair;
			ChangeSelectors();
		}
		if (eye.IsClicked() && !isasking && !keyboard.IsVisible())
		{
			Game.Play(click);
			
			if (creation != CurrentCreation.Eyes)
			{
				left_timer = 0;
				SaveRGB();
			}
			
			creation = CurrentCreation.Eyes;
			ChangeSelectors();
		}
		if (rase.IsClicked() && !isasking && !keyboard.IsVisible())
		{
			Game.Play(click);
			if (Game.RACE != 0)
			{
				Game.RACE = 0;
				right_timer = 0;
			}
		}
		if (wing.IsClicked() && !isasking && !keyboard.IsVisible())
		{
			Game.Play(click);
			if (Game.RACE != 1)
			{
				Game.RACE = 1;
				right_timer = 0;
			}
		}
		if (unicorn.IsClicked() && !isasking && !keyboard.IsVisible())
		{
			Game.Play(click);
			if (Game.RACE != 2)
			{
				Game.RACE = 2;
				right_timer = 0;
			}
		}
		// Play only opens the confirmation dialog; the scene changes after "yes".
		if (play.IsClicked() && !isasking && !keyboard.IsVisible())
		{
			Game.Play(click);
			isasking = true;
		}

		// The pony is drawn larger than the UI and shares the same fade-driven zoom-in.
		batch.Zoom(1.5f - fadfer * 0.2f);
		float k = (float)Game.DeviceH() / Game.GameH();
		pony.Draw(batch, delta, -Game.ClientW2() + 100, 650 - Game.ClientH2());
		batch.Zoom(1.0f);

		// The dialog is hidden once fading out, so it cannot be clicked twice.
		if (isasking) if (STATE != CreateState.FadeOut)
		{
				batch.SetColor(1, 1, 1, 0.5f);
				batch.DrawRegionFullScreen(empty);

				batch.SetColor(0.8f, 0.3f, 0.7f, 0.7f);
				batch.DrawRegionInRectangle(empty, 0, Game.ClientH2() - 150, Game.ClientW(), 300);

				batch.SetWhiteColor();
				if (Game.ENGLISH)	batch.DrawTextCentered(font, "Are you sure want to start?",		Game.ClientW2() - 100, Game.ClientH2() - 150, -40);
				else	batch.DrawTextCentered(fontrus, "Начать игру?", Game.ClientW2(), Game.ClientH2() - 150, -36);
				batch.SetColor(1, 1, 1, 1);
				yes.Draw(batch);
				no.Draw(batch);
				
				if (no.IsClicked() && STATE != CreateState.FadeOut)
				{
					Game.Play(click);
					isasking = false;
				}
				if (yes.IsClicked() && STATE != CreateState.FadeOut)
				{
					Game.Play(click);

					// An empty name is replaced by a default word in the current language before
					// saving, and the language of the name is saved with it.
					if (Game.NAME.equals(""))
					{
						if (Game.ENGLISH) Game.NAME = "NAME";
						else Game.NAME = "ИМЯ";
					}

					Game.SaveString("NAME", Game.NAME);
					if (Game.ENGLISH)
					{
						Game.SaveBoolean("ENGLISH_NAME", true);
						Game.ENGLISH_NAME = true;
					}
					else
					{
						Game.SaveBoolean("ENGLISH_NAME", false);
						Game.ENGLISH_NAME = false;
					}
					
					STATE = CreateState.FadeOut;
					WANT_STATE = CreateState.ToGame;
				}
		}

		if (keyboard.IsVisible())
		{
			batch.SetColor(1, 1, 1, 0.5f);
			batch.DrawRegionFullScreen(empty);
		}

		batch.SetWhiteColor();

		name_button.Draw(batch);
		if (Game.NAME.equals(""))
		{
			if (Game.ENGLISH) batch.DrawTextCentered(keyboard.font_eng, "NAME", Game.ClientW2(), 70, -40);
			else batch.DrawTextCentered(keyboard.font_rus, "ИМЯ",		Game.ClientW2(), 70, -40);
		}
		else
		{
			if (Game.ENGLISH) batch.DrawTextCentered(keyboard.font_eng, Game.NAME, Game.ClientW2(),	70, -40);
			else batch.DrawTextCentered(keyboard.font_rus,				Game.NAME, Game.ClientW2(),	70, -40);
		}
			// The name plate toggles the keyboard. Opening it clears prevtouch so the release
			// check below cannot close it in the same frame, and gives it 6 seconds.
			if (name_button.IsClicked())
			{
				if (!keyboard.IsVisible())
				{
					Game.Play(click);
					keyboard.SetVisible(true);
					prevtouch = false;
					keyboard_timer = 6.0f;
				}
				else keyboard.SetVisible(false);
			}
		
		batch.SetWhiteColor();
		Key key = keyboard.Draw(batch, delta); 
		// With no key pressed, the keyboard closes when a touch that was down last frame is
		// released or after 6 idle seconds.
		if (key == null)
		{
			if (!Touch.IsTouched() && prevtouch) keyboard.SetVisible(false);
			keyboard_timer -= delta;
			if (keyboard_timer <= 0)
			{
				keyboard.SetVisible(false);
			}
		}
		else
		{
			// Each key press restarts the 6-second countdown; delete removes the last character if
			// there is one, and letters are appended only while the name is under 14 characters.
			keyboard_timer = 6.0f;
			if (key.IsDelete())
			{
				if (!Game.NAME.equals("")) Game.NAME = Game.NAME.substring(0, Game.NAME.length() - 1);
			}
			else if (Game.NAME.length() < 14)	Game.NAME = Game.NAME.concat(key.GetLetter());
		}
		
		batch.Zoom(1.0f);
		DrawFader(batch, delta);
		batch.End();
		// Runs after drawing, so a scene change triggered by the fade happens at the end of the
		// frame.
		UpdateTimers(batch, delta);
		

		// Recorded last so the next frame can compare against this frame's touch.
		prevtouch = Touch.IsTouched();
	}
	@Override public void Init(TripleManager assets)
	{		
		Atlas atlas = assets.GetAtlas("create");
			panel			= atlas.GetRegionByName("create_plane");
			empty			= atlas.GetRegionByName("empty");
			if (Game.ENGLISH)
			create			= atlas.GetRegionByName("createapony");
			else create	= atlas.GetRegionByName("createaponyrus");
		
			// Part buttons are stacked 140 px apart, 380 px left of center, and race buttons 380
			// px right of center; DrawCurrent uses matching offsets.
			int xf = 380;
			int yf = 140;
			skin			= new Button(Game.ClientW2() - xf - 65,		Game.ClientH2()-75 -yf,	atlas.GetRegionByName("skin_1"),	atlas.GetRegionByName("skin_2"));
			hair			= new Button(Game.ClientW2() - xf - 75,		Game.ClientH2()-75,			atlas.GetRegionByName("hair_1"),	atlas.GetRegionByName("hair_2"));
			eye				= new Button(Game.ClientW2() - xf - 65,		Game.ClientH2()-75+yf,	atlas.GetRegionByName("eye_1"),	atlas.GetRegionByName("eye_2"));

			rase			= new Button(Game.ClientW2() + xf - 85,		Game.ClientH2()-75 - yf,	atlas.GetRegionByName("pony_1"),	atlas.GetRegionByName("pony_2"));
			wing			= new Button(Game.ClientW2() + xf - 75,		Game.ClientH2()-75,			atlas.GetRegionByName("wing_1"),	atlas.GetRegionByName("wing_2"));
			unicorn			= new Button(Game.ClientW2() + xf - 85,		Game.ClientH2()-75+yf,	atlas.GetRegionByName("unicorn_1"),	atlas.GetRegionByName("unicorn_2"));

			
			click			= assets.GetSound("click");
			
			rgb				= atlas.GetRegionByName("colormixer_1");
			contrast		= atlas.GetRegionByName("contrastmixer_1");
			selector		= atlas.GetRegionByName("selector");
			current			= atlas.GetRegionByName("current");


			// prepare() must run before consumePixmap() for the pixel data to be available to the
			// color loaders.
			hsv				= new Texture("hsv.png");
			hsv.getTextureData().prepare();
			pixmap			= hsv.getTextureData().consumePixmap();

			back			= new Button(20, Game.ClientH() - 117, atlas.GetRegionByName("back_1"), atlas.GetRegionByName("back_2"));
			play			= new Button(Game.ClientW() - 143, Game.ClientH() - 136,  atlas.GetRegionByName("play_1"), atlas.GetRegionByName("play_2"));
			
			Atlas ponyatlas = assets.GetAtlas("createpony");
			body			= ponyatlas.GetRegionByName("body");
			hair_back		= ponyatlas.GetRegionByName("hair_back");
			wings			= ponyatlas.GetRegionByName("wings");
			unicorn_top		= ponyatlas.GetRegionByName("unicorn");

			pampers			= ponyatlas.GetRegionByName("pampers");
			eyes_back		= ponyatlas.GetRegionByName("eye_white");
			eyes_color		= ponyatlas.GetRegionByName("eye_color");
			eyes_front		= ponyatlas.GetRegionByName("eye_front");
			hair_top		= ponyatlas.GetRegionByName("hair_top");

			font			= assets.GetFont("pony");

			name_button		= new Button(Game.ClientW2() - 346, 100, atlas.GetRegionByName("name_plane"));

			keyboard.Init(assets);


			if (Game.ENGLISH)
			{
				yes = new Button(Game.ClientW2() - 300, Game.ClientH2(), atlas.GetRegionByName("yes_1"), atlas.GetRegionByName("yes_2"));
				no = new Button(Game.ClientW2() + 100, Game.ClientH2(), atlas.GetRegionByName("no_1"), atlas.GetRegionByName("no_2"));
			}
			else
			{
				yes = new Button(Game.ClientW2() - 300, Game.ClientH2(), atlas.GetRegionByName("yesrus_1"), atlas.GetRegionByName("yesrus_2"));
				no = new Button(Game.ClientW2() + 100, Game.ClientH2(), atlas.GetRegionByName("norus_1"), atlas.GetRegionByName("norus_2"));
			}

			// Passes through eyes, then hair, then skin so each part's tint is computed from its
			// stored slider values; skin is left as the part being edited.
			creation = CurrentCreation.Eyes;
			ChangeSelectors();
			LoadEyesColor();
			creation = CurrentCreation.Hair;
			ChangeSelectors();
			LoadHairColor();
			ChangeSelectors();
			creation = CurrentCreation.Skin;
			ChangeSelectors();
			LoadSkinColor();

			
			// Gravity is 8 along +y.
			world = new World(new Vector2(0, 8), true);

			pony = new Pony(null, world, 100, 610, true, true, this);
				// AGE is set before pony.Init runs; UpdateTimers resets it to 0 before entering
				// the game.
				Game.AGE = 2;
					pony.Init(assets);

			fontrus			= assets.GetFont("pony2rus");

			filter = new Filter();
			filter.categoryBits = 2;
			filter.maskBits = 1;

			box = new PolygonShape();
			circle = new CircleShape();
			fixturedef = new FixtureDef();
			bodydef = new BodyDef();
			bodydef.type = BodyDef.BodyType.DynamicBody;


			// Two vertical walls at x 0 and 4680, each 1180 px tall around y 585, plus two 5000 px
			// floors/ceilings at y 680 and 20, all static.
			AddBlock(null, 0, 585, 10, 1180, false, 0, ContactType.Wall_V);
			AddBlock(null, 4680, 585, 10, 1180, false, 0, ContactType.Wall_V);

			AddBlock(null, 2500, 680, 5000, 10, false, 0, ContactType.Wall_H);
			AddBlock(null, 2500, 20, 5000, 10, false, 0, ContactType.Wall_H);


	}
}
