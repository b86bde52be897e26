/*
 * Big bed that highlights when a dragged pony comes within 180 units of its centre. It also
 * highlights whenever the pony is in BigBed, at any distance. Otherwise it draws `normal`, and the
 * cursor marks the drop point only while dragging.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Bed extends InterractItem
{
  public Bed(GameScene gamescene)
  {
    super(gamescene);
    TYPE = ItemType.Bed;
    x = 4100;
    y = 228;
  }
  @Override
  public void Draw(Batch batch, float delta, float offsetx, float offsety)
  {
    ACTIVE = false;
    if (gamescene.STATE.STATE == State.DragPony)
    {
      if (gamescene.GetDistanceToPony(this, normal.W2(), +normal.H2()) < 180.0f)
      {
        ACTIVE = true;
      }
    }
    // Checked after the distance test, so sleeping forces the highlight even when the pony is far
    // away.
    if (gamescene.pony.GetState() == PonyState.BigBed)
    {
      ACTIVE = true;
    }
    if (ACTIVE)
    {
      batch.DrawRegion(use, x - offsetx, y - offsety);
      if (gamescene.STATE.STATE == State.DragPony) gamescene.DrawCursor(x + normal.W2(), y + normal.H2());
    }
    else
    {
      batch.DrawRegion(normal, x - offsetx, y - offsety);
    }
  }
}
