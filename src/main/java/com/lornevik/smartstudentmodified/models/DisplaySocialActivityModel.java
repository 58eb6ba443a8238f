/*
 * Holds one social-activity row: a media name, id, image, key id, points and status, all strings,
 * plus an int id. The values are set once by a constructor and read through getters, with no
 * setters.
 */
package com.lornevik.smartstudentmodified.models;

public class DisplaySocialActivityModel {

    private int id = 0;
    private String MEDIA_NAME = "";
    private String MEDIA_ID = "";
    private String MEDIA_IMAGE = "";
    private String MEDIA_KEY_ID = "";
    private String MEDIA_POINTS = "";
    private String MEDIA_STATUS = "";

    /**
     * Seven arguments with an int first select this overload, and each value is copied as passed.
     */
    public DisplaySocialActivityModel(int id, String MEDIA_NAME, String MEDIA_ID, String MEDIA_IMAGE, String MEDIA_KEY_ID, String MEDIA_POINTS, String MEDIA_STATUS) {
        this.id = id;
        this.MEDIA_NAME = MEDIA_NAME;
        this.MEDIA_ID = MEDIA_ID;
        this.MEDIA_IMAGE = MEDIA_IMAGE;
        this.MEDIA_KEY_ID = MEDIA_KEY_ID;
        this.MEDIA_POINTS = MEDIA_POINTS;
        this.MEDIA_STATUS = MEDIA_STATUS;

    }

    /**
     * The explicit 0 matches the field default, so every instance from this six-string form
     * reports id 0. The media values are stored unchanged, so null stays null.
     */
    public DisplaySocialActivityModel(String MEDIA_NAME, String MEDIA_ID, String MEDIA_IMAGE, String MEDIA_KEY_ID, String MEDIA_POINTS, String MEDIA_STATUS) {

        this.id = 0;
        this.MEDIA_NAME = MEDIA_NAME;
        this.MEDIA_ID = MEDIA_ID;
        this.MEDIA_IMAGE = MEDIA_IMAGE;
        this.MEDIA_KEY_ID = MEDIA_KEY_ID;
        this.MEDIA_POINTS = MEDIA_POINTS;
        this.MEDIA_STATUS = MEDIA_STATUS;

    }

    public int getId() {
        return id;
    }

    public String getMEDIA_NAME() {
        return MEDIA_NAME;
    }

    public String getMEDIA_ID() {
        return MEDIA_ID;
    }

    public String getMEDIA_IMAGE() {
        return MEDIA_IMAGE;
    }

    public String getMEDIA_KEY_ID() {
        return MEDIA_KEY_ID;
    }

    public String getMEDIA_POINTS() {
        return MEDIA_POINTS;
    }

    public String getMEDIA_STATUS() {
        return MEDIA_STATUS;
    }
}
