package com.obvenex.PocketPony2;

/**
 * Stand-in for the social network sign-in: no session is ever active.
 */
final class SocialSession {

	static boolean IsActive() {
		return false;
	}
}
