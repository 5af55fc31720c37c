/*
 * Builds an IOException whose message ends with the cause's message in brackets, and which copies
 * the cause's stack trace and chains the cause.
 */
package app.update;

import java.io.IOException;

public class IoExceptionFactory {
    public static IOException createIoException(String message, Throwable cause) {
        IOException exception = new IOException(message + " [" + cause.getMessage() + "]");
        exception.setStackTrace(cause.getStackTrace());
        exception.initCause(cause);
        return exception;
    }
}
