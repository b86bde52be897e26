/*
 * Animates and draws one pooled effect sprite each frame, choosing its motion by TYPE, and hands
 * itself back to the owning AnimatedPool through Remove when finished. Food and Coin sprites drift
 * left with growing speed. Once x drops below 70 they are removed, and Food also spawns a PlusOne
 * at x 100. startx is reused: it is the scale for PlusOne and the horizontal reference for Food
 * and Coin.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.TripleMath;

public class AnimatedObject
{
  public float x, y, startx, angle, alpha;
  public AnimatedObjectType TYPE = AnimatedObjectType.None;
  public Region region;
  private AnimatedPool pool;

  public AnimatedObject(AnimatedPool pool)
  {
    this.pool = pool;
    alpha = 1.0f;
  }

  public void Draw(Batch batch, float delta)
  {
    if (TYPE == AnimatedObjectType.PlusOne)
    {
      // y falls 40 units per unit of delta and alpha falls 1, so a PlusOne that starts at alpha 1
      // lasts one unit of delta; startx shrinks slowly as its scale.
      y -= 40.0f * delta;
      alpha -= delta;
      startx -= 0.2f * delta;
      if (alpha <= 0.0f) { alpha = 0.0f;	pool.Remove(this); }
      batch.SetColor(1,1,1,alpha);
      batch.DrawRegionCentered(region, x, y, startx, startx, angle);
      batch.SetWhiteColor();
    }
    if (TYPE == AnimatedObjectType.Food)
    {
      // startx begins 10 right of x, so the first step is -10/8 = -1.25, and each later step grows
      // as the gap widens, while y eases 1/8 of the way toward 170.
      float	dx = (this.x-this.startx)/8.0f;
      float dy = (170.0f-this.y)/8.0f;
      // Caps leftward speed at 800 per unit of delta and rightward speed at 1.
      dx = TripleMath.Limit(dx, -800.0f * delta, + 1.0f);
      this.x += dx;
      if (this.x < 70) { this.x = 100; pool.AddPlusOne(this.x, this.y); this.pool.Remove(this); };
      this.y += dy;
      alpha = this.x/(Game.ClientW2()/2.0f);
      batch.DrawRegionCentered(region, x, y, alpha, alpha, angle);
      angle -= x * delta;
    }
    if (TYPE == AnimatedObjectType.Coin)
    {
      float dx = (this.x-this.startx)/8.0f;
      float dy = (30.0f-this.y)/8.0f;
      dx = TripleMath.Limit(dx, -800.0f * delta, +1.0f);
      this.x += dx;
      if (this.x < 70) { this.x = 100; this.pool.Remove(this); };
      this.y += dy;
      // Coin started at x 300 has startx 310, giving 300/155 ≈ 1.94 times 0.4 ≈ 0.77 scale,
      // shrinking as x falls.
      alpha = this.x/(this.startx/2.0f);
      batch.DrawRegionCentered(region, x, y, alpha*0.4f, alpha*0.4f, angle);
      angle -= x * delta;
    }
  }
}
