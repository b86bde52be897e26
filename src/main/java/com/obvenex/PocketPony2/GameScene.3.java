package com.obvenex.PocketPony2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.obvenex.PocketPony2.timers.LimitedTimer;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

/**
 * Main room scene. Each Draw call is one frame: it steps AI, ads and the state machine, handles
 * touch input and renders everything. STATE picks which per-state block below runs.
 */
public class GameScene extends Scene {

    public static Pony pony;

    public DrawObjectPool draw_object_pool;
    public Inventory inventory;


    /**
     * Offsets that keep the zoomed room centred on screen. They are recomputed each frame from
     * ZOOM in Draw.
     */
    private static float OFFX = 0.0f, OFFY = 0.0f;

    public static float wantoffsetx = 0.0f;

    private static GameStateFadeIn FADE_IN = new GameStateFadeIn();


    public static float ZOOM = MIN_ZOOM;


    /**
     * Static, so the current state is shared by every instance. Play starts in FADE_IN.
     */
    public static GameState STATE = FADE_IN;


    private Closed closet;


    private Cabinet cabinet;

    private Mirror mirror;

    private Shlang shlang;

    private MedKit medKit;

    private TV tv;

    private Fridge fridge;

    private TumbaBath tumbabath;

    private Door door;


    public Button play, use2, buy, close;

    public World world;


    private Button flappy, jump, doodle;

    private Region empty;

    private Region panel;


    private Button yes, no;

    public Button roulette;


    public Font font2;


    public TripleSound open_shop;

    public TripleSound click;

    public TripleSound start_drag;


    private Batch batch;

    private float prevx;

    private LimitedTimer adsTimer;

    public static Messanger messanger;

    private boolean is_dialog_interracted = false;

    private boolean is_dialog_visible = false;

    public AnimatedPool animated_pool;

    public float offsetx;
    public float offsety;

    private GameStateDead DEAD;
    private GameStateFlappy FLAPPY;
    private GameStateCloth CLOTH;
    public GameStateClothShop CLOTH_SHOP;
    private GameStateMenu MENU;
    private GameStateAds ADS;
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
    private GameStateDoodle DOODLE;
    /**
     * Target state entered after FADE_OUT finishes. The DEAD dialog's "no" button also returns to
     * it.
     */
    private GameState WANT_STATE;

    public boolean ISONSTREET;

    /**
     * Pony body X at the moment a pony drag began.
     */
    private float startdrags;
    private float prev_rawx;
    private float prev_rawy;


    private Game game;


    private Matrix4 matrix;


    private InventoryItem item;

    public float delta2;
    private Array scene_items;
    private int current_body;

    /**
     * Counts down only while HEALTH <= 0. The death dialog can open once it reaches zero.
     */
    private float death_timer;
    private float item_x;
    private float item_y;
    private float roulette_maxangle;
    private float roulette_angle;
    private boolean rouletteright;
    private RouletteState roulette_state;
    private float menu_zoom;



