package app.update;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 定制图片或资源状态
 * 有一个ColorStateList类，内容如下：
 * - android:state_pressed="true" android:color="@color/pressed"
 * - android:state_selected="true" android:color="@color/selected"
 * - android:state_checked="true" android:color="@color/selected"
 * - android:color="@color/default"/>
 * 那这样(color)可以应对4中状态.
 */

public class StateDrawableFactory {

    public static ColorStateList createColorStateList(int normal, int selected) {
        // The colour for each state sits at the same index as that state. The empty state set is
        // last, because the first match wins.
        int[] colors = new int[] {selected, selected, selected, normal };
        int[][] states = new int[4][];
        states[0] = new int[] { android.R.attr.state_pressed};
        states[1] = new int[] { android.R.attr.state_selected};
        states[2] = new int[] { android.R.attr.state_checked};
        states[3] = new int[] {};
        return new ColorStateList(states, colors);
    }



    public static StateListDrawable createImageStateList(Context context, String drawableNormal, String drawableSelected) {
        // 创建StateListDrawable对象
        final StateListDrawable stateList = new StateListDrawable();
        // 给Drawable设置固定的Bounds
        stateList.setBounds(0, 0, AppUtils.dipToPx(context, 30.0F),AppUtils.dipToPx( context, 30.0F));

        // The four images load one by one in any order, and states are added in the order they
        // finish; the normal image is kept to none of the other three states, so the order does
        // not matter.
        Glide.with(context).load(drawableSelected).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                stateList.addState(new int[]{android.R.attr.state_checked}, resource);
                stateList.invalidateSelf();
            }
        });

        Glide.with(context).load(drawableSelected).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                stateList.addState(new int[]{android.R.attr.state_pressed}, resource);
                stateList.invalidateSelf();
            }
        });

        Glide.with(context).load(drawableSelected).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                stateList.addState(new int[]{android.R.attr.state_selected}, resource);
                stateList.invalidateSelf();
            }
        });

        Glide.with(context).load(drawableNormal).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                stateList.addState(new int[]{-android.R.attr.state_checked, -android.R.attr.state_pressed,
                        -android.R.attr.state_selected}, resource);
                stateList.invalidateSelf();
            }
        });
        return stateList;
    }


    public static StateListDrawable createColorStateDrawable(int normal, int selected) {
        StateListDrawable stateList = new StateListDrawable();
        ColorDrawable colorDrawableNormal = new ColorDrawable();
        colorDrawableNormal.setColor(normal);
        ColorDrawable colorDrawableSelected = new ColorDrawable();
        colorDrawableSelected.setColor(selected);
        // 设置图片引用
        stateList.addState(new int[] { android.R.attr.state_checked }, colorDrawableSelected);
        stateList.addState(new int[] { android.R.attr.state_pressed }, colorDrawableSelected);
        stateList.addState(new int[] { android.R.attr.state_selected }, colorDrawableSelected);
        stateList.addState(new int[] {}, colorDrawableNormal);
        return stateList;
    }


    /**
     * 图片或资源加载
     * @param context 上下文
     * @param resourceNormal     正常图
     * @param resourceSelected  选中时的图片
     */
    public static StateListDrawable createResourceStateList(Context context, String resourceNormal,
                                                            String resourceSelected) {
        StateListDrawable stateList = new StateListDrawable();

        // A value containing "http" on either side means both are loaded from the network.
        boolean flag1 = resourceNormal.contains("http");
        boolean flag2 = resourceSelected.contains("http");

        // 网络图片处理
        if (flag1 || flag2){
            return createImageStateList(context,resourceNormal,resourceSelected);
        }

        Drawable drawableNormal = ContextCompat.getDrawable(context, ResourceUtil.getResourceId(context, resourceNormal));
        Drawable drawableSelected = ContextCompat.getDrawable(context, ResourceUtil.getResourceId(context, resourceSelected));
        // This returns null when either resource cannot be found, so callers must check for it.
        if (drawableNormal == null || drawableSelected == null)
            return null;
        // 设置图片引用
        stateList.addState(new int[] { android.R.attr.state_checked }, drawableSelected);
        stateList.addState(new int[] { android.R.attr.state_pressed }, drawableSelected);
        stateList.addState(new int[] { android.R.attr.state_selected }, drawableSelected);
        stateList.addState(new int[] {}, drawableNormal);
        return stateList;
    }
}
