package com.obvenex.PocketPony2;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.obvenex.PocketPony2.ads.BannerAdManager;
import com.obvenex.PocketPony2.timers.LimitedTimer;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

/**
 * Most state here is static and therefore shared by every GameScene instance; the constructor
 * resets STATE, so building a new scene restarts the shared state machine.
 */
public class GameScene extends Scene 
{
	public static final float SCALE = 100;
	public static Messanger messanger;
	
	private static final float batut_accel = 200;
	private static final float dialog_show_delay = 1;
	private static final int dialogoffset = 64;
	private static int i;
	
	/**
	 * Evaluated once when the class is first loaded, so Game.ClientH() must already return the
	 * real height by then. For example, a height of 1644 gives MIN_ZOOM 2.0 and MAX_ZOOM 2.32; a
	 * height of 822 gives 1.0 and 1.32.
	 */
	public static final float MIN_ZOOM = Game.ClientH()/822f;
	public static float ZOOM = MIN_ZOOM;
	/**
	 * The zoom range always spans exactly 0.32 above the screen-dependent minimum.
	 */
	private static final float MAX_ZOOM = MIN_ZOOM + 0.32f;
	
	public static Pony pony;
	private static Pony pony_cloth;
	
	private static final String question1eng = "How are you?";
	private static final String question1rus = "\u041a\u0430\u043a \u0434\u0435\u043b\u0430?";
	private static final String question2eng = "Do you want to eat?";
	private static final String question2rus = "\u0425\u043e\u0447\u0435\u0448\u044c \u043a\u0443\u0448\u0430\u0442\u044c?";
	private static final String question3eng = "You are beautiful";
	private static final String question3rus = "\u0422\u044b \u043a\u0440\u0430\u0441\u0438\u0432\u0430\u044f";
	private static final String question4eng = "You are ugly";
	private static final String question4rus = "\u0422\u044b \u0443\u0440\u043e\u0434\u0438\u043d\u0430";
	private static final String question5eng = "Go to sleep";
	private static final String question5rus = "\u041b\u043e\u0436\u0438\u0441\u044c \u0441\u043f\u0430\u0442\u044c";
	
	private static float bloodtimer = 6;
	
	public static float WANT_X = 0;
	public static float WANT_Y = 0;
	public static float timer;
	
	public static float wantoffsetx=0;
	public static float wantoffsety=0;
	
	/**
	 * This fade-in state is a single static instance, unlike the per-instance states created in
	 * the constructor, so it is shared by all scenes.
	 */
	private static GameStateFadeIn FADE_IN  = new GameStateFadeIn();
	public static GameState STATE = FADE_IN;
	
