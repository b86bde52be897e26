/*
 * Kinds of pooled DrawObject; the pool sets Star, Water or Smoke.
 */
package com.obvenex.PocketPony2;

enum DrawObjectType{
	Star,
	None,
	Water,
	Smoke
}
