/*
 * Spawns and drives short-lived AnimatedObject effects. Each Add method takes a recycled instance
 * from the base Pool and resets its type, position, region, alpha, startx and angle. Draw then
 * walks the pool so each object can animate and remove itself. The "plusone" region is fetched
 * once from the "gamescene2" atlas, so scene assets must be loaded before construction.
 */
package com.obvenex.PocketPony2;

import triple.gdx.Batch;
import triple.gdx.Pool;
import triple.gdx.Region;
import triple.gdx.TripleMath;

public class AnimatedPool extends Pool<AnimatedObject>
{
  public GameScene gamescene;
  private Region plusone;

  public AnimatedPool(GameScene gamescene)
  {
    this.gamescene = gamescene;
    plusone = gamescene.Assets().GetAtlas("gamescene2").GetRegionByName("plusone");
    FillPool(50) ;
  }

  public void AddPlusOne(float x, float y)
  {
    AnimatedObject t = GetInstance();
    t.TYPE = AnimatedObjectType.PlusOne;
    t.x = x;
    t.y = y;
    t.region = plusone;
    t.alpha = 1.0f;
    t.startx = 1.0f;
    // Spreads the tilt over 90 degrees around zero; a random value of 0.25 gives -22.5.
    t.angle = TripleMath.Random() * 90.0f - 45.0f;
  }
  public void AddFood(Region region, float x, float y)
  {
    AnimatedObject t = GetInstance();
    t.TYPE = AnimatedObjectType.Food;
    t.x = x;
    t.y = y;
    t.region = region;
    // alpha is overwritten every frame by the Food and Coin branches, so this start value is not
    // what gets drawn.
    t.alpha = 2.0f;
    t.startx = 10.0f + x;
    t.angle = TripleMath.Random() * 90.0f - 45.0f;
  }
  public void AddCoin(Region region, float x, float y)
  {
	  AnimatedObject t = GetInstance();
    t.TYPE = AnimatedObjectType.Coin;
    t.x = x;
    t.y = y;
    t.region = region;
    t.alpha = 2.0f;
    t.startx = 10.0f + x;
    t.angle = TripleMath.Random() * 90.0f - 45.0f;
  }

  public void Draw(Batch batch, float delta)
  {
    ResetIterator();
    while (HasNext())
    {
    	AnimatedObject t = GetNextFromIterator();
      t.Draw(batch, delta);
    }
  }

	@Override
	public AnimatedObject GetNewInstance()
	{
		// Binds each new object to this pool so its Draw can remove it.
		return new AnimatedObject(this);
	}

	@Override
	public void Dispose()
	{
	}
}
