package app.update;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obdara.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ServerReporterTest {

    @Test
    public void eachReportReachesTheServerWithItsValues() throws Exception {
        Context context = TestSupport.context();
        System.setProperty("http.agent", "agent/1");
        PrefsUtils.put(context, "userId", "u7");
        PrefsUtils.put(context, "token", "s3cret");
        MockWebServer server = TestSupport.startServer();
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody("{}"));
        }
        ServerReporter reporter = new ServerReporter(context);
        reporter.reportUserAgent("browser1");
        reporter.reportUserToken("push9");
        reporter.reportDeviceAgent("device5");

        Map<String, String> bodies = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            RecordedRequest request = server.takeRequest();
            bodies.put(request.getPath(), request.getBody().readUtf8());
        }
        assertEquals("browserid=browser1&useragent=agent%2F1", bodies.get("/api/useragent"));
        assertEquals("type=android&userid=u7&token=s3cret&status=1&usertoken=push9", bodies.get("/api/usertoken"));
        assertEquals("deviceid=device5&useragent=agent%2F1", bodies.get("/api/deviceagent"));

        server.shutdown();
        reporter.reportUserToken("push10");
        TestSupport.idleFor(1000);
    }
}
