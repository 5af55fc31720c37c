package top.zibin.luban;

/**
 * Stand-in for the outside compression library's filter: false leaves the file as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
