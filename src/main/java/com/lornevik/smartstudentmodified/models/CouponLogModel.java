/*
 * Stores one coupon log entry, with product, sponsor, coupon id, points and date kept as strings,
 * plus an int id. Each value is set once by a constructor and read through getters.
 */
package com.lornevik.smartstudentmodified.models;

public class CouponLogModel {

    private int id = 0;
    private String ProductName = "";
    private String SponsorName = "";
    private String CouponId = "";
    private String Point = "";
    private String Date = "";
    public CouponLogModel(int id ,String ProductName ,String SponsorName ,String CouponId ,String Point ,String Date )
    {
        this.id=id;
        this.ProductName=ProductName;
        this.SponsorName=SponsorName;
        this.CouponId=CouponId;
        this.Point=Point;
        this.Date=Date;
    }
    /**
     * Without an id argument the field keeps 0, so getId returns 0 for every entry built this way.
     * The five strings are stored as passed, null included.
     */
    public CouponLogModel( String ProductName ,String SponsorName ,String CouponId ,String Point ,String Date )
         {

        this.ProductName=ProductName;
        this.SponsorName=SponsorName;
        this.CouponId=CouponId;
        this.Point=Point;
        this.Date=Date;
    }
    public int getId() {
        return id;
    }
    public String getProductName() {
        return ProductName;
    }
    public String getSponsorName() {
        return SponsorName;
    }
    public String getCouponId() {
        return CouponId;
    }
    public String getPoint() {
        return Point;
    }
    public String getDate() {
        return Date;
    }

}
