package app.update;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP to a path, in the background, and records in the prefs what it got.
 */
public class FileDownloader {
    /**
     * One client shared by all downloads, so they share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Downloads an injected file; type 0 is the css file and 1 the js file, whose paths
     * UpdateManager.checkUpdate reads back.
     */
    public void download(final Context context, String url, final String path, final int type) {
        // The path is recorded only after a successful save. A failed download leaves the
        // previously stored path in place.
        fetch(url, path, null, new Runnable() {
            @Override
            public void run() {
                // Any type other than 1 is stored as the css path.
                PrefsUtils.put(context, type == 1 ? "downloadjspath" : "downloadcsspath", path);
            }
        });
    }

    /**
     * Downloads the apk and tells the handler: 1 started, 2 progress (percent in arg1),
     * 3 failed, 4 done.
     */
    public void downloadWithHandler(Context context, String url, String path, String versionCode, Handler handler) {
        // Sent before the request is queued, so "started" reaches the handler before any other
        // message.
        handler.sendEmptyMessage(1);
        fetch(url, path, handler, recordVersion(context, versionCode));
    }

    public void downloadQuietly(Context context, String url, String path, String versionCode) {
        fetch(url, path, null, recordVersion(context, versionCode));
    }

    /**
     * Runs only after the apk is fully written, so a stored code always follows a finished
     * download.
     */
    private Runnable recordVersion(final Context context, final String versionCode) {
        return new Runnable() {
            @Override
            public void run() {
                PrefsUtils.put(context, "updateVersionCode", versionCode);
            }
        };
    }

    private void fetch(String url, final String path, final Handler handler, final Runnable onDone) {
        // enqueue runs these callbacks on OkHttp's background threads, and the handler carries
        // progress to its own looper.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Quiet downloads report nothing when they fail.
                if (handler != null) {
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, the HTTP error included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx answer goes through the same cleanup as a network error.
                        throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    save(body, path, handler);
                    // Runs before message 4, so the prefs already hold the new value when the
                    // handler hears "done".
                    onDone.run();
                    if (handler != null) {
                        handler.sendEmptyMessage(4);
                    }
                } catch (IOException e) {
                    // Removes a partly written file. onDone has not run, so no stored path points
                    // to it.
                    new File(path).delete();
                    // Reuses the failure path, so the handler gets 3 exactly once.
                    onFailure(call, e);
                }
            }
        });
    }

    private static void save(ResponseBody body, String path, Handler handler) throws IOException {
        // -1 when the server gives no length; then no progress messages are sent, only start and
        // end.
        long total = body.contentLength();
        long done = 0;
        // -1 so the first chunk always sends a message, even at 0%.
        int percent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Sends only when the whole percent changes, so there are at most 101 progress
                // messages. done * 100 stays a long: with 8192 of 50000 bytes done, 819200 / 50000
                // gives 16%.
                if (handler != null && total > 0 && (int) (done * 100 / total) != percent) {
                    percent = (int) (done * 100 / total);
                    handler.obtainMessage(2, percent, 0).sendToTarget();
                }
            }
        }
    }
}
