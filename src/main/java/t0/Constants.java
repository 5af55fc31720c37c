package t0;

/**
 * Holds fixed values only; nothing here is read from prefs or res.
 */
public class Constants {
    /** The kind of client that reports a user's token to the server. */
    public static final String reportType = "android";
}
