/*
 * Six body positions a Damage mark can be tied to, held in Damage.damageposition.
 */
package com.obvenex.PocketPony2;

enum DamagePosition 
{
	Head, Body, ArmL, ArmR, LegR, LegL 
}
