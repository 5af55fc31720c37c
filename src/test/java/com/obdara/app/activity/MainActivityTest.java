package com.obdara.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.obdara.app.TestSupport;
import com.obdara.app.ke.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void startChecksTheServerAndOffersTheNewerRelease() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":\"200\",\"msg\":\"2.0 is out\",\"datas\":{\"open\":\"0\",\"v_no\":2,\"force\":\"2\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\"}"));

        Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2.0 is out", ((TextView) dialog.findViewById(R.id.update_msg)).getText().toString());
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath(), request.getPath().startsWith("/api/update?appid=1&appkey=local&versioncode=1&version=1.0"));
    }
}
