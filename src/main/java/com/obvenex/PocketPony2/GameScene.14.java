package com.obvenex.PocketPony2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Font;
import triple.gdx.Platform;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class GameScene extends Scene
{
 
    /**
     * The messanger is static and is replaced on every Init with one bound to the current pony.
     */
    public static Messanger messanger; 
    public World world;
    private Filter filter;
    private Filter empty_filter;
    private Region empty;
    private Region touch;    
    private Region background;
    private Region gorka;
    private Region smoke;
    private Atlas aroom1;
    private Atlas aroom2;
    private Region room1;
    private Region room2;
    private Region room3;
    private Region room4;
    private Region coin;    
    private Button jump;
    private Button doodle;
    private boolean test=false;    
    private TripleMusic music;
    public TripleSound bath_sound;
    public TripleSound bath_sound2;
    public TripleSound bath_sound3;
    public TripleSound bath_sound4;
    public TripleSound bath_sound5;
    public TripleSound bath_sound6;
    public TripleSound click;
    public TripleSound s_roulette;
    public TripleSound s_spin;
    public TripleSound lose;
    public TripleSound prize;
    public TripleSound dush;
    public TripleSound fen;
    public TripleSound hit_head;
    public TripleSound pogremuha_sound;    
    public TripleSound open_shop;
    public TripleSound start_drag;
    public TripleSound stop_drag;
    public TripleSound brush;
    public TripleSound magic;
    public TripleSound kap;
    public TripleSound fall;
    public TripleSound win;     
    private Button menu;
    private Region health;
    private Region sleep;
    private Region hunger;
    private Region stamina;
    public Font font;
    private Region cursor;
    private Region voda;
    private Button user;
    private Button finger;
    private Button yes;
    private Button no;
    public Inventory inventory;
    public HairStore hair_store;
    private ClothStore clothstore;
    private MedkitStore medkitstore;
    private FridgeStore fridge_shop;
    private ToiletStore umivalnik_stor;
    private Button menubutton;
    private Button zoom_in;
    private Button zoom_out;
    private Button rate;
    private Button likevk;
    private Button likefb;
    private Button sharevk;
    private Button fbshare;
    /**
     * The pony is static and is replaced on every Init, so other code reaching it through the
     * class sees the most recent scene's pony.
     */
    public static Pony pony;  
    private static Pony pony_cloth;
    private BodyDef bodydef;
    private PolygonShape box;
    private CircleShape circle;
    private FixtureDef fixturedef;
    public float offsetx;
    public static float wantoffsetx=0;
    private Region store_region;
    private Region light;
    private Region puzir;
    private Region kaplya;    
    private Region kal;
    public Region line;
    public DrawObjectPool draw_object_pool;
    /**
     * This static state is shared by all scenes and starts in the fade-in state.
     */
    public static GameState STATE=GameScene.FADE_IN;
    public Button buy_099;
    public Button buy_199;
    public Button buy_299;
    public Button buy_499;
    public Button buy_599;
    public Button buy_999;
    public Button close;
    public Button close_shop;
    private Button adsbutton;
    private Button musicbutton;
    private Button soundbutton;
    private Button shareleft;
    private Button shareright;
    public Button zoom;
    private Button kacheli_left;
    private Button kacheli_right;
    private Button backbutton;
    public Kacheli kacheli; 
    private Button playbutton;
    private Button roulette_spin;    
    private Shlang shlang;
    public Region point;
    private Region door_back;
    private TripleSound sound_batut;
    private TripleSound sound_hammer;
    private TripleSound sound_whip;
    private Button closeads;
    public Button zombie;
    private Region roulette_region;
    private Region spin;
    private Region spinend;
    private Button flappy;
    private Region panel;
    private Blooder blooder;
    public Damager damager;
    private Region bath2;
    
    @Override
    public void Init(final TripleManager assets)
    {
        Atlas atlas_blood=assets.GetAtlas("blood");
        
        // These three buttons are positioned relative to the screen centre, so they follow the
        // client size.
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
        
        
        // The two room atlases are loaded from files here rather than taken from the asset
        // manager.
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
        
        // Gravity points along +y at 8 units. The second argument lets resting Box2D bodies sleep.
        // The world must exist before the contact listener, the pony bodies and the blocks below.
        world=new World(new Vector2(0,8),true);
        world.setContactListener(new Contacter(this));      
        filter.categoryBits=2;
        filter.maskBits=1;
        empty_filter.categoryBits=7;
        empty_filter.maskBits=7;
        
        // The pony needs the world created above, so this must come after it. The pony's state is
        // applied from Game.PONY_STATE only after Init has run.
        pony=new Pony(this,world,Game.GAME_X,Game.GAME_Y,false,false,null);
        pony.Init(assets);
        
        // This second pony is built at 100,600 and set to the Cloth state. It is kept separately
        // from the main pony.
        pony_cloth=new Pony(this,world,100,600,true,false,null);
        pony_cloth.Init(assets);
        pony_cloth.SetState(PonyState.Cloth);
        
        pony.SetState(Game.PONY_STATE);
        offsetx=Game.OFFSET_X;
        // The target offset starts 200 below the saved offset, so the two differ on entry. For
        // example, a saved offset of 1000 gives a target of 800.
        wantoffsetx=Game.OFFSET_X-200;
        box=new PolygonShape();
        circle=new CircleShape();
        fixturedef=new FixtureDef();
        bodydef=new BodyDef();
        bodydef.type=BodyDef.BodyType.DynamicBody;
                
        // These are the side walls at x 0 and x 4680, each 10 wide and 1180 tall, centred at y
        // 585.
        AddBlock(null,0,585,10,1180,false,0,ContactType.Wall_V);
        AddBlock(null, 4680, 585, 10, 1180, false, 0, ContactType.Wall_V);        
        
        // These are the floor and ceiling at y 680 and y 20. Each is 5000 long and centred at x
        // 2500, so each spans x 0 to 5000.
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
            
        int i1=0;
        while (i1<50)
        {
           puzirs[i1]=new Puzir(pony,puzir,ContactType.IMilo);
           water[i1]=new Puzir(pony,kaplya,ContactType.Cry);
           i1++;
        }   
        // The two language branches differ only in region names. Positions are the same.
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
        
        // These options entries are plain 400x80 hit areas with no images, all starting 200 left
        // of centre. From the top they are music at ClientH2-120, sound at -40, ads at 0 and menu
        // at +80.
        musicbutton=new Button(Game.ClientW2()-200,Game.ClientH2()-160+40,400,80);
        soundbutton=new Button(Game.ClientW2()-200,Game.ClientH2()-80+40,400,80);
        menubutton=new Button(Game.ClientW2()-200,Game.ClientH2()+80,400,80);
        adsbutton=new Button(Game.ClientW2()-200,Game.ClientH2()+0,400,80);
        
        backbutton=new Button(Game.ClientW()-150,0,150,150);
        playbutton=new Button(Game.ClientW()-135,15,gamescene2.GetRegionByName("play_1"),gamescene2.GetRegionByName("play_2"));
        bath2=gamescene2.GetRegionByName("bath");
        background=gamescene2.GetRegionByName("back");
        
        // The shop buttons form a grid of two columns, at ClientW2-355 and ClientW2, and three
        // rows. With dy 170 and dy1 140 the rows sit at ClientH2-170, ClientH2-30 and
        // ClientH2+110. The third row's 280 is twice dy1.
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
        
        // All 50 slots of both pools are assigned again here, after puzir has been read from the
        // inventory atlas. These are the entries that later code sees.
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
        // This runs after the inventory is built, because the number of droppings to restore is
        // read from it.
        while (i1<inventory.kallcount)
        {
           AddKal();
        i1++;
        }
        
        animated_pool=new AnimatedPool(this);
        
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
        
        // This is reset only after the loop above has used the stored count to add that many
        // bubbles.
        Game.PUZIRI=0;
        
        hair_store=new HairStore(this);
       
        // The game is saved after the restore loops above, so the saved data reflects the rebuilt
        // scene.
        SaveGame();
       
        kacheli=new Kacheli(this,world);
        hinter=new Hinter(assets);
       
        if (Game.FIRSTSTART)
        {
            hinter.AddHint(HintText.Hello);
        }
        
        // The flag is saved before the hints are queued. The tutorial sequence is added only on a
        // start where TUT0 still reads false.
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
        
        // The messanger is created after the pony so that it receives the pony built in this Init.
        messanger=new Messanger(pony,assets);
                
        // The damager is tied to the pony and must be initialised before the restore loops below
        // add cuts, scrapes and bruises.
        damager=new Damager(pony);
        damager.Init(assets);
        
        blooder=new Blooder(assets);
        
        i1=0;
        // Each pass adds four cuts but only one blood mark and one HUD blood mark. With an integer
        // count of 10 the loop runs twice, so 8 cuts and 2 of each blood mark are restored.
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
        
        // This tests the saved cut count, not the number restored by the loop above. More than 10
        // stored cuts starts the pony in the Cry mood with 20.
        if (Game.POREZ_COUNT>10)
        {
            pony.SetMood(Mood.Cry,20);
        }
        
        
    }  
    
    
    /**
     * This is a shared static index used as the loop counter in DrawBack. A helper that also uses
     * it must not be called from inside that loop.
     */
    private static int i;
    public AnimatedPool animated_pool;
    private Puzir[] puzirs;
    private Puzir[] water;
    private Hinter hinter;
    
    
    
    /**
     * Hints are drawn only when the current game state allows them.
     */
    private void DrawHinter(Batch batch,float dt)
    {
        if (STATE.CanShowHint)
        {
            hinter.Draw(batch,dt);
        }
    }
    
    /**
     * This draws four background tiles side by side, scrolling at a quarter of the camera offset
     * for parallax. With offsetx 400 the first tile sits at x -100, and each further tile is one
     * background width to the right.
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
     * This draws four stat icons 150 apart, starting at x 55. Each value is written 45 to the
     * right of its icon and 20 lower. The health icon is drawn before the branch; the other three
     * icons are drawn in both branches.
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
            // Otherwise each stat is shown divided by 100 and rounded up. For example, 4550 is
            // shown as 46, and 1 is shown as 1.
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.HEALTH/100f)),100,Game.ClientH()-75,-20);        
            batch.DrawRegionCentered(sleep,55+d,Game.ClientH()-55);
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.SLEEP/100f)),100+d,Game.ClientH()-75,-20);
            batch.DrawRegionCentered(stamina,2*d+55,Game.ClientH()-55);
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.STAMINA/100f)),100+2*d,Game.ClientH()-75,-20);
            batch.DrawRegionCentered(hunger,3*d+55,Game.ClientH()-55);
            batch.DrawTextCentered(font,Integer.toString(TripleMath.Ceil(Game.HUNGRY/100f)),100+3*d,Game.ClientH()-75,-20);            
        }   
               
                    
    }
    
    
}
