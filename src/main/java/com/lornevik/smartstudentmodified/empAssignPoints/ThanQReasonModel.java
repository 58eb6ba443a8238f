/*
 * Gson-mapped item holding a string id and text, read from the JSON keys "id" and "t_list"; the
 * adapter displays getTList and parses getId to an int.
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThanQReasonModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("t_list")
    @Expose
    private String tList;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The tList
     */
    public String getTList() {
        return tList;
    }

    /**
     * 
     * @param tList
     *     The t_list
     */
    public void setTList(String tList) {
        this.tList = tList;
    }

}
