/*
 * One wearable item: shop icon, worn region, price, ClothType and flags for which of three ages
 * may wear it. Only the second constructor sets `back`, so items built with the first keep it
 * null. Both constructors divide the offset by GameScene.SCALE; with SCALE 2, an offset of (20, 8)
 * would become (10, 4).
 */
package com.obvenex.PocketPony2;

import com.badlogic.gdx.math.Vector2;

import triple.gdx.Region;

public class Cloth
{
  public Region region, ico, back;
  public int COST = 0;
  public ClothType type = ClothType.BantAccess;
  public boolean CanFirstAge, CanSecondAge, CanThirdAge;
  public Vector2 offset;

  public Cloth(Region ico, Region region, int COST, ClothType type, boolean first, boolean second, boolean third, float offset_x, float offset_y)
  {
    this.ico = ico;
    this.region = region;
    this.COST = COST;
    this.type = type;
    CanFirstAge = first;
    CanSecondAge = second;
    CanThirdAge = third;
    this.offset = new Vector2(offset_x/GameScene.SCALE, offset_y/GameScene.SCALE);
  }
  
  public Cloth(Region ico, Region region, Region back, int COST, ClothType type, boolean first, boolean second, boolean third, float offset_x, float offset_y)
  {
    this.ico = ico;
    this.region = region;
    this.back = back;
    this.COST = COST;
    this.type = type;
    CanFirstAge = first;
    CanSecondAge = second;
    CanThirdAge = third;
    this.offset = new Vector2(offset_x/GameScene.SCALE, offset_y/GameScene.SCALE);
  }
}
