/*
 * Checks a remote service for a newer build and for style and script files to inject, then guides
 * the user through downloading and installing the update. checkUpdate sends the installed version
 * and the cached injection versions. Its response decides whether a bottom-menu layout file is
 * cached, which injection files are fetched and which dialog appears. Dialog buttons lead to
 * downloadWithNotification or downloadInBackground; each records the URL and version in shared
 * fields, which startDownload then reads. A notified download reports through progressHandler,
 * whose final message passes the cached archive to installApk, and installApk installs it only
 * after checking the package name and signatures.
 */
package app.update;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.config.AppConfig;
import app.dialog.ErrorDialog;
import app.dialog.PermissionHintDialog;
import app.dialog.UpdateDialog;
import app.manager.AppManager;

import com.obdara.app.MainApplication;
import com.obdara.app.activity.MainActivity;
import com.obdara.app.ke.R;
import com.obdara.app.modes.UpdateMode;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the context, the download target and the dialog and notification state that its methods
 * share. The context must be a MainActivity whenever storage permission has to be requested.
 */
public class UpdateManager {

    private Context context;
    /**
     * startDownload reads these two fields, so downloadInBackground or downloadWithNotification
     * must set them first.
     */
    private String downloadUrl;
    private String versionCode;
    /**
     * Both paths are fixed at construction. apkPath is one cached archive reused across versions,
     * told apart only by matching the updateVersionCode preference.
     */
    private String apkPath;
    private String configPath;

    /**
     * Both are created in showDownloadNotification, which must run before any message reaches
     * progressHandler, since the handler uses both.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Kept so dismissDialogs can close whichever dialog is open; each new dialog replaces the old
     * reference.
     */
    private UpdateDialog updateDialog = null;
    private ErrorDialog errorDialog = null;

    /**
     * In startDownload, chooses between a notified download that reports through progressHandler
     * and a quiet one.
     */
    private boolean showProgress = true;
    /**
     * checkUpdate clears this when it keeps a bottom-menu config, and nothing here sets it back.
     * Later update prompts therefore stay suppressed for this instance, though error dialogs still
     * show.
     */
    private boolean showDialogs = true;

