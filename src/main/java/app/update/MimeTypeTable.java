package app.update;

/**
 * Data URL headers and the file extension that ImageSaver gives each.
 */
public class MimeTypeTable {
    /**
     * The trailing ';' ends each type, so no header is a prefix of another.
     */
    public static final String[][] entries = {
            {"data:image/jpeg;", ".jpg"},
            {"data:image/png;", ".png"},
            {"data:image/gif;", ".gif"},
            {"data:image/webp;", ".webp"},
            {"data:image/bmp;", ".bmp"},
            {"data:image/x-icon;", ".ico"},
            {"data:image/svg+xml;", ".svg"},
    };
}
