/*
 * Holds string fields that Gson writes and reads under the JSON keys named in the SerializedName
 * annotations. The getters and setters only copy values in and out, with no checks.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputParamerAssignPoint {
    /**
     * Only this field carries Expose. That annotation matters only to a Gson instance built to
     * exclude fields without it; a default Gson serializes every field here.
     */
    @Expose
    @SerializedName("id")
    String id;
    @SerializedName("stud_id")
    String stud_id;
    @SerializedName("points")
    String points;
    @SerializedName("Receiver_MemberID")
    String Receiver_MemberID;
    @SerializedName("reason")
    String reason;
    @SerializedName("Points_type")
    String Points_type;
    @SerializedName("school_id")
    String school_id;

    @SerializedName("blog_id")
    String blog_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStud_id() {
        return stud_id;
    }

    public void setStud_id(String stud_id) {
        this.stud_id = stud_id;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getReceiver_MemberID() {
        return Receiver_MemberID;
    }

    /**
     * The JSON-style field names differ in case from the parameters, so these setters assign
     * without "this.".
     */
    public void setReceiver_MemberID(String receiver_MemberID) {
        Receiver_MemberID = receiver_MemberID;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPoints_type() {
        return Points_type;
    }

    public void setPoints_type(String points_type) {
        Points_type = points_type;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(String blog_id) {
        this.blog_id = blog_id;
    }

    public String getReceiver_SchoolID() {
        return Receiver_SchoolID;
    }

    public void setReceiver_SchoolID(String receiver_SchoolID) {
        Receiver_SchoolID = receiver_SchoolID;
    }

    /**
     * Declared after the accessors. The key comes from the annotation, not from the field's place,
     * so it is serialized like the others.
     */
    @SerializedName("Receiver_SchoolID")
    String Receiver_SchoolID;
}
