package app.update;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class NotificationChannelFactory {

    /**
     * NotificationChannel exists only from API 26, so callers must check the SDK level first.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
