package app.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import androidx.exifinterface.media.ExifInterface;
import com.obdara.app.TestSupport;
import com.obdara.app.modes.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import javax.imageio.ImageIO;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class ImageJobsTest {
    static final Uri IMAGES = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    final Context ctx = TestSupport.context();
    final ContentResolver resolver = ctx.getContentResolver();
    final List<EventBusMessage> posts = new ArrayList<>();
    final File dir = new File(ctx.getCacheDir(), "storage/emulated/0/Pictures");

    @Subscribe
    public void on(EventBusMessage m) {
        posts.add(m);
    }

    @Before
    public void setUp() {
        // drop Robolectric's media provider, which refuses _data
        ShadowContentResolver.registerProviderInternal("media", null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    File img(String name, String format, int w, int h) throws Exception {
        BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random r = new Random(w);
        for (int i = 0; i < w * h; i++) b.setRGB(i % w, i / w, r.nextInt());
        dir.mkdirs();
        File f = new File(dir, name);
        ImageIO.write(b, format, f);
        return f;
    }

    String save(String type, String data) {
        ImageSaver.saveBase64File(ctx, dir.getPath(), "data:image/" + type + ";base64," + data);
        return posts.get(posts.size() - 1).getObject().toString();
    }

    ContentValues inserted() {
        return shadowOf(resolver).getInsertStatements().get(0).getContentValues();
    }

    @Test
    public void saveBase64FileSavesAndTells() throws Exception {
        String rel = save("png", "AQIDBA==");
        EventBusMessage m = posts.get(0);
        assertEquals("js_download 1", m.flag1 + " " + m.flage2);
        assertTrue(rel, rel.matches("Pictures/\\d+\\.png"));
        File f = (File) m.getMapData().get("file");
        assertEquals(new File(dir.getParentFile(), rel), f);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(f.toPath()));
        assertEquals(f.getPath(), inserted().get("_data"));
    }

    @Test
    public void saveBase64FileNamesAndBadData() {
        assertTrue(save("jpeg", "AQID").matches("Pictures/\\d+\\.jpg"));
        assertTrue(save("heic", "AQID").matches("Pictures/\\d+\\.heic"));
        assertEquals("", save("png", "a=b"));
        ImageSaver.saveBase64File(ctx, ctx.getFilesDir().getPath(), "data:image/png;base64,AQID");
        assertTrue(posts.get(3).getObject().toString().startsWith(ctx.getFilesDir().getPath()));
        assertEquals(List.of(1, 1, 0, 1), posts.stream().map(m -> m.flage2).toList());
        assertNull(posts.get(2).getMapData());
    }

    Object compress(File f) {
        Object[] out = new Object[2];
        ImageUtils.compressImage(ctx, 100, f.getPath(), new ImageUtils.CompressCallback() {
            public void onStart() { out[0] = 1; }
            public void onSuccess(File file) { out[1] = out[0] == null ? null : file; }
            public void onError(Throwable e) { out[1] = out[0] == null ? null : e; }
        });
        assertTrue(TestSupport.idleUntil(() -> out[1] != null));
        return out[1];
    }

    @Test
    public void compressImageShrinksALargePicture() throws Exception {
        File big = img("big.jpg", "jpg", 1400, 1000);
        File small = (File) compress(big);
        assertEquals(ctx.getExternalCacheDir(), small.getParentFile());
        assertTrue(small.length() < big.length());
    }

    @Test
    public void compressImagePngGifSmallAndUnreadable() throws Exception {
        File png = img("big.png", "png", 600, 400);
        assertTrue(((File) compress(png)).length() < png.length());
        File gif = img("big.GIF", "png", 600, 400);
        assertEquals(gif, compress(gif));
        File tiny = img("tiny.jpg", "jpg", 20, 20);
        assertEquals(tiny, compress(tiny));
        assertTrue(compress(new File(dir, "none.jpg")) instanceof Throwable);
    }

    String exif(String lat, String lon) throws Exception {
        File f = img("exif.jpg", "jpg", 64, 48);
        ExifInterface e = new ExifInterface(f.getPath());
        String[] tags = {"DateTime", "2024:05:06 07:08:09", "Make", "Maker", "Model", "M1",
                "GPSLatitude", "33/1,30/1,36/1", "GPSLatitudeRef", lat,
                "GPSLongitude", "151/1,12/1,0/1", "GPSLongitudeRef", lon};
        for (int i = 0; i < tags.length; i += 2) e.setAttribute(tags[i], tags[i + 1]);
        e.saveAttributes();
        return f.getPath();
    }

    @Test
    public void readExifInfoReadsTheTags() throws Exception {
        PictureInfo p = ImageUtils.readExifInfo(ctx, exif("S", "W"));
        assertEquals("2024:05:06 07:08:09 Maker M1 64x48", p.getTime() + " " + p.getMake() + " "
                + p.getModel() + " " + p.getWidth() + "x" + p.getLength());
        assertEquals(-33.51, p.getLatitude(), 1e-5);
        assertEquals(-151.2, p.getLongitude(), 1e-5);
    }

    @Test
    public void readExifInfoNorthEastAndMissingData() throws Exception {
        PictureInfo p = ImageUtils.readExifInfo(ctx, exif("N", "E"));
        assertEquals(33.51, p.getLatitude(), 1e-5);
        assertEquals(151.2, p.getLongitude(), 1e-5);
        p = ImageUtils.readExifInfo(ctx, img("plain.jpg", "jpg", 8, 8).getPath());
        assertEquals(0, p.getLatitude(), 0);
    }

    @Test
    public void insertIntoGalleryAddsAndScans() {
        ImageUtils.insertIntoGallery(ctx, "/sdcard/a.png");
        assertEquals(IMAGES, shadowOf(resolver).getInsertStatements().get(0).getUri());
        assertEquals("/sdcard/a.png image/png", inserted().get("_data") + " " + inserted().get("mime_type"));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, i.getAction());
        assertEquals(Uri.parse("file:///sdcard/a.png"), i.getData());
    }

    android.database.ContentObserver observe() {
        return ScreenshotObserver.registerScreenshotObserver(Robolectric.setupActivity(Activity.class));
    }

    void added(String path, long ago) {
        shadowOf(resolver).setCursor(IMAGES, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String c) { return c.equals("_data") ? 0 : 1; }
            public String getString(int i) { return path; }
            public long getLong(int i) { return System.currentTimeMillis() / 1000 - ago; }
            public void close() { }
        });
        resolver.notifyChange(IMAGES, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenshotObserverPostsOnce() {
        observe();
        String path = "/sdcard/Screenshot_" + System.nanoTime() + ".png";
        added(path, 0);
        added(path, 0);
        assertEquals(1, posts.size());
        assertEquals("screenshort_send", posts.get(0).flag1);
        assertEquals(path, posts.get(0).getObject());
    }

    @Test
    public void screenshotObserverSkipsOthersAndStops() {
        var o = observe();
        long n = System.nanoTime();
        added("/sdcard/IMG_" + n + ".jpg", 0);
        added("/sdcard/Screenshot_" + n + ".png", 60);
        assertEquals(0, posts.size());
        added("/sdcard/截屏_" + n + ".png", 0);
        assertEquals(1, posts.size());
        ScreenshotObserver.unregisterScreenshotObserver(resolver, o);
        added("/sdcard/Screenshot_" + (n + 1) + ".png", 0);
        assertEquals(1, posts.size());
    }
}
