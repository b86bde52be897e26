/*
 * Places a fixed scene item at world (1123, 280) and marks it CanBeInterracted; Draw shows the use
 * region while ACTIVE, otherwise normal, minus the camera offset.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class TumbaBath extends InterractItem{

    public TumbaBath(GameScene gamescene)
    {
        super(gamescene);
        TYPE = ItemType.TumbaBath;
        x=1123;
        y=280;
        // Unlike Tumba, this item can be interacted with.
        CanBeInterracted=true;

    }

    @Override
    public void Draw(Batch batch, float delta, float offsetx, float offsety)
    {
        if(ACTIVE)
            batch.DrawRegion(use,x-offsetx,y-offsety);
        else
            batch.DrawRegion(normal,x-offsetx,y-offsety);

    }

}
