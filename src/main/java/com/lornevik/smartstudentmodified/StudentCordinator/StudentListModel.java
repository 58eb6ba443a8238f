/*
 * Gson maps one student row into this class: the id, the PRN, the photo path and the full name,
 * each from the JSON key named in its annotation. It implements Serializable so that a row can
 * ride in an Intent extra to AssignPoints_SC.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentListModel  implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("std_PRN")
    private String std_PRN;
    @SerializedName("std_img_path")
    private String std_img_path;
    @SerializedName("std_complete_name")
    private String std_complete_name;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStd_PRN() {
        return std_PRN;
    }

    public void setStd_PRN(String std_PRN) {
        this.std_PRN = std_PRN;
    }

    public String getStd_img_path() {
        return std_img_path;
    }

    public void setStd_img_path(String std_img_path) {
        this.std_img_path = std_img_path;
    }

    public String getStd_complete_name() {
        return std_complete_name;
    }

    public void setStd_complete_name(String std_complete_name) {
        this.std_complete_name = std_complete_name;
    }


}
