/*
 * Holds one point log entry of a student name, reason, points and date, mapped from the JSON keys
 * std_name, reason, points and date, plus a local id that has no JSON key.
 */
package com.lornevik.smartstudentmodified.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YellowPointLogModel {
    /**
     * Stays 0 unless the five-argument constructor supplies it, since there is no setter.
     */
    private int id = 0;
    @Expose
    @SerializedName("std_name")
    private String Name;
    @Expose
    @SerializedName("reason")
    private String Reason;
    /**
     * Points and date are strings, so ordering by date or totalling points needs parsing by the
     * caller.
     */
    @Expose
    @SerializedName("points")
    private String Points;
    @Expose
    @SerializedName("date")
    private String PointDate;

    public YellowPointLogModel(int id, String Name, String Reason, String Points, String PointDate) {
        this.id = id;
        this.Name = Name;
        this.Reason = Reason;
        this.Points = Points;
        this.PointDate = PointDate;
    }

    public YellowPointLogModel(String Name, String Reason, String Points, String PointDate) {
        this.Name = Name;
        this.Reason = Reason;
        this.Points = Points;
        this.PointDate = PointDate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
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
