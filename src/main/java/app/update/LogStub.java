package app.update;

// 空的日志方法
public class LogStub {
    public static void logInfo(String msg) {
    }

    public static void logWarning(String msg) {
    }

    public static void logError(String msg) {
    }
    public static void logEvent(String eventName, String params) {
    }
}
