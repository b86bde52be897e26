/*
 * Runs the accessory shop screen as two paged carousels, one for head items (the face list) and
 * one for body items, each showing three items per page with the neighbouring pages drawn off to
 * the sides. Draw is called each frame and both renders the rows and polls their buttons. A click
 * on an item column goes to TryToBuyItem, which either spends Game.COINS or, if the item is
 * already owned, passes it to UseItem to equip or unequip it. Ownership and the equipped choice
 * live in static Game fields and are saved with Game.SaveInt and Game.SaveBoolean, keyed by the
 * item's 1-based position in its list. The Get*Region and offset accessors read those same
 * positions back.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.TripleSound;

public class ClothStore
{

	/**
	 * Game.CURRENT_BANT holds a 1-based position in face, with 0 meaning nothing is equipped, so
	 * callers need it to be nonzero; e.g. CURRENT_BANT 3 yields face index 2, the third accessory.
	 */
	public Region		GetBantRegion()
	{
		return face.get(Game.CURRENT_BANT - 1).region;
	}

	public Vector2 getBantOffset()
	{
		return face.get(Game.CURRENT_BANT - 1).offset;
	}

	/**
	 * Hats sit in the same face list, so CURRENT_HAT is a face position too; e.g. 14 reaches index
	 * 13, the crown, which comes after seven accessories and six glasses.
	 */
	public Region GetHatRegion()
	{
		return face.get(Game.CURRENT_HAT - 1).region;
	}

	public Vector2 getHatOffset()
	{
		return face.get(Game.CURRENT_HAT - 1).offset;
	}

	public Region GetGlassesRegion()
	{
		return face.get(Game.CURRENT_GLASSES - 1).region;
	}

	public Vector2 GetGlassesOffset()
	{
		return face.get(Game.CURRENT_GLASSES - 1).offset;
	}

	/**
	 * Body items are the only entries kept in the body list, so CURRENT_BUSES indexes body rather
	 * than face.
	 */
	public Region GetBusesRegion()
	{
		return body.get(Game.CURRENT_BUSES - 1).region;
	}

	public Vector2 getBusesOffset()
	{
		return body.get(Game.CURRENT_BUSES - 1).offset;
	}

	/**
	 * Vertical gap added to the body row. Field initializers run before the constructor body, so
	 * it is already 10 when the constructor uses it.
	 */
	int					bodyoff		= 10;
	private GameScene	gamescene;
	/**
	 * Horizontal distance between adjacent pages, in pixels. Neighbouring pages are drawn this far
	 * to the left or right, and the slide animation multiplies it by face_off or body_off.
	 */
	private static final float	radius = 440;

	public ClothStore(GameScene gamescene)
	{
		this.gamescene = gamescene;
		Atlas inv = gamescene.Assets().GetAtlas("inventory");
		fon = inv.GetRegionByName("fon");
		shop = inv.GetRegionByName("store");
		// Arrow buttons sit at fixed pixel offsets around the screen centre; the body pair reuses
		// the face positions, moved down by bodyoff + 170.
		left_face = new Button(Game.ClientW2() - 10 - 300, Game.ClientH2() - 160, inv.GetRegionByName("left_1"), inv.GetRegionByName("left_2"));
		right_face = new Button(Game.ClientW2() + 240, Game.ClientH2() - 160, inv.GetRegionByName("right_1"), inv.GetRegionByName("right_2"));
		left_body = new Button(Game.ClientW2() - 10 - 300, Game.ClientH2() - 160 + bodyoff + 170, inv.GetRegionByName("left_1"), inv.GetRegionByName("left_2"));
		right_body = new Button(Game.ClientW2() + 240, Game.ClientH2() - 160 + bodyoff + 170, inv.GetRegionByName("right_1"), inv.GetRegionByName("right_2"));
		
		click = gamescene.Assets().GetSound("click");
		font = gamescene.Assets().GetFont("pony2");
		check = inv.GetRegionByName("check");
		error = gamescene.Assets().GetSound("error");
		purchase = gamescene.Assets().GetSound("shopsound");
		dot_1 = inv.GetRegionByName("choosing_dot_1");
		dot_2 = inv.GetRegionByName("choosing_dot_2");
		// InitAcceses must fill face and body before the page counts are taken from their sizes.
		InitAcceses(inv);
		// Integer division gives the highest page index. The 23 face items give 7, so pages run 0
		// to 7 and the last page holds items 21 and 22; the 8 body items give 2.
		max_face = face.size / 3;
		max_body = body.size / 3;
		lock = inv.GetRegionByName("lock");
		for (int i = 0; i < 3; i++)
		{
			// Click areas for the three visible columns, 150 px apart, starting 220 px left of
			// centre.
			face_button[i] = new Button(Game.ClientW2() - 220 + i*150, Game.ClientH2() - 200, 120, 140);
			body_button[i] = new Button(Game.ClientW2() - 220 + i*150, Game.ClientH2() + bodyoff, 120, 140);
		}
	}

	/**
	 * These arrays are created by their initializers before the constructor body fills them.
	 */
	private Button[]	face_button	= new Button[3];
	private Button[]	body_button	= new Button[3];
	/**
	 * Slide offsets measured in page widths. Draw sets them to -1 or 1 when the page changes and
	 * decays them toward 0 at the end of each call.
	 */
	private float		face_off	= 0, body_off = 0;

	/**
	 * Order matters: each item's list index plus one is the slot number stored in Game and in the
	 * saved keys. Inserting or reordering entries changes which saved purchase maps to which item.
	 */
	private void InitAcceses(Atlas atlas)
	{
		face.add(new Cloth(atlas.GetRegionByName("access_1_ico"), atlas.GetRegionByName("access_1"), 300, ClothType.BantAccess, true, true, true, 0, -54));
		face.add(new Cloth(atlas.GetRegionByName("access_2_ico"), atlas.GetRegionByName("access_2"), 300, ClothType.BantAccess, true, true, true, 0, -54));
		face.add(new Cloth(atlas.GetRegionByName("access_3_ico"), atlas.GetRegionByName("access_3"), 300, ClothType.BantAccess, true, true, true, 0, -54));
		face.add(new Cloth(atlas.GetRegionByName("access_4_ico"), atlas.GetRegionByName("access_4"), 300, ClothType.BantAccess, true, true, true, 0, -54));
		face.add(new Cloth(atlas.GetRegionByName("access_5_ico"), atlas.GetRegionByName("access_5"), 300, ClothType.BantAccess, true, true, true, 0, -54));
		face.add(new Cloth(atlas.GetRegionByName("access_6_ico"), atlas.GetRegionByName("access_6"), 300, ClothType.BantAccess, true, true, true, 0, -54));
		face.add(new Cloth(atlas.GetRegionByName("access_7_ico"), atlas.GetRegionByName("access_7"), 300, ClothType.BantAccess, true, true, true, 0, -54));
		                                                        
		face.add(new Cloth(atlas.GetRegionByName("glasses_1_ico"), atlas.GetRegionByName("glasses_1"), 400, ClothType.Glasses, true, true, true, 0, 17));
		face.add(new Cloth(atlas.GetRegionByName("glasses_2_ico"), atlas.GetRegionByName("glasses_2"), 300, ClothType.Glasses, true, true, true, 0, 17));
		face.add(new Cloth(atlas.GetRegionByName("glasses_3_ico"), atlas.GetRegionByName("glasses_3"), 300, ClothType.Glasses, true, true, true, 0, 17));
		face.add(new Cloth(atlas.GetRegionByName("glasses_4_ico"), atlas.GetRegionByName("glasses_4"), 300, ClothType.Glasses, true, true, true, 0, 17));
		face.add(new Cloth(atlas.GetRegionByName("glasses_5_ico"), atlas.GetRegionByName("glasses_5"), 300, ClothType.Glasses, true, true, true, 0, 17));
		face.add(new Cloth(atlas.GetRegionByName("glasses_6_ico"), atlas.GetRegionByName("glasses_6"), 300, ClothType.Glasses, true, true, true, 0, 17));

		face.add(new Cloth(atlas.GetRegionByName("crown_ico"), atlas.GetRegionByName("crown"), 500, ClothType.Hat, true, true, true, 0, -26));
		face.add(new Cloth(atlas.GetRegionByName("chicken_ico"), atlas.GetRegionByName("chicken"), 400, ClothType.Hat, true, true, true, 0, -26));
		face.add(new Cloth(atlas.GetRegionByName("headphone_ico"), atlas.GetRegionByName("headphone"), 400, ClothType.Hat, true, true, true, 0, -16));
		face.add(new Cloth(atlas.GetRegionByName("hat_ico"), atlas.GetRegionByName("hat"), 400, ClothType.Hat, true, true, true, 0, -12));
		face.add(new Cloth(atlas.GetRegionByName("propeller_ico"), atlas.GetRegionByName("propeller"), 200, ClothType.Hat, true, true, true, 0, -28));
		face.add(new Cloth(atlas.GetRegionByName("helmet_ico"), atlas.GetRegionByName("helmet"), 450, ClothType.Hat, true, true, true, 0, -32));
		// Glasses-typed entries also follow the hats, so face is not grouped strictly by type;
		// their ownership still goes through HAS_HEAD by face position.
		face.add(new Cloth(atlas.GetRegionByName("grand_ico"), atlas.GetRegionByName("grand"), 500, ClothType.Glasses, true, true, true, 0, 27));
		face.add(new Cloth(atlas.GetRegionByName("dive_ico"), atlas.GetRegionByName("dive"), 500, ClothType.Glasses, true, true, true, 0, 9));
		face.add(new Cloth(atlas.GetRegionByName("santa_ico"), atlas.GetRegionByName("santa"), 500, ClothType.Hat, true, true, true, 10, -36));
		face.add(new Cloth(atlas.GetRegionByName("tikva_ico"), atlas.GetRegionByName("tikva"), 500, ClothType.Hat, true, true, true, 0, -36));
		
		body.add(new Cloth(atlas.GetRegionByName("access_8_ico"), atlas.GetRegionByName("access_8"), 200, ClothType.BodyAccess, true, true, true, 0, 0));
		body.add(new Cloth(atlas.GetRegionByName("access_9_ico"), atlas.GetRegionByName("access_9"), 200, ClothType.BodyAccess, true, true, true, 0, 0));
		body.add(new Cloth(atlas.GetRegionByName("access_10_ico"), atlas.GetRegionByName("access_10"), 200, ClothType.BodyAccess, true, true, true, 0, 0));
		body.add(new Cloth(atlas.GetRegionByName("access_11_ico"), atlas.GetRegionByName("access_11"), 200, ClothType.BodyAccess, true, true, true, 0, 0));
		body.add(new Cloth(atlas.GetRegionByName("access_12_ico"), atlas.GetRegionByName("access_12"), 200, ClothType.BodyAccess, true, true, true, 0, 0));
		body.add(new Cloth(atlas.GetRegionByName("access_13_ico"), atlas.GetRegionByName("access_13"), 200, ClothType.BodyAccess, true, true, true, 0, 0));
		body.add(new Cloth(atlas.GetRegionByName("access_14_ico"), atlas.GetRegionByName("access_14"), 200, ClothType.BodyAccess, true, true, true, 0, 0));
		body.add(new Cloth(atlas.GetRegionByName("access_15_ico"), atlas.GetRegionByName("access_15"), 200, ClothType.BodyAccess, true, true, true, 0, 0));
	}

	/**
	 * Input is read from the buttons in the same pass as drawing, so clicks are handled only when
	 * Draw runs. The face row is processed first, then the body row.
	 */
	public void Draw(Batch batch, float delta)
	{
		for (int i = 0; i < 3; i++)
		{
			face_button[i].Draw(batch);
			// Page times 3 plus column gives the list index. The bound check skips empty columns
			// on the last page, and the slot passed is index + 1 because 0 means none.
			if (face_button[i].IsClicked() && currentfaceslot * 3 + i < face.size)
			{
				TryToBuyItem(face.get(currentfaceslot * 3 + i), currentfaceslot * 3 + i + 1);
			}
		}
		for (int i = 0; i < 3; i++)
		{
			// Each column draws the current page at centre and the previous and next pages one
			// radius to each side, ready to slide in. E.g. column 0 of page 2 shows item 6 at -150
			// px, with item 3 at -590 and item 9 at +290.
			if (currentfaceslot * 3 + i < face.size)
				DrawItem(batch, delta, face.get(currentfaceslot * 3 + i), i * 150 - 150, -100, 0);
			if ((currentfaceslot - 1) * 3 + i >= 0)
				DrawItem(batch, delta, face.get((currentfaceslot - 1) * 3 + i), i * 150 - 150 - radius, -100, -1);
			if ((currentfaceslot + 1) * 3 + i < face.size)
				DrawItem(batch, delta, face.get((currentfaceslot + 1) * 3 + i), i * 150 - 150 + radius, -100, 1);
		}
		// Draws max_face + 1 page dots 50 px apart, centred on the screen; with max_face 7 they
		// run from 175 px left to 175 px right of centre, and dot_2 overlays the current page.
		for (int i = 0; i <= max_face; i++)
		{
			batch.DrawRegionCentered(dot_1, Game.ClientW2() - max_face * 25 + i * 50, Game.ClientH2() - 30);
			if (currentfaceslot == i)
				batch.DrawRegionCentered(dot_2, Game.ClientW2() - max_face * 25 + i * 50, Game.ClientH2() - 30);
		}
		if (currentfaceslot > 0)
			left_face.Draw(batch);
		if (currentfaceslot < max_face)
			right_face.Draw(batch);
		// Arrow clicks count only while that arrow is shown. face_off = -1 places the new page one
		// radius to the left, so it slides right into the centre while the old page moves off.
		if (currentfaceslot > 0 && left_face.IsClicked())
		{
			Game.Play(click);
			currentfaceslot--;
			left_face.Reset();
			face_off = -1;
		}
		// Mirror case: face_off = 1 starts the new page one radius to the right.
		if (currentfaceslot < max_face && right_face.IsClicked())
		{
			Game.Play(click);
			currentfaceslot++;
			right_face.Reset();
			face_off = 1;
		}
		// The body row repeats the face logic using the body list, currentbodyslot and body_off,
		// with everything moved down the screen.
		for (int i = 0; i < 3; i++)
		{
			body_button[i].Draw(batch);
			if (body_button[i].IsClicked() && currentbodyslot * 3 + i < body.size)
			{
				TryToBuyItem(body.get(currentbodyslot * 3 + i), currentbodyslot * 3 + i + 1);
			}
		}
		for (int i = 0; i < 3; i++)
		{
			if (currentbodyslot * 3 + i < body.size)
				DrawItem(batch, delta, body.get(currentbodyslot * 3 + i), i * 150 - 150, 80, 0);
			if ((currentbodyslot - 1) * 3 + i >= 0)
				DrawItem(batch, delta, body.get((currentbodyslot - 1) * 3 + i), i * 150 - 150 - radius, 80, -1);
			if ((currentbodyslot + 1) * 3 + i < body.size)
				DrawItem(batch, delta, body.get((currentbodyslot + 1) * 3 + i), i * 150 - 150 + radius, 80, 1);
		}
		for (int i = 0; i <= max_body; i++)
		{
			batch.DrawRegionCentered(dot_1, Game.ClientW2() - max_body * 25 + i * 50, Game.ClientH2() - 30 + bodyoff+170);
			if (currentbodyslot == i)
				batch.DrawRegionCentered(dot_2, Game.ClientW2() - max_body * 25 + i * 50, Game.ClientH2() - 30 + bodyoff+170);
		}
		if (currentbodyslot > 0)
			left_body.Draw(batch);
		if (currentbodyslot <max_body)
			right_body.Draw(batch);
		if (currentbodyslot > 0 && left_body.IsClicked())
		{
			Game.Play(click);
			currentbodyslot--;
			left_body.Reset();
			body_off = -1;
		}
		if (currentbodyslot < max_body && right_body.IsClicked())
		{
			Game.Play(click);
			currentbodyslot++;
			right_body.Reset();
			body_off = 1;
		}
		
		// Frame-rate-scaled decay: each frame divides the offset by 1 + 4*delta. E.g. at delta
		// 0.016 it divides by 1.064, so an offset of 1 drops to about 0.5 after a dozen frames.
		body_off /= (delta*4)+1;
		face_off /= (delta*4)+1;
	}

	/**
	 * Toggles the item within its category. Clicking the equipped slot sets that category to 0
	 * (nothing worn), and any other slot replaces it; each change plays click and saves under the
	 * matching key.
	 */
	private void UseItem(Cloth cloth, int slot)
	{
		// The following if-else is the whole body of this type check. The four type checks are
		// independent, so only the branch for cloth.type does anything.
		if (cloth.type == ClothType.BantAccess)
			if (Game.CURRENT_BANT == slot)
			{
				Game.Play(click);
				Game.CURRENT_BANT = 0;
				Game.SaveInt("CURRENT_BANT", 0);
			}
			else
			{
				Game.Play(click);
				Game.CURRENT_BANT = slot;
				Game.SaveInt("CURRENT_BANT", slot);
			}
		if (cloth.type == ClothType.Glasses)
			if (Game.CURRENT_GLASSES == slot)
			{
				Game.Play(click);
				Game.CURRENT_GLASSES = 0;
				Game.SaveInt("CURRENT_GLASSES", 0);
			}
			else
			{
				Game.Play(click);
				Game.CURRENT_GLASSES = slot;
				Game.SaveInt("CURRENT_GLASSES", slot);
			}
		if (cloth.type == ClothType.BodyAccess)
		{
			if (Game.CURRENT_BUSES == slot)
			{
				Game.Play(click);
				Game.CURRENT_BUSES = 0;
				Game.SaveInt("CURRENT_BUSES", 0);
			}
			else
			{
				Game.Play(click);
				Game.CURRENT_BUSES = slot;
				Game.SaveInt("CURRENT_BUSES", slot);
			}
		}
		if (cloth.type == ClothType.Hat)
		{
			if (Game.CURRENT_HAT == slot)
			{
				Game.Play(click);
				Game.CURRENT_HAT = 0;
				Game.SaveInt("CURRENT_HAT", 0);
			}
			else
			{
				Game.Play(click);
				Game.CURRENT_HAT = slot;
				Game.SaveInt("CURRENT_HAT", slot);
			}
		}
	}

	/**
	 * An owned item is equipped or unequipped instead of bought again. The ownership array depends
	 * on type: BantAccess and Glasses share HAS_HEAD, and Hat uses HAS_HAT, both indexed by face
	 * position.
	 */
	private void TryToBuyItem(Cloth cloth, int slot)
	{
		if (((cloth.type == ClothType.BantAccess || cloth.type == ClothType.Glasses) && Game.HAS_HEAD[slot]))
		{
			UseItem(cloth, slot);
		}
		else if (cloth.type == ClothType.BodyAccess && Game.HAS_BODY[slot])
		{
			UseItem(cloth, slot);
		}
		else if (cloth.type == ClothType.Hat && Game.HAS_HAT[slot])
		{
			UseItem(cloth, slot);
		}
		else if (cloth.COST <= Game.COINS)
		{
			Game.COINS -= cloth.COST;
			Game.SaveInt("COINS", Game.COINS);
			Game.Play(purchase);
			if (cloth.type == ClothType.BantAccess || cloth.type == ClothType.Glasses)
			{
				Game.SaveBoolean("HAS_HEAD" + slot, true);
				Game.HAS_HEAD[slot] = true;
			}
			if (cloth.type == ClothType.BodyAccess)
			{
				Game.SaveBoolean("HAS_BODY" + slot, true);
				Game.HAS_BODY[slot] = true;
			}
			if (cloth.type == ClothType.Hat)
			{
				Game.SaveBoolean("HAS_HAT" + slot, true);
				Game.HAS_HAT[slot] = true;
			}
		}
		else
		{
			Game.Play(error);
		}

	}

	/**
	 * Draws one item's icon and its price, then a lock if it is unowned or a check if it is
	 * equipped. offsetx and offsety place the item relative to the screen centre, and the row's
	 * slide offset shifts it horizontally.
	 */
	private void DrawItem(Batch batch, float delta, Cloth cloth, float offsetx, float offsety, int sign)
	{
		// Body items follow body_off; every other type belongs to the face row and follows
		// face_off.
		float off = face_off;
		if (cloth.type == ClothType.BodyAccess)
			off = body_off;
		batch.SetWhiteColor();
		float curx = Game.ClientW2() + offsetx + (radius) * off;
		// Fades items near fixed horizontal limits. Right of 840, alpha is (940 - x) / 80, so x
		// 900 gives 0.5 and x 940 or more gives 0. Left of 416, alpha is 1 - (416 - x) / 80, so x
		// 376 gives 0.5.
		if (curx > 840)
		{
			float col = (840 + 100 - curx) / 80f;
			if (col < 0)
				col = 0;
			if (col > 1)
				col = 1;
			batch.SetColor(1, 1, 1, col);
		}
		if (curx < 416)
		{
			float col = 1 - (416 - curx) / 80f;
			if (col < 0)
				col = 0;
			if (col > 1)
				col = 1;
			batch.SetColor(1, 1, 1, col);
		}
		batch.DrawRegionCentered(cloth.ico, Game.ClientW2() + offsetx + (radius) * off, Game.ClientH2() + offsety);
		batch.DrawTextCentered(font, Integer.toString(cloth.COST), (radius) * off + (Game.ClientW2() + offsetx + 10), Game.ClientH2() + offsety - 90, -18);

		if (cloth.type == ClothType.BantAccess || cloth.type == ClothType.Glasses)
		{
			// Recovers the slot with indexOf (identity false compares with equals) and adds 1 to
			// match the 1-based HAS_HEAD and CURRENT_* values.
			int slot = face.indexOf(cloth, false);
			if (Game.HAS_HEAD[slot + 1] == false)
			{
				batch.DrawRegionCentered(lock, Game.ClientW2() + offsetx + 30 + (radius) * off, Game.ClientH2() + offsety + 20);
			}
			else
			{
				if ((cloth.type == ClothType.BantAccess && Game.CURRENT_BANT == slot + 1) || (cloth.type == ClothType.Glasses && Game.CURRENT_GLASSES == slot + 1))
				{
					batch.DrawRegionCentered(check, Game.ClientW2() + offsetx + 30 + (radius) * off, Game.ClientH2() + offsety + 20);
				}
			}
		}
		
		if(cloth.type == ClothType.Hat)
		{
			int slot = face.indexOf(cloth, false);
			if (Game.HAS_HAT[slot + 1] == false)
			{
				batch.DrawRegionCentered(lock, Game.ClientW2() + offsetx + 30 + (radius) * off, Game.ClientH2() + offsety + 20);
			}
			else
			{
				if (cloth.type == ClothType.Hat && Game.CURRENT_HAT == slot + 1)
				{
					batch.DrawRegionCentered(check, Game.ClientW2() + offsetx + 30 + (radius) * off, Game.ClientH2() + offsety + 20);
				}
			}
		}
		if(cloth.type == ClothType.BodyAccess)
		{
			int slot = body.indexOf(cloth, false);
			if (Game.HAS_BODY[slot + 1] == false)
			{
				batch.DrawRegionCentered(lock, Game.ClientW2() + offsetx + 30 + (radius) * off, Game.ClientH2() + offsety + 20);
			}
			else
			{
				if ( Game.CURRENT_BUSES == slot + 1)
				{
					batch.DrawRegionCentered(check, Game.ClientW2() + offsetx + 30 + (radius) * off, Game.ClientH2() + offsety + 20);
				}
			}
		}
		// Resets the colour so a fade does not carry into later draws.
		batch.SetWhiteColor();
	}

	private Region		fon;
	private Region		shop;
	private Button		left_face, right_face, left_body, right_body;
	private TripleSound	click;
	private Font		font;
	private Region		check;
	private TripleSound	error;
	private TripleSound	purchase;
	private Region		dot_1;
	private Region		dot_2;
	/**
	 * The two item lists; a position here plus one is the slot number used by Game's ownership
	 * arrays and CURRENT_* fields.
	 */
	private Array<Cloth>		face	= new Array<Cloth>();
	private Array<Cloth>		body	= new Array<Cloth>();
	private int			max_face, max_body;
	/**
	 * Current page for each row, 0 to max_face or max_body, changed only by the arrow buttons in
	 * Draw.
	 */
	private int			currentfaceslot	= 0;
	private int			currentbodyslot	= 0;
	private Button		buy, equip, unequip;
	private Region		lock;
}
