/*
 * Runs a shop screen with two paged carousels of three items per page: hairs on the top row and
 * mouths on the bottom row. Draw is called every frame and both renders and handles input.
 * Clicking a slot buys the item when it is not owned, or equips or unequips it when it is owned.
 * The arrows change the page and start a slide that decays over the following frames. Coins,
 * ownership flags and the equipped slots live in static fields on Game and are persisted through
 * Game.SaveInt and Game.SaveBoolean. Slot numbers are 1-based, and 0 means nothing is equipped.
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

public class HairStore
{
	private GameScene gamescene;
	/**
	 * Horizontal distance between neighbouring pages; neighbours are drawn at plus or minus
	 * radius, and the slide offset is scaled by it.
	 */
	private static final float radius = 440f;
	private Region ico,fon,shop,check, lock, dot_1, dot_2;
	private Button left_face,right_face,left_body,right_body, equip,unequip,buy;
	private Font font;
	private TripleSound click,error, purchase;
	/**
	 * Vertical shift added to the mouth row's arrows and page dots so that row sits below the hair
	 * row.
	 */
	int bodyoff = 10;
	/**
	 * Hair items in slot order: index i holds slot i+1, which is the number used in the HAS_HAIR
	 * flags and in CURRENT_HAIR.
	 */
	private Array<Cloth> face = new Array<Cloth>();
	private Array<Cloth> body = new Array<Cloth>();
	/**
	 * The current page indexes for the hair and mouth rows, kept within 0..max_face and
	 * 0..max_body by the arrow handling in Draw.
	 */
	private int currentfaceslot = 0, currentbodyslot = 0, max_face,max_body;
	
	/**
	 * Click areas for the three slots of the current page, built from a size instead of regions.
	 */
	private Button[] face_button = new Button[3];
	private Button[] body_button = new Button[3];
	
	public HairStore(GameScene gamescene)
	{
		this.gamescene = gamescene;
		Atlas inv = gamescene.Assets().GetAtlas("inventory");
		ico = inv.GetRegionByName("ico");
		fon = inv.GetRegionByName("fon");
		shop = inv.GetRegionByName("store");
		left_face = new Button(Game.ClientW2()-10-300,Game.ClientH2()-160,inv.GetRegionByName("left_1"),inv.GetRegionByName("left_2"));
		right_face = new Button(Game.ClientW2()+240,Game.ClientH2()-160,inv.GetRegionByName("right_1"),inv.GetRegionByName("right_2"));
		left_body = new Button(Game.ClientW2()-10-300,Game.ClientH2()-160+bodyoff+170,inv.GetRegionByName("left_1"),inv.GetRegionByName("left_2"));
		right_body = new Button(Game.ClientW2()+240,Game.ClientH2()-160+bodyoff+170,inv.GetRegionByName("right_1"),inv.GetRegionByName("right_2"));
		click = gamescene.Assets().GetSound("click");
		font = gamescene.Assets().GetFont("pony2");
		check = inv.GetRegionByName("check");
		error = gamescene.Assets().GetSound("error");
		purchase = gamescene.Assets().GetSound("shopsound");
		dot_1 = inv.GetRegionByName("choosing_dot_1");
		dot_2 = inv.GetRegionByName("choosing_dot_2");
		// This must run before max_face and max_body are computed below, because it fills the
		// lists they are derived from.
		InitAcceses(gamescene.Assets().GetAtlas("ponygame"),gamescene.Assets().GetAtlas("inventory"));
		// This is the last page index, and pages run 0..max_face inclusive. For example, (11 hairs
		// - 1) / 3 = 3, so there are pages 0..3 and the last one holds only items 9 and 10.
		max_face = (face.size-1)/3;
		max_body = (body.size-1)/3;
		lock = inv.GetRegionByName("lock");
		for (int i = 0;i<3;i++)
		{
			// Slots are 150 px apart, starting 220 px left of the screen centre.
			face_button[i]  = new Button(Game.ClientW2()-220+i*150,Game.ClientH2()-200,120,140);
			body_button[i]  = new Button(Game.ClientW2()-220+i*150,Game.ClientH2()+bodyoff,120,140);
		}

	}
	
	/**
	 * Expects CURRENT_HAIR to be in 1..face.size; for example, slot 3 reads face index 2.
	 */
	public Region GetHairRegion()
	{
		return face.get(Game.CURRENT_HAIR-1).region;
	}
	
	public Region GetBackHairRegion()
	{
		return face.get(Game.CURRENT_HAIR-1).back;
	}
	
	/**
	 * For mouths, the icon, front and back regions are the same atlas region, so the icon serves
	 * as the worn sprite.
	 */
	public Region GetMouthRegion()
	{
		return body.get(Game.CURRENT_MOUTH-1).ico;
	}
	
	public Vector2 GetMouthOffset()
	{
		return body.get(Game.CURRENT_MOUTH-1).offset;
	}
	
	/**
	 * The insertion order fixes each item's slot number, and slot numbers form the saved keys
	 * "HAS_HAIR"+slot and "HAS_MOUTH"+slot. Reordering these calls would therefore change which
	 * item a saved flag refers to. Each hair costs 250 and each mouth costs 100.
	 */
	private void InitAcceses(Atlas vectory, Atlas inventory)
	{
		face.add(new Cloth(vectory.GetRegionByName("hair1_ico"),vectory.GetRegionByName("hair1_front"),vectory.GetRegionByName("hair1_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		face.add(new Cloth(vectory.GetRegionByName("hair2_ico"),vectory.GetRegionByName("hair2_front"),vectory.GetRegionByName("hair2_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		face.add(new Cloth(vectory.GetRegionByName("hair3_ico"),vectory.GetRegionByName("hair3_front"),vectory.GetRegionByName("hair3_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		face.add(new Cloth(vectory.GetRegionByName("hair4_ico"),vectory.GetRegionByName("hair4_front"),vectory.GetRegionByName("hair4_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		face.add(new Cloth(vectory.GetRegionByName("hair5_ico"),vectory.GetRegionByName("hair5_front"),vectory.GetRegionByName("hair5_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		face.add(new Cloth(vectory.GetRegionByName("hair6_ico"),vectory.GetRegionByName("hair6_front"),vectory.GetRegionByName("hair6_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		face.add(new Cloth(vectory.GetRegionByName("hair7_ico"),vectory.GetRegionByName("hair7_front"),vectory.GetRegionByName("hair7_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		face.add(new Cloth(vectory.GetRegionByName("hair8_ico"),vectory.GetRegionByName("hair8_front"),vectory.GetRegionByName("hair8_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		face.add(new Cloth(vectory.GetRegionByName("hair9_ico"),vectory.GetRegionByName("hair9_front"),vectory.GetRegionByName("hair9_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		face.add(new Cloth(vectory.GetRegionByName("hair10_ico"),vectory.GetRegionByName("hair10_front"),vectory.GetRegionByName("hair10_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		face.add(new Cloth(vectory.GetRegionByName("hair11_ico"),vectory.GetRegionByName("hair11_front"),vectory.GetRegionByName("hair11_back"),250,ClothType.Hair,true,true,true,0.0f,-54.0f));
		float moff = 36.0f;
		body.add(new Cloth(inventory.GetRegionByName("mouth1"),inventory.GetRegionByName("mouth1"),inventory.GetRegionByName("mouth1"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth2"),inventory.GetRegionByName("mouth2"),inventory.GetRegionByName("mouth2"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth3"),inventory.GetRegionByName("mouth3"),inventory.GetRegionByName("mouth3"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth4"),inventory.GetRegionByName("mouth4"),inventory.GetRegionByName("mouth4"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth5"),inventory.GetRegionByName("mouth5"),inventory.GetRegionByName("mouth5"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth6"),inventory.GetRegionByName("mouth6"),inventory.GetRegionByName("mouth6"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth7"),inventory.GetRegionByName("mouth7"),inventory.GetRegionByName("mouth7"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth8"),inventory.GetRegionByName("mouth8"),inventory.GetRegionByName("mouth8"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth9"),inventory.GetRegionByName("mouth9"),inventory.GetRegionByName("mouth9"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth10"),inventory.GetRegionByName("mouth10"),inventory.GetRegionByName("mouth10"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth11"),inventory.GetRegionByName("mouth11"),inventory.GetRegionByName("mouth11"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth12"),inventory.GetRegionByName("mouth12"),inventory.GetRegionByName("mouth12"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth13"),inventory.GetRegionByName("mouth13"),inventory.GetRegionByName("mouth13"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth14"),inventory.GetRegionByName("mouth14"),inventory.GetRegionByName("mouth14"),100,ClothType.Mouth,true,true,true,0.0f,moff));
		body.add(new Cloth(inventory.GetRegionByName("mouth15"),inventory.GetRegionByName("mouth15"),inventory.GetRegionByName("mouth15"),100,ClothType.Mouth,true,true,true,0.0f,moff));

	}
	
	/**
	 * Slide animation offsets, measured in page widths. They are set to plus or minus 1 on a page
	 * change and shrink toward 0 every frame.
	 */
	private float face_off = 0.0f,body_off=0.0f;
	
	/**
	 * Each row is handled in this order: slot clicks, item drawing, page dots, arrows, then the
	 * decay of the slide offset. A page change therefore takes effect on the next frame's drawing.
	 */
	public void Draw(Batch batch, float delta)
	{
		int i;
		for (i=0;i<3;i++)
		{
			face_button[i].Draw(batch);
			// The item index is page*3+i and its slot is one more. For example, page 2 with i=1
			// gives index 7 and slot 8. The bounds check skips empty cells on a short last page.
			if (face_button[i].IsClicked())
				if (currentfaceslot*3+i<face.size)
					TryToBuyItem(face.get(currentfaceslot*3+i), currentfaceslot*3+i+1);
					
		}
		for (i=0;i<3;i++)
		{
			
				// Besides the current page, the previous and next pages are drawn one radius to
				// each side, so they are visible while a slide is in progress.
				if (currentfaceslot*3+i<face.size)
		DrawItem(batch,delta,face.get(currentfaceslot*3+i),i*150-150,-100.0f,0);
				if ((currentfaceslot-1)*3+i>=0)
		DrawItem(batch,delta,face.get((currentfaceslot-1)*3+i),i*150-150-radius,-100.0f,-1);
				if ((currentfaceslot+1)*3+i<face.size)
		DrawItem(batch,delta,face.get((currentfaceslot+1)*3+i),i*150-150+radius,-100.0f,1);
		}
		// The dots are centred on the screen and spaced 50 px apart. With max_face 3 they sit at
		// centre -75, -25, +25 and +75, and the current page gets dot_2 drawn over its dot_1.
		for (i=0;i<=max_face;i++)
		{
			batch.DrawRegionCentered(dot_1, Game.ClientW2()-max_face*25+i*50, Game.ClientH2()-30);
			if (currentfaceslot == i) batch.DrawRegionCentered(dot_2, Game.ClientW2()-max_face*25+i*50, Game.ClientH2()-30);
		}
		if (currentfaceslot>0)
		left_face.Draw(batch);
		if (currentfaceslot<max_face)
		right_face.Draw(batch);
		// A click is only acted on while the arrow is shown. Reset clears the click so that one
		// press moves exactly one page.
		if (currentfaceslot>0 && left_face.IsClicked())
		{
			Game.Play(click);
			currentfaceslot--;
			left_face.Reset();
			// The new page was just drawn as the left neighbour at -radius, so starting the offset
			// at -1 keeps it in place and then lets it slide to the centre.
			face_off = -1.0f;
		}
		if (currentfaceslot<max_face && right_face.IsClicked())
		{
			Game.Play(click);
			currentfaceslot++;
			right_face.Reset();
			face_off = 1.0f;
		}
		// The offset is divided by (4*delta+1) each frame. At delta 1/60 that is about 1.067 per
		// frame, so after one second the offset is about 1/48 of its start.
		face_off /=(4.0f*delta+1.0f);
		
		for (i=0;i<3;i++)
		{
			body_button[i].Draw(batch);
			if (body_button[i].IsClicked())
				if (currentbodyslot*3+i<body.size)
					TryToBuyItem(body.get(currentbodyslot*3+i), currentbodyslot*3+i+1);
					
		}
		for (i=0;i<3;i++)
		{
				if (currentbodyslot*3+i<body.size)
		DrawItem(batch,delta,body.get(currentbodyslot*3+i),i*150-150,80.0f,0);
				if ((currentbodyslot-1)*3+i>=0)
		DrawItem(batch,delta,body.get((currentbodyslot-1)*3+i),i*150-150-radius,80.0f,-1);
				if ((currentbodyslot+1)*3+i<body.size)
		DrawItem(batch,delta,body.get((currentbodyslot+1)*3+i),i*150-150+radius,80.0f,1);
		}
		for (i=0;i<=max_body;i++)
		{
			batch.DrawRegionCentered(dot_1, Game.ClientW2()-max_body*25+i*50, Game.ClientH2()-30+bodyoff+170);
			if (currentbodyslot == i) batch.DrawRegionCentered(dot_2, Game.ClientW2()-max_body*25+i*50, Game.ClientH2()-30+bodyoff+170);
		}
		if (currentbodyslot>0)
		left_body.Draw(batch);
		if (currentbodyslot<max_body)
		right_body.Draw(batch);
		if (currentbodyslot>0 && left_body.IsClicked())
		{
			Game.Play(click);
			currentbodyslot--;
			left_body.Reset();
			body_off = -1.0f;
		}
		if (currentbodyslot<max_body && right_body.IsClicked())
		{
			Game.Play(click);
			currentbodyslot++;
			right_body.Reset();
			body_off = 1.0f;
		}
		body_off /=(4.0f*delta+1.0f);
	}
	
	/**
	 * Toggles equipping. Choosing the slot that is already equipped sets it to 0 (nothing), and
	 * any other slot replaces the current one. Both paths play a click and save the new value.
	 */
	private void UseItem(Cloth item, int slot)
	{
		if (item.type == ClothType.Hair)
		{
			if (Game.CURRENT_HAIR == slot)
			{
				Game.Play(click);
				Game.CURRENT_HAIR = 0;
				Game.SaveInt("CURRENT_HAIR",0);
			}
			else
			{
				Game.Play(click);
				Game.CURRENT_HAIR = slot;
				Game.SaveInt("CURRENT_HAIR",slot);
			}
		}
		
		if (item.type == ClothType.Mouth)
		{
			if (Game.CURRENT_MOUTH == slot)
			{
				Game.Play(click);
				Game.CURRENT_MOUTH = 0;
				Game.SaveInt("CURRENT_MOUTH",0);
			}
			else
			{
				Game.Play(click);
				Game.CURRENT_MOUTH = slot;
				Game.SaveInt("CURRENT_MOUTH",slot);
			}
		}
	}
	
	/**
	 * An owned item goes to UseItem. Otherwise, if COST is at most COINS, the coins are deducted
	 * and saved, and the item is marked owned in memory and storage, but it is not equipped. If
	 * neither applies, the error sound plays. Spending down to exactly 0 coins is allowed.
	 */
	private void TryToBuyItem(Cloth item, int slot)
	{
		if (item.type == ClothType.Hair && Game.HAS_HAIR[slot])
			UseItem(item, slot);
		else
			if (item.type == ClothType.Mouth && Game.HAS_MOUTH[slot])
				UseItem(item, slot);
			else
		if (item.COST<= Game.COINS)
		{
			Game.COINS-=item.COST;
			Game.SaveInt("COINS",Game.COINS);
			Game.Play(purchase);
			
			if (item.type == ClothType.Hair)
			{
				Game.SaveBoolean("HAS_HAIR"+slot,true);
				Game.HAS_HAIR[slot]=true;
			}
			if (item.type == ClothType.Mouth)
			{
				Game.SaveBoolean("HAS_MOUTH"+slot,true);
				Game.HAS_MOUTH[slot]=true;
			}
		}
		else
			Game.Play(error);
	}
	
	/**
	 * Picks the slide offset for the item's row, works out its x position, and fades it near the
	 * edges. It then draws the mouth backdrop, the icon, the cost, and a check mark when the item
	 * is equipped or a lock when it is not owned.
	 */
	private void DrawItem(Batch batch,  float delta, Cloth item, float offsetx, float offsety, int sign)
	{
		float off = face_off;
		if (item.type == ClothType.Mouth)
			off = body_off;
		batch.SetWhiteColor();
		float curx=Game.ClientW2()+offsetx+radius*off;
		// fade items out near the right and left edges
		if (curx>400+radius)
		{
			float col =(500+radius-curx)/80.0f; 
			if (col<0) col=0;
			if (col>1) col = 1;
			batch.SetColor(1,1,1,col);
		}
		if (curx<416)
		{
			float col =1.0f- (416-curx)/80.0f; 
			if (col<0) col=0;
			if (col>1) col = 1;
			batch.SetColor(1,1,1,col);
		}
		
		// Only mouths get the generic ico backdrop, drawn first so that the item icon appears on
		// top of it.
		if (item.type == ClothType.Mouth)
		batch.DrawRegionCentered(ico,Game.ClientW2()+offsetx+radius*off,Game.ClientH2()+offsety);
		
		int slot;
		
		batch.DrawRegionCentered(item.ico,Game.ClientW2()+offsetx+radius*off,Game.ClientH2()+offsety);
		// The price is drawn 90 px above the item centre and 10 px to the right.
		batch.DrawTextCentered(font, Integer.toString(item.COST), offsetx+Game.ClientW2()+10+radius*off, Game.ClientH2()+offsety-90,-18);
		if (item.type == ClothType.Hair)
		{
			// This linear search recovers the item's index, from which its 1-based slot is
			// derived. It runs once per drawn item per frame.
			slot = face.indexOf(item, false);
			// HAS_HAIR is indexed by the 1-based slot, so it needs at least face.size+1 entries.
			// The check mark appears only for the owned item that is currently equipped.
			if (Game.HAS_HAIR[slot+1])
			{
				if (item.type == ClothType.Hair && Game.CURRENT_HAIR == (slot+1))
					batch.DrawRegionCentered(check, offsetx+Game.ClientW2()+30+radius*off, Game.ClientH2()+offsety+20);
			}
			else
				batch.DrawRegionCentered(lock, offsetx+Game.ClientW2()+30+radius*off, Game.ClientH2()+offsety+20);
		}
		
		if (item.type == ClothType.Mouth)
		{
			// HAS_MOUTH is also indexed by the 1-based slot, so it needs at least body.size+1
			// entries.
			slot = body.indexOf(item, false);
			if (Game.HAS_MOUTH[slot+1])
			{
				if (item.type == ClothType.Mouth && Game.CURRENT_MOUTH == (slot+1))
					batch.DrawRegionCentered(check, offsetx+Game.ClientW2()+30+radius*off, Game.ClientH2()+offsety+20);
			}
			else
				batch.DrawRegionCentered(lock, offsetx+Game.ClientW2()+30+radius*off, Game.ClientH2()+offsety+20);
		}
		
		// The colour is reset so that the fade alpha does not carry over to whatever is drawn
		// next.
		batch.SetWhiteColor();
	}

}
