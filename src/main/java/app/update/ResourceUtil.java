package app.update;

import android.content.Context;

/**
 * Finds the app's drawables by their names in res.
 */
public class ResourceUtil {

    /** The drawable's id, or -1 when no drawable has that name. */
    public static int getDrawableId(Context context, String name) {
        int id = getResourceId(context, name);
        // Turns getIdentifier's 0 for "not found" into -1.
        return id == 0 ? -1 : id;
    }

    /** The drawable's id, or 0 when no drawable has that name. */
    public static int getResourceId(Context context, String name) {
        // Looks only among the drawables of this package.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
