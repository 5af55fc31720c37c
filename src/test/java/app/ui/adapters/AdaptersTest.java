package app.ui.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.obdara.app.TestSupport;
import com.obdara.app.ke.R;
import com.obdara.app.modes.*;
import com.obdara.app.views.FloatMenuListener;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * hdpi fixes the density at 1.5, so 30dp is 45 pixels and 12sp text is 18 pixels at font scale 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class AdaptersTest {
    Context c = TestSupport.context();
    /**
     * Read once; expected sizes are dp or sp times this.
     */
    float d = c.getResources().getDisplayMetrics().density;

    <T> List<T> list(String json, Class<T[]> type) {
        // Gson's fromJson reads leniently, so the JSON can have unquoted keys and single quotes.
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    View row(RecyclerView r, int i) {
        // Measures and lays out on every call so that changed rows rebind. 800 by 4000 pixels
        // leaves room for every row.
        r.measure(800 | View.MeasureSpec.EXACTLY, 4000 | View.MeasureSpec.EXACTLY);
        r.layout(0, 0, 800, 4000);
        // Null when the row is not laid out, which fails the test.
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    RecyclerView rv(RecyclerView.Adapter<?> a) {
        RecyclerView r = new RecyclerView(c);
        r.setLayoutManager(new LinearLayoutManager(c));
        // With no animator, a changed row is rebound in the same holder, so views taken earlier
        // still belong to it.
        r.setItemAnimator(null);
        r.setAdapter(a);
        return r;
    }

    View row(RecyclerView.Adapter<?> a, int i) {
        return row(rv(a), i);
    }

    void text(View row, int id, String s, float sp, int color) {
        TextView t = row.findViewById(id);
        assertEquals(s, t.getText().toString());
        // Pixels are sp times density at font scale 1: 12sp gives 18px here.
        assertEquals(sp * d, t.getTextSize(), 0.01);
        assertEquals(color, t.getCurrentTextColor());
    }

    void size(View row, int id, float w, float h) {
        View v = row.findViewById(id);
        // Rounded like dp2px: 30dp at 1.5 is 45 pixels.
        assertEquals(Math.round(w * d), v.getLayoutParams().width);
        assertEquals(Math.round(h * d), v.getLayoutParams().height);
    }

    @Test
    public void bottomButtonsShowImageBadgeAndTitles() {
        BottomButtonAdapter a = new BottomButtonAdapter(c);
        a.refresh(list("[{width:30,height:20,badge:'7',txt:'Cart',size:12,color:'#ff0000',txt1:'New',size1:9,color1:'#00ff00'},"
                + "{width:10,height:10,txt:'Me',size:14,color:'#0000ff'}]", MemberDecorate1[].class));
        View r0 = row(a, 0), r1 = row(a, 1);
        size(r0, R.id.imageView, 30, 20);
        ImageView img = r0.findViewById(R.id.imageView);
        // No image URL is given, so the placeholder stays.
        assertEquals(R.drawable.place, shadowOf(img.getDrawable()).getCreatedFromResId());
        List<String> drawn = new ArrayList<>();
        // A canvas that only records drawn text. It shows that the badge "7" is drawn over the
        // image.
        img.getForeground().draw(new Canvas() {
            @Override
            public void drawText(String s, float x, float y, Paint p) {
                drawn.add(s);
            }
        });
        assertEquals(List.of("7"), drawn);
        text(r0, R.id.tv_title1, "Cart", 12, 0xffff0000);
        text(r0, R.id.tv_title2, "New", 9, 0xff00ff00);
        // No badge, so no foreground.
        assertNull(((ImageView) r1.findViewById(R.id.imageView)).getForeground());
        text(r1, R.id.tv_title1, "Me", 14, 0xff0000ff);
        // INVISIBLE, not GONE: the missing second title keeps its space.
        assertEquals(View.INVISIBLE, r1.findViewById(R.id.tv_title2).getVisibility());
    }

    /**
     * The adapter reaches its listener through its context, so the host context implements
     * FloatMenuListener.
     */
    static class Host extends ContextWrapper implements FloatMenuListener {
        List<FloatMenuItem> taps = new ArrayList<>();

        Host(Context base) {
            super(base);
        }

        public void menuItemClick(FloatMenuItem item) {
            taps.add(item);
        }
    }

    @Test
    public void floatMenuShowsIconAndTextAndReportsTaps() {
        Host h = new Host(c);
        // The adapter keeps this list, so setting an entry and notifying rebinds that row. "nope"
        // names no drawable.
        List<FloatMenuItem> items = new ArrayList<>(list("[{btnImage:'place',btnText:'Home'},{btnImage:'nope',btnText:'Help'}]", FloatMenuItem[].class));
        FloatMenuItem home = items.get(0), help = items.get(1);
        FloatMenuAdapter a = new FloatMenuAdapter(h, items);
        RecyclerView r = rv(a);
        View r0 = row(r, 0);
        ImageView icon = r0.findViewById(R.id.imageView);
        TextView t = r0.findViewById(R.id.textView);
        assertEquals("Home", t.getText().toString());
        // This tap comes before the rebind and must report the first item.
        icon.performClick();
        items.set(0, help);
        a.notifyItemChanged(0);
        // Rebinds row 0 in the same holder, so icon and t still show it.
        row(r, 0);
        // An unknown drawable name clears the icon instead of leaving the old one.
        assertNull(icon.getDrawable());
        assertEquals("Help", t.getText().toString());
        icon.performClick();
        // Each tap reports the item bound at that time.
        assertEquals(List.of(home, help), h.taps);
    }

    @Test
    public void gridShowsCaptionAndSizesImageOnlyWithBothSides() {
        GridItemAdapter a = new GridItemAdapter(c);
        a.refresh(list("[{txt:'Tea',size:13,color:'#112233',width:'30',height:'20'},{txt:'Rice',size:15,color:'#445566',width:'30'}]",
                LinkageRightDataModel.LinkageRightItem[].class));
        View r0 = row(a, 0), r1 = row(a, 1);
        text(r0, R.id.classTxt, "Tea", 13, 0xff112233);
        size(r0, R.id.classImg, 30, 20);
        text(r1, R.id.classTxt, "Rice", 15, 0xff445566);
        // Without a height, the image keeps its default of 48 by 48 dp.
        size(r1, R.id.classImg, 48, 48);
    }

    MemberItemAdapter member(String type) {
        // An android.resource URI to the placeholder, so the side images load from the app itself.
        String p = "'android.resource://" + c.getPackageName() + "/" + R.drawable.place + "'";
        MainData m = new Gson().fromJson("{type:'" + type + "',list:[{title:'A',imgleft:" + p + ",imgleftwidth:30,imgleftheight:20,"
                + "imgright:" + p + ",imgrightwidth:13,imgrightheight:10},{title:'B'}]}", MainData.class);
        MemberItemAdapter a = new MemberItemAdapter(c, m);
        // The adapter gets the section, for its type, and then its items through refresh.
        a.refresh(m.getList());
        return a;
    }

    @Test
    public void memberListPicksLayoutByTypeAndSizesSideImages() {
        // Type "1" uses the grid-cell layout with classTxt.
        View g = row(member("1"), 0);
        assertEquals("A", ((TextView) g.findViewById(R.id.classTxt)).getText().toString());
        MemberItemAdapter a = member("3");
        RecyclerView r = rv(a);
        View r0 = row(r, 0), r1 = row(r, 1);
        ImageView left = r0.findViewById(R.id.img_left), right = r0.findViewById(R.id.img_right);
        // The images load asynchronously, so the test waits until both are set before checking.
        assertTrue(TestSupport.idleUntil(() -> left.getDrawable() != null && right.getDrawable() != null));
        assertEquals("A", ((TextView) r0.findViewById(R.id.className)).getText().toString());
        size(r0, R.id.img_left, 30, 20);
        size(r0, R.id.img_right, 13, 10);
        assertEquals("B", ((TextView) r1.findViewById(R.id.className)).getText().toString());
        // Item B gives no sizes, so the defaults apply: 24 by 24 on the left, 16 by 16 on the
        // right.
        size(r1, R.id.img_left, 24, 24);
        size(r1, R.id.img_right, 16, 16);
        // Refreshing with items that have no sizes must reset the sizes an earlier binding set, on
        // both rows.
        a.refresh(list("[{title:'B'},{title:'B'}]", MainItem[].class));
        for (int i = 0; i < 2; i++) {
            size(row(r, i), R.id.img_left, 24, 24);
            size(row(r, i), R.id.img_right, 16, 16);
        }
        // The earlier images are cleared too, not left on the rebound views.
        assertNull(left.getDrawable());
        assertNull(right.getDrawable());
    }
}
