package com.lornevik.smartstudentmodified.models;

/**
 * The student's point balances: green, yellow, blue, water, brown and purple.
 */
public class Points {

    private int greenpoints;
    private int yellowpoints;
    private int bluepoints;
    private int waterpoints;
    private int brownpoints;
    private int purplepoints;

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
