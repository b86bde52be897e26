/*
 * Rate-limits minigame interstitials. startTimer begins an 18-unit cooldown unless one is already
 * running, updateTimer advances it and requests caching whenever nothing is cached, and showAd
 * shows an ad only after the cooldown has ended.
 */
package com.obvenex.PocketPony2.ads;

import com.obvenex.PocketPony2.Game;
import com.obvenex.PocketPony2.timers.LimitedTimer;

public class MiniGamesAdManager {

    public static LimitedTimer adsTimer = new LimitedTimer();

    public static void startTimer() {
        if (!adsTimer.isTimerOn()) adsTimer.start(18);
    }

    public static void updateTimer(float deltaTime, Game game) {
        if (adsTimer.isTimerOn()) adsTimer.update(deltaTime);
        if (!game.IsInterCached()) game.CacheInter();
    }

    public static void showAd(Game game) {
        if (!adsTimer.isTimerOn()) {
            if (game.IsInterCached()) game.ShowInter();
        }
    }
}
