/*
 * Closet item that draws `normal` when inactive. When active, it draws `use` only while the
 * scene's current STATE is the CLOTH_SHOP object, compared by reference. In any other state it
 * draws the `active` region, shifted by 10 units in both x and y.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;

public class Closed extends InterractItem
{
  public Closed(GameScene gamescene)
  {
    super(gamescene);
    TYPE = ItemType.Closet;
    x = 3490;
    y = 119;
    CanBeInterracted = true;
  }

  @Override
  public void Draw(Batch batch, float delta, float offsetx, float offsety)
  {
    if (ACTIVE)
    {
      if (gamescene.STATE == gamescene.CLOTH_SHOP)
      {
        batch.DrawRegion(use, x - offsetx, y - offsety);
      }
      else
      {
        batch.DrawRegion(this.active, x - offsetx-10, y - offsety-10);
      }
    }
    else
    {
      batch.DrawRegion(normal, x - offsetx, y - offsety);
    }
  }
}
