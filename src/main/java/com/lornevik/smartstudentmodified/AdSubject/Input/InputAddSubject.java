/*
 * Gathers every value the add-subject request needs: the student, the school, the subject code,
 * the subject's place (department, semester, course level, branch, division), the teacher and the
 * entity. Gson writes each field under its @SerializedName key. The class has setters only, so it
 * is built, filled and sent, and never read back in Java. Many field names differ from their keys,
 * so the key strings, not the Java names, decide what the server receives.
 */
package com.lornevik.smartstudentmodified.AdSubject.Input;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body of AuthenticationApi.addStudentSubject (add_teacher_subject.php). Keys as
 * webservices/AddStudentSubject sends them to the same endpoint.
 */
public class InputAddSubject {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    /**
     * Key and field both read "subjcet_code"; editing the key changes what the server is sent.
     */
    @SerializedName("subjcet_code")
    @Expose
    private String subjcet_code;
    @SerializedName("Department_id")
    @Expose
    private String departmentId;
    @SerializedName("Semester_id")
    @Expose
    private String semesterId;
    /**
     * The field is named courseLevelId, but the key is "CourseLevel", with no "_id" suffix unlike
     * its neighbours.
     */
    @SerializedName("CourseLevel")
    @Expose
    private String courseLevelId;
    @SerializedName("Branches_id")
    @Expose
    private String branchId;
    @SerializedName("Division_id")
    @Expose
    private String divisionId;
    /**
     * Same key as the teacher id that RetrofitTeacherModel reads from the teacher list reply.
     */
    @SerializedName("t_id")
    @Expose
    private String t_Id;
    @SerializedName("member_id")
    @Expose
    private String memberId;
    @SerializedName("entity_id")
    @Expose
    private String entityId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSubjcet_code(String subjcet_code) {
        this.subjcet_code = subjcet_code;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public void setCourseLevelId(String courseLevelId) {
        this.courseLevelId = courseLevelId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public void setT_Id(String t_Id) {
        this.t_Id = t_Id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
