/*
 * Numbered damage kinds held in Damage.damagetype. The stems match DamageCategory names, and the
 * names prefixed with hand form their own numbered sets.
 */
package com.obvenex.PocketPony2;

enum DamageType 
{
	gematoma0, gematoma1, gematoma2, gematoma3, handgematoma0, handgematoma1, 
	handgematoma2, handgematoma3, handgematoma4, ssadina0, ssadina1, ssadina2,
	ssadina3, blood0, blood1, blood2, blood3, 
	
	handporez0, handporez1, handporez2, handporez3, handporez4, handporez5, handporez6, handporez7, handporez8,
	handssadina0, handssadina1, handssadina2, handssadina3, handssadina4, handssadina5

	
}
