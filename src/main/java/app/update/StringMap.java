package app.update;

import java.util.HashMap;

/**
 * A map keyed by text, as JsonStringParser gives it.
 */
public class StringMap<V> extends HashMap<String, V> {
}
