/*
 * One request shape serves every step of the chain. The caller sets "type" to the level it wants
 * and fills the fields of the levels already chosen, leaving the later ones unset. Gson writes
 * each field under its @SerializedName key. These keys are camel-case ("courseLevel", "branch"),
 * unlike the "Department_id" style of the add-subject requests, so the two families of classes
 * cannot share field mappings.
 */
package com.lornevik.smartstudentmodified.AdSubject.Input;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body of the get_subject_relevant_details.php calls. "type" names the level asked
 * for; the other fields carry the selections made so far in the chain. Keys as sent by
 * webservices/GetReleventSubjDeatils.
 */
public class InputRelevantSubjectDetails {

    @SerializedName("school_id")
    @Expose
    private String schoolId;
    /**
     * The Java name is memberId, but the key sent is "stud_member_id".
     */
    @SerializedName("stud_member_id")
    @Expose
    private String memberId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("department")
    @Expose
    private String department;
    @SerializedName("courseLevel")
    @Expose
    private String courseLevel;
    @SerializedName("branch")
    @Expose
    private String branch;
    @SerializedName("division")
    @Expose
    private String division;
    @SerializedName("semester")
    @Expose
    private String semester;

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setCourseLevel(String courseLevel) {
        this.courseLevel = courseLevel;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }
}
