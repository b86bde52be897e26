/*
 * Picks the motion branch in AnimatedObject.Draw; None matches no branch, so nothing is drawn or
 * moved.
 */
package com.obvenex.PocketPony2;

enum AnimatedObjectType
{
  Food,
  None,
  PlusOne,
  Coin,
}
