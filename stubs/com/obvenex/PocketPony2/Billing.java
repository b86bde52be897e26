package com.obvenex.PocketPony2;

/**
 * Stand-in for the billing service: every purchase answers unpaid. Only tests set paid.
 */
final class Billing {

	static boolean paid = false;

	static boolean Buy(String product) {
		return paid;
	}
}
