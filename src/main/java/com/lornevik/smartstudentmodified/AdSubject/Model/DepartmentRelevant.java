/*
 * Gson fills the name from "DeptName"; Department reads "Dept_Name", so the two classes are not
 * interchangeable between replies.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One department of the "Relevant" chain (get_subject_relevant_details.php, type "department").
 */
public class DepartmentRelevant {

    @SerializedName("DeptName")
    @Expose
    private String deptName;

    public String getDeptName() {
        return deptName;
    }
}
