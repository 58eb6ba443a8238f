/*
 * Gson fills one of these per element of a subject-list reply, mapping each key to a field by its
 * annotation.
 */
package com.lornevik.smartstudentmodified.Feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subject of the student with its teacher, as returned by student_subjectlistTeacher.php.
 */
public class StudentSubject {

    /**
     * The teacher ID arrives as a String, so it can go straight into the feedback request's
     * setTeacherId without conversion.
     */
    @SerializedName("teacher_id")
    @Expose
    private String teacherId;

    @SerializedName("teacher_name")
    @Expose
    private String teacherName;

    /**
     * The key is SubjectCode with a capital S, unlike subjectName and semesterName. Gson matches
     * names exactly, so the case must stay as the server sends it.
     */
    @SerializedName("SubjectCode")
    @Expose
    private String subjectCode;

    @SerializedName("subjectName")
    @Expose
    private String subjectName;

    @SerializedName("semesterName")
    @Expose
    private String semesterName;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }
}
