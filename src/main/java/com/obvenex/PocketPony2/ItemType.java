/*
 * Kinds of interactive scene object; InterractItem.TYPE defaults to Closet.
 */
package com.obvenex.PocketPony2;

enum ItemType {
    Door, None, Soska, Closet, TV, Bed, Cabinet, Toilet, Tumba, Lamp, Kitchen, Fridge, Table, Bath,
    BabyBed, Mirror, MedKit, TumbaBath, Torsh, Chair, Toys;

    private ItemType() {
    }
}
