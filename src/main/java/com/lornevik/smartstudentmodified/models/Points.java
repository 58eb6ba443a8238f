/*
 * Gson fills the six balances by key, or the constructor sets them directly; with no setters the
 * values stay fixed once set, and every balance is an int that defaults to 0.
 */
package com.lornevik.smartstudentmodified.models;

import com.google.gson.annotations.SerializedName;

/**
 * The student's point balances: green, yellow, blue, water, brown and purple (Gson reads them
 * under the keys display_student_allpoints.php sends, as StudentPoints and MyPointService do).
 */
public class Points {

    @SerializedName("green points")
    private int greenpoints;
    @SerializedName("yellow_points")
    private int yellowpoints;
    @SerializedName("blue points")
    private int bluepoints;
    @SerializedName("water_points")
    private int waterpoints;
    @SerializedName("brown_point")
    private int brownpoints;
    @SerializedName("purple_points")
    private int purplepoints;

    /**
     * Six int parameters in a row mean a swapped pair compiles but files a balance under the wrong
     * colour; keep the order green, yellow, blue, water, brown, purple.
     */
    public Points(int greenpoints, int yellowpoints, int bluepoints, int waterpoints,
                  int brownpoints, int purplepoints) {
        this.greenpoints = greenpoints;
        this.yellowpoints = yellowpoints;
        this.bluepoints = bluepoints;
        this.waterpoints = waterpoints;
        this.brownpoints = brownpoints;
        this.purplepoints = purplepoints;
    }

    public int getGreenpoints() {
        return greenpoints;
    }

    public int getYellowpoints() {
        return yellowpoints;
    }

    public int getBluepoints() {
        return bluepoints;
    }

    public int getWaterpoints() {
        return waterpoints;
    }

    public int getBrownpoints() {
        return brownpoints;
    }

    public int getPurplepoints() {
        return purplepoints;
    }
}
