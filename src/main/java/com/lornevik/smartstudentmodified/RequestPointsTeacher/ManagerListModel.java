/*
 * Gson fills one teacher's id, name and image from the list reply, and fields absent from the
 * reply stay null. The image has a getter but no setter, so only Gson parsing the reply ever sets
 * it.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One teacher (manager) of the student's school, as listed by getStudentTeacherList.php.
 */
public class ManagerListModel {

    @SerializedName("teacher_id")
    @Expose
    private String teacherId;

    @SerializedName("teacher_name")
    @Expose
    private String teacherName;

    @SerializedName("teacher_image")
    @Expose
    private String teacherImage;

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

    public String getTeacherImage() {
        return teacherImage;
    }
}
