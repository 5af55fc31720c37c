package app.config;

import android.content.Context;

import com.obdara.app.ke.R;

import app.update.PrefsUtils;

/**
 * The app's settings: its server and its keys from res, the signed-in user from the prefs.
 */
public class AppConfig {
    public String serverUrl;
    public String appId;
    public String appKey;
    public String configUrl;
    public String fallbackUrl;
    public String userId;
    public String token;

    /** Read anew on each call, so that the user's id and token are the current ones. */
    public static AppConfig getInstance(Context context) {
        // A new object on each call and nothing is cached, so a caller that keeps it holds a
        // snapshot.
        AppConfig config = new AppConfig();
        config.serverUrl = context.getString(R.string.server_url);
        config.appId = context.getString(R.string.app_id);
        config.appKey = context.getString(R.string.app_key);
        config.configUrl = context.getString(R.string.config_url);
        config.fallbackUrl = context.getString(R.string.fallback_url);
        // An empty default means a signed-out user reads as an empty id and token, not null.
        config.userId = (String) PrefsUtils.get(context, "userId", "");
        config.token = (String) PrefsUtils.get(context, "token", "");
        return config;
    }
}
