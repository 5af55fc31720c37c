package com.obdara.app.modes;

public class DJXAdModel {
    /**
     * Defaults are 5 and 2 until the setters override them.
     */
    private int defaultUnlock=5;
    private int lockSet=2;

    public int getDefaultUnlock() {
        return defaultUnlock;
    }

    public int getLockSet() {
        return lockSet;
    }

    public void setDefaultUnlock(int defaultUnlock) {
        this.defaultUnlock = defaultUnlock;
    }

    public void setLockSet(int lockSet) {
        this.lockSet = lockSet;
    }
}
