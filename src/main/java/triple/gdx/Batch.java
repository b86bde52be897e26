/*
 * Wraps a libGDX SpriteBatch to draw texture regions and bitmap-font text, with helpers for
 * flipping, scaling, centring and rotating about an origin. Zoom, Translate and Rotate change an
 * OrthographicCamera given through SetCamera and then push its combined matrix into the batch, so
 * SetCamera must come first. Blend presets map to GL source and destination factor pairs. The
 * colour setters premultiply RGB by alpha to suit the default ONE, ONE_MINUS_SRC_ALPHA blend.
 * Translation, angle, alpha and the drawing flag are static, so every instance shares them.
 */
package triple.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

public class Batch {

	/**
	 * Integer codes for SetBlendingMode(int); any other value leaves the current blend function
	 * unchanged.
	 */
	public static final int BLENDMODE_NORMAL = 0;
	public static final int BLENDMODE_ADDITIVE = 1;
	public static final int BLENDMODE_MULTIPLY = 2;
	public static final int BLENDMODE_SATURATE = 3;
	public static final int BLENDMODE_NEGATIVE_SHADOW = 4;
	public static final int BLENDMODE_MASK = 5;
	public static final int BLENDMODE_LIGHTMAP = 6;
	public static final int BLENDMODE_NEGATIVE_MASK = 7;
	public static final int BLENDMODE_BURN = 8;
	public static final int BLENDMODE_SATURATED_LIGHTMAP = 9;
	public static final int BLENDMODE_BLACK_LIGHTMAP = 10;

	/**
	 * GL20 blend factors under local names, for callers of SetBlendFunction.
	 */
	public static final int BLEND_ZERO = GL20.GL_ZERO;
	public static final int BLEND_ONE = GL20.GL_ONE;
	public static final int BLEND_SRC_COLOR = GL20.GL_SRC_COLOR;
	public static final int BLEND_ONE_MINUS_SRC_COLOR = GL20.GL_ONE_MINUS_SRC_COLOR;
	public static final int BLEND_SRC_ALPHA = GL20.GL_SRC_ALPHA;
	public static final int BLEND_ONE_MINUS_SRC_ALPHA = GL20.GL_ONE_MINUS_SRC_ALPHA;
	public static final int BLEND_DST_ALPHA = GL20.GL_DST_ALPHA;
	public static final int BLEND_ONE_MINUS_DST_ALPHA = GL20.GL_ONE_MINUS_DST_ALPHA;
	public static final int BLEND_DST_COLOR = GL20.GL_DST_COLOR;
	public static final int BLEND_ONE_MINUS_DST_COLOR = GL20.GL_ONE_MINUS_DST_COLOR;
	public static final int BLEND_SRC_ALPHA_SATURATE = GL20.GL_SRC_ALPHA_SATURATE;

	public SpriteBatch spritebatch;
	/**
	 * Static, so Delta() returns one value shared by all instances; this class only reads it.
	 */
	protected static float delta = 0;
	/**
	 * Last angle passed to Rotate, returned by GetRotation.
	 */
	private static float angle = 0;
	/**
	 * Holds the negation of the last position passed to Translate, so Translate can undo the
	 * previous offset and GetPosX/GetPosY can negate it back.
	 */
	private static float translatex = 0;
	private static float translatey = 0;
	/**
	 * Alpha from the last colour setter; DrawTextLeftColored reuses it, so inline colour tags keep
	 * the current transparency.
	 */
	private static float alpha = 1;
	/**
	 * Static, so once any instance has called Begin, Begin on every instance is skipped until some
	 * instance calls End.
	 */
	private static boolean isdrawing = false;

	/**
	 * Null until SetCamera; GetZoom, Zoom, Translate and Rotate dereference it.
	 */
	private OrthographicCamera camera;

	public void SetCamera(OrthographicCamera cam) {
		camera = cam;
	}

	public static float Delta() {
		return delta;
	}

	public OrthographicCamera GetCamera() {
		return camera;
	}

