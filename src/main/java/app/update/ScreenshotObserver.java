package app.update;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.obdara.app.modes.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 监控截图
 */

public class ScreenshotObserver {
    /** 待发送的图片 */
    public static String pendingPath;
    private static String logTag = "tag";

    /** 外部存储Media的content uri所对应的字符串 */  
    private static final String EXTERNAL_CONTENT_URI_STR =  
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    /** 显示的字段 */  
    private static final String[] PROJECTION = new String[] {  
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,  
            MediaStore.Images.Media.DATE_ADDED
    };  
    /** 记录上一次截屏的图片路径  */
    private static String lastScreenshotPath;

    /**
     * 检查是否是截屏信息
     * @param displayName
     * @return
     */
    private static boolean isScreenshotByName(String displayName) {
        String lowerDisplayName = displayName.toLowerCase();
        // Only the lower-cased name is checked for the English word; the Chinese words are matched
        // as written.
        if (lowerDisplayName.contains("screenshot") || displayName.contains("截屏") || displayName.contains("截图")) {
            return true;
        }
        return false;
    }
    /**
     * 检查截屏时间是否在10秒以内
     * @param expect
     * @param actual
     * @return
     */  
    private static boolean isScreenshotByDate(long expect, long actual) {  
        // Both values are in seconds, because DATE_ADDED is in seconds and the current time is
        // divided by 1000 before the call.
        long diff = Math.abs(expect - actual);
        return diff <= 10;
    }

    /**
     * register Screenshot Observer
     *
     * @param context 上下文
     */
    public static ContentObserver registerScreenshotObserver(final Activity context) {
        final ContentResolver mResolver = context.getContentResolver();
        // 截屏监听
        ContentObserver mExternalObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // Only the newest row is read, so several images added at once are reported as
                // one.
                if (uri.toString().startsWith(EXTERNAL_CONTENT_URI_STR)) {
                    Cursor cursor = null;
                    try {
                        cursor = mResolver.query(uri, PROJECTION, null,
                                null, "date_added DESC");
                        if (cursor != null && cursor.moveToFirst()) {
                            // 获取图片路径  
                            String path = cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA));
                            long dateAdded = cursor.getLong(cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                            long currentTime = System.currentTimeMillis() / 1000;
                            // 判断图片是否为截屏  
                            if (isScreenshotByName(path) && isScreenshotByDate(currentTime, dateAdded)) {
                                // 处理截屏
                                // 去重
                                if (!TextUtils.isEmpty(lastScreenshotPath) &&
                                        lastScreenshotPath.equalsIgnoreCase(path)){
                                    return;
                                }
                                lastScreenshotPath = path;

                                // 系统通知上传截屏处理
                                EventBusMessage eventBusMessage = new EventBusMessage();
                                eventBusMessage.flag1 = "screenshort_send";
                                // 传递路径
                                eventBusMessage.setObject(path);
                                EventBus.getDefault().post(eventBusMessage);
                            }
                        }  
                    } catch (Exception e) {
                        // 查询失败时忽略本次变化
                    } finally {  
                        if(cursor != null) {  
                            cursor.close();  
                        }  
                    }  
                }  
                super.onChange(selfChange, uri);
            }
        };  
        
        // The caller must pass the returned observer to unregisterScreenshotObserver, or it stays
        // registered after the activity is gone.
        mResolver.registerContentObserver(  
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,  
                mExternalObserver); 

        return mExternalObserver;
    }  

    public static void unregisterScreenshotObserver(ContentResolver mResolver, ContentObserver mExternalObserver){
        mResolver.unregisterContentObserver(mExternalObserver);
    }
}
