/*
 * Base for interstitial ad handling that only keeps a shown flag and writes a log line: cacheInter
 * clears the flag, showInter sets it, and interCached always returns false.
 */
package com.obvenex.PocketPony2.ads;

import com.badlogic.gdx.Gdx;

public abstract class Ad {

    private boolean interShowed = true;

    public void cacheInter() {
        //работа с рекламой
        interShowed = false;
        Gdx.app.log("CBInter","was shown");
    }

    public void showInter() {
        //работа с рекламой
        interShowed = true;
        Gdx.app.log("CBInter","was shown");
    }

    public boolean interCached() {
        return false;
    }

    public boolean interShowed() {
        return interShowed;
    }
}
