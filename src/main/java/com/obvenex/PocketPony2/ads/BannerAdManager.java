/*
 * Cycles the banner on a static timer once startAd has run. Whenever the timer is off, it starts a
 * 6*60 showing phase if the banner is hidden, or a 3*60 hidden phase if the banner is visible.
 * During the showing phase it repeats ShowBanner every 5 units of timer time.
 */
package com.obvenex.PocketPony2.ads;

import com.obvenex.PocketPony2.Game;
import com.obvenex.PocketPony2.MainActivity;
import com.obvenex.PocketPony2.timers.LimitedTimer;

public class BannerAdManager {

    private static LimitedTimer timer = new LimitedTimer();
    private static boolean started = false;
    private static boolean onPause = true;
    private static float reloadTime;
    private static float reloadTimeInterval;

    public static void startAd() {
        started = true;
    }

    public static void updateTimer(float deltaTime, Game game) {
        if (!started) return;

        if (!timer.isTimerOn()) {
            if (!MainActivity.IsBannerVisible) {
                timer.start(6 * 60);
                onPause = false;
                reloadTimeInterval = 5;
                reloadTime = reloadTimeInterval;
                game.ShowBanner();
            } else {
                timer.start(3 * 60);
                onPause = true;
                game.HideBanner();
            }
        } else if (!onPause && (timer.getTime() >= reloadTime)) {
            game.ShowBanner();
            reloadTime += reloadTimeInterval;
        }

        timer.update(deltaTime);
    }
}
