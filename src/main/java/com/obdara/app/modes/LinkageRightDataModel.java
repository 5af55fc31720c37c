package com.obdara.app.modes;

/**
 * The right-hand side of a linkage page; its items are the grid's cells.
 */
public class LinkageRightDataModel {

    public static class LinkageRightItem {
        private String txt;
        /**
         * The caption size is in sp, and the colour is text such as "#112233".
         */
        private float size;
        private String color;
        private String img;
        /**
         * Width and height are text. The grid sizes the image only when both are present and
         * otherwise keeps its default.
         */
        private String width;
        private String height;

        public String getTxt() {
            return txt;
        }

        public float getSize() {
            return size;
        }

        public String getColor() {
            return color;
        }

        public String getImg() {
            return img;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
