package app.update;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.obdara.app.modes.EventBusMessage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片保存
 */
public class ImageSaver {
    /**
     * 保存 base64 图片
     * @param dirpath 保存目录
     * @param base64j data URL 格式的 base64 数据
     */
    public static void saveBase64File(final Context context, String dirpath, String base64j)  {
        File dirFile = new File(dirpath);
        if (!dirFile.exists() && !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        File file = null;
        try {
            String filename = buildFileName(base64j);
            // Only the part after the first comma is decoded; with no comma this throws and the
            // failure event is sent.
            byte[] data = Base64.decode(base64j.split(",")[1], Base64.DEFAULT);
            file = new File(dirpath + "/" + filename);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            bos.flush();
            // 存储系统相册
            postDownloadEvent(1, file.getAbsolutePath(), true, file);
            ImageUtils.insertIntoGallery(context, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            postDownloadEvent(0, file != null ? file.getAbsolutePath() : null, false, file);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 生成保存的文件名称
     * @param base64 data URL 格式的 base64 数据
     * @return 时间戳加扩展名
     */
    public static String buildFileName(String base64){
        // Takes the subtype from the header, e.g. "data:image/png;base64,..." gives ".png"; a table
        // match on the full header prefix replaces it.
        String pix = "." + base64.split(";")[0].split("/")[1];

        String mimeType = base64.split("base64,")[0];
        String ext = "";
        for (int i = 0; i < MimeTypeTable.entries.length; i++) {
            if (mimeType.equals(MimeTypeTable.entries[i][0]))
                ext = MimeTypeTable.entries[i][1];
        }
        if (!TextUtils.isEmpty(ext)){
            pix = ext;
        }

        return System.currentTimeMillis() + pix;
    }


    /**
     * 系统通知,通知页面刷新
     */
    private static void postDownloadEvent(int flag2, String path, boolean isLocalFile, File file){
        EventBusMessage msg = new EventBusMessage();
        msg.flag1 = "js_download";
        msg.flage2 = flag2;     // 1 成功, 0 失败
        if (!TextUtils.isEmpty(path)){
            // Takes the text after the external storage root, or the whole path outside that root.
            String[] parts = path.split("/storage/emulated/0/");
            String relativePath = parts[parts.length - 1];
            msg.setObject(relativePath);
        }else {
            msg.setObject("");
        }

        if (isLocalFile && file != null){
            Map data = new HashMap<>();
            data.put("file", file);
            msg.setMapData(data);
        }
        EventBus.getDefault().post(msg);
    }
}
