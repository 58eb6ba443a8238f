/*
 * Gson fills these six balances by reflection from the reply; the class has no accessors, so
 * nothing in it reads them back.
 */
package com.lornevik.smartstudentmodified.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A student's point balances as display_student_allpoints.php sends them; the same data as
 * models.Points.
 */
public class PointsModel {

    /**
     * Keys must match the reply exactly: some use a space ("green points"), others an underscore,
     * and brown is singular.
     */
    @SerializedName("green points")
    @Expose
    private int greenpoints;
    @SerializedName("blue points")
    @Expose
    private int bluepoints;
    @SerializedName("yellow_points")
    @Expose
    private int yellowpoints;
    @SerializedName("water_points")
    @Expose
    private int waterpoints;
    @SerializedName("brown_point")
    @Expose
    private int brownpoints;
    @SerializedName("purple_points")
    @Expose
    private int purplepoints;
}
