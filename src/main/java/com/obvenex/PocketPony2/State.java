/*
 * Screens and modes of the game scene, such as shops, mini-games, fades and drag modes, compared
 * against gamescene.STATE.STATE.
 */
package com.obvenex.PocketPony2;

enum State { 
	Toys, 
	ToysShop, 
	Zoom, 
	Kacheli, 
	Street, 
	Door, 
	Hair,
	HairShop,
	Roulette,
	Umivalnik,
	UmivalnikStore,
	MedKit,
	MedKitShop,
	Dead,
	Fridge,
	FridgeShop,
	Shlang,
	DragItem,
	Inventory,
	Ads,
	FadeIn,
	FadeOut,
	Game,
	Menu,
	DragPony,
	Camera,
	TV,
	SelectGame,
	Flappy,
	Jump,
	Shkaf,
	Shop, 
	BabyBed, 
	BigBed,
	Toilet,
	Cloth,
	ClothStore
}
