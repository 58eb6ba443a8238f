/*
 * Holds one online-course point log record as Gson parses it from a JSON response, with one field
 * per JSON key and a plain getter and setter for each. Gson fills the private fields by reflection
 * using the @SerializedName keys, so the Java field names play no part in the mapping. Fields
 * typed String take JSON text, while fields typed Object accept whatever JSON type the server
 * sends. No method reads or checks another field, so the object carries no rules beyond what the
 * parser put into it.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, and every field is a reference type, so any key missing from
 * the JSON leaves its field null after parsing.
 */
public class OnlineCourseLogModel {
    /**
     * Keys are matched exactly, case included. Renaming a Java field is harmless, but changing a
     * key string silently stops the mapping and leaves that field null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Typed Object, so Gson's default handling stores a JSON string as String, a number as Double,
     * an object as a map and an array as a list. A value of 42 comes back from getStudMemberId as
     * 42.0, not as an Integer or "42".
     */
    @SerializedName("Stud_Member_Id")
    @Expose
    private Object studMemberId;
    @SerializedName("sc_stud_id")
    @Expose
    private String scStudId;
    @SerializedName("sc_entites_id")
    @Expose
    private Object scEntitesId;
    @SerializedName("sc_teacher_id")
    @Expose
    private Object scTeacherId;
    @SerializedName("sc_studentpointlist_id")
    @Expose
    private Object scStudentpointlistId;
    @SerializedName("subject_id")
    @Expose
    private Object subjectId;
    /**
     * The score and the maximum are both Object, so comparing them needs a type check first.
     * "sc_point": "8" arrives as a String while "sc_point": 8 arrives as the Double 8.0, and a
     * cast to one type fails on the other.
     */
    @SerializedName("sc_point")
    @Expose
    private Object scPoint;
    @SerializedName("sc_outofpoint")
    @Expose
    private Object scOutofpoint;
    /**
     * The date is kept as raw text and nothing here parses or validates its format, while
     * old_point_date below is an Object and can come back as a different type.
     */
    @SerializedName("point_date")
    @Expose
    private String pointDate;
    @SerializedName("old_point_date")
    @Expose
    private Object oldPointDate;
    @SerializedName("sc_status")
    @Expose
    private Object scStatus;
    @SerializedName("marks")
    @Expose
    private Object marks;
    @SerializedName("method")
    @Expose
    private Object method;
    @SerializedName("reason")
    @Expose
    private Object reason;
    @SerializedName("comment")
    @Expose
    private Object comment;
    @SerializedName("activity_type")
    @Expose
    private String activityType;
    @SerializedName("coordinate_id")
    @Expose
    private Object coordinateId;
    @SerializedName("type_points")
    @Expose
    private Object typePoints;
    /**
     * A String field also takes a JSON number as its text, so "school_id": 7 reads as "7". A JSON
     * object or array under a String key makes Gson throw during parsing instead of returning this
     * model.
     */
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    /**
     * This key and the mixed-case ones below (Branch_ID, Subject_Code, Year_ID, Course_Level_PID,
     * Dept_id, Uploaded_by, Semester_id) must match the server's spelling character for character,
     * exactly like the snake_case keys above.
     */
    @SerializedName("Receiver_SchoolID")
    @Expose
    private Object receiverSchoolID;
    @SerializedName("referral_id")
    @Expose
    private String referralId;
    @SerializedName("activity_id")
    @Expose
    private String activityId;
    @SerializedName("teacher_member_id")
    @Expose
    private String teacherMemberId;
    @SerializedName("sc_id")
    @Expose
    private String scId;
    @SerializedName("sc_list")
    @Expose
    private String scList;
    @SerializedName("sc_type")
    @Expose
    private String scType;
    @SerializedName("Branch_ID")
    @Expose
    private String branchID;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("Subject_Code")
    @Expose
    private String subjectCode;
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
    private Object uploadedBy;
    @SerializedName("a_desc")
    @Expose
    private String aDesc;
    /**
     * Allocated points arrive as text, so any arithmetic on them needs an explicit parse, which
     * throws NumberFormatException on an empty or non-numeric value.
     */
    @SerializedName("a_alloc_points")
    @Expose
    private String aAllocPoints;
    @SerializedName("Semester_id")
    @Expose
    private String semesterId;

    /**
     * Getters return the stored reference as is, so a map or list handed out by an Object getter
     * is the one held here, and changes to it show in this model.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters assign without any check: null and empty strings are stored as given, and nothing
     * ties one field to another.
     */
    public void setId(String id) {
        this.id = id;
    }

    public Object getStudMemberId() {
        return studMemberId;
    }

    public void setStudMemberId(Object studMemberId) {
        this.studMemberId = studMemberId;
    }

    public String getScStudId() {
        return scStudId;
    }

    public void setScStudId(String scStudId) {
        this.scStudId = scStudId;
    }

    public Object getScEntitesId() {
        return scEntitesId;
    }

    public void setScEntitesId(Object scEntitesId) {
        this.scEntitesId = scEntitesId;
    }

    public Object getScTeacherId() {
        return scTeacherId;
    }

    public void setScTeacherId(Object scTeacherId) {
        this.scTeacherId = scTeacherId;
    }

    public Object getScStudentpointlistId() {
        return scStudentpointlistId;
    }

    public void setScStudentpointlistId(Object scStudentpointlistId) {
        this.scStudentpointlistId = scStudentpointlistId;
    }

    public Object getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Object subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Returns null when the key was missing or sent as JSON null, so callers need a null check
     * before casting or calling toString.
     */
    public Object getScPoint() {
        return scPoint;
    }

    public void setScPoint(Object scPoint) {
        this.scPoint = scPoint;
    }

    public Object getScOutofpoint() {
        return scOutofpoint;
    }

    public void setScOutofpoint(Object scOutofpoint) {
        this.scOutofpoint = scOutofpoint;
    }

    public String getPointDate() {
        return pointDate;
    }

    public void setPointDate(String pointDate) {
        this.pointDate = pointDate;
    }

    public Object getOldPointDate() {
        return oldPointDate;
    }

    public void setOldPointDate(Object oldPointDate) {
        this.oldPointDate = oldPointDate;
    }

    public Object getScStatus() {
        return scStatus;
    }

    public void setScStatus(Object scStatus) {
        this.scStatus = scStatus;
    }

    public Object getMarks() {
        return marks;
    }

    public void setMarks(Object marks) {
        this.marks = marks;
    }

    public Object getMethod() {
        return method;
    }

    public void setMethod(Object method) {
        this.method = method;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public Object getCoordinateId() {
        return coordinateId;
    }

    public void setCoordinateId(Object coordinateId) {
        this.coordinateId = coordinateId;
    }

    public Object getTypePoints() {
        return typePoints;
    }

    public void setTypePoints(Object typePoints) {
        this.typePoints = typePoints;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public Object getReceiverSchoolID() {
        return receiverSchoolID;
    }

    public void setReceiverSchoolID(Object receiverSchoolID) {
        this.receiverSchoolID = receiverSchoolID;
    }

    public String getReferralId() {
        return referralId;
    }

    public void setReferralId(String referralId) {
        this.referralId = referralId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getTeacherMemberId() {
        return teacherMemberId;
    }

    public void setTeacherMemberId(String teacherMemberId) {
        this.teacherMemberId = teacherMemberId;
    }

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

    public Object getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(Object uploadedBy) {
        this.uploadedBy = uploadedBy;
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

    public String getSemesterId() {
        return semesterId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

}
