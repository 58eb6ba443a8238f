/*
 * Describes one sponsor coupon as strings plus an int id, filled by one of three constructors and
 * read through getters. The first constructor takes an id but no sponsor name. The second adds the
 * sponsor name and drops the id. The third also takes a company name and a saving. Any field a
 * constructor does not take keeps its initial value. A static input_id, with its own static getter
 * and setter, is shared by every instance.
 */
package com.lornevik.smartstudentmodified.models;

public class SponsorCouponModel {

    /**
     * Static, so the whole class shares one value rather than one per coupon. A call to
     * setInput_id changes what getInput_id returns everywhere, and the value starts at 0.
     */
    private static int input_id;

    private int id=0;
    /**
     * Starts as "0" rather than empty, but all three constructors assign it, so a constructed
     * coupon holds whatever was passed, even null.
     */
    private String COUPON_ID="0";
    private String PRODUCT_NAME="";
    private String PRODUCT_IMAGE="";
    private String COUPON_POINTS="";
    private String PRODUCT_PRICE="";
    private String COUPON_CURRENCY="";
    private String SPONSOR_ID="";
    private String SPONSOR_NAME="";
    private String SPONSOR_IMAGE_PATH="";
    private String SP_COUPON_CATAGORY="";
    private String SP_COUPON_DISCOUNT="";
    private String SP_COUPON_VALID_UNTILL="";
    private String SP_COUPON_VALIDITY="";
    private String SP_COMPANY_NAME="";
    private String SP_SAVING="";


    /**
     * SPONSOR_NAME, SP_COMPANY_NAME and SP_SAVING are not parameters here and stay empty; for
     * example, getSPONSOR_NAME on such an object returns "".
     */
    public SponsorCouponModel(int id, String couponId, String productName, String productImage, String couponPoints, String productPrice, String couponCurrency, String sponsorId, String sponsorImagePath, String couponCategory, String couponDiscount, String couponValidUntil, String couponValidity) {
        this.id = id;
        COUPON_ID = couponId;
        PRODUCT_NAME = productName;
        PRODUCT_IMAGE = productImage;
        COUPON_POINTS = couponPoints;
        PRODUCT_PRICE = productPrice;
        COUPON_CURRENCY = couponCurrency;
        SPONSOR_ID = sponsorId;
        SPONSOR_IMAGE_PATH = sponsorImagePath;
        SP_COUPON_CATAGORY = couponCategory;
        SP_COUPON_DISCOUNT = couponDiscount;
        SP_COUPON_VALID_UNTILL = couponValidUntil;
        SP_COUPON_VALIDITY = couponValidity;
    }
    /**
     * id stays 0, and the company name and saving stay empty strings.
     */
    public SponsorCouponModel(String couponId, String productName, String productImage, String couponPoints, String productPrice, String couponCurrency, String sponsorId, String sponsorName, String sponsorImagePath, String couponCategory, String couponDiscount, String couponValidUntil, String couponValidity) {
        COUPON_ID = couponId;
        PRODUCT_NAME = productName;
        PRODUCT_IMAGE = productImage;
        COUPON_POINTS = couponPoints;
        PRODUCT_PRICE = productPrice;
        COUPON_CURRENCY = couponCurrency;
        SPONSOR_ID = sponsorId;
        SPONSOR_NAME = sponsorName;
        SPONSOR_IMAGE_PATH = sponsorImagePath;
        SP_COUPON_CATAGORY = couponCategory;
        SP_COUPON_DISCOUNT = couponDiscount;
        SP_COUPON_VALID_UNTILL = couponValidUntil;
        SP_COUPON_VALIDITY = couponValidity;
    }

    /**
     * Only this constructor fills SP_COMPANY_NAME and SP_SAVING; id stays 0.
     */
    public SponsorCouponModel(String couponId, String productName, String productImage, String couponPoints, String productPrice, String couponCurrency, String sponsorId, String sponsorName, String sponsorImagePath, String couponCategory, String couponDiscount, String couponValidUntil, String couponValidity, String COMPANY_NAME,String SAVING) {
        COUPON_ID = couponId;
        PRODUCT_NAME = productName;
        PRODUCT_IMAGE = productImage;
        COUPON_POINTS = couponPoints;
        PRODUCT_PRICE = productPrice;
        COUPON_CURRENCY = couponCurrency;
        SPONSOR_ID = sponsorId;
        SPONSOR_NAME = sponsorName;
        SPONSOR_IMAGE_PATH = sponsorImagePath;
        SP_COUPON_CATAGORY = couponCategory;
        SP_COUPON_DISCOUNT = couponDiscount;
        SP_COUPON_VALID_UNTILL = couponValidUntil;
        SP_COUPON_VALIDITY = couponValidity;
        SP_COMPANY_NAME = COMPANY_NAME;
        SP_SAVING = SAVING;

    }

    /**
     * Reads the class-wide value, not a property of any one coupon.
     */
    public static int getInput_id() {
        return input_id;
    }

    public static void setInput_id(int input_id) {
        SponsorCouponModel.input_id = input_id;
    }

    public int getId() {
        return id;
    }
    public String getCouponId() {
        return COUPON_ID;
    }
    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }
    public String getPRODUCT_IMAGE() {
        return PRODUCT_IMAGE;
    }
    /**
     * Points, price, discount and the validity values are all returned as the text they were built
     * with, with no numeric or date conversion.
     */
    public String getCOUPON_POINTS() {
        return COUPON_POINTS;
    }
    public String getPRODUCT_PRICE() {
        return PRODUCT_PRICE;
    }
    public String getCOUPON_CURRENCY() {
        return COUPON_CURRENCY;
    }
    public String getSPONSOR_ID() {
        return SPONSOR_ID;
    }
    public String getSPONSOR_IMAGE_PATH() {
        return SPONSOR_IMAGE_PATH;
    }
    public String getSP_COUPON_CATAGORY() {
        return SP_COUPON_CATAGORY;
    }
    public String getSP_COUPON_DISCOUNT() {
        return SP_COUPON_DISCOUNT;
    }
    public String getSP_COUPON_VALID_UNTILL() {
        return SP_COUPON_VALID_UNTILL;
    }
    public String getSP_COUPON_VALIDITY() {
        return SP_COUPON_VALIDITY;
    }
    public String getSPONSOR_NAME() {
        return SPONSOR_NAME;
    }
    public String getSP_COMPANY_NAME() {
        return SP_COMPANY_NAME;
    }
    public String getSP_SAVING() {
        return SP_SAVING;
    }

}
