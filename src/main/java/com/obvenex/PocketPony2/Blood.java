/*
 * One blood splat with a countdown lifetime. Set gives 20 to 30 units of delta at full opacity,
 * while SetHUD gives 10 to 14 at alpha 0.5 to 0.7. Draw fades the splat during its final stretch
 * and removes it once time reaches zero, and UpdateOffline ages it the same way without drawing.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleMath;

class Blood
{
  private float x, y, r, scale, time, alpha;
  private Region region;
  private BloodPool pool;

  public void Set(Region region, float x, float y, float r, float scale)
  {
    this.x = x;
    this.y = y;
    this.r = r;
    this.scale = scale;
    this.time = 20 + TripleMath.Random() * 10;
    this.alpha = 1.0f;
    this.region = region;
  }
  public void SetHUD(Region region, float x, float y, float r, float scale)
  {
    this.x = x;
    this.y = y;
    this.r = r;
    this.scale = scale;
    this.time = 10 + TripleMath.Random() * 4;
    this.alpha = TripleMath.Random() * 0.2f + 0.5f;
    this.region = region;
  }
  
  public void UpdateOffline(float delta)
  {
    time -= delta;
    if (time <= 0.0f)
    {
      pool.Remove(this);
    }
  }
  
  public void Draw(Batch batch, float delta)
  {
    time -= delta;
    if (time <= 0.0f)
    {
      // Clamps at zero so the alpha passed to SetColor below is never negative.
      time = 0.0f;
    }
    batch.SetColor(1,1,1,alpha);
    // In the last moments time becomes the alpha, e.g. alpha 0.6 with 0.3 left draws at 0.3.
    if (time < alpha) batch.SetColor(1,1,1,time);
    batch.DrawRegionCentered(region, x, y, scale, scale, r);
    if (time <= 0.0f)
    {
      pool.Remove(this);
    }
  }

  public Blood(BloodPool pool)
  {
    this.pool = pool;
  }
}
