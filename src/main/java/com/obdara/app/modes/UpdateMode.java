package com.obdara.app.modes;

/**
 * The server's answer to the update check and the startup config.
 */
public class UpdateMode {
    /** The code of an answer that is an error to show to the user. */
    public static final String ERROR_CODE = "500";

    /**
     * Text, compared to ERROR_CODE as a string, not as a number.
     */
    private String code;
    private String msg;
    private Datas datas;
    private Injection inject;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Datas getDatas() {
        return datas;
    }

    public Injection getInject() {
        return inject;
    }

    public static class Datas {
        /**
         * Field names match the JSON keys, underscores included; renaming one stops Gson from
         * filling it. Missing keys leave text null and numbers 0.
         */
        private String open;
        private int v_no;
        private String path;
        private String force;
        private int close;
        private int is_bottom_menu;
        private String opencon;
        private String title;
        private String site;
        private String sign;

        public String getOpen() {
            return open;
        }

        public int getV_no() {
            return v_no;
        }

        public String getPath() {
            return path;
        }

        public String getForce() {
            return force;
        }

        public int getClose() {
            return close;
        }

        public int getIs_bottom_menu() {
            return is_bottom_menu;
        }

        public String getOpencon() {
            return opencon;
        }

        public String getTitle() {
            return title;
        }

        public String getSite() {
            return site;
        }

        public String getSign() {
            return sign;
        }
    }

    /** The css and js files to inject into pages, with their versions. */
    public static class Injection {
        /**
         * Each file has an open flag, a URL and a version, all as text.
         */
        private String cssopen;
        private String cssurl;
        private String cssno;
        private String jsopen;
        private String jsurl;
        private String jsno;

        public String getCssopen() {
            return cssopen;
        }

        public String getCssurl() {
            return cssurl;
        }

        public String getCssno() {
            return cssno;
        }

        public String getJsopen() {
            return jsopen;
        }

        public String getJsurl() {
            return jsurl;
        }

        public String getJsno() {
            return jsno;
        }
    }
}
