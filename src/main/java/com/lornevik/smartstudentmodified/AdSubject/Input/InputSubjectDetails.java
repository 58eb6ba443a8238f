/*
 * Carries the one value this request needs, the school id, which Gson sends under "school_id"; the
 * body has no other filter.
 */
package com.lornevik.smartstudentmodified.AdSubject.Input;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body of AuthenticationApi.getSubjectDetails (teacher_subject_details.php):
 * the school whose departments, levels, branches, divisions, semesters and subjects are listed.
 */
public class InputSubjectDetails {

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
