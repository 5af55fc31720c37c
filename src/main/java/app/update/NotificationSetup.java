package app.update;

/**
 * Called before the update's notification channel is made. Channels need nothing set up
 * beforehand on the versions this app runs on, so there is nothing to do here.
 */
public class NotificationSetup {

    /**
     * Empty, so calling it on any version does nothing.
     */
    public static void setup() {
    }
}
