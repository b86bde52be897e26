package com.obvenex.PocketPony2;

import com.obvenex.PocketPony2.ads.Ad;

/**
 * Stand-in for the interstitial ad network: an ad is ready as soon as it is requested, and showing
 * it shows nothing.
 */
public class Interstitial extends Ad {

	@Override
	public boolean interCached() {
		return !interShowed();
	}
}
