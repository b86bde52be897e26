/*
 * The three kinds of pooled object that CloudPool draws, in the layer order Back, Normal, Coin.
 */
package com.obvenex.PocketPony2;

enum CloudType
{
	Normal, Back, Coin
}
