/*
 * Sixteen pony activity states, from Normal to BatutGo.
 */
package com.obvenex.PocketPony2;

enum PonyState
{
	Normal,
	BabyBed,
	Drag,
	BigBed,
	Toilet,
	Table,
	Bath,
	Cloth,
	Fly,
	Chair,
	Kacheli,
	Gorka,
	GorkaGo,
	Zoom,
	Batut,
	BatutGo
}