	/**
	 * Undoes Zoom's mapping: Zoom(1.5) stores camera.zoom 0.5, and this returns 2 - 0.5 = 1.5.
	 */
	public float GetZoom() {
		return 2 - camera.zoom;
	}

	public float GetPosX() {
		return -translatex;
	}

	public float GetPosY() {
		return -translatey;
	}

	public float GetRotation() {
		return angle;
	}

	/**
	 * Reads SpriteBatch's maxSpritesInBatch statistic, which libGDX updates as it renders; it is
	 * not the capacity given to the constructor.
	 */
	public int GetMaxSprites() {
		return spritebatch.maxSpritesInBatch;
	}

	public void SetMaxSprites(int maxsprites) {
		spritebatch.maxSpritesInBatch = maxsprites;
	}

	/**
	 * size is the SpriteBatch capacity in sprites; normal blending is set at once because the
	 * colour setters premultiply alpha.
	 */
	public Batch(int size) {
		spritebatch = new SpriteBatch(size);
		SetBlendingMode(BLENDMODE_NORMAL);
	}
	
	/**
	 * Returns the stored, premultiplied component: after SetColor(1,0,0,0.5), R() gives 0.5.
	 */
	public float R() { return spritebatch.getColor().r; }
	
	public float G() { return spritebatch.getColor().g; }
	
	public float B() { return spritebatch.getColor().b; }
	
	public float A() { return spritebatch.getColor().a; }

	/**
	 * Scratch buffer for the three integers parsed from a colour tag.
	 */
	private int[] color = new int[3];
	
	/**
	 * A field rather than a local; the text methods share it, and DrawTextLeftColored moves it
	 * past each tag.
	 */
	private int i;
	/**
	 * Characters with no glyph are skipped without advancing. Spaces advance by glyph width alone,
	 * other glyphs by width plus spacing: with width 8 and spacing 2, the second glyph starts at
	 * x+10.
	 */
	public void DrawTextLeft(Font font, CharSequence text, float x, float y, float spacing) {
		int t = text.length();
		for (i=0; i<t; i++) {
			Region glyph = font.GetChar(text.charAt(i));
			if (glyph != null) {
				spritebatch.draw(glyph.textureregion, x, y);
				if (font.IsSpace(text.charAt(i))) x += glyph.W();
				else x += glyph.W() + spacing;
			}
		}
	}
	
	/**
	 * Both width and spacing are multiplied by sx: with width 8, spacing 2 and sx 2, the second
	 * glyph starts at x+20.
	 */
	public void DrawTextLeft(Font font, CharSequence text, float x, float y, float spacing, float sx, float sy) {
		int t = text.length();
		for (i=0; i<t; i++) {
			Region glyph = font.GetChar(text.charAt(i));
			if (glyph != null) {
				DrawRegion(glyph, x, y, sx, sy);
				if (font.IsSpace(text.charAt(i))) x += glyph.W()*sx;
				else x += glyph.W()*sx + spacing*sx;
			}
		}
	}

	// Inline colour tags have the form {r,g,b} with integer components 0-255.
	public void DrawTextLeftColored(Font font, String text, float x, float y, float spacing) {
		int t = text.length();
		for (i=0; i<t; i++) {
			// Parses "{r,g,b}" by searching for the commas and the closing brace. For
			// "{255,0,0}A", end is 4, 6 and then 8, giving 255, 0 and 0, and pos becomes 9, so 'A'
			// is drawn in red. A missing separator makes indexOf return -1 and substring throw,
			// and a non-numeric part throws NumberFormatException.
			if (String.valueOf(text.charAt(i)).equals("{")) {
				int pos = (i+1);
				for (int j=0; j<3; j++) {
					String value;
					int end;
					if (j < 2)  end = text.indexOf(",", pos);
					else end = text.indexOf("}", pos);
					value = text.substring(pos, end);
					color[j] = Integer.parseInt(value);
					pos = end+1;
				}
				// Colour stays in effect for the rest of the string and after this method returns.
				SetIntColor(color[0], color[1], color[2], alpha);
				// pos is the index just past '}', and the character there is drawn in this same
				// pass. If the tag ends the string, i equals t and the guard below skips drawing.
				i = pos;
			}
			if (i < t) {
				Region glyph = font.GetChar(text.charAt(i));
				if (glyph != null) {
					spritebatch.draw(glyph.textureregion, x, y);
					if (font.IsSpace(text.charAt(i))) x += glyph.W();
					else x += glyph.W() + spacing;
				}	
			}

		}
	}