	private Button adsbutton;
	public AnimatedPool animated_pool;
	private Atlas aroom1;
	private Atlas aroom2;
	private Atlas astreet1;
	private Atlas astreet2;
	private BabyBed babybed;
	private Button back;
	private Button backbutton;
	private Region background;
	private Batch batch;
	private Bath bath;
	private Region bath2;
	public TripleSound bath_sound;
	public TripleSound bath_sound2;
	public TripleSound bath_sound3;
	public TripleSound bath_sound4;
	public TripleSound bath_sound5;
	public TripleSound bath_sound6;
	private Region batut_use;
	private Bed bed;
	private Blooder blooder;
	public TripleSound brush;
	private Button button_hammer;
	private Button button_knife;
	private Button button_whip;
	public Button buy;
	public Button buy_099;
	public Button buy_199;
	public Button buy_299;
	public Button buy_499;
	public Button buy_599;
	public Button buy_999;
	private Cabinet cabinet;
	private Chair chair;
	public TripleSound click;
	public Button close;
	public Button close_shop;
	private Button closeads;
	private Closed closet;
	private ClothStore clothstore;
	private Region coin;
	private Region cursor;
	public Damager damager;
	private Button doodle;
	private Door door;
	private Region door_back;
	public DrawObjectPool draw_object_pool;
	public TripleSound dush;
	private Region empty;
	public TripleSound fall;
	private Button fbshare;
	private Button feather;
	private Region featherregion;
	public TripleSound fen;
	private Button finger;
	private Button flappy;
	public Font font;
	public Font font2;
	private Fridge fridge;
	private FridgeStore fridge_shop;
	private Region gorka;
	public HairStore hair_store;
	private Region hammer;
	private Region health;
	private Hinter hinter;
	public TripleSound hit_head;
	private Region hunger;
	public Inventory inventory;
	private InventoryItem item;
	private Button jump;
	public Kacheli kacheli;
	private Button kacheli_left;
	private Button kacheli_right;
	private Region kal;
	public TripleSound kap;
	private Region kaplya;
	private Kitchen kitchen;
	private Region knife;
	private Atlas krovat;
	private Region krovat_region;
	private Lamp lamp;
	private Region light;
	private Button likefb;
	private Button likevk;
	public Region line;
	public TripleSound lose;
	public TripleSound magic;
	private MedKit medKit;
	private MedkitStore medkitstore;
	private Button menu;
	private Button menubutton;
	private Mirror mirror;
	private TripleMusic music;
	private Button musicbutton;
	private Font namefont;
	private Button no;
	public TripleSound open_shop;
	private Region optionsregion;
	private Button palec;
	private Region palec_region;
	private TripleSound palec_sound;
	private Region panel;
	public Button play;
	private Button playbutton;
	public TripleSound pogremuha_sound;
	public Region point;
	private float prevx;
	private float prevy;
	public TripleSound prize;
	private Region puzir;
	private Button rate;
	private Region room1;
	private Region room2;
	private Region room3;
	private Region room4;
	public Button roulette;
	private Region roulette_region;
	private Button roulette_spin;
	public TripleSound s_roulette;
	public TripleSound s_spin;
	private Button shareleft;
	private Button shareright;
	private Button sharevk;
	private Shlang shlang;
	private Region sleep;
	private Region smoke;
	private TripleSound sound_batut;
	private TripleSound sound_hammer;
	private TripleSound sound_knife;
	private TripleSound sound_whip;
	private Button soundbutton;
	private Region spin;
	private Region spin2;
	private Region spinend;
	private Region stamina;
	public TripleSound start_drag;
	public TripleSound stop_drag;
	private Region store_region;
	private Region street1;
	private Region street2;
	private Region street3;
	private Region street4;
	private Table table;
	private Toilet toilet;
	private Torsh torsh;
	private Region touch;
	private Tumba tumba;
	private TumbaBath tumbabath;
	private TV tv;
	private ToiletStore umivalnik_stor;
	public Button use;
	public Button use2;
	private Button user;
	private Region voda;
	private Region whip;
	public TripleSound win;
	private Button yes;
	public Button zombie;
	public Button zoom;
	private Button zoom_in;
	private Button zoom_out;
	private ZoomState zoomstate;
	
	private float prevoffy = 0;
	private float shooshdelay = 0;
	private int whipstate = 0;
	private float dialog_delay = 0;
	/**
	 * The five dialog buttons stack at y = 250 + 64·n with height 64, so they tile without gaps
	 * down to y 570. Moving one means shifting the rest by the same 64-pixel step (the same value
	 * as dialogoffset).
	 */
	private Button b_question1 = new Button(0, 250, 500, 64);
	private Button b_question2 = new Button(0, 314, 500, 64);
	private Button b_question3 = new Button(0, 378, 500, 64);
	private Button b_question4 = new Button(0, 442, 500, 64);
	private Button b_question5 = new Button(0, 506, 500, 64);
	private int current_question = 0;
	private boolean is_dialog_interracted = false;
	private float q1limit = 0;
	private float q2limit = 0;
	private float q3limit = 0;
	private float q4limit = 0;
	private float q5limit = 0;
	private float q6limit = 0;
	private String dialog = "";
	private float damagerx = 0;
	private float damagery = 0;
	private float shakeamount = 0;
	private float whipamount = 0;
	private float angry_delay = 0;
	private float prevzoom = 0;
	private float backdelay = 0;
	private boolean isbatutactive = false;
	private int batut_power = 0;
	private boolean batut_checked = false;
	public float batut_y = 0;
	private float batut_vy = 0;
	private float batut_gravity = 0;
	private boolean prevpressed = false;
	private boolean is_dialog_visible = false;
	private boolean test = false;
	
