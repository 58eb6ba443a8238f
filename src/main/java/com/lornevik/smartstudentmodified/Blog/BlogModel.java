/*
 * Holds one blog post as Gson maps it from JSON, with every field as a String. It is Serializable
 * so a post can be passed whole in an intent extra. The annotated fields take their JSON keys
 * exactly as written, often with different case from the Java names. rating is not annotated and
 * starts at "0.0"; the adapter and detail screens keep the user's chosen star value there as a
 * string.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlogModel implements Serializable {
    /**
     * JSON keys are case-sensitive, so "BlogID" fills blogID but a key spelled "blogId" would
     * leave it null.
     */
    @SerializedName("BlogID")
    @Expose
    private String blogID;
    @SerializedName("BlogTitle")
    @Expose
    private String blogTitle;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("featureimage")
    @Expose
    private String featureimage;
    @SerializedName("MemberID")
    @Expose
    private String memberID;
    /**
     * Counts arrive as strings and are kept unparsed.
     */
    @SerializedName("cnt_likes")
    @Expose
    private String cntLikes;
    @SerializedName("avg_star_cnt")
    @Expose
    private String avgStarCnt;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("SchoolID")
    @Expose
    private String SchoolID;
    @SerializedName("PRN_TID")
    @Expose
    private String PRN_TID;
    @SerializedName("EntityType")
    @Expose
    private String EntityType;

    /**
     * Shown in the list row, after the activity type and its colon.
     */
    @SerializedName("sc_list")
    @Expose
    private String sc_list;

    @SerializedName("activity_type")
    @Expose
    private String activity_type;

    /**
     * Read by the adapter's bind through Float.parseFloat, so it needs to hold a number string
     * such as "3.5".
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * "0.0" means not yet rated. The adapter turns it into a null ratingcount and an empty rating
     * bar.
     */
    private String rating="0.0";

    public String getSc_list() {
        return sc_list;
    }

    public void setSc_list(String sc_list) {
        this.sc_list = sc_list;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getBlogID() {
        return blogID;
    }

    public void setBlogID(String blogID) {
        this.blogID = blogID;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFeatureimage() {
        return featureimage;
    }

    public void setFeatureimage(String featureimage) {
        this.featureimage = featureimage;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getCntLikes() {
        return cntLikes;
    }

    public void setCntLikes(String cntLikes) {
        this.cntLikes = cntLikes;
    }

    public String getAvgStarCnt() {
        return avgStarCnt;
    }

    public void setAvgStarCnt(String avgStarCnt) {
        this.avgStarCnt = avgStarCnt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    /**
     * The field name starts with a capital, so the parameter does not shadow it and no "this." is
     * needed.
     */
    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public String getPRN_TID() {
        return PRN_TID;
    }

    public void setPRN_TID(String PRN_TID) {
        this.PRN_TID = PRN_TID;
    }

    public String getEntityType() {
        return EntityType;
    }

    public void setEntityType(String entityType) {
        EntityType = entityType;
    }
}
