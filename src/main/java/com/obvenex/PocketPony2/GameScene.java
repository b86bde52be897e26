/*
 * Runs the main pony scene, both indoors and outside. Each Draw clamps the frame time, decays the
 * pony's stats, and eases the camera and zoom. It then draws the world layers under a zoom and
 * translation, draws the HUD and whichever panel the static STATE selects, and finally steps the
 * Box2D world. STATE holds one of many GameState objects, which are compared by identity; popups,
 * shops and the krovat close-up only read touches while their state is active, and SetState,
 * PREV_STATE and WANT_STATE decide where closing them leads. A completed fade-out calls OnFadeOut,
 * which returns floor items to the inventory, saves, and either switches scenes or swaps the room
 * and street atlases. The constructor only queues assets; Init builds the world, ponies and
 * buttons that Draw relies on.
 */
package com.obvenex.PocketPony2;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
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
import triple.gdx.Platform;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class GameScene extends Scene 
{
	/**
	 * Pixels per Box2D metre. Positions are divided by it on the way into the world and multiplied
	 * by it on the way out, so a body at 44 m is drawn at x 4400.
	 */
	public static final float SCALE = 100;
	/**
	 * Static so that the static UpdateAI can post messages. Init replaces it with a Messanger
	 * bound to the pony that Init creates.
	 */
	public static Messanger messanger;
	
	private static final float batut_accel = 200;
	/**
	 * Seconds a dialog reply stays up. While it runs, the question rows are dimmed and ignore
	 * clicks, and DrawDialog fades the reply out over its last half second.
	 */
	private static final float dialog_show_delay = 1;
	private static final int dialogoffset = 64;
	/**
	 * Loop counter for DrawBack; being static, it is shared by every GameScene.
	 */
	private static int i;
	
	/**
	 * Zoom at which the scene fits the screen height. A 1080-pixel-tall screen gives about 1.314,
	 * and MAX_ZOOM then comes to about 1.634. It is evaluated once, when the class is loaded.
	 */
	public static final float MIN_ZOOM = Game.ClientH()/822f;
	/**
	 * Current world zoom, eased toward WANT_ZOOM by UpdateZoom. DrawZoomBed pins it to 1 in the
	 * krovat close-up, and every exit from the close-up restores it from prevzoom.
	 */
	public static float ZOOM = MIN_ZOOM;
	private static final float MAX_ZOOM = MIN_ZOOM + 0.32f;
	
	/**
	 * ShowSleep writes pony.sleep_delay whenever SLEEP reaches the second or third case, so pony
	 * must be assigned before then or a NullPointerException is thrown.
	 * The pony is static and is replaced on every Init, so other code reaching it through the
	 * class sees the most recent scene's pony.
	 */
	public static Pony pony;
	/**
	 * Second pony, drawn in the cloth and hair shops. It is static so that UpdateAI can age it in
	 * step with pony.
	 */
	private static Pony pony_cloth;
	
	/**
	 * Each question has an English and a Russian text; DrawDialog picks between each pair by
	 * Game.ENGLISH when it draws the five rows.
	 */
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
	
	/**
	 * Countdown used by UpdateOfflineAI. Each time it runs out it is reset to 6 s, the saved
	 * POREZ_COUNT drops by 4 and SSADINA_COUNT by 1, neither going below 0.
	 */
	private static float bloodtimer = 6;
	
	/**
	 * Drag target in scene pixels, written by DragPony from the touch while the pony is carried.
	 * DragPony spawns a small star there every 0.1 s.
	 */
	public static float WANT_X = 0;
	public static float WANT_Y = 0;
	/**
	 * Seconds accumulated by UpdateTimers. It drives the cursor spin, the wobble of the close-up
	 * tools and the rocking of the pony in the close-up.
	 */
	public static float timer;
	
	/**
	 * Camera target x in scene pixels. LimitOffset clamps it and eases offsetx toward it every
	 * frame, so callers only set this value and never offsetx.
	 */
	public static float wantoffsetx=0;
	public static float wantoffsety=0;
	
	/**
	 * STATE starts at this fade-in so the scene opens from the pink overlay; the constructor
	 * assigns it again.
	 */
	private static GameStateFadeIn FADE_IN  = new GameStateFadeIn();
	public static GameState STATE = FADE_IN;
	
	private Button adsbutton;
	/**
	 * Screen-space effects such as flying coins and returned food. They are drawn near the end of
	 * Draw, after the HUD, the shops and the dead dialog.
	 */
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
	/**
	 * Scene-space splashes and stars. They are drawn with the world zoom and translation, after
	 * the shops and before the inventory and options panels.
	 */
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
	/**
	 * Holds the carried items. DrawDragItem takes items from it and returns them to it, and
	 * OnFadeOut refills it with every item lying in the scene.
	 */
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
	/**
	 * Last touch x. UpdateCamera reads it to turn finger movement into camera movement, and the
	 * furniture popups record it on touch-down.
	 */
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
	 * Question rows, each 64 px below the last, starting at y 250. DrawDialog draws each text 30
	 * px above its row, at y 220, 284, 348, 412 and 476.
	 */
	private Button b_question1 = new Button(0, 250, 500, 64);
	private Button b_question2 = new Button(0, 314, 500, 64);
	private Button b_question3 = new Button(0, 378, 500, 64);
	private Button b_question4 = new Button(0, 442, 500, 64);
	private Button b_question5 = new Button(0, 506, 500, 64);
	/**
	 * Question, 1 to 5, whose row is drawn brighter while dialog_delay runs. DrawDialog sets it
	 * back to 0 once the delay has ended.
	 */
	private int current_question = 0;
	/**
	 * Cleared by Draw before DrawHUD each frame, and set when a question row is touched or the
	 * finger button is clicked. Draw then does not treat that same touch as a pony drag, a camera
	 * move or a tap on furniture.
	 */
	private boolean is_dialog_interracted = false;
	// Grow on each ask and decay over time; once one reaches 4 the pony answers with ShowLimit
	private float q1limit = 0;
	private float q2limit = 0;
	private float q3limit = 0;
	private float q4limit = 0;
	private float q5limit = 0;
	private float q6limit = 0;
	/**
	 * Reply shown above the pony's head while dialog_delay runs. The Show methods set it, and some
	 * leave it unchanged when no branch matches the stats.
	 */
	private String dialog = "";
	private float damagerx = 0;
	private float damagery = 0;
	/**
	 * Set to 1 by a whip, knife or hammer hit and lowered by delta each frame. The batch is offset
	 * by a random amount of up to 10 * shakeamount px, so the shake dies out over one second.
	 */
	private float shakeamount = 0;
	/**
	 * Rises by 1 per strike and falls by 1 per second in DrawZoomBedPost. The tools scale the
	 * pony's cry time from it.
	 */
	private float whipamount = 0;
	private float angry_delay = 0;
	/**
	 * ZOOM saved by InitKrovat on entering the close-up, and restored by every exit from it.
	 */
	private float prevzoom = 0;
	/**
	 * Counts down after Play is clicked in the options menu. The menu button ignores clicks until
	 * this reaches 0, so the tap that closed the menu cannot reopen it.
	 */
	private float backdelay = 0;
	/**
	 * Set each frame by DrawBatut while the pony is within 150 px of the batut. DragPony reads it
	 * when the pony is dropped.
	 */
	private boolean isbatutactive = false;
	/**
	 * Bounce strength from 0 to 8. Holding the jump button at each landing raises it by 1; letting
	 * go lowers it by 1 per bounce.
	 */
	private int batut_power = 0;
	private boolean batut_checked = false;
	/**
	 * Bounce height in pixels relative to the resting level. Negative values are above that level,
	 * since scene y grows downward.
	 */
	public float batut_y = 0;
	private float batut_vy = 0;
	private float batut_gravity = 0;
	/**
	 * Edge detector for the UP key in DrawHUD, so holding the key ages the pony only once.
	 */
	private boolean prevpressed = false;
	private boolean is_dialog_visible = false;
	private boolean test = false;
	
	/**
	 * Counts down from 10 s. Each time it runs out, UpdateTimers adds 10 and calls UpdatePoilnik.
	 */
	private float poilniktimer;
	/**
	 * Started at 210 in the constructor and only updated outside the ad and fade states. Once it
	 * stops, Draw either caches an interstitial or shows it and restarts the timer.
	 */
	private LimitedTimer adsTimer;
	/**
	 * Camera offset in scene pixels. offsetx follows wantoffsetx through LimitOffset, and offsety
	 * is recomputed from the zoom by UpdateZoom. In the close-up, DrawZoomBed sets both directly.
	 */
	public float offsetx;
	public float offsety;
	/**
	 * Alpha of the full-screen pink overlay, where 1 is opaque. UpdateTimers raises it during a
	 * fade-out and lowers it during a fade-in, at 2 per second.
	 */
	public float fader;
	/**
	 * Zoom target. The HUD zoom buttons change it in steps of 0.1 and keep it between MIN_ZOOM and
	 * MAX_ZOOM.
	 */
	private float WANT_ZOOM;
		
	/**
	 * One object per mode. STATE holds one of them and every check compares by identity; the flags
	 * each one carries (CanPressButtons, CanInterractWithPony, CanShowHint and STATE) gate input,
	 * hints and fades.
	 */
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
	
	/**
	 * Mode that the options menu, the inventory and SetState return to. SetState itself records it
	 * only when leaving GAME.
	 */
	private GameState PREV_STATE;
	/**
	 * Action that OnFadeOut takes once a fade-out completes. The dead dialog's no button also
	 * restores STATE from it.
	 */
	private GameState WANT_STATE;
	
	/**
	 * True while outside. It decides which atlases are loaded, what DrawRoom and
	 * DrawInterractItems draw, and which atlases Dispose releases.
	 */
	public boolean ISONSTREET;
	
	private boolean prev_room_touch;
	
	private GameObject ACTIVE_OBJECT;
	private GameObject START_OBJECT;
	
	/**
	 * Voda bodies from AddWater and Cry bodies from AddCry. DrawBodyObjects draws each one by the
	 * ContactType of its first fixture.
	 */
	public Array<Body> gameobject;
	/**
	 * Screen translation that keeps the zoomed world centred, equal to ClientW * (1 - ZOOM) / 2.
	 * On a 1280-wide screen at ZOOM 1.3 it is -192, and Draw translates by its negative.
	 */
	private static float OFFX;
	private static float OFFY;
	
	/**
	 * Box2D does not allow bodies to be destroyed during a world step. AddBodyToDelete therefore
	 * queues them, and StepWorld destroys them just before the next step.
	 */
	private Array<Body> delete_objects;
	
	/**
	 * Fixed pools of 50 puzirs (bubbles) and 50 water drops on the pony, filled in Init. Entries
	 * are switched on and off with Set instead of being created and thrown away.
	 */
	private Puzir[] puzirs;
	private Puzir[] water;
	
	/**
	 * True while the fen loop is playing. fen_channel holds the id returned by PlayLooped, which
	 * Stop needs.
	 */
	private boolean isfen;
	
	public World world;
		
	/**
	 * Walls use filter (category 2, mask 1); Voda and Cry bodies use empty_filter (category 7,
	 * mask 7). Box2D lets two fixtures collide only if each one's mask shares a bit with the
	 * other's category. So walls never hit walls (1 & 2 is 0), while drops hit walls (1 & 7 and 7
	 * & 2 are non-zero) and each other.
	 */
	private Filter filter;
	private Filter empty_filter;
	
	/**
	 * Shared templates reused by AddWater, AddCry, AddItemToScene and AddBlock. Each caller sets
	 * only the fields it needs, so a value left by another caller, such as linearDamping 1 or a
	 * block's angle, also applies to the next body built from them.
	 */
	private BodyDef bodydef;
	private FixtureDef fixturedef;
	private Fixture block_fixture;
	private CircleShape circle;
	private PolygonShape box;
	
	/**
	 * Pony x when a drag began. Once the pony is 140 px away from it, DragPony sets it to -100000,
	 * so the camera keeps following the pony for the rest of the drag.
	 */
	private float startdrags;
	/**
	 * Raw touch values saved when a camera move begins. On release they are reset to 0, and a tap
	 * on furniture only counts while both are under 20.
	 */
	private float prev_rawx;
	private float prev_rawy;
	private float banner_delay;
	private boolean adCacheHasBegun;
	public float last_delta;
	/**
	 * Star timer. DragPony counts it up and spawns a star each time it passes 0.1 s; DrawDragItem
	 * counts it down to the same end.
	 */
	private float drag_timer;
	/**
	 * Index in scene_items of the item that GetTouchedItem found. Draw uses it to destroy that
	 * body and remove the entry.
	 */
	private int current_body;
	/**
	 * Seconds after health reaches 0 before the dead dialog opens. The no button resets it to 10,
	 * so the dialog comes back ten seconds later.
	 */
	private float death_timer;
	/**
	 * Touch-down point inside the inventory panel. Moving more than 10 px away from it on either
	 * axis starts carrying the active item.
	 */
	private float drag_x;
	private float drag_y;
	/**
	 * Screen position of the carried item. DrawDragItem eases it toward a point 100 px above the
	 * finger.
	 */
	private float item_x;
	private float item_y;
	/**
	 * Shared cooldown for IPogremuha, IMilo, ISchetka, ITowel and IFen, so each acts at most once
	 * per 0.1 or 0.2 s.
	 */
	private float pogremuha_timer;
	/**
	 * True while a carried item with ID 20 is over the toilet and the pony is not on the toilet.
	 * Releasing the item then disposes of it instead of dropping it.
	 */
	public boolean wantinteractwithtoilet;
	/**
	 * Stroke direction for IPogremuha, IMilo, ISchetka and ITowel. A stroke only counts when the
	 * horizontal movement reverses, so holding still or moving one way does nothing.
	 */
	private boolean pogremuha_right;
	/**
	 * 0 shows the put-to-inventory label fully; 1 hides it above the screen.
	 */
	private float back_to_inventory_offset;
	private long fen_channel;
	private float fen_timer;
	/**
	 * IPogremuha shakes since the last mood raise or release. TryToAddMood acts once the count
	 * passes 10.
	 */
	private int pogremuha_total;
	/**
	 * Which page of the coin shop is shown: false for the paid packs, true for the reward buttons.
	 */
	private boolean coinssreenshare;
	/**
	 * Slide position between the two coin shop pages, from 0 to 1. The buttons move 400 px across
	 * its range.
	 */
	private float shareoffset;
	/**
	 * Wheel speed, in degrees per frame, at which a spin stops accelerating. It is set to a value
	 * from 10 to 16 when the lever is pulled.
	 */
	private float roulette_maxangle;
	/**
	 * Wheel rotation in degrees. It is never wrapped, so its readers take it modulo 360.
	 */
	private float roulette_angle;
	/**
	 * Current wheel speed in degrees per frame. It grows by 4 per second of frame time during
	 * SpinPlus and falls by the same rate during SpinMinus.
	 */
	private float roulette_offset;
	private boolean rouletteright;
	private RouletteState roulette_state;
	private boolean isspinplayed;
	/**
	 * Cell under the pointer in the previous frame. PlaySpinSound ticks whenever currentcell
	 * differs from it.
	 */
	private int prevcell;
	/**
	 * How far the lever button is pulled down, from 0 to 100 px.
	 */
	private float spin_offset;
	private boolean spin_lever_down;
	private float roulette_totalangle;
	private int currentcell;
	/**
	 * Screen position and target of the close-up tool. The feather, palec, whip, knife and hammer
	 * all share these fields.
	 */
	private float featherx;
	private float feathery;
	private float featherwantx;
	private float featherwanty;
	/**
	 * Tilt of the close-up tool in degrees, derived from its horizontal movement.
	 */
	private float featherangle;
	/**
	 * Time left of a tickle reaction. While it is above 0 the limbs twitch and MakeFeatherHi and
	 * MakePalecHi do nothing, which limits reactions to one per second.
	 */
	private float zoomdelay;
	/**
	 * Interval between random twitch impulses while zoomdelay runs; it is reset to 0.2 s after
	 * each impulse.
	 */
	private float forcedelay;
	/**
	 * Seconds each kacheli button stays hidden after a press. A button is only drawn, and so only
	 * clickable, once its delay is 0 or less.
	 */
	private float kacheli_left_delay;
	private float kacheli_right_delay;
	/**
	 * Furniture the pony was dropped on in DragPony, used only to place the 20 stars.
	 */
	private InterractItem founded_interract_item;
	private boolean isgorkaactive;
	/**
	 * Touch state of the previous frame, used to detect a touch-down (touched now but not before)
	 * and a release. Draw updates it after every handler has read it, and DragPony clears it on
	 * release.
	 */
	private boolean prev_touch;
	/**
	 * How far the overlay panels are open, from 0 to 1. UpdateTimers moves it a tenth of the way
	 * to 1 each frame while a panel state is active, and a tenth of the way to 0 otherwise. Panels
	 * scale from 0.75 to 1 with it and dim the screen by up to half.
	 */
	private float menu_zoom;
	private boolean is_backdoor_active;
	/**
	 * Camera matrix captured on the first Draw and scaled by SCALE. StepWorld translates it after
	 * each step.
	 */
	private Matrix4 matrix;
	/**
	 * Bodies of items lying in the scene. The first fixture's user data is the item's ContactType,
	 * which GetItemFromBody, DrawItemsOnScene, UpdatePoilnik and OnFadeOut read back.
	 */
	private Array scene_items;
	/**
	 * Seconds until the next water drop leaves the pony; it is reset to a random 1 to 3 s each
	 * time.
	 */
	private float water_timer;
	private Game game;
	
	/**
	 * The identity check stops a body from being queued twice, which would make
	 * ProccessDeleteObjects destroy it a second time.
	 */
	public void AddBodyToDelete(Body body)
	{
		if (!delete_objects.contains(body, true))
			delete_objects.add(body);
	}
	
	// Activates the first inactive bubble on a randomly chosen body part
	public void AddPuzir()
	{
		// Scans for the first inactive slot; if all 50 are active, no bubble is added.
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
				// The branches cover 0 to 5, one per body part. At age 0, RandomInt(1) limits the
				// choice to Body or Head.
				int rnd = TripleMath.RandomInt(5);
				if (Game.AGE==0)
				rnd = TripleMath.RandomInt(1);
				if (rnd == 0) puzirs[i].Set(true, ContactType.Body);
				if (rnd == 1) puzirs[i].Set(true, ContactType.Head);
				if (rnd == 2) puzirs[i].Set(true, ContactType.Arm_L);
				if (rnd == 3) puzirs[i].Set(true, ContactType.Arm_R);
				if (rnd == 4) puzirs[i].Set(true, ContactType.Leg_L);
				if (rnd == 5) puzirs[i].Set(true, ContactType.Leg_R);				
			}
			break;
		}
	}
	/**
	 * Same scan as AddPuzir, for water drops, except that empty slots are skipped as well as
	 * active ones.
	 */
	public void AddKaplya()
	{
		int i = 0;
		while (i<50)
		{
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
	 * Counts across all 50 slots, so both pools must have been filled by Init first.
	 */
	public int GetPuzirsCount()
	{
		int count = 0;
		for (int i=0;i<50;i++)
			if (puzirs[i].active) count++;
		return count;
	}
	
	public int GetWaterCount()
	{
		int count = 0;
		for (int i=0;i<50;i++)
			if (water[i].active) count++;
		return count;
	}
	
	/**
	 * Turns off the active bubble with the lowest index, or does nothing if none is active.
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
	 * Turns off the lowest-index active drop and returns its offset, or null if no drop is active.
	 * UpdateTimers checks GetWaterCount first because it uses the result.
	 */
	public Vector2 RemoveKaplya()
	{
		Vector2 v = null;
		for (int i = 0;i<50;i++)
		{
			if (water[i].active)
			{
				water[i].Set(false, ContactType.None);				
				v = water[i].GetOffset();
				break;
			}
		}
		return v;
	}
	
	/**
	 * The batch colour is reset to white afterwards, so later layers are drawn untinted.
	 */
	private void DrawPuzirs(Batch batch, float delta)
	{
		for (int i = 0;i<50;i++) puzirs[i].Draw(batch, delta, offsetx, offsety);
		batch.SetWhiteColor();
	}
	
	private void DrawWater(Batch batch, float delta)
	{
		for (int i = 0;i<50;i++) water[i].Draw(batch, delta, offsetx, offsety);
		batch.SetWhiteColor();
	}
	
	/**
	 * Walks backward so that removeIndex does not shift entries not yet visited; null entries are
	 * left in the list.
	 */
	private void ProccessDeleteObjects()
	{
		for (int i=delete_objects.size-1;i>=0;i--)
		{
			Body b = delete_objects.get(i);
			if (b!=null)
			{
				b.setActive(false);
				world.destroyBody(b);
				delete_objects.removeIndex(i);
			}
		}
	}
	
	/**
	 * Only creates the state objects and queues assets. The regions, sounds, world and pony are
	 * made in Init once the assets are loaded. It also starts the banner and the 210 s
	 * interstitial timer.
	 */
	public GameScene(Game game) 
	{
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
		
		// Until another mode is recorded, SetState(GAME) lands in GAME.
		PREV_STATE=GAME;
		// Replaced at the end of the constructor, where the scene is set to fade in and then
		// continue in GAME.
		WANT_STATE=FADE_IN;
		
		ISONSTREET=false;
		
		prev_room_touch=false;
		
		ACTIVE_OBJECT=null;
		START_OBJECT=null;
		
		gameobject = new Array<Body>();
		
		delete_objects = new Array<Body>();
		
		puzirs = new Puzir[50];
		water = new Puzir[50];
		
		isfen=false;
				
		filter = new Filter();
		empty_filter = new Filter();
		
		startdrags = 0;
		prev_rawx = 0;
		prev_rawy = 0;
		banner_delay = 6;
		// Nothing reads adCacheHasBegun; the interstitial is cached from adsTimer in Draw.
		adCacheHasBegun = true;
		last_delta = 0;
		drag_timer = 0;
		// Stays -1 until GetTouchedItem finds an item.
		current_body = -1;
		death_timer = 10;
		drag_x = Game.ClientW2();
		drag_y = Game.ClientH2();
		item_x = 0;
		item_y = 0;
		// Shared tool cooldown; the first IPogremuha shake counts only after 0.2 s of carrying.
		pogremuha_timer = 0.2f;
		wantinteractwithtoilet = false;
		pogremuha_right = true;
		// The put-to-inventory label starts hidden.
		back_to_inventory_offset = 1;
		// -1 means no fen loop has been started yet.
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
		spin_lever_down = false;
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
		// The first water drop leaves the pony 2 s after the scene starts.
		water_timer = 2;
	
		this.game = game;
		
		
		// Atlases, fonts, sounds and music are only queued here; Init fetches them from the
		// TripleManager it is given.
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
		
		// The scene fades in from the pink overlay, after which UpdateTimers switches to GAME.
		STATE = FADE_IN;
		WANT_STATE = GAME;
	}

	/**
	 * Bodies without fixtures are skipped. Voda is drawn at full size, rotated to its direction of
	 * travel. Cry is drawn at half size with an alpha picked anew each frame between 0.1 and 0.5,
	 * so it flickers.
	 */
	private void DrawBodyObjects(Batch batch, float delta) {
		for (int q = gameobject.size - 1; q >= 0; q--) {
			Body b = gameobject.get(q);
			batch.SetWhiteColor();
			if (b.getFixtureList().size > 0)
				if ((ContactType) b.getFixtureList().get(0).getUserData() == ContactType.Voda) batch.DrawRegionCentered(voda, b.getWorldCenter().x * SCALE - offsetx, b.getWorldCenter().y * SCALE - offsety, TripleMath.GetAngle(0, 0, b.getLinearVelocity().x, b.getLinearVelocity().y));
				else if ((ContactType) b.getFixtureList().get(0).getUserData() == ContactType.Cry) {
					batch.SetColor(1f, 1f, 1f, .1f + (TripleMath.Random() * .4f));
					batch.DrawRegionCentered(voda, b.getWorldCenter().x * SCALE - offsetx, b.getWorldCenter().y * SCALE - offsety, .5f, .5f, TripleMath.GetAngle(0, 0, b.getLinearVelocity().x, b.getLinearVelocity().y));
				}
		}
		batch.SetWhiteColor();
	}

	/**
	 * Converts the body centre from metres to pixels; the splash gets a random angle between -20
	 * and 20.
	 */
	public void AddSplash(Body b) {
		draw_object_pool.CreateSplash(b.getWorldCenter().x * SCALE, b.getWorldCenter().y * SCALE, TripleMath.Random() * 40f - 20f);
	}

	public void AddSplash(float x, float y) {
		draw_object_pool.CreateSplash(x, y, TripleMath.Random() * 40f - 20f);
	}

	/**
	 * Попробуем добавить новый объект - воду, которая вылетает из шланга.
	 */
	public void AddWater() {
		// Creates a 0.1 m (10 px) Voda circle at the shlang's end, with density 0.1 and the
		// empty_filter.
		bodydef.type = BodyDef.BodyType.DynamicBody;
		bodydef.position.set(shlang.GetEndPosition());
		Body b = world.createBody(bodydef);
		circle.setRadius(.1f);
		fixturedef.shape = circle;
		fixturedef.density = .1f;
		Fixture f = b.createFixture(fixturedef);
		f.setUserData(ContactType.Voda);
		f.setFilterData(empty_filter);
		gameobject.add(b);
		// The impulse points along the shlang end body's angle turned by 90 degrees, with both
		// components divided by 40. It is applied at the shlang end without waking the body.
		b.applyLinearImpulse(TripleMath.GetAngleDirection(shlang.GetEndBody().getAngle() * MathUtils.radiansToDegrees + 90).x / 40f, TripleMath.GetAngleDirection(shlang.GetEndBody().getAngle() * MathUtils.radiansToDegrees + 90).y / 40f, shlang.GetEndPosition().x, shlang.GetEndPosition().y, false);
	}

	/**
	 * Starts at one of the two eye offsets, chosen at random, with density 2. The impulse is at
	 * most 0.1 sideways and about 0.06 upward; negative y points up in this world, since gravity
	 * is +8 and the floor is at y 680.
	 */
	public void AddCry() {
		bodydef.type = BodyDef.BodyType.DynamicBody;
		if (TripleMath.RandomInt(1) == 0) bodydef.position.set(pony.b_head.getWorldPoint(Pony.eyeloffset).x, pony.b_head.getWorldPoint(Pony.eyeloffset).y);
		else bodydef.position.set(pony.b_head.getWorldPoint(Pony.eyeroffset).x, pony.b_head.getWorldPoint(Pony.eyeroffset).y);
		Body b = world.createBody(bodydef);
		circle.setRadius(.1f);
		fixturedef.shape = circle;
		fixturedef.density = 2f;
		Fixture f = b.createFixture(fixturedef);
		f.setUserData(ContactType.Cry);
		f.setFilterData(empty_filter);
		gameobject.add(b);
		b.applyLinearImpulse(-.1f + TripleMath.Random() * .2f, -.06f + TripleMath.Random() * .005f, 0, 0, true);
	}

	/**
	 * The parameter is not read. Bodies start anywhere within 25 px of the head centre on each
	 * axis (0 to 0.5 m, minus 0.25), have density 6, and are thrown up to 0.3 sideways and 0.06 to
	 * 0.66 upward.
	 */
	public void AddCry(float y) {
		bodydef.type = BodyDef.BodyType.DynamicBody;
		bodydef.position.set(pony.b_head.getWorldCenter().x + TripleMath.Random() * 50f / SCALE - .25f, pony.b_head.getWorldCenter().y + TripleMath.Random() * 50f / SCALE - .25f);
		Body b = world.createBody(bodydef);
		circle.setRadius(.1f);
		fixturedef.shape = circle;
		fixturedef.density = 6f;
		Fixture f = b.createFixture(fixturedef);
		f.setUserData(ContactType.Cry);
		f.setFilterData(empty_filter);
		gameobject.add(b);
		b.applyLinearImpulse(-.3f + TripleMath.Random() * .6f, -.06f - TripleMath.Random() * .6f, 0, 0, true);
	}

	/**
	 * x and y are in metres. In the close-up no body is created; a splash is drawn at the same
	 * point in pixels instead.
	 */
	public void AddCry(float x, float y) {
		if (pony.GetState() != PonyState.Zoom) {
			bodydef.type = BodyDef.BodyType.DynamicBody;
			bodydef.position.set(x, y);
			Body b = world.createBody(bodydef);
			circle.setRadius(.1f);
			fixturedef.shape = circle;
			fixturedef.density = 6f;
			Fixture f = b.createFixture(fixturedef);
			f.setUserData(ContactType.Cry);
			f.setFilterData(empty_filter);
			gameobject.add(b);
		} else AddSplash(x * SCALE, y * SCALE);
	}

	@Override
	public void Back() {
	}

	/**
	 * Saves the stats, then disposes the atlases loaded at that moment: both street atlases
	 * outside, krovat in the close-up, otherwise both room atlases. This matches what the swap
	 * methods leave loaded.
	 */
	@Override
	public void Dispose() {
		SaveGame();
		if (ISONSTREET) {
			astreet1.Dispose();
			astreet2.Dispose();
		} else {
			if (pony.GetState() == PonyState.Zoom) krovat.Dispose();
			else {
				aroom1.Dispose();
				aroom2.Dispose();
			}
		}
		if (world != null) world.dispose();
	}

	/**
	 * These accessors forward to clothstore, which holds the region and offset of the chosen bant,
	 * hat, glasses and buses.
	 */
	public Region GetAccessRegion() {
		return clothstore.GetBantRegion();
	}

	public Vector2 GetAccessOffset() {
		return clothstore.getBantOffset();
	}

	public Region GetHatRegion() {
		return clothstore.GetHatRegion();
	}

	public Vector2 GetHatOffset() {
		return clothstore.getHatOffset();
	}

	public Region GetGlassesRegion() {
		return clothstore.GetGlassesRegion();
	}

	public Vector2 GetGlassesOffset() {
		return clothstore.GetGlassesOffset();
	}

	public Region GetBusesRegion() {
		return clothstore.GetBusesRegion();
	}

	public Vector2 GetBusesOffset() {
		return clothstore.getBusesOffset();
	}

	private void DrawAd(Batch batch, float delta) {
	}

	/**
	 * Обновим пока что аи и текущие данные пони если игра работает сейчас.
	 */
	public static void UpdateAI(float delta) {
		// Per second, hunger falls by 1, sleep by 1.1, stamina by 0.9 and health by 0.8, so a pony
		// at 1000 health reaches the 200 warning after 1000 s if nothing restores it. Stats stop
		// changing at zero health.
		if (Game.HEALTH > 0) {
			Game.AddHungry(-delta * 1f);
			Game.AddSleep(-delta * 1.1f);
			Game.AddStamina(-delta * .9f);
			Game.AddHealth(-delta * .8f);
			Game.TIME += delta;
			// Age 0 grows up at 900 s of total TIME and age 1 at 7200 s. Both ponies are updated
			// and a Joy message shows.
			if (Game.TIME > 900f && Game.AGE == 0) {
				Game.AGE++;
				pony.SetAge();
				pony_cloth.SetAge();
				messanger.Show(MessageType.Joy, 0);
			}
			if (Game.TIME > 7200f && Game.AGE == 1) {
				Game.AGE++;
				pony.SetAge();
				pony_cloth.SetAge();
				messanger.Show(MessageType.Joy, 0);
			}
			// Show is called on every frame its condition holds. Joy needs all four stats high at
			// once.
			if (Game.HEALTH < 200) messanger.Show(MessageType.Die, 10f);
			if (Game.STAMINA < 360) messanger.Show(MessageType.Toilet, 14f);
			if (Game.HUNGRY < 400) messanger.Show(MessageType.Hungry, 12f);
			if (Game.SLEEP < 300) messanger.Show(MessageType.Sleep, 12f);
			if (Game.HEALTH > 800 && Game.HUNGRY > 850 && Game.SLEEP > 750 && Game.STAMINA > 700) messanger.Show(MessageType.Joy, 10f);
		}
	}

	/**
	 * Half-rate version of UpdateAI with no messages; the first growth comes at 3600 s instead of
	 * 900. The wound countdown runs even at zero health.
	 */
	public static void UpdateOfflineAI(float delta) {
		if (Game.HEALTH > 0) {
			Game.AddHungry(-delta * .5f);
			Game.AddSleep(-delta * .5f);
			Game.AddStamina(-delta * .5f);
			Game.AddHealth(-delta * .5f);
			Game.TIME += delta;
			if (Game.TIME > 3600f && Game.AGE == 0) {
				Game.AGE++;
				pony.SetAge();
				pony_cloth.SetAge();
			}
			if (Game.TIME > 7200f && Game.AGE == 1) {
				Game.AGE++;
				pony.SetAge();
				pony_cloth.SetAge();
			}
		}
		bloodtimer -= delta;
		if (bloodtimer <= 0) {
			bloodtimer = 6f;
			Game.POREZ_COUNT -= 4;
			if (Game.POREZ_COUNT < 0) Game.POREZ_COUNT = 0;
			Game.SSADINA_COUNT--;
			if (Game.SSADINA_COUNT < 0) Game.SSADINA_COUNT = 0;
		}
	}

	/**
	 * Converts the touch to scene pixels as Touch.X / ZOOM + offsetx; for example, x 640 at ZOOM
	 * 1.28 with offsetx 1000 gives 1500. Scanning from the end, it takes the newest item within
	 * 100 px.
	 */
	private InventoryItem GetTouchedItem() {
		if (Touch.IsTouched()) {
			float dist;
			for (int q = scene_items.size - 1; q >= 0; q--) {
				dist = TripleMath.Distance(offsetx + Touch.X() / ZOOM, offsety + Touch.Y() / ZOOM, ((Body) scene_items.get(q)).getWorldCenter().x * SCALE, ((Body) scene_items.get(q)).getWorldCenter().y * SCALE);
				if (dist < 100) {
					current_body = q;
					return GetItemFromBody((Body) scene_items.get(q));
				}
			}
		}
		return null;
	}

	/**
	 * Maps the body's ContactType to an inventory slot. The table matches the one in OnFadeOut,
	 * and any other type yields null.
	 */
	private InventoryItem GetItemFromBody(Body b) {
		ContactType d = (ContactType) b.getFixtureList().get(0).getUserData();
		return d == ContactType.ISoska ? inventory.GetItem(0) : d == ContactType.Kal ? inventory.GetItem(20) : d == ContactType.IPoilnik ? inventory.GetItem(1) : d == ContactType.IPoilnikFull ? inventory.GetItem(2) : d == ContactType.IApple4 ? inventory.GetItem(3) : d == ContactType.IApple3 ? inventory.GetItem(4) : d == ContactType.IApple2 ? inventory.GetItem(5) : d == ContactType.IApple1 ? inventory.GetItem(6) : d == ContactType.IApple0 ? inventory.GetItem(7) : d == ContactType.IIceCream3 ? inventory.GetItem(8) : d == ContactType.IIceCream2 ? inventory.GetItem(9) : d == ContactType.IIceCream1 ? inventory.GetItem(10) : d == ContactType.IIceCream0 ? inventory.GetItem(11) : d == ContactType.IMuffin3 ? inventory.GetItem(12) : d == ContactType.IMuffin2 ? inventory.GetItem(13) : d == ContactType.IMuffin1 ? inventory.GetItem(14) : d == ContactType.IMuffin0 ? inventory.GetItem(15) : d == ContactType.IPop3 ? inventory.GetItem(16) : d == ContactType.IPop2 ? inventory.GetItem(17) : d == ContactType.IPop1 ? inventory.GetItem(18) : d == ContactType.IPop0 ? inventory.GetItem(19) : d == ContactType.IPogremuha ? inventory.GetItem(21) : d == ContactType.IRevive ? inventory.GetItem(22) : d == ContactType.IYoung ? inventory.GetItem(23) : d == ContactType.IUkol ? inventory.GetItem(24) : d == ContactType.IMilo ? inventory.GetItem(25) : d == ContactType.ISchetka ? inventory.GetItem(26) : d == ContactType.IFen ? inventory.GetItem(27) : d == ContactType.ITowel ? inventory.GetItem(28) : d == ContactType.IBanana3 ? inventory.GetItem(29) : d == ContactType.IBanana2 ? inventory.GetItem(30) : d == ContactType.IBanana1 ? inventory.GetItem(31) : d == ContactType.IBanana0 ? inventory.GetItem(32) : d == ContactType.IEgg1 ? inventory.GetItem(33) : d == ContactType.IEgg0 ? inventory.GetItem(34) : d == ContactType.IMelon3 ? inventory.GetItem(35) : d == ContactType.IMelon2 ? inventory.GetItem(36) : d == ContactType.IMelon1 ? inventory.GetItem(37) : d == ContactType.IMelon0 ? inventory.GetItem(38) : d == ContactType.ISandwitch2 ? inventory.GetItem(39) : d == ContactType.ISandwitch1 ? inventory.GetItem(40) : d == ContactType.ISandwith0 ? inventory.GetItem(41) : null;
	}

	/**
	 * PREV_STATE is recorded only when leaving GAME, and a request for GAME returns to PREV_STATE
	 * instead. If the menu was opened from ZOOM_STATE, PREV_STATE is ZOOM_STATE, so SetState(GAME)
	 * goes back to the close-up.
	 */
	private void SetState(GameState newstate) {
		if (STATE == GAME) PREV_STATE = STATE;
		if (newstate == GAME) STATE = PREV_STATE;
		else STATE = newstate;
	}

    @Override
    public void Draw(Batch batch, float delta) {

        // Caps the step at 30 ms, so a long pause such as a resume cannot advance stat decay,
        // timers and physics by more than that.
        if (delta > 0.03f)
            delta = 0.03f;

        this.last_delta = delta;
        UpdateAI(delta);

        // The interstitial countdown pauses while an ad or a fade is showing.
        if (adsTimer.isTimerOn() && STATE != ADS && STATE != FADE_IN && STATE != FADE_OUT) {
            adsTimer.update(delta);
        }

        // Shows an interstitial only between actions: no drag, shlang, inventory, fade or spin in
        // progress, the finger up, and the full version not bought. The first such frame starts
        // caching; a later one shows the cached ad and restarts the timer.
        if (!adsTimer.isTimerOn() && STATE != ADS && STATE != DRAG && STATE != FADE_OUT && STATE != FADE_IN && STATE != SHLANG && STATE != DRAG_ITEM && STATE != INVENTORY && roulette_state == RouletteState.Wait && !Touch.IsTouched() && !Game.FULL) {
            if (!game.IsInterCached()) {
                game.CacheInter();
            } else {
                game.ShowInter();
                adsTimer.start();
            }

        }


        this.batch = batch;


        // Captured only on the first frame, and scaled by SCALE so that one unit is one Box2D
        // metre.
        if (matrix == null) {

            matrix = batch.GetCamera().combined;
            matrix.scl(SCALE);


        }


        // Translation that keeps the zoomed world centred on the screen.
        OFFX = Game.ClientW() * (1.0f - ZOOM) / 2.0f;
        OFFY = Game.ClientH() * (1.0f - ZOOM) / 2.0f;


        // The camera is eased and clamped before anything is drawn, so every layer uses the same
        // offset this frame.
        LimitOffset(delta);


        batch.ClearColor(0.6f, 0.90f, 0.95f);
        batch.Begin();

        // Drawn before the zoom is applied, so the far background does not zoom.
        DrawBack(batch, delta);

        batch.Zoom(ZOOM);
        batch.Translate(-OFFX, -OFFY);

        DrawRoom(batch, delta);

        DrawItemsShadows(batch, delta);

        batch.SetWhiteColor();

        DrawInterractItems(batch, delta);

        // The krovat goes under the pony; DrawZoomBedPost draws the tools over it later in the
        // frame.
        if (pony.GetState() == PonyState.Zoom) {
            DrawZoomBed(batch, delta);
        }


        // The pony is drawn before the bubbles, drops and floor items so that they appear on top
        // of it.
        pony.Draw(batch, delta, offsetx, offsety);


        DrawWater(batch, delta);
        DrawPuzirs(batch, delta);
        DrawItemsOnScene(batch,delta);

        if (pony.GetState() == PonyState.Bath) {
            DrawBath(batch, delta);
        }

        // The shlang only exists in the rooms.
        if (!ISONSTREET)
            shlang.Draw(batch, delta, offsetx, offsety);

        DrawBodyObjects(batch, delta);


        messanger.Draw(batch,delta,offsetx,offsety);

        // Back to screen space for the HUD and panels.
        batch.Zoom(1);
        batch.Translate(0, 0);

        // Reset before DrawHUD, which sets it again if a question row or the finger button is used
        // this frame.
        is_dialog_interracted = false;

        DrawHUD(batch, delta);


        // A touch on the pony starts a drag only on touch-down (prev_touch false), only from GAME,
        // and not when the dialog used the touch.
        if (pony.IsTouched(offsetx, offsety)) {

            if (!is_dialog_interracted) {

                {


                    is_dialog_visible = false;

                    if (!prev_touch && STATE == GAME) {

                        // one touch!

                        if (pony.HasItemInMouth()) {

                            SetState(DRAG_ITEM);

                            item_x = Touch.X();
                            item_y = Touch.Y();

                            this.item = pony.GetItemInMouth();

                            pony.SetItemInMouth(null);

                            Game.Play(start_drag);



                        } else {

                            // Both branches enter DRAG the same way, recording the pony's x for
                            // the camera-follow check in DragPony.
                            if (pony.GetState() != PonyState.GorkaGo && pony.GetState() != PonyState.Zoom) {
                                SetState(DRAG);

                                Game.Play(start_drag);

                                startdrags = pony.GetBodyPositionX();
                                pony.SetState(PonyState.Drag);
                            } else {
                                if (pony.GetState() != PonyState.BatutGo && pony.GetState() != PonyState.Batut) {
                                    SetState(DRAG);

                                    Game.Play(start_drag);
                                    startdrags = pony.GetBodyPositionX();
                                    pony.SetState(PonyState.Drag);
                                }
                            }

                        }

                    }


                }
            }


        } else if (STATE == GAME && !is_dialog_interracted) {




            // A touch away from the pony can pick up a floor item. Its body is destroyed at once
            // and its entry removed, and releasing the item later puts it back in the scene or the
            // inventory.
            InventoryItem item = GetTouchedItem();

            if (item != null) {


                // STATE is set directly, so PREV_STATE keeps its value.
                STATE = DRAG_ITEM;


                item_x = Touch.X();
                item_y = Touch.Y();


                Game.Play(start_drag);

                this.item = item;

                inventory.Reset();

                world.destroyBody((Body) scene_items.get(current_body));
                scene_items.removeIndex(current_body);


            }
            else
            {
                // Otherwise, a touch on the shlang takes control of it until the finger lifts.
                if (!ISONSTREET && shlang.IsTouched(offsetx, offsety)) {
                    STATE = SHLANG;
                    shlang.istouched = true;

                }

            }

        }


        if (STATE == GAME) {

            // While the finger is held in GAME, a press whose raw values exceed 20 on either axis
            // becomes a camera drag.
            if (Touch.IsTouched()) {
                // camera move
                if (!is_dialog_interracted)
                    if (is_dialog_visible) {

                        is_dialog_visible = false;
                        is_dialog_interracted = false;

                    }

                if (!is_dialog_interracted)
                    if (Math.abs(Touch.RawX()) > 20 || Math.abs(Touch.RawY()) > 20) {


                        SetState(CAMERA);


                        prevx = Touch.X();

                        prev_rawx = Touch.RawX();
                        prev_rawy = Touch.RawY();
                    }
            } else {

                // On release, a short touch counts as a tap on furniture unless the dialog used
                // it. Both raw values must be under 20, and they are reset to 0 after every
                // release.
                if (prev_touch && prev_rawx < 20 && prev_rawy < 20) {

                    GameObject object = GetTouchedObject(0, 0);

                    if (is_dialog_visible && is_dialog_interracted)
                        object = null;


                    // Each furniture type opens its own popup state and is marked ACTIVE. The
                    // popup code below places buttons next to it and closes on a touch anywhere
                    // else.
                    if (object != null && object.CanBeInterracted) {

                        InterractItem io = (InterractItem) object;

                        if (io.TYPE == ItemType.TV && STATE == GAME) {
                            STATE = WATCH_TV;
                            tv.ACTIVE = true;

                            Game.Play(click);
                        }

                        if (io.TYPE == ItemType.Cabinet && STATE == GAME) {
                            STATE = SHKAF;
                            cabinet.ACTIVE = true;

                            Game.Play(click);
                        }

                        if (io.TYPE == ItemType.Closet && STATE == GAME) {
                            STATE = CLOTH;
                            closet.ACTIVE = true;

                            Game.Play(click);
                        }

                        if (io.TYPE == ItemType.Fridge && STATE == GAME) {
                            STATE = FRIDGE;
                            fridge.ACTIVE = true;

                            Game.Play(click);
                        }

                        if (io.TYPE == ItemType.MedKit && STATE == GAME) {
                            STATE = MEDKIT;
                            medKit.ACTIVE = true;

                            Game.Play(click);
                        }
                        if (io.TYPE == ItemType.TumbaBath && STATE == GAME) {
                            STATE = UMIVALNIK;
                            tumbabath.ACTIVE = true;


                            Game.Play(click);
                        }
                        if (io.TYPE == ItemType.Mirror && STATE == GAME) {
                            STATE = HAIR;
                            mirror.ACTIVE = true;


                            Game.Play(click);
                        }
                        if (io.TYPE == ItemType.Door && STATE == GAME) {
                            STATE = DOOR;
                            door.ACTIVE = true;

                            Game.Play(click);
                        }


                    }
                }
                prev_rawx = 0;
                prev_rawy = 0;
            }
        }

        if (pony.GetState() == PonyState.Zoom) {
            DrawZoomBedPost(batch, delta);
        }


        if (STATE == CAMERA) {
            UpdateCamera(delta);
        }


        // After 10 s at zero health the dead dialog opens, but only from a state that allows
        // buttons or from camera mode, so an open panel delays it.
        if (Game.HEALTH <= 0 && STATE != FADE_OUT) {
            death_timer -= delta;

            if (death_timer <= 0)
                if (STATE.CanPressButtons || STATE == CAMERA) {
                    SetState(DEAD);
                }
        }

        // The shlang is released when the finger lifts.
        if (STATE == SHLANG) {

            if (!Touch.IsTouched()) {
                STATE = GAME;
                shlang.istouched = false;

            }

        }


        if (STATE == WATCH_TV) {



            // Popup buttons are placed from the TV's right edge and vertical middle, converted to
            // screen pixels as (scene x - offsetx) * ZOOM and then shifted up and left.
            play.X((tv.x + tv.normal.W() - offsetx) * ZOOM - 80);
            play.Y((tv.y + tv.normal.H2() - offsety) * ZOOM - 140);

            play.Draw(batch);


            roulette.X((tv.x + tv.normal.W() - offsetx) * ZOOM - 65);
            roulette.Y((tv.y + tv.normal.H2() - offsety) * ZOOM + 20);
            roulette.Draw(batch);

            // Any touch that is not on one of the two buttons closes the popup.
            if (Touch.IsTouched() && !play.IsTouched() && !roulette.IsTouched()) {
                tv.ACTIVE = false;
                STATE = GAME;

            }


            if (play.IsClicked()) {

                Game.Play(click);

                STATE = SELECT_GAME;
                menu_zoom = 0.0f;
                // Opens the game picker and moves the camera target.
                wantoffsetx = 4300 * ZOOM;
            }


            if (roulette.IsClicked()) {

                Game.Play(click);

                STATE = ROULETTE;
                menu_zoom = 0.0f;

                roulette_angle = 0.0f;
                roulette_state = RouletteState.Wait;

                // Replaced when the lever is pulled, so this value only holds until the first
                // spin.
                roulette_maxangle = 400 + TripleMath.Random() * 360;
                rouletteright = true;



                wantoffsetx = 4300 * ZOOM;

            }


        }


        if (STATE == SHKAF) {


            buy.X((cabinet.x + cabinet.normal.W() - offsetx) * ZOOM - 80);
            buy.Y((cabinet.y + cabinet.normal.H2() - offsety) * ZOOM - 140);

            buy.Draw(batch);

            // Same popup pattern as the TV. A touch elsewhere closes it; buy opens the shop panel
            // with menu_zoom at 0, so the panel grows in.
            if (Touch.IsTouched() && !buy.IsTouched()) {
                cabinet.ACTIVE = false;
                STATE = GAME;

            }

            if (buy.IsClicked()) {

                Game.Play(click);

                STATE = SHOP;
                menu_zoom = 0.0f;

                wantoffsetx = 2200 * ZOOM;
            }
        }


        if (STATE == STATE_TOYS) {


        }

        if (STATE == FRIDGE) {

            buy.X((fridge.x + fridge.normal.W() - offsetx) * ZOOM - 80);
            buy.Y((fridge.y + fridge.normal.H2() - offsety) * ZOOM - 140);
            buy.Draw(batch);


            if (Touch.IsTouched() && !buy.IsTouched()) {
                fridge.ACTIVE = false;
                STATE = GAME;

            }


            if (buy.IsClicked()) {

                Game.Play(click);

                STATE = FRIDGE_SHOP;
                menu_zoom = 0.0f;

                wantoffsetx = 500 * ZOOM;
            }
        }

        if (STATE == DOOR) {

            use2.X((door.x + door.normal.W() - offsetx) * ZOOM - 80);
            use2.Y((door.y + door.normal.H2() - offsety) * ZOOM - 140);
            use2.Draw(batch);


            if (Touch.IsTouched() && !use2.IsTouched()) {
                door.ACTIVE = false;
                STATE = GAME;

            }


            if (use2.IsClicked()) {

                Game.Play(click);

                // The door fades out; because WANT_STATE is DOOR, OnFadeOut then loads the street.
                STATE = FADE_OUT;
                WANT_STATE = DOOR;

                menu_zoom = 0.0f;

                door.ACTIVE = false;
                wantoffsetx = 2500 * ZOOM;
            }


        }

        if (STATE == MEDKIT) {

            buy.X((medKit.x + medKit.normal.W() - offsetx) * ZOOM - 80);
            buy.Y((medKit.y + medKit.normal.H2() - offsety) * ZOOM - 140);
            buy.Draw(batch);


            if (Touch.IsTouched() && !buy.IsTouched()) {
                medKit.ACTIVE = false;
                STATE = GAME;

            }


            if (buy.IsClicked()) {

                Game.Play(click);

                STATE = MEDKIT_SHOP;
                menu_zoom = 0.0f;

                wantoffsetx = 50 * ZOOM;
            }
        }


        if (STATE == HAIR) {

            buy.X((mirror.x + mirror.normal.W() - offsetx) * ZOOM - 80);
            buy.Y((mirror.y + mirror.normal.H2() - offsety) * ZOOM - 140);
            buy.Draw(batch);


            if (Touch.IsTouched() && !buy.IsTouched()) {
                mirror.ACTIVE = false;
                STATE = GAME;

            }


            if (buy.IsClicked()) {

                Game.Play(click);

                STATE = HAIR_SHOP;
                menu_zoom = 0.0f;

                wantoffsetx = 50 * ZOOM;
            }
        }

        if (STATE == UMIVALNIK) {

            buy.X((tumbabath.x + tumbabath.normal.W() - offsetx) * ZOOM - 80);
            buy.Y((tumbabath.y + tumbabath.normal.H2() - offsety) * ZOOM - 140);
            buy.Draw(batch);

            if (Touch.IsTouched() && !buy.IsTouched()) {
                tumbabath.ACTIVE = false;
                STATE = GAME;

            }

            if (buy.IsClicked()) {

                Game.Play(click);

                STATE = UMIVALNIK_STORE;
                menu_zoom = 0.0f;

                wantoffsetx = 50 * ZOOM;
            }
        }

        if (STATE == CLOTH) {
            buy.X((closet.x + closet.normal.W() - offsetx) * ZOOM - 80);
            buy.Y((closet.y + closet.normal.H2() - offsety) * ZOOM - 140);
            buy.Draw(batch);


            if (Touch.IsTouched() && !buy.IsTouched()) {
                closet.ACTIVE = false;
                STATE = GAME;

            }

            if (buy.IsClicked()) {

                Game.Play(click);
                Game.Play(open_shop);

                STATE = CLOTH_SHOP;
                menu_zoom = 0.0f;

                wantoffsetx = 2800 * ZOOM;
            }
        }


        // Each pony state that uses furniture draws that furniture's popup and handles its
        // buttons.
        if (pony.GetState() == PonyState.BabyBed) {
            DrawBabyBed(batch, delta);
        }

        if (pony.GetState() == PonyState.BigBed) {
            DrawBigBed(batch, delta);
        }

        if (pony.GetState() == PonyState.Toilet) {
            DrawToilet(batch, delta);
        }

        if (pony.GetState() == PonyState.Chair) {
            DrawChair(batch, delta);
        }

        if (pony.GetState() == PonyState.Table) {
            DrawTable(batch, delta);
        }

        if (pony.GetState() == PonyState.Kacheli) {
            DrawKacheli(batch, delta);
        }

        if (STATE == DRAG) {
            DragPony(batch, delta);
        }


        if (STATE == SELECT_GAME) {

            // The panel dims the screen by up to half and grows from 0.75 to 1 as menu_zoom rises.
            batch.SetColor(1, 1, 1, menu_zoom / 2);
            batch.DrawRegionFullScreen(empty);

            batch.Zoom(0.75f + menu_zoom / 4.0f);


            batch.SetColor(1, 1, 1, 0.8f);
            batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2());
            batch.SetWhiteColor();

            if(Game.ENGLISH)
                batch.DrawTextCentered(font2, "GAMES", Game.ClientW2()+20, Game.ClientH2()-280, -40);
            else
            batch.DrawTextCentered(font2, "ИГРЫ", Game.ClientW2()+20, Game.ClientH2()-280, -36);



            flappy.Draw(batch);

            jump.Draw(batch);

            doodle.Draw(batch);
            close.Draw(batch);


            batch.Zoom(1.0f);

            // Each game button starts a fade-out; OnFadeOut then saves and switches to that game's
            // scene.
            if (flappy.IsClicked() && STATE == SELECT_GAME) {

                tv.ACTIVE = false;
                Game.Play(click);
                STATE = FADE_OUT;
                WANT_STATE = FLAPPY;

            }

            if (doodle.IsClicked() && STATE == SELECT_GAME) {

                tv.ACTIVE = false;
                Game.Play(click);
                STATE = FADE_OUT;
                WANT_STATE = DOODLE;

            }

            if (jump.IsClicked() && STATE == SELECT_GAME) {

                tv.ACTIVE = false;
                Game.Play(click);
                STATE = FADE_OUT;
                WANT_STATE = JUMP;

            }

            if (close.IsClicked() && STATE == SELECT_GAME) {
                tv.ACTIVE = false;
                Game.Play(click);
                STATE = GAME;

            }
        }


        if (STATE == SHOP) {
            DrawCoinShop(batch, delta);
        }

        if (STATE == CLOTH_SHOP) {
            DrawClothShop(batch, delta);

        }


        if (STATE == ROULETTE) {
            DrawRoulette(batch, delta);
        }

        if (STATE == FRIDGE_SHOP) {
            DrawFridgeShop(batch, delta);
        }

        if (STATE == MEDKIT_SHOP) {
            DrawMedKitShop(batch, delta);
        }
        if (STATE == HAIR_SHOP) {
            DrawHairShop(batch, delta);
        }
        if (STATE == UMIVALNIK_STORE) {
            DrawUmivalnikShop(batch, delta);
        }

        if (STATE == DRAG_ITEM) {

            DrawDragItem(batch, delta);

        }


        // Runs every frame so that the label can slide away after a drag ends.
        DrawBackToInventory(batch, delta);


        // draw pool objects
        batch.Zoom(ZOOM);
        batch.Translate(-OFFX, -OFFY);

        // Pool objects live in scene coordinates, so they are drawn with the world zoom and
        // translation set just above, which are then reset to screen space.
        draw_object_pool.Draw(batch, delta, offsetx, offsety);

        batch.Zoom(1);
        batch.Translate(0,0);


        if (STATE == INVENTORY)
        {
            DrawInventory(batch,delta);
        }

        if (STATE == MENU)
        {
            DrawOptions(batch,delta);
        }


        if (STATE == ADS)
         DrawAd(batch,delta);


        // Updated here, after every handler above has read the previous value.
        if (Touch.IsTouched()) {
            prev_touch = true;
        } else {
            prev_touch = false;
        }


        // Dead dialog. No closes it and restarts the 10 s timer; yes fades out, and OnFadeOut then
        // resets the pony.
        if (STATE == DEAD) {

            batch.SetColor(1, 1, 1, 0.5f);
            batch.DrawRegionFullScreen(empty);
            batch.SetWhiteColor();

            if(Game.ENGLISH)
                batch.DrawTextCentered(font2, "Pony is dead. Reset pony?", Game.ClientW2()-20, Game.ClientH2()-200, -40);
            else
            batch.DrawTextCentered(font2, "Пони умерла. Сбросить Пони?", Game.ClientW2(), Game.ClientH2()-200, -36);



            yes.Draw(batch);
            no.Draw(batch);



            if (no.IsClicked()) {
                Game.Play(click);
                death_timer = 10.0f;
                STATE = WANT_STATE;
            }

            if (yes.IsClicked()) {
                Game.Play(click);

                STATE = FADE_OUT;
                WANT_STATE = DEAD;


            }

        }


        batch.Zoom(1);
        batch.Translate(0,0);

        // animated pool
        animated_pool.Draw(batch, delta);

        DrawHinter(batch, delta);

        DrawFader(batch, delta);

        // The new zoom takes effect from the next frame.
        UpdateZoom(delta);


        // May complete a fade, in which case OnFadeOut can end the batch and switch scenes from
        // inside this call.
        UpdateTimers(batch, delta);

        // StepWorld runs after End, outside the batch pass.
        batch.End();


        // Physics steps after drawing, so each frame shows the bodies as of the previous step.
        StepWorld(batch, delta);




    }

	/**
	 * The label moves with the offset: y = -offset * 200, so it slides down from 200 px above the
	 * top edge to 0.
	 */
	private void DrawBackToInventory(Batch batch, float dt)
	{
		if(STATE == DRAG_ITEM)
		{
			// back_to_inventory_offset runs from 0 (label shown) to 1 (hidden). It falls at 4/s
			// while the finger is in the strip, rises at a net 4/s outside it (8/s less the 4/s
			// fall), and rises at 4/s when not dragging.
			if(back_to_inventory_offset > 0)
			{
				back_to_inventory_offset -= dt * 4;
				if(back_to_inventory_offset<0)back_to_inventory_offset=0;
			}
			// The top 200 px of the screen is the drop strip; releasing an item there sends it
			// back to the inventory. The highlight uses the label's alpha.
			if(Touch.Y() < 200)
			{
				if(pony.GetState() != PonyState.Zoom)
				{
					batch.SetColor(1,1,1, 1 - back_to_inventory_offset);
					batch.DrawRegionInRectangle(light, 0,0, Game.ClientW(), 200);
					batch.SetWhiteColor();
				}
				
			}
			else
			{
				back_to_inventory_offset += 8 * dt;
				if(back_to_inventory_offset>1)back_to_inventory_offset=1;
			}
		}
		else
		{
			back_to_inventory_offset += 4 * dt;
			if(back_to_inventory_offset>1)back_to_inventory_offset=1;
		}
		if(pony.GetState() != PonyState.Zoom)
			if(back_to_inventory_offset < 1)
				if(Game.ENGLISH)
					batch.DrawTextCentered(font2, "PUT TO INVENTORY", Game.ClientW2() - 20, -back_to_inventory_offset * 200, -40);
				else
					batch.DrawTextCentered(font2, "ПОЛОЖИТЬ В ИНВЕНТАРЬ", Game.ClientW2() - 20, -back_to_inventory_offset * 200, -36);
		
	}

	/**
	 * Called on each IPogremuha shake. Once the count passes 10, and while pony.IsSlipping() is
	 * false, every shake shows Joy and raises the mood. The count resets to 0 after a raise, so
	 * the next raise needs another 11 shakes.
	 */
	private void TryToAddMood()
	{
		pogremuha_total++;
		if(pogremuha_total > 10)
		if(!pony.IsSlipping())
		{
			messanger.Show(MessageType.Joy, 10);
			if(pony.MOOD == Mood.Cry)
				if(pony.IsMoodUnnatural())
				{
					pogremuha_total=0;
					pony.SetMood(Mood.Neutral,10);
				}
			if(pony.MOOD == Mood.Neutral)
			{
				pogremuha_total=0;
				pony.SetMood(Mood.Happy,10);
			}
			if(pony.MOOD == Mood.Happy)
			{
				pogremuha_total=0;
				pony.SetMood(Mood.VeryHappy,10);
			}
		}

	}

	/**
	 * The item eases toward a point 100 px above the finger. Each frame it covers the gap divided
	 * by 1 + 444 * dt, which is about an eighth of the gap at 60 fps (divisor 8.4), so it trails
	 * the finger.
	 */
	private void DrawDragItem(Batch batch, float dt)
	{
		float dx = (Touch.X()-item_x)/(1+dt*444);
		float dy = (Touch.Y()-item_y-100)/(1+dt*444);
		item_x+=dx;
		item_y+=dy;
		drag_timer += -dt;
		if(drag_timer <= 0)
		{
			drag_timer += 0.1f;
			draw_object_pool.CreateSmallStar(item_x/ZOOM + offsetx,item_y/ZOOM + offsety);
		}
		// Movement is clamped to 22 px for the tilt, giving at most 44 degrees. In the close-up
		// the item is drawn at scale 2.18 instead of ZOOM.
		dx = TripleMath.Limit(dx, -22, 22);
		dy = TripleMath.Limit(dy, -22, 22);
		if(pony.GetState() == PonyState.Zoom)
			batch.DrawRegionCentered(item.region, item_x,item_y, 2.18f, 2.18f, -2*dx);
		else
			batch.DrawRegionCentered(item.region, item_x,item_y, ZOOM,ZOOM, 2*-dx);
		// Distance in scene pixels from the point 100 px above the finger to the pony's head.
		// Tools act within 100 px (IFen within 200), and a release within 100 px uses the item on
		// the pony.
		float dist = TripleMath.Distance(Touch.X()/ZOOM+offsetx, (Touch.Y()-100)/ZOOM+offsety, pony.GetHeadPositionX(), pony.GetHeadPositionY());
		
		// A shake counts when the item moves more than 10 px in one frame and reverses direction,
		// at most once per 0.2 s.
		if(item.TYPE == ContactType.IPogremuha)
		{
			pogremuha_timer -= dt;
			if(pogremuha_timer <= 0)
			if(Math.abs(dx) > 10)
			{
				if(pogremuha_right)
					if(dx < 0)
					{
						pogremuha_right = !pogremuha_right;
						Game.Play(pogremuha_sound);
						pogremuha_timer = 0.2f;
						TryToAddMood();
					}
				if(!pogremuha_right)
					if(dx > 0)
					{
						pogremuha_right = !pogremuha_right;
						Game.Play(pogremuha_sound);
						pogremuha_timer = 0.2f;
						TryToAddMood();
					}
			}
		}
		
		// Within 200 px, IFen pushes the pony left by up to 200 every 0.1 to 0.4 s and keeps its
		// loop playing. The loop starts when IFen comes close and stops when it moves away or is
		// released.
		if(item.TYPE == ContactType.IFen)
		{
			if(dist < 200)
			{
				fen_timer -= dt;
				if(fen_timer <= 0)
				{
					// The next push comes after a random 0.1 to 0.4 s.
					fen_timer = 0.1f + 0.3f * TripleMath.Random();
					pony.ApplyForce(-TripleMath.Random()*200, 0);
				}
				if(!isfen)
				{
					isfen = true;
					if(Game.SOUNDON)
						fen_channel = fen.PlayLooped();
				}
			}
			else
				if(isfen)
				{
					isfen = false;
					fen.Stop(fen_channel);
				}
			// Outside the distance check, IFen also removes one water drop every 0.2 s wherever it
			// is carried.
			pogremuha_timer -= dt;
			if(pogremuha_timer <= 0)
			{
				pogremuha_timer = 0.2f;
				if(GetWaterCount() > 0)
					RemoveKaplya();
			}
		}
		
		// Each reversing stroke near the head plays kap and adds a bubble. Once more than 10
		// bubbles are on, each stroke has a 2 in 101 chance to use up the IMilo, ending the drag
		// without returning the item.
		if(item.TYPE == ContactType.IMilo)
		{
			pogremuha_timer -= dt;
			if(pogremuha_timer <= 0)
			if(Math.abs(dx) > 10 || Math.abs(dy) > 10)
			{
				if(dist < 100)
				{
					if(pogremuha_right)
						if(dx < 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(kap,1 + TripleMath.Random() * 0.5f - 0.25f);
                            						AddPuzir();
							if(TripleMath.RandomInt(100) < 2 && GetPuzirsCount() > 10)
							{
								item = null;
								if(pony.GetState() == PonyState.Zoom)
									STATE = ZOOM_STATE;
								else
									STATE = GAME;
								CreateMouthStars();
								return;
							}
							pogremuha_timer = 0.1f;
						}
					if(!pogremuha_right)
						if(dx > 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(kap,1 + TripleMath.Random() * 0.5f - 0.25f);
							pogremuha_timer = 0.1f;
                            						AddPuzir();
							if(TripleMath.RandomInt(100) < 2 && GetPuzirsCount() > 10)
							{
								item = null;
								if(pony.GetState() == PonyState.Zoom)
									STATE = ZOOM_STATE;
								else
									STATE = GAME;
								CreateMouthStars();
								return;
							}
						}
				}
			}
		}
		// Every stroke plays brush, but adds a bubble only when more than 8 are already on. Once
		// more than 10 are on, each stroke has a 3 in 101 chance to use up the ISchetka.
		if(item.TYPE == ContactType.ISchetka)
		{
			pogremuha_timer -= dt;
			if(pogremuha_timer <= 0)
			if(Math.abs(dx) > 10 || Math.abs(dy) > 10)
			{
				if(dist < 100)
				{
					if(pogremuha_right)
						if(dx < 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(brush);
							if(GetPuzirsCount() > 8)
							{
								Game.Play(kap,1 + TripleMath.Random() * 0.5f - 0.25f);
								AddPuzir();
							}
							if(TripleMath.RandomInt(100) < 3 && GetPuzirsCount() > 10)
							{
								item = null;
								if(pony.GetState() == PonyState.Zoom)
									STATE = ZOOM_STATE;
								else
									STATE = GAME;
								CreateMouthStars();
								return;
							}
							pogremuha_timer = 0.1f;
						}
					if(!pogremuha_right)
						if(dx > 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(brush);
							if(GetPuzirsCount() > 8)
							{
								Game.Play(kap,1 + TripleMath.Random() * 0.5f - 0.25f);
								AddPuzir();
							}
							if(TripleMath.RandomInt(100) < 3 && GetPuzirsCount() > 10)
							{
								item = null;
								if(pony.GetState() == PonyState.Zoom)
									STATE = ZOOM_STATE;
								else
									STATE = GAME;
								CreateMouthStars();
								return;
							}
							pogremuha_timer = 0.1f;
						}
				}
			}
		}
		// Each stroke removes one water drop if any remain, and only then is there a 3 in 101
		// chance to use up the ITowel.
		if(item.TYPE == ContactType.ITowel)
		{
			pogremuha_timer -= dt;
			if(pogremuha_timer <= 0)
			if(Math.abs(dx) > 10 || Math.abs(dy) > 10)
			{
				if(dist < 100)
				{
					if(pogremuha_right)
						if(dx < 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(brush);
							if(GetWaterCount() > 0)
							{
								RemoveKaplya();
								if(TripleMath.RandomInt(100) < 3)
								{
									item = null;
									if(pony.GetState() == PonyState.Zoom)
										STATE = ZOOM_STATE;
									else
										STATE = GAME;
									CreateMouthStars();
									return;
								}
							}
							pogremuha_timer = 0.1f;
						}
					if(!pogremuha_right)
						if(dx > 0)
						{
							pogremuha_right = !pogremuha_right;
							Game.Play(brush);
							if(GetWaterCount() > 0)
							{
								RemoveKaplya();
								if(TripleMath.RandomInt(100) < 3)
								{
									item = null;
									if(pony.GetState() == PonyState.Zoom)
										STATE = ZOOM_STATE;
									else
										STATE = GAME;
									CreateMouthStars();
									return;
								}
							}
							pogremuha_timer = 0.1f;
						}
				}
			}
		}
		// While the item is carried, a probe 100 scene px above the touch checks whether the
		// toilet is under it.
		if(item.ID == 20)// item that can be used on the toilet
		{
			GameObject o = GetTouchedObject(0, -100);
			wantinteractwithtoilet = false;
			if(o == toilet)
			if(pony.GetState() != PonyState.Toilet)
			{
				wantinteractwithtoilet = true;
			}
		}
		
		// On release the checks run in order: the top strip returns the item to the inventory (not
		// in the close-up); the toilet disposes of it with four splashes; within 100 px it is used
		// on the pony; otherwise it drops into the scene, or goes back to the inventory in the
		// close-up.
		if(!Touch.IsTouched())
		{
			pogremuha_total=0;
			if(item.TYPE == ContactType.IFen)
				if(isfen)
				{
					isfen = false;
					fen.Stop(fen_channel);
				}
			if(Touch.Y() < 200 && pony.GetState() != PonyState.Zoom)
			{
				inventory.AddItemToInventory(item.ID);
				inventory.Reset();
				STATE = PREV_STATE;
				animated_pool.AddFood(item.region, Touch.X(), Touch.Y()-100);
				item = null;
			}
			else
			if(wantinteractwithtoilet)
			{
				item = null;
				STATE = GAME;
				wantinteractwithtoilet = false;
				AddSplash(toilet.x + toilet.normal.W2() + TripleMath.Random() * 50 - 25,toilet.y + toilet.normal.H2() + TripleMath.Random() * 50 - 25);
				AddSplash(toilet.x + toilet.normal.W2() + TripleMath.Random() * 50 - 25,toilet.y + toilet.normal.H2() + TripleMath.Random() * 50 - 25);
				AddSplash(toilet.x + toilet.normal.W2() + TripleMath.Random() * 50 - 25,toilet.y + toilet.normal.H2() + TripleMath.Random() * 50 - 25);
				AddSplash(toilet.x + toilet.normal.W2() + TripleMath.Random() * 50 - 25,toilet.y + toilet.normal.H2() + TripleMath.Random() * 50 - 25);
			}
			else
			{
				wantinteractwithtoilet = false;
				if(dist < 100)
				{
					OnUseItemOnPony(item);
				}
				else
				{
					if(pony.GetState() != PonyState.Zoom)
					{
						float DY = item_y/ZOOM+offsety;
						// Clamps the drop height to scene y 650 (pixels).
						if(DY > 650)DY = 650;
						AddItemToScene(item, item_x/ZOOM+offsetx,DY);
						Game.Play(stop_drag);
						inventory.Reset();
						STATE = GAME;
					}
					else
					{
						inventory.AddItemToInventory(item.ID);
						inventory.Reset();
						STATE = ZOOM_STATE;
						animated_pool.AddFood(item.region, Touch.X(), Touch.Y()-100);
						item = null;
					}
				}
			}
		}
		else
		{
			// Holding the item within 30% of a screen edge scrolls the camera target. On a
			// 1280-wide screen at x 100 it moves left by (640 - 100) * 2 * dt, about 18 px per
			// frame at 60 fps; on the right side the factor is (1.3 * width - x).
			if(Touch.X()<Game.ClientW()*0.3f)
				wantoffsetx -= (Game.ClientW2() - Touch.X()) * dt * 2;
			if(Touch.X()>Game.ClientW()-Game.ClientW()*0.3f)
				wantoffsetx += (Game.ClientW()+Game.ClientW()*0.3f - Touch.X()) * dt * 2;
			if(dist < 100)
			{
				// Near a pony that wants to eat, EatItem may return a smaller item. A null result
				// means the item was eaten up, and the drag ends.
				if(pony.IsPonyWantToEat())
				{
					boolean eat = pony.OnItemNearHead(item, dt);
					if(eat)
					{
						item = pony.EatItem(item);
						if(item == null)
						{
							STATE = GAME;
							pony.ResetHungryTimer();
						}
					}
				}
			}
			else
			{
				// Away from the head the mouth returns to normal.
				pony.SetMouthState(MouthState.Normal);
			}
		}
	}

	/**
	 * Five stars at the head, shown when an item takes effect.
	 */
	public void CreateMouthStars()
	{
		for(int i=0;i<5;i++)
		draw_object_pool.CreateStar(pony.GetHeadPositionX(), pony.GetHeadPositionY());		
	}

	/**
	 * The checks run in order. The revive potion applies only at HEALTH <= 0, the other effects
	 * only while alive. Anything unhandled falls through to being dropped. The item left the inventory
	 * when its drag began.
	 */
	private void OnUseItemOnPony(InventoryItem item)
	{
		if(item instanceof IRevivePotion)
		if(Game.HEALTH <= 0)
		{
			Game.HEALTH = 1000;
			Game.SaveInt("HEALTH", 1000);
			Game.AddHungry(100);
			Game.AddStamina(100);
			Game.AddSleep(100);
			STATE = GAME;
			CreateMouthStars();
			CreateMouthStars();
			CreateMouthStars();
			return;
		}
		
		// IUkol adds 500 health and, while pony.IsSlipping() is false, a 12 s cry.
		if(item instanceof IUkol)
		if(Game.HEALTH > 0)
		{
			Game.AddHealth(500);
			STATE = GAME;
			CreateMouthStars();
			CreateMouthStars();
			CreateMouthStars();
			if(!pony.IsSlipping())
				pony.SetMood(Mood.Cry,12);
			return;
		}
		
		// IYoungPotion only works above age 0, and it saves the new age at once.
		if(item instanceof IYoungPotion)
		if(Game.AGE > 0)
		{
			Game.AGE--;
			Game.SaveInt("AGE", Game.AGE);
			pony.SetAge();
			STATE = GAME;
			CreateMouthStars();
			CreateMouthStars();
			CreateMouthStars();
			return;
		}
		
		// ISoska or IPoilnik goes into an empty mouth while the pony is alive; any other item
		// falls through to being dropped.
		if(Game.HEALTH > 0)
		if(!pony.HasItemInMouth())
		{
			pony.mouth_delay = 0;
			if(item instanceof ISoska)
			{
				CreateMouthStars();
				pony.SetItemInMouth(item);
				STATE = GAME;
				return;
			}
			else
			if(item instanceof IPoilnik || item instanceof IPoilnikFull)
			{
				CreateMouthStars();
				pony.SetItemInMouth(item);
				STATE = GAME;
				return;
			}
		}
		
		// The fallback drop uses the touch point 100 px up, clamped to y 650, not the eased item
		// position.
		float DY = Touch.Y()/ZOOM+offsety-100;
		if(DY > 650)DY = 650;
		if(pony.GetState() != PonyState.Zoom)
		{
			AddItemToScene(item, Touch.X()/ZOOM+offsetx,DY);
			inventory.Reset();
			STATE = GAME;
		}
		else
		{
			inventory.AddItemToInventory(item.ID);
			inventory.Reset();
			STATE = GAME;
			animated_pool.AddFood(item.region, Touch.X(), Touch.Y()-100);
		}
	}

	/**
	 * The inventory panel grows with menu_zoom like the shops; the item list is drawn only when it
	 * holds items.
	 */
	private void DrawInventory(Batch batch, float dt)
	{
		batch.Zoom(1);
		batch.SetColor(1,1,1, menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.SetWhiteColor();
		batch.Zoom(0.75f + menu_zoom/4);
		batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2());
		if(Game.ENGLISH)
			batch.DrawTextCentered(font2, "INVENTORY", Game.ClientW2(), Game.ClientH2() - 270, -40);
		else
			batch.DrawTextCentered(font2, "ИНВЕНТАРЬ", Game.ClientW2(), Game.ClientH2() - 270, -36);
		
        if(inventory.ItemsSize() > 0)
        	inventory.Draw(batch, dt);
        
        close_shop.X(Game.ClientW2() + 170);
        close_shop.Y(Game.ClientH2() - 280);
        close_shop.Draw(batch);
        // Close returns to the mode the panel was opened from.
        if(close_shop.IsClicked())
        {
        	Game.Play(click);
        	close_shop.Reset();
        	STATE = PREV_STATE;
        	
        }
        batch.Zoom(1);
        
        user.Draw(batch);
        // When IsRectangleTouched on the 140 px centre square returns 0, a touch-down records the
        // start point. Moving more than 10 px from it on either axis takes the active item out of
        // the inventory and starts carrying it.
        if(Touch.IsRectangleTouched(Game.ClientW2()-70, Game.ClientH2()-70, 140, 140) == 0)
		{
			if(prev_touch == false)
			{
				drag_x = Touch.X();
				drag_y = Touch.Y();
			}
			else
			{
				if(TripleMath.Abs(Touch.X()-drag_x) > 10 || TripleMath.Abs(Touch.Y()-drag_y) > 10)
				{
					STATE = DRAG_ITEM;
					Game.Play(start_drag);
					item_x = Touch.X();
					item_y = Touch.Y();
					item = inventory.GetActiveItem();
					inventory.RemoveItem(item);
					inventory.Reset();
				}
			}
		}
	}

	/**
	 * Two pages slide 400 px. The paid packs move left and fade as shareoffset rises to 1, while
	 * the reward buttons move in from the right; the arrow buttons switch between the pages.
	 */
	private void DrawCoinShop(Batch batch,float dt)
	{
		
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		batch.SetColor(1, 1, 1, 1);
			
		batch.DrawRegionCentered(panel, Game.ClientW2()-10 ,Game.ClientH2(),1.3f,1.1f,0.0f);
		
		if(Game.ENGLISH)batch.DrawTextCentered(font2, "GET MORE COINS", Game.ClientW2()-50,Game.ClientH2()-300, -40);
		else batch.DrawTextCentered(font2, "ПОЛУЧИТЬ МОНЕТЫ", Game.ClientW2()-50,Game.ClientH2()-300, -40);
			
		
		batch.SetColor(1, 1, 1, 1-shareoffset);
		
		buy_099.X(buy_099.StartX()-shareoffset*400);
		buy_199.X(buy_199.StartX()-shareoffset*400);
		buy_299.X(buy_299.StartX()-shareoffset*400);
		buy_499.X(buy_499.StartX()-shareoffset*400);
		buy_599.X(buy_599.StartX()-shareoffset*400);
		buy_999.X(buy_999.StartX()-shareoffset*400);
		
		buy_099.Draw(batch);
		buy_199.Draw(batch);
		buy_299.Draw(batch);
		buy_499.Draw(batch);
		buy_599.Draw(batch);
		buy_999.Draw(batch);
		
		// Purchases go through the Android activity, so desktop builds draw the buy buttons but
		// ignore clicks, as they do the reward buttons below. Clicks are also ignored while the
		// reward page is showing.
		if(Game.Platform()!=Platform.Desktop){
		
			// Each pack passes its coin amount to the activity's purchase flow: 1000, 3000, 5000,
			// 10000, 20000 and 50000 coins.
			if(buy_099.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(1000);
			}
			
			if(buy_199.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(3000);	
			}
		
		
			if(buy_299.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(5000);	
			}
			
			if(buy_499.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(10000);	
			}
		
			if(buy_599.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(20000);	
			}
		
			if(buy_999.IsClicked()&&!coinssreenshare)
			{
				Game.Play(click);
				game.MainActivity().BuyCoins(50000);	
			}
		}
		
		fbshare.X(fbshare.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		// A reward already claimed is drawn at half alpha.
		if(Game.ISFBSHARED)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		
		
		if(fbshare.IsClicked())
		{
			Game.Play(click);
		}
		
		rate.X(rate.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		if(Game.ISRATED)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		rate.Draw(batch);
		// Rating opens the app's store page once and pays 250 coins. The flag is saved first, so
		// later taps only play the click.
		if(rate.IsClicked()&&coinssreenshare&&Game.Platform()!=Platform.Desktop)
		{
			Game.Play(click);
			if(!Game.ISRATED){
				
				Game.ISRATED = true;
				Game.SaveBoolean("RATE", Game.ISRATED);
				
			final String appPackageName = "com.obvenex.PocketPony2";
			Intent intent = new Intent(Intent.ACTION_VIEW
	                , Uri.parse("market://details?id=" + appPackageName));
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
			    Intent.FLAG_ACTIVITY_NEW_TASK |
			    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			game.MainActivity().startActivity(intent);
				
				Game.COINS += 250;
				Game.SaveCoins();
			}
			
		}
		
		
		zombie.X(zombie.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		if(Game.ISZOMBIEINSTALLED)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		zombie.Draw(batch);
		// Opens another app's store page and asks game to check for it; no coins are added here.
		if(zombie.IsClicked()&&coinssreenshare&&Game.Platform()!=Platform.Desktop)
		{
			Game.Play(click);
			if(!Game.ISZOMBIEINSTALLED){
				String uri = "market://details?id=com.exoticavg.Blockyland";

				Intent intent = new Intent(Intent.ACTION_VIEW
		                , Uri.parse(uri));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				    Intent.FLAG_ACTIVITY_NEW_TASK |
				    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				game.MainActivity().startActivity(intent);
				
				game.CheckZombie();
				
				
			}
			
		}
		
		likefb.X(likefb.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		if(Game.ISLIKEDFB)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		likefb.Draw(batch);
		// Each of the two social page buttons opens its page once and pays 200 coins, saving its
		// flag first.
		if(likefb.IsClicked()&&coinssreenshare&&Game.Platform()!=Platform.Desktop)
		{
			Game.Play(click);
			if(!Game.ISLIKEDFB){
				Game.ISLIKEDFB = true;
				Game.SaveBoolean("LIKEFB", Game.ISLIKEDFB);
				String uri = "https://www.facebook.com/pages/Sample-Studio/100000000000000";
				Intent intent = new Intent(Intent.ACTION_VIEW
		                , Uri.parse(uri));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				    Intent.FLAG_ACTIVITY_NEW_TASK |
				    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				game.MainActivity().startActivity(intent);
				Game.COINS += 200;
				Game.SaveCoins();
			}
			
		}
		
		likevk.X(likevk.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		if(Game.ISLIKEDVK)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		likevk.Draw(batch);
		if(likevk.IsClicked()&&coinssreenshare&&Game.Platform()!=Platform.Desktop)
		{
			Game.Play(click);
			if(!Game.ISLIKEDVK){
				Game.ISLIKEDVK = true;
				Game.SaveBoolean("LIKEVK", Game.ISLIKEDVK);
				String uri = "https://vk.com/sample.studio";
				Intent intent = new Intent(Intent.ACTION_VIEW
		                , Uri.parse(uri));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				    Intent.FLAG_ACTIVITY_NEW_TASK |
				    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				game.MainActivity().startActivity(intent);
				Game.COINS += 200;
				Game.SaveCoins();
			}
			
		}
		

		
		sharevk.X(sharevk.StartX()+(-shareoffset*400)+400);
		batch.SetColor(1, 1, 1, shareoffset);
		if(Game.ISVKSHARED)
		{
			batch.SetColor(1, 1, 1, shareoffset/2);
			
		}
		
		
		if(sharevk.IsClicked()&&coinssreenshare)
		{
			Game.Play(click);
		}
		batch.SetWhiteColor();
		if(true)
		{
		close_shop.X(Game.ClientW2()+240);
		close_shop.Y(Game.ClientH2()-300);
		close_shop.Draw(batch);
		}
		batch.SetWhiteColor();
		if(!coinssreenshare)
		{
			if(shareoffset>0)
			{
				// Eases by 8 * dt of the remaining value per frame, about 13% at 60 fps.
				shareoffset -= shareoffset*dt*8;
				if(shareoffset<0)shareoffset = 0;
				
			}
			shareright.Draw(batch);
			if(shareright.IsClicked())
			{
				shareright.Reset();
				Game.Play(click);
				coinssreenshare = !coinssreenshare;
			}
		}else
		{
			
			if(shareoffset<1)
			{
				shareoffset += (1-shareoffset)*dt*8;
				if(shareoffset>1)shareoffset = 1;
				
			}
			
			
			shareleft.Draw(batch);
			if(shareleft.IsClicked())
			{
				shareright.Reset();
				Game.Play(click);
				coinssreenshare = !coinssreenshare;
			}
		}

		// Close also clears the cabinet's ACTIVE flag and returns to GAME.
		if(close_shop.IsClicked())
		{
			Game.Play(click);
			cabinet.ACTIVE = false;
			STATE = GAME;
		}
		
		batch.Zoom(1);
		
		 // A pending share request is cleared while the activity reports an active session.
		 if (MainActivity.ISSESIONACTIVE)
		 {
			 if(MainActivity.WANTSHAREFB)
				{
				
					 MainActivity.WANTSHAREFB = false;
				
				}
		 }
		
	
		
	}

	/**
	 * Cloth shop. The panel and store content scale with menu_zoom, and pony_cloth is drawn at a
	 * fixed offset at zoom 0.95 + menu_zoom / 4 to preview the clothes.
	 */
	private void DrawClothShop(Batch batch, float dt)
	{
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		batch.SetColor(1, 1, 1, 1);
		batch.DrawRegionCentered(panel, Game.ClientW2(),Game.ClientH2()-50,1f,false);
		batch.DrawRegionCentered(store_region, Game.ClientW2(),Game.ClientH2()-250);
			
		batch.SetWhiteColor();
		clothstore.Draw(batch,dt);
		
		close_shop.X(Game.ClientW2()+170);
		close_shop.Y(Game.ClientH2()-330);
		close_shop.Draw(batch);
		batch.Zoom(0.95f+menu_zoom/4);
		
		pony_cloth.Draw(batch,dt,-220,300);
		batch.Zoom(1);
		
		if(close_shop.IsClicked())
		{
			Game.Play(click);
			closet.ACTIVE = false;
			STATE = GAME;
		}
	
		batch.Zoom(1);
	}

	/**
	 * Same layout as the cloth shop, using the hair store; closing clears the mirror's ACTIVE
	 * flag.
	 */
	private void DrawHairShop(Batch batch, float dt)
	{
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		batch.SetColor(1, 1, 1, 1);
		batch.DrawRegionCentered(panel, Game.ClientW2(),Game.ClientH2()-50,1f,false);
		batch.DrawRegionCentered(store_region, Game.ClientW2(),Game.ClientH2()-250);
			
		batch.SetWhiteColor();
		hair_store.Draw(batch,dt);
		
		close_shop.X(Game.ClientW2()+170);
		close_shop.Y(Game.ClientH2()-330);
		close_shop.Draw(batch);
		batch.Zoom(0.95f+menu_zoom/4);
		
		pony_cloth.Draw(batch,dt,-220,300);
		batch.Zoom(1);
		
		if(close_shop.IsClicked())
		{
			Game.Play(click);
			mirror.ACTIVE = false;
			STATE = GAME;
		}
	
		batch.Zoom(1);
	}

	/**
	 * Fridge shop, without a pony preview; closing clears the fridge's ACTIVE flag.
	 */
	private void DrawFridgeShop(Batch batch, float dt)
	{
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		batch.SetColor(1, 1, 1, 1);
		batch.DrawRegionCentered(panel, Game.ClientW2(),Game.ClientH2()-75,1f,0.9f,0);
		batch.DrawRegionCentered(store_region, Game.ClientW2(),Game.ClientH2()-250);
			
		batch.SetWhiteColor();
		fridge_shop.Draw(batch,dt);
		
		close_shop.X(Game.ClientW2()+170);
		close_shop.Y(Game.ClientH2()-330);
		close_shop.Draw(batch);
		batch.Zoom(0.95f+menu_zoom/4);
		
		batch.Zoom(1);
		
		if(close_shop.IsClicked())
		{
			Game.Play(click);
			fridge.ACTIVE = false;
			STATE = GAME;
		}
	
		batch.Zoom(1);
	}

	/**
	 * MedKit shop, laid out like the fridge shop; closing clears the medKit's ACTIVE flag.
	 */
	private void DrawMedKitShop(Batch batch, float dt)
	{
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		batch.SetColor(1, 1, 1, 1);
		batch.DrawRegionCentered(panel, Game.ClientW2(),Game.ClientH2()-75,1f,0.9f,0);
		batch.DrawRegionCentered(store_region, Game.ClientW2(),Game.ClientH2()-250);
			
		batch.SetWhiteColor();
		medkitstore.Draw(batch,dt);
		
		close_shop.X(Game.ClientW2()+170);
		close_shop.Y(Game.ClientH2()-330);
		close_shop.Draw(batch);
		batch.Zoom(0.95f+menu_zoom/4);
		
		batch.Zoom(1);
		
		if(close_shop.IsClicked())
		{
			Game.Play(click);
			medKit.ACTIVE = false;
			STATE = GAME;
		}
	
		batch.Zoom(1);
	}

	/**
	 * Wheel states run in this order: Wait; SpinPlus speeds up until roulette_maxangle; SpinMinus
	 * slows to 0; Connect turns the wheel onto the centre of the landed cell and pays; then Wait
	 * again. Close only works while waiting.
	 */
	private void DrawRoulette(Batch batch, float dt)
	{
		batch.SetColor(1,1,1,menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
		batch.Zoom(0.75f+menu_zoom/4);
		
		batch.SetColor(1, 1, 1, 1);
		
		batch.DrawRegionCentered(panel,  Game.ClientW2(),Game.ClientH2()-40,1.1f,1.0f,0);
		
		batch.SetWhiteColor();
		
		batch.DrawRegionCentered(roulette_region, Game.ClientW2()+10 ,Game.ClientH2()-40,roulette_angle);
		
		batch.DrawRegionCentered(spin, Game.ClientW2()-320 ,Game.ClientH2()-40);
		
		batch.DrawRegionCentered(spinend, Game.ClientW2()+10 ,Game.ClientH2()-310);
		
		roulette_spin.X(Game.ClientW2()-320-54);
		roulette_spin.Y(Game.ClientH2()-150+spin_offset);
		roulette_spin.Draw(batch);
		
		close_shop.X(Game.ClientW2()+170);
		close_shop.Y(Game.ClientH2()-330);
		close_shop.Draw(batch);
		
		if(roulette_state==RouletteState.Wait)
		{
			// Price of a spin, matching the 100 coins taken below.
			batch.DrawTextCentered(font2, "100", Game.ClientW2()-310,Game.ClientH2()-170, -36);
		}else{
			// The lever slides down to 100 once, then returns to 0. spin_lever_down is set again only
			// when a new spin starts.
			if(spin_lever_down)
			{
				spin_offset += 180*dt;
				if(spin_offset>=100)
				{
					spin_offset = 100;
					spin_lever_down = false;
				}
			}else{
				spin_offset -= 180*dt;
				if(spin_offset<=0)
				{
					spin_offset = 0;
				}
			}
			
		}
		batch.Zoom(1);
		
		if(close_shop.IsClicked()&&roulette_state==RouletteState.Wait)
		{
			Game.Play(click);
			tv.ACTIVE = false;
			STATE = GAME;
		}
		
		// A spin costs 100 coins, saved at once, and starts the lever animation.
		if(roulette_spin.IsClicked()&&roulette_state==RouletteState.Wait&&Game.COINS>=100)
		{
			Game.Play(s_spin);
			Game.COINS -=100;
			spin_lever_down = true;
			Game.SaveInt("COINS", Game.COINS);
			roulette_state = RouletteState.SpinPlus;
			
			// Ten 36-degree cells, numbered 10 down to 1. At angle 100, 100 / 36 truncates to 2,
			// giving cell 8; at angle 0 the pointer is on cell 10.
			currentcell = 10-(int)(roulette_angle%360/36);
			prevcell = currentcell;
			
			roulette_maxangle = 10+TripleMath.Random()*6;
		}
		
		// turn the wheel slowly onto the centre of the landed cell, then pay out
		if(roulette_state==RouletteState.Connect)
		{
			// The target is the cell's centre as a negative angle: cell 8 gives -(7 * 36 + 18) =
			// -270. At angle 100, realangle is -260, so the wheel turns back 8 degrees per second
			// and pays once the next step would reach -270.
			float cellOffset = roulette_angle%360/36;
			float wantangle = -((currentcell-1)*36+18);
			float realangle = roulette_angle%360-360;
			if(realangle>wantangle)
			{
				roulette_angle -= 8*dt;
				if(realangle-8*dt<=wantangle)GetPrize(currentcell);
			}else{
				if(realangle<wantangle)
				{
					roulette_angle +=  8*dt;
					if(realangle+8*dt>=wantangle)GetPrize(currentcell);
				}
				
			}
		}
		
		// Speed falls by 4 per second, and the cell under the pointer is tracked for the tick
		// sound.
		if(roulette_state==RouletteState.SpinMinus)
		{
			roulette_offset -= 4*dt;
			roulette_angle +=roulette_offset;
			currentcell = 10-(int)(roulette_angle%360/36);
			PlaySpinSound();
			if(roulette_offset<=0.0f)
			{
				roulette_state = RouletteState.Connect;
			}
		}
		
		// Speed grows until it reaches the random maximum of 10 to 16 degrees per frame.
		if(roulette_state==RouletteState.SpinPlus)
		{
			roulette_offset +=4*dt;
			roulette_angle +=roulette_offset;
			currentcell = 10-(int)(roulette_angle%360/36);
			PlaySpinSound();
			if(roulette_offset>=roulette_maxangle)
			{
				roulette_state = RouletteState.SpinMinus;
			}
		}
	
		batch.Zoom(1);
	}

	/**
	 * Ticks once per cell change, with the pitch varied by up to 0.1.
	 */
	private void PlaySpinSound()
	{
		if(currentcell!=prevcell)
		{
			Game.Play(s_roulette,1+TripleMath.Random()*0.2f-0.1f);
			prevcell = currentcell;
		}
		
	}

	/**
	 * Odd cells win and even cells lose. Cell 1 pays 300 coins, 3 pays 100 and 9 pays 200; cell 5
	 * adds 200 to all four stats (health only while alive); cell 7 gives a random item. Coin wins
	 * are saved at once.
	 */
	private void GetPrize(int number)
	{
		if(number==1)
		{
			Game.COINS+=300;
			Game.SaveInt("COINS", Game.COINS);
			Game.Play(win);
		}
		
		if(number==3)
		{
			Game.COINS+=100;
			Game.SaveInt("COINS", Game.COINS);
			Game.Play(win);
		}
		if(number==5)
		{
			if(Game.HEALTH>0)
			{
				Game.AddHealth(200);
			}
			Game.AddHungry(200);
			Game.AddStamina(200);
			Game.AddSleep(200);
			Game.Play(magic);
		}
		if(number==7)
		{
			// Slots follow GetItemFromBody's table: 28 ITowel, 26 ISchetka, 25 IMilo, 24 IUkol, 23
			// IYoung, 22 IRevive, 20 Kal, 11 IIceCream0, 19 IPop0, 15 IMuffin0 and 7 IApple0. The
			// branches cover 0 to 10.
			int rnd = TripleMath.RandomInt(10);
			if(rnd==0)
			{
				inventory.AddItemToInventory(28);
				animated_pool.AddFood(inventory.GetItem(28).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==10)
			{
				inventory.AddItemToInventory(26);
				animated_pool.AddFood(inventory.GetItem(26).region, Game.ClientW2(), Game.ClientH2()-300);
				
			}
			if(rnd==9)
			{
				inventory.AddItemToInventory(25);
				animated_pool.AddFood(inventory.GetItem(25).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==8)
			{
				inventory.AddItemToInventory(24);
				animated_pool.AddFood(inventory.GetItem(24).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==7)
			{
				inventory.AddItemToInventory(23);
				animated_pool.AddFood(inventory.GetItem(23).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==6)
			{
				inventory.AddItemToInventory(22);
				animated_pool.AddFood(inventory.GetItem(22).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==5)
			{
				inventory.AddItemToInventory(20);
				animated_pool.AddFood(inventory.GetItem(20).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==4)
			{
				inventory.AddItemToInventory(11);
				animated_pool.AddFood(inventory.GetItem(11).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			if(rnd==3)
			{
				inventory.AddItemToInventory(19);
				animated_pool.AddFood(inventory.GetItem(19).region, Game.ClientW2(), Game.ClientH2()-300);
				
			}
			if(rnd==2)
			{
				inventory.AddItemToInventory(15);
				animated_pool.AddFood(inventory.GetItem(15).region, Game.ClientW2(), Game.ClientH2()-300);
				
			}
			if(rnd==1)
			{
				inventory.AddItemToInventory(7);
				animated_pool.AddFood(inventory.GetItem(7).region, Game.ClientW2(), Game.ClientH2()-300);
			}
			Game.Play(prize);
		}
		if(number==9)
		{
			Game.COINS+=200;
			Game.SaveInt("COINS", Game.COINS);
			Game.Play(win);
		}
		if(number==8||number==2||number==4||number==6||number==10)
		{
			Game.Play(lose);
		}
		
		roulette_state = RouletteState.Wait;
	}

	/**
	 * Same layout as the fridge shop, using the ToiletStore; closing clears the tumbabath's ACTIVE
	 * flag.
	 */
	private void DrawUmivalnikShop( Batch batch , float delta )
	{
		batch.SetColor(1.0f, 1.0f, 1.0f, this.menu_zoom/2);
		batch.DrawRegionFullScreen(empty);
				
		batch.Zoom(0.75f+this.menu_zoom/4);
		batch.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		batch.DrawRegionCentered(panel, Game.ClientW2(), Game.ClientH2()-75, 1, 0.9f, 0);
		
		batch.DrawRegionCentered(store_region, Game.ClientW2(), Game.ClientH2()-250);
		batch.SetWhiteColor();
		
		this.umivalnik_stor.Draw(batch, delta);
		
		this.close_shop.X(Game.ClientW2()+170);
		this.close_shop.Y(Game.ClientH2()-330);
		this.close_shop.Draw(batch);
		
		batch.Zoom(0.95f+this.menu_zoom/4);
		batch.Zoom(1.0f);
		
		if( this.close_shop.IsClicked() )
		{
			Game.Play( this.click );
			this.tumbabath.ACTIVE = false;
			STATE = this.GAME;
		}
		
		batch.Zoom(1.0f);
	}

	/**
	 * Marks babybed ACTIVE on every frame the pony is in it, so DragPony matches it first on a
	 * drop. A touch-down on the pony lifts it out; use stands it up and moves the camera.
	 */
	private void DrawBabyBed( Batch batch , float delta )
	{
		this.babybed.ACTIVE = true;
		this.use.X( ( this.babybed.x + this.babybed.normal.W() - this.offsetx ) * ZOOM - 80 );
		this.use.Y( ( this.babybed.y + this.babybed.normal.H2() - this.offsety ) * ZOOM - 140 );
		
		this.use.Draw( batch );
		
		if( Touch.IsTouched() )
		{
			if( !prev_touch )
				prevx = Touch.X();
			
			if( this.pony.IsTouched(this.offsetx, this.offsety) 
					&& !this.prev_touch 
					&& STATE.CanInterractWithPony )
			{
				STATE = this.DRAG;
				this.pony.SetSleep( false );			
				this.startdrags = this.pony.GetBodyPositionX();
			}
		}
		
		if( this.use.IsClicked() && STATE.CanPressButtons )
		{
			Game.Play( this.click );
			STATE = this.GAME;
			this.pony.SetSleep( false );		
			this.pony.SetState( PonyState.Normal );

			this.menu_zoom = 0;
			wantoffsetx =  2200/ZOOM;
		}
	}

	/**
	 * Krovat close-up. ZOOM is pinned to 1 and the camera fixed on the bed. The tool buttons
	 * toggle zoomstate, and choosing a tool puts it 340 px right of centre with its target 50 px
	 * to the left, so it slides in.
	 */
	private void DrawZoomBed( Batch batch , float delta )
	{
		ZOOM = 1.0f;
		WANT_ZOOM = 1.0f;
		
		wantoffsetx = 4420-Game.ClientW2()-50;
		
		// shake is applied to the scene's batch (the same one Draw passed in)
		this.batch.Translate(TripleMath.Random()*shakeamount*10, 
						TripleMath.Random()*shakeamount*10 );
		
		// On a 1280 x 720 screen, for example, offsetx becomes 3730 and offsety (360 - 360) / 2 +
		// 40 = 40.
		offsetx = 4420-Game.ClientW2()-50;
		offsety =  (( 360 - Game.ClientH2() ) / 2.0f);
		
		offsety += 40;
		
		batch.Zoom(ZOOM+menu_zoom*0.1f);

		batch.DrawRegionCentered(this.krovat_region, Game.ClientW2()+50, Game.ClientH2() );
		
		this.blooder.Draw(batch, delta);
		
		batch.Translate(0,0);
		
		batch.SetWhiteColor();
		
		if( this.zoomstate == ZoomState.Hammer )
			batch.SetColor(1, TripleMath.SmoothSin(timer*8), 1, 1);
		
		batch.SetWhiteColor();
		
		if( this.zoomstate == ZoomState.Feather )
			batch.SetColor(1, TripleMath.SmoothSin(timer*8), 1, 1);
		
		this.feather.Draw(batch);
	
		batch.SetWhiteColor();
		if( this.zoomstate == ZoomState.Palec )
			batch.SetColor(1, TripleMath.SmoothSin(timer*8), 1, 1);
		
		this.palec.Draw(batch);

		batch.SetWhiteColor();
		if( this.zoomstate == ZoomState.Whip )
			batch.SetColor(1, TripleMath.SmoothSin(timer*8), 1, 1);

		batch.SetWhiteColor();
		if( this.zoomstate == ZoomState.Knife )
			batch.SetColor(1, TripleMath.SmoothSin(timer*8), 1, 1);
		
		batch.SetWhiteColor();

		this.back.Draw(batch);
		
		if( this.button_hammer.IsClicked() && STATE.CanPressButtons )
		{
			if( this.zoomstate != ZoomState.Hammer )
			{
				Game.Play( this.click );	
				this.zoomstate = ZoomState.Hammer;
				featherx = Game.ClientW2() + 340;
				feathery = Game.ClientH2();
				featherwantx = featherx - 50;
				featherwanty = feathery;
			
				this.zoomdelay = 0;			
			}
			else if( this.zoomstate == ZoomState.Hammer )
			{
				Game.Play( this.click );		
				this.zoomstate = ZoomState.Normal;
			}
		}
		

		
		if( this.feather.IsClicked() && STATE.CanPressButtons  )
		{
			if( this.zoomstate != ZoomState.Feather )
			{
				Game.Play( this.click );	
				this.zoomstate = ZoomState.Feather;
				featherx = Game.ClientW2() + 340;
				feathery = Game.ClientH2();
				featherwantx = featherx - 50;
				featherwanty = feathery;
			
				this.zoomdelay = 0;			
			}
			else if( this.zoomstate == ZoomState.Feather )
			{
				Game.Play( this.click );		
				this.zoomstate = ZoomState.Normal;
			}
		}
		
		if( this.palec.IsClicked() && STATE.CanPressButtons )
		{
			if( this.zoomstate != ZoomState.Palec  )
			{
				Game.Play( this.click );	
				this.zoomstate = ZoomState.Palec ;
				featherx = Game.ClientW2() + 340;
				feathery = Game.ClientH2();
				featherwantx = featherx - 50;
				featherwanty = feathery;
			
				this.zoomdelay = 0;			
			}
			else if( this.zoomstate == ZoomState.Palec )
			{
				Game.Play( this.click );		
				this.zoomstate = ZoomState.Normal;
			}
		}

		if( this.button_whip.IsClicked() && STATE.CanPressButtons )
		{
			if( this.zoomstate != ZoomState.Whip  )
			{
				Game.Play( this.click );	
				this.zoomstate = ZoomState.Whip ;
				featherx = Game.ClientW2() + 340;
				feathery = Game.ClientH2();
				featherwantx = featherx - 50;
				featherwanty = feathery;
			
				this.zoomdelay = 0;			
			}
			else if( this.zoomstate == ZoomState.Whip )
			{
				Game.Play( this.click );		
				this.zoomstate = ZoomState.Normal;
			}
		}

		
		if( this.button_knife.IsClicked() && STATE.CanPressButtons )
		{
			if( this.zoomstate != ZoomState.Knife )
			{
				Game.Play( this.click );	
				this.zoomstate = ZoomState.Knife;
				featherx = Game.ClientW2() + 340;
				feathery = Game.ClientH2();
				featherwantx = featherx - 50;
				featherwanty = feathery;
			
				this.zoomdelay = 0;			
			}
			else if( this.zoomstate == ZoomState.Knife )
			{
				Game.Play( this.click );		
				this.zoomstate = ZoomState.Normal;
			}
		}

		// Back reloads the room atlases, makes the pony body dynamic again, puts it on the big bed
		// and restores the saved zoom. Setting menu_zoom to 1 gives DrawRoom a brief extra zoom
		// that eases away.
		if( this.back.IsClicked() && STATE.CanPressButtons  )
		{
			Game.Play( this.click );
			UnloadZoomLoadRooms();
			
			STATE = this.GAME;
			

			this.pony.b_body.setType( BodyDef.BodyType.DynamicBody );
			this.pony.SetState( PonyState.BigBed );

			this.menu_zoom = 1;
			this.zoomstate = ZoomState.Normal;
			ZOOM = this.prevzoom;
			WANT_ZOOM = ZOOM;
		}
		
		// Sets the zoom for the pony drawn next in Draw: 1.58, plus a little while menu_zoom is
		// above 0.
		batch.Zoom(1.58f + this.menu_zoom*0.1f/1.58f);
		this.batch.Translate(TripleMath.Random()*shakeamount*10, 
				TripleMath.Random()*shakeamount*10 );
	}

	private void DrawZoomBedPost( Batch batch , float delta )
	{
		this.whipamount -= delta;
		if( whipamount < 0 )
			this.whipamount = 0;
		
		batch.Zoom(1);
		this.pony.anchor.setActive( false );
		// The body is forced static every frame while zoomed. Every exit back to the rooms (back
		// button, or a whip, knife or hammer kill) sets it to DynamicBody again.
		this.pony.b_body.setType( BodyDef.BodyType.StaticBody );
		
		// Rocks the pony by up to 2 degrees with the sine of timer; dividing by 57.2957795
		// converts the degrees to radians.
		this.pony.b_body.setTransform( this.pony.b_body.getPosition(), TripleMath.Sin( this.timer )*2/57.2957795f);
		
		// Feather: the tool follows the finger. Fast strokes over the pony, above 24 px per frame,
		// trigger MakeFeatherHi. For the second after a reaction, the limbs and head get small
		// random impulses every 0.2 s.
		if( this.zoomstate == ZoomState.Feather )
		{
						
			this.zoomdelay -= delta;
			
			if( zoomdelay > 0 && Game.HEALTH > 0 )
			{
				this.forcedelay -= delta;
				
				if( this.forcedelay <= 0 )
				{
					this.pony.b_hand_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta, true );
					this.pony.b_hand_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta, true );
					this.pony.b_leg_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/8, true );
					this.pony.b_leg_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/8, true  );
					this.pony.b_head.applyTorque( (TripleMath.Random()-0.5f)*delta*8, true  );
					
					
					this.forcedelay = 0.2f;
				}
			}
			
			if( Touch.IsTouched() )
			{
				this.featherwantx = Touch.X();
				this.featherwanty = Touch.Y();
				
				batch.SetWhiteColor();
			}
			else
			{
				batch.SetColor(1.0f, 1.0f, 1.0f, 0.6f);		
			}
			
			// Eases toward the target by dividing the gap by 1+94*delta, so a longer frame moves a
			// smaller share of the gap. At delta 1/60 the divisor is about 2.57, so a 100 px gap
			// moves about 39 px.
			float wx = (featherwantx - featherx ) / (1.0f+94*delta) ;
			float wy = (featherwanty - feathery ) / (1.0f+94*delta);
			this.featherangle = -TripleMath.Limit(wx, -20, 20) ;
			
			
			this.featherx += wx;
			this.feathery += wy;

			batch.DrawRegion(featherregion, this.featherx, this.feathery, 0,
					this.featherregion.H(), 1, 1, this.featherangle+ TripleMath.Sin( this.timer )*8);
			
			if( this.IsZoomedPonyIsTouched() && Game.HEALTH > 0 )
			if( (TripleMath.Abs( wx ) > 24 ) || (TripleMath.Abs( wy ) > 24) )
			{
				this.MakeFeatherHi( delta );
			}
		}
		
		// Palec: same tracking as the feather, but only slow strokes of 5 to 10 px per frame over
		// the pony count. The limbs twitch the same way after a reaction.
		if( this.zoomstate == ZoomState.Palec )
		{
						
			this.zoomdelay -= delta;
			
			if( zoomdelay > 0 && Game.HEALTH > 0 )
			{
				this.forcedelay -= delta;
				
				if( this.forcedelay <= 0 )
				{
					this.pony.b_hand_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta, true );
					this.pony.b_hand_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta, true );
					this.pony.b_leg_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/8, true );
					this.pony.b_leg_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/8, true  );
					this.pony.b_head.applyTorque( (TripleMath.Random()-0.5f)*delta*8, true  );
					
					
					this.forcedelay = 0.2f;
				}
			}
			
			if( Touch.IsTouched() )
			{
				this.featherwantx = Touch.X();
				this.featherwanty = Touch.Y();
				
				batch.SetWhiteColor();
			}
			else
			{
				batch.SetColor(1.0f, 1.0f, 1.0f, 0.6f);		
			}
			
			float wx = (featherwantx - featherx ) / (1.0f+94*delta) ;
			float wy = (featherwanty - feathery ) / (1.0f+94*delta);
			this.featherangle = -TripleMath.Limit(wx, -20, 20) ;
			
			
			this.featherx += wx;
			this.feathery += wy;

			batch.DrawRegion(this.palec_region, 
					this.featherx, this.feathery, 
					this.palec_region.W2(), 
					this.palec_region.H()-150, 0.8f, 0.8f, this.featherangle);
			
			shooshdelay -= delta;
			
			if( this.IsZoomedPonyIsTouched() && Game.HEALTH > 0 )
			if( 
					( (TripleMath.Abs( wx ) > 5) && (TripleMath.Abs( wx ) < 10)  )
					|| ( (TripleMath.Abs( wy ) > 5) && (TripleMath.Abs( wy ) < 10) ) 
				    )
			{

				if( this.pony.IsSlipping() )
				{
					this.angry_delay += delta;
				}
				
				if( shooshdelay <= 0 )
				{
					// The 0.1 s throttle caps the sound at ten plays a second. RandomInt(4)
					// yields 0 to 4, so 3 plays in 5 also call MakePalecHi.
					shooshdelay = 0.1f;
					Game.Play( this.palec_sound );
		
					if( TripleMath.RandomInt(4)>=2 )
					this.MakePalecHi( delta );
				}
			}
		}
		
		// Whip: whipstate 0 waits for a touch within 180 px of (ClientW2 + 100, ClientH2), 1
		// swings the whip to that point, and 2 brings it back. Each strike costs 10 health.
		if( this.zoomstate == ZoomState.Whip )
		{
			shakeamount -=delta;
			
			if( this.shakeamount < 0 )
				this.shakeamount = 0;
			
				batch.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
				if( this.whipstate == 0 && Game.HEALTH > 0 )
				{
					// Жду удара
					
					batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
					
					if( Touch.IsTouched() )
					{
						if( TripleMath.Distance(Game.ClientW2()+100, Game.ClientH2(), Touch.X() ,Touch.Y() ) < 180 )
						{
							
							this.whipstate = 1;
							this.whipamount += 1;
							
							Game.AddHealth( -10 );
							
							// A strike that ends the pony's health leaves the close-up the same
							// way the back button does.
							if( Game.HEALTH <= 0 )
							{
								UnloadZoomLoadRooms();
								
								STATE = this.GAME;
								

								this.pony.b_body.setType( BodyDef.BodyType.DynamicBody );
								this.pony.SetState( PonyState.BigBed );

								this.menu_zoom = 1;
								this.zoomstate = ZoomState.Normal;
								ZOOM = this.prevzoom;
								WANT_ZOOM = ZOOM;
								
								return;
							}
							
							// The cry lengthens with quick strikes, 2 per unit of whipamount,
							// starting from a second strike within a second.
							if( this.whipamount > 1 )
								this.pony.SetMood( Mood.Cry , this.whipamount*2);
							
							featherwantx = Touch.X();
							featherwanty = Touch.Y()+60;
							
							Game.Play( this.sound_whip , 0.75f + TripleMath.Random()*0.5f);
							
							if( TripleMath.Random() > 0.5f )
							{
								this.pony.eyes.SetResnicaState( ResnicaState.Close, 2.0f );
								Game.Play( this.pony.breath1 );
							}
							else
							{
								this.pony.eyes.SetResnicaState( ResnicaState.Angry, 2.0f );
								Game.Play( this.pony.breath2 );
							}
							
							switch( TripleMath.RandomInt(6) )
							{
								case 0:
									Game.Play( this.pony.cry2 );
								break;
								
								case 1:
									Game.Play( this.pony.cry11 );
								break;
								
								case 2:
									Game.Play( this.pony.cry14 );
								break;
								
								case 3:
									Game.Play( this.pony.cry15 );
								break;
								
								case 4:
									Game.Play( this.pony.cry17 );
								break;
								
								case 5:
									Game.Play( this.pony.cry18 );
								break;
							}					
						}
					}
				}
				
				if( this.whipstate == 1 && Game.HEALTH > 0 ) // удар
				{
					// Eases with a divisor of 1 + 24 * delta, faster than the feather: about 71%
					// of the gap per frame at 60 fps.
					float wx = (featherwantx - featherx ) / (1.0f+24*delta) ;
					float wy = (featherwanty - feathery ) / (1.0f+24*delta);
					this.featherangle = TripleMath.Limit(wx, -120, 120);
					
					
					this.featherx += wx;
					this.feathery += wy;
					
					// The whip starts to the right of its target, so it counts as landed once it
					// is within 2 px of it. The hit adds Ssadina (twice from age 1) and shakes the
					// view.
					if( this.featherx < featherwantx+2 )
					{
						this.whipstate = 2;
					
						this.damager.AddSsadina();
						
						if( Game.AGE > 0 )
							this.damager.AddSsadina();
						
						this.pony.SetSleep( false );
						
						this.pony.OnHeadHit(true);
						this.messanger.Show( MessageType.Die , 4.0f);
						this.pony.SetMouthState( MouthState.Hit );
						
						this.shakeamount = 1;
					}
					
				}				
				
				// On the way back, x moves right at 600 px/s and y moves toward the rest point at
				// 200 px/s. The next strike is accepted once x reaches the rest point.
				if( this.whipstate == 2 && Game.HEALTH > 0 ) // возврат кнута
				{
					featherwantx = Game.ClientW2()+320;
					featherwanty = Game.ClientH2();
					
					
					this.featherangle = TripleMath.Limit( -(featherwantx - featherx ) / (1.0f+94*delta) , -120, 120);
					
					
					this.pony.b_hand_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta*4, true );
					this.pony.b_hand_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta*4, true );
					this.pony.b_leg_l.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/2, true );
					this.pony.b_leg_r.applyAngularImpulse( ( TripleMath.Random()-0.5f )*delta/2, true  );
					this.pony.b_head.applyTorque( (TripleMath.Random()-0.5f)*delta*118, true  );
					
					
					if( this.featherx < featherwantx )
						this.featherx += 600*delta;
					
					if( this.feathery < featherwanty )
						this.feathery += 200*delta;
					
					if( this.feathery > featherwanty )
						this.feathery -= 200*delta;
					
					if( this.featherx >= featherwantx )
					{
						this.whipstate = 0;
					}
				}
				
				batch.Translate(TripleMath.Random()*shakeamount*10, 
						TripleMath.Random()*shakeamount*10 );
			
			batch.DrawRegion(this.whip, 
					this.featherx, 
					this.feathery, 
					this.palec_region.W2(), 
					this.palec_region.H()- 150 , 0.8f, 0.8f, this.featherangle+ TripleMath.Sin( this.timer )*8);

			batch.Translate(0,0);
			
			shooshdelay -= delta;
			
		}
		
		
		// The knife and hammer are drawn after the other tools; each checks zoomstate itself.
		this.DrawKnife( batch , delta);
		this.DrawHammer(batch, delta);
		
		this.DrawDialog( batch , delta );
	}

    /**
     * Rows and question texts are drawn only while the pony is alive and pony.IsSlipping() is
     * false. Touching any row marks the dialog as used for this frame.
     */
    private void DrawDialog(Batch batch, float delta) {
        dialog_delay -= delta;

        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            b_question1.Draw(batch);
            b_question2.Draw(batch);
            b_question3.Draw(batch);
            b_question4.Draw(batch);
            b_question5.Draw(batch);
        }

        if (b_question1.IsTouched()) {
            is_dialog_interracted = true;
        }
        if (b_question2.IsTouched()) {
            is_dialog_interracted = true;
        }
        if (b_question3.IsTouched()) {
            is_dialog_interracted = true;
        }
        if (b_question4.IsTouched()) {
            is_dialog_interracted = true;
        }
        if (b_question5.IsTouched()) {
            is_dialog_interracted = true;
        }

        batch.SetWhiteColor();
        // While a reply shows, all rows are dimmed to 0.5 and the asked row is drawn at 0.8.
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
        } else {
            current_question = 0;
        }

        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
            if (current_question == 1) {
                batch.SetColor(1.0f, 1.0f, 1.0f, 0.8f);
            }
        }

        String question = question1rus;
        if (Game.ENGLISH) {
            question = question1eng;
        }
        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            batch.DrawTextLeft(font2, question, 0.0f, 220f, -34f, 0.7f, 0.7f);
        }

        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
            if (current_question == 2) {
                batch.SetColor(1.0f, 1.0f, 1.0f, 0.8f);
            }
        }

        question = question2rus;
        if (Game.ENGLISH) {
            question = question2eng;
        }
        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            batch.DrawTextLeft(font2, question, 0.0f, 284f, -34f, 0.7f, 0.7f);
        }

        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
            if (current_question == 3) {
                batch.SetColor(1.0f, 1.0f, 1.0f, 0.8f);
            }
        }

        question = question3rus;
        if (Game.ENGLISH) {
            question = question3eng;
        }

        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            batch.DrawTextLeft(font2, question, 0.0f, 348f, -34f, 0.7f, 0.7f);
        }

        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
            if (current_question == 4) {
                batch.SetColor(1.0f, 1.0f, 1.0f, 0.8f);
            }
        }

        question = question4rus;
        if (Game.ENGLISH) {
            question = question4eng;
        }

        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            batch.DrawTextLeft(font2, question, 0.0f, 412f, -34f, 0.7f, 0.7f);
        }

        batch.SetWhiteColor();
        if (dialog_delay > 0.0f) {
            batch.SetColor(1.0f, 1.0f, 1.0f, 0.5f);
            if (current_question == 5) {
                batch.SetColor(1.0f, 1.0f, 1.0f, 0.8f);
            }
        }

        question = question5rus;
        if (Game.ENGLISH) {
            question = question5eng;
        }

        if (Game.HEALTH > 0.0f && !pony.IsSlipping()) {
            batch.DrawTextLeft(font2, question, 0.0f, 476f, -34f, 0.7f, 0.7f);
        }


        // Each ask adds 2.1 to that question's limit, which falls by 1 per second. Asking the same
        // question each time the 1 s delay allows gives 2.1, then 3.2, then 4.3, so the third ask
        // gets ShowLimit.
        if (dialog_delay <= 0.0f) {
            if (b_question1.IsClicked()) {
                is_dialog_interracted = true;
                Game.Play(click);
                dialog_delay = dialog_show_delay;
                current_question = 1;
                q1limit += 2.1f;
                // Each ask also pushes pony.sleep_delay back by 2.
                pony.sleep_delay += 2.0f;
                zoomstate = ZoomState.Normal;
                if (q1limit < 4) {
                    ShowHowDoYouDo(batch, delta);
                } else {
                    ShowLimit();
                }
            }
            if (b_question2.IsClicked()) {
                is_dialog_interracted = true;
                Game.Play(click);
                dialog_delay = dialog_show_delay;
                current_question = 2;
                q2limit += 2.1f;
                zoomstate = ZoomState.Normal;
                pony.sleep_delay += 2.0f;
                if (q2limit < 4) {
                    ShowWantToEat(batch, delta);
                } else {
                    ShowLimit();
                }
            }
            if (b_question3.IsClicked()) {
                is_dialog_interracted = true;
                Game.Play(click);
                dialog_delay = dialog_show_delay;
                current_question = 3;
                q3limit += 2.1f;
                pony.sleep_delay += 2.0f;
                zoomstate = ZoomState.Normal;
                if (q3limit < 4) {
                    ShowLike(batch, delta);
                } else {
                    ShowLimit();
                }
            }
            if (b_question4.IsClicked()) {
                is_dialog_interracted = true;
                Game.Play(click);
                dialog_delay = dialog_show_delay;
                current_question = 4;
                q4limit += 2.1f;
                pony.sleep_delay += 2.0f;
                // The fourth question also makes the pony cry for 4.
                pony.SetMood(Mood.Cry, 4.0f);
                zoomstate = ZoomState.Normal;
                if (q4limit < 4) {
                    ShowDisike(batch, delta);
                } else {
                    ShowLimit();
                }
            }
            // Unlike the other four questions, this one adds nothing to pony.sleep_delay and
            // leaves zoomstate unchanged; ShowSleep may reset sleep_delay to 0.
            if (b_question5.IsClicked()) {
                is_dialog_interracted = true;
                Game.Play(click);
                dialog_delay = dialog_show_delay;
                current_question = 5;
                q5limit += 2.1f;
                b_question5.Reset();
                if (q5limit < 4) {
                    ShowSleep(batch, delta);
                } else {
                    ShowLimit();
                }
            }

        } else {
            batch.SetWhiteColor();

            float offset = 0.0f;
            // In the last half second, the reply rises by up to 25 px times the batch zoom and
            // fades. With 0.25 s left it is 12.5 * zoom px up at alpha 0.5.
            if (dialog_delay >= 0.0f && dialog_delay < 0.5f) {
                offset = (0.5f - dialog_delay) * 50.0f*batch.GetZoom();
                batch.SetColor(1.0f, 1.0f, 1.0f, dialog_delay * 2.0f);
            }

            batch.DrawTextCentered(font2, dialog,
                    pony.GetHeadPositionX() - offsetx, pony.GetHeadPositionY() - 200.0f*batch.GetZoom() - offsety - offset, -34f);
        }
        q1limit -= delta;
        if (q1limit < 0) {
            q1limit = 0;
        }
        q2limit -= delta;
        if (q2limit < 0) {
            q2limit = 0;
        }
        q3limit -= delta;
        if (q3limit < 0) {
            q3limit = 0;
        }
        q4limit -= delta;
        if (q4limit < 0) {
            q4limit = 0;
        }
        q5limit -= delta;
        if (q5limit < 0) {
            q5limit = 0;
        }
        q6limit -= delta;
        if (q6limit < 0) {
            q6limit = 0;
        }
    }

    /**
     * At age 0 the reply is always "....". English picks from seven texts with RandomInt(6) and
     * Russian from six with RandomInt(5), the branches covering 0 to 6 and 0 to 5.
     */
    private void ShowLimit() {
        if (Game.AGE <= 0) {
            dialog = "....";
        } else {
            if (Game.ENGLISH) {
                int rnd = TripleMath.RandomInt(6);
                if (rnd == 0) {
                    dialog = "Um...okey";
                } else if (rnd == 1) {
                    dialog = "Alright";
                } else if (rnd == 2) {
                    dialog = "Enough already";
                } else if (rnd == 3) {
                    dialog = "You said so...";
                } else if (rnd == 4) {
                    dialog = "Boring...";
                } else if (rnd == 5) {
                    dialog = "You were asking me this before";
                } else if (rnd == 6) {
                    dialog = "Don't ask this again";
                }

            } else {
                int rnd = TripleMath.RandomInt(5);
                if (rnd == 0) {
                    dialog = "Хватит";
                } else if (rnd == 1) {
                    dialog = "Прекрати";
                } else if (rnd == 2) {
                    dialog = "Стоп";
                } else if (rnd == 3) {
                    dialog = "Перестань";
                } else if (rnd == 4) {
                    dialog = "Уже было";
                } else if (rnd == 5) {
                    dialog = "Надоело";
                }
            }
        }
    }

    /**
     * Age 0 gets one of three faces; older ponies get one of nine English or eight Russian texts.
     */
    private void ShowLike(Batch batch, float delta) {
        if (Game.ENGLISH) {
            if (Game.AGE == 0) {
                int rnd = TripleMath.RandomInt(2);
                if (rnd == 0) {
                    dialog = "^_^";
                } else if (rnd == 1) {
                    dialog = ":)";
                } else if (rnd == 2) {
                    dialog = ";)";
                }
            } else {
                int rnd = TripleMath.RandomInt(8);
                if (rnd == 0) {
                    dialog = "Thank you";
                } else if (rnd == 1) {
                    dialog = "Nice to hear";
                } else if (rnd == 2) {
                    dialog = "I am happy to hear that";
                } else if (rnd == 3) {
                    dialog = "Nice";
                } else if (rnd == 4) {
                    dialog = "Cute";
                } else if (rnd == 5) {
                    dialog = "Great";
                } else if (rnd == 6) {
                    dialog = "This is sweet";
                } else if (rnd == 7) {
                    dialog = "I like that";
                } else if (rnd == 8) {
                    dialog = "Lovely";
                }
            }
        } else {
            if (Game.AGE == 0) {
                int rnd = TripleMath.RandomInt(2);
                if (rnd == 0) {
                    dialog = "^_^";
                } else if (rnd == 1) {
                    dialog = ":)";
                } else if (rnd == 2) {
                    dialog = ";)";
                }
            } else {
                int rnd = TripleMath.RandomInt(7);
                if (rnd == 0) {
                    dialog = "Спасибо";
                } else if (rnd == 1) {
                    dialog = "Рада слышать";
                } else if (rnd == 2) {
                    dialog = "Я счастлива";
                } else if (rnd == 3) {
                    dialog = "Приятно";
                } else if (rnd == 4) {
                    dialog = "Мне нравится";
                } else if (rnd == 5) {
                    dialog = "Замечательно";
                } else if (rnd == 6) {
                    dialog = "Я очень рада";
                } else if (rnd == 7) {
                    dialog = "Так мило";
                }
            }
        }
    }

    /**
     * Age 0 gets short sounds or faces; older ponies get full sentences.
     */
    private void ShowDisike(Batch batch, float delta) {
        if (Game.ENGLISH) {
            if (Game.AGE == 0) {
                int rnd = TripleMath.RandomInt(5);
                if (rnd == 0) {
                    dialog = "###";
                } else if (rnd == 1) {
                    dialog = ":(";
                } else if (rnd == 2) {
                    dialog = "uh";
                } else if (rnd == 3) {
                    dialog = "oh";
                } else if (rnd == 4) {
                    dialog = "grrr";
                } else if (rnd == 5) {
                    dialog = "hm";
                }
            } else {
                int rnd = TripleMath.RandomInt(7);
                if (rnd == 0) {
                    dialog = "No!..";
                } else if (rnd == 1) {
                    dialog = "Do not say that";
                } else if (rnd == 2) {
                    dialog = "I do not like this...";
                } else if (rnd == 3) {
                    dialog = "Please, stop";
                } else if (rnd == 4) {
                    dialog = "You are so cruel";
                } else if (rnd == 5) {
                    dialog = "This is horrible";
                } else if (rnd == 6) {
                    dialog = "Could be better";
                } else if (rnd == 7) {
                    dialog = "Not good";
                }
            }
        } else {
            if (Game.AGE == 0) {
                int rnd = TripleMath.RandomInt(4);
                if (rnd == 0) {
                    dialog = "###";
                } else if (rnd == 1) {
                    dialog = ":(";
                } else if (rnd == 2) {
                    dialog = "ух";
                } else if (rnd == 3) {
                    dialog = "хм";
                } else if (rnd == 4) {
                    dialog = "грр";
                }
            } else {
                int rnd = TripleMath.RandomInt(8);
                if (rnd == 0) {
                    dialog = "Нет :(";
                } else if (rnd == 1) {
                    dialog = "Не говори так";
                } else if (rnd == 2) {
                    dialog = "Мне это не нравится";
                } else if (rnd == 3) {
                    dialog = "Остановись";
                } else if (rnd == 4) {
                    dialog = "Ты жестокий";
                } else if (rnd == 5) {
                    dialog = "Это ужасно";
                } else if (rnd == 6) {
                    dialog = "Как так можно";
                } else if (rnd == 7) {
                    dialog = "Больно слышать это";
                } else if (rnd == 8) {
                    dialog = "Ты плохой";
                }
            }
        }
    }

	/**
	 * SLEEP above 800 refuses. Above 300, and above 0, the pony agrees, and those two cases also
	 * reset pony.sleep_delay to 0. At SLEEP 0 or below no case matches, and the previous reply
	 * stays.
	 */
	private void ShowSleep(Batch batch, float delta)
	{
		if (Game.AGE == 0) // Ponyonek does not speak
		{
			int rnd = TripleMath.RandomInt(1);

			if (rnd == 0)
			{
				dialog = ".....";
				return;
			}
			if (rnd == 1)
			{
				if (Game.ENGLISH)
					dialog = "zzz";
				else
					dialog = "Хи";
				return;
			}				
		}

		if (Game.ENGLISH)
		{
			// CHECK CASE 1
			if (Game.SLEEP > 800)
			{
				int rnd = TripleMath.RandomInt(6);

				if (rnd == 0)
				{
					dialog = "I do not want to sleep";
					return;
				}
				if (rnd == 1)
				{
					dialog = "Maybe later";
					return;
				}
				if (rnd == 2)
				{
					dialog = "Not now";
					return;
				}
				if (rnd == 3)
				{
					dialog = "I slept already";
					return;
				}
				if (rnd == 4)
				{
					dialog = "I am not tired";
					return;
				}
				if (rnd == 5)
				{
					dialog = "Not tired";
					return;
				}
				if (rnd == 6)
				{
					dialog = " I do not feel tired";
					return;
				}
			}

			// CHECK CASE 2
			if (Game.SLEEP > 300)
			{
				pony.sleep_delay = 0;

				int rnd = TripleMath.RandomInt(7);

				if (rnd == 0)
				{
					dialog = "I want to sleep";
					return;
				}
				if (rnd == 1)
				{
					dialog = "Zzzzz";
					return;
				}
				if (rnd == 2)
				{
					dialog = "I would like to sleep now";
					return;
				}
				if (rnd == 3)
				{
					dialog = "Maybe I will go to sleep";
					return;
				}
				if (rnd == 4)
				{
					dialog = "I want to lie in bed";
					return;
				}
				if (rnd == 5)
				{
					dialog = "I am sleepy";
					return;
				}
				if (rnd == 6)
				{
					dialog = "I think it's time to sleep";
					return;
				}
				if (rnd == 7)
				{
					dialog = "I want to get some sleep";
					return;
				}
			}

			// CHECK CASE 3
			if (Game.SLEEP > 0)
			{
				pony.sleep_delay = 0;

				int rnd = TripleMath.RandomInt(6);

				if (rnd == 0)
					dialog = "I am very tired";
				else
					if (rnd == 1)
						dialog = "I'm very sleepy";
					else
						if (rnd == 2)
							dialog = "I really want to sleep";
						else
							if (rnd == 3)
								dialog = "I am very tired, I want to sleep";
							else
								if (rnd == 4)
									dialog = "I am so sleepy";
								else
									if (rnd == 5)
										dialog = "Would like to sleep now";
									else
										if (rnd == 6)
											dialog = "I could take a nap";
			}
		}
		else
		{
			// CASE 1
			if (Game.SLEEP > 800)
			{
				int rnd = TripleMath.RandomInt(6);

				if (rnd == 0)
				{
					dialog = "Я выспалась";
					return;
				}
				if (rnd == 1)
				{
					dialog = "Может позже";
					return;
				}
				if (rnd == 2)
				{
					dialog = "Не сейчас";
					return;
				}
				if (rnd == 3)
				{
					dialog = "Мне не до сна";
					return;
				}
				if (rnd == 4)
				{
					dialog = "Давай лучше играть";
					return;
				}
				if (rnd == 5)
				{
					dialog = "Не хочу спать";
					return;
				}
				if (rnd == 6)
				{
					dialog = "Я бодрая";
					return;
				}
			}

			// CASE 2
			if (Game.SLEEP > 300)
			{
				pony.sleep_delay = 0;

				int rnd = TripleMath.RandomInt(7);

				if (rnd == 0)
				{
					dialog = "Я хочу поспать";
					return;
				}
				if (rnd == 1)
				{
					dialog = "Я прилягу поспать";
					return;
				}
				if (rnd == 2)
				{
					dialog = "Я наверно лягу поспать";
					return;
				}
				if (rnd == 3)
				{
					dialog = "Я хочу спатки";
					return;
				}
				if (rnd == 4)
				{
					dialog = "Я думаю пора спатки";
					return;
				}
				if (rnd == 5)
				{
					dialog = "Я спатки";
					return;
				}
				if (rnd == 6)
				{
					dialog = "Пора спатки";
					return;
				}
				if (rnd == 7)
				{
					dialog = "Хочется спать";
					return;
				}
			}

			// CASE 3
			if (Game.SLEEP > 0)
			{
				pony.sleep_delay = 0;

				int rnd = TripleMath.RandomInt(5);

				if (rnd == 0)
					dialog = "Я очень устала";
				else
					if (rnd == 1)
						dialog = "Я очень хочу спать";
					else
						if (rnd == 2)
							dialog = "Я очень устала, пора спать";
						else
							if (rnd == 3)
								dialog = "Мне надо отдохнуть";
							else
								if (rnd == 4)
									dialog = "Скорей в кровать";
								else
									if (rnd == 5)
										dialog = "Хочу в кровать";
			}

		}
	}

	/**
	 * Age 0 gets a short sound. Older ponies answer by HUNGRY: over 700, over 500, over 200 or
	 * over 0. At 0 or below no case matches, and dialog keeps its previous text.
	 */
	private void ShowWantToEat(Batch batch, float delta)
	{
		if (Game.ENGLISH)
		{
			// ponyo dont speak
			if (Game.AGE == 0)
			{
				int rnd = TripleMath.RandomInt(2);

				if (rnd == 0) dialog = "Nyam"; else
					if (rnd == 1) dialog = "Yum"; else
						if (rnd == 2) dialog = "Nom";

				return;
			}

			// CASE 1
			if (Game.HUNGRY > 700)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "I'm full of food"; return; }
				if (rnd == 1) { dialog = "Nom-nom"; return; }
				if (rnd == 2) { dialog = "I am fed"; return; }
				if (rnd == 3) { dialog = "I ate too much"; return; }
				if (rnd == 4) { dialog = "So much of food..."; return; }
				if (rnd == 5) { dialog = "I am pretty fed"; return; }
				if (rnd == 6) { dialog = "I ate good"; return; }
				if (rnd == 7) { dialog = "Done eating"; return; }
				if (rnd == 8) { dialog = "I am totally fed"; return; }
				if (rnd == 9) { dialog = "I ate pretty good"; return; }

			}

			// CASE 2
			if (Game.HUNGRY > 500)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Nom nom nom"; return; }
				if (rnd == 1) { dialog = "He-he"; return; }
				if (rnd == 2) { dialog = "I am fed"; return; }
				if (rnd == 3) { dialog = "I ate too much"; return; }
				if (rnd == 4) { dialog = "I ate enough"; return; }
				if (rnd == 5) { dialog = "Good to be fed"; return; }
				if (rnd == 6) { dialog = "I ate pretty good"; return; }
				if (rnd == 7) { dialog = "That was a good food"; return; }
				if (rnd == 8) { dialog = "Nommy"; return; }
				if (rnd == 9) { dialog = "Yummy"; return; }

			}

			// CASE 3
			if (Game.HUNGRY > 200)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "I feel hungry"; return; }
				if (rnd == 1) { dialog = "I am little bit hungry"; return; }
				if (rnd == 2) { dialog = "I feel like hungry"; return; }
				if (rnd == 3) { dialog = "I think I want to eat"; return; }
				if (rnd == 4) { dialog = "My stomach sings"; return; }
				if (rnd == 5) { dialog = "I am hungry"; return; }
				if (rnd == 6) { dialog = "I feel like I am hungry"; return; }
				if (rnd == 7) { dialog = "I would like to eat some"; return; }
				if (rnd == 8) { dialog = "I would love to eat some tasty"; return; }
				if (rnd == 9) { dialog = "I want to eat something"; return; }

			}

			// CASE 4
			if (Game.HUNGRY > 0)
			{
				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Feed me!"; } else
					if (rnd == 1) { dialog = "I am so hungry!"; } else
						if (rnd == 2) { dialog = "I am too hungry"; } else
							if (rnd == 3) { dialog = "I am very hungry"; } else
								if (rnd == 4) { dialog = "My stomach is singing!"; } else
									if (rnd == 5) { dialog = "I want to eat!"; } else
										if (rnd == 6) { dialog = "Time to eat!"; } else
											if (rnd == 7) { dialog = "I am really hungry"; } else
												if (rnd == 8) { dialog = "Give me food!"; } else
													if (rnd == 9) { dialog = "Feed me now!"; }
			}

		}
		else
		{
			// Ponyonek dont speak

			if (Game.AGE == 0)
			{
				int rnd = TripleMath.RandomInt(2);

				if (rnd == 0) dialog = "Ням"; else
					if (rnd == 1) dialog = "Кусь"; else
						if (rnd == 2) dialog = "Ном";

				return;
			}

			// CASE 1
			if (Game.HUNGRY > 700)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Я очень сыта"; return; }
				if (rnd == 1) { dialog = "Ням-ням"; return; }
				if (rnd == 2) { dialog = "Я очень объелась"; return; }
				if (rnd == 3) { dialog = "Я объелась"; return; }
				if (rnd == 4) { dialog = "Я так сыта"; return; }
				if (rnd == 5) { dialog = "Я очень сыта"; return; }
				if (rnd == 6) { dialog = "Я очень наелась"; return; }
				if (rnd == 7) { dialog = "Я наелась"; return; }
				if (rnd == 8) { dialog = "Я так сыта"; return; }
				if (rnd == 9) { dialog = "Я хорошо поела"; return; }

			}

			// CASE 2
			if (Game.HUNGRY > 500)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Ням ням ням"; return; }
				if (rnd == 1) { dialog = "Хихи"; return; }
				if (rnd == 2) { dialog = "Я наелась"; return; }
				if (rnd == 3) { dialog = "Я объелась"; return; }
				if (rnd == 4) { dialog = "Я сыта"; return; }
				if (rnd == 5) { dialog = "Хорошо быть сытой"; return; }
				if (rnd == 6) { dialog = "Я славно покушала"; return; }
				if (rnd == 7) { dialog = "Это была прекрасная еда"; return; }
				if (rnd == 8) { dialog = "Нямка"; return; }
				if (rnd == 9) { dialog = "Вкуснотища"; return; }

			}

			// CASE 3
			if (Game.HUNGRY > 200)
			{

				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Кажется, я хочу есть"; return; }
				if (rnd == 1) { dialog = "Я немного проголодалась"; return; }
				if (rnd == 2) { dialog = "Кажется, я хочу есть"; return; }
				if (rnd == 3) { dialog = "Мне кажется, я хочу кушать"; return; }
				if (rnd == 4) { dialog = "Мой животик урчит"; return; }
				if (rnd == 5) { dialog = "Я малость проголодалась"; return; }
				if (rnd == 6) { dialog = "Похоже, я проголодалась"; return; }
				if (rnd == 7) { dialog = "Я не прочь что-то съесть"; return; }
				if (rnd == 8) { dialog = "Мне хочется что-то съесть"; return; }
				if (rnd == 9) { dialog = "Я хочу что-то скушать"; return; }

			}

			// CASE 4
			if (Game.HUNGRY > 0)
			{
				int rnd = TripleMath.RandomInt(9);

				if (rnd == 0) { dialog = "Покорми меня!"; } else
					if (rnd == 1) { dialog = "Я очень хочу кушать!"; } else
						if (rnd == 2) { dialog = "Я очень голодна!"; } else
							if (rnd == 3) { dialog = "Я очень сильно хочу кушать!"; } else
								if (rnd == 4) { dialog = "Мой животик урчит"; } else
									if (rnd == 5) { dialog = "Я хочу кушать!"; } else
										if (rnd == 6) { dialog = "Хочу есть!"; } else
											if (rnd == 7) { dialog = "Я очень хочу кушать!"; } else
												if (rnd == 8) { dialog = "Дай покушать!"; } else
													if (rnd == 9) { dialog = "Накорми меня!"; }
			}
		}
	}

	// Picks a random reply for the pony by its injuries, mood, age and language.
	private void ShowHowDoYouDo(Batch batch, float delta) {
		// Cleared first, so a mood with no branch below, such as Happy, shows an empty reply.
		dialog = "";

		// Any of the Porez, Gematoma or Ssadina counts above 7 gives a pain reply; at age 0 only a
		// sad face is shown.
		if (damager.GetPorezCount() > 7 || damager.GetGematomaCount() > 7 || damager.GetSsadinaCount() > 7) {
			if (Game.ENGLISH) {
				if (Game.AGE > 0) {
					int rnd = TripleMath.RandomInt(5);
					if (rnd == 0)
						dialog = "Arghhhh!";
					else if (rnd == 1)
						dialog = "Painful!";
					else if (rnd == 2)
						dialog = "Please stop";
					else if (rnd == 3)
						dialog = "So painful";
					else if (rnd == 4)
						dialog = "Awful";
					else if (rnd == 5)
						dialog = "Horrible";
				} else
					dialog = ":(";
			} else {
				if (Game.AGE > 0) {
					int rnd = TripleMath.RandomInt(6);
					if (rnd == 0)
						dialog = "Мне очень больно!";
					else if (rnd == 1)
						dialog = "Не бей меня!";
					else if (rnd == 2)
						dialog = "Аааааа!";
					else if (rnd == 3)
						dialog = "Мне всё болит";
					else if (rnd == 4)
						dialog = "Как больно";
					else if (rnd == 5)
						dialog = "Отвратительно";
					else if (rnd == 6)
						dialog = "Хватит бить меня";
				} else
					dialog = ":(";
			}
			return;
		}

		// Porez above 2 together with Gematoma or Ssadina above 2 gives a milder pain reply.
		if (damager.GetPorezCount() > 2 && (damager.GetGematomaCount() > 2 || damager.GetSsadinaCount() > 2)) {
			if (Game.ENGLISH) {
				if (Game.AGE > 0) {
					int rnd = TripleMath.RandomInt(4);
					if (rnd == 0)
						dialog = "It hurts";
					if (rnd == 1)
						dialog = "Not good";
					if (rnd == 2)
						dialog = "Bad";
					if (rnd == 3)
						dialog = "Ouch!";
					else if (rnd == 4)
						dialog = "That hurts";
				} else
					dialog = ":(";
			} else {
				if (Game.AGE > 0) {
					int rnd = TripleMath.RandomInt(4);
					if (rnd == 0)
						dialog = "Я чувствую боль";
					if (rnd == 1)
						dialog = "Плохо";
					if (rnd == 2)
						dialog = "Не обижай меня";
					if (rnd == 3)
						dialog = "Мне больно";
					if (rnd == 4)
						dialog = "Я злюсь";
				} else
					dialog = ":(";
			}
			return;
		}

		// Otherwise the reply follows the mood (Duying, Neutral, VeryHappy or Cry) and the age.
		Mood mood = pony.GetMood();

		int rnd = 0;

		if (mood == Mood.Duying) {
			if (Game.AGE <= 0) {
				if (Game.ENGLISH) {
					dialog = "Oh...";
				} else {
					dialog = "Ох...";
				}
			} else if (Game.ENGLISH) {

				int rnd1 = TripleMath.RandomInt(3);
				if (rnd1 == 0)
					dialog = "I am dying!";
				if (rnd1 == 1)
					dialog = "I feel terrible!";
				if (rnd1 == 2)
					dialog = "Help me!";
				if (rnd1 == 3)
					dialog = "Save me!";
			} else {

				rnd = TripleMath.RandomInt(6);
				if (rnd == 0)
					dialog = "Я умираю!";
				if (rnd == 1)
					dialog = "Мне так плохо!";
				if (rnd == 2)
					dialog = "Спаси меня!";
				if (rnd == 3)
					dialog = "Голова кружится!";
				if (rnd == 4)
					dialog = "Отвратительно!";
				if (rnd == 5)
					dialog = "Я сейчас умру!";
				if (rnd == 6)
					dialog = "Я хочу жить!";
			}
		}
		if (mood == Mood.Neutral) {
			if (Game.AGE <= 0) {
				if (Game.ENGLISH) {
					rnd = TripleMath.RandomInt(3);
					if (rnd == 0)
						dialog = "Bi bi...";
					if (rnd == 1)
						dialog = "Mama";
					if (rnd == 2)
						dialog = "Uh :D";
					if (rnd == 3)
						dialog = ":)";
				} else {
					rnd = TripleMath.RandomInt(5);
					if (rnd == 0)
						dialog = "Би би....";
					if (rnd == 1)
						dialog = "Мама";
					if (rnd == 2)
						dialog = "Ту-ту";
					if (rnd == 3)
						dialog = "Ля";
					if (rnd == 4)
						dialog = "Сям";
					if (rnd == 5)
						dialog = "Опа";
				}
			} else if (Game.ENGLISH) {
				rnd = TripleMath.RandomInt(6);
				if (rnd == 0)
					dialog = "Good";
				if (rnd == 1)
					dialog = "I am ok";
				if (rnd == 2)
					dialog = "Fine";
				if (rnd == 3)
					dialog = "Alright";
				if (rnd == 4)
					dialog = "Great";
				if (rnd == 5)
					dialog = "Awesome";
				if (rnd == 6)
					dialog = "Pretty good";
			} else {
				rnd = TripleMath.RandomInt(4);
				if (rnd == 0)
					dialog = "Хорошо";
				if (rnd == 1)
					dialog = "Я в порядке";
				if (rnd == 2)
					dialog = "Нормально";
				if (rnd == 3)
					dialog = "Неплохо";
				if (rnd == 4)
					dialog = "Окей";
			}
		}
		if (mood == Mood.VeryHappy) {
			if (Game.AGE <= 0) {
				if (Game.ENGLISH) {
					rnd = TripleMath.RandomInt(1);
					if (rnd == 0)
						dialog = "Lalala";
					if (rnd == 1)
						dialog = "YaYa!";
				} else {
					rnd = TripleMath.RandomInt(3);
					if (rnd == 0)
						dialog = "Ла ла";
					if (rnd == 1)
						dialog = "Я я я";
					if (rnd == 2)
						dialog = "Хи";
					if (rnd == 3)
						dialog = "Гу";
				}
			} else if (Game.ENGLISH) {
				rnd = TripleMath.RandomInt(6);
				if (rnd == 0)
					dialog = "I am happy!";
				if (rnd == 1)
					dialog = "Wow! Fantastic!";
				if (rnd == 2)
					dialog = "Big happiness";
				if (rnd == 3)
					dialog = "I love you!";
				if (rnd == 4)
					dialog = "Excellent!";
				if (rnd == 5)
					dialog = "Could not ask for more";
				if (rnd == 6)
					dialog = "Totally amazing";
			} else {
				rnd = TripleMath.RandomInt(6);
				if (rnd == 0)
					dialog = "Я счастлива!";
				if (rnd == 1)
					dialog = "Вау! Фантастика!";
				if (rnd == 2)
					dialog = "Столько радости";
				if (rnd == 3)
					dialog = "Я люблю тебя!";
				if (rnd == 4)
					dialog = "Превосходно!";
				if (rnd == 5)
					dialog = "Ура! Я весёлая!";
				if (rnd == 6)
					dialog = "Столько радости!";
			}
		}
		if (mood == Mood.Cry) {
			if (Game.AGE <= 0) {
				if (Game.ENGLISH) {
					rnd = TripleMath.RandomInt(1);
					if (rnd == 0)
						dialog = ":(";
					if (rnd == 1)
						dialog = "hm :(";
				} else {
					rnd = TripleMath.RandomInt(1);
					if (rnd == 0)
						dialog = ":(";
					if (rnd == 1)
						dialog = "хнык :(";
				}
			} else if (Game.ENGLISH) {
				rnd = TripleMath.RandomInt(4);
				if (rnd == 0)
					dialog = "Go away";
				else if (rnd == 1)
					dialog = "Leave me alone";
				if (rnd == 2)
					dialog = "I do not like you";
				if (rnd == 3)
					dialog = "I feel bad";
				if (rnd == 4)
					dialog = "I feel sad";
			} else {
				rnd = TripleMath.RandomInt(3);
				if (rnd == 0)
					dialog = "Хм :(";
				else if (rnd == 1)
					dialog = "Оставь меня";
				else if (rnd == 2)
					dialog = "Мне не нравится";
				else if (rnd == 3)
					dialog = "Мне грустно";
			}
		}
	}

	/**
	 * Knife: the same three phases and 180 px target circle as the whip, at 10 health per strike.
	 * A landed strike adds one Porez at age 0 and four from age 1, plays the knife animation, and
	 * adds blood to the scene and the HUD.
	 */
	private void DrawKnife(Batch batch, float delta) {
		float radius = 180;
		if (zoomstate == ZoomState.Knife) {
			shakeamount -= delta;
			if (shakeamount < 0)
				shakeamount = 0;

			batch.SetColor(1, 1, 1, 1);
			if (whipstate == 0 && Game.HEALTH > 0) {
				batch.SetColor(1, 1, 1, 0.5f);
				if (Touch.IsTouched()) {
					if (TripleMath.Distance(Game.ClientW2() + 100, Game.ClientH2(), Touch.X(), Touch.Y()) < radius) {
						whipstate = 1;
						whipamount += 1;
						Game.AddHealth(-10);
						if (Game.HEALTH <= 0) {
							UnloadZoomLoadRooms();
							STATE = GAME;
							pony.b_body.setType(BodyDef.BodyType.DynamicBody);
							pony.SetState(PonyState.BigBed);
							menu_zoom = 1;
							zoomstate = ZoomState.Normal;
							ZOOM = prevzoom;
							WANT_ZOOM = ZOOM;
							return;
						} else {
							if (whipamount > 0) {
								// whipamount rises by 1 per strike and decays by 1 per second, so
								// quick strikes cry longer: 8 per unit, about 24 after three.
								pony.SetMood(Mood.Cry, 8 * whipamount);
							}
							featherwantx = Touch.X();
							featherwanty = Touch.Y() + 60;
							Game.Play(sound_knife);
							if (TripleMath.Random() > 0.5f) {
								pony.eyes.SetResnicaState(ResnicaState.Close, 4);
								Game.Play(pony.breath1);
							} else {
								pony.eyes.SetResnicaState(ResnicaState.Angry, 4);
								Game.Play(pony.breath2);
							}
							int rnd = TripleMath.RandomInt(6);
							if (rnd == 0)
								Game.Play(pony.cry2);
							if (rnd == 1)
								Game.Play(pony.cry11);
							if (rnd == 2)
								Game.Play(pony.cry14);
							if (rnd == 3)
								Game.Play(pony.cry15);
							if (rnd == 4)
								Game.Play(pony.cry17);
							if (rnd == 5)
								Game.Play(pony.cry18);
						}
					}
				}
			}
			if (whipstate == 1 && Game.HEALTH > 0) {
				float easing = 24;
				float dx = (featherwantx - featherx) / (1 + easing * delta);
				float dy = (featherwanty - feathery) / (1 + easing * delta);
				featherangle = TripleMath.Limit(dx, -120, 120);
				featherx += dx;
				feathery += dy;
				if (featherx < featherwantx + 2) {
					whipstate = 2;
					pony.SetSleep(false);
					// After a hit, pony.sleep_delay is set to 20.
					pony.sleep_delay = 20f;
					pony.OnHeadHit(true);
					messanger.Show(MessageType.Die, 4);
					pony.SetMouthState(MouthState.Hit);
					shakeamount = 1;
					damager.AddPorez();
					if (Game.AGE > 0) {
						damager.AddPorez();
						damager.AddPorez();
						damager.AddPorez();
					}
					damager.AddKnifeAnimation();
					blooder.AddBlood();
					blooder.AddHudBlood();
				}
			}
			if (whipstate == 2 && Game.HEALTH > 0) {
				featherwantx = Game.ClientW2() + 320;
				featherwanty = Game.ClientH2();
				float easing = 94;
				float dx = -(featherwantx - featherx) / (1 + easing * delta);
				float dy = -(featherwanty - feathery) / (1 + easing * delta);
				featherangle = TripleMath.Limit(dx, -120, 120);
				pony.b_hand_l.applyAngularImpulse((TripleMath.Random() - 0.5f) * delta * 4, true);
				pony.b_hand_r.applyAngularImpulse((TripleMath.Random() - 0.5f) * delta * 4, true);
				pony.b_leg_l.applyAngularImpulse((TripleMath.Random() - 0.5f) * delta / 2, true);
				pony.b_leg_r.applyAngularImpulse((TripleMath.Random() - 0.5f) * delta / 2, true);
				pony.b_head.applyTorque((TripleMath.Random() - 0.5f) * delta * 118, true);
				if (featherx < featherwantx)
					featherx += 600 * delta;
				if (feathery < featherwanty)
					feathery += 200 * delta;
				if (feathery > featherwanty)
					feathery -= 200 * delta;
				if (featherx >= featherwantx)
					whipstate = 0;
			}
			batch.Translate(TripleMath.Random() * shakeamount * 10, TripleMath.Random() * shakeamount * 10);
			// Drawn with the palec region's pivot at scale 0.8, wobbling by 8 times the sine of
			// timer.
			batch.DrawRegion(knife, featherx, feathery, palec_region.W2(), palec_region.H() - 150, 0.8f,0.8f, TripleMath.Sin(timer) * 8 + featherangle);
			batch.Translate(0, 0);
			shooshdelay -= delta;
		}
		damager.DrawKnifeAnimation(batch, delta);
	}

	// whipstate: 0 waits for a hit, 1 swings the hammer to the touch point, 2 brings it back
	private void DrawHammer(Batch batch, float delta)
	{
		if(zoomstate == ZoomState.Hammer)
		{
			shakeamount -= delta;
			if(shakeamount < 0f)
			{
				shakeamount = 0f;
			}
			batch.SetColor(1f, 1f, 1f, 1f);
			if(whipstate==0 && Game.HEALTH > 0)
			{
				batch.SetColor(1f, 1f, 1f, 0.5f);
				if(Touch.IsTouched() && TripleMath.Distance(Game.ClientW2()+100, Game.ClientH2(), Touch.X(), Touch.Y()) < 180)
				{
					whipstate = 1;
					whipamount += 1f;
					// Each hammer hit costs 30 health, three times a whip or knife strike.
					Game.AddHealth(-30f);
					if(Game.HEALTH <= 0)
					{
						UnloadZoomLoadRooms();
						STATE = GAME;
						pony.b_body.setType(BodyDef.BodyType.DynamicBody);
						pony.SetState(PonyState.BigBed);
						menu_zoom = 1f;
						zoomstate = ZoomState.Normal;
						ZOOM = prevzoom;
						WANT_ZOOM = ZOOM;
						return;
					}
					if(whipamount>0f){
						// The cry lasts 8 per unit of whipamount, which rises by 1 per hit and
						// decays by 1 per second: about 24 after three quick hits.
						pony.SetMood(Mood.Cry, whipamount*8f);
					}
					featherwantx = Touch.X();
					featherwanty = Touch.Y() + 60f;
					// damagerx and damagery keep the hit point.
					damagerx = featherwantx;
					damagery = featherwanty;
					Game.Play(sound_hammer);
					if(TripleMath.Random() > 0.5f)
					{
						pony.eyes.SetResnicaState(ResnicaState.Close, 4f);
						Game.Play(pony.breath1);
						
					}
					else 
					{
						pony.eyes.SetResnicaState(ResnicaState.Angry, 4f);
						Game.Play(pony.breath2);
					}
					int rnd = TripleMath.RandomInt(6);
					if(rnd == 0)Game.Play(pony.cry2);
					if(rnd == 1)Game.Play(pony.cry11);
					if(rnd == 2)Game.Play(pony.cry14);
					if(rnd == 3)Game.Play(pony.cry15);
					if(rnd == 4)Game.Play(pony.cry17);
					if(rnd == 5)Game.Play(pony.cry18);
				}
			}
			if(whipstate == 1 && Game.HEALTH > 0)
			{
				float wx = ((featherwantx - featherx) / (1f + delta * 24f));
				float wy = ((featherwanty - feathery) / (1f + delta * 24f));
				featherangle = TripleMath.Limit(wx, -120, 120);
				featherx += wx;
				feathery += wy;
				if(featherx < featherwantx+2f)
				{
					whipstate=2;
					pony.SetSleep(false);
					pony.sleep_delay = 20f;
					pony.OnHeadHit(true);
					messanger.Show(MessageType.Die, 4f);
					pony.SetMouthState(MouthState.Hit);
					shakeamount = 1f;
					// A landed hit adds one Gematoma (two from age 1) and HUD blood, without blood
					// in the scene.
					damager.AddGematoma();
					if(Game.AGE > 0) damager.AddGematoma();
					blooder.AddHudBlood();
				}
			}
			if(whipstate == 2 && Game.HEALTH > 0)
			{
				// The hammer rests 290 px right of centre, 30 px nearer than the whip and knife,
				// and its return ends once x is within 2 px of that point.
				featherwantx = Game.ClientW2() + 290;
				featherwanty = Game.ClientH2();
				featherangle = TripleMath.Limit(-(featherwantx - featherx) / (1f + delta * 94f), -120, 120);
				pony.b_hand_l.applyAngularImpulse( (TripleMath.Random()-0.5f) * delta * 4f, true);
				pony.b_hand_r.applyAngularImpulse((TripleMath.Random()-0.5f) * delta * 4f, true);
				pony.b_leg_l.applyAngularImpulse((TripleMath.Random()-0.5f) * delta / 2f, true);
				pony.b_leg_r.applyAngularImpulse((TripleMath.Random()-0.5f) * delta / 2f, true);
				pony.b_head.applyTorque((TripleMath.Random()-0.5f) * delta * 118f, true);
				if(featherx<featherwantx) featherx += delta * 600f;
				if(feathery>featherwanty) feathery -= delta * 200f;
				else if(feathery<featherwanty) feathery += delta * 200f;
				if(featherx>featherwantx-2f) whipstate = 0;
			}
			batch.Translate(TripleMath.Random() * shakeamount * 10f, TripleMath.Random() * shakeamount * 10f);
			// Drawn at scale 0.6 and turned a further 75 degrees.
			batch.DrawRegion(hammer, featherx, feathery, hammer.W2(), hammer.H() - 150, 0.6f, 0.6f, 75f + (featherangle + TripleMath.Sin(timer) * 8f));
			batch.Translate(0f, 0f);
			shooshdelay -= delta;
		}
		damager.DrawKnifeAnimation(batch, delta);

	}

	// occasionally rewards a coin in the middle of the screen
	private void AddHihCoin()
	{
		// Pays when RandomInt(20) gives 0 or 1.
		if(TripleMath.RandomInt(20) < 2)
		{
			animated_pool.AddCoin(coin, Game.ClientW2(), Game.ClientH2());
			Game.COINS++;
		}
	}

	/**
	 * Acts only while the pony is alive and outside the 1 s reaction window, which it then starts.
	 * It may pay a coin, and it sets a Joy mouth.
	 */
	private void MakePalecHi(float delta)
	{
		if(Game.HEALTH>0f && zoomdelay<=0){
			AddHihCoin();
			zoomdelay = 1f;
			pony.mouth_timer = 0;
			pony.palecdelay = 0f;
			pony.SetMouthState(MouthState.Joy);
		}
	}

	private void MakePalecHi2(float delta)
	{
		if(Game.HEALTH>0f && zoomdelay<=0){
			AddHihCoin();
			if(angry_delay>10){ pony.SetSleep(false); pony.sleep_delay=12f; }
			zoomdelay = 0;
			pony.mouth_timer = 0;
			pony.palecdelay = 0f;
			pony.SetMouthState(MouthState.Normal);
		}
	}

	/**
	 * Uses the same window as MakePalecHi. It also posts a Joy message and wakes the pony with a
	 * sleep_delay of 12.
	 */
	private void MakeFeatherHi(float delta)
	{
		if(Game.HEALTH>0f && zoomdelay<=0){
			messanger.Show(MessageType.Joy, 7f);
			pony.SetSleep(false); 
			pony.sleep_delay=12f; 
			zoomdelay = 1f;
			pony.mouth_timer = 0;
			pony.SetMouthState(MouthState.Joy);
		}
	}

	/**
	 * A touch counts as on the close-up pony within 140 px of (ClientW2 + 50, ClientH2 + 100).
	 */
	private boolean IsZoomedPonyIsTouched()
	{
		return Touch.IsTouched() && TripleMath.Distance(Game.ClientW2() + 50, Game.ClientH2()+100, Touch.X(), Touch.Y()) < 140;
	}

	/**
	 * Big bed popup, with use and zoom placed left of the bed's right edge. A touch-down on the
	 * pony drags it off, use stands it up, and zoom enters the close-up.
	 */
	private void DrawBigBed(Batch batch, float delta) {
		bed.ACTIVE = true;
		use.X((bed.x + bed.normal.W() - offsetx) * ZOOM - 180f);
		use.Y((bed.y + bed.normal.H2() - offsety) * ZOOM - 180f);
		use.Draw(batch);
		zoom.X((bed.x + bed.normal.W() - offsetx) * ZOOM - 320f);
		zoom.Y((bed.y + bed.normal.H2() - offsety) * ZOOM - 190f);
		zoom.Draw(batch);
		
		if(Touch.IsTouched())
		{
			if(prev_touch==false)
			{
				prevx = Touch.X();
			}
			if(pony.IsTouched(offsetx, offsety) && prev_touch == false && STATE.CanInterractWithPony)
			{
				STATE = DRAG;
				pony.SetSleep(false);
				bed.ACTIVE = false;
				startdrags = pony.GetBodyPositionX();
			}
		}
		
		if(use.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			menu_zoom = 0f;
			STATE = GAME;
			pony.SetSleep(false);
			pony.SetState(PonyState.Normal);
			wantoffsetx = 4400f / ZOOM;
		}
		
		if(zoom.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			// STATE is set to GAME first, so that SetState records GAME as PREV_STATE.
			menu_zoom = 1f;
			STATE = GAME;
			SetState(ZOOM_STATE);
			InitKrovat();
		}
	}

	/**
	 * Loads the krovat atlas and builds the tool buttons. It then fixes the pony as a static body
	 * at (44, 4.44) m, that is (4400, 444) px, and saves ZOOM for the exits.
	 */
	private void InitKrovat()
	{
		krovat = Game.CreateAtlasFromFile("krovat", false);
		whip = krovat.GetRegionByName("whip");
		krovat_region = krovat.GetRegionByName("Bed");
		feather = new Button(Game.ClientW() - 200, Game.ClientH2() - 250, krovat.GetRegionByName("feeather_1"), krovat.GetRegionByName("feather_2"));
		palec = new Button(Game.ClientW() - 150, Game.ClientH2() - 120, krovat.GetRegionByName("touch_1"), krovat.GetRegionByName("touch_2"));
		button_whip = new Button(Game.ClientW() - 210, Game.ClientH2() + 35 - 50, krovat.GetRegionByName("whip_1"), krovat.GetRegionByName("whip_2"));
		featherregion = krovat.GetRegionByName("feather");
		palec_region = krovat.GetRegionByName("palec");
		back = new Button(Game.ClientW() - 160, Game.ClientH() - 120, krovat.GetRegionByName("back_1"), krovat.GetRegionByName("back_2"));
		pony.SetState(PonyState.Zoom);
		pony.anchor.setActive(false);
		pony.b_body.setTransform(44, 4.44f, 0);
		pony.b_body.setType(BodyDef.BodyType.StaticBody);
		zoomstate = ZoomState.Normal;
		wantoffsetx = 4400f / ZOOM;
		prevzoom = ZOOM;
		
		button_knife = new Button(Game.ClientW() - 150, Game.ClientH2() + 80, krovat.GetRegionByName("knife_1"), krovat.GetRegionByName("knife_2"));
		button_hammer = new Button(Game.ClientW() - 284, Game.ClientH2() + 73, krovat.GetRegionByName("hammer_1"), krovat.GetRegionByName("hammer_2"));
		hammer = krovat.GetRegionByName("hammer");
		knife = krovat.GetRegionByName("knife");
		sound_knife = Assets().GetSound("knife");
	}

	/**
	 * Same popup pattern as the big bed, for the toilet.
	 */
	private void DrawToilet(Batch batch, float delta) {
		toilet.ACTIVE = true;
		use.X((toilet.x + toilet.normal.W() - offsetx) * ZOOM - 250f);
		use.Y((toilet.y + toilet.normal.H2() - offsety) * ZOOM - 250f);
		use.Draw(batch);
		
		if(Touch.IsTouched())
		{
			if(prev_touch==false)
			{
				prevx = Touch.X();
			}
			if(pony.IsTouched(offsetx, offsety) && prev_touch == false && STATE.CanInterractWithPony)
			{
				STATE = DRAG;
				toilet.ACTIVE = false;
				startdrags = pony.GetBodyPositionX();
			}
		}

		if(use.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			STATE = GAME;
			pony.SetState(PonyState.Normal);
			menu_zoom = 0f;
			wantoffsetx = 500f / ZOOM;
		}
	}

	/**
	 * Same popup pattern, for the table.
	 */
	private void DrawTable(Batch batch, float delta) {
		table.ACTIVE = true;
		use.X((table.x + table.normal.W() - offsetx) * ZOOM - 100f);
		use.Y((table.y + table.normal.H2() - offsety) * ZOOM - 150f);
		use.Draw(batch);
		
		if(Touch.IsTouched())
		{
			if(prev_touch==false)
			{
				prevx = Touch.X();
			}
			if(pony.IsTouched(offsetx, offsety) && prev_touch == false && STATE.CanInterractWithPony)
			{
				STATE = DRAG;
				table.ACTIVE = false;
				startdrags = pony.GetBodyPositionX();
			}
		}

		if(use.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			STATE = GAME;
			pony.SetState(PonyState.Normal);
			menu_zoom = 0f;
			wantoffsetx = 1200f / ZOOM;
		}
	}

	/**
	 * Kacheli buttons sit at fixed scene x 3200 and 3700. A press pushes the ten kacheli.shlang
	 * bodies with forces growing by 0.5 per index (4.5 on the last) and hides the button for 2 s.
	 * It pays a coin with a small stat boost when RandomInt(10) gives 0 to 2 and the pony already
	 * moves that way.
	 */
	private void DrawKacheli(Batch batch, float delta) {
		kacheli_left.X((3200f - offsetx) * ZOOM);
		kacheli_left.Y((200f-offsety) * ZOOM);

		kacheli_left.SetOffset(0f, 0f);
		if(kacheli_left_delay<=0f)kacheli_left.Draw(batch); else kacheli_left_delay -= delta;
		if(kacheli_left.IsClicked() && STATE.CanPressButtons)
		{
			kacheli_left.Reset();
			pony.mouth_timer = 0;
			pony.SetMouthState(MouthState.Joy);
			Game.Play(click);
			for(int i = 0;i<10;i++)
			{
				kacheli.shlang[i].applyForceToCenter(-i*0.5f, 0, true);
			}
			kacheli_left_delay = 2f;
			if(pony.b_body.getLinearVelocity().x < 0f && TripleMath.RandomInt(10)<3)
			{
				Game.COINS++;
				Game.AddSleep(15f);
				Game.AddStamina(10f);
				Game.AddHungry(10f);
				animated_pool.AddCoin(coin, (pony.GetBodyPositionX() - offsetx) * ZOOM, (pony.GetHeadPositionY() - offsety) * ZOOM);
			}
		}
		kacheli_right.X((3700f - offsetx) * ZOOM);
		kacheli_right.Y((200f-offsety) * ZOOM);
		if(kacheli_right_delay<=0f)kacheli_right.Draw(batch); else kacheli_right_delay -= delta;
		if(kacheli_right.IsClicked() && STATE.CanPressButtons)
		{
			kacheli_right.Reset();
			pony.mouth_timer = 0;
			pony.SetMouthState(MouthState.Joy);
			Game.Play(click);
			for(int i = 0;i<10;i++)
			{
				kacheli.shlang[i].applyForceToCenter(i*0.5f, 0, true);
			}
			if(pony.b_body.getLinearVelocity().x > 0f && TripleMath.RandomInt(10)<3)
			{
				Game.COINS++;
				Game.AddSleep(15f);
				Game.AddStamina(10f);
				Game.AddHungry(10f);
				animated_pool.AddCoin(coin, (pony.GetBodyPositionX() - offsetx) * ZOOM, (pony.GetHeadPositionY() - offsety) * ZOOM);
			}
			kacheli_right_delay = 2f;
		}
	}

	/**
	 * Same popup pattern, for the chair.
	 */
	private void DrawChair(Batch batch, float delta) {
		chair.ACTIVE = true;
		use.X((chair.x + chair.normal.W() - offsetx) * ZOOM - 0f);
		use.Y((chair.y + chair.normal.H2() - offsety) * ZOOM - 100f);
		use.Draw(batch);
		
		if(Touch.IsTouched())
		{
			if(prev_touch==false)
			{
				prevx = Touch.X();
			}
			if(pony.IsTouched(offsetx, offsety) && prev_touch == false && STATE.CanInterractWithPony)
			{
				STATE = DRAG;
				chair.ACTIVE = false;
				startdrags = pony.GetBodyPositionX();
			}
		}

		if(use.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			STATE = GAME;
			pony.SetState(PonyState.Normal);
			menu_zoom = 0f;
			wantoffsetx = 1000f / ZOOM;
		}
	}

	/**
	 * The bath front (bath2) is drawn over the pony in world space, so the zoom and translation
	 * are set around it, and the method leaves them at world values. Entering or leaving plays one
	 * of six sounds and throws five Cry bodies.
	 */
	private void DrawBath(Batch batch, float delta) {
		bath.ACTIVE = true;
		use.X((bath.x + bath.normal.W() - offsetx) * ZOOM - 100f);
		use.Y((bath.y + bath.normal.H2() - offsety) * ZOOM - 150f);
		batch.Zoom(ZOOM + menu_zoom / 8f);
		batch.Translate(-OFFX, -OFFY);
		batch.DrawRegion(bath2, bath.x - offsetx, bath.y - offsety);
		batch.Zoom(1f);
		batch.Translate(0f, 0f);
		use.Draw(batch);
		
		if(Touch.IsTouched())
		{
			if(prev_touch==false)
			{
				prevx = Touch.X();
			}
			if(pony.IsTouched(offsetx, offsety) && prev_touch == false && STATE.CanInterractWithPony)
			{
				STATE = DRAG;
				pony.SetState(PonyState.Drag);
				int rnd = TripleMath.RandomInt(5);
				if(rnd == 0) Game.Play(bath_sound);
				if(rnd == 1) Game.Play(bath_sound2);
				if(rnd == 2) Game.Play(bath_sound3);
				if(rnd == 3) Game.Play(bath_sound4);
				if(rnd == 4) Game.Play(bath_sound5);
				if(rnd == 5) Game.Play(bath_sound6);
				bath.ACTIVE = false;
				startdrags = pony.GetBodyPositionX();
				for(int i=0;i<5;i++)AddCry(0f);
			}
		}

		if(use.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);
			STATE = GAME;
			int rnd = TripleMath.RandomInt(5);
			if(rnd == 0) Game.Play(bath_sound);
			if(rnd == 1) Game.Play(bath_sound2);
			if(rnd == 2) Game.Play(bath_sound3);
			if(rnd == 3) Game.Play(bath_sound4);
			if(rnd == 4) Game.Play(bath_sound5);
			if(rnd == 5) Game.Play(bath_sound6);
			bath.ACTIVE = false;
			pony.SetState(PonyState.Normal);
			menu_zoom = 0f;
			for(int i=0;i<5;i++)AddCry(0f);
			wantoffsetx = 100f / ZOOM;
		}
		batch.Zoom(ZOOM);
		batch.Translate(-OFFX, -OFFY);
	}

	/**
	 * On release within 340 px of the last target, the first ACTIVE furniture in the order below
	 * takes the pony. The door and back door fade out to change location, gorka and batut start
	 * their rides, and kacheli seats the pony; anything else stands it up.
	 */
	private void DragPony(Batch batch, float tpf)
	{
		drag_timer += tpf;
		if(drag_timer > 0.1f)
		{
			drag_timer -= 0.1f;
			draw_object_pool.CreateSmallStar(WANT_X, WANT_Y);
		}
		
		pony.SetSleep(false);
			
		float distance = TripleMath.Distance(pony.GetBodyPositionX(), pony.GetBodyPositionY(), WANT_X, WANT_Y);
		
		if(!Touch.IsTouched())
		{		                                                             
			founded_interract_item = null;
			
			Game.Play(stop_drag);
			prev_touch = false;
			
			if(distance < 340)
			{
				if(babybed.ACTIVE==true && Game.HEALTH>0)
				{
					STATE = GAME;  
					pony.SetState(PonyState.BabyBed);
					founded_interract_item = (InterractItem)babybed;
				}
				else                
				if(bed.ACTIVE==true && Game.HEALTH>0)
				{
					STATE = GAME;  
					bed.ACTIVE=true;
					pony.SetState(PonyState.BigBed);
					founded_interract_item = (InterractItem)bed;
				}
				else
				if(toilet.ACTIVE==true && Game.HEALTH>0)
				{
					STATE = GAME;  
					toilet.ACTIVE=true;
					pony.SetState(PonyState.Toilet);
					founded_interract_item = (InterractItem)toilet;
				}
				else
				if(table.ACTIVE==true && Game.HEALTH>0)
				{
					STATE = GAME;  
					table.ACTIVE=true;
					pony.SetState(PonyState.Table);
					founded_interract_item = (InterractItem)table;
				}
				else
				if(bath.ACTIVE==true && Game.HEALTH>0)
				{
					STATE = GAME;  
					bath.ACTIVE=true;
					pony.SetState(PonyState.Bath);
					founded_interract_item = (InterractItem)bath;
					
					int rnd = TripleMath.RandomInt(5);									
					
					if(rnd == 0)Game.Play(bath_sound);
					if(rnd == 1)Game.Play(bath_sound2);
					if(rnd == 2)Game.Play(bath_sound3);
					if(rnd == 3)Game.Play(bath_sound4);
					if(rnd == 4)Game.Play(bath_sound5);
					if(rnd == 5)Game.Play(bath_sound6);
					
					for(int i=0;i<10;++i)AddCry(0);
				}
				else
				if(chair.ACTIVE == true && Game.HEALTH > 0)
				{
					STATE = GAME;  
					chair.ACTIVE=true;
					pony.SetState(PonyState.Chair);
					founded_interract_item = (InterractItem)chair;
				}
				else
				if(door.ACTIVE==true)
				{
					STATE = FADE_OUT;
					door.ACTIVE=false;
					pony.SetState(PonyState.Normal);
					founded_interract_item = (InterractItem)door;
					WANT_STATE = DOOR;
				}
				else
				if(is_backdoor_active)
				{
					STATE = FADE_OUT;
					door.ACTIVE=false;
					pony.SetState(PonyState.Normal);
					founded_interract_item = null;
					WANT_STATE = STREET;
					for(int i=0;i<20;++i)draw_object_pool.CreateStar(2370, 560);
				}	
				else
				if(isgorkaactive)
				{
					STATE = GAME;
					pony.SetState(PonyState.Gorka);
					
					founded_interract_item = null;
					
					isgorkaactive = false;
					
					for(int i=0;i<20;++i)draw_object_pool.CreateStar(2370, 560);
				}
				else
				if(isbatutactive)
				{
					STATE = GAME;  
					pony.SetState(PonyState.Batut);					
					founded_interract_item = null;					
					isbatutactive = false;					
					for(int i=0;i<20;++i)draw_object_pool.CreateStar(1800, 560);
				}
				else
				if(kacheli.istouched==true && Game.HEALTH>0)
				{
					STATE=GAME;
					kacheli.istouched=false;
					pony.SetState(PonyState.Kacheli);
				}
				else
				{
					pony.SetState(PonyState.Normal);
					STATE = GAME;
				}
				// Stars on the furniture that took the pony: at the top centre for the table, at
				// the centre for everything else.
				if(founded_interract_item != null)
				{					
					for(int i=0;i<20;++i)
					{
						if(founded_interract_item == table)
						draw_object_pool.CreateStar(founded_interract_item.x + founded_interract_item.normal.W2(), founded_interract_item.y);
						else 						
						draw_object_pool.CreateStar(founded_interract_item.x + founded_interract_item.normal.W2(), founded_interract_item.y + founded_interract_item.normal.H2());
					}
				}
			}
			else
			{
				pony.SetState(PonyState.Normal);
				STATE = GAME;
			}
		}
		else
		{  
			// Target in scene px. At MIN_ZOOM it is simply Touch / ZOOM + offsetx; above it, the
			// extra term pulls it left by (ZOOM - MIN_ZOOM) * Touch.X / 2, e.g. 60 px at touch 600
			// with a zoom 0.2 above minimum. y is 200 px above the finger, clamped between 20 and
			// 550.
			WANT_X = Touch.X() / ZOOM - ((ZOOM - MIN_ZOOM) * Touch.X()/2) + offsetx;
			WANT_Y = Touch.Y() / ZOOM - ((ZOOM - MIN_ZOOM) * Touch.Y()/2) - 200 + offsety;
			
			if(WANT_Y < 20)WANT_Y = 20;
			if(WANT_Y > 550)WANT_Y = 550;  
			
			// Once the pony has moved 140 px from where the drag began, the camera centres on the
			// target on every later frame of the drag.
			if(Math.abs(startdrags - pony.GetBodyPositionX())>140)
			{		
				startdrags = -100000;
				wantoffsetx = WANT_X - Game.ClientW2()/ZOOM;
			}
		}
	}	

	/**
	 * menu_zoom is flipped to 1 - menu_zoom while the rows are drawn, so their offsets (such as
	 * +50 * menu_zoom) shrink to 0 as the panel opens. It is flipped back before returning, so
	 * nothing here may return early.
	 */
	private void DrawOptions(Batch batch, float delta)
	{						
		float dh = Game.ClientH2() - 280;
						
		batch.Zoom(1);
		batch.SetColor(1, 1, 1, 0.5f * menu_zoom);
		batch.DrawRegionFullScreen(empty);
		batch.SetWhiteColor();		 
		
		{	
			batch.Zoom(0.75f + 0.25f * menu_zoom);
			
			batch.DrawRegionCentered(panel,Game.ClientW2(),Game.ClientH2());
			
			menu_zoom = 1 - menu_zoom;
						
			if(Game.ENGLISH)
			batch.DrawTextCentered(font2, "OPTIONS", Game.ClientW2() + 17, dh, -34);
			else
			batch.DrawTextCentered(font2, "НАСТРОЙКИ", Game.ClientW2() + 17, dh, -34);			
   		
			soundbutton.Draw(batch);
			musicbutton.Draw(batch);
			menubutton.Draw(batch);
			adsbutton.Draw(batch);

			if(musicbutton.IsTouched() && STATE == MENU)batch.SetColor(1, 1, 1, 0.5f);
   		
			if(Game.MUSICON)
			{
				if(Game.ENGLISH)
				batch.DrawTextCentered(font2, "MUSIC: ON", Game.ClientW2(), Game.ClientH2() - 160 + 50 * menu_zoom, -40);
				else
				batch.DrawTextCentered(font2, "МУЗЫКА: ВКЛ", Game.ClientW2(), Game.ClientH2() - 160 + 50 * menu_zoom, -36);
			}
			else
			{
				if(Game.ENGLISH)
				batch.DrawTextCentered(font2, "MUSIC: OFF", Game.ClientW2(), Game.ClientH2() - 160 + 50 * menu_zoom, -40);
				else
				batch.DrawTextCentered(font2, "МУЗЫКА: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 160 + 50 * menu_zoom, -36);
			}
			
			batch.SetColor(1, 1, 1, 1 - menu_zoom);
   		
			if(soundbutton.IsTouched() && STATE == MENU)batch.SetColor(1, 1, 1, 0.5f);
   			
			if(Game.SOUNDON)
			{
				if(Game.ENGLISH)
				batch.DrawTextCentered(font2, "SOUND: ON", Game.ClientW2(), Game.ClientH2() - 80 + 100 * menu_zoom, -40);
				else
				batch.DrawTextCentered(font2, "ЗВУК: ВКЛ", Game.ClientW2(), Game.ClientH2() - 80 + 100 * menu_zoom, -36);
			}
			else
			{
				if(Game.ENGLISH)
				batch.DrawTextCentered(font2, "SOUND: OFF", Game.ClientW2(), Game.ClientH2() - 80 + 100 * menu_zoom, -40);
				else
				batch.DrawTextCentered(font2, "ЗВУК: ВЫКЛ", Game.ClientW2(), Game.ClientH2() - 80 + 100 * menu_zoom, -36);
			}
   			
			// Each toggle saves the new value before flipping it in memory; music starts or stops
			// at once.
			if(soundbutton.IsClicked() && STATE == MENU)
			{
				Game.SaveBoolean("SOUNDON", !Game.SOUNDON);
				Game.SOUNDON = !Game.SOUNDON;
				Game.Play(click);
			}
			
			if(musicbutton.IsClicked() && STATE == MENU)
			{
				Game.SaveBoolean("MUSICON", !Game.MUSICON);
				Game.MUSICON = !Game.MUSICON;
				Game.Play(click);
				Game.PlayMusic(music, Game.MUSICON);
			}
   		
			batch.SetColor(1, 1, 1, 1 - menu_zoom);
   		
			if(menubutton.IsTouched() && STATE == MENU)batch.SetColor(1, 1, 1, 0.5f);
			if(menubutton.IsClicked() && STATE == MENU)
			{
				Game.Play(click);
				STATE = FADE_OUT;
				WANT_STATE = MENU;
			}
						     			
			if(Game.ENGLISH)
			batch.DrawTextCentered(font2, "MAIN MENU",Game.ClientW2(), Game.ClientH2() + 80 + 200 * menu_zoom, -40);
			else
			batch.DrawTextCentered(font2, "ВЫХОД В МЕНЮ",Game.ClientW2(), Game.ClientH2() + 80 + 200 * menu_zoom, -36);
   		
			batch.SetColor(1, 1, 1, 1 - menu_zoom);
			if(adsbutton.IsTouched() && STATE == MENU)batch.SetColor(1, 1, 1, 0.5f);
   		
			// Desktop builds ignore this button, as they do the coin packs.
			if(adsbutton.IsClicked() && STATE == MENU && Game.Platform()!=Platform.Desktop)
			{
				Game.Play(click);
				game.MainActivity().BuyFull();
			}   		
   		
			if(Game.ENGLISH)
			batch.DrawTextCentered(font2, "REMOVE ADS", Game.ClientW2(), Game.ClientH2() + 150 * menu_zoom, -40);
			else
			batch.DrawTextCentered(font2, "УБРАТЬ РЕКЛАМУ", Game.ClientW2(), Game.ClientH2() + 150 * menu_zoom, -39);
						
			batch.SetColor(1, 1, 1, 1 - menu_zoom);			
			batch.Zoom(1);
			
			playbutton.Draw(batch);
			
			// Play returns to the previous mode and blocks the menu button for 0.3 s.
			if(playbutton.IsClicked() && STATE == MENU)
			{
				Game.Play(click);
				STATE = PREV_STATE;
				backdelay = 0.3f;
			}
			
			// Play time without zero padding: a TIME of 3725 s shows as 1:2:5.
			int h = (int)(Game.TIME / 60 / 60);
			int m = (int)(Game.TIME / 60); while(m>=60)m-=60;
			int s = (int)(Game.TIME ); while(s>=60)s-=60;
			
			batch.DrawTextCentered(namefont, Game.NAME.concat("  ")
					.concat(Integer.toString(h)).concat((":"))
					.concat(Integer.toString(m)).concat((":"))
					.concat(Integer.toString(s)),
					Game.ClientW2() - 40,
					0,
					-40);
			
			menu_zoom = 1 - menu_zoom; 
			
			batch.SetWhiteColor();
		}
	}

	/**
	 * Covers a tenth of the gap per frame, so the ease depends on the frame rate. offsety rises by
	 * 600 px per unit of zoom above MIN_ZOOM, which is 192 px at MAX_ZOOM.
	 */
	private void UpdateZoom(float tpf)
	{
		ZOOM += (WANT_ZOOM - ZOOM) / 10;
		offsety = (ZOOM-MIN_ZOOM)*600f;
	}

	/**
	 * Finger movement times tpf * 60 moves the camera target the opposite way, which equals the
	 * finger's pixel movement at 60 fps. Lifting the finger returns to GAME.
	 */
	private void UpdateCamera(float tpf)
	{
		if(Touch.IsTouched())
		{
			wantoffsetx -= (Touch.X() - prevx) * tpf * 60;
			prevx = Touch.X();
		}
		else 
		{
			STATE = GAME;
		}
	} 

	/**
	 * Takes scene coordinates; the cursor turns 40 degrees per second of timer.
	 */
	public void DrawCursor(float objx, float objy)
	{
		batch.DrawRegionCentered(cursor, objx - offsetx, objy - offsety, timer * 40);
	}

	/**
	 * Indoors only. The touch is converted to scene px plus the given scene offsets, and the first
	 * listed object containing that point wins.
	 */
	private GameObject GetTouchedObject(float xoff, float yoff)
	{		
		if(ISONSTREET == false)
		{
			if(tv.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)tv;
			else
			if(cabinet.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)cabinet;
			else
			if(closet.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)closet;
			else
			if(toilet.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)toilet;
			else
			if(fridge.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)fridge;
			else
			if(medKit.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)medKit;
			else
			if(tumbabath.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)tumbabath;
			else
			if(mirror.IsTouched(Touch.X() / ZOOM + offsetx + xoff, Touch.Y() / ZOOM + offsety + yoff))
			return (GameObject)mirror;
		}
				
		return null;
	}	

	private void DrawTouch(Batch batch, float tpf)
	{
		if(Touch.IsTouched())
		{
			batch.DrawRegionCentered(touch, Touch.X()/ZOOM, Touch.Y()/ZOOM);
		}		
	}

	/**
	 * Batut at (1800, 580). Within 150 px the use hint shows, and dropping the pony there starts
	 * the ride. In the Batut state the pony waits until the jump button (kacheli_left, drawn
	 * rotated 90) launches it.
	 */
	private void DrawBatut(Batch batch, float tpf)
	{
		isbatutactive = false;
		
		if(TripleMath.Distance(1800,580,pony.GetBodyPositionX(),pony.GetBodyPositionY())<150)
		{
			if(pony.GetState() != PonyState.Batut && pony.GetState() != PonyState.BatutGo)
			{
				batch.DrawRegion(batut_use, 1800 - 210 - offsetx, 580 - 40 - offsety);
				DrawCursor(1800, 580);
			}		
			isbatutactive = true;
		}
		
		if(pony.GetState() == PonyState.Batut)
		{	
			batch.Zoom(1);
			
			use.X(2000 - offsetx);
			use.Y(400 - offsety);
			use.SetOffset(-OFFX,-OFFY);
			use.Draw(batch);
			
			kacheli_left.X(1540 - offsetx);
			kacheli_left.Y(420 - offsety);
			kacheli_left.SetOffset(-OFFX,-OFFY);
			kacheli_left.Draw(batch, 1, 90);
						
			batch.Zoom(ZOOM);
			
			if(use.IsClicked())
			{
				Game.Play(click);
				use.Reset();
				pony.SetState(PonyState.Normal);
				
				batut_power = 0;
				batut_checked = false;
				kacheli_left.Reset();				
			}
			else
			if(kacheli_left.IsTouched())
			{
				pony.SetState(PonyState.BatutGo);
				
				batut_power = 1; 
				batut_checked = false;
				
				batut_y = 0;
				batut_vy = -200;
				batut_gravity = 0;
				
				GetBatutPrize(1);
				
				Game.Play(sound_batut);
			}									
		}
		
		if(pony.GetState() == PonyState.BatutGo)
		{
			batch.Zoom(1);
			
			use.X(2000 - offsetx);
			use.Y(400 - offsety);
			use.SetOffset(-OFFX,-OFFY);
			use.Draw(batch);
			
			if(use.IsClicked())
			{
				Game.Play(click);
				use.Reset();
				pony.SetState(PonyState.Normal);
				
				batut_power = 0;
				batut_checked = false;
				kacheli_left.Reset();				
			}
			
			kacheli_left.X(1540 - offsetx);
			kacheli_left.Y(420 - offsety);
			kacheli_left.SetOffset(-OFFX,-OFFY);
			kacheli_left.Draw(batch, 1, 90);
			
			batch.Zoom(ZOOM);
			
			
			// Each frame gravity grows by 20 * power up to 800, and speed is capped at 800 px/s.
			// On landing (batut_y above 0), a held button raises power up to 8 and relaunches at
			// -(power / 3 + 1) * 200, e.g. -400 at power 3. Without it power falls by 1 per
			// bounce, and at power 1 the pony rests.
			batut_gravity += (float)batut_power * 20;
			if(batut_gravity > 800)batut_gravity = 800;
			
			batut_vy += batut_gravity * tpf;
			if(batut_vy > 800)batut_vy = 800;
			
			batut_y += batut_vy * tpf;
			
			if(batut_y > 0)
			{
				if(!kacheli_left.IsTouched())
				{
					if(batut_power == 1)
					{
						batut_power = 0;
						pony.SetState(PonyState.Batut);
					}
					else
					{
						Game.Play(sound_batut);
												
						batut_power--;
						
						batut_vy = - ((float)batut_power / 3 + 1) * 200;
						batut_gravity = 0;
						
						pony.batut_y = batut_y / SCALE;
					}
				}
				else
				{
					if(batut_power < 8)batut_power++;
				
					batut_y = 0;
					batut_vy = - ((float)batut_power / 3 + 1) * 200;
					batut_gravity = 0;
					
					// The prize chance grows with power: at power 8, p is 4.
					GetBatutPrize(batut_power / 2);
					
					Game.Play(sound_batut);
				}
			}
		}
	}

	/**
	 * Pays a coin with +15 sleep and +10 stamina and hunger when RandomInt(10) is below p. The Joy
	 * message, mouth and stars happen on every call.
	 */
	private void GetBatutPrize(int p)
	{
		if(TripleMath.RandomInt(10) < p)
		{
			Game.COINS++;
			Game.AddSleep(15);
			Game.AddStamina(10);
			Game.AddHungry(10);
			
			animated_pool.AddCoin(
					coin, 
					(pony.GetBodyPositionX() - offsetx) * ZOOM,
					(pony.GetHeadPositionY() - offsety) * ZOOM);
		}
		
		pony.mouth_timer = 0;
		messanger.Show(MessageType.Joy, 10);
		pony.SetMouthState(MouthState.Joy);
		
		for(int i=0;i<20;++i)
		draw_object_pool.CreateStar(1800, 560);
	}

	private void UnloadRoomsLoadStreet()
	{
		// Load the street atlases and dispose the room atlases
		astreet1 = Game.CreateAtlasFromFile("street", false);
		street1 = astreet1.GetRegionByName("street1");
		street2 = astreet1.GetRegionByName("street2");

		batut_use = astreet1.GetRegionByName("batut_use");

		astreet2 = Game.CreateAtlasFromFile("street0", false);
		street3 = astreet2.GetRegionByName("street3");
		street4 = astreet2.GetRegionByName("street4");

		aroom1.Dispose();
		aroom2.Dispose();
	}

	private void UnloadZoomLoadRooms()
	{
		// Dispose the bed atlas and load the room atlases
		krovat.Dispose();
		aroom1 = Game.CreateAtlasFromFile("room", false);
		room1 = aroom1.GetRegionByName("room1");
		room2 = aroom1.GetRegionByName("room2");

		aroom2 = Game.CreateAtlasFromFile("room2", false);
		room3 = aroom2.GetRegionByName("room3");
		room4 = aroom2.GetRegionByName("room4");
	}

	private void UnloadStreetLoadRoom()
	{
		// Dispose the street atlases and load the room atlases
		astreet1.Dispose();
		astreet2.Dispose();

		aroom1 = Game.CreateAtlasFromFile("room", false);
		room1 = aroom1.GetRegionByName("room1");
		room2 = aroom1.GetRegionByName("room2");

		aroom2 = Game.CreateAtlasFromFile("room2", false);
		room3 = aroom2.GetRegionByName("room3");
		room4 = aroom2.GetRegionByName("room4");
	}

	private void CreateShlang()
	{

	}

	/**
	 * offsetx covers 1/20 of the gap per frame, slightly more on a long frame. Both values are
	 * clamped to [20, 4680 - ClientW / ZOOM] so the screen stays inside the 4680 px world; at
	 * width 1280 and ZOOM 1.3 the upper bound is about 3695.
	 */
	private void LimitOffset(float delta)
	{
		offsetx += (wantoffsetx - offsetx) / 20 * (1 + delta);
		if (offsetx < 20)
		{
			offsetx = 20;
		}
		if (offsetx > 4680 - (Game.ClientW() / ZOOM))
		{
			offsetx = 4680 - (Game.ClientW() / ZOOM);
		}
		if (wantoffsetx < 20)
		{
			wantoffsetx = 20;
		}
		if (wantoffsetx > 4680 - (Game.ClientW() / ZOOM))
		{
			wantoffsetx = 4680 - (Game.ClientW() / ZOOM);
		}
	}

	private void ZoomIn(float delta)
	{
		ZOOM += delta / 2f;
		if (ZOOM > MAX_ZOOM)
		{
			ZOOM = MAX_ZOOM;
		}
	}

	private void ZoomOut(float delta)
	{
		ZOOM -= delta / 2f;
		if (ZOOM < MIN_ZOOM)
		{
			ZOOM = MIN_ZOOM;
		}
	}

	/**
	 * Full-screen pink overlay drawn at alpha fader.
	 */
	private void DrawFader(Batch batch, float delta)
	{
		batch.SetColor(1, .41f, .71f, fader);
		batch.DrawRegionFullScreen(empty);
		batch.SetWhiteColor();
	}

	/**
	 * Every IPoilnik, in the inventory or lying in the scene, becomes IPoilnikFull, and scene ones
	 * also splash. Walking backward keeps the indices valid.
	 */
	private void UpdatePoilnik()
	{
		int s = inventory.ItemsSize() - 1;
		for (int i = s; i >= 0; i--)
		{
			if (inventory.items.get(i).TYPE == ContactType.IPoilnik)
			{
				inventory.items.set(i, inventory.GetItem(2)); // Full poilnik
			}
		}

		s = scene_items.size - 1;
		for (int i = s; i >= 0; i--)
		{
			if ((ContactType) ((Body) scene_items.get(i)).getFixtureList().get(0).getUserData() == ContactType.IPoilnik)
			{
				((Body) scene_items.get(i)).getFixtureList().get(0).setUserData(ContactType.IPoilnikFull);
				AddSplash(((Body) scene_items.get(i)));
			}
		}
	}

	/**
	 * Every 1 to 3 s, one water drop leaves the pony as a Cry body at its offset.
	 */
	private void UpdateTimers(Batch batch, float delta)
	{
		timer += delta;

		water_timer -= delta;
		if (water_timer <= 0)
		{
			water_timer = 1 + (TripleMath.Random() * 2);
			if (GetWaterCount() > 0)
			{
				Vector2 k = RemoveKaplya();
				AddCry(k.x, k.y);
			}
		}

		poilniktimer -= delta;
		if (poilniktimer <= 0)
		{
			poilniktimer += 10;
			UpdatePoilnik();
		}

		// Operator precedence makes this "not a panel state, or ZOOM_STATE". In those states
		// menu_zoom shrinks by a tenth each frame; in panel states it grows by a tenth of the gap
		// to 1.
		if (STATE != SELECT_GAME && STATE != MENU && STATE != SHOP && STATE != CLOTH_SHOP && STATE != INVENTORY && STATE != FRIDGE_SHOP && STATE != MEDKIT_SHOP
				&& STATE != UMIVALNIK_STORE && STATE != ROULETTE && STATE != HAIR_SHOP || STATE == ZOOM_STATE)
		{
			menu_zoom -= (menu_zoom / 10f);
			if (menu_zoom < 0)
			{
				menu_zoom = 0;
			}
		}

		if (STATE == MENU || STATE == SELECT_GAME || STATE == SHOP || STATE == CLOTH_SHOP  || STATE == INVENTORY || STATE == FRIDGE_SHOP || STATE == MEDKIT_SHOP || STATE == UMIVALNIK_STORE|| STATE == ROULETTE || STATE == HAIR_SHOP)
		{
			if (menu_zoom < 1)
			{
				menu_zoom += ((1 - menu_zoom) / 10f);
				if (menu_zoom > 1)
				{
					menu_zoom = 1;
				}
			}
		}

		// Each fade takes half a second. A finished fade-out hands over to OnFadeOut, and a
		// finished fade-in switches to GAME.
		if (STATE.STATE == State.FadeOut)
		{
			fader += delta * 2;
			if (fader >= 1)
			{
				fader = 1;
				OnFadeOut(batch, delta);
			}
		}
		if (STATE.STATE == State.FadeIn)
		{
			fader -= delta * 2;
			if (fader <= 0)
			{
				fader = 0;

				STATE = GAME;
			}
		}
	}

	// Called when fades out to change scene
	private void OnFadeOut(Batch batch, float delta)
	{
		// Floor items go back to the inventory using the same slot table as GetItemFromBody; types
		// outside the table are not returned.
		ContactType type;
		// Add items in world to inventory
		for (int i = 0; i < scene_items.size; i++)
		{
			type = (ContactType) ((Body) scene_items.get(i)).getFixtureList().get(0).getUserData();
			if (type == ContactType.ISoska)
			{
				inventory.AddItemToInventory(0);
			}

			if (type == ContactType.Kal)
			{
				inventory.AddItemToInventory(20);
			}
			if (type == ContactType.IPoilnik)
			{
				inventory.AddItemToInventory(1);
			}
			if (type == ContactType.IPoilnikFull)
			{
				inventory.AddItemToInventory(2);
			}
			// Apple
			if (type == ContactType.IApple4)
			{
				inventory.AddItemToInventory(3);
			}
			if (type == ContactType.IApple3)
			{
				inventory.AddItemToInventory(4);
			}
			if (type == ContactType.IApple2)
			{
				inventory.AddItemToInventory(5);
			}
			if (type == ContactType.IApple1)
			{
				inventory.AddItemToInventory(6);
			}
			if (type == ContactType.IApple0)
			{
				inventory.AddItemToInventory(7);
			}
			// Ice Cream
			if (type == ContactType.IIceCream3)
			{
				inventory.AddItemToInventory(8);
			}
			if (type == ContactType.IIceCream2)
			{
				inventory.AddItemToInventory(9);
			}
			if (type == ContactType.IIceCream1)
			{
				inventory.AddItemToInventory(10);
			}
			if (type == ContactType.IIceCream0)
			{
				inventory.AddItemToInventory(11);
			}
			// Muffins
			if (type == ContactType.IMuffin3)
			{
				inventory.AddItemToInventory(12);
			}
			if (type == ContactType.IMuffin2)
			{
				inventory.AddItemToInventory(13);
			}
			if (type == ContactType.IMuffin1)
			{
				inventory.AddItemToInventory(14);
			}
			if (type == ContactType.IMuffin0)
			{
				inventory.AddItemToInventory(15);
			}
			// Pops
			if (type == ContactType.IPop3)
			{
				inventory.AddItemToInventory(16);
			}
			if (type == ContactType.IPop2)
			{
				inventory.AddItemToInventory(17);
			}
			if (type == ContactType.IPop1)
			{
				inventory.AddItemToInventory(18);
			}
			if (type == ContactType.IPop0)
			{
				inventory.AddItemToInventory(19);
			}
			if (type == ContactType.IPogremuha)
			{
				inventory.AddItemToInventory(21);
			}
			if (type == ContactType.IRevive)
			{
				inventory.AddItemToInventory(22);
			}
			if (type == ContactType.IYoung)
			{
				inventory.AddItemToInventory(23);
			}
			if (type == ContactType.IUkol)
			{
				inventory.AddItemToInventory(24);
			}
			if (type == ContactType.IMilo)
			{
				inventory.AddItemToInventory(25);
			}
			if (type == ContactType.ISchetka)
			{
				inventory.AddItemToInventory(26);
			}
			if (type == ContactType.IFen)
			{
				inventory.AddItemToInventory(27);
			}
			if (type == ContactType.ITowel)
			{
				inventory.AddItemToInventory(28);
			}
			if (type == ContactType.IBanana3)
			{
				inventory.AddItemToInventory(29);
			}
			if (type == ContactType.IBanana2)
			{
				inventory.AddItemToInventory(30);
			}
			if (type == ContactType.IBanana1)
			{
				inventory.AddItemToInventory(31);
			}
			if (type == ContactType.IBanana0)
			{
				inventory.AddItemToInventory(32);
			}
			if (type == ContactType.IEgg1)
			{
				inventory.AddItemToInventory(33);
			}
			if (type == ContactType.IEgg0)
			{
				inventory.AddItemToInventory(34);
			}
			if (type == ContactType.IMelon3)
			{
				inventory.AddItemToInventory(35);
			}
			if (type == ContactType.IMelon2)
			{
				inventory.AddItemToInventory(36);
			}
			if (type == ContactType.IMelon1)
			{
				inventory.AddItemToInventory(37);
			}
			if (type == ContactType.IMelon0)
			{
				inventory.AddItemToInventory(38);
			}
			if (type == ContactType.ISandwitch2)
			{
				inventory.AddItemToInventory(39);
			}
			if (type == ContactType.ISandwitch1)
			{
				inventory.AddItemToInventory(40);
			}
			if (type == ContactType.ISandwith0)
			{
				inventory.AddItemToInventory(41);
			}
		}

		// An item in the pony's mouth is returned too.
		if (pony.HasItemInMouth() == true)
		{
			inventory.AddItemToInventory(pony.GetItemInMouth().ID);
			pony.SetItemInMouth(null);
		}

		// Saved together with the returned items, before the floor bodies are destroyed below, so
		// the next location starts with an empty floor.
		inventory.Save();

		// Delete all elements
		for (int i = scene_items.size - 1; i >= 0; i--)
		{
			world.destroyBody((Body) scene_items.get(i));
			scene_items.set(i, null);
		}
		scene_items.clear();

		// Menu, Dead, Door and Street are matched by the target's State enum; the three game
		// scenes are matched by identity. Branches that switch scenes end the batch here.
		if (WANT_STATE.STATE == State.Menu)
		{
			batch.ClearColor(1f, .41f, .71f);
			batch.End();

			SavePositions();
			SaveGame();
			Game.SetScene(new MenuScene(game));
		}
		else if (WANT_STATE.STATE == State.Dead)
		{
			// Pony is dead
			batch.ClearColor(1f, .41f, .71f);
			batch.End();
			damager.Clear();
			MenuScene.ResetPony();
			SaveGame();

			Game.SetScene(new CreateCharacterScene(game));
		}
		else if (WANT_STATE.STATE == State.Door)
		{
			STATE = FADE_IN; // Play fade in
			WANT_STATE = GAME;
			// Door: the scene stays, the pony moves outside, and the room atlases are swapped for
			// the street ones while the screen is covered.
			ISONSTREET = true;
			pony.SetStreet();
			UnloadRoomsLoadStreet();

			wantoffsetx = 1400f / ZOOM;
		}
		else if (WANT_STATE.STATE == State.Street)
		{
			STATE = FADE_IN; // Play fade in
			WANT_STATE = GAME;
			// Street: back indoors, with the back-door flag cleared.
			ISONSTREET = false;
			is_backdoor_active = false;
			UnloadStreetLoadRoom();
			pony.SetHome();
			wantoffsetx = 2000f / ZOOM;
		}
		else if (WANT_STATE == FLAPPY)
		{
			batch.ClearColor(1f, .41f, .71f);
			batch.End();

			SavePositions();
			SaveGame();
			Game.SetScene(new FlappyScene(game));
		}
		else if (WANT_STATE == DOODLE)
		{
			batch.ClearColor(1f, .41f, .71f);
			batch.End();

			SavePositions();
			SaveGame();
			Game.SetScene(new DoodleScene(game));
		}
		else if (WANT_STATE == JUMP)
		{
			SavePositions();
			SaveGame();

			batch.ClearColor(1f, .41f, .71f);
			batch.End();
			Game.SetScene(new JumpScene(game));
		}
	}

	/**
	 * y is saved 100 px higher. A pony in the close-up is saved as on the big bed, since only the
	 * zoom button loads the krovat atlas.
	 */
	private void SavePositions()
	{
		// Save pos
		Game.GAME_X = (int) pony.GetBodyPositionX();
		Game.GAME_Y = (int) (pony.GetBodyPositionY() - 100);
		Game.OFFSET_X = offsetx;
		if (pony.GetState() == PonyState.Zoom)
		{
			pony.SetState(PonyState.BigBed);
		}
		Game.PONY_STATE = pony.GetState();
	}

	/**
	 * Stats are stored as ints, dropping fractions. TIME keeps five decimal places by scaling, so
	 * 12.5 s is stored as 1250000.
	 */
	private void SaveGame()
	{
		Game.PUZIRI = GetPuzirsCount();
		Game.WATER = GetWaterCount();
		// Save game
		Game.SaveInt("AGE", Game.AGE);
		Game.SaveInt("HUNGRY", (int) Game.HUNGRY);
		Game.SaveInt("HEALTH", (int) Game.HEALTH);
		Game.SaveInt("STAMINA", (int) Game.STAMINA);
		Game.SaveInt("SLEEP", (int) Game.SLEEP);
		Game.SaveInt("HUNGRY_RATE", Game.HUNGRY_RATE);
		Game.SaveInt("SLEEP_RATE", Game.SLEEP_RATE);
		Game.SaveInt("STAMINA_RATE", Game.STAMINA_RATE);
		Game.SaveInt("HEALTH_RATE", Game.HEALTH_RATE);
		Game.SaveInt("TIME", (int) (Game.TIME * 100000));
	}

	/**
	 * Four 1170 px panels side by side, 4680 px in all, matching the walls at x 0 and 4680.
	 * menu_zoom adds up to an eighth of extra zoom behind panels. The street also draws the back
	 * door, gorka and batut.
	 */
	private void DrawRoom(Batch batch, float delta)
	{
		batch.Zoom(ZOOM + (menu_zoom / 8f));
		if (ISONSTREET == false)// Draw room
		{
			if (pony.GetState() != PonyState.Zoom)
			{
				batch.DrawRegion(room1, -offsetx, -offsety);
				batch.DrawRegion(room2, -offsetx + 1170f, -offsety);
				batch.DrawRegion(room3, -offsetx + 1170f * 2f, -offsety);
				batch.DrawRegion(room4, -offsetx + 1170f * 3f, -offsety);
			}
		}
		else
		{
			// draw street
			batch.DrawRegion(street1, -offsetx, -offsety);
			batch.DrawRegion(street2, -offsetx + 1170f, -offsety);
			batch.DrawRegion(street3, -offsetx + 1170f * 2f, -offsety);
			batch.DrawRegion(street4, -offsetx + 1170f * 3f, -offsety);

			DrawBackDoor(batch, delta);
			DrawGorka(batch, delta);
			DrawBatut(batch, delta);
		}
	}

	/**
	 * Within 150 px of (2370, 560), the back door is drawn with a cursor and flagged so that
	 * DragPony can send the pony inside.
	 */
	private void DrawBackDoor(Batch batch, float delta)
	{
		is_backdoor_active = false;
		if (TripleMath.Distance(2370, 560, pony.GetBodyPositionX(), pony.GetBodyPositionY()) < 150)
		{
			batch.DrawRegion(door_back, 2370 - 38 - offsetx, 410 - offsety);
			DrawCursor(2400, 540);
			is_backdoor_active = true;
		}
	}

	/**
	 * Within 150 px of (4280, 380), the gorka hint shows. In the Gorka state, use starts the ride
	 * and pays when RandomInt(10) is below 4.
	 */
	private void DrawGorka(Batch batch, float delta)
	{
		isgorkaactive = false;
		if (TripleMath.Distance(4280, 380, pony.GetBodyPositionX(), pony.GetBodyPositionY()) < 150)
		{
			if (pony.GetState() != PonyState.Gorka && pony.GetState() != PonyState.GorkaGo)
			{
				batch.DrawRegion(gorka, 4280 - 47 - offsetx, 220 - offsety);
				DrawCursor(4280, 380);
			}
			if (pony.GetState() == PonyState.Gorka)
			{
				batch.Zoom(1);
				use.X(4000 - offsetx);
				use.Y(300 - offsety);
				use.SetOffset(-OFFX, -OFFY);
				use.Draw(batch);
				batch.Zoom(ZOOM);

				if (use.IsClicked())
				{
					if (TripleMath.RandomInt(10) < 4)
					{
						Game.COINS += 1;
						Game.AddSleep(15);
						Game.AddStamina(10);
						Game.AddHungry(10);
						animated_pool.AddCoin(coin, (pony.GetBodyPositionX() - offsetx) * ZOOM, (pony.GetHeadPositionY() - offsety) * ZOOM);
					}
					Game.Play(click);
					use.Reset();
					pony.mouth_timer = 0;
					pony.SetState(PonyState.GorkaGo);
					pony.SetMouthState(MouthState.Joy);
				}
			}
			isgorkaactive = true;
		}
	}

	/**
	 * HUD in screen space: blood overlay, menu, stats, coins, the inventory and finger buttons,
	 * and zoom. The dialog is drawn from here while it is visible.
	 */
	private void DrawHUD(Batch batch, float delta)
	{
		blooder.DrawHUD(batch, delta);

		// The UP key ages the pony by one
		if (Gdx.input.isKeyPressed(Keys.UP))
		{
			if (!prevpressed)
			{
				prevpressed = true;
				Game.AGE += 1;
				pony.SetAge();
			}
		}
		else
		{
			prevpressed = false;
		}

		if (zoomstate == ZoomState.Whip)
		{
			batch.Translate(0f, 0f);
		}

		menu.Draw(batch);
		if (menu.IsClicked() && STATE.CanPressButtons && backdelay <= 0)
		{
			Game.Play(click);
			PREV_STATE = STATE;
			STATE = MENU;
			menu_zoom = 0;
		}

		backdelay -= delta;

		// Status Bars
		DrawStatus(batch, delta);

		// Coins
		batch.DrawRegionCentered(coin, 60, 55);
		batch.DrawTextLeft(font, Integer.toString(Game.COINS), 58, 25, -20);

		// Draw Inventory
		user.Draw(batch);

		if (pony.GetState() != PonyState.Zoom)
		{
			// User can press
			if (is_dialog_visible == false)
			{
				finger.Draw(batch);
			}

			zoom_in.Draw(batch);
			zoom_out.Draw(batch);

			// Zoom steps of 0.1 shift the camera target by 150 px, but only when the new zoom
			// stays in range.
			if (zoom_in.IsClicked() && STATE.CanPressButtons)
			{
				Game.Play(click);

				WANT_ZOOM += 0.1f;
				if (WANT_ZOOM > MAX_ZOOM)
				{
					WANT_ZOOM = MAX_ZOOM;
				}
				else
				{
					wantoffsetx += 150f;
				}
			}
			if (zoom_out.IsClicked() && STATE.CanPressButtons)
			{
				Game.Play(click);

				WANT_ZOOM -= 0.1f;
				if (WANT_ZOOM < MIN_ZOOM)
				{
					WANT_ZOOM = MIN_ZOOM;
				}
				else
				{
					wantoffsetx -= 150f;
				}
			}
		}

		// The user button closes the inventory when it is open, and otherwise opens it, recording
		// the mode to return to.
		if (user.IsClicked() && STATE == INVENTORY)
		{
			zoomstate = ZoomState.Normal;
			Game.Play(click);

			STATE = PREV_STATE;
		}
		else if (user.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);

			inventory.Reset();
			PREV_STATE = STATE;
			STATE = INVENTORY;
			zoomstate = ZoomState.Normal;
		}

		// finger opens the question dialog and marks it as used, so the same click does nothing
		// else.
		if (finger.IsClicked() && STATE.CanPressButtons)
		{
			Game.Play(click);

			finger.Reset();
			is_dialog_visible = true;
			is_dialog_interracted = true;
		}

		if (is_dialog_visible)
		{
			DrawDialog(batch, delta);
		}

	}

	// Steps the physics world unless the scene is fading out
	private void StepWorld(Batch batch, float delta)
	{
		// Queued bodies are destroyed before the step, never during it.
		this.ProccessDeleteObjects();
		if (STATE != FADE_OUT)
		{
			// 12 velocity and 12 position iterations per step.
			world.step(delta, 12, 12);
			matrix.translate(-offsetx * ZOOM, 0, 0);
		}
	}

	/**
	 * Converts the pixel position to metres and makes a 0.25 m (25 px) circle with density 0.1 and
	 * damping 1, tagged with item.TYPE. It keeps Box2D's default filter (category 1), which
	 * collides with the walls.
	 */
	private void AddItemToScene (InventoryItem item, float xpos, float ypos) {
		bodydef.type = BodyDef.BodyType.DynamicBody;
		bodydef.position.set (xpos / SCALE, ypos / SCALE);
		bodydef.linearDamping = 1f;
		Body body = world.createBody (bodydef);
		circle.setRadius (0.25f);
		fixturedef.shape = circle;
		fixturedef.density = 0.1f;
		Fixture fixture = body.createFixture (fixturedef);
		fixture.setUserData (item.TYPE);
		scene_items.add (body);

	}

	/**
	 * Shadow on the floor at y 680 under each item, with alpha y / 1000: an item at y 600 gets
	 * 0.6, and higher items fade.
	 */
	private void DrawItemsShadows (Batch b, float dt) {
		Body bd;
		for (int k = scene_items.size - 1; k >= 0; k--) {
			bd = (Body) scene_items.get (k);
			if (bd != null) {
				float opacity = bd.getWorldCenter ().y * SCALE / 1000;
				b.SetColor (0, 0, 0, opacity);
				b.DrawRegionCentered (pony.shadow, bd.getWorldCenter ().x * SCALE - offsetx, 680 - offsety);

			}
		}

	}

	/**
	 * Kal appears at the centre of the pony's body; slot 20 is the Kal entry.
	 */
	public void AddKal () {
		AddItemToScene (inventory.GetItem (20), pony.b_body.getWorldCenter ().x * SCALE, pony.b_body.getWorldCenter ().y * SCALE);

	}

	/**
	 * Angles are converted from radians with 57.2957795. Kal sits 10 px lower and turns at 1/100
	 * of its body's angle.
	 */
	private void DrawItemsOnScene (Batch b, float dt) {
		Body bd;
		for (int k = scene_items.size - 1; k >= 0; k--) {
			bd = (Body) scene_items.get (k);
			if (bd != null) {
				ContactType t = (ContactType) bd.getFixtureList ().get (0).getUserData ();
				if (t == ContactType.ISoska) {
					b.DrawRegionCentered (inventory.GetItem (0).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle () * 57.2957795f);
				}
				if (t == ContactType.Kal) {
					b.DrawRegionCentered (inventory.GetItem (20).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety + 10, bd.getAngle ()
						* 57.2957795f / 100);
				}
				if (t == ContactType.IPoilnik) {
					b.DrawRegionCentered (inventory.GetItem (1).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPoilnikFull) {
					b.DrawRegionCentered (inventory.GetItem (2).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IApple4) {
					b.DrawRegionCentered (inventory.GetItem (3).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IApple3) {
					b.DrawRegionCentered (inventory.GetItem (4).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IApple2) {
					b.DrawRegionCentered (inventory.GetItem (5).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IApple1) {
					b.DrawRegionCentered (inventory.GetItem (6).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IApple0) {
					b.DrawRegionCentered (inventory.GetItem (7).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IBanana3) {
					b.DrawRegionCentered (inventory.GetItem (29).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IBanana2) {
					b.DrawRegionCentered (inventory.GetItem (30).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IBanana1) {
					b.DrawRegionCentered (inventory.GetItem (31).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IBanana0) {
					b.DrawRegionCentered (inventory.GetItem (32).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IEgg1) {
					b.DrawRegionCentered (inventory.GetItem (33).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IEgg0) {
					b.DrawRegionCentered (inventory.GetItem (34).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMelon3) {
					b.DrawRegionCentered (inventory.GetItem (35).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMelon2) {
					b.DrawRegionCentered (inventory.GetItem (36).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMelon1) {
					b.DrawRegionCentered (inventory.GetItem (37).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMelon0) {
					b.DrawRegionCentered (inventory.GetItem (38).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IIceCream3) {
					b.DrawRegionCentered (inventory.GetItem (8).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IIceCream2) {
					b.DrawRegionCentered (inventory.GetItem (9).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IIceCream1) {
					b.DrawRegionCentered (inventory.GetItem (10).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IIceCream0) {
					b.DrawRegionCentered (inventory.GetItem (11).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.ISandwitch2) {
					b.DrawRegionCentered (inventory.GetItem (39).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.ISandwitch1) {
					b.DrawRegionCentered (inventory.GetItem (40).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.ISandwith0) {
					b.DrawRegionCentered (inventory.GetItem (41).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMuffin3) {
					b.DrawRegionCentered (inventory.GetItem (12).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMuffin2) {
					b.DrawRegionCentered (inventory.GetItem (13).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMuffin1) {
					b.DrawRegionCentered (inventory.GetItem (14).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMuffin0) {
					b.DrawRegionCentered (inventory.GetItem (15).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPop3) {
					b.DrawRegionCentered (inventory.GetItem (16).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPop2) {
					b.DrawRegionCentered (inventory.GetItem (17).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPop1) {
					b.DrawRegionCentered (inventory.GetItem (18).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPop0) {
					b.DrawRegionCentered (inventory.GetItem (19).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IPogremuha) {
					b.DrawRegionCentered (inventory.GetItem (21).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IRevive) {
					b.DrawRegionCentered (inventory.GetItem (22).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IYoung) {
					b.DrawRegionCentered (inventory.GetItem (23).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IUkol) {
					b.DrawRegionCentered (inventory.GetItem (24).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IMilo) {
					b.DrawRegionCentered (inventory.GetItem (25).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.ISchetka) {
					b.DrawRegionCentered (inventory.GetItem (26).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.IFen) {
					b.DrawRegionCentered (inventory.GetItem (27).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
				if (t == ContactType.ITowel) {
					b.DrawRegionCentered (inventory.GetItem (28).region, bd.getWorldCenter ().x * SCALE - offsetx, bd.getWorldCenter ().y * SCALE - offsety, bd.getAngle ()
						* 57.2957795f);
				}
			}
		}

	}

	/**
	 * width and height are full pixel sizes and setAsBox takes half-extents in metres, so a 5000
	 * px floor spans 25 m each side of its centre. angle is in degrees.
	 */
	private Body AddBlock (Region reg, float xpos, float ypos, float width, float height, boolean dynamic, float angle, ContactType type) {
		if (dynamic) {
			bodydef.type = BodyDef.BodyType.DynamicBody;

		} else {
			bodydef.type = BodyDef.BodyType.StaticBody;
		}
		fixturedef.density = 10f;
		fixturedef.friction = 0.5f;
		fixturedef.restitution = 0.2f;
		box.setAsBox (width / 2f / SCALE, height / 2f / SCALE);
		bodydef.angle = TripleMath.DegToRad * angle;
		fixturedef.shape = box;
		bodydef.position.set (xpos / SCALE, ypos / SCALE);
		bodydef.linearDamping = 0.1f;
		Body b = world.createBody (bodydef);
		block_fixture = b.createFixture (fixturedef);
		block_fixture.setFilterData (filter);
		block_fixture.setUserData (type);
		return b;

	}

    /**
     * Builds what Draw uses, in dependency order: the world before the ponies and the shlang, the
     * ponies before the pools, the pools before the saved bubbles and drops are restored, and the
     * inventory before AddKal.
     */
    @Override
    public void Init(final TripleManager assets)
    {
        Atlas atlas_blood=assets.GetAtlas("blood");
        
        flappy=new Button(Game.ClientW2()-200,Game.ClientH2()-140,atlas_blood.GetRegionByName("pfp_1"),atlas_blood.GetRegionByName("pfp_2"));
        jump=new Button(Game.ClientW2()+20,Game.ClientH2()-140,atlas_blood.GetRegionByName("ppj_1"),atlas_blood.GetRegionByName("ppj_2"));        
        doodle=new Button(Game.ClientW2()-88,Game.ClientH2()+55,atlas_blood.GetRegionByName("pdj_1"),atlas_blood.GetRegionByName("pdj_2"));                
        
        sound_batut=assets.GetSound("batut");
        sound_hammer=assets.GetSound("hammer");
        sound_whip=assets.GetSound("whip");
        
        start_drag=assets.GetSound("drag_start");
        stop_drag=assets.GetSound("drag_stop");
        open_shop=assets.GetSound("open_shop");
        hit_head=assets.GetSound("hit_head");
        fall=assets.GetSound("fall");
        
        s_roulette=assets.GetSound("roulette");
        s_spin=assets.GetSound("spin");
        kap=assets.GetSound("kap");
        dush=assets.GetSound("dush");
        fen=assets.GetSound("fen");
        magic=assets.GetSound("magic");
        prize=assets.GetSound("prize");
        win=assets.GetSound("win");
        lose=assets.GetSound("lose");
        
        pogremuha_sound=assets.GetSound("pogremuha");                
        bath_sound=assets.GetSound("bath");
        bath_sound2=assets.GetSound("bath2");
        bath_sound3=assets.GetSound("bath3");
        bath_sound4=assets.GetSound("bath4");
        bath_sound5=assets.GetSound("bath5");
        bath_sound6=assets.GetSound("bath6");        
        
        brush=assets.GetSound("brush");
        
        
        aroom1=Game.CreateAtlasFromFile("room",false);
        room1=aroom1.GetRegionByName("room1");
        room2=aroom1.GetRegionByName("room2");        
        aroom2=Game.CreateAtlasFromFile("room2",false);
        room3=aroom2.GetRegionByName("room3");
        room4=aroom2.GetRegionByName("room4");
        
        Atlas gamescene=assets.GetAtlas("gamescene");
        assets.GetAtlas("gamescene3");
        empty=gamescene.GetRegionByName("empty");
        touch=gamescene.GetRegionByName("touch");
        menu=new Button(Game.ClientW()-135,15,gamescene.GetRegionByName("menu_1"),gamescene.GetRegionByName("menu_2"));
               
        click=assets.GetSound("click");
                
        health=gamescene.GetRegionByName("health_1");
        sleep=gamescene.GetRegionByName("sleep_1");
        hunger=gamescene.GetRegionByName("hunger_1");
        stamina=gamescene.GetRegionByName("stamina_1");
        font=assets.GetFont("pony2");
        cursor=gamescene.GetRegionByName("cursor");  
        coin=gamescene.GetRegionByName("coin_1");
        user=new Button(23,110,gamescene.GetRegionByName("user_1"),gamescene.GetRegionByName("user_2"));
        finger=new Button(23,228,gamescene.GetRegionByName("touch_1"),gamescene.GetRegionByName("touch_2"));
        
        InitInteractItems(assets);
        
        // Gravity of +8 on y, which points down the screen (the floor is at y 680); true lets
        // bodies sleep.
        world=new World(new Vector2(0,8),true);
        world.setContactListener(new Contacter(this));      
        filter.categoryBits=2;
        filter.maskBits=1;
        empty_filter.categoryBits=7;
        empty_filter.maskBits=7;
        
        // The pony is rebuilt at the saved position and state.
        pony=new Pony(this,world,Game.GAME_X,Game.GAME_Y,false,false,null);
        pony.Init(assets);
        
        pony_cloth=new Pony(this,world,100,600,true,false,null);
        pony_cloth.Init(assets);
        pony_cloth.SetState(PonyState.Cloth);
        
        pony.SetState(Game.PONY_STATE);
        offsetx=Game.OFFSET_X;
        // Camera target 200 px left of the saved offset, so the view glides on entry.
        wantoffsetx=Game.OFFSET_X-200;
        box=new PolygonShape();
        circle=new CircleShape();
        fixturedef=new FixtureDef();
        bodydef=new BodyDef();
        bodydef.type=BodyDef.BodyType.DynamicBody;
                
        // Static side walls at x 0 and 4680, floor at y 680 and ceiling at y 20.
        AddBlock(null,0,585,10,1180,false,0,ContactType.Wall_V);
        AddBlock(null, 4680, 585, 10, 1180, false, 0, ContactType.Wall_V);        
        
        AddBlock(null,2500,680,5000,10,false,0,ContactType.Wall_H);
        AddBlock(null,2500,20,5000,10,false,0,ContactType.Wall_H);
        
        music=assets.GetMusic("flappymusic");
        Game.PlayMusic(music,true);
                
        Atlas gamescene2=assets.GetAtlas("gamescene2");
        zoom=new Button(0,0,gamescene2.GetRegionByName("zoom_1"),gamescene2.GetRegionByName("zoom_2"));
        door_back=gamescene2.GetRegionByName("door_back");
        gorka=gamescene2.GetRegionByName("gorka");
        kacheli_left=new Button(0,0,gamescene2.GetRegionByName("play2_1"),gamescene2.GetRegionByName("play2_2"));
        kacheli_right=new Button(0,0,gamescene2.GetRegionByName("play_1"),gamescene2.GetRegionByName("play_2"));
        kaplya=gamescene2.GetRegionByName("kaplya");
            
        // First fill of both pools; they are filled again further down, after the puzir region is
        // loaded.
        int i1=0;
        while (i1<50)
        {
           puzirs[i1]=new Puzir(pony,puzir,ContactType.IMilo);
           water[i1]=new Puzir(pony,kaplya,ContactType.Cry);
           i1++;
        }   
        if (Game.ENGLISH)
        {
            yes=new Button(Game.ClientW2()-200-100,Game.ClientH2(),gamescene2.GetRegionByName("yes_1"),gamescene2.GetRegionByName("yes_2"));
            no=new Button(Game.ClientW2()+200,Game.ClientH2(),gamescene2.GetRegionByName("no_1"),gamescene2.GetRegionByName("no_2"));
        }
        else
        {
            yes=new Button(Game.ClientW2()-200-100,Game.ClientH2(),gamescene2.GetRegionByName("yesrus_1"),gamescene2.GetRegionByName("yesrus_2"));
            no=new Button(Game.ClientW2()+200,Game.ClientH2(),gamescene2.GetRegionByName("norus_1"),gamescene2.GetRegionByName("norus_2"));  
        }
        
        
        if (Game.ENGLISH)
        {  
            closeads=new Button(Game.ClientW2()-258,0,gamescene2.GetRegionByName("closead_1"),gamescene2.GetRegionByName("closead_2"));  
        }
        else
        {
            closeads=new Button(Game.ClientW2()-258,0,gamescene2.GetRegionByName("closeadrus_1"),gamescene2.GetRegionByName("closeadrus_2"));  
        }
        
        panel=gamescene2.GetRegionByName("options_plane");
        close=new Button(Game.ClientW2()+160,Game.ClientH2()-280,gamescene.GetRegionByName("close_1"),gamescene.GetRegionByName("close_2"));
        close_shop=new Button(Game.ClientW2()+140,Game.ClientH2()-370,gamescene.GetRegionByName("close_1"),gamescene.GetRegionByName("close_2"));
        
        musicbutton=new Button(Game.ClientW2()-200,Game.ClientH2()-160+40,400,80);
        soundbutton=new Button(Game.ClientW2()-200,Game.ClientH2()-80+40,400,80);
        menubutton=new Button(Game.ClientW2()-200,Game.ClientH2()+80,400,80);
        adsbutton=new Button(Game.ClientW2()-200,Game.ClientH2()+0,400,80);
        
        backbutton=new Button(Game.ClientW()-150,0,150,150);
        playbutton=new Button(Game.ClientW()-135,15,gamescene2.GetRegionByName("play_1"),gamescene2.GetRegionByName("play_2"));
        bath2=gamescene2.GetRegionByName("bath");
        background=gamescene2.GetRegionByName("back");
        
        int dy1=140;
        int dy=170;
        buy_099=new Button(Game.ClientW2()-355,Game.ClientH2()-dy,gamescene2.GetRegionByName("buy_099_1"),gamescene2.GetRegionByName("buy_099_2"));
        buy_199=new Button(Game.ClientW2(),Game.ClientH2()-dy,gamescene2.GetRegionByName("buy_199_1"),gamescene2.GetRegionByName("buy_199_2"));
        buy_299=new Button(Game.ClientW2()-355,Game.ClientH2()-dy+dy1,gamescene2.GetRegionByName("buy_299_1"),gamescene2.GetRegionByName("buy_299_2"));
        buy_499=new Button(Game.ClientW2(),Game.ClientH2()-dy+dy1,gamescene2.GetRegionByName("buy_499_1"),gamescene2.GetRegionByName("buy_499_2"));
        buy_599=new Button(Game.ClientW2()-355,Game.ClientH2()-dy+ 280,gamescene2.GetRegionByName("buy_599_1"),gamescene2.GetRegionByName("buy_599_2"));
        buy_999=new Button(Game.ClientW2(),Game.ClientH2()-dy+ 280,gamescene2.GetRegionByName("buy_999_1"),gamescene2.GetRegionByName("buy_999_2"));
        
        point=gamescene2.GetRegionByName("point");
        kal=Assets().GetAtlas("ponygame").GetRegionByName("kal");
        line=gamescene2.GetRegionByName("line");
        
        
        inventory=new Inventory(this);
        zoom_in=new Button(Game.ClientW()-110,Game.ClientH()-110,gamescene2.GetRegionByName("zin_1"),gamescene2.GetRegionByName("zin_2"));        
        zoom_out=new Button(Game.ClientW()-220,Game.ClientH()-110,gamescene2.GetRegionByName("zout_1"),gamescene2.GetRegionByName("zout_2"));            
        clothstore=new ClothStore(this);
        medkitstore=new MedkitStore(this);
        fridge_shop=new FridgeStore(this);
        umivalnik_stor=new ToiletStore(this);
        if (Game.ENGLISH)
        {            
            store_region=assets.GetAtlas("inventory").GetRegionByName("store");
        }
        else
        {
            store_region=assets.GetAtlas("inventory").GetRegionByName("storerus");
        }
        light=assets.GetAtlas("inventory").GetRegionByName("light");
        
        puzir=assets.GetAtlas("inventory").GetRegionByName("puzir");
        
        // Refilled now that puzir is loaded, replacing the earlier entries.
        i1=0;
        while (i1<50)
        {
           puzirs[i1]=new Puzir(pony,puzir,ContactType.IMilo);
           water[i1]=new Puzir(pony,kaplya,ContactType.Cry);
           i1++;
        }        
        
        draw_object_pool=new DrawObjectPool(this);
        shlang=new Shlang(this,world);
        
        voda=Assets().GetAtlas("ponygame").GetRegionByName("voda");
        smoke=Assets().GetAtlas("ponygame").GetRegionByName("smoke");       
        
        i1=0;
        // Recreates inventory.kallcount Kal items in the scene at the pony.
        while (i1<inventory.kallcount)
        {
           AddKal();
        i1++;
        }
        
        animated_pool=new AnimatedPool(this);
        
        // Restores the bubble and drop counts that SaveGame stored, on random body parts.
        i1=0;
        while (i1<Game.PUZIRI)
        {
           AddPuzir();
        i1++;
        } 
        
        i1=0;
        while (i1<Game.WATER)
        {
           AddKaplya();
        i1++;
        } 
            
            
        roulette_region=gamescene2.GetRegionByName("rulette");        
        spin=gamescene2.GetRegionByName("spin");
        spinend=gamescene2.GetRegionByName("spinend");
        roulette_spin=new Button(0,0,gamescene2.GetRegionByName("spin2"),gamescene2.GetRegionByName("spin3"));   
        
        // The bubble count is cleared, then SaveGame writes the restored counts back.
        Game.PUZIRI=0;
        
        hair_store=new HairStore(this);
       
        SaveGame();
       
        kacheli=new Kacheli(this,world);
        hinter=new Hinter(assets);
       
        // The Hello hint shows only on the first start; the tutorial hints show once, guarded by
        // the saved TUT0 flag.
        if (Game.FIRSTSTART)
        {
            hinter.AddHint(HintText.Hello);
        }
        
        if (!Game.LoadBoolean("TUT0"))
        {
            Game.SaveBoolean("TUT0",true);            
            hinter.AddHint(HintText.Tut1);
            hinter.AddHint(HintText.TutInventory);
            hinter.AddHint(HintText.TutHp);
            hinter.AddHint(HintText.TutSleep);
            hinter.AddHint(HintText.TutStamina);
            hinter.AddHint(HintText.TutHungry);                        
        }       
       
        
        shareright=new Button(Game.ClientW2()+400,Game.ClientH2()-54,assets.GetAtlas("inventory").GetRegionByName("right_1"),assets.GetAtlas("inventory").GetRegionByName("right_2")); 
        shareleft=new Button(Game.ClientW2()-500,Game.ClientH2()-54,assets.GetAtlas("inventory").GetRegionByName("left_1"),assets.GetAtlas("inventory").GetRegionByName("left_2")); 
           
        fbshare=new Button(Game.ClientW2()-340,Game.ClientH2()-180,gamescene2.GetRegionByName("fb1"),gamescene2.GetRegionByName("fb2"));        
        likefb=new Button(Game.ClientW2()-100,Game.ClientH2()-180,gamescene2.GetRegionByName("likefb1"),gamescene2.GetRegionByName("likefb2"));            
        rate=new Button(Game.ClientW2()+140,Game.ClientH2()-180,gamescene2.GetRegionByName("rate1"),gamescene2.GetRegionByName("rate2"));            
        
        likevk=new Button(Game.ClientW2()-340,Game.ClientH2()+40,gamescene2.GetRegionByName("likevk1"),gamescene2.GetRegionByName("likevk2"));            
        sharevk=new Button(Game.ClientW2()-100,Game.ClientH2()+40,gamescene2.GetRegionByName("vk1"),gamescene2.GetRegionByName("vk2"));   
        
        zombie=new Button(Game.ClientW2()-340,Game.ClientH2()-180,gamescene2.GetRegionByName("zombie1"),gamescene2.GetRegionByName("zombie2"));
        
        messanger=new Messanger(pony,assets);
                
        damager=new Damager(pony);
        damager.Init(assets);
        
        blooder=new Blooder(assets);
        
        // Restores Porez in groups of four with blood: a POREZ_COUNT of 10 gives 2 groups, or 8
        // marks.
        i1=0;
        while (i1<Game.POREZ_COUNT/4)        
        {
            damager.AddPorez();     
            damager.AddPorez();  
            damager.AddPorez();
            damager.AddPorez();
            
            blooder.AddBlood();
            blooder.AddHudBlood();            
            
            i1++;
        }   
        
        i1=0;
        while (i1<Game.SSADINA_COUNT)        
        {
            damager.AddSsadina();            
            i1++;
        }
        
        i1=0;
        while (i1<Game.GEMATOMA_COUNT)        
        {
            damager.AddGematoma();            
            i1++;
        }
        
        // More than 10 Porez starts the scene with a 20 s cry.
        if (Game.POREZ_COUNT>10)
        {
            pony.SetMood(Mood.Cry,20);
        }
        
        
    }  

    /**
     * Hints are drawn only in states that allow them.
     */
    private void DrawHinter(Batch batch,float dt)
    {
        if (STATE.CanShowHint)
        {
            hinter.Draw(batch,dt);
        }
    }

    /**
     * Four background copies scroll at a quarter of the camera speed: at offsetx 2000 they shift
     * 500 px.
     */
    private void DrawBack(Batch batch,float dt)
    {
        i=0;
        while(i<4)
        {
            batch.DrawRegion(background,0-offsetx/4f+i*background.W(),50);
            i++;
        }
    }

    /**
     * Stats are shown in hundreds, rounded up (950 shows 10, 101 shows 2); raw values only on
     * desktop with test set.
     */
    private void DrawStatus(Batch batch,float dt)
    {
           
        float d=150;
        batch.DrawRegionCentered(health,55,Game.ClientH()-55);
        if (Game.Platform()==Platform.Desktop&&test)
        {
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.HEALTH)),100,Game.ClientH()-75,-20);
            batch.DrawRegionCentered(sleep,55+d,Game.ClientH()-55);
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.SLEEP)),100+d,Game.ClientH()-75,-20);
            batch.DrawRegionCentered(stamina,2*d+55,Game.ClientH()-55);
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.STAMINA)),100+2*d,Game.ClientH()-75,-20);
            batch.DrawRegionCentered(hunger,3*d+55,Game.ClientH()-55);
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.HUNGRY)),100+3*d,Game.ClientH()-75,-20);
        }
        else
        {
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.HEALTH/100f)),100,Game.ClientH()-75,-20);        
            batch.DrawRegionCentered(sleep,55+d,Game.ClientH()-55);
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.SLEEP/100f)),100+d,Game.ClientH()-75,-20);
            batch.DrawRegionCentered(stamina,2*d+55,Game.ClientH()-55);
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.STAMINA/100f)),100+2*d,Game.ClientH()-75,-20);
            batch.DrawRegionCentered(hunger,3*d+55,Game.ClientH()-55);
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.HUNGRY/100f)),100+3*d,Game.ClientH()-75,-20);            
        }   
               
                    
    }

	/**
	 * Builds the furniture from the gamescene atlas, with the chair and door from gamescene2. The
	 * popup buttons and fonts are picked by the language flags.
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
		chair.normal = atlas2.GetRegionByName("chair");
		chair.use = atlas2.GetRegionByName("chair_use");

		door = new Door(this);
		door.normal = atlas2.GetRegionByName("door");
		door.use = atlas2.GetRegionByName("door_use");
		
		use = new Button(0, 0, atlas.GetRegionByName("interact_1"), atlas.GetRegionByName("interact_2"));
		buy = new Button(0, 0, atlas2.GetRegionByName("buy_1"), atlas2.GetRegionByName("buy_2"));
		roulette = new Button(0, 0, atlas.GetRegionByName("roll_1"), atlas.GetRegionByName("roll_2"));		
		use2 = new Button(0, 0, atlas.GetRegionByName("interact_1"), atlas.GetRegionByName("interact_2"));
		play = new Button(0,0,atlas.GetRegionByName("play_1"),atlas.GetRegionByName("play_2"));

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
		// Outside, only kacheli is drawn; it is created in Init.
		if (!ISONSTREET) {
			// In the close-up, no furniture is drawn.
			if(pony.GetState() != PonyState.Zoom){		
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
	 * Distance in scene px from the object's position plus the given offset to the pony's body.
	 */
	public float GetDistanceToPony(InterractItem object, float ox, float oy) {
		return TripleMath.Distance(object.x + ox, object.y + oy,
				(pony.GetBodyPositionX()),
				(pony.GetBodyPositionY()));
	}

	/**
	 * Loading screen: a pink background and the splash for the current language.
	 */
	public void Loading(Batch batch, int percent) {
		batch.ClearColor(1f, 0.41f, 0.71f);
		batch.Begin();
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
