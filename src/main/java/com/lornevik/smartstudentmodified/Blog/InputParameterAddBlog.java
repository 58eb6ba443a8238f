/*
 * Holds string fields that Gson maps to the JSON keys in the SerializedName annotations, with
 * plain getters and setters. The image travels under two keys, image and imagebase64, each set
 * through its own setter.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputParameterAddBlog {
    /**
     * Only this field carries Expose, which affects only a Gson instance built to skip fields
     * without it.
     */
    @Expose
    @SerializedName("memberId")
    String memberId;

    @SerializedName("image")
    String image;

    @SerializedName("imagebase64")
    String imagebase64;

    @SerializedName("Blog_title")
    String Blog_title;

    @SerializedName("Description")
    String Description;

    @SerializedName("entity_Type")
    String entity_Type;

    @SerializedName("name")
    String name;

    @SerializedName("activity_id")
    String activity_id;

    /**
     * The Java name SchoolId differs from the key SchoolID; the annotation decides which name is
     * written.
     */
    @SerializedName("SchoolID")
    String SchoolId;

    @SerializedName("PRN_TID")
    String PRN_TID;


    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getEntity_Type() {
        return entity_Type;
    }

    public void setEntity_Type(String entity_Type) {
        this.entity_Type = entity_Type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBlog_title() {
        return Blog_title;
    }

    public void setBlog_title(String blog_title) {
        Blog_title = blog_title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return image;
    }

    /**
     * This two-argument overload stores only the second argument in image and ignores the first.
     */
    public void setImage(String image, String image1) {
        this.image = image1;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getPRN_TID() {
        return PRN_TID;
    }

    public void setPRN_TID(String PRN_TID) {
        this.PRN_TID = PRN_TID;
    }

    /**
     * This one-argument overload stores its argument in image.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getImagebase64() {
        return imagebase64;
    }

    public void setImagebase64(String imagebase64) {
        this.imagebase64 = imagebase64;
    }
}