	/**
	 * Moves the start left by the width from MeasureText less one spacing; the Colored variants
	 * pass true to MeasureText, so it can treat tags differently.
	 */
	public void DrawTextRight(Font font, String text, float x, float y, float spacing) {
		float fix = font.MeasureText(text, spacing, false) - spacing;
		DrawTextLeft(font, text, (x-fix), y, spacing);
	}

	public void DrawTextRightColored(Font font, String text, float x, float y, float spacing) {
		float fix = font.MeasureText(text, spacing, true) - spacing;
		DrawTextLeftColored(font, text, (x-fix), y, spacing);
	}

	/**
	 * Halves the same quantity: a measured width of 42 with spacing 2 starts the text at x-20.
	 */
	public void DrawTextCentered(Font font, String text, float x, float y, float spacing) {
		float fix = font.MeasureText(text, spacing, false)/2 - spacing/2;
		DrawTextLeft(font, text, (x-fix), y, spacing);
	}

	public void DrawTextCenteredColored(Font font, String text, float x, float y, float spacing) {
		float fix = font.MeasureText(text, spacing, true)/2 - spacing/2;
		DrawTextLeftColored(font, text, (x-fix), y, spacing);
	}

	/**
	 * Stretches from (0,0) to the client size in the current projection's coordinates, so a
	 * translated or zoomed camera moves it.
	 */
	public void DrawRegionFullScreen(Region tex) {
		if (tex != null) DrawRegionInRectangle(tex, 0, 0, TripleGame.ClientW(), TripleGame.ClientH());
	}
	
	/**
	 * Clears only depth; colour contents are kept.
	 */
	public void ClearDepthBuffer() {
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
	}
	
	/**
	 * Maps zoom to 2 - zoom, so 1 leaves the view unchanged and larger values shrink camera.zoom;
	 * 2 or more gives zero or a negative zoom. update() must run first because combined is
	 * recomputed only there.
	 */
	public void Zoom(float zoom) {
		camera.zoom = 2 - zoom;
		camera.update();
		Batch.this.SetProjectionMatrix(camera.combined);
	}

	/**
	 * The offset is absolute, not cumulative: the old offset is undone before the new one is
	 * applied. Translate(10,0) and then Translate(30,0) leaves the camera at -30, not -40, and
	 * GetPosX returns 30.
	 */
	public void Translate(float x, float y) {
		camera.translate(-translatex, -translatey);
		translatex = -x; translatey = -y;
		camera.translate(translatex, translatey);
		camera.update();
		Batch.this.SetProjectionMatrix(camera.combined);
	}

	/**
	 * Rotates, bakes the rotation into combined with update(), then rotates back, so the camera's
	 * own direction stays unrotated and calls do not accumulate. A later Zoom or Translate calls
	 * update() again and rebuilds combined without the rotation, so Rotate must follow them.
	 */
	public void Rotate(float a) {
		camera.rotate(-a);
		angle = a;
		camera.update();
		camera.rotate(a);
		Batch.this.SetProjectionMatrix(camera.combined);
	}



	public void SetBlendFunction(int SRC, int DEST) {
		spritebatch.setBlendFunction(SRC, DEST);
	}

	/**
	 * With blending disabled, the factors are ignored and sprites overwrite the target.
	 */
	public void SetBlending(boolean enable) {
		if (enable) spritebatch.enableBlending();
		else spritebatch.disableBlending();
	}

