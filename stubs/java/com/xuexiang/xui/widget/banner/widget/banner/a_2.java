package com.xuexiang.xui.widget.banner.widget.banner;

/**
 * Stand-in for the outside library's banner item: the url of the page's image.
 */
public class a_2 {
    public String imgUrl;

    public a_2 a(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }
}
