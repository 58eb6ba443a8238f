/*
 * Gson fills these fields from one post object, matching JSON members to fields by their
 * @SerializedName. Members absent from the JSON leave their field null. The title and content go
 * through the nested Rendered type rather than plain strings.
 */
package com.lornevik.smartstudentmodified.wordpress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One post of the WordPress REST API (new/wp-json/wp/v2/posts). Title and content come as objects
 * whose "rendered" member holds the HTML.
 */
public class WPPost {

    /**
     * Integer rather than int, so a post without an id leaves null instead of 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Kept as the JSON text; no date parsing happens here.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Holds the whole title object, not just its text; the HTML sits inside it.
     */
    @SerializedName("title")
    @Expose
    private Rendered title;

    @SerializedName("content")
    @Expose
    private Rendered content;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Rendered getTitle() {
        return title;
    }

    public void setTitle(Rendered title) {
        this.title = title;
    }

    /**
     * A WordPress text field: the HTML to show is in "rendered".
     */
    public static class Rendered {

        @SerializedName("rendered")
        @Expose
        private String rendered;
    }
}
