package com.obdara.app.modes;

import java.util.List;

/**
 * One section of the home page, as the server's layout describes it.
 */
public class MainData {
    /**
     * Gson fills each field from the JSON key of the same name. A missing key leaves text null and
     * numbers 0. type is text such as "1" or "3".
     */
    private String type;
    private int num;
    private int height;
    private int radius;
    private String title;
    private String titlecolor;
    private float titlesize;
    private String subtitle;
    private String subtitlecolor;
    private float subtitlesize;
    private String imgleft;
    private String imgright;
    /**
     * Gson leaves the list null when the JSON has no list.
     */
    private List<MainItem> list;

    public String getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public int getHeight() {
        return height;
    }

    public int getRadius() {
        return radius;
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

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitlecolor() {
        return subtitlecolor;
    }

    public float getSubtitlesize() {
        return subtitlesize;
    }

    public String getImgleft() {
        return imgleft;
    }

    public String getImgright() {
        return imgright;
    }

    public List<MainItem> getList() {
        return list;
    }
}
