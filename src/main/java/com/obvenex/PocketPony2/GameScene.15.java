package com.obvenex.PocketPony2;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Scene;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;

/**
 * Scene for the pony's rooms and the street; holds each interactive item and the shared action
 * buttons.
 */
public class GameScene extends Scene {

	private Game game;

	public float offsetx;
	public float offsety;

	private Closed closet;
	private Mirror mirror;
	private Bed bed;
	private MedKit medKit;
	private TV tv;
	private Torsh torsh;
	private Lamp lamp;
	public Kacheli kacheli;
	private Toilet toilet;
	private Door door;
	private Kitchen kitchen;
	private Cabinet cabinet;
	private Tumba tumba;
	private Bath bath;
	private Chair chair;
	private Fridge fridge;
	private BabyBed babybed;
	private Table table;
	private TumbaBath tumbabath;
	
	public Button use;
	public Button use2;
	public Button buy;
	public Button play;
	public Button roulette;
	public Font font2;
	private Font namefont;

	public boolean ISONSTREET;
	public static Pony pony;

	/**
	 * Items from "gamescene" and "gamescene2" must exist before any Draw call, since
	 * DrawInterractItems uses them without null checks.
	 */
	private void InitInteractItems(TripleManager assets) {
		Atlas atlas = assets.GetAtlas("gamescene");
		Atlas atlas2 = assets.GetAtlas("gamescene2");
		assets.GetAtlas("gamescene3");

		closet = new Closed(this);
		closet.normal = atlas.GetRegionByName("closet_1");
		closet.use = atlas.GetRegionByName("closet_2");
		closet.active = atlas.GetRegionByName("closet_3");

		tv = new TV(this);
		tv.normal = atlas.GetRegionByName("tv");
		tv.use = atlas.GetRegionByName("tv_use");

		bed = new Bed(this);
		bed.normal = atlas.GetRegionByName("bed");
		bed.use = atlas.GetRegionByName("bed_use");

		cabinet = new Cabinet(this);
		cabinet.normal = atlas.GetRegionByName("cabinet");
		cabinet.use = atlas.GetRegionByName("cabinet_use");

		toilet = new Toilet(this);
		toilet.normal = atlas.GetRegionByName("toilet");
		toilet.use = atlas.GetRegionByName("toilet_use");

		tumba = new Tumba(this);
		tumba.normal = atlas.GetRegionByName("tumba");
		tumba.use = atlas.GetRegionByName("tumba_use");

		lamp = new Lamp(this);
		lamp.normal = atlas.GetRegionByName("lamp");
		lamp.use = atlas.GetRegionByName("lamp_use");

		kitchen = new Kitchen(this);
		kitchen.normal = atlas.GetRegionByName("kitchen");
		kitchen.use = atlas.GetRegionByName("kitchen_use");

		fridge = new Fridge(this);
		fridge.normal = atlas.GetRegionByName("fridge");
		fridge.use = atlas.GetRegionByName("fridge_use");

		table = new Table(this);
		table.normal = atlas.GetRegionByName("table");
		table.use = atlas.GetRegionByName("table_use");

		bath = new Bath(this);
		bath.normal = atlas.GetRegionByName("bath");
		bath.use = atlas.GetRegionByName("bath_use");

		babybed = new BabyBed(this);
		babybed.normal = atlas.GetRegionByName("baby_bed");
		babybed.use = atlas.GetRegionByName("baby_bed_use");

		mirror = new Mirror(this);
		mirror.normal = atlas.GetRegionByName("mirror");
		mirror.use = atlas.GetRegionByName("mirror_use");

		medKit = new MedKit(this);
		medKit.normal = atlas.GetRegionByName("medkit");
		medKit.use = atlas.GetRegionByName("medkit_use");
		
		tumbabath = new TumbaBath(this);
		tumbabath.normal = atlas.GetRegionByName("tumba_bath");
		tumbabath.use = atlas.GetRegionByName("tumba_bath_use");

		torsh = new Torsh(this);
		torsh.normal = atlas.GetRegionByName("torsh");
		torsh.use = atlas.GetRegionByName("torsh_use");

		chair = new Chair(this);
		// Chair and door come from the second atlas, unlike the other items.
		chair.normal = atlas2.GetRegionByName("chair");
		chair.use = atlas2.GetRegionByName("chair_use");

		door = new Door(this);
		door.normal = atlas2.GetRegionByName("door");
		door.use = atlas2.GetRegionByName("door_use");
		
		// use and use2 share the same regions; all buttons start at 0,0 and are positioned
		// elsewhere.
		use = new Button(0, 0, atlas.GetRegionByName("interact_1"), atlas.GetRegionByName("interact_2"));
		buy = new Button(0, 0, atlas2.GetRegionByName("buy_1"), atlas2.GetRegionByName("buy_2"));
		roulette = new Button(0, 0, atlas.GetRegionByName("roll_1"), atlas.GetRegionByName("roll_2"));		
		use2 = new Button(0, 0, atlas.GetRegionByName("interact_1"), atlas.GetRegionByName("interact_2"));
		play = new Button(0,0,atlas.GetRegionByName("play_1"),atlas.GetRegionByName("play_2"));

		// The UI font follows Game.ENGLISH while the name font follows Game.ENGLISH_NAME, so the
		// two can differ.
		if (Game.ENGLISH) {
			font2 = assets.GetFont("pony");
		} else {
			font2 = assets.GetFont("pony2rus");
		}
		
		if(Game.ENGLISH_NAME){
			namefont = assets.GetFont("pony");
		}else{
			namefont = assets.GetFont("pony2rus");
		}
	}