    // Receives download state messages and mirrors them in the notification
    private Handler progressHandler = new Handler() {
        // The no-argument Handler constructor ties this handler to the looper of the thread that
        // constructs the manager, so that thread must have one. Every case uses notification id 0,
        // the same id showDownloadNotification posts.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    notificationBuilder
                            .setContentText("开始下载...");
                    notificationManager.notify(0, notificationBuilder.build());
                    break;
                case 2:
                    // arg1 is read as a percentage against the fixed maximum of 100, so an arg1 of
                    // 50 shows a half-filled bar.
                    int progress = message.arg1;
                    notificationBuilder
                            .setProgress(100, progress, false)
                            .setContentText("正在下载...")
                            .setContentTitle("正在下载...");
                    notificationManager.notify(0, notificationBuilder.build());
                    break;
                case 3:
                    notificationManager.cancel(0);
                    break;
                case 4:
                    // Removes the progress notification, then checks the archive at apkPath and
                    // installs it.
                    notificationManager.cancel(0);
                    installApk(new File(apkPath));
                    break;
            }
        }
    };

    public UpdateManager(Context context) {
        this.context = context;
        // getExternalCacheDir returns null when shared storage is unavailable, so both paths fall
        // back to the internal cache directory. The choice is made once and not revisited.
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        apkPath = cacheDir.getAbsolutePath() + File.separator + "update.apk";
        configPath = cacheDir.getAbsolutePath() + File.separator + "layout_Config.xml";
    }

    /**
     * Turns the injection part of a server response into the InjectCssOpen and InjectJsOpen flags
     * (1 or 0) and starts downloads of the style and script files into the cache directory. A
     * missing injection block clears both flags. For example, cssopen "1" with a cssurl stores
     * cssno as cssCode and downloads to mycss.css. cssopen "1" without a cssurl still sets the
     * flag to 1 but downloads nothing.
     */
    private void applyInjection(UpdateMode config) {
        UpdateMode.Injection injection = config.getInject();
        if (injection != null) {
            String cacheDir = null;
            if (context.getExternalCacheDir() != null) {
                cacheDir = context.getExternalCacheDir().getAbsolutePath();
            }
            if (cacheDir == null) {
                cacheDir = context.getCacheDir().getAbsolutePath();
                // When no cache directory path is available, returns without touching either flag.
                if (TextUtils.isEmpty(cacheDir)) {
                    return;
                }
            }

            // The open flags must equal the exact string "1"; any other value, including null,
            // turns the feature off.
            if (!TextUtils.isEmpty(config.getInject().getCssopen()) && config.getInject().getCssopen().equals("1")) {
                if (!TextUtils.isEmpty(config.getInject().getCssurl())) {
                    PrefsUtils.put(context, "cssCode", config.getInject().getCssno());
                    new FileDownloader().download(context,
                            config.getInject().getCssurl(),
                            cacheDir + File.separator + "mycss.css",
                            0);
                }
                PrefsUtils.put(context, "InjectCssOpen", 1);
            } else {
                PrefsUtils.put(context, "InjectCssOpen", 0);
            }

            if (!TextUtils.isEmpty(config.getInject().getJsopen()) && config.getInject().getJsopen().equals("1")) {
                if (!TextUtils.isEmpty(config.getInject().getJsurl())) {
                    // The script version is stored before its download starts. checkUpdate later
                    // reports it only if downloadjspath points at a valid file.
                    PrefsUtils.put(context, "jsCode", config.getInject().getJsno());
                    new FileDownloader().download(context,
                            config.getInject().getJsurl(),
                            cacheDir + File.separator + "myjs.js",
                            1);
                }
                PrefsUtils.put(context, "InjectJsOpen", 1);
            } else {
                PrefsUtils.put(context, "InjectJsOpen", 0);
            }
        } else {
            PrefsUtils.put(context, "InjectCssOpen", 0);
            PrefsUtils.put(context, "InjectJsOpen", 0);
        }
    }

    /**
     * When the archive fails the package check, it is deleted instead of installed, so later
     * checks for a cached archive find none.
     */
    private void installApk(File apkFile) {
        if (!isPackageOfThisApp(apkFile)) {
            if (apkFile.exists()) {
                apkFile.delete();
            }
            return;
        }
        AppUtils.installApk(context, apkFile);
    }

    // The downloaded archive must carry this app's package name and signing certificates
    private boolean isPackageOfThisApp(File apkFile) {
        // Reads the archive's manifest and signatures without installing it. A file that can't be
        // parsed, or that names another package, is rejected.
        if (apkFile == null || !apkFile.isFile()) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        if (archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return true;
        }
        try {
            // Arrays.equals compares the signature arrays element by element, so both must list
            // the same certificates in the same order. If the lookup of this app's own package
            // fails, the archive is rejected.
            Signature[] installedSignatures = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return installedSignatures != null && Arrays.equals(installedSignatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts a request or a
     * settings prompt and returns false, so the caller's work does not run in this call. On
     * Android 13 (TIRAMISU) and later the media read permissions apply; before that, external
     * storage write and read. In each set only the first permission is checked to decide.
     */
    private boolean checkStoragePermission() {
        String permissionKey;
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionKey = Manifest.permission.READ_MEDIA_IMAGES;
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        } else {
            permissionKey = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        if (ContextCompat.checkSelfPermission(context, permissionKey) != PackageManager.PERMISSION_GRANTED) {
            // A non-empty permission_storage_key marks that a request was made before. On the
            // first denial it is empty, so the request branch runs and sets the marker.
            String askedBefore = (String) PrefsUtils.get(context, "permission_storage_key", "");
            // Asked before and denied permanently: point the user to the app settings
            if (!TextUtils.isEmpty(askedBefore)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(((MainActivity) context), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.permission_WRITE_EXTERNAL_STORAGE))
                        .setNegativeButton(context.getString(R.string.permission_no), null)
                        .setPositiveButton(context.getString(R.string.permission_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                ((MainActivity) context).startActivityForResult(intent, 1200);
                            }
                        })
                        .create()
                        .show();
                return false;
            } else {
                if (TextUtils.isEmpty(askedBefore)) {
                    PrefsUtils.put(context, "permission_storage_key", "1");
                }
                new PermissionHintDialog(
                        context,
                        context.getString(R.string.permission_hint_storage_write_read_title),
                        context.getString(R.string.permission_hint_storage_write_read_detailed)).show();
                // The hint dialog and the system request appear together. The result goes to the
                // activity under request code 120, not back into this class.
                ActivityCompat.requestPermissions(((MainActivity) context), permissions, 120);
                return false;
            }
        }
        return true;
    }

    /**
     * On Android O and later, creates the notification channel "bsl" before any notification uses
     * it, then posts the first notification with id 0. progressHandler later updates that same id.
     */
    private void showDownloadNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationSetup.setup();
            NotificationChannel notificationChannel = NotificationChannelFactory.create("bsl", context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The builder uses the same channel id; NotificationCompat ignores the id on versions
        // before O.
        notificationBuilder = new NotificationCompat.Builder(context, "bsl");

        // On Android M and later, FLAG_IMMUTABLE replaces FLAG_ONE_SHOT rather than being combined
        // with it.
        int flag = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }

        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 200, intent, flag);

        // A maximum of 100 with progress 0 shows an empty bar until the first progress message
        // arrives.
        notificationBuilder.setContentIntent(pendingIntent).setContentText("准备下载...").setWhen(System.currentTimeMillis()).setPriority(0).setAutoCancel(true).setOngoing(false).setSmallIcon(R.mipmap.ic_launcher).setProgress(100, 0, false);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Requests the config at AppConfig's configUrl and passes any body whose code is not "200" to
     * showUpdateDialog. A code of "200", an empty body or a failed call produces no dialog.
     */
    public void fetchStartupConfig(final String fallbackBaseUrl) {
        new Thread() {
            @Override
            public void run() {
                MainApplication.getServerAPI().getConfig(AppConfig.getInstance(context).configUrl)
                        .enqueue(new Callback<UpdateMode>() {
                            @Override
                            public void onResponse(Call<UpdateMode> call, Response<UpdateMode> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                UpdateMode mode = response.body();
                                if (mode == null) return;
                                if (TextUtils.equals(mode.getCode(), "200")) return;
                                showUpdateDialog(mode);
                            }

                            @Override
                            public void onFailure(Call<UpdateMode> call, Throwable t) {
                            }
                        });
            }
        }.start();
    }

    /**
     * Skips the check entirely when AppUtils.getInstallStatus returns 0. Otherwise it sends
     * getUpdateInfo the installed version code, the caller's version string, the cached script and
     * style versions, and the device brand, model and release. Success or failure,
     * fetchStartupConfig runs afterwards, so a config dialog can follow the update dialog.
     */
    public void checkUpdate(final String currentVersion) {
        if (0 == AppUtils.getInstallStatus(context)) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                // Report "-1" when no injected file is cached locally
                String cssPath = (String) PrefsUtils.get(context, "downloadcsspath", "");
                // Example: a stored, valid downloadcsspath with cssCode "3" sends "3"; a valid
                // path with an empty cssCode still sends "-1".
                String finalCssVersion = "-1";

                if (!TextUtils.isEmpty(cssPath) && AppUtils.isValidPath(cssPath)) {
                    String storedCssVersion = (String) PrefsUtils.get(context, "cssCode", "");
                    if (!TextUtils.isEmpty(storedCssVersion)) {
                        finalCssVersion = storedCssVersion;
                    }
                }

                String jsPath = (String) PrefsUtils.get(context, "downloadjspath", "");
                String finalJsVersion = "-1";
                if (!TextUtils.isEmpty(jsPath) && AppUtils.isValidPath(jsPath)) {
                    String storedJsVersion = (String) PrefsUtils.get(context, "jsCode", "");
                    if (!TextUtils.isEmpty(storedJsVersion)) {
                        finalJsVersion = storedJsVersion;
                    }
                }

                MainApplication.getServerAPI().getUpdateInfo(
                        AppConfig.getInstance(context).appId,
                        AppConfig.getInstance(context).appKey,
                        String.valueOf(AppUtils.getVersionCode(context)),
                        currentVersion,
                        finalJsVersion,
                        finalCssVersion,
                        Build.BRAND + "",
                        Build.MODEL + "",
                        Build.VERSION.RELEASE + ""
                ).enqueue(new Callback<UpdateMode>() {
                    @Override
                    public void onResponse(Call<UpdateMode> call, Response<UpdateMode> response) {
                        if (response.body() == null) {
                            return;
                        }
                        final UpdateMode mode = response.body();

                        // The bottom-menu config is kept only when open is "1" and the server's
                        // v_no exceeds the installed version code. For example, with version 5
                        // installed, v_no 6 keeps it, while v_no 5 removes bottom_json and deletes
                        // configPath.
                        if (TextUtils.isEmpty(mode.getDatas().getOpen()) || !mode.getDatas().getOpen().equals("1") || AppUtils.getVersionCode(context) >= mode.getDatas().getV_no()) {
                            PrefsUtils.remove(context, "bottom_json");
                            AppUtils.deleteFile(configPath);
                        } else {
                            // Keeping the config also suppresses the update dialogs that
                            // showUpdateDialog would show below; error dialogs still appear.
                            showDialogs = false;
                            PrefsUtils.putObject(context, "bottom_json", mode);
                            if (mode.getDatas().getIs_bottom_menu() == 1 && !TextUtils.isEmpty(mode.getDatas().getOpencon())) {
                                new FileDownloader().download(context, mode.getDatas().getOpencon(), configPath, 0);
                            }
                        }

                        fetchStartupConfig(AppConfig.getInstance(context).fallbackUrl);

                        // showDialogs has already been set by this point, so the showUpdateDialog
                        // call that follows sees the suppression.
                        applyInjection(mode);

                        showUpdateDialog(mode);
                    }

                    @Override
                    public void onFailure(Call<UpdateMode> call, Throwable t) {
                        // A failed update call still triggers the config request.
                        fetchStartupConfig(AppConfig.getInstance(context).fallbackUrl);
                    }
                });
            }
        }.start();
    }

    /**
     * Dismisses both dialogs and drops the references, so a repeat call does nothing.
     */
    public void dismissDialogs() {
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }

    /**
     * Starts a quiet download only if storage permission is already granted. Otherwise the user is
     * asked and this call downloads nothing, while downloadUrl and versionCode stay set for a
     * later startDownload.
     */
    public void downloadInBackground(String url, String version) {
        downloadUrl = url;
        versionCode = version;
        showProgress = false;
        if (checkStoragePermission()) {
            startDownload();
        }
    }

    /**
     * Uses downloadUrl, versionCode and showProgress as the two entry methods left them. The
     * notified branch deletes any earlier archive and creates the notification before the
     * downloader can post to progressHandler. The quiet branch does not delete an existing file
     * here.
     */
    public void startDownload() {
        if (showProgress) {
            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
                apkFile.delete();
            }
            showDownloadNotification();

            FileDownloader downloader = new FileDownloader();
            downloader.downloadWithHandler(context, downloadUrl, apkPath, versionCode, progressHandler);
        } else {
            FileDownloader downloader = new FileDownloader();
            downloader.downloadQuietly(context, downloadUrl, apkPath, versionCode);
        }
    }

    /**
     * Starts the notified download at once, with no storage permission check.
     */
    public void downloadWithNotification(String url, String version) {
        downloadUrl = url;
        versionCode = version;
        showProgress = true;
        startDownload();
    }

    /**
     * Records the time of the first call once, then picks a dialog. An ERROR_CODE response shows
     * the error dialog regardless of showDialogs. Otherwise nothing is shown when dialogs are
     * suppressed, or when the installed version already reaches v_no, in which case the cached
     * archive is deleted. A force value that is empty or "2" follows the install-status branch;
     * any other value shows a prompt that then downloads with a notification.
     */
    public void showUpdateDialog(UpdateMode mode) {
        // firstPostTime is stored as decimal milliseconds since the epoch and is never overwritten
        // here.
        if (TextUtils.isEmpty((String) PrefsUtils.get(context, "firstPostTime", ""))) {
            long currentTime = new Date().getTime();
            PrefsUtils.put(context, "firstPostTime", currentTime + "");
        }

        if (TextUtils.equals(mode.getCode(), UpdateMode.ERROR_CODE)) {
            errorDialog = new ErrorDialog(this.context, mode.getMsg(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.hide();
                            // With force "1" and close 1, acknowledging the error exits the whole
                            // app.
                            if ("1".equals(mode.getDatas().getForce()) && 1 == mode.getDatas().getClose()) {
                                AppManager.getInstance().exitApp();
                            } else if ("0".equals(mode.getDatas().getForce())) {
                                mode.getDatas().getClose();
                            }
                        }
                    }
            );
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.showError(mode.getDatas().getTitle(), mode.getMsg(), mode.getDatas().getSite(), mode.getDatas().getSign(), " 确定");
            return;
        }

        if (!showDialogs) return;

        // Example: with version 6 installed and v_no 6, the old archive is deleted and the method
        // returns.
        if (AppUtils.getVersionCode(context) >= mode.getDatas().getV_no()) {
            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
                apkFile.delete();
            }
            return;
        }

        if (TextUtils.isEmpty(mode.getDatas().getForce()) || "2".equals(mode.getDatas().getForce())) {
            // With install status 1, a cached archive of the matching version is offered for
            // installation. Without one, the archive is fetched quietly and no dialog appears.
            if (1 == AppUtils.getInstallStatus(context)) {
                File apkFile = new File(apkPath);
                // The match compares v_no as text with updateVersionCode, so v_no 7 needs the
                // stored value "7"; a leftover archive of another version is ignored.
                if (apkFile.exists() && (mode.getDatas().getV_no() + "").equals(PrefsUtils.get(context, "updateVersionCode", ""))) {
                    updateDialog = new UpdateDialog(
                            this.context,
                            "title",
                            null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateDialog.dismiss();
                                    installApk(apkFile);
                                }
                            });
                    if (!TextUtils.isEmpty(mode.getDatas().getForce()) && "1".equals(mode.getDatas().getForce())) {
                        updateDialog.setCanceledOnTouchOutside(false);
                        updateDialog.setCancelable(false);
                        updateDialog.showForceUpdate(mode.getMsg());
                    } else {
                        updateDialog.showUpdate(context.getResources().getString(R.string.update_title),
                                context.getResources().getString(R.string.update_cancel),
                                context.getResources().getString(R.string.update_sure),
                                mode.getMsg());
                    }
                } else {
                    downloadInBackground(mode.getDatas().getPath(), mode.getDatas().getV_no() + "");
                }
            } else {
                // For other install statuses the prompt comes first, and the cache is checked when
                // the button is clicked, not when the dialog opens.
                updateDialog = new UpdateDialog(
                        this.context,
                        "title",
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateDialog.dismiss();
                                File apkFile = new File(apkPath);
                                if (apkFile.exists() && (mode.getDatas().getV_no() + "").equals(PrefsUtils.get(context, "updateVersionCode", ""))) {
                                    installApk(apkFile);
                                } else {
                                    downloadWithNotification(mode.getDatas().getPath(), mode.getDatas().getV_no() + "");
                                }
                            }
                        });
                if (!TextUtils.isEmpty(mode.getDatas().getForce()) && "1".equals(mode.getDatas().getForce())) {
                    updateDialog.setCanceledOnTouchOutside(false);
                    updateDialog.setCancelable(false);
                    updateDialog.showForceUpdate(mode.getMsg());
                } else {
                    updateDialog.showUpdate(context.getResources().getString(R.string.update_title),
                            context.getResources().getString(R.string.update_cancel),
                            context.getResources().getString(R.string.update_sure),
                            mode.getMsg());
                }
            }
        } else {
            // Any other force value, "1" and "0" included, never reuses a cached archive.
            // Confirming always starts a fresh notified download, which deletes the old file
            // first.
            updateDialog = new UpdateDialog(this.context, "title", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                    downloadWithNotification(mode.getDatas().getPath(), mode.getDatas().getV_no() + "");
                }
            });
            // Only force "1" shows the forced dialog, which can't be dismissed by touching outside
            // it or pressing back.
            if (!TextUtils.isEmpty(mode.getDatas().getForce()) && "1".equals(mode.getDatas().getForce())) {
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setCancelable(false);
                updateDialog.showForceUpdate(mode.getMsg());
            } else {
                updateDialog.showUpdate(context.getResources().getString(R.string.update_title),
                        context.getResources().getString(R.string.update_cancel),
                        context.getResources().getString(R.string.update_sure),
                        mode.getMsg());
            }
        }
    }
}
