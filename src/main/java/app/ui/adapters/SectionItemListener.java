package app.ui.adapters;

import com.obdara.app.modes.MainItem;

/**
 * Hears a tap on any item of the home page's sections.
 */
public interface SectionItemListener {
    /**
     * Gets the tapped item itself, not its position, so the listener needs no adapter.
     */
    void onItemClick(MainItem item);
}
