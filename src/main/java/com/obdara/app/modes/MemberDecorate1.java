package com.obdara.app.modes;

/**
 * One bottom button: its image, badge and two titles.
 */
public class MemberDecorate1 {
    private String img;
    private int width;
    private int height;
    /**
     * Text drawn over the image. Without it, no badge is drawn.
     */
    private String badge;
    private String txt;
    /**
     * Text sizes are in sp, and colours are text such as "#ff0000".
     */
    private float size;
    private String color;
    /**
     * The second title. When it is absent, its line is hidden but keeps its space.
     */
    private String txt1;
    private float size1;
    private String color1;

    public String getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getBadge() {
        return badge;
    }

    public String getTxt() {
        return txt;
    }

    public float getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getTxt1() {
        return txt1;
    }

    public float getSize1() {
        return size1;
    }

    public String getColor1() {
        return color1;
    }
}
