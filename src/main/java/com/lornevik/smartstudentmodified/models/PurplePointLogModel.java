/*
 * Holds one purple-point log entry mapped to JSON through Gson annotations: four text fields bound
 * to JSON keys, plus a local id, all read back through getters only.
 */
package com.lornevik.smartstudentmodified.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurplePointLogModel {

    private int id=0;
    @Expose
    @SerializedName("std_name")
    private String ParentName="";
    @Expose
    @SerializedName("reason")
    private String Reason="";
    /**
     * Kept as the raw JSON text; for example "10" stays the String "10", and nothing here parses
     * it.
     */
    @Expose
    @SerializedName("points")
    private String Points="";
    @Expose
    @SerializedName("point_date")
    private String PointDate="";


    public PurplePointLogModel(int id, String parentName, String reason, String points, String pointDate) {
        this.id = id;
        ParentName = parentName;
        Reason = reason;
        Points=points;
        PointDate=pointDate;
    }

    public PurplePointLogModel( String parentName, String reason, String points, String pointDate) {
        ParentName = parentName;
        Reason = reason;
        Points=points;
        PointDate=pointDate;
    }

    public int getId() {
        return id;
    }
    /**
     * Returns the value bound to the JSON key std_name.
     */
    public String getParentName() {
        return ParentName;
    }
    public String getReason() {
        return Reason;
    }

    public String getPoints() {
        return Points;
    }

    public String getPointDate() {
        return PointDate;
    }
}
