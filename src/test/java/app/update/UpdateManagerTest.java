package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obdara.app.TestSupport;
import com.obdara.app.activity.MainActivity;
import com.obdara.app.ke.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private final Context context = TestSupport.context();
    private final File apk = new File(context.getExternalCacheDir(), "update.apk");
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private MainActivity start(final String release) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/api/update")) {
                    return new MockResponse().setBody(release.replace("FILES/", server.url("/files/").toString()));
                }
                return new MockResponse().setBody(path.startsWith("/files/") ? "content of " + path : "{\"code\":\"200\"}");
            }
        });
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String release(int version, String force, String extra) {
        return "{\"code\":\"200\",\"msg\":\"news\",\"datas\":{\"open\":\"0\",\"v_no\":" + version
                + ",\"force\":\"" + force + "\",\"path\":\"FILES/app.apk\"}" + extra + "}";
    }

    private static Dialog awaitDialog() {
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        return ShadowDialog.getLatestDialog();
    }

    private void setArchivePackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), info);
    }

    @Test
    public void startAsksTheServerAndOffersTheNewerRelease() throws Exception {
        start(release(2, "2", ""));
        assertEquals("news", ((TextView) awaitDialog().findViewById(R.id.update_msg)).getText().toString());
        String path = server.takeRequest().getPath();
        assertTrue(path, path.startsWith("/api/update?appid=1&appkey=local&versioncode=1&version=1.0"));
    }

    @Test
    public void forcedUpdateCannotBeDeclined() {
        start(release(2, "1", ""));
        Dialog dialog = awaitDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.update_cancel).getVisibility());
    }

    @Test
    public void errorAnswerShowsErrorDialogWhoseButtonClosesTheApp() {
        MainActivity activity = start("{\"code\":\"500\",\"msg\":\"closed\",\"datas\":{\"force\":\"1\",\"close\":1,\"title\":\"T\"}}");
        Dialog dialog = awaitDialog();
        assertEquals("closed", ((TextView) dialog.findViewById(R.id.error_msg)).getText().toString());
        dialog.findViewById(R.id.error_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upToDateAppDropsStaleApkAndFetchesInjections() throws Exception {
        Files.write(apk.toPath(), new byte[]{1});
        start(release(1, "2", ",\"inject\":{\"cssopen\":\"1\",\"cssurl\":\"FILES/a.css\",\"cssno\":\"7\",\"jsopen\":\"1\",\"jsurl\":\"FILES/a.js\",\"jsno\":\"8\"}"));
        File css = new File(context.getExternalCacheDir(), "mycss.css");
        assertTrue(TestSupport.idleUntil(() -> !"".equals(PrefsUtils.get(context, "downloadjspath", ""))
                && !"".equals(PrefsUtils.get(context, "downloadcsspath", ""))));
        assertEquals("content of /files/a.css", new String(Files.readAllBytes(css.toPath())));
        assertEquals(css.getAbsolutePath(), PrefsUtils.get(context, "downloadcsspath", ""));
        assertEquals(1, PrefsUtils.get(context, "InjectCssOpen", 0));
        assertEquals(1, PrefsUtils.get(context, "InjectJsOpen", 0));
        assertEquals("7", PrefsUtils.get(context, "cssCode", ""));
        assertFalse(apk.exists());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void openBottomMenuIsStoredAndItsConfigDownloadedWithoutPrompt() throws Exception {
        start("{\"code\":\"200\",\"datas\":{\"open\":\"1\",\"v_no\":2,\"is_bottom_menu\":1,\"opencon\":\"FILES/menu\"}}");
        File config = new File(context.getExternalCacheDir(), "layout_Config.xml");
        assertTrue(TestSupport.idleUntil(() -> config.length() == "content of /files/menu".length()));
        assertTrue(((String) PrefsUtils.get(context, "bottom_json", "")).contains("\"is_bottom_menu\":1"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadWithProgressNotifiesThenInstallsOnlyThisAppsPackage() {
        MainActivity activity = start(release(2, "2", ""));
        setArchivePackage(context.getPackageName());
        awaitDialog().findViewById(R.id.update_sure).performClick();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());
        assertTrue(TestSupport.idleUntil(() -> shadowOf(TestSupport.application()).peekNextStartedActivity() != null));
        Intent install = shadowOf(TestSupport.application()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(0, shadowOf(notifications).size());

        setArchivePackage("org.other.app");
        PrefsUtils.remove(context, "updateVersionCode");
        new UpdateManager(activity).downloadWithNotification(server.url("/files/app.apk").toString(), "2");
        assertTrue(TestSupport.idleUntil(() -> "2".equals(PrefsUtils.get(context, "updateVersionCode", ""))
                && shadowOf(notifications).size() == 0));
        assertFalse(apk.exists());
        assertNull(shadowOf(TestSupport.application()).getNextStartedActivity());
    }

    @Test
    public void quietDownloadAsksForStoragePermissionFirstThenOffersTheInstall() {
        PrefsUtils.put(context, "installStatus", 1);
        start(release(2, "", ""));
        awaitDialog();
        assertEquals("1", PrefsUtils.get(context, "permission_storage_key", ""));
        ShadowDialog.reset();
        start(release(2, "", ""));
        assertTrue(awaitDialog() instanceof AlertDialog);

        shadowOf(TestSupport.application()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        start(release(2, "", ""));
        assertTrue(TestSupport.idleUntil(() -> "2".equals(PrefsUtils.get(context, "updateVersionCode", ""))));
        ShadowDialog.reset();
        start(release(2, "", ""));
        assertEquals("news", ((TextView) awaitDialog().findViewById(R.id.update_msg)).getText().toString());
    }

    @Test
    public void unreachableServerLeavesTheAppRunning() throws Exception {
        server.shutdown();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
