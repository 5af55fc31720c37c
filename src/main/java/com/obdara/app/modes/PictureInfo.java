package com.obdara.app.modes;

/**
 * What a picture's EXIF data tells: when and with what it was taken, its size and where.
 */
public class PictureInfo {
    /**
     * A plain holder: each setter stores its value as given, with no check or conversion.
     */
    private String time;
    private String make;
    private String model;
    /**
     * Length and width are kept as text, not numbers.
     */
    private String length;
    private String width;
    /**
     * Coordinates stay 0.0 until set, so an unset position reads as 0, 0.
     */
    private double latitude;
    private double longitude;
    /**
     * The address is separate text; nothing here derives it from the coordinates.
     */
    private String address;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
