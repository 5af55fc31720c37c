package app.ui.adapters;

import static android.os.Looper.getMainLooper;
import static com.obdara.app.TestSupport.context;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.google.gson.Gson;
import com.obdara.app.activity.MainActivity;
import com.obdara.app.ke.R;
import com.obdara.app.modes.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

import app.update.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeSectionAdapterTest {
    private static final String[] TYPES = ("banner gongge img4 img3left img3right piclistimgright_subleft"
            + " piclistimgright_subright titleimg1 goodslistimgleft_subleft goodslistimgleft_subright titleimg2"
            + " titleimg3 imgrow goodslistimgup_subleft goodslistimgup_subright twotext piclistimgleft_subright other")
            .split(" ");
    private final List<MainData> data = new ArrayList<>();
    private final List<MainItem> clicked = new ArrayList<>();
    private RecyclerView rv;
    private int w;
    private String file;

    private MainData sec(String type, int n, int radius) {
        String items = "";
        for (int i = 0; i < n; i++) {
            items += (i > 0 ? "," : "") + "{'title':'t" + i + "','titlecolor':'#123456','titlesize':" + (10 + i)
                    + ",'imgurl':'" + file + "','img':'" + file + "'}";
        }
        return new Gson().fromJson("{'type':'" + type + "','num':3,'height':50,'radius':" + radius
                + ",'title':'T','titlecolor':'#123456','titlesize':20,'subtitle':'S','subtitlecolor':'#123456',"
                + "'subtitlesize':14,'list':[" + items + "]}", MainData.class);
    }

    @Before
    public void setUp() throws Exception {
        file = new File(context().getCacheDir(), "i.png").getPath();
        new FileOutputStream(file).close();
        PrefsUtils.put(context(), "installStatus", 0);
        for (String t : TYPES) {
            data.add(sec(t, 4, 1));
        }
        data.add(sec("imgrow", 2, 0));
        data.add(sec("titleimg1", 0, 1));
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.setContentView(R.layout.fragment_doc);
        rv = a.findViewById(R.id.rv_doc);
        rv.getLayoutParams().height = 100000;
        rv.setLayoutManager(new LinearLayoutManager(a));
        HomeSectionAdapter adapter = new HomeSectionAdapter(a, data, clicked::add);
        rv.setAdapter(adapter);
        adapter.refresh(data);
        shadowOf(getMainLooper()).idle();
        w = a.getResources().getDisplayMetrics().widthPixels;
    }

    private View v(int p) {
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    private MainItem item(int s, int i) {
        return data.get(s).getList().get(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText() + "";
    }

    @Test
    public void showsEverySectionAndReportsTaps() {
        assertEquals(data.size(), rv.getChildCount());
        View banner = v(0).findViewById(R.id.banner_view);
        assertEquals(50, banner.getHeight());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        banner.performClick();
        View cell = ((ViewGroup) v(1).findViewById(R.id.recyclerView)).getChildAt(1);
        assertEquals("t1", text(cell, R.id.classTxt));
        cell.performClick();
        View row = ((ViewGroup) v(17).findViewById(R.id.rv_doc)).getChildAt(2);
        TextView title = row.findViewById(R.id.textView);
        assertEquals("t2", title.getText() + "");
        assertEquals(12f, title.getTextSize(), 0);
        assertEquals(0xff123456, title.getCurrentTextColor());
        row.performClick();
        assertEquals("T", text(v(10), R.id.title1));
        assertEquals("S", text(v(10), R.id.title2));
        v(10).findViewById(R.id.imageView2).performClick();
        assertEquals(List.of(item(0, 1), item(1, 1), item(17, 2), item(10, 1)), clicked);
        assertEquals("T", text(v(19), R.id.title1));
        assertEquals(-2, v(19).findViewById(R.id.imageView1).getLayoutParams().height);
    }

    @Test
    public void typesPickTheirRows() {
        for (int p : new int[]{1, 13, 14}) {
            RecyclerView g = v(p).findViewById(p == 1 ? R.id.recyclerView : R.id.rv_doc);
            assertEquals(p == 1 ? 3 : 2, ((GridLayoutManager) g.getLayoutManager()).getSpanCount());
            assertNotNull(g.getChildAt(3).findViewById(R.id.classImg));
        }
        String shapes = "";
        for (int p : new int[]{5, 6, 8, 9, 15, 16, 17}) {
            RecyclerView l = v(p).findViewById(R.id.rv_doc);
            assertSame(LinearLayoutManager.class, l.getLayoutManager().getClass());
            ViewGroup r = (ViewGroup) l.getChildAt(3);
            shapes += r.findViewById(R.id.imageView) == null ? "T" : r.getChildAt(0) instanceof ImageView ? "L" : "R";
        }
        assertEquals("RRLLTLL", shapes);
        for (int p : new int[]{12, 18}) {
            RecyclerView g = v(p).findViewById(R.id.rv_doc);
            assertEquals(p == 12 ? 4 : 2, ((GridLayoutManager) g.getLayoutManager()).getSpanCount());
            View cell = g.getChildAt(1);
            assertEquals(p == 12, cell instanceof ViewGroup);
            assertEquals(50, cell.findViewById(R.id.imageView).getHeight());
        }
    }

    @Test
    public void mosaicsFillTheirSlotsInOrder() {
        int[] slots = {R.id.textView1, R.id.textView3, R.id.textView2, R.id.textView4};
        for (int i = 0; i < 4; i++) {
            assertEquals("t" + i, text(v(2), slots[i]));
        }
        v(2).findViewById(R.id.imageView3).performClick();
        assertEquals(List.of(item(2, 1)), clicked);
        int[][] sizes = {{2, R.id.imageView1, w / 4}, {3, R.id.imageView3, w / 2}, {3, R.id.imageView1, w / 4},
                {4, R.id.imageView1, w / 2}, {4, R.id.imageView3, w / 4}};
        for (int[] s : sizes) {
            View image = v(s[0]).findViewById(s[1]);
            assertEquals(w / 2, image.getWidth());
            assertEquals(s[2], image.getHeight());
        }
    }

    @Test
    public void titleImagesFillOneTwoOrThreeSlots() {
        int[] rows = {7, 10, 11};
        int[] heights = {w / 2 - 20, w / 2 - 30, w / 3 - 40};
        int[] images = {R.id.imageView1, R.id.imageView2, R.id.imageView3};
        for (int k = 0; k < 3; k++) {
            for (int j = 0; j < 3; j++) {
                View image = v(rows[k]).findViewById(images[j]);
                assertEquals(j <= k, image.getVisibility() == View.VISIBLE);
                assertEquals(j <= k ? heights[k] : 0, image.getHeight());
            }
        }
        v(11).findViewById(R.id.imageView3).performClick();
        assertEquals(List.of(item(11, 2)), clicked);
    }
}
