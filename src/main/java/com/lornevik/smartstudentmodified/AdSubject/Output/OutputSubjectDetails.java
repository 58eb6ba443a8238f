/*
 * Receives one reply that holds six separate lists, each of its own model type, and Gson fills
 * each list by its key. Every list starts null and stays null when its key is absent, so check
 * each getter's result on its own. The list keys and the name key inside each entry type follow no
 * single style: for example, Department reads "Dept_Name" while Branch reads "branch_Name". Only
 * getters exist, so Java code can only read the object after parsing.
 */
package com.lornevik.smartstudentmodified.AdSubject.Output;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.AdSubject.Model.Branch;
import com.lornevik.smartstudentmodified.AdSubject.Model.CourseLevel;
import com.lornevik.smartstudentmodified.AdSubject.Model.Department;
import com.lornevik.smartstudentmodified.AdSubject.Model.Division;
import com.lornevik.smartstudentmodified.AdSubject.Model.Semester;
import com.lornevik.smartstudentmodified.AdSubject.Model.Subject;

import java.util.List;

/**
 * Gson reply of AuthenticationApi.getSubjectDetails: every list of the school in one reply, under
 * the keys webservices/StudentSubjectDetails reads from the same endpoint.
 */
public class OutputSubjectDetails {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Department entries come from "Dept_Name", not from the "DeptName" that the relevant chain
     * uses.
     */
    @SerializedName("departments")
    @Expose
    private List<Department> departments = null;
    /**
     * Uses the same CourseLevel type as getCourseLevelList, because both replies use the
     * "CourseLevel" key.
     */
    @SerializedName("courseLevel")
    @Expose
    private List<CourseLevel> courseLevel = null;
    @SerializedName("branches")
    @Expose
    private List<Branch> branches = null;
    @SerializedName("divisions")
    @Expose
    private List<Division> divisions = null;
    @SerializedName("semesters")
    @Expose
    private List<Semester> semesters = null;
    @SerializedName("subjects")
    @Expose
    private List<Subject> subjects = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<Department> getDepartments() {
        return departments;
    }

    public List<CourseLevel> getCourseLevel() {
        return courseLevel;
    }

    public List<Branch> getBranches() {
        return branches;
    }

    public List<Division> getDivisions() {
        return divisions;
    }

    public List<Semester> getSemesters() {
        return semesters;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }
}
