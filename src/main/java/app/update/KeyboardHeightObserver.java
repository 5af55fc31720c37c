package app.update;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/*在弹出键盘或隐藏键盘时可以接收通知,并得到软键盘的高度*/

public class KeyboardHeightObserver {

    public static void attach(Activity activity, KeyboardListener mKeyboardListener){
        KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver(activity);
        // No reference is kept, so the layout listener is never removed while the decor view
        // exists.
        keyboardHeightObserver.setListener(mKeyboardListener);
    }

    private KeyboardListener listener;//软键盘监听
    private View rootView;
    private  int keyboardThreshold;//软键盘高度阈值（大于此值时，才认为键盘状态发生了改变）
    private  int previousWidth;//窗口宽度（宽度变化时不认为是键盘事件，如横竖屏切换的时候）
    int previousHeight;//可见窗口的高度（用于识别软键盘弹出和隐藏的动作）


    //must use activity context here
    public KeyboardHeightObserver(Activity activity) {

        // A change of height counts as a keyboard event only when it is more than a quarter of the
        // screen height.
        keyboardThreshold= activity.getResources().getDisplayMetrics().heightPixels/4;

        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 窗口中可见区域的尺寸
                Rect visibleBounds = new Rect();
                rootView.getWindowVisibleDisplayFrame(visibleBounds);
                int currentHeight  = visibleBounds.height();
                int currentWidth = visibleBounds.width();


                // 初始化activityHeight和获取窗口宽度
                if (previousHeight == 0) {
                    previousHeight = currentHeight;
                    previousWidth = currentWidth;
                    return;
                }
                // 如果activity高度没变或窗口宽度变化，认为不是键盘事件
                // A new width starts over from the new size.
                if (previousHeight == currentHeight || currentWidth != previousWidth) {
                    previousHeight = currentHeight;
                    previousWidth = currentWidth;
                    return;
                }

                // 计算键盘高度
                if (previousHeight - currentHeight > keyboardThreshold) {
                    int keyboardHeight = previousHeight - currentHeight;
                    if (listener != null) {
                        listener.onKeyboardShown(keyboardHeight);
                    }
                    previousHeight = currentHeight;
                } else if (currentHeight - previousHeight > keyboardThreshold) {
                    if (listener != null) {
                        listener.onKeyboardHidden(currentHeight - previousHeight );
                    }
                    previousHeight = currentHeight;
                }
            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
