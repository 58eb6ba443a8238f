/*
 * Gson writes the teacher id, school id and offset under teacher_id, school_id and offset in the
 * request body, and leaves out any field that is still null. The offset is a String, so the paging
 * position is sent as text rather than as a number.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of a teacher's subject list (teacher_ws.php?f=teacherMySubjects).
 */
public class InputTeacherSubject {

    @SerializedName("teacher_id")
    @Expose
    private String teacherId;

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    @SerializedName("offset")
    @Expose
    private String offset;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