	private float poilniktimer;
	private LimitedTimer adsTimer;
	public float offsetx;
	public float offsety;
	public float fader;
	private float WANT_ZOOM;
		
	private GameStateDead DEAD;
	private GameStateFlappy FLAPPY;
	private GameStateCloth CLOTH;
	public GameStateClothShop CLOTH_SHOP;
	private GameStateBigBed BIG_BED;
	private GameStateToilet TOILET;
	private GameStateMenu MENU;
	private GameStateAds ADS;
	private GameStateBabyBed BABY_BED;
	private GameStateJump JUMP;
	private GameStateFadeOut FADE_OUT;
	private GameStateGame GAME;
	private GameStateCamera CAMERA;
	private GameStateDrag DRAG;
	private GameStateTV WATCH_TV;
	private GameStateToys STATE_TOYS;
	private GameStateShkaf SHKAF;
	private GameStateShlang SHLANG;
	private GameStateShop SHOP;
	private GameStateMedKit MEDKIT;
	private GameStateHairShop HAIR_SHOP;
	private GameStateHair HAIR;
	private GameStateUmivalnik UMIVALNIK;
	private GameStateUmivalnikStore UMIVALNIK_STORE;
	private GameStateMedKitShop MEDKIT_SHOP;
	private GameStateFridge FRIDGE;
	private GameStateRoulette ROULETTE;
	private GameStateFridgeShop FRIDGE_SHOP;
	private GameStateDragItem DRAG_ITEM;
	private GameStateSelectGame SELECT_GAME;
	private GameStateInventory INVENTORY;
	private GameStateDoor DOOR;
	private GameStateStreet STREET;
	public GameStateKacheli KACHELI;
	public GameStateZoom ZOOM_STATE;
	private GameStateDoodle DOODLE;
	
	private GameState PREV_STATE;
	private GameState WANT_STATE;
	
	public boolean ISONSTREET;
	
	private boolean prev_room_touch;
	
	private GameObject ACTIVE_OBJECT;
	private GameObject START_OBJECT;
	
	public Array<GameObject> gameobject;
	private static float OFFX;
	private static float OFFY;
	
	private Array<Body> delete_objects;
	
	private Puzir[] puzirs;
	private Puzir[] water;
	
	private boolean isfen;
	
	public World world;
		
	private Filter filter;
	private Filter empty_filter;
	
	private BodyDef bodydef;
	private FixtureDef fixturedef;
	private Fixture f;
	private CircleShape circle;
	private PolygonShape box;
	
	private float startdrags;
	private float prev_rawx;
	private float prev_rawy;
	private float banner_delay;
	private boolean adCacheHasBegun;
	public float delta2;
	private float drag_timer;
	private int current_body;
	private float death_timer;
	private float drag_x;
	private float drag_y;
	private float item_x;
	private float item_y;
	private float pogremuha_timer;
	public boolean wantinteractwithtoilet;
	private boolean pogremuha_right;
	private float back_to_inventory_offset;
	private long fen_channel;
	private float fen_timer;
	private int pogremuha_total;
	private boolean coinssreenshare;
	private float shareoffset;
	private float roulette_maxangle;
	private float roulette_angle;
	private float roulette_offset;
	private boolean rouletteright;
	private RouletteState roulette_state;
	private boolean isspinplayed;
	private int prevcell;
	private float spin_offset;
	private boolean right;
	private float roulette_totalangle;
	private int currentcell;
	private float featherx;
	private float feathery;
	private float featherwantx;
	private float featherwanty;
	private float featherangle;
	private float zoomdelay;
	private float forcedelay;
	private float kacheli_left_delay;
	private float kacheli_right_delay;
	private InterractItem founded_interract_item;
	private boolean isgorkaactive;
	private boolean prev_touch;
	private float menu_zoom;
	private boolean is_backdoor_active;
	private Matrix4 matrix;
	private Array scene_items;
	private float water_timer;
	private Game game;
	
