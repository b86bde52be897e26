package com.obvenex.PocketPony2;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner view: an empty view that MainActivity shows and hides.
 */
public class Banner extends View {

	public Banner(Context context) {
		super(context);
	}
}
