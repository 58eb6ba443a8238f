/*
 * Gson request body that holds only the paging position.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for one page of blog posts; offset is the number of posts already loaded.
 */
public class InputParamerDisplayBlog {

    /**
     * This is a primitive int, so an unset offset is sent as 0, which asks for the first page.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