	/**
	 * Same factor pairs as the int overload; a null or unmatched mode changes nothing. Additive
	 * and Burn use identical factors.
	 */
	public void SetBlendingMode(BlendMode mode) {
		if (mode == BlendMode.Normal) {
			// ONE, not SRC_ALPHA, for source because the colour setters already multiply RGB by
			// alpha.
			SetBlendFunction(BLEND_ONE, BLEND_ONE_MINUS_SRC_ALPHA);
		}	else if (mode == BlendMode.Additive) {
			SetBlendFunction(BLEND_SRC_ALPHA, BLEND_DST_ALPHA);
		}	else if (mode == BlendMode.Multiply) {
			SetBlendFunction(BLEND_DST_COLOR, BLEND_ZERO);
		}	else if (mode == BlendMode.Saturate) {
			SetBlendFunction(BLEND_SRC_COLOR, BLEND_ONE);
		} else if (mode == BlendMode.NegativeShadow) {
			SetBlendFunction(BLEND_DST_COLOR, BLEND_ONE_MINUS_DST_ALPHA);
		} else if (mode == BlendMode.Mask) {
			SetBlendFunction(BLEND_ZERO, BLEND_ONE_MINUS_SRC_ALPHA);
		} else if (mode == BlendMode.LightMap) {
			SetBlendFunction(BLEND_SRC_ALPHA, BLEND_ONE_MINUS_SRC_ALPHA);
		} else if (mode == BlendMode.NegativeMask) {
			SetBlendFunction(BLEND_ONE, BLEND_SRC_COLOR);
		} else if (mode == BlendMode.Burn) {
			SetBlendFunction(BLEND_SRC_ALPHA, BLEND_DST_ALPHA);
		} else if (mode == BlendMode.SaturatedLightMap) {
			SetBlendFunction(BLEND_DST_COLOR, BLEND_SRC_COLOR);
		} else if (mode == BlendMode.BlackLightMap) {
			SetBlendFunction(BLEND_DST_COLOR, BLEND_DST_ALPHA);
		}
	}

	public void SetBlendingMode(int mode) {
		if (mode == BLENDMODE_NORMAL) {
			SetBlendFunction(BLEND_ONE, BLEND_ONE_MINUS_SRC_ALPHA);
		}	else if (mode == BLENDMODE_ADDITIVE) {
			SetBlendFunction(BLEND_SRC_ALPHA, BLEND_DST_ALPHA);
		}	else if (mode == BLENDMODE_MULTIPLY) {
			SetBlendFunction(BLEND_DST_COLOR, BLEND_ZERO);
		}	else if (mode == BLENDMODE_SATURATE) {
			SetBlendFunction(BLEND_SRC_COLOR, BLEND_ONE);
		} else if (mode == BLENDMODE_NEGATIVE_SHADOW) {
			SetBlendFunction(BLEND_DST_COLOR, BLEND_ONE_MINUS_DST_ALPHA);
		} else if (mode == BLENDMODE_MASK) {
			SetBlendFunction(BLEND_ZERO, BLEND_ONE_MINUS_SRC_ALPHA);
		} else if (mode == BLENDMODE_LIGHTMAP) {
			SetBlendFunction(BLEND_SRC_ALPHA, BLEND_ONE_MINUS_SRC_ALPHA);
		} else if (mode == BLENDMODE_NEGATIVE_MASK) {
			SetBlendFunction(BLEND_ONE, BLEND_SRC_COLOR);
		} else if (mode == BLENDMODE_BURN) {
			SetBlendFunction(BLEND_SRC_ALPHA, BLEND_DST_ALPHA);
		} else if (mode == BLENDMODE_SATURATED_LIGHTMAP) {
			SetBlendFunction(BLEND_DST_COLOR, BLEND_SRC_COLOR);
		} else if (mode == BLENDMODE_BLACK_LIGHTMAP) {
			SetBlendFunction(BLEND_DST_COLOR, BLEND_DST_ALPHA);
		}
	}

