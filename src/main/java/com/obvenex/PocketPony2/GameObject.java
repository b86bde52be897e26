/*
 * A plain holder: every object starts as ObjectType.Interract with CanBeInterracted false.
 */
package com.obvenex.PocketPony2;

public class GameObject {
	public ObjectType OBJECT_TYPE;
	public boolean CanBeInterracted;
	
	public GameObject() {
		OBJECT_TYPE = ObjectType.Interract;
		CanBeInterracted = false;
	}
	
}
