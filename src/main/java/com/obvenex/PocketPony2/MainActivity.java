package com.obvenex.PocketPony2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import triple.gdx.TripleActivity;

/**
 * The Android start: the game in libGDX's view with the ad banner at the bottom. Purchases and the
 * banner messages come from the GL thread.
 */
public class MainActivity extends TripleActivity {

	public static boolean IsBannerVisible = false;
	/**
	 * The social session flags, read in the coin shop.
	 */
	public static boolean ISSESIONACTIVE = false, WANTSHAREFB = false;

	private Banner banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new Game("PocketPony2", this, new Interstitial(), 1280, 800), new AndroidApplicationConfiguration());
		banner = new Banner(this);
		banner.setVisibility(View.GONE);
		addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		ISSESIONACTIVE = SocialSession.IsActive();
		// Replaces libGDX's handler (set by initialize) with one that also takes Game.SHOW_BANNER
		// and Game.HIDE_BANNER; posted runnables still run.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == Game.SHOW_BANNER) IsBannerVisible = true;
				if (msg.what == Game.HIDE_BANNER) IsBannerVisible = false;
				banner.setVisibility(IsBannerVisible ? View.VISIBLE : View.GONE);
			}
		};
	}

	/**
	 * Buys "remove ads". Game.HideBanner does nothing once FULL is set, so the banner is hidden here.
	 */
	public void BuyFull() {
		if (Billing.Buy("full")) {
			Game.FULL = true;
			Game.SaveBoolean("FULL", true);
			handler.sendEmptyMessage(Game.HIDE_BANNER);
		}
	}

	public void BuyCoins(int coins) {
		if (Billing.Buy("coins" + coins)) {
			Game.COINS += coins;
			Game.SaveCoins();
		}
	}

	/**
	 * Whether the partner app is installed; the manifest declares it in queries so it is visible.
	 */
	public boolean IsZombieInstalled() {
		try {
			getPackageManager().getPackageInfo("com.exoticavg.Blockyland", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
