/*
 * Keys for the tutorial messages; Hinter.AddHint maps each one to its text.
 */
package com.obvenex.PocketPony2;

enum HintText {
	Hello,
	Tut1,
	TutInventory,
	TutHp,
	TutSleep,
	TutStamina,
	TutHungry
}
