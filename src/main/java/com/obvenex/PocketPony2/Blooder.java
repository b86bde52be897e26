/*
 * Keeps two independent BloodPools, one for world splats from AddBlood and one for screen-overlay
 * splats from AddHudBlood. Draw and DrawHUD each walk their own pool and reset the batch to white,
 * because Blood.Draw leaves its alpha tint set. UpdateOffline ages only world splats, so HUD
 * splats count down only while drawn. All four regions come from the "blood" atlas, which must be
 * loaded first.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;

public class Blooder
{
  private BloodPool pool, hud_pool;
  private Region blood, blood0, blood1, blood2;

  public Blooder(TripleManager assets)
  {
    blood = assets.GetAtlas("blood").GetRegionByName("bigblood");
    blood0 = assets.GetAtlas("blood").GetRegionByName("big0");
    blood1 = assets.GetAtlas("blood").GetRegionByName("big1");
    blood2 = assets.GetAtlas("blood").GetRegionByName("big2");
    pool = new BloodPool();
    hud_pool = new BloodPool();
  }

  public void AddBlood()
  {
    Region current = blood0;
    // Only results 1 and 2 swap the region; any other result keeps blood0.
    int rnd = TripleMath.RandomInt(2);
    if (rnd == 1) { current = blood1; }
    if (rnd == 2) { current = blood2; }

    Blood t = pool.GetInstance();
    // Centred 100 right of screen centre with ±200 spread, any rotation, scale 0.5 to 1.0.
    t.Set
    (
      current,
      Game.ClientW2() + 100 + TripleMath.Random() * 400 - 200,
      Game.ClientH2() + TripleMath.Random() * 400 - 200,
      TripleMath.Random() * 360,
      TripleMath.Random() * 0.5f + 0.5f
    );
  }
  public void AddHudBlood()
  {
    // HUD splats always use the single "bigblood" region, placed anywhere in the client area, at
    // scale 0.6 and up.
    Blood t = hud_pool.GetInstance();
    t.SetHUD
    (
      blood,
      TripleMath.Random() * Game.ClientW(),
      TripleMath.Random() * Game.ClientH(),
      TripleMath.Random() * 360,
      0.6f + TripleMath.Random()
    );
  }

  public void UpdateOffline(float delta)
  {
    pool.ResetIterator();
    while (pool.HasNext())
    {
      Blood t =  pool.GetNextFromIterator();
      t.UpdateOffline(delta);
    }
  }
  public void Draw(Batch batch, float delta)
  {
    pool.ResetIterator();
    while (pool.HasNext())
    {
      Blood t =  pool.GetNextFromIterator();
      t.Draw(batch, delta);
    }
    batch.SetWhiteColor();
  }

  public void DrawHUD(Batch batch, float delta)
  {
    hud_pool.ResetIterator();
    while (hud_pool.HasNext())
    {
      Blood t =  hud_pool.GetNextFromIterator();
      t.Draw(batch, delta);
    }
    batch.SetWhiteColor();
  }
}
