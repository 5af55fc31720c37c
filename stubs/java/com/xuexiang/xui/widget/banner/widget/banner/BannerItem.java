package com.xuexiang.xui.widget.banner.widget.banner;

/**
 * Stand-in for the outside library's banner item: the url of the page's image.
 */
public class BannerItem {
    public String imgUrl;

    public BannerItem setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }
}
