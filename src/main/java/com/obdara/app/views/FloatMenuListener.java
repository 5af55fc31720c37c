package com.obdara.app.views;

import com.obdara.app.modes.FloatMenuItem;

/**
 * Implemented by the context that hosts the floating menu, to hear which item was tapped.
 */
public interface FloatMenuListener {
    /**
     * Called once per tap with the item bound at that moment, not the one first bound.
     */
    void menuItemClick(FloatMenuItem item);
}
