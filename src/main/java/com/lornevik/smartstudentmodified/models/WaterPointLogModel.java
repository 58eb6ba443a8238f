/*
 * Holds one point log entry. Coupon id, points and issue date come from the JSON keys coupon_id,
 * points and issue_date, while Name and id have no annotation and are set only through
 * constructors.
 */
package com.lornevik.smartstudentmodified.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WaterPointLogModel {

    private int id = 0;
    /**
     * Not read from JSON, so only a constructor fills it.
     */
    private String Name = "";
    @Expose
    @SerializedName("coupon_id")
    private String CouponID = "";
    /**
     * Points are kept as a string, so summing them requires parsing first.
     */
    @Expose
    @SerializedName("points")
    private String Points = "";
    @Expose
    @SerializedName("issue_date")
    private String PointDate = "";

    public WaterPointLogModel(int id, String name, String couponID, String points, String pointDate) {
        this.id = id;
        Name = name;
        CouponID = couponID;
        Points = points;
        PointDate = pointDate;
    }

    public WaterPointLogModel(String name, String couponID, String points, String pointDate) {
        Name = name;
        CouponID = couponID;
        Points = points;
        PointDate = pointDate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public String getCouponID() {
        return CouponID;
    }

    public String getPoints() {
        return Points;
    }

    public String getPointDate() {
        return PointDate;
    }
}