	private void DrawInterractItems(Batch batch, float delta) {
		// Outside, only kacheli is drawn; this class never creates it, so it must be assigned
		// before ISONSTREET becomes true.
		if (!ISONSTREET) {
			// While the pony is in the Zoom state, no indoor item is drawn.
			if(pony.GetState() != PonyState.Zoom){		
			// Later calls draw over earlier ones, so this order sets the layering, with the door
			// on top.
			closet.Draw(batch, delta, offsetx, offsety);
			tv.Draw(batch, delta, offsetx, offsety);
			bed.Draw(batch, delta, offsetx, offsety);
			cabinet.Draw(batch, delta, offsetx, offsety);
			toilet.Draw(batch, delta, offsetx, offsety);
			tumba.Draw(batch, delta, offsetx, offsety);
			lamp.Draw(batch, delta, offsetx, offsety);
			kitchen.Draw(batch, delta, offsetx, offsety);
			fridge.Draw(batch, delta, offsetx, offsety);
			table.Draw(batch, delta, offsetx, offsety);
			bath.Draw(batch, delta, offsetx, offsety);
			torsh.Draw(batch, delta, offsetx, offsety);
			babybed.Draw(batch, delta, offsetx, offsety);
			mirror.Draw(batch, delta, offsetx, offsety);
			medKit.Draw(batch, delta, offsetx, offsety);
			tumbabath.Draw(batch, delta, offsetx, offsety);
			chair.Draw(batch, delta, offsetx, offsety);
			door.Draw(batch, delta, offsetx, offsety);}
		}else{
			
			kacheli.Draw(batch, delta, offsetx, offsety);
		}
	}

	/**
	 * The item position is shifted by ox, oy before measuring, so pass the same offset used to
	 * draw it; pony must already be set.
	 */
	public float GetDistanceToPony(InterractItem object, float ox, float oy) {
		return TripleMath.Distance(object.x + ox, object.y + oy,
				(pony.GetBodyPositionX()),
				(pony.GetBodyPositionY()));
	}

	public void Loading(Batch batch, int percent) {
		batch.ClearColor(1f, 0.41f, 0.71f);
		batch.Begin();
		// Only the region matching the language is drawn; if it is null, the screen shows just the
		// clear color.
		if (game.load != null) {
			if(Game.ENGLISH){
			batch.DrawRegionCentered(game.load, Game.ClientW2(), Game.ClientH2());}
		}
		if (game.loadrus != null) {
			if(!Game.ENGLISH){
			batch.DrawRegionCentered(game.loadrus, Game.ClientW2(),
					Game.ClientH2());}
		}
		batch.End();
	}

	public void Menu() {
	}
}