	/**
	 * (x, y) is offset by W2()/H2(), and the same values serve as origin, so scale and rotation
	 * act about that point.
	 */
	public void DrawRegionCentered(Region region, float x, float y, float sx, float sy, float angle) {
		if (region != null) spritebatch.draw(region.textureregion, (x - region.W2()), (y - region.H2()), region.W2(), region.H2(), region.W(), region.H(), sx, sy, angle);
	}
	
	public void DrawRegionCentered(Region region, float x, float y, float angle) {
		if (region != null) spritebatch.draw(region.textureregion, (x - region.W2()), (y - region.H2()), region.W2(), region.H2(), region.W(), region.H(), 1, 1, angle);
	}
	
	public void DrawRegionCentered(Region region, float x, float y) {
		if (region != null) spritebatch.draw(region.textureregion, (x - region.W2()), (y - region.H2()), region.W2(), region.H2(), region.W(), region.H(), 1, 1, 0);
	}

	/**
	 * (px, py) is the point of the region placed at (x, y) and the pivot for scale and rotation.
	 */
	public void DrawRegion(Region region, float x, float y, float px, float py, float sx, float sy, float angle) {
		if (region != null) spritebatch.draw(region.textureregion, (x - px), (y - py), px, py, region.W(), region.H(), sx, sy, angle);
	}

	/**
	 * A negative width or height mirrors the quad. The start moves to the opposite side and the
	 * origin is negated, so the mirrored image covers the same area as the unflipped one.
	 */
	public void DrawRegionCentered(Region region, float x, float y, boolean flipx, boolean flipy) {
		if (region != null) {
			if (!flipx) {
				if (!flipy) {
					spritebatch.draw(region.textureregion, (x - region.W2()), (y - region.H2()), region.W2(), region.H2(), region.W(), region.H(), 1, 1, 0);
				} else {
					spritebatch.draw(region.textureregion, (x - region.W2()), (y + region.H2()), region.W2(), -region.H2(), region.W(), -region.H(), 1, 1, 0);
				}
			} else {
				if (!flipy) {
					spritebatch.draw(region.textureregion, (x + region.W2()), (y - region.H2()), -region.W2(), region.H2(), -region.W(), region.H(), 1, 1, 0);
				} else {
					spritebatch.draw(region.textureregion, (x + region.W2()), (y + region.H2()), -region.W2(), -region.H2(), -region.W(), -region.H(), 1, 1, 0);
				}
			}
		}
	}

	/**
	 * Origin is (0,0), so scaling grows from the start corner; the start is pre-offset by
	 * W2()*scale and H2()*scale. When flipped, it begins at the right side with a negative width.
	 */
	public void DrawRegionCentered(Region region, float x, float y, float scale, boolean flipx) {
		if (region != null) {
			if (!flipx) {
				spritebatch.draw(region.textureregion, (x - (region.W2() * scale)), (y - (region.H2() * scale)), 0, 0, region.W(), region.H(), scale, scale, 0);	
			} else {
				spritebatch.draw(region.textureregion, (x + (region.W2() * scale)), (y - (region.H2() * scale)), 0, 0, -region.W(), region.H(), scale, scale, 0);	
			}
		}
	}

	public void DrawRegion(Region region, float x, float y) {
		if (region != null) spritebatch.draw(region.textureregion, x, y);
	}

	public void DrawRegionInRectangle(Region region, float x, float y, float w, float h) {
		if (region != null) spritebatch.draw(region.textureregion, x, y, w, h);
	}

	/**
	 * With flipx, drawing starts at x+W() with a negative width, so it covers x to x+W(); with
	 * scale 1 and angle 0 the origin has no effect.
	 */
	public void DrawRegion(Region region, float x, float y, boolean flipx) {
		if (region != null) {
			if (flipx) spritebatch.draw(region.textureregion, (x + region.W()), y, region.W(), region.H(), -region.W(), region.H(), 1, 1, 0);
			else spritebatch.draw(region.textureregion, x, y);
		}
	}

