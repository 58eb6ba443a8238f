/*
 * Describes one sponsor product as strings plus an int id, set once by a constructor and read back
 * through getters, with no setters. Both constructors take the same product and sponsor values and
 * differ only in whether id is passed; without it, id stays 0.
 */
package com.lornevik.smartstudentmodified.models;

public class SponsorProductModel {
    private int id=0;
    private String PRODUCT_ID="";
    private String PRODUCT_NAME="";
    private String PRODUCT_IMAGE="";
    /**
     * Points and price are kept as text exactly as given; for example "250" stays the String
     * "250".
     */
    private String PRODUCT_POINTS="";
    private String PRODUCT_PRICE="";
    private String SPONSOR_ID="";
    private String SPONSOR_NAME="";
    private String PRODUCT_CATAGORY="";
    private String PRODUCT_DISCOUNT="";
    private String PRODUCT_VALID_UNTILL="";
    private String PRODUCT_VALIDITY="";


    /**
     * sponsorId is the last parameter even though SPONSOR_ID is declared before the category and
     * validity fields. Arguments bind by position, so callers must follow this parameter order,
     * not the field order.
     */
    public SponsorProductModel(int id, String productId, String productName, String ProductImage, String productPoints, String productPrice, String productCatagory,String productDiscount,String productValidUnttill,String productValidity,String sponsorId) {
        this.id = id;
        this.PRODUCT_ID = productId;
        this.PRODUCT_NAME = productName;
        this.PRODUCT_IMAGE=ProductImage;
        this.PRODUCT_POINTS=productPoints;
        this.PRODUCT_PRICE=productPrice;
        this.PRODUCT_CATAGORY = productCatagory;
        this.PRODUCT_DISCOUNT = productDiscount;
        this.PRODUCT_VALID_UNTILL = productValidUnttill;
        this.PRODUCT_VALIDITY = productValidity;
        this.SPONSOR_ID=sponsorId;


    }
    /**
     * Same mapping as above without the id, which keeps its default of 0.
     */
    public SponsorProductModel(String productId, String productName, String ProductImage, String productPoints, String productPrice, String productCatagory,String productDiscount,String productValidUnttill,String productValidity,String sponsorId) {
        this.PRODUCT_ID = productId;
        this.PRODUCT_NAME = productName;
        this.PRODUCT_IMAGE=ProductImage;
        this.PRODUCT_POINTS=productPoints;
        this.PRODUCT_PRICE=productPrice;
        this.PRODUCT_CATAGORY = productCatagory;
        this.PRODUCT_DISCOUNT = productDiscount;
        this.PRODUCT_VALID_UNTILL = productValidUnttill;
        this.PRODUCT_VALIDITY = productValidity;
        this.SPONSOR_ID=sponsorId;



    }

    public int getId() {
        return id;
    }
    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }
    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }
    public String getPRODUCT_IMAGE() {
        return PRODUCT_IMAGE;
    }
    public String getPRODUCT_POINTS() {
        return PRODUCT_POINTS;
    }
    public String getPRODUCT_PRICE() {
        return PRODUCT_PRICE;
    }
    public String getSPONSOR_ID() {
        return SPONSOR_ID;
    }
    public String getPRODUCT_CATAGORY() {
        return PRODUCT_CATAGORY;
    }
    public String getPRODUCT_DISCOUNT() {
        return PRODUCT_DISCOUNT;
    }
    /**
     * Valid-until and validity are separate strings; nothing here relates them or checks one
     * against the other.
     */
    public String getPRODUCT_VALID_UNTILL() {
        return PRODUCT_VALID_UNTILL;
    }
    public String getPRODUCT_VALIDITY() {
        return PRODUCT_VALIDITY;
    }
}