	/**
	 * Identity comparison (the true flag) keeps a body from being queued twice. Destroying the
	 * same Body twice in Box2D is invalid, and bodies cannot be destroyed while the world is
	 * stepping or inside a contact callback, so they wait here until ProccessDeleteObjects runs.
	 */
	public void AddBodyToDelete(Body body)
	{
		if (!delete_objects.contains(body, true))
			delete_objects.add(body);
	}
	
	// Activates the first inactive bubble on a randomly chosen body part
	public void AddPuzir()
	{
		// Only one bubble is added per call. If all 50 slots are active, the call does nothing.
		int i = 0;
		while (i<50)
		{
			if (puzirs[i].active)
			{ 
				i++; 
				continue;
			}
			else
			{
				int rnd = TripleMath.RandomInt(5);
				// When Game.AGE is 0, the roll comes from RandomInt(1) instead of RandomInt(5), so
				// only the lowest values, and the parts they map to, can come up.
				if (Game.AGE==0)
				rnd = TripleMath.RandomInt(1);
				if (rnd == 0) puzirs[i].Set(true, ContactType.Body);
				if (rnd == 1) puzirs[i].Set(true, ContactType.Head);
				if (rnd == 2) puzirs[i].Set(true, ContactType.Arm_L);
				if (rnd == 3) puzirs[i].Set(true, ContactType.Arm_R);
				if (rnd == 4) puzirs[i].Set(true, ContactType.Leg_L);
				if (rnd == 5) puzirs[i].Set(true, ContactType.Leg_R);				
			}
			// The loop stops after the first free slot even if no case above matched, so no
			// further slot is tried.
			break;
		}
	}
	/**
	 * Works like AddPuzir on the water array, filling the first free slot with one drop on a
	 * random body part. Nothing happens when no slot is free.
	 */
	public void AddKaplya()
	{
		int i = 0;
		while (i<50)
		{
			// Null slots are passed over as if they were occupied.
			if (water[i]==null || water[i].active)
			{ 
				i++; 
				continue;
			}
			else
			{
				int rnd = TripleMath.RandomInt(5);
				if (Game.AGE==0)
				rnd = TripleMath.RandomInt(1);
				if (rnd == 0) water[i].Set(true, ContactType.Body);
				if (rnd == 1) water[i].Set(true, ContactType.Head);
				if (rnd == 2) water[i].Set(true, ContactType.Arm_L);
				if (rnd == 3) water[i].Set(true, ContactType.Arm_R);
				if (rnd == 4) water[i].Set(true, ContactType.Leg_L);
				if (rnd == 5) water[i].Set(true, ContactType.Leg_R);				
			}
			break;
		}
	}
	
	/**
	 * Assumes exactly 50 non-null slots; a null entry would throw here.
	 */
	public int GetPuzirsCount()
	{
		int count = 0;
		for (int i=0;i<50;i++)
			if (puzirs[i].active) count++;
		return count;
	}
	
	/**
	 * Unlike AddKaplya, this does not skip null slots, so every water entry must be filled before
	 * it is called.
	 */
	public int GetWaterCount()
	{
		int count = 0;
		for (int i=0;i<50;i++)
			if (water[i].active) count++;
		return count;
	}
	
	/**
	 * Deactivates the lowest-index active bubble. Does nothing when none is active.
	 */
	public void RemovePuzir()
	{
		for (int i = 0;i<50;i++)
		{
			if (puzirs[i].active)
			{
				puzirs[i].Set(false, ContactType.None);
				break;
			}
		}
	}
	
	/**
	 * Returns the offset of the drop that was removed, or null when no drop was active, so callers
	 * must handle null.
	 */
	public Vector2 RemoveKaplya()
	{
		Vector2 v = null;
		for (int i = 0;i<50;i++)
		{
			if (water[i].active)
			{
				water[i].Set(false, ContactType.None);				
				// The offset is read after the drop is deactivated; moving this line would change
				// which state GetOffset sees.
				v = water[i].GetOffset();
				break;
			}
		}
		return v;
	}
	
	private void DrawPuzirs(Batch batch, float delta)
	{
		// Draw is called on every slot, active or not, with the current scene offset.
		for (int i = 0;i<50;i++) puzirs[i].Draw(batch, delta, offsetx, offsety);
		// The batch colour is set back to white after all bubbles, so it does not carry over into
		// the next draw.
		batch.SetWhiteColor();
	}
	
