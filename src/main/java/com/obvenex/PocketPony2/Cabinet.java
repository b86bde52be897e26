/*
 * Cabinet that draws `use` when ACTIVE and `normal` otherwise. Unlike the bed-like items, its Draw
 * never computes ACTIVE itself.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Cabinet extends InterractItem
{
  public Cabinet(GameScene gamescene)
  {
    super(gamescene);
    TYPE = ItemType.Cabinet;
    x = 3188;
    y = 84;
    CanBeInterracted = true;
  }
  @Override
  public void Draw(Batch batch, float delta, float offsetx, float offsety)
  {
    if (ACTIVE)
    {
      batch.DrawRegion(use, x - offsetx, y - offsety);
    }
    else
    {
      batch.DrawRegion(normal, x - offsetx, y - offsety);
    }
  }
}
