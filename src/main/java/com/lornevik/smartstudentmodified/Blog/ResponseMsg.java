/*
 * Gson builds one of these per element of the posts array, reading only the report key.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a share-points reply: the text shown to the user.
 */
public class ResponseMsg {

    /**
     * Null when an element has no report key.
     */
    @SerializedName("report")
    @Expose
    private String report;

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
