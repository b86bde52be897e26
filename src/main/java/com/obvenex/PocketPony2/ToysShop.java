/*
 * Runs a carousel shop that shows up to five toy cards around the selected slot, and handles the
 * arrow and buy buttons. The constructor fills items and costs in step from the scene's inventory,
 * so index i in one list always pairs with index i in the other. Draw must run every frame because
 * it both renders and polls input. offset drives the slide animation between slots.
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Button;
import triple.gdx.Region;
import triple.gdx.TripleMath;
import triple.gdx.TripleSound;

public class ToysShop {

    private GameScene gamescene;
    public Array<InventoryItem> items = new Array<InventoryItem>();
    private int currentslot = 0;
    /**
     * Fractional slide position of the centre card: set to -1 or 1 on a step, then shrunk toward
     * zero in Draw.
     */
    private float offset = 0;

    private Region fon;
    private Button left;
    private Button right;
    private Button buy;

    private Array<Integer> costs = new Array<Integer>();

    private TripleSound click;
    private TripleSound error;
    private TripleSound purchase;

    public ToysShop(GameScene scene)
    {
        gamescene = scene;

        //assets
        Atlas atl = gamescene.Assets().GetAtlas("inventory");
        fon = atl.GetRegionByName("fon");

        left = new Button(Game.ClientW2()-380,Game.ClientH2()-88,
                atl.GetRegionByName("left_1"),
                atl.GetRegionByName("left_2"));

        right = new Button(Game.ClientW2()+300,Game.ClientH2()-88,
                atl.GetRegionByName("right_1"),
                atl.GetRegionByName("right_2"));

        buy = new Button(Game.ClientW2()-95,Game.ClientH2()+100,200,120);

        click = gamescene.Assets().GetSound("click");
        error = gamescene.Assets().GetSound("error");
        purchase = gamescene.Assets().GetSound("shopsound");

        //">>===================== ADD ITEMS TO SHOP =====================<<"
        items.add(scene.inventory.GetItem(11));
        costs.add(30);
        items.add(scene.inventory.GetItem(15));
        costs.add(50);
        items.add(scene.inventory.GetItem(19));
        costs.add(100);
        items.add(scene.inventory.GetItem(7));
        costs.add(200);

    }

    public void Reset()
    {
        currentslot=0;
        offset = 0;
    }

    public int ItemsSize()
    {
        return items.size;
    }



    public void Draw(Batch batch, float delta)
    {
        // Divides offset by 1+8*delta each frame, so at delta 0.016 a value of 1 falls to about
        // 0.887 after one frame, easing geometrically toward the centre.
        if(offset!=0)
            offset/=(1+8*delta);

        // Each guard keeps the neighbour index inside 0..items.size-1, so near either end fewer
        // cards are drawn.
        if(currentslot>1)
            DrawItem(batch,delta,items.get(currentslot-2),offset-2,-2);

        if(currentslot>0)
            DrawItem(batch,delta,items.get(currentslot-1),offset-1,-1);

        if(currentslot>=0 && currentslot<items.size)
            DrawItem(batch,delta,items.get(currentslot),offset,0);

        if(currentslot<items.size-1)
            DrawItem(batch,delta,items.get(currentslot+1),offset+1,1);

        if(currentslot<items.size-2)
            DrawItem(batch,delta,items.get(currentslot+2),offset+2,2);

        //Кнопки влево-вправо
        if(currentslot>0)
            left.Draw(batch);

        if(currentslot<items.size-1)
            right.Draw(batch);

        if(left.IsClicked())
        {
            Game.Play(click);
            currentslot--;
            // The new centre card was one slot to the left, so it starts drawn at -1 and slides in
            // to 0.
            offset = -1;
            left.Reset();
        }

        if(right.IsClicked())
        {
            Game.Play(click);
            currentslot++;
            offset = 1;
            right.Reset();
        }

        //Кнопка покупки
        buy.Draw(batch);
        batch.SetColor(1,1,1,1);
        if(buy.IsTouched())
        {
            batch.SetColor(1,0.5f,0.5f,1);
        }
        batch.DrawTextCentered(gamescene.font2,"BUY",Game.ClientW2()+20,Game.ClientH2()+100,-40);
        batch.SetWhiteColor();

        if(buy.IsClicked())
        {
            // The price comes from costs at the same index; a purchase adds the item, deducts
            // coins and stores the new total under "COINS".
            if(Game.COINS>=costs.get(currentslot))
            {
                Game.Play(purchase);
                gamescene.inventory.AddItemToInventory(items.get(currentslot).ID);
                Game.COINS -= costs.get(currentslot);
                Game.SaveInt("COINS",Game.COINS);
            }
            else
            {
                Game.Play(error);
            }

        }

    }

    public InventoryItem GetActiveItem()
    {
        return items.get(currentslot);
    }

    public void DrawItem(Batch batch,float delta, InventoryItem item, float off, int slot)
    {

        // Cards more than 1.5 slots out are clamped to ±2 and faded with alpha 2-|off|, so 1.8
        // gives 0.2 and 2 gives 0; SetWhiteColor at the end clears the tint.
        if(Math.abs(off)>1.5f)
        {
            off = TripleMath.Limit(off,-2,2);
            batch.SetColor(1,1,1,2-Math.abs(off));
        }

        // x moves 200 per slot and scale is 1-|off|*0.5: 1 at the centre, 0.5 one slot out, 0 at
        // two.
        batch.DrawRegionCentered(fon,Game.ClientW2()+200*off,Game.ClientH2()-40,1-Math.abs(off)*0.5f,1-Math.abs(off)*0.5f,0);

        batch.DrawRegionCentered(item.ico,Game.ClientW2()+200*off,Game.ClientH2()-40,1-Math.abs(off)*0.5f,1-Math.abs(off)*0.5f,off*10);

        //коинры
        float z = batch.GetZoom();
        batch.Zoom(z-Math.abs(off)*0.5f);
        // currentslot+slot picks this card's own price rather than the centre card's.
        batch.DrawTextCentered(gamescene.font2, Integer.toString(costs.get(currentslot+slot)),Game.ClientW2()+300*off+20,Game.ClientH2()-Math.abs(off)*50,-40-Math.abs(off)*4);
        batch.Zoom(z);
        batch.SetWhiteColor();
    }

}
