/*
 * Plain data holder for a points request that Gson turns into JSON: each field is a String bound
 * to a fixed JSON key by @SerializedName, and callers fill it through the setters before it is
 * sent. @Expose marks every field, so the object still serializes fully when Gson is built to skip
 * fields without that annotation. Getters and setters only read and write the matching field, with
 * no checks or conversion, so a field never set stays null.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputRequestPoints {

    /**
     * Points travel as text, so any number formatting, such as "10" rather than "10.0", is up to
     * the caller.
     */
    @SerializedName("points")
    @Expose
    private String points;

    @SerializedName("t_id")
    @Expose
    private String tId;

    /**
     * The JSON key is spelled exactly "subjcetId"; changing this annotation value changes the key
     * in the request body, whatever the Java field is called.
     */
    @SerializedName("subjcetId")
    @Expose
    private String subjcetId;

    @SerializedName("activity_type")
    @Expose
    private String activityType;

    @SerializedName("reason")
    @Expose
    private String reason;

    /**
     * The string is written into the JSON unchanged, so any encoding of the image has to be done
     * before setImagebase64 is called.
     */
    @SerializedName("imagebase64")
    @Expose
    private String imagebase64;

    @SerializedName("stud_id")
    @Expose
    private String studId;

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    @SerializedName("student_comment")
    @Expose
    private String studentComment;

    @SerializedName("sender_entity")
    @Expose
    private String senderEntity;

    @SerializedName("receiver_entity")
    @Expose
    private String receiverEntity;

    @SerializedName("achievement_id")
    @Expose
    private String achievementId;

    public String getImagebase64() {
        return imagebase64;
    }

    public void setImagebase64(String imagebase64) {
        this.imagebase64 = imagebase64;
    }


    public String getStudId() {
        return studId;
    }

    public void setStudId(String studId) {
        this.studId = studId;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getSubjcetId() {
        return subjcetId;
    }

    public void setSubjcetId(String subjcetId) {
        this.subjcetId = subjcetId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getStudentComment() {
        return studentComment;
    }

    public void setStudentComment(String studentComment) {
        this.studentComment = studentComment;
    }

    public String getSenderEntity() {
        return senderEntity;
    }

    public void setSenderEntity(String senderEntity) {
        this.senderEntity = senderEntity;
    }

    public String getReceiverEntity() {
        return receiverEntity;
    }

    public void setReceiverEntity(String receiverEntity) {
        this.receiverEntity = receiverEntity;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public void setAchievementId(String achievementId) {
        this.achievementId = achievementId;
    }
}
