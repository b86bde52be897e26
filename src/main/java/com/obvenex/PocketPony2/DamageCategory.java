/*
 * Three categories a Damage mark can belong to, held in Damage.category.
 */
package com.obvenex.PocketPony2;

enum DamageCategory 
{
	porez, ssadina, gematoma
}
