/*
 * Holds one row of a points log: the name, the reason, the points as text and the date. Gson
 * deserialises it from keys that contain spaces, such as "ThanQ Reason" and "Point Date", or a
 * constructor builds it with or without a local id.
 */
package com.lornevik.smartstudentmodified.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BluePointLogModel {
    /**
     * The four-argument constructor leaves this at 0.
     */
    private int id;
    @Expose
    @SerializedName("Name")
    private String Name="";
    @Expose
    @SerializedName("ThanQ Reason")
    private String Reason="";
    @Expose
    @SerializedName("Points")
    private String Points="";
    @Expose
    @SerializedName("Point Date")
    private String PointDate="";

    public BluePointLogModel(int id, String Name, String Reason, String Points, String PointDate) {
        this.id = id;
        this.Name = Name;
        this.Reason = Reason;
        this.Points = Points;
        this.PointDate = PointDate;

    }

    public BluePointLogModel(String Name, String Reason, String Points, String PointDate) {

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
