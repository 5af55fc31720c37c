package com.obdara.app.modes;

/**
 * One entry of the floating menu: the name of its drawable and its text.
 */
public class FloatMenuItem {
    /**
     * Holds a drawable's name, not its id or a URL.
     */
    private String btnImage;
    private String btnText;

    public String getBtnImage() {
        return btnImage;
    }

    public String getBtnText() {
        return btnText;
    }
}