	/**
	 * Scale is folded into width and height rather than the scale arguments, so the flip offsets
	 * use the scaled size.
	 */
	public void DrawRegion(Region region, float x, float y, float sx, float sy, boolean flipx, boolean flipy) {
		if (region != null) {
			if (flipx) {
				if (!flipy) spritebatch.draw(region.textureregion, (x + (region.W() * sx)), (y), region.W(), region.H(), -(region.W() * sx), (region.H() * sy), 1, 1, 0);
				else spritebatch.draw(region.textureregion, (x + (region.W() * sx)), (y + (region.H() * sy)), region.W(), region.H(), -(region.W() * sx), -(region.H() * sy), 1, 1, 0);
			} else {
				if (!flipy) spritebatch.draw(region.textureregion, x, y, region.W(), region.H(), (region.W() * sx), (region.H() * sy), 1, 1, 0);
				else spritebatch.draw(region.textureregion, x, (y + (region.H() * sy)), region.W(), region.H(), (region.W() * sx), -(region.H() * sy), 1, 1, 0);
			}
		}
	}

	public void DrawRegion(Region region, float x, float y, boolean flipx, boolean flipy) {
		if (region != null) {
			if (flipx) {
				if (!flipy) spritebatch.draw(region.textureregion, (x + region.W()), (y), region.W(), region.H(), -region.W(), region.H(), 1, 1, 0);
				else spritebatch.draw(region.textureregion, (x + region.W()), (y + region.H()), region.W(), region.H(), -region.W(), -region.H(), 1, 1, 0);
			} else {
				if (!flipy) spritebatch.draw(region.textureregion, x, y);
				else spritebatch.draw(region.textureregion, x, (y + region.H()), region.W(), region.H(), region.W(), -region.H(), 1, 1, 0);
			}
		}
	}

	public void DrawRegion(Region region, float x, float y, float sx, float sy) {
		if (region != null) spritebatch.draw(region.textureregion, x, y, region.W()*sx, region.H()*sy);
	}

	/**
	 * SetColor(1,0.5,0,0.5) sets the batch colour to (0.5,0.25,0,0.5).
	 */
	public void SetColor(float r, float g, float b, float a) {
		spritebatch.setColor((r*a), (g*a), (b*a), a);
		alpha = a;
	}

	public void SetWhiteColor() {
		spritebatch.setColor(1f, 1f, 1f, 1f);
		alpha = 1;
	}

	/**
	 * Components range 0-255: (255,128,0,1) becomes about (1,0.502,0,1). Float parameters keep
	 * r/255 from being integer division.
	 */
	public void SetIntColor(float r, float g, float b, float a) {
		spritebatch.setColor((r/255)*a, (g/255)*a, (b/255)*a, a);
		alpha = a;
	}

	/**
	 * Clears the colour buffer at once, with alpha fixed at 1.
	 */
	public void ClearColor(float r, float g, float b) {
		Gdx.gl.glClearColor(r, g, b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public void ClearIntColor(int r, int g, int b) {
		// 255f forces float division; r/255 on ints would give 0 for every value below 255.
		Gdx.gl.glClearColor((r/255f), (g/255f), (b/255f), 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public void SetProjectionMatrix(Matrix4 matrix) {
		spritebatch.setProjectionMatrix(matrix);
	}

	/**
	 * The static flag keeps a second Begin from reaching SpriteBatch.begin, which throws if it is
	 * already drawing.
	 */
	public void Begin() {
		if (!isdrawing) {
			isdrawing = true;
			spritebatch.begin();
		}
	}

	/**
	 * Sends pending sprites to the GPU now, for example before direct GL calls such as
	 * ClearDepthBuffer.
	 */
	public void Flush() {
		spritebatch.flush();
	}

	public void End() {
		if (isdrawing) {
			isdrawing = false;
			spritebatch.end();
		}
	}

	/**
	 * Pending sprites are flushed before the GL resources are released; nothing may be drawn
	 * through this Batch afterwards.
	 */
	public void Dispose() {
		spritebatch.flush();
		spritebatch.dispose();
	}
}
