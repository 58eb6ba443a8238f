/*
 * Maps one category entry of the reply to its id and its display label.
 */
package com.lornevik.smartstudentmodified.SuggestVendor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sponsor category from display_category.php.
 */
public class CatagoryModel {

    /**
     * The id is kept as a string; nothing here parses it to a number.
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The label text for the category, read from the category key.
     */
    @SerializedName("category")
    @Expose
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
