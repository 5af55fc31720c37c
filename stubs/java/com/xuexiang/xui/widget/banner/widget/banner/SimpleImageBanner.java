package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;

/**
 * Stand-in for the outside library's image banner (no registry serves it): each page is an
 * image loaded from its item's url.
 */
public class SimpleImageBanner extends BaseBanner<BannerItem> {
    private final ImageView image;

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onBindPage(BannerItem item) {
        Glide.with(getContext()).load(item.imgUrl).into(image);
    }
}
