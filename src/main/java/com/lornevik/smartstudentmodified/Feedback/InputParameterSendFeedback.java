/*
 * Gson writes this bean out as JSON under the annotated keys, nesting the rating list as an array
 * of FeedbackRating objects. Callers fill every part through the setters before sending.
 */
package com.lornevik.smartstudentmodified.Feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of one subject feedback: who gives it, for which subject and teacher, the
 * ratings per question and a comment.
 */
public class InputParameterSendFeedback {

    /**
     * This is the only primitive field, so an unset student ID is sent as 0 rather than left out.
     * Unset String fields stay null, and a default Gson omits them.
     */
    @SerializedName("stu_feed_student_ID")
    @Expose
    private int stuFeedStudentID;

    @SerializedName("stu_feed_subject")
    @Expose
    private String stuFeedSubject;

    /**
     * Subject name and code are separate keys, and neither setter derives one from the other, so
     * each must be set on its own.
     */
    @SerializedName("stu_subject_code")
    @Expose
    private String stuSubjectCode;

    @SerializedName("stu_school_ID")
    @Expose
    private String stuSchoolID;

    /**
     * teacher_id, branch, semester, course_level, dept and year are all plain Strings taken as
     * given from the caller; the class checks none of them.
     */
    @SerializedName("teacher_id")
    @Expose
    private String teacherId;

    @SerializedName("branch")
    @Expose
    private String branch;

    @SerializedName("semester")
    @Expose
    private String semester;

    @SerializedName("course_level")
    @Expose
    private String courseLevel;

    @SerializedName("dept")
    @Expose
    private String dept;

    @SerializedName("year")
    @Expose
    private String year;

    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * Null until setStuFeedback is called. The setter stores the list reference itself, so later
     * changes to the caller's list show up in what is sent.
     */
    @SerializedName("stu_feedback")
    @Expose
    private List<FeedbackRating> stuFeedback = null;

    /**
     * Setters without getters are enough here because Gson reads the private fields directly.
     */
    public void setStuFeedStudentID(int stuFeedStudentID) {
        this.stuFeedStudentID = stuFeedStudentID;
    }

    public void setStuFeedSubject(String stuFeedSubject) {
        this.stuFeedSubject = stuFeedSubject;
    }

    public void setStuSubjectCode(String stuSubjectCode) {
        this.stuSubjectCode = stuSubjectCode;
    }

    public void setStuSchoolID(String stuSchoolID) {
        this.stuSchoolID = stuSchoolID;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public void setCourseLevel(String courseLevel) {
        this.courseLevel = courseLevel;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStuFeedback(List<FeedbackRating> stuFeedback) {
        this.stuFeedback = stuFeedback;
    }
}
