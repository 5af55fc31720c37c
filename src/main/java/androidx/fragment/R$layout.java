/*
 * Holds public static int identifiers for layout resources, one field per name, for other code to
 * read through a class that is never instantiated.
 */
package androidx.fragment;

public final class R$layout {
    /**
     * The private constructor leaves the class as a holder of static fields only.
     */
    private R$layout() {
    }

    public static int custom_dialog = 2131492917;
    public static int notification_action = 2131493035;
    public static int notification_action_tombstone = 2131493036;
    public static int notification_template_custom_big = 2131493037;
    public static int notification_template_icon_group = 2131493038;
    public static int notification_template_part_chronometer = 2131493039;
    public static int notification_template_part_time = 2131493040;
}
