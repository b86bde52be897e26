/*
 * Baby bed that shows its `use` region when the pony is being dragged or is already in the BabyBed
 * state, and the pony is within 180 units of the bed's centre. In every other case it draws
 * `normal`. The drop cursor appears at the bed's centre only during a drag.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class BabyBed extends InterractItem
{
  public BabyBed(GameScene gamescene)
  {
    super(gamescene);
    TYPE = ItemType.BabyBed;
    x = 2563;
    y = 380;
  }

  @Override
  public void Draw(Batch batch, float delta, float offsetx, float offsety)
  {
    ACTIVE = false;
    // Empty branch: neither dragging nor in BabyBed, so ACTIVE stays false.
    if (gamescene.STATE.STATE != State.DragPony && gamescene.pony.GetState() != PonyState.BabyBed)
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
