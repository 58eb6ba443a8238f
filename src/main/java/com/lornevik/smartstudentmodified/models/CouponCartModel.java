/*
 * Holds one coupon or product entry for a cart, almost all as strings: product details, points,
 * price and currency, sponsor details, and SP_COUPON_ fields for a sponsor coupon's category,
 * discount, validity, code, unique id, status, timestamp and used flag. Four constructors fill
 * different subsets, and every field they skip keeps its "" initialiser, so a getter returns null
 * only if a null argument was passed. With getters only, an instance is fixed once built. Each
 * constructor has its own argument order, so callers must follow that order exactly.
 */
package com.lornevik.smartstudentmodified.models;

public class CouponCartModel {
    /**
     * Stays 0 unless the 17-argument constructor is used.
     */
    private int id=0;
    private String COUPON_ID="";
    /**
     * Set only by the single-argument constructor; every other constructor leaves it "".
     */
    private String ITEM_ID="";
    private String PRODUCT_NAME="";
    private String PRODUCT_IMAGE="";


    private String COUPON_POINTS="";
    private String PRODUCT_PRICE="";
    private String COUPON_CURRENCY="";

    private String SPONSOR_ID="";
    private String COUPON_SPONSOR_NAME="";
    private String SPONSOR_IMAGE_PATH="";

    private String SP_COUPON_CATAGORY="";
    private String SP_COUPON_DISCOUNT="";
    private String SP_COUPON_VALID_UNTILL="";
    private String SP_COUPON_VALIDITY="";
    private String SP_COUPON_CODE="";
    private String SP_COUPON_UNIQUE_ID="";
    private String SP_COUPON_STATUS="";
    /**
     * No constructor takes a value for this or SP_COUPON_USEDFLAG, so their getters always return
     * "".
     */
    private String SP_COUPON_TIME_STAMP="";
    private String SP_COUPON_USEDFLAG="";

    /**
     * Argument order differs from the other long constructors: price comes fourth and points
     * sixth, and sponsor id precedes currency. For example, with "50" fourth and "10" sixth,
     * PRODUCT_PRICE becomes "50" and COUPON_POINTS "10". Of the SP_ fields, only
     * SP_COUPON_VALID_UNTILL is taken from the arguments, and the others are set to "".
     */
    public CouponCartModel(String coupon_id, String product_name, String product_image, String product_price, String product_limit, String coupon_points, String sponsor_id, String coupon_currency, String coupon_sponsor_name, String sp_coupon_valid_untill, String sponsor_image_path) {
        COUPON_ID = coupon_id;
        PRODUCT_NAME = product_name;
        PRODUCT_IMAGE = product_image;
        COUPON_POINTS = coupon_points;
        PRODUCT_PRICE = product_price;
        COUPON_CURRENCY=coupon_currency;
        SPONSOR_ID=sponsor_id;
        COUPON_SPONSOR_NAME=coupon_sponsor_name;
        SPONSOR_IMAGE_PATH=sponsor_image_path;

        SP_COUPON_CATAGORY="";
        SP_COUPON_DISCOUNT="";
        SP_COUPON_VALID_UNTILL=sp_coupon_valid_untill;
        SP_COUPON_VALIDITY="";
        SP_COUPON_CODE="";
        SP_COUPON_UNIQUE_ID="";
        SP_COUPON_STATUS="";
    }

    /**
     * Assigns every field except ITEM_ID, SP_COUPON_TIME_STAMP and SP_COUPON_USEDFLAG, which keep
     * "". Here points come before price.
     */
    public CouponCartModel(int id, String coupon_id, String product_name, String product_image, String coupon_points, String product_price, String coupon_Currency, String sponsor_id, String coupon_sponsor_name, String sponsor_Image_path, String sp_coupon_catagory, String sp_coupon_discount, String sp_coupon_valid_untill, String sp_coupon_validity, String sp_coupon_code, String sp_coupon_unique_id, String sp_coupon_status) {
        this.id = id;
        COUPON_ID = coupon_id;
        PRODUCT_NAME = product_name;
        PRODUCT_IMAGE = product_image;
        COUPON_POINTS = coupon_points;
        PRODUCT_PRICE = product_price;
        COUPON_CURRENCY=coupon_Currency;
        SPONSOR_ID=sponsor_id;
        COUPON_SPONSOR_NAME=coupon_sponsor_name;
        SPONSOR_IMAGE_PATH=sponsor_Image_path;
        SP_COUPON_CATAGORY=sp_coupon_catagory;
        SP_COUPON_DISCOUNT=sp_coupon_discount;
        SP_COUPON_VALID_UNTILL=sp_coupon_valid_untill;
        SP_COUPON_VALIDITY=sp_coupon_validity;
        SP_COUPON_CODE=sp_coupon_code;
        SP_COUPON_UNIQUE_ID=sp_coupon_unique_id;
        SP_COUPON_STATUS=sp_coupon_status;
    }

    /**
     * Same order as the 17-argument constructor without id, so id stays 0. It also sets the
     * timestamp and used flag to "", which matches their initial value.
     */
    public CouponCartModel(String coupon_id, String product_name, String product_image, String coupon_points, String product_price, String coupon_Currency, String sponsor_id, String coupon_sponsor_name, String sponsor_Image_path, String sp_coupon_catagory, String sp_coupon_discount, String sp_coupon_valid_untill, String sp_coupon_validity, String sp_coupon_code, String sp_coupon_unique_id, String sp_coupon_status) {
        COUPON_ID = coupon_id;
        PRODUCT_NAME = product_name;
        PRODUCT_IMAGE = product_image;
        COUPON_POINTS = coupon_points;
        PRODUCT_PRICE = product_price;
        COUPON_CURRENCY=coupon_Currency;
        SPONSOR_ID=sponsor_id;
        COUPON_SPONSOR_NAME=coupon_sponsor_name;
        SPONSOR_IMAGE_PATH=sponsor_Image_path;
        SP_COUPON_CATAGORY=sp_coupon_catagory;
        SP_COUPON_DISCOUNT=sp_coupon_discount;
        SP_COUPON_VALID_UNTILL=sp_coupon_valid_untill;
        SP_COUPON_VALIDITY=sp_coupon_validity;
        SP_COUPON_CODE=sp_coupon_code;
        SP_COUPON_UNIQUE_ID=sp_coupon_unique_id;
        SP_COUPON_STATUS=sp_coupon_status;
        SP_COUPON_TIME_STAMP="";
        SP_COUPON_USEDFLAG="";
    }

    /**
     * Carries only an item id; every other string stays "" and id stays 0.
     */
    public CouponCartModel(String item_id) {
        ITEM_ID = item_id;
    }

    public int getId() {
        return id;
    }

    public String getCOUPON_ID() {
        return COUPON_ID;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public String getPRODUCT_IMAGE() {
        return PRODUCT_IMAGE;
    }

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

    public String getSP_COUPON_CODE() {
        return SP_COUPON_CODE;
    }

    public String getSP_COUPON_UNIQUE_ID() {
        return SP_COUPON_UNIQUE_ID;
    }

    public String getSP_COUPON_STATUS() {
        return SP_COUPON_STATUS;
    }

    public String getSP_COUPON_TIME_STAMP() {
        return SP_COUPON_TIME_STAMP;
    }

    public String getSP_COUPON_USEDFLAG() {
        return SP_COUPON_USEDFLAG;
    }

    public String getCOUPON_SPONSOR_NAME() {
        return COUPON_SPONSOR_NAME;
    }

    public String getITEM_ID() {
        return ITEM_ID;
    }
}
