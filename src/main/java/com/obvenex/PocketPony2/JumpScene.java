/*
 * Runs an endless side-scrolling runner mini-game: the constructor queues assets, Init builds
 * regions, animations, buttons and the hole, coin and scenery pools and fills the first screen
 * with scenery, and Draw then advances and renders one frame per call. Draw is driven by a state
 * machine on STATE: FadeIn and Game move the world, spawn things, handle jumping and animate;
 * Restart costs health; GameOver hands off to DrawDeath; Pause and FadeOut handle leaving. The
 * pools are built with this scene, whose public fields (STATE, coins, pony_x, pony_y, ISONGROUND)
 * and static GameSpeed are open to them. Coins are added to Game.COINS and saved when the run is
 * left or ends, and leaving fades to pink and switches to GameScene, while the death screen's
 * restart builds a fresh JumpScene.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.graphics.Color;
import com.obvenex.PocketPony2.ads.MiniGamesAdManager;

import triple.gdx.Animation;
import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class JumpScene extends Scene{

    /**
     * Queues every atlas, sound, font and music track that Init later fetches by the same names,
     * and starts the mini-game ad timer; the font choice follows Game.ENGLISH exactly as Init
     * does.
     */
    public JumpScene(Game g) {
        game = g;
        MiniGamesAdManager.startTimer();
        Assets().PreloadAtlas("menuscene").PreloadAtlas("body").PreloadAtlas("hair").PreloadAtlas("haircut").PreloadAtlas("eye").PreloadAtlas("eye3").PreloadAtlas("eye2");
        Assets().PreloadSound("sound_gameover");
        Assets().PreloadSound("coin");
        Assets().PreloadSound("jump");
        if (Game.ENGLISH) {
            Assets().PreloadFont("pony");
        } else {
            Assets().PreloadFont("pony2rus");
        }
        Assets().PreloadMusic("flappymusic");
        Assets().PreloadSound("click");
        Assets().PreloadSound("hit");

        // GameSpeed is static, so every new scene, including the one built by the death screen's
        // restart, must reset it here or the run would begin at the previous run's speed.
        GameSpeed = 350;

        STATE = MiniGameState.FadeIn;
        bodycolors[0] = new Color(242 / 255f, 0.7911111f, 1, 1);
        bodycolors[1] = new Color(1, 0.7911111f, 178 / 255f, 1);
        bodycolors[2] = new Color(180 / 255f, 0.7911111f, 1, 1);
        bodycolors[3] = new Color(178 / 255f, 0.96f, 1, 1);
        bodycolors[4] = new Color(178 / 255f, 1.1333333f, 1, 1);
        bodycolors[5] = new Color(178 / 255f, 1.1333333f, 180 / 255f, 1);
        bodycolors[6] = new Color(1, 0.9688889f, 178 / 255f, 1);
        bodycolors[7] = new Color(238 / 255f, 0.72f, 133 / 255f, 1);

        haircolors[0] = new Color(251 / 255f, 1.0711111f, 180 / 255f, 1);
        haircolors[1] = new Color(251 / 255f, 0.84444445f, 180 / 255f, 1);
        haircolors[2] = new Color(148 / 255f, 1, 150 / 255f, 1);
        haircolors[3] = new Color(148 / 255f, 1, 195 / 255f, 1);
        haircolors[4] = new Color(148 / 255f, 0.72888887f, 225 / 255f, 1);
        haircolors[5] = new Color(190 / 255f, 0.6577778f, 225 / 255f, 1);
        haircolors[6] = new Color(225 / 255f, 0.6577778f, 219 / 255f, 1);
        haircolors[7] = new Color(225 / 255f, 0.6577778f, 186 / 255f, 1);
        haircolors[8] = new Color(225 / 255f, 0.6577778f, 148 / 255f, 1);
        // From here color_haircut and color_hair are the same Color object, so a change to one
        // shows in the other.
        color_haircut = color_hair;

        eyecolors[0] = new Color(61 / 255f, 0.6888889f, 195 / 255f, 1);
        eyecolors[1] = new Color(61 / 255f, 0.6888889f, 64 / 255f, 1);
        eyecolors[2] = new Color(75 / 255f, 0.24444444f, 6 / 255f, 1);
        eyecolors[3] = new Color(103 / 255f, 0.08f, 124 / 255f, 1);
        GameSpeed = 350;

    }

    private TripleSound hit, gameover, jump;
    private HolePool2 holepool;
    private Region cursor;
    //this health manager manages state of health of character
    private int health = 1;
    /**
     * Seconds of hit protection left; it counts down only in the Game state, and while it is above
     * zero a Restart costs no health and the pony gets a pulsing overlay.
     */
    private float invisible = 0;
    private TripleMusic music;
    public int coins = 0;
    private int totaltime = 0;
    /**
     * Alpha of the pink full-screen overlay: it starts at 1, falls by 2 per second in FadeIn
     * (about 0.5 s to clear) and rises by 2 per second in FadeOut until the scene switches.
     */
    private float fadetimer = 1.0f;
    /**
     * Public, so it can be set outside Draw; Draw re-reads it after each block, so a change made
     * early in a frame affects the later blocks of that same frame.
     */
    public MiniGameState STATE = MiniGameState.FadeIn;
    //and this font drawes text on the screen
    private Font font;
    //here is body colors for body skin
    private Color[] bodycolors = new Color[8];
    private Color[] haircolors = new Color[9];
    private Color[] eyecolors = new Color[4];

    private Color color_body = new Color(Game.SKIN_R,Game.SKIN_G,Game.SKIN_B, 1);
    private Color color_hair = new Color(Game.HAIR_R,Game.HAIR_G,Game.HAIR_B, 1);
    private Color color_haircut = new Color(Game.HAIR_R,Game.HAIR_G,Game.HAIR_B, 1);
    private Color color_eye = new Color(Game.EYE_R,Game.EYE_G,Game.EYE_B, 1);
    private Color color_eye2 = new Color(1,1,1, 1);
    private Color color_eye3 = new Color(TripleMath.Random(),TripleMath.Random(),TripleMath.Random(), 1);
    //here is the pony animations

    private Animation body_run, body_jump, hair_run, hair_jump, haircut_run, haircut_jump, eye_run, eye_jump, eye2_run, eye2_jump, eye3_run, eye3_jump;
    private Region empty, continueplay, menu, restart, back, grass, grass2, grass3, flowers, mountain_1, mountain_2, tree_1, tree_2, tree_3, heart, bush_1, bush_2, flowers_2, wind;
    private Button pausebutton, menubutton, continuebutton, restartbutton, adsbutton;
    /**
     * Scroll speed in pixels per second: it starts at 350, grows by 8 for each second of FadeIn or
     * Game, is capped at 4000, and decays in GameOver.
     */
    public static float GameSpeed = 350;
    /**
     * Speed floor in the spawn-period scaling: periods are multiplied by minimum / (GameSpeed -
     * minimum), so 200/150 ≈ 1.33 at speed 350 and 0.25 at speed 1000; GameSpeed only grows above
     * 350 while this runs, so the divisor stays positive.
     */
    public static final float minimum = 200;
    /**
     * Total distance scrolled; each parallax layer wraps a fraction of it, and holepool.Draw
     * receives it.
     */
    private float offset = 0;
    /**
     * holetimer accumulates speed-scaled time and holedealy is the unscaled gap before the next
     * OnHole; it starts at 0, so the first hole check fires on the first frame.
     */
    private float holetimer = 0, holedealy = 0;
    //there is some height constants some of useful
    public static final float PONYOFFSET = Game.ClientH() - 140, holespawn = 0.1f, animation_speed = 0.1f, jump_speed = 0.3f;
    //of course pony coordinates
    public float pony_y = 0, pony_x = Game.ClientW2() - 480;
    /**
     * pony_y is 0 on the ground and negative above it, because it is added to PONYOFFSET in a
     * y-down screen.
     */
    public boolean ISONGROUND = true;
    /**
     * gravity is not constant: it grows while airborne, so the downward pull ramps up through a
     * jump.
     */
    private float gravity = 0, vy = 0, cointimer = 0, coinspawn = 0.5f;
    private float treetimer = 0, timer = 0;
    /**
     * Ensures DrawDeath banks the run's coins only once, however many frames the death screen
     * lasts.
     */
    private boolean isresultsended = false;
    private float windtimer = 0, winder = 0;
    private CoinPool coinpool;
    /**
     * Set when the death screen's menu button is pressed; it keeps the fade-out running and the
     * switch to GameScene armed even if STATE changes afterwards.
     */
    private boolean faded = false;
    private float angle = 0.0f;
    private boolean isadsshowed = true;
    private boolean deathstarted = false;
    /**
     * Death-screen clock, set to 2 on the first DrawDeath call and counted down from there.
     */
    private float deathdimer = 0;
    private boolean isadshowed = false;
    private ObstaclePool3 obstaclepool;
    /**
     * Makes the game-over sound play once instead of every frame.
     */
    private boolean soundplayed = false;

    @Override
    public void Init(TripleManager assets) {
        hit = assets.GetSound("hit");
        Atlas ga = assets.GetAtlas("menuscene");
        adsbutton = new Button(Game.ClientW2()-275, 0, ga.GetRegionByName("closead_1"), ga.GetRegionByName("closead_2"));
        wind = ga.GetRegionByName("wind");
        continueplay = ga.GetRegionByName("continue_1");
        click = assets.GetSound("click");
        menu =  ga.GetRegionByName("close_1");
        // Top-right button; in Draw it ends the run rather than pausing it.
        pausebutton = new Button(Game.ClientW() - 140, 20, ga.GetRegionByName("close_1"), ga.GetRegionByName("close_2"));
        menubutton = new Button(Game.ClientW2() + 100, Game.ClientH() - 128, ga.GetRegionByName("back_menu_1"), ga.GetRegionByName("back_menu_2"));
        // Restart-art button shared by the Pause overlay (resume) and the death screen (new run).
        continuebutton = new Button(Game.ClientW2() - 291 - 100, Game.ClientH() - 128, ga.GetRegionByName("restart_1"), ga.GetRegionByName("restart_2"));
        heart = ga.GetRegionByName("heart");
        restart =  ga.GetRegionByName("restart_1");
        tree_1 = ga.GetRegionByName("tree_1");
        flowers = ga.GetRegionByName("flowers");
        flowers_2 = ga.GetRegionByName("flowers_2");
        tree_2 = ga.GetRegionByName("tree_2");
        tree_3 = ga.GetRegionByName("tree_3");
        bush_1 = ga.GetRegionByName("bush_1");
        bush_2 = ga.GetRegionByName("bush_2");
        obstaclepool = new ObstaclePool3(this);
        music = assets.GetMusic("flappymusic");
        if (Game.ENGLISH) {
            font = assets.GetFont("pony");
        } else {
            font = assets.GetFont("pony2rus");
        }
        jump = assets.GetSound("jump");
        holepool = new HolePool2(this, ga.GetRegionByName("hole_1"), ga.GetRegionByName("hole_2"));
        empty = ga.GetRegionByName("empty");
        back = ga.GetRegionByName("day_color");
        grass3 = ga.GetRegionByName("grass_3");
        grass = ga.GetRegionByName("grass");
        grass2 = ga.GetRegionByName("grass_2");
        mountain_1 = ga.GetRegionByName("mountain_1");
        mountain_2 = ga.GetRegionByName("mountain_2");
        Atlas pony = assets.GetAtlas("body");
        // Each pony part gets a looping run clip at 0.1 s per frame and a one-shot jump clip at
        // 0.3 s per frame; Draw updates and resets all parts together so the stacked layers stay
        // in step.
        body_run = new Animation(animation_speed);
        body_run.Add(pony.GetRegionByName("run_0"));
        body_run.Add(pony.GetRegionByName("run_1"));
        body_run.Add(pony.GetRegionByName("run_2"));
        body_run.Add(pony.GetRegionByName("run_3"));
        body_run.Add(pony.GetRegionByName("run_4"));
        body_jump = new Animation(jump_speed);
        body_jump.Looped(false);
        body_jump.Add(pony.GetRegionByName("jump_1"));
        body_jump.Add(pony.GetRegionByName("jump_2"));
        body_jump.Add(pony.GetRegionByName("jump_3"));
        body_jump.Add(pony.GetRegionByName("jump_4"));


        pony = assets.GetAtlas("hair");
        hair_run = new Animation(animation_speed);
        hair_run.Add(pony.GetRegionByName("run_0"));
        hair_run.Add(pony.GetRegionByName("run_1"));
        hair_run.Add(pony.GetRegionByName("run_2"));
        hair_run.Add(pony.GetRegionByName("run_3"));
        hair_run.Add(pony.GetRegionByName("run_4"));
        hair_jump = new Animation(jump_speed);
        hair_jump.Looped(false);
        hair_jump.Add(pony.GetRegionByName("jump_1"));
        hair_jump.Add(pony.GetRegionByName("jump_2"));
        hair_jump.Add(pony.GetRegionByName("jump_3"));
        hair_jump.Add(pony.GetRegionByName("jump_4"));

        pony = assets.GetAtlas("haircut");
        haircut_run = new Animation(animation_speed);
        haircut_run.Add(pony.GetRegionByName("run_0"));
        haircut_run.Add(pony.GetRegionByName("run_1"));
        haircut_run.Add(pony.GetRegionByName("run_2"));
        haircut_run.Add(pony.GetRegionByName("run_3"));
        haircut_run.Add(pony.GetRegionByName("run_4"));
        haircut_jump = new Animation(jump_speed);
        haircut_jump.Looped(false);
        haircut_jump.Add(pony.GetRegionByName("jump_1"));
        haircut_jump.Add(pony.GetRegionByName("jump_2"));
        haircut_jump.Add(pony.GetRegionByName("jump_3"));
        haircut_jump.Add(pony.GetRegionByName("jump_4"));

        pony = assets.GetAtlas("eye");
        eye_run = new Animation(animation_speed);
        eye_run.Add(pony.GetRegionByName("run_0"));
        eye_run.Add(pony.GetRegionByName("run_1"));
        eye_run.Add(pony.GetRegionByName("run_2"));
        eye_run.Add(pony.GetRegionByName("run_3"));
        eye_run.Add(pony.GetRegionByName("run_4"));
        eye_jump = new Animation(jump_speed);
        eye_jump.Looped(false);
        eye_jump.Add(pony.GetRegionByName("jump_1"));
        eye_jump.Add(pony.GetRegionByName("jump_2"));
        eye_jump.Add(pony.GetRegionByName("jump_3"));
        eye_jump.Add(pony.GetRegionByName("jump_4"));

        pony = assets.GetAtlas("eye2");
        eye2_run = new Animation(animation_speed);
        eye2_run.Add(pony.GetRegionByName("run_0"));
        eye2_run.Add(pony.GetRegionByName("run_1"));
        eye2_run.Add(pony.GetRegionByName("run_2"));
        eye2_run.Add(pony.GetRegionByName("run_3"));
        eye2_run.Add(pony.GetRegionByName("run_4"));
        eye2_jump = new Animation(jump_speed);
        eye2_jump.Looped(false);
        eye2_jump.Add(pony.GetRegionByName("jump_1"));
        eye2_jump.Add(pony.GetRegionByName("jump_2"));
        // The eye2 and eye3 jump clips are shorter than the others and end on the atlas's empty
        // region.
        eye2_jump.Add(pony.GetRegionByName("empty"));

        pony = assets.GetAtlas("eye3");
        eye3_run = new Animation(animation_speed);
        eye3_run.Add(pony.GetRegionByName("run_1"));
        eye3_run.Add(pony.GetRegionByName("run_2"));
        eye3_run.Add(pony.GetRegionByName("run_3"));
        eye3_run.Add(pony.GetRegionByName("run_4"));
        eye3_run.Add(pony.GetRegionByName("run_5"));
        eye3_jump = new Animation(jump_speed);
        eye3_jump.Looped(false);
        eye3_jump.Add(pony.GetRegionByName("jump_1"));
        eye3_jump.Add(pony.GetRegionByName("empty"));


        Animation coin_animation = new Animation(0.1f);
        coin_animation.Add(ga.GetRegionByName("coin_1"));
        coin_animation.Add(ga.GetRegionByName("coin_2"));
        coin_animation.Add(ga.GetRegionByName("coin_3"));
        coin_animation.Add(ga.GetRegionByName("coin_4"));
        // The coin sound is handed to the pool, so playing it on pickup belongs to CoinPool.
        coinpool = new CoinPool(this,coin_animation, assets.GetSound("coin"));
        gameover = assets.GetSound("sound_gameover");
        // Fills the first screen with scenery by shifting spawn points left in 300 px steps; with
        // ClientW 1280, i takes 0, 300, 600, 900 and 1200, giving five sets.
        for (int i = 0; i < Game.ClientW() + 200; i += 300) {
            CreateTree(i);
            CreateBush(i);
            CreateGrass(i);
        }
        Game.PlayMusic(music, true);
    }

    /**
     * Spawns one flowers obstacle past the right edge, moved left by off so Init can pre-fill the
     * screen; with off 0 and ClientW 1280, x lands between 1580 and 1780 and y jitters over 40 px.
     */
    private void CreateGrass(float off) {
        // The fifth argument (0 here, -1 to 3 elsewhere) matches the third argument of the
        // obstaclepool.Draw passes in Draw, which run at different depths among the background
        // strips.
        obstaclepool.CreateObstacle(flowers,Game.ClientW() - off + 300 + TripleMath.Random() * 200,Game.ClientH() - 190 + TripleMath.Random() * 40,TripleMath.Random() * 20 - 10, 0, 2);
    }

    /**
     * Spawns a flowers_2 patch and one tree; tree_1 stays when RandomInt(2) returns neither 0 nor
     * 1.
     */
    private void CreateTree(float off) {
        Region r = tree_1;
        int t = TripleMath.RandomInt(2);
        if (t == 0) r = tree_2;
        if (t == 1) r = tree_3;
        obstaclepool.CreateObstacle(flowers_2,Game.ClientW() - off + 200 + TripleMath.Random() * 200,Game.ClientH() - 260 + TripleMath.Random() * 20,TripleMath.Random() * 40 - 20, 2, 3);
        obstaclepool.CreateObstacle(r,Game.ClientW() - off + 200 + TripleMath.Random() * 200,Game.ClientH() - 170 + TripleMath.Random() * 80,TripleMath.Random() * 40 - 20, 1, 2.5f);
    }

    /**
     * bush_2 is used when RandomInt(1) returns 0, otherwise bush_1; r.W2() pushes the bush right
     * by that amount before the random 0–200 px spread.
     */
    private void CreateBush(float off) {
        Region r = bush_1;
        int t = TripleMath.RandomInt(1);
        if (t == 0) r = bush_2;
        obstaclepool.CreateObstacle(r,Game.ClientW() - off + 200 + r.W2() + TripleMath.Random() * 200,Game.ClientH() - 290 + TripleMath.Random() * 20,TripleMath.Random() * 4 - 2, -1, 3.5f);
    }

    /**
     * Called when the hole timer fires: adds a wind streak, maybe spawns a hole at the right edge,
     * and sets the gap before the next call.
     */
    private void OnHole() {
        AddWind();
        if (TripleMath.RandomInt(4) < 4) {
            if (TripleMath.RandomInt(4) < 4) {
                holepool.CreateHole(Game.ClientW(), false);
                // Gap of 1.3 plus up to 0.8 times Random() for a hole created with false; the true
                // branch waits twice as long at its base, 2.6.
                holedealy = 1.3f + TripleMath.Random() * 0.8f;
            } else {
                holepool.CreateHole(Game.ClientW(), true);
                holedealy = 2.6f + TripleMath.Random() * 0.8f;
            }
        } else {
            // No hole this time, only a short wait of Random() before trying again.
            holedealy = TripleMath.Random();
        }

    }

    /**
     * Wind streaks spawn around the pony, up to 40 px right and within 100 px above or below it,
     * so the pony seems to cut through the air.
     */
    private void AddWind() {
        obstaclepool.CreateObstacle(wind, pony_x + TripleMath.Random() * 40, PONYOFFSET + pony_y + TripleMath.Random() * 200 - 100, 0, 3, 0.5f + TripleMath.Random() * 0.2f);
    }

    @Override
    public void Draw(Batch batch, float delta) {
        // Caps the step at 0.03 s so a stalled frame cannot teleport the pony or spawn a burst of
        // objects.
        if (delta > 0.03) delta = 0.03f;
        // FadeIn is included so the world is already moving under the fading overlay.
        if (STATE == MiniGameState.Game || STATE == MiniGameState.FadeIn) {
            if (STATE == MiniGameState.Game) {
                MiniGamesAdManager.updateTimer(delta, game);
            }
            timer += delta;
            GameSpeed += 8 * delta;
            if (GameSpeed > 4000) GameSpeed = 4000;
            offset += GameSpeed * delta;
            windtimer += delta;
            // Wind period shrinks as speed grows: at 350 it is (200/150)/4 ≈ 0.33 s; at 1000 it is
            // 0.25/4 = 0.0625 s.
            winder = (1.0f / (GameSpeed - minimum) * minimum) / 4;
            if (windtimer >= winder) {
                windtimer -= winder;
                AddWind();
            }
            treetimer += delta;
            // Scenery period is 2.5 scaled by the speed factor, about 3.33 s at speed 350 and
            // 0.625 s at 1000.
            if (treetimer >= (2.5f / (GameSpeed - minimum) * minimum)) {
                treetimer -= 2.5f / (GameSpeed - minimum) * minimum;
                CreateTree(0);
                CreateBush(0);
                CreateGrass(0);
            }
            // Both the timer step and the threshold carry the same speed factor, so holes fire
            // after holedealy of these scaled seconds, which shrink in real time as the speed
            // rises.
            holetimer += delta / (GameSpeed - minimum) * minimum;
            if (holetimer >= holedealy / (GameSpeed - minimum) * minimum) {
                holetimer -= holedealy / (GameSpeed - minimum) * minimum;
                if (holedealy > 0) holedealy = 0;
                OnHole();

            }
            cointimer += delta;
            // Coin period shortens slightly with speed: the first one at speed 350 waits 0.5 -
            // 350/6000 ≈ 0.44 s, and later ones wait a random 0.5 to 1.0 minus the same term.
            if (cointimer >= coinspawn - (GameSpeed / 6000)) {
                cointimer -= coinspawn - (GameSpeed / 6000);
                coinspawn = 0.5f + TripleMath.Random() * 0.5f;
                coinpool.CreateCoin(Game.ClientW() + 40, Game.ClientH() - 400 + TripleMath.Random() * 300);
            }
            // Any touch in the bottom 500 px band counts; holding a finger there jumps again as
            // soon as the pony lands.
            if (Touch.IsRectangleTouched(0, Game.ClientH() - 500, Game.ClientW(), 500) > -1) {
                if (ISONGROUND) {
                    ISONGROUND = false;
                    // Starts a jump at 400 px/s upward with zero gravity; gravity then grows 1042
                    // per second, giving vy ≈ -400 + 521·t², a peak near t ≈ 0.88 s about 234 px
                    // up and landing near t ≈ 1.5 s.
                    vy = -400;
                    gravity = 0;
                    body_jump.Reset();
                    hair_jump.Reset();
                    haircut_jump.Reset();
                    eye_jump.Reset();
                    eye2_jump.Reset();
                    eye3_jump.Reset();
                    Game.Play(jump);
                }
            }
            if (!ISONGROUND) {
                body_jump.Update(delta);
                hair_jump.Update(delta);
                haircut_jump.Update(delta);
                eye_jump.Update(delta);
                eye2_jump.Update(delta);
                eye3_jump.Update(delta);
                vy += gravity * delta;
                gravity += 1042 * delta;
                // Limits fall speed to 800 px/s; the ideal jump above lands at about that speed.
                if (vy > 800) vy = 800;
                pony_y += vy * delta;
                // Landing happens on the first frame at or below ground; pony_y may end slightly
                // above 0 and is not reset.
                if (pony_y >= 0) {
                    ISONGROUND = true;
                    vy = 0;
                }
            }
            // Run clips speed up with the scroll: at speed 350 they advance 1 + 350/900 ≈ 1.39
            // times real time.
            body_run.Update(delta + GameSpeed / 900 * delta);
            hair_run.Update(delta + GameSpeed / 900 * delta);
            haircut_run.Update(delta + GameSpeed / 900 * delta);

            eye_run.Update(delta + GameSpeed / 900 * delta);
            eye2_run.Update(delta + GameSpeed / 900 * delta);
            eye3_run.Update(delta + GameSpeed / 900 * delta);
        }
        // After death the run clips are frozen on frame 2 while the pony slides right and the
        // world slows.
        if (STATE == MiniGameState.GameOver) {
            MiniGamesAdManager.showAd(game);
            body_run.CurrentFrame(2);
            hair_run.CurrentFrame(2);
            haircut_run.CurrentFrame(2);
            eye_run.CurrentFrame(2);
            eye2_run.CurrentFrame(2);
            eye3_run.CurrentFrame(2);
            pony_x += GameSpeed * delta;
            // Divides the speed by 1 + 4·delta each frame, roughly halving it every 0.17 s, so
            // pony_x's slide tapers off.
            GameSpeed /= 1 + 4 * delta;
        }

        batch.Begin();
        batch.ClearColor(1, 1, 1);
        float amount = 0;
        // Red tint: amount starts at speed 2000 and reaches 1 at 2500 ((2500 - 2000) / 2000 · 4);
        // with +8 per second that is about 206 s and 269 s of play from 350.
        if (GameSpeed > 2000) {
            amount = (GameSpeed - 2000) / 2000 * 4;
        }
        if (amount > 1) amount = 1;

        batch.SetColor(1,1 - amount, 1 - amount,1);
        batch.DrawRegionInRectangle(back, 0, 0, Game.ClientW(), 500);

        batch.SetColor(1,1 - amount / 1.2f, 1 - amount / 1.2f,1);
        // Keeps only the fractional part so the tiled strip wraps; the mountain_2 layer moves at
        // 1/6 of offset, and layers further forward move faster (1/5, 1/3, 1/2, 1).
        float of = (offset / 6) / 327 - TripleMath.Floor((offset / 6) / 327);
        for (int i = 0; i < 5; i++) {
            batch.DrawRegion(mountain_2, -of * (mountain_2.W() - 100) + (mountain_2.W() - 100) * i, Game.ClientH() - 500);
        }
        batch.SetColor(1,1 - amount / 1.4f, 1 - amount / 1.4f,1);
        of = (offset / 5) / mountain_1.W() - TripleMath.Floor((offset / 5) / mountain_1.W());
        for (int i = 0; i < 3; i++) {
            batch.DrawRegion(mountain_1, -of * mountain_1.W() + mountain_1.W() * i, Game.ClientH() - 420);
        }
        // The obstacle passes are interleaved with the strips so each scenery type sits at its
        // depth: -1 behind the far grass, 2 and 1 before the middle grass, 0 before the front
        // grass, 3 on top.
        obstaclepool.Draw(batch, delta, -1);
        of = (offset / 3) / grass3.W() - TripleMath.Floor((offset / 3) / grass3.W());
        for (int i = 0; i < 3; i++) {
            batch.DrawRegion(grass3, -of * grass3.W() + grass3.W() * i, Game.ClientH() - 320);
        }
        obstaclepool.Draw(batch, delta, 2);
        obstaclepool.Draw(batch, delta, 1);
        of = (offset / 2) / grass.W() - TripleMath.Floor((offset / 2) / grass.W());
        for (int i = 0; i < 3; i++) {
            batch.DrawRegion(grass, -of * grass.W() + grass.W() * i, Game.ClientH() - 240);
        }
        // Full-speed wrap fraction, used by the front grass strip after the ground fill below.
        of = (offset / 1) / grass.W() - TripleMath.Floor((offset / 1) / grass.W());
        batch.DrawRegionInRectangle(grass2, 0, Game.ClientH() - 240 + grass.H(), Game.ClientW(), 200);
        obstaclepool.Draw(batch, delta, 0);

        // The front grass is slightly darker (0.92) and takes the red tint at the same strength as
        // mountain_1.
        batch.SetColor(0.92f,0.92f - amount / 1.4f, 0.92f - amount / 1.4f,1);
        for (int i = 0; i < 3; i++) {
            batch.DrawRegion(grass, -of * grass.W() + grass.W() * i, Game.ClientH() - 140);
        }
        batch.DrawRegionInRectangle(grass2, 0, Game.ClientH() - 140 + grass.H(), Game.ClientW(), 100);
        batch.SetWhiteColor();
        holepool.Draw(batch, delta, offset);
        // Wind streaks fade in with speed: alpha is GameSpeed/4000, about 0.09 at the start and 1
        // at the cap.
        batch.SetColor(1,1,1, GameSpeed / 4000);
        obstaclepool.Draw(batch, delta, 3);
        // Layer order matters: hair behind the body, haircut over it, then the eye layers, all
        // centred on the same point and rotated by angle.
        batch.SetColor(color_hair.r, color_hair.g, color_hair.b, 1);
        Animation a;
        a = hair_run;
        if (!ISONGROUND) a = hair_jump;
        batch.DrawRegionCentered(a.Region(), pony_x, PONYOFFSET + pony_y, angle);
        a = body_run;
        if (!ISONGROUND) a = body_jump;
        if (STATE != MiniGameState.GameOver && STATE != MiniGameState.Restart) {
            // flipped, translucent copy of the body as a shadow
            batch.SetColor(0, 0, 0, 0.2f);
            // pony_y is subtracted so the shadow moves down as the pony rises, mirroring it; the
            // shadow is hidden once the run has ended.
            batch.DrawRegionInRectangle(a.Region(), pony_x - 179, 310 + ((PONYOFFSET - pony_y)), 358, -300);
        }
        batch.SetColor(color_body.r, color_body.g, color_body.b, 1);
        batch.DrawRegionCentered(a.Region(), pony_x, PONYOFFSET + pony_y, angle);
        batch.SetColor(color_hair.r, color_hair.g, color_hair.b, 1);
        a = haircut_run;
        if (!ISONGROUND) a = haircut_jump;
        batch.DrawRegionCentered(a.Region(), pony_x, PONYOFFSET + pony_y, angle);
        batch.SetWhiteColor();
        a = eye_run;
        if (!ISONGROUND) a = eye_jump;
        batch.DrawRegionCentered(a.Region(), pony_x, PONYOFFSET + pony_y, angle);
        batch.SetColor(color_eye.r, color_eye.g, color_eye.b, 1);
        a = eye2_run;
        if (!ISONGROUND) a = eye2_jump;
        batch.SetWhiteColor();
        batch.DrawRegionCentered(a.Region(), pony_x, PONYOFFSET + pony_y, angle);
        a = eye3_run;
        if (!ISONGROUND) a = eye3_jump;
        batch.SetColor(color_eye.r, color_eye.g, color_eye.b, 1);
        batch.DrawRegionCentered(a.Region(), pony_x, PONYOFFSET + pony_y, angle);

        a = body_run;
        if (!ISONGROUND) a = body_jump;
        // While protected, a half-transparent copy of the body pulses between 1.0 and 1.4 scale at
        // 30 radians per second.
        if (invisible > 0) {
            batch.SetColor(1,1,1, 0.5f);
            batch.DrawRegionCentered(a.Region(), pony_x, pony_y + PONYOFFSET, 1.2f + TripleMath.Sin(timer * 30) * 0.2f, 1.2f + TripleMath.Sin(timer * 30) * 0.2f, angle);

        }

        batch.SetWhiteColor();
        // Checked before the overlays so a run that reached zero health shows the death screen in
        // this same frame.
        if (health <= 0 && STATE != MiniGameState.FadeOut) {
            STATE = MiniGameState.GameOver;

        }
        coinpool.Draw(batch,delta);
        float adsoff = 0;
        if (Game.ENGLISH) {
            batch.DrawTextLeft(font, "COINS: " + Integer.toString(coins), 0, adsoff, -40);
        } else {
            batch.DrawTextLeft(font, "МОНЕТЫ: " +Integer.toString(coins), 0, adsoff, -36);
        }

        // Protection only counts down in Game, so it is frozen during Pause, fades and death.
        if (STATE == MiniGameState.Game && invisible > 0) invisible -= delta;

        pausebutton.Draw(batch);

        // The top-right button banks this run's coins and saves them, then fades back to
        // GameScene.
        if (pausebutton.IsClicked() && STATE == MiniGameState.Game) {
            Game.Play(click);

            pausebutton.Reset();
            Game.COINS += coins;
            Game.SaveInt("COINS", Game.COINS);
            STATE = MiniGameState.FadeOut;
        }
        // Pause overlay: continuebutton restarts the music and resumes play, while menubutton
        // fades out without banking coins here.
        if (STATE == MiniGameState.Pause) {
            batch.SetColor(1,1,1,0.5f);
            batch.DrawRegionInRectangle(empty, 0, Game.ClientH2(), Game.ClientW(), 300);
            batch.SetColor(1,1,1,1);
            batch.DrawTextCentered(font, "Play", Game.ClientW2() - 200, Game.ClientH2() + 150, -40);
            batch.DrawTextCentered(font, "Back", Game.ClientW2() + 220, Game.ClientH2() + 150, -40);
            batch.DrawRegionCentered(continueplay, Game.ClientW2() - 200, Game.ClientH2() + 100);
            batch.DrawRegionCentered(menu, Game.ClientW2() + 200, Game.ClientH2() + 100);
            continuebutton.Draw(batch);
            menubutton.Draw(batch);
            if (continuebutton.IsClicked()) {
                Game.Play(click);

                continuebutton.Reset();
                Game.PlayMusic(music, true);
                STATE = MiniGameState.Game;
            } else if (menubutton.IsClicked()) {
                STATE = MiniGameState.FadeOut;

            }
        }
        // A Restart either is absorbed by remaining protection or costs one health; either way
        // play returns to Game unless a fade-out has begun.
        if (STATE == MiniGameState.Restart) {
            if (invisible > 0 && STATE != MiniGameState.FadeOut) {
                STATE = MiniGameState.Game;
            }
            if (invisible <= 0) {
                health--;
                invisible = 0;
                if (STATE != MiniGameState.FadeOut) STATE = MiniGameState.Game;
                // With the starting health of 1 the first hit drops health to 0, which still plays
                // the hit sound before the check below switches to GameOver.
                if (health >= 0) Game.Play(hit);
            }
        }
        // Repeated after the Restart handling so a fatal hit goes straight to GameOver in the same
        // frame.
        if (health <= 0 && STATE != MiniGameState.FadeOut) {
            STATE = MiniGameState.GameOver;
        }
        if (STATE == MiniGameState.GameOver) {
            DrawDeath(batch, delta);
        }

        // FadeIn and FadeOut draw the same pink overlay with alpha fadetimer; faded keeps the
        // fade-out overlay even if STATE moves on.
        if (STATE == MiniGameState.FadeIn) {
            batch.SetColor(1,0.41f,0.71f,fadetimer);
            batch.DrawRegionFullScreen(empty);
        }

        if (STATE == MiniGameState.FadeOut || faded) {
            batch.SetColor(1,0.41f,0.71f,fadetimer);
            batch.DrawRegionFullScreen(empty);
        }
        batch.End();

        // The overlay alpha is stepped after the batch ends, so the next frame shows the new
        // value.
        if (STATE == MiniGameState.FadeIn) {
            fadetimer -= 2 * delta;
        }

        if (STATE == MiniGameState.FadeOut || faded) {
            fadetimer += 2 * delta;
        }

        // When the fade-in clears, play starts.
        if (fadetimer < 0) {
            fadetimer = 0;
            if (STATE == MiniGameState.FadeIn) {
                STATE = MiniGameState.Game;
            }
        }
        // Once the fade-out is fully pink, the screen is cleared to the same pink and the scene
        // switches to GameScene.
        if (fadetimer > 1) {
            fadetimer = 1;

            if (faded || STATE == MiniGameState.FadeOut) {
                batch.ClearColor(1,0.41f,0.71f);
                batch.SetWhiteColor();
                Game.SetScene(new GameScene(game));
            }
        }


    }
    private Game game;

    /**
     * Death sequence, called every GameOver frame: the pony drops and spins, after 1 s a pink
     * panel shows the coin total, and after 3 s the sound plays and the restart and menu buttons
     * appear.
     */
    private void DrawDeath(Batch batch, float delta) {
        if (!deathstarted) {
            deathdimer = 2;
            deathstarted = true;
        }
        // Positive pony_y moves the pony down the screen, so it falls below the ground line while
        // angle grows 200 per second.
        pony_y += 600 * delta;
        angle += 200 * delta;
        deathdimer -= delta;
        if (deathdimer <= 1) {
                if (!isadshowed) {
                    isadshowed = true;
                }
            batch.SetColor(1,0.41f,0.71f,0.8f);
            batch.DrawRegionFullScreen(empty);
            batch.SetWhiteColor();
            if (Game.ENGLISH) {
                batch.DrawTextCentered(font, "You got " + Integer.toString(coins) + " coins.", Game.ClientW2() - 20, -10, -40f);
            } else {
                batch.DrawTextCentered(font, "Вы получили "+ Integer.toString(coins) +" монет.", Game.ClientW2() - 20, -10, -36);
            }
            batch.SetColor(1,1,1,1);
        }
        if (deathdimer < -1) {
            if (!soundplayed) {
                soundplayed = true;
                Game.Play(gameover);
            }
            batch.SetColor(1,1,1,0.5f);
            batch.DrawRegionInRectangle(empty, 0, Game.ClientH() - 130, Game.ClientW(), 110);
            batch.SetWhiteColor();
            continuebutton.Draw(batch);
            menubutton.Draw(batch);
            // Restart ends the batch and replaces this scene with a fresh JumpScene, then returns
            // so the rest of DrawDeath is skipped.
            if (continuebutton.IsClicked() && STATE != MiniGameState.FadeOut) {
                Game.Play(click);
                continuebutton.Reset();
                STATE = MiniGameState.Game;
                batch.End();
                batch.ClearColor(1,0.41f,0.71f);
                Game.SetScene(new JumpScene(game));
                return;
            } else if (menubutton.IsClicked() && !faded) {
                faded = true;
                STATE = MiniGameState.FadeOut;
            }
        }
        // Runs on the first DrawDeath call: calls Game.PlayMusic with false and banks and saves
        // the coins once, before either death-screen button can be pressed.
        if (!isresultsended) {
            Game.PlayMusic(music, false);
            Game.COINS += coins;
            Game.SaveInt("COINS", Game.COINS);
            isresultsended = true;
        }
    }

    @Override
    public void Loading(Batch batch, int percent) {
        batch.ClearColor(1,0.41f,0.71f);
        batch.Begin();
        if (game.load != null && Game.ENGLISH)batch.DrawRegionCentered(game.load, Game.ClientW2(), Game.ClientH2());
        if (game.loadrus != null && !Game.ENGLISH)batch.DrawRegionCentered(game.loadrus, Game.ClientW2(), Game.ClientH2());
        batch.End();
    }

    @Override
    public void Back() {

    }

    @Override
    public void Menu() {

    }

    @Override
    public void Dispose() {

    }

    private TripleSound click;
}
