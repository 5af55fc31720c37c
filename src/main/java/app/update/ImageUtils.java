package app.update;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.obdara.app.modes.PictureInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUtils {

    public interface CompressCallback{
        void onStart();
        void onSuccess(File file);
        void onError(Throwable e);
    }


    /**
     * 图片压缩处理
     * @param context
     * @param quality
     * @param filePath
     * @param callback
     */
    public static void compressImage(Context context, int quality, String filePath, CompressCallback callback) {
        Luban.with(context)
                .load(new File(filePath))
                .ignoreBy(quality)
                .setTargetDir((context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir()).getAbsolutePath())
                // 过滤文件
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIF files and empty paths are passed through without compression.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                // 监听图片压缩
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(File result) {
                        callback.onSuccess(result);
                    }
                }).launch();
    }


    /**
     * 转为float类型经纬度
     *
     * @return
     */
    private static float parseGpsCoordinate(String string, String ref) {//把string类型转换为float
        String[] parts = string.split(",");
        String[] pair;
        pair = parts[0].split("/");
        double degrees = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());
        pair = parts[1].split("/");
        double minutes = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());
        pair = parts[2].split("/");
        double seconds = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        double result = degrees + (minutes / 60) + (seconds / 3600);
        if ((ref.equals("S") || ref.equals("W"))) {
            return (float) -result;
        }
        return (float) result;
    }

    /**
     * 地理逆编码
     * @param context
     * @param latitude
     * @param longitude
     * @return
     */
    private static String reverseGeocode(Context context, double latitude, double longitude) {
        // Returns an empty string when nothing is found or the lookup fails, so callers never get
        // null.
        String baseAddress = "";
        Geocoder coder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses;
            addresses = coder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // The parts are joined with no separator; a missing part is left out.
                for (String part : new String[]{address.getCountryName(), address.getAdminArea(), address.getLocality(), address.getSubLocality()}) {
                    if (part != null) {
                        baseAddress += part;
                    }
                }
                return baseAddress;
            } else {
                return baseAddress;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseAddress;
    }

    /**
     * 图片EIFI信息
     * @param context
     * @param imagePath    图片本地地址
     */
    public static PictureInfo readExifInfo(Context context, String imagePath){
        PictureInfo pictureInfo = new PictureInfo();
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            String make = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
            String model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
            String length = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            String width = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            if (!TextUtils.isEmpty(dateTime)){
                pictureInfo.setTime(dateTime);
            }
            if (!TextUtils.isEmpty(make)){
                pictureInfo.setMake(make);
            }
            if (!TextUtils.isEmpty(model)){
                pictureInfo.setModel(model);
            }
            if (!TextUtils.isEmpty(length)){
                pictureInfo.setLength(length);
            }
            if (!TextUtils.isEmpty(width)){
                pictureInfo.setWidth(width);
            }

            //经度
            String lon = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            //纬度
            String lat = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            //纬度参考值
            String latref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            //经度参考值
            String lonref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            // All four GPS tags must be present; a malformed value still throws a runtime
            // exception, which is not caught here.
            if (lat != null && lon != null && latref != null && lonref != null) {
                double gpslat = parseGpsCoordinate(lat, latref);
                double gpslon = parseGpsCoordinate(lon, lonref);
                pictureInfo.setLatitude(gpslat);
                pictureInfo.setLongitude(gpslon);
                // This is a blocking geocoder call, so readExifInfo should not run on the main
                // thread.
                pictureInfo.setAddress(reverseGeocode(context, gpslat, gpslon));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return pictureInfo;
    }



    public static void insertIntoGallery(Context context, String  filePath){
        File file = new File(filePath);

        // 把文件插入到系统图库
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // The MIME type comes from the extension that ImageSaver gives the type; JPEG otherwise.
        String mimeType = "image/jpeg";
        for (String[] entry : MimeTypeTable.entries) {
            if (filePath.toLowerCase().endsWith(entry[1])) {
                mimeType = entry[0].substring("data:".length(), entry[0].length() - 1);
            }
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // 通知图库更新
        scanMediaFile(context, file);
    }


    // 扫描媒体文件
    public static void scanMediaFile(Context context, File filePath) {
        Intent scanFile = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFile.setData(Uri.fromFile(filePath));
        context.sendBroadcast(scanFile);
    }
}
