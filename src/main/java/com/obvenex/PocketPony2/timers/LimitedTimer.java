/*
 * Adds a deadline to Timer: update stops the timer once elapsed time reaches the limit and, if
 * looped, restarts it from zero. The helper methods derive progress fractions and the remaining
 * time from that limit.
 */
package com.obvenex.PocketPony2.timers;

public class LimitedTimer extends Timer {

    private float timeLimit;
    private boolean looped;

    public float getTimeLimit() {
        return timeLimit;
    }

    public void start(float timerDeadLine) {
        super.start();
        timeLimit = timerDeadLine;
    }

    public boolean isLooped() {
        return looped;
    }

    public void setLooped(boolean looped) {
        this.looped = looped;
    }

    public float getCompletedPercent() {
        return getTime()/timeLimit;
    }

    public float getRemainingPercent() {
        return getRemainingTime()/timeLimit;
    }

    public float getRemainingTime() {
        return timeLimit-getTime();
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        if (getTime() >= timeLimit) {
            end();
            if (looped) start(timeLimit);
        }
    }

    public String getRemainingTimeMMSS() {
        // The +1 rounds partial seconds up: 3699.5 remaining becomes 3700, and because minutes
        // wrap each hour this prints "01:40".
        int totalSecs = (int) getRemainingTime() + 1;
        int minutes = (totalSecs % 3600) / 60;
        int seconds = totalSecs % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
