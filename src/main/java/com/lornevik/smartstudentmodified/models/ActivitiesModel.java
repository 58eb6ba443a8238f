/*
 * Holds one activity entry with its id, name and type. Gson fills these from the sc_id, sc_list
 * and activity_type keys, or one of two constructors sets them, and only the longer constructor
 * also sets the numeric id.
 */
package com.lornevik.smartstudentmodified.models;

import com.google.gson.annotations.SerializedName;

public class ActivitiesModel {
    @SerializedName("sc_id")
    private String KEY_ACTIVITY_ID="";
    @SerializedName("sc_list")
    private String KEY_ACTIVITY_NAME="";
    @SerializedName("activity_type")
    private String KEY_ACTIVITY_TYPE="";
    /**
     * Stays 0 when the three-argument constructor is used; Gson fills it from the "id" key when
     * that key is present.
     */
    @SerializedName("id")
    private int id;

    public ActivitiesModel(String KEY_ACTIVITY_ID, String KEY_ACTIVITY_NAME, String KEY_ACTIVITY_TYPE) {
        this.KEY_ACTIVITY_ID = KEY_ACTIVITY_ID;
        this.KEY_ACTIVITY_NAME = KEY_ACTIVITY_NAME;
        this.KEY_ACTIVITY_TYPE = KEY_ACTIVITY_TYPE;
    }

    public ActivitiesModel(int id,String KEY_ACTIVITY_ID, String KEY_ACTIVITY_NAME, String KEY_ACTIVITY_TYPE) {
        this.id=id;
        this.KEY_ACTIVITY_ID=KEY_ACTIVITY_ID;
        this.KEY_ACTIVITY_NAME=KEY_ACTIVITY_NAME;
        this.KEY_ACTIVITY_TYPE=KEY_ACTIVITY_TYPE;
    }

    public int getId() {
        return id;
    }

    public String getKEY_ACTIVITY_ID() {
        return KEY_ACTIVITY_ID;
    }

    public String getKEY_ACTIVITY_NAME() {
        return KEY_ACTIVITY_NAME;
    }

    public String getKEY_ACTIVITY_TYPE() {
        return KEY_ACTIVITY_TYPE;
    }
}