    @Override
    public void Draw(Batch batch, float delta) {

        // Caps the step so a long frame cannot push AI, timers and the death countdown forward in
        // one jump. At 0.03 per frame, 10 units of death_timer take at least 334 frames.
        if (delta > 0.03f)
            delta = 0.03f;

        this.delta2 = delta;
        UpdateAI(delta);

        // The ad countdown pauses while an ad or a fade is on screen.
        if (adsTimer.isTimerOn() && STATE != ADS && STATE != FADE_IN && STATE != FADE_OUT) {
            adsTimer.update(delta);
        }

        // An interstitial is only attempted when nothing is being dragged or faded, the roulette
        // is idle and the screen is not touched. The first eligible frame only caches it. A later
        // frame shows it and restarts the timer.
        if (!adsTimer.isTimerOn() && STATE != ADS && STATE != DRAG && STATE != FADE_OUT && STATE != FADE_IN && STATE != SHLANG && STATE != DRAG_ITEM && STATE != INVENTORY && roulette_state == RouletteState.Wait && !Touch.IsTouched() && !Game.FULL) {
            if (!game.IsInterCached()) {
                game.CacheInter();
            } else {
                game.ShowInter();
                adsTimer.start();
            }

        }


        this.batch = batch;


        // Matrix4.scl multiplies in place, so the 100x scale must be applied once. Scaling again
        // every frame would compound it.
        if (matrix == null) {

            matrix = batch.GetCamera().combined;
            matrix.scl(100.0f);


        }


        // Centres the zoomed view. With ClientW 1280 and ZOOM 0.8, OFFX = 1280 * 0.2 / 2 = 128.
        OFFX = Game.ClientW() * (1.0f - ZOOM) / 2.0f;
        OFFY = Game.ClientH() * (1.0f - ZOOM) / 2.0f;


        LimitOffset(delta);


        batch.ClearColor(0.6f, 0.90f, 0.95f);
        batch.Begin();

        // The background is drawn before Zoom/Translate, so it stays in screen space. Everything
        // from DrawRoom to the messanger is in zoomed room space, and the order is back to front.
        DrawBack(batch, delta);

        batch.Zoom(ZOOM);
        batch.Translate(-OFFX, -OFFY);

        DrawRoom(batch, delta);

        DrawItemsShadows(batch, delta);

        batch.SetWhiteColor();

        DrawInterractItems(batch, delta);

        if (pony.GetState() == PonyState.Zoom) {
            DrawZoomBed(batch, delta);
        }


        pony.Draw(batch, delta, offsetx, offsety);


        DrawWater(batch, delta);
        DrawPuzirs(batch, delta);
        DrawItemsOnScene(batch,delta);

        if (pony.GetState() == PonyState.Bath) {
            DrawBath(batch, delta);
        }

        if (!ISONSTREET)
            shlang.Draw(batch, delta, offsetx, offsety);

        DrawBodyObjects(batch, delta);


        messanger.Draw(batch,delta,offsetx,offsety);

        // Back to screen space for the HUD and popups.
        batch.Zoom(1);
        batch.Translate(0, 0);

        // Cleared every frame before DrawHUD. The touch checks below read it after DrawHUD has
        // run.
        is_dialog_interracted = false;

        DrawHUD(batch, delta);


        if (pony.IsTouched(offsetx, offsety)) {

            if (!is_dialog_interracted) {

                {


                    is_dialog_visible = false;

                    // prev_touch still holds the previous frame's value here; it is updated near
                    // the end of Draw. So this fires only on the first frame of a touch.
                    if (!prev_touch && STATE == GAME) {

                        // one touch!

                        if (pony.HasItemInMouth()) {

                            SetState(DRAG_ITEM);

                            item_x = Touch.X();
                            item_y = Touch.Y();

                            this.item = pony.GetItemInMouth();

                            // The item moves from the pony's mouth to the drag, so it is never
                            // held in both places.
                            pony.SetItemInMouth(null);

                            Game.Play(start_drag);



                        } else {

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




            // Only reached when the pony itself was not touched.
            InventoryItem item = GetTouchedItem();

            if (item != null) {


                STATE = DRAG_ITEM;


                item_x = Touch.X();
                item_y = Touch.Y();


                Game.Play(start_drag);

                this.item = item;

                inventory.Reset();

                // The body is destroyed and its scene_items entry removed together, keeping the
                // list in step with the world.
                world.destroyBody((Body) scene_items.get(current_body));
                scene_items.removeIndex(current_body);


            }
            else
            {
                if (!ISONSTREET && shlang.IsTouched(offsetx, offsety)) {
                    STATE = SHLANG;
                    shlang.istouched = true;

                }

            }

        }


        if (STATE == GAME) {

            if (Touch.IsTouched()) {
                // camera move
                if (!is_dialog_interracted)
                    if (is_dialog_visible) {

                        is_dialog_visible = false;
                        is_dialog_interracted = false;

                    }

                // A raw movement over 20 on either axis turns the touch into a camera pan instead
                // of a tap.
                if (!is_dialog_interracted)
                    if (Math.abs(Touch.RawX()) > 20 || Math.abs(Touch.RawY()) > 20) {


                        SetState(CAMERA);


                        prevx = Touch.X();

                        prev_rawx = Touch.RawX();
                        prev_rawy = Touch.RawY();
                    }
            } else {

                // On release, a touch that never passed the 20 threshold is handled as a tap on an
                // object.
                if (prev_touch && prev_rawx < 20 && prev_rawy < 20) {

                    GameObject object = GetTouchedObject(0, 0);

                    // A tap that closed a visible dialog does not also open an object.
                    if (is_dialog_visible && is_dialog_interracted)
                        object = null;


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
                // Reset so the next release is not judged by this touch's movement.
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


        if (Game.HEALTH <= 0 && STATE != FADE_OUT) {
            death_timer -= delta;

            // The dead dialog only interrupts states that allow buttons, or a camera pan.
            if (death_timer <= 0)
                if (STATE.CanPressButtons || STATE == CAMERA) {
                    SetState(DEAD);
                }
        }

        // The hose stays in use only while the finger is held down.
        if (STATE == SHLANG) {

            if (!Touch.IsTouched()) {
                STATE = GAME;
                shlang.istouched = false;

            }

        }


        if (STATE == WATCH_TV) {



            // Converts the TV's right edge from room coordinates to screen coordinates, then
            // shifts by a fixed amount. With x 1000, W 200, offsetx 400 and ZOOM 0.5: (1000 + 200
            // - 400) * 0.5 - 80 = 320.
            play.X((tv.x + tv.normal.W() - offsetx) * ZOOM - 80);
            play.Y((tv.y + tv.normal.H2() - offsety) * ZOOM - 140);

            play.Draw(batch);


            roulette.X((tv.x + tv.normal.W() - offsetx) * ZOOM - 65);
            roulette.Y((tv.y + tv.normal.H2() - offsety) * ZOOM + 20);
            roulette.Draw(batch);

            // Touching anywhere except the popup buttons closes the popup and returns to GAME.
            if (Touch.IsTouched() && !play.IsTouched() && !roulette.IsTouched()) {
                tv.ACTIVE = false;
                STATE = GAME;

            }


            if (play.IsClicked()) {

                Game.Play(click);

                STATE = SELECT_GAME;
                menu_zoom = 0.0f;
                // The camera target is scaled by ZOOM, so the same room spot is reached at any
                // zoom level.
                wantoffsetx = 4300 * ZOOM;
            }


            if (roulette.IsClicked()) {

                Game.Play(click);

                STATE = ROULETTE;
                menu_zoom = 0.0f;

                roulette_angle = 0.0f;
                roulette_state = RouletteState.Wait;

                // Spin length is 400 plus a random share of 360. A random value of 0.5 gives 580.
                roulette_maxangle = 400 + TripleMath.Random() * 360;
                rouletteright = true;



                wantoffsetx = 4300 * ZOOM;

            }


        }


        if (STATE == SHKAF) {


            buy.X((cabinet.x + cabinet.normal.W() - offsetx) * ZOOM - 80);
            buy.Y((cabinet.y + cabinet.normal.H2() - offsety) * ZOOM - 140);

            buy.Draw(batch);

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

                STATE = FADE_OUT;
                // The door is entered only after the fade-out completes.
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

            // menu_zoom is reset to 0 when the menu opens. The dim layer's alpha is menu_zoom / 2,
            // and the panel scale runs from 0.75 up, e.g. menu_zoom 1 gives alpha 0.5 and scale
            // 1.0.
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

            // Each button re-checks STATE. Once one click has switched to FADE_OUT, the later
            // buttons in the same frame are ignored.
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

            // Closing the game menu also deactivates the TV, so the room returns to plain GAME.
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


        DrawBackToInventory(batch, delta);


        // draw pool objects
        batch.Zoom(ZOOM);
        batch.Translate(-OFFX, -OFFY);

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


        // Recorded after all input handling, so the next frame can tell a new touch from a held
        // one.
        if (Touch.IsTouched()) {
            prev_touch = true;
        } else {
            prev_touch = false;
        }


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
                // Declining the reset waits another 10 units of death_timer before the dialog can
                // return.
                death_timer = 10.0f;
                STATE = WANT_STATE;
            }

            if (yes.IsClicked()) {
                Game.Play(click);

                STATE = FADE_OUT;
                // WANT_STATE = DEAD makes the fade-out target the reset path rather than a
                // mini-game or the door.
                WANT_STATE = DEAD;


            }

        }


        batch.Zoom(1);
        batch.Translate(0,0);

        // animated pool
        animated_pool.Draw(batch, delta);

        DrawHinter(batch, delta);

        DrawFader(batch, delta);

        UpdateZoom(delta);


        UpdateTimers(batch, delta);

        // DrawWorld runs after End, outside the batch pass.
        batch.End();


        DrawWorld(batch, delta);




    }


    /**
     * Touch state at the end of the previous frame. Used to detect the first frame of a touch and
     * the frame of release.
     */
    private boolean prev_touch;


}
