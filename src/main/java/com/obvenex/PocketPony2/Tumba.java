/*
 * Places a fixed scene item at world (4546, 410) and draws its use region while ACTIVE, otherwise
 * normal, shifted by the camera offset.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Tumba extends InterractItem{

    public Tumba(GameScene gamescene)
    {
        super(gamescene);
        TYPE = ItemType.Tumba;
        x=4546;
        y=410;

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
