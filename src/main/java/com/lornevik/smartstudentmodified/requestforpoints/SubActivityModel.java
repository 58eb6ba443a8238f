/*
 * Describes one sub-activity row from the server's JSON, which Gson fills by matching each field's
 * @SerializedName key. Most fields are plain strings, but several are typed Object, so Gson stores
 * whatever JSON type arrives in them. Callers read the values back through the getters after
 * deserialization, and setters let code build or change a row by hand. Nothing here checks or
 * converts the values, so any key missing from the JSON leaves its field null.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubActivityModel {

    /**
     * Keys are matched by exact, case-sensitive name, so the mixed spellings here ("Branch_ID",
     * "Semester_id", "ExtSchoolSubjectId") must stay exactly as the server sends them or the field
     * stays null.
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
    /**
     * As an Object field, this holds whatever JSON type arrives: a JSON number becomes a Double (5
     * becomes 5.0), a string a String, an object a map, and JSON null stays null. Callers must
     * check the runtime type before using it.
     */
    @SerializedName("sc_outofpoint")
    @Expose
    private Object scOutofpoint;
    /**
     * This stays a String, so a numeric school id in the JSON is still stored as its text.
     */
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("marks")
    @Expose
    private Object marks;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Like the other Object fields, this keeps the server's JSON type instead of forcing one, so
     * the same key can hold a number on one row and a string on another.
     */
    @SerializedName("ExtSchoolSubjectId")
    @Expose
    private Object extSchoolSubjectId;
    @SerializedName("subject_id")
    @Expose
    private Object subjectId;
    @SerializedName("Branch_ID")
    @Expose
    private String branchID;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("school_staff_id")
    @Expose
    private Object schoolStaffId;
    @SerializedName("Subject_Code")
    @Expose
    private String subjectCode;
    @SerializedName("Semester_id")
    @Expose
    private String semesterId;
    @SerializedName("Year_ID")
    @Expose
    private Object yearID;
    @SerializedName("Degree_name")
    @Expose
    private String degreeName;
    @SerializedName("Subject_type")
    @Expose
    private String subjectType;
    @SerializedName("subject_credit")
    @Expose
    private Object subjectCredit;
    @SerializedName("Course_Level_PID")
    @Expose
    private Object courseLevelPID;
    @SerializedName("Dept_id")
    @Expose
    private Object deptId;
    @SerializedName("Subject_short_name")
    @Expose
    private String subjectShortName;
    @SerializedName("Uploaded_by")
    @Expose
    private Object uploadedBy;
    @SerializedName("batch_id")
    @Expose
    private Object batchId;
    /**
     * This is the last mapped key; any other key in the server's JSON has no field and is dropped
     * during deserialization.
     */
    @SerializedName("group_member_id")
    @Expose
    private String groupMemberId;

    public String getScId() {
        return scId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public String getScList() { return scList; }

    public void setScList(String scList) { this.scList = scList; }

    public String getScType() {
        return scType;
    }

    public void setScType(String scType) {
        this.scType = scType;
    }

    public Object getScOutofpoint() {
        return scOutofpoint;
    }

    public void setScOutofpoint(Object scOutofpoint) {
        this.scOutofpoint = scOutofpoint;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

     public Object getMarks() {
        return marks;
    }

    public void setMarks(Object marks) {
        this.marks = marks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getExtSchoolSubjectId() {
        return extSchoolSubjectId;
    }

    public void setExtSchoolSubjectId(Object extSchoolSubjectId) {
        this.extSchoolSubjectId = extSchoolSubjectId;
    }

    public Object getSubjectId() { return subjectId; }

    public void setSubjectId(Object subjectId) {
        this.subjectId = subjectId;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Object getSchoolStaffId() {
        return schoolStaffId;
    }

    public void setSchoolStaffId(Object schoolStaffId) {
        this.schoolStaffId = schoolStaffId;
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

    public Object getYearID() {
        return yearID;
    }

    public void setYearID(Object yearID) {
        this.yearID = yearID;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public Object getSubjectCredit() {
        return subjectCredit;
    }

    public void setSubjectCredit(Object subjectCredit) {
        this.subjectCredit = subjectCredit;
    }

    public String getCourseLevelPID() {
        // This getter narrows the stored Object to String with a cast. It works when the JSON
        // value was a string or null, but throws ClassCastException when the value arrived as a
        // number, because Gson stores that as a Double.
        return (String) courseLevelPID;
    }

    /**
     * The setter takes any Object, so anything other than a String or null stored here will make
     * getCourseLevelPID throw.
     */
    public void setCourseLevelPID(Object courseLevelPID) {
        this.courseLevelPID = courseLevelPID;
    }

    public Object getDeptId() {
        return deptId;
    }

    public void setDeptId(Object deptId) {
        this.deptId = deptId;
    }

    public String getSubjectShortName() {
        return subjectShortName;
    }

    public void setSubjectShortName(String subjectShortName) {
        this.subjectShortName = subjectShortName;
    }

    public Object getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(Object uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public Object getBatchId() {
        return batchId;
    }

    public void setBatchId(Object batchId) {
        this.batchId = batchId;
    }

    public String getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(String groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

}
