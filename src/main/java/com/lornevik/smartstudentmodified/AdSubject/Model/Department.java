/*
 * Gson fills the name from "Dept_Name"; the relevant chain spells it "DeptName", and
 * DepartmentRelevant parses that one.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One department of the "All" subject details (teacher_subject_details.php "departments").
 */
public class Department {

    @SerializedName("Dept_Name")
    @Expose
    private String deptName;

    public String getDeptName() {
        return deptName;
    }
}
