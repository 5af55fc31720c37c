package app.update;

import static android.R.attr.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.*;
import android.view.*;
import android.widget.*;

import com.obdara.app.TestSupport;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;

import okhttp3.mockwebserver.*;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    static final int[] S = {state_pressed, state_selected, state_checked, state_enabled};
    final Context c = TestSupport.context();

    static String at(Drawable d) {
        String r = "";
        for (int s : S) {
            d.setState(new int[]{s});
            Drawable x = d.getCurrent();
            r += (x instanceof ColorDrawable ? ((ColorDrawable) x).getColor() : x.getIntrinsicWidth()) + ",";
        }
        return r;
    }

    @Test
    public void jsonGivesTopLevelValuesAsText() {
        assertEquals("{a=x, b=true, l=[1,2], n=12, o={\"k\":1}}", new TreeMap<>(JsonStringParser.parseJsonToMap(
                "{\"a\":\"x\",\"n\":12,\"b\":true,\"o\":{\"k\":1},\"l\":[1,2]}")).toString());
        assertEquals("{a=x, n=12}", new TreeMap<>(JsonStringParser.parseJsonToMap("{\"a\": \"x\", \"n\": 12}")).toString());
        for (String j : new String[]{"", "{}", "[1,2]"}) {
            assertTrue(JsonStringParser.parseJsonToMap(j).isEmpty());
        }
    }

    @Test
    public void keyboardShownAndHiddenPastAQuarterOfTheScreen() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> got = new ArrayList<>();
        KeyboardHeightObserver.attach(a, new KeyboardHeightObserver.KeyboardListener() {
            public void onKeyboardShown(int h) {
                got.add("shown " + h);
            }

            public void onKeyboardHidden(int h) {
                got.add("hidden " + h);
            }
        });
        ViewTreeObserver o = a.getWindow().getDecorView().getViewTreeObserver();
        ShadowDisplay d = shadowOf(a.getWindowManager().getDefaultDisplay());
        o.dispatchOnGlobalLayout();
        for (int h : new int[]{353, 300, 470}) {
            d.setHeight(h);
            o.dispatchOnGlobalLayout();
        }
        d.setWidth(480);
        d.setHeight(300);
        o.dispatchOnGlobalLayout();
        d.setHeight(470);
        o.dispatchOnGlobalLayout();
        assertEquals(Arrays.asList("shown 170", "hidden 170", "hidden 170"), got);
    }

    @Test
    public void listHeightIsItemsPlusDividers() {
        ListView l = new ListView(c);
        l.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        assertFalse(ListViewHeightUtil.fixListViewHeight(l));
        ListAdapter ad = new ArrayAdapter<Integer>(c, 0, Arrays.asList(10, 20)) {
            public View getView(int i, View v, ViewGroup p) {
                v = new View(c);
                v.setMinimumHeight(getItem(i));
                return v;
            }
        };
        l.setAdapter(ad);
        l.setDividerHeight(3);
        assertTrue(ListViewHeightUtil.fixListViewHeight(l));
        assertEquals(36, l.getLayoutParams().height);
        assertFalse(ListViewHeightUtil.setListViewHeight(l, ad, -1));
        assertFalse(ListViewHeightUtil.setListViewHeight(l, ad, 3));
        assertEquals(36, l.getLayoutParams().height);
    }

    @Test
    public void colourAndResourceStatesGiveSelectedWhenPressedSelectedOrChecked() {
        ColorStateList l = StateDrawableFactory.createColorStateList(1, 2);
        String r = "";
        for (int s : S) {
            r += l.getColorForState(new int[]{s}, 0) + ",";
        }
        assertEquals("2,2,2,1,", r);
        assertEquals("2,2,2,1,", at(StateDrawableFactory.createColorStateDrawable(1, 2)));
        assertEquals("32,32,32,16,", at(StateDrawableFactory.createResourceStateList(c, "place", "abc_btn_radio_to_on_mtrl_000")));
    }

    @Test
    public void httpStatesLoadThroughGlide() throws Exception {
        CountDownLatch normal = new CountDownLatch(1);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest q) throws InterruptedException {
                boolean n = q.getPath().equals("/n");
                if (!n) {
                    normal.await(10, TimeUnit.SECONDS);
                }
                try {
                    return new MockResponse().setBody(new Buffer().readFrom(c.getResources().openRawResource(
                            ResourceUtil.getResourceId(c, n ? "place" : "abc_btn_radio_to_on_mtrl_000"))));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        StateListDrawable d = StateDrawableFactory.createResourceStateList(c,
                server.url("/n").toString(), server.url("/s").toString());
        assertEquals(new Rect(0, 0, 30, 30), d.getBounds());
        assertTrue(TestSupport.idleUntil(() -> d.getStateCount() == 1));
        normal.countDown();
        assertTrue(TestSupport.idleUntil(() -> d.getStateCount() == 4));
        assertEquals("32,32,32,16,", at(d));
        server.shutdown();
    }

    @Test
    public void ioExceptionKeepsCauseMessageAndTrace() {
        Exception cause = new IllegalStateException("disk full");
        IOException e = IoExceptionFactory.createIoException("write failed", cause);
        assertSame(cause, e.getCause());
        assertEquals("write failed [disk full]", e.getMessage());
        assertArrayEquals(cause.getStackTrace(), e.getStackTrace());
    }
}
