/*
 * Holds one subject assigned to a teacher, as Gson reads it from the server's JSON. Each field is
 * mapped to its JSON key by @SerializedName, and all of them are strings. @Expose only matters
 * when Gson is built with excludeFieldsWithoutExposeAnnotation.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSubjectModel {


    @SerializedName("Branches_id")
    @Expose
    private String branchesId;

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    @SerializedName("AcademicYear")
    @Expose
    private String academicYear;

    @SerializedName("Division_id")
    @Expose
    private String divisionId;

    /**
     * The JSON key is spelled exactly as the server sends it. SubjectListRequestAdapter uses this
     * value as the selected subject id, and an empty code stops it from opening the request
     * screen.
     */
    @SerializedName("subjcet_code")
    @Expose
    private String subjcetCode;

    /**
     * A null name makes SubjectListRequestAdapter hide the row; a non-null name is shown as the
     * row's text.
     */
    @SerializedName("subjectName")
    @Expose
    private String subjectName;

    @SerializedName("Department_id")
    @Expose
    private String  departmentId;

    @SerializedName("Semester_id")
    @Expose
    private String  semesterId;

    @SerializedName("CourseLevel")
    @Expose
    private String  courseLevel;

    public String getBranchesId() {
        return branchesId;
    }

    public void setBranchesId(String branchesId) {
        this.branchesId = branchesId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Read by SubjectListRequestAdapter when a row is chosen, and passed to the controller as the
     * selected subject id.
     */
    public String getSubjcetCode() {
        return subjcetCode;
    }

    public void setSubjcetCode(String subjcetCode) {
        this.subjcetCode = subjcetCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public void setAcademicYear(String academicYear) {
        this.academicYear = academicYear;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getSemesterId() {
        return semesterId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public void setCourseLevel(String courseLevel) {
        this.courseLevel = courseLevel;
    }
}
