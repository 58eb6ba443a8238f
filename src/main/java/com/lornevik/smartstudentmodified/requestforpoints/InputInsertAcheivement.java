/*
 * Gson turns these fields into a JSON object whose keys are exactly the @SerializedName strings,
 * with their mixed casing such as "Branch_ID" and "Semester_id". Every field is a String,
 * including the ids and the allocated points, so each set value is written as a quoted JSON
 * string. The class holds no logic: callers fill it through the setters, and the getters return
 * the stored value. Nothing here checks or converts a value. A field left unset stays null, and
 * Gson's default settings leave null fields out of the JSON.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputInsertAcheivement {

    /**
     * Here sc_id is a String, whereas InputSubActivity sends the same key as an int, so the two
     * bodies encode it differently.
     */
    @SerializedName("sc_id")
    @Expose
    private String scId;
    @SerializedName("sc_list")
    @Expose
    private String scList;
    @SerializedName("sc_type")
    @Expose
    private String scType;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    /**
     * The same key that InputOnlineCourseLog fills with the student's PRN.
     */
    @SerializedName("sc_stud_id")
    @Expose
    private String scStudId;
    @SerializedName("Branch_ID")
    @Expose
    private String branchID;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("Subject_Code")
    @Expose
    private String subjectCode;
    @SerializedName("Semester_id")
    @Expose
    private String semesterId;
    @SerializedName("Year_ID")
    @Expose
    private String yearID;
    @SerializedName("Course_Level_PID")
    @Expose
    private String courseLevelPID;
    @SerializedName("Dept_id")
    @Expose
    private String deptId;
    @SerializedName("Uploaded_by")
    @Expose
    private String uploadedBy;
    @SerializedName("activity_type")
    @Expose
    private String activityType;
    /**
     * A one-letter prefix leads to accessor names like getADesc, but Gson reads the field
     * directly, so the accessor spelling does not affect the JSON.
     */
    @SerializedName("a_desc")
    @Expose
    private String aDesc;
    /**
     * Points travel as text, for example "10" rather than 10; any arithmetic on them needs parsing
     * first.
     */
    @SerializedName("a_alloc_points")
    @Expose
    private String aAllocPoints;

    public String getScId() {
        return scId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public String getScList() {
        return scList;
    }

    public void setScList(String scList) {
        this.scList = scList;
    }

    public String getScType() {
        return scType;
    }

    public void setScType(String scType) {
        this.scType = scType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getScStudId() {
        return scStudId;
    }

    public void setScStudId(String scStudId) {
        this.scStudId = scStudId;
    }

    public String getBranchID() {
        return branchID;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSemesterId() {
        return semesterId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public String getYearID() {
        return yearID;
    }

    public void setYearID(String yearID) {
        this.yearID = yearID;
    }

    public String getCourseLevelPID() {
        return courseLevelPID;
    }

    public void setCourseLevelPID(String courseLevelPID) {
        this.courseLevelPID = courseLevelPID;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getADesc() {
        return aDesc;
    }

    public void setADesc(String aDesc) {
        this.aDesc = aDesc;
    }

    public String getAAllocPoints() {
        return aAllocPoints;
    }

    public void setAAllocPoints(String aAllocPoints) {
        this.aAllocPoints = aAllocPoints;
    }
}
