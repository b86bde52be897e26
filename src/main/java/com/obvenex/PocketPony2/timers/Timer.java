/*
 * Accumulates elapsed time while running: start resets the count to zero, end freezes it, and
 * update adds deltaTime only while the timer is on.
 */
package com.obvenex.PocketPony2.timers;

public class Timer {

    private float time;
    private boolean timerOn;

    public float getTime() {
        return time;
    }

    public void start() {
        timerOn = true;
        time = 0;
    }

    public void end() {
        timerOn = false;
    }

    public boolean isTimerOn() {
        return timerOn;
    }

    public void update(float deltaTime) {
        if (timerOn) time += deltaTime;
    }
}
