/*
 * Bath that highlights with `use` while the pony is dragged or bathing and lies within 180 units
 * of the bath's centre, and otherwise draws `normal`. ACTIVE is recomputed from false on every
 * draw, and the drop cursor is drawn only during a drag.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Bath extends InterractItem
{
  public Bath(GameScene gamescene)
  {
    super(gamescene);
    TYPE = ItemType.Bath;
    x = 454;
    y = 380;
  }
  @Override
  public void Draw(Batch batch, float delta, float offsetx, float offsety)
  {
    ACTIVE = false;
    if (gamescene.STATE.STATE != State.DragPony && gamescene.pony.GetState() != PonyState.Bath)
    {
    }
    else
    {
      if (gamescene.GetDistanceToPony(this, normal.W2(), normal.H2()) < 180.0f)
      {
        ACTIVE = true;
      }
    }
    if (ACTIVE)
    {
      batch.DrawRegion(use, x-offsetx, y-offsety);
      if (gamescene.STATE.STATE == State.DragPony) gamescene.DrawCursor(x + normal.W2(), y + normal.H2());
    }
    else
    {
      batch.DrawRegion(normal, x-offsetx, y-offsety);
    }
  }
}
