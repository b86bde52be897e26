/*
 * Item categories; a shop item's category picks which ownership and equipped fields it uses.
 */
package com.obvenex.PocketPony2;

enum ClothType
{
	BantAccess, Glasses, BodyAccess, Hair, Hat, Mouth
}
