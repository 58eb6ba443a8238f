/*
 * Gson request body carrying one school_id value; @Expose keeps the field when Gson serializes
 * only exposed fields.
 */
package com.lornevik.smartstudentmodified.Leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the top-10 leaderboard (top10_student.php) for a school.
 */
public class Leaderboard_Input {

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
