/*
 * Gson fills the status, message and department list. The list starts null and stays null when
 * "posts" is absent. Entries are DepartmentRelevant, read from "DeptName", not "Dept_Name".
 */
package com.lornevik.smartstudentmodified.AdSubject.Output;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.AdSubject.Model.DepartmentRelevant;

import java.util.List;

/**
 * Gson reply of AuthenticationApi.getDeptList: status, message and the departments.
 */
public class OutputDeptList {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("posts")
    @Expose
    private List<DepartmentRelevant> posts = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<DepartmentRelevant> getPosts() {
        return posts;
    }
}