	private void DrawWater(Batch batch, float delta)
	{
		for (int i = 0;i<50;i++) water[i].Draw(batch, delta, offsetx, offsety);
		batch.SetWhiteColor();
	}
	
	private void ProccessDeleteObjects()
	{
		// Walks backwards so that removeIndex does not shift entries that are still to be visited.
		int size = delete_objects.size-1;
		for (int i=size;i>=0;i--)
		{
			Body b = delete_objects.get(i);
			// Null entries are skipped and left in the list.
			if (b!=null)
			{
				// The body is deactivated before destroyBody, and removed from the queue only
				// after it has been destroyed.
				b.setActive(false);
				world.destroyBody(b);
				delete_objects.removeIndex(i);
			}
		}
	}
	
	public GameScene(Game game) 
	{
		// The banner ad is started before any scene state exists.
		BannerAdManager.startAd();
		
		poilniktimer = 10;
		adsTimer = new LimitedTimer();
		adsTimer.start(210);
		
		offsetx = 0;
		offsety = 0;
		fader = 1;
		WANT_ZOOM = MIN_ZOOM;
		
		DEAD = new GameStateDead();
		FLAPPY = new GameStateFlappy();
		CLOTH = new GameStateCloth(); 
		CLOTH_SHOP = new GameStateClothShop();
		BIG_BED = new GameStateBigBed();
		TOILET = new GameStateToilet();
		MENU = new GameStateMenu();
		ADS = new GameStateAds();
		BABY_BED = new GameStateBabyBed();
		JUMP = new GameStateJump();
		FADE_OUT = new GameStateFadeOut();
		GAME = new GameStateGame();
		CAMERA = new GameStateCamera();
		DRAG = new GameStateDrag();
		WATCH_TV = new GameStateTV();
		STATE_TOYS = new GameStateToys();
		SHKAF = new GameStateShkaf();
		SHLANG = new GameStateShlang();
		SHOP = new GameStateShop();
		MEDKIT = new GameStateMedKit();
		HAIR_SHOP = new GameStateHairShop();
		HAIR = new GameStateHair();
		UMIVALNIK = new GameStateUmivalnik();
		UMIVALNIK_STORE = new GameStateUmivalnikStore();
		MEDKIT_SHOP = new GameStateMedKitShop();
		FRIDGE = new GameStateFridge();
		ROULETTE = new GameStateRoulette();
		FRIDGE_SHOP = new GameStateFridgeShop();
		DRAG_ITEM = new GameStateDragItem();
		SELECT_GAME = new GameStateSelectGame();
		INVENTORY = new GameStateInventory();
		DOOR = new GameStateDoor();
		STREET = new GameStateStreet();
		KACHELI = new GameStateKacheli();
		ZOOM_STATE = new GameStateZoom();
		DOODLE = new GameStateDoodle();
		
		// These values are provisional; the end of the constructor sets STATE to FADE_IN and
		// WANT_STATE to GAME.
		PREV_STATE=GAME;
		WANT_STATE=FADE_IN;
		
		ISONSTREET=false;
		
		prev_room_touch=false;
		
		ACTIVE_OBJECT=null;
		START_OBJECT=null;
		
		gameobject = new Array<GameObject>();
		
		delete_objects = new Array<Body>();
		
		// Both arrays start with 50 null slots. The fixed count of 50 used by the puzir and water
		// methods must match these sizes.
		puzirs = new Puzir[50];
		water = new Puzir[50];
		
		isfen=false;
				
		filter = new Filter();
		empty_filter = new Filter();
		
		startdrags = 0;
		prev_rawx = 0;
		prev_rawy = 0;
		banner_delay = 6;
		// Starts as true, so no ad caching is begun by this scene at startup.
		adCacheHasBegun = true;
		delta2 = 0;
		drag_timer = 0;
		current_body = -1;
		death_timer = 10;
		drag_x = Game.ClientW2();
		drag_y = Game.ClientH2();
		item_x = 0;
		item_y = 0;
		pogremuha_timer = 0.2f;
		wantinteractwithtoilet = false;
		pogremuha_right = true;
		back_to_inventory_offset = 1;
		fen_channel = -1L;
		fen_timer = 0.1f;
		pogremuha_total = 0;
		coinssreenshare = false;
		shareoffset = 0;
		roulette_maxangle = 0;
		roulette_angle = 0;
		roulette_offset = 0;
		rouletteright = true;
		roulette_state = RouletteState.Wait;
		isspinplayed = false;
		prevcell = 0;
		spin_offset = 0;
		right = false;
		roulette_totalangle = 0;
		currentcell = 0;
		featherx = 0;
		feathery = 0;
		featherwantx = 0;
		featherwanty = 0;
		featherangle = 0;
		zoomdelay = 0;
		forcedelay = 0.2f;
		kacheli_left_delay = 0;
		kacheli_right_delay = 0;
		founded_interract_item = null;
		isgorkaactive = false;
		prev_touch = false;
		menu_zoom = 0;
		is_backdoor_active = false;
		matrix = null;
		scene_items = new Array();
		water_timer = 2;
	
		// Region, sound, button and font fields are not assigned here; the calls below only queue
		// assets on the loader.
		this.game = game;
		
		
		Assets().PreloadAtlas("gamescene").PreloadAtlas("inventory")
				.PreloadAtlas("gamescene2").PreloadAtlas("gamescene3")
				.PreloadSound("click").PreloadAtlas("blood").PreloadSound("hammer");
		
		Assets().PreloadFont("pony2").PreloadAtlas("ponygame");
		Assets().PreloadFont("pony");
		Assets().PreloadFont("pony2rus");
		Assets().PreloadMusic("flappymusic").PreloadSound("error")
				.PreloadSound("drag_start").PreloadSound("drag_stop").PreloadSound("shopsound")				
				.PreloadSound("open_shop").PreloadSound("hit_head").PreloadSound("fall")
				.PreloadSound("drink").PreloadSound("nyam").PreloadSound("food")
				
				.PreloadSound("pisk1").PreloadSound("smeh_1").PreloadSound("smeh_2")
				.PreloadSound("smeh_3").PreloadSound("smeh_4").PreloadSound("smeh_5")
				.PreloadSound("smeh_6").PreloadSound("smeh_7").PreloadSound("smeh_8")
				.PreloadSound("smeh_9").PreloadSound("smeh_10").PreloadSound("smeh_11")
				.PreloadSound("smeh_12").PreloadSound("smeh_13").PreloadSound("smeh_14")
				.PreloadSound("pisk2")
				
				.PreloadSound("cry1").PreloadSound("cry2")
				.PreloadSound("cry3").PreloadSound("breath1").PreloadSound("breath2")
				.PreloadSound("cry4").PreloadSound("cry5").PreloadSound("cry6")
				.PreloadSound("cry7").PreloadSound("cry8").PreloadSound("cry9")
				.PreloadSound("cry10").PreloadSound("cry11").PreloadSound("cry12")
				.PreloadSound("cry13").PreloadSound("cry14").PreloadSound("cry15")
				.PreloadSound("cry16").PreloadSound("cry17").PreloadSound("cry18")
				.PreloadSound("cry19").PreloadSound("cry20")
				
				.PreloadSound("hrap").PreloadSound("kap").PreloadSound("dush")
				.PreloadSound("bath").PreloadSound("bath2").PreloadSound("bath3")
				.PreloadSound("bath4").PreloadSound("bath5").PreloadSound("bath6")
				.PreloadSound("pogremuha").PreloadSound("toilet").PreloadSound("fen")
				.PreloadSound("brush").PreloadSound("sleep").PreloadSound("spin")
				.PreloadSound("roulette").PreloadSound("magic").PreloadSound("win")
				.PreloadSound("prize").PreloadSound("lose")
				.PreloadSound("whip").PreloadSound("knife").PreloadSound("batut");
		
		// This runs last and overrides the WANT_STATE set earlier, so the scene fades in and then
		// moves to GAME. Because STATE is static, this also resets any state left by a previous
		// scene.
		STATE = FADE_IN;
		WANT_STATE = GAME;
	}
}
