package com.obdara.app.modes;

/**
 * One entry of a home page section.
 */
public class MainItem {
    private String img;
    private String imgurl;
    private String title;
    private String titlecolor;
    /**
     * The title size is in sp, and the colour is text for Color.parseColor, such as "#112233".
     */
    private float titlesize;
    private String imgleft;
    /**
     * Side image sizes in dp. A missing size reads as 0, and the row then keeps its default size.
     */
    private int imgleftwidth;
    private int imgleftheight;
    private String imgright;
    private int imgrightwidth;
    private int imgrightheight;

    public String getImg() {
        return img;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlecolor() {
        return titlecolor;
    }

    public float getTitlesize() {
        return titlesize;
    }

    public String getImgleft() {
        return imgleft;
    }

    public int getImgleftwidth() {
        return imgleftwidth;
    }

    public int getImgleftheight() {
        return imgleftheight;
    }

    public String getImgright() {
        return imgright;
    }

    public int getImgrightwidth() {
        return imgrightwidth;
    }

    public int getImgrightheight() {
        return imgrightheight;
    }
}
