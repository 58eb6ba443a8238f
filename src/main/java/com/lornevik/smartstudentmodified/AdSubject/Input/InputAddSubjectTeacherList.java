/*
 * Describes one subject and the place it belongs to, so the server can return the teachers of it.
 * Gson writes each field under its @SerializedName key. Only setters exist, so the object is
 * filled and handed to the request without being read back. The keys, including "subjcet_code" and
 * the mixed-case "Department_id" style, are the same as InputAddSubject's, so both requests
 * describe a subject the same way.
 */
package com.lornevik.smartstudentmodified.AdSubject.Input;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body of AuthenticationApi.getTeacherList (add_subject_teacherlist.php): the chosen
 * subject and its class. Keys as webservices/DisplayTeacherSubject sends them for the same lookup.
 */
public class InputAddSubjectTeacherList {

    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("subjcet_code")
    @Expose
    private String subjcetCode;
    @SerializedName("Department_id")
    @Expose
    private String departmentId;
    @SerializedName("Semester_id")
    @Expose
    private String semesterId;
    /**
     * The key is "CourseLevel", with no "_id" suffix, unlike the other keys here.
     */
    @SerializedName("CourseLevel")
    @Expose
    private String courseLevel;
    @SerializedName("Branches_id")
    @Expose
    private String branchesId;
    @SerializedName("Division_id")
    @Expose
    private String divisionId;
    @SerializedName("entity_id")
    @Expose
    private String entityId;

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSubjcetCode(String subjcetCode) {
        this.subjcetCode = subjcetCode;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public void setCourseLevel(String courseLevel) {
        this.courseLevel = courseLevel;
    }

    public void setBranchesId(String branchesId) {
        this.branchesId = branchesId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
