/*
 * Chair that highlights while the pony is dragged or seated and is within 100 units of the chair's
 * centre. That is a tighter radius than the 180 the beds and bath use. During a drag the cursor is
 * drawn 30 units off the centre along y instead of at the centre.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Chair extends InterractItem
{
    public Chair(GameScene gamescene)
    {
        super(gamescene);
        TYPE = ItemType.Chair;
        x = 1908;
        y = 384;
        CanBeInterracted = true;
    }

    @Override
    public void Draw(Batch batch, float delta, float offsetx, float offsety)
    {
        ACTIVE = false;
        if (gamescene.STATE.STATE != State.DragPony && gamescene.pony.GetState() != PonyState.Chair)
        {
        }
        else
        {
            if (gamescene.GetDistanceToPony(this, normal.W2(), normal.H2()) < 100.0f)
            {
                ACTIVE = true;
            }
        }
        if (ACTIVE)
        {
            batch.DrawRegion(use, x - offsetx, y - offsety);
            if (gamescene.STATE.STATE == State.DragPony)
                gamescene.DrawCursor(x + normal.W2(), y + normal.H2() - 30);
        }
        else
        {
            batch.DrawRegion(normal, x - offsetx, y - offsety);
        }
    }
}
